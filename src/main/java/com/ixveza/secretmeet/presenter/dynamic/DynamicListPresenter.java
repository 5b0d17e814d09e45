/*
 * Backs a user's profile page: each method sends one request through mModel and reports the reply
 * to the view. loadUserInfo records the profile user and clears lastDynamicId; after that,
 * deleteFriend targets that user and loadDynamicList pages through its posts, each page continuing
 * after the last post id seen. Calls that need the signed-in user's id and token read them from
 * MyApplication at call time. dynamicList is a stateless alternative in which the caller supplies
 * the paging cursor.
 */
package com.ixveza.secretmeet.presenter.dynamic;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixveza.secretmeet.application.MyApplication;
import com.ixveza.secretmeet.base.presenter.BasePresenter;
import com.ixveza.secretmeet.entiy.club.GiftTemplateData;
import com.ixveza.secretmeet.entiy.dynamic.DynamicData;
import com.ixveza.secretmeet.entiy.login.UserInfo;
import com.ixveza.secretmeet.entiy.my.UpdateUserInfoReqBean;

import java.util.List;

import io.reactivex.functions.Consumer;

/**
 * A user's profile page: the user, their posts and what can be done to them.
 */
public class DynamicListPresenter extends BasePresenter<DynamicListContract.View> implements DynamicListContract.Presenter {
    /** The profile loaded by loadUserInfo, and the last post of its list (null before the first page). */
    private String targetUserId;
    /**
     * Paging cursor of loadDynamicList: it changes only when a page comes back non-empty, so after
     * an empty page the next request asks after the same post again.
     */
    private String lastDynamicId;

    @Override
    protected void onTokenExpired(String msg, Consumer<String> fail) {
        // The view alone handles the expired session; msg and fail are not used.
        mView.onTokenExpired();
    }

    @Override
    public void getUserDetail(String targetUserId) {
        // getUserData() must not return null here, since it is dereferenced at once.
        UserInfo me = MyApplication.getInstance().getUserData();
        request(mModel.getUserDetail(me.getUserId(), me.getToken(), targetUserId), d -> mView.userDetailSuccess(d.getData()), null);
    }

    @Override
    public void loadUserInfo(String targetUserId, SwipeRefreshLayout refreshLayout) {
        this.targetUserId = targetUserId;
        // Resetting the cursor makes the next loadDynamicList ask for the first page ("0") and
        // report refresh as true.
        lastDynamicId = null;
        UserInfo me = MyApplication.getInstance().getUserData();
        request(mModel.getUserDetail(me.getUserId(), me.getToken(), targetUserId), d -> {
            // refreshLayout is captured by both callbacks and must be non-null; it is stopped
            // before the view is told, on success and failure alike.
            refreshLayout.setRefreshing(false);
            // self is true when the profile is the signed-in user's own, e.g. user id "42" and
            // targetUserId "42".
            mView.onLoadUserInfoBack(d.getData(), me.getUserId().equals(targetUserId));
        }, msg -> {
            refreshLayout.setRefreshing(false);
            mView.showToast(msg);
            mView.onLoadUserInfoFailed();
        });
    }

    @Override
    public void getUserBasicInfo() {
        request(mModel.getUserBasicInfo(), d -> mView.setUserBasicInfo(d.getData()), null);
    }

    @Override
    public void userRemark(String targetUserId, String remark) {
        request(mModel.userRemark(targetUserId, remark), d -> mView.onUserRemarkSuccess(remark), null);
    }

    @Override
    public void blackUser(String targetUserId) {
        request(mModel.blackUser(targetUserId), d -> mView.onBlackSuccess(), null);
    }

    @Override
    public void deleteFriend() {
        // Uses the user set by the last loadUserInfo; before any such call targetUserId is null.
        request(mModel.deleteFriend(targetUserId), d -> mView.onDeleteFriendSuccess(), null);
    }

    @Override
    public void talkRelation(String targetUserId) {
        // The fixed 2 is passed on unchanged as the relation argument; success is reported through
        // onAttentionSuccess.
        request(mModel.talkRelation(targetUserId, 2), d -> mView.onAttentionSuccess(), null);
    }

    @Override
    public void voiceOver(String channelName) {
        request(mModel.voiceOver(channelName), d -> mView.onVoiceOverSuccess(), null);
    }

    @Override
    public void dynamicList(String targetUserId, String dynamicId) {
        UserInfo me = MyApplication.getInstance().getUserData();
        request(mModel.dynamicList(me.getUserId(), me.getToken(), targetUserId, dynamicId, null),
                d -> mView.onDynamicListBack(d.getData(), "0".equals(dynamicId)), msg -> {
                    mView.showToast(msg);
                    mView.onDynamicListFailed();
                });
    }

    @Override
    public void loadDynamicList(String userId) {
        UserInfo me = MyApplication.getInstance().getUserData();
        // The cursor is copied before the request, so the callback reports whether this request,
        // not a later one, was the first page.
        String after = lastDynamicId;
        // A null userId falls back to the profile from loadUserInfo; a null cursor is sent as "0".
        request(mModel.dynamicList(me.getUserId(), me.getToken(), userId != null ? userId : targetUserId,
                after == null ? "0" : after, null), d -> {
            List<DynamicData> list = d.getData();
            // Example: a page ending in post "105" sets lastDynamicId to "105", and the next call
            // asks for posts after "105" with refresh false. The list must be non-null.
            if (!list.isEmpty()) {
                lastDynamicId = list.get(list.size() - 1).getDynamicId();
            }
            mView.onDynamicListBack(list, after == null);
        }, msg -> {
            mView.showToast(msg);
            mView.onDynamicListFailed();
        });
    }

    @Override
    public void praiseDynamic(String dynamicId, String userId, int isLike) {
        // The server toggles the like.
        request(mModel.likeDynamic(dynamicId), d -> mView.onPraiseSuccess(), null);
    }

    @Override
    public void updateHomeCover(String background) {
        UserInfo me = MyApplication.getInstance().getUserData();
        UpdateUserInfoReqBean bean = new UpdateUserInfoReqBean();
        // Only the background field is set on the request bean.
        bean.background = background;
        request(mModel.personalities(me.getUserId(), me.getToken(), bean), d -> mView.onUpdateHomeCoverSuccess(background), null);
    }

    @Override
    public void getAccostGiftTemplates() {
        // The view gets no callback; the greeting gift list is stored on MyApplication, and
        // d.getData() must be non-null.
        request(mModel.giftTemplates(), d -> MyApplication.getInstance().setAccostGiftDataList(d.getData().getAccostGiftTempList()), null);
    }

    @Override
    public void accostGift(String targetUserId, GiftTemplateData gift) {
        // The template id is sent as a string, and the same gift object is handed back to the view
        // on success.
        request(mModel.accostGift(targetUserId, String.valueOf(gift.getGiftTemplateId())), d -> mView.onAccostGiftSuccess(gift), null);
    }
}
