/*
 * Backs the home-tab lists and the greeting dialogs. Each method issues one request, and each
 * success goes to the view except in talkRelation, which discards its result. No failure reaches
 * the view. getAccostGiftTemplates stores the gift list in MyApplication before it tells the view,
 * so a view reading that store sees the new list.
 */
package com.ixveza.secretmeet.presenter.microphone;

import com.ixveza.secretmeet.application.MyApplication;
import com.ixveza.secretmeet.base.presenter.BasePresenter;
import com.ixveza.secretmeet.entiy.club.GiftTemplateData;
import com.ixveza.secretmeet.entiy.login.UserInfo;

/**
 * The user lists of the home tabs, and greeting users with words or a gift.
 */
public class SummonUserPresenter extends BasePresenter<SummonUserContract.View> implements SummonUserContract.Presenter {

    @Override
    public void getList(int page, int type) {
        // onList gets type as its first argument, not page; for type 3 and page 2 it receives 3.
        request(mModel.getUsersIndexList(page, type), d -> mView.onList(type, d.getData()), null);
    }

    @Override
    public void getDefaultList(int page) {
        // Here onList gets page as its first argument.
        request(mModel.getDefaultIndexList(page), d -> mView.onList(page, d.getData()), null);
    }

    @Override
    public void getAccostBoyList() {
        // The greeting-boy list takes no page, and onList always gets 1.
        request(mModel.getAccostBoyList(), d -> mView.onList(1, d.getData()), null);
    }

    @Override
    public void getBannerList() {
        request(mModel.getBannerList(), d -> mView.setBannerList(d.getData()), null);
    }

    @Override
    public void getChatTypeList() {
        request(mModel.getChatTypeList(), d -> mView.onChatTypeList(d.getData()), null);
    }

    @Override
    public void talkRelation(String targetUserId) {
        // Opened alongside a gift greeting; nothing waits for it.
        request(mModel.talkRelation(targetUserId, 2), d -> { }, null);
    }

    @Override
    public void accostOne(String targetUserId, String textContent, String textEasemobContent,
            String voiceContent, String voiceEasemobContent, String photoContent, String photoEasemobContent) {
        request(mModel.accostOne(targetUserId, textContent, textEasemobContent, voiceContent,
                voiceEasemobContent, photoContent, photoEasemobContent),
                d -> mView.onAccostSuccess(), null);
    }

    @Override
    public void accostSome(String targetUserIds, String textContent, String textEasemobContent,
            String voiceContent, String voiceEasemobContent, String photoContent, String photoEasemobContent) {
        // targetUserIds is sent as one comma-separated string, and success triggers the same
        // onAccostSuccess as a single greeting.
        request(mModel.accostSome(targetUserIds, textContent, textEasemobContent, voiceContent,
                voiceEasemobContent, photoContent, photoEasemobContent),
                d -> mView.onAccostSuccess(), null);
    }

    @Override
    public void getAccostGiftTemplates() {
        request(mModel.giftTemplates(), d -> {
            // Only the greeting-gift part of the template response is stored.
            MyApplication.getInstance().setAccostGiftDataList(d.getData().getAccostGiftTempList());
            mView.onGetAccostListSuccess();
        }, null);
    }

    @Override
    public void accostGift(UserInfo userInfo, GiftTemplateData gift) {
        // The gift's template id is sent as its decimal string, so 12 goes out as "12"; the view
        // gets the caller's own objects back.
        request(mModel.accostGift(userInfo.getUserId(), String.valueOf(gift.getGiftTemplateId())),
                d -> mView.onAccostGiftSuccess(userInfo, gift), null);
    }
}
