/*
 * Contract for the one-to-one chat screen. Sending is a chain: the presenter first opens the
 * relation or spends the day's greeting. It then either charges through the server or returns the
 * message to the view at once. Failures along the chain come back to the view as
 * onTalkRelationFail or onSendFail, carrying the server's message.
 */
package com.ixveza.secretmeet.presenter.club;

import com.hyphenate.chat.EMMessage;
import com.ixveza.secretmeet.base.presenter.IPresenter;
import com.ixveza.secretmeet.base.view.BaseView;
import com.ixveza.secretmeet.entiy.club.EmojiBean;
import com.ixveza.secretmeet.entiy.fish.FishAwardBean;
import com.ixveza.secretmeet.entiy.fish.FishCatchBean;
import com.ixveza.secretmeet.entiy.fish.FishTemplate;
import com.ixveza.secretmeet.entiy.login.UserData;
import java.util.List;

/**
 * The one-to-one chat: the peer, the relation, greetings, paid messages and the chat games. Views:
 * EaseChatFragment.
 */
public interface ChatDetailContract {
    interface View extends BaseView {
        void onUserDetail(UserData user);
        void onUserCallAccost(String userId);
        void onTalkRelationSuccess();
        void onTalkRelationFail(String msg);
        void onDeleteRelationSuccess();
        void onSendFail(String msg);
        void onSendMessage(EMMessage message);
        /**
         * This four-argument form reports a video that failed the check: the result code, the
         * video URL, the text and the server message.
         */
        void onCheckResult(int checkResult, String url, String content, String message);
        void onUserAsset(String assetDiamond);
        void onUserAccost();
        void onDiceSuccess(String data);
        void onShowRecharge();
        void setEmojiList(List<EmojiBean> list);
        void setFishTemplates(List<FishTemplate> templates);
        void onVoiceOverSuccess();
        void onFishCatchSuccess(FishCatchBean fishCatchBean);
        void setAwardDetailDisplay(List<FishAwardBean> list);
        /**
         * This two-argument form means the video passed the check and can be sent along with its
         * content.
         */
        void onCheckResult(String url, String content);
    }

    interface Presenter extends IPresenter<View> {
        void loadUserInfo(String targetUserId);
        void userAsset();
        void getEmojiList();
        void talkRelation(String targetUserId);
        /**
         * Opens the chat relation, then sends the message: through the server (sendPrivateTalk) when
         * sendType is 1, straight to the view (onSendMessage) otherwise.
         */
        void talkRelation(String targetUserId, String content, EMMessage message, int sendType, int source, String easemobContent);
        /**
         * Today's greeting, then the message, with sendType as in talkRelation.
         */
        void userAccost(String targetUserId, String content, EMMessage message, int sendType, String easemobContent);
        /**
         * When the diamonds run short, the view gets onShowRecharge instead of onUserCallAccost;
         * any other error is shown as a toast.
         */
        void userCallAccost(String targetUserId, String price);
        void sendPrivateTalk(String targetUserId, String content, EMMessage message, String easemobContent);
        /**
         * On success the balance is reloaded and reaches the view through onUserAsset.
         */
        void pmsTruthReply(String targetUserId);
        void deleteTalkRelation(String targetUserId);
        void checkVideo(String url, long duration, String targetUserId, String content);
        void fishCatch(String fishPriceTemplateId, int count, int isUpTheWall, String targetUserId);
    }
}
