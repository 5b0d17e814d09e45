package com.ixveza.secretmeet.presenter.club;

import com.hyphenate.chat.EMMessage;
import com.ixveza.secretmeet.application.MyApplication;
import com.ixveza.secretmeet.base.presenter.BasePresenter;
import com.ixveza.secretmeet.entiy.login.UserInfo;
import com.ixveza.secretmeet.utils.CommonUtil;

/**
 * The one-to-one chat: the peer, the relation, greetings, paid messages and the chat games.
 */
public class ChatDetailPresenter extends BasePresenter<ChatDetailContract.View> implements ChatDetailContract.Presenter {
    /** Relations opened outside a chat order. */
    private static final int SOURCE_DEFAULT = 2;

    @Override
    public void loadUserInfo(String targetUserId) {
        UserInfo me = MyApplication.getInstance().getUserData();
        // The user's own id and token come first, the peer's id last.
        request(mModel.getUserDetail(me.getUserId(), me.getToken(), targetUserId), d -> mView.onUserDetail(d.getData()), null);
    }

    @Override
    public void userAsset() {
        // Only the diamond balance reaches the view.
        request(mModel.userAsset(), d -> mView.onUserAsset(d.getData().getAssetDiamond()), null);
    }

    @Override
    public void getEmojiList() {
        request(mModel.getEmojiList(), d -> mView.setEmojiList(d.getData()), null);
    }

    @Override
    public void talkRelation(String targetUserId) {
        // Opens a relation alone, with no message to send.
        request(mModel.talkRelation(targetUserId, SOURCE_DEFAULT), d -> mView.onTalkRelationSuccess(),
                msg -> mView.onTalkRelationFail(msg));
    }

    @Override
    public void talkRelation(String targetUserId, String content, EMMessage message, int sendType, int source, String easemobContent) {
        // source is passed through, unlike the one-argument form, which always sends
        // SOURCE_DEFAULT.
        request(mModel.talkRelation(targetUserId, source), d -> {
            mView.onTalkRelationSuccess();
            // The message goes out only after the relation exists; if opening fails, nothing is
            // sent.
            send(targetUserId, content, message, sendType, easemobContent);
        }, msg -> mView.onTalkRelationFail(msg));
    }

    @Override
    public void userAccost(String targetUserId, String content, EMMessage message, int sendType, String easemobContent) {
        // Same order as talkRelation: greeting first, the message only on success; failures go to
        // onSendFail.
        request(mModel.userAccost(targetUserId), d -> {
            mView.onUserAccost();
            send(targetUserId, content, message, sendType, easemobContent);
        }, msg -> mView.onSendFail(msg));
    }

    @Override
    public void userCallAccost(String targetUserId, String price) {
        // The greeting that comes before a call; without enough diamonds for the price the view
        // offers a recharge.
        request(mModel.userAccost(targetUserId), d -> mView.onUserCallAccost(targetUserId), msg -> {
            // Matches the server's wording for a short balance; if that text changes, the recharge
            // offer no longer appears.
            if (msg.contains("不足")) {
                mView.onShowRecharge();
            } else {
                mView.showToast(msg);
            }
        });
    }

    @Override
    public void sendPrivateTalk(String targetUserId, String content, EMMessage message, String easemobContent) {
        // The server charges and records the message; on success the view sends it over IM.
        request(mModel.sendPrivateTalk(targetUserId, content, null, easemobContent, CommonUtil.getIsStore()),
                d -> mView.onSendMessage(message), msg -> mView.onSendFail(msg));
    }

    /**
     * sendType 1 charges through the server before sending; any other value sends at once with no
     * server call.
     */
    private void send(String targetUserId, String content, EMMessage message, int sendType, String easemobContent) {
        if (sendType == 1) {
            sendPrivateTalk(targetUserId, content, message, easemobContent);
        } else {
            mView.onSendMessage(message);
        }
    }

    @Override
    public void pmsTruthReply(String targetUserId) {
        // A recorded answer can change the balance, so it is reloaded.
        request(mModel.pmsTruthReply(targetUserId), d -> userAsset(), null);
    }

    @Override
    public void deleteTalkRelation(String targetUserId) {
        request(mModel.deleteTalkRelation(targetUserId), d -> mView.onDeleteRelationSuccess(), null);
    }

    @Override
    public void checkVideo(String url, long duration, String targetUserId, String content) {
        // A passed video (1) is sent as the view saves a picked one: its content, the URL beside it;
        // any other result goes back with the video and its message content.
        request(mModel.checkPmVide(targetUserId, url), d -> {
            // Only exactly 1 takes the send path; every other result is handed back with the
            // server's message.
            if (d.getData() == 1) {
                mView.onCheckResult(url, content);
            } else {
                mView.onCheckResult(d.getData(), url, content, d.getMsg());
            }
        }, null);
    }

    @Override
    public void fishCatch(String fishPriceTemplateId, int count, int isUpTheWall, String targetUserId) {
        // Count and isUpTheWall go to the server unchanged.
        request(mModel.fishCatch(fishPriceTemplateId, count, isUpTheWall, targetUserId), d -> mView.onFishCatchSuccess(d.getData()), null);
    }
}
