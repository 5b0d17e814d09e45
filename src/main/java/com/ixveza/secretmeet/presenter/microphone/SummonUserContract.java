/*
 * Declares the home-tab user lists and the greeting actions. Loads answer through onList,
 * setBannerList and onChatTypeList. Word greetings, whether to one user or to many, answer through
 * onAccostSuccess, and a gift answers through onAccostGiftSuccess.
 */
package com.ixveza.secretmeet.presenter.microphone;

import com.ixveza.secretmeet.base.presenter.IPresenter;
import com.ixveza.secretmeet.base.view.BaseView;
import com.ixveza.secretmeet.entiy.BannerBean;
import com.ixveza.secretmeet.entiy.club.GiftTemplateData;
import com.ixveza.secretmeet.entiy.login.UserInfo;
import com.ixveza.secretmeet.entiy.summon.ChatTypeBean;
import java.util.List;

/**
 * The user lists of the home tabs, and greeting users with words or a gift. Views:
 * AccostDialogFragment, QuickChatDialogFragment, UserNewFragment, UserOnlineFragment,
 * UserRecommendFragment, UserTopFragment.
 */
public interface SummonUserContract {
    interface View extends BaseView {
        void onAccostSuccess();
        void setBannerList(List<BannerBean> bannerList);
        /**
         * The first argument is whatever the presenter supplies: the tab type for getList, the
         * page for getDefaultList and 1 for the greeting-boy list.
         */
        void onList(int pageCount, List<UserInfo> userInfoList);
        /**
         * Receives back the same user and gift objects that were given to accostGift.
         */
        void onAccostGiftSuccess(UserInfo userInfo, GiftTemplateData giftTemplateData);
        void onChatTypeList(List<ChatTypeBean> chatTypeBeans);
        /**
         * Called once the greeting gifts are stored in MyApplication.
         */
        void onGetAccostListSuccess();
    }

    interface Presenter extends IPresenter<View> {
        void getList(int page, int type);
        void getDefaultList(int page);
        void getAccostBoyList();
        void getBannerList();
        void getChatTypeList();
        void talkRelation(String targetUserId);
        /**
         * Text, voice and photo each come as a pair, a content value followed by an Easemob
         * content value, and they reach the model in that order.
         */
        void accostOne(String targetUserId, String textContent, String textEasemobContent,
                String voiceContent, String voiceEasemobContent, String photoContent, String photoEasemobContent);
        /**
         * targetUserIds: comma separated.
         */
        void accostSome(String targetUserIds, String textContent, String textEasemobContent,
                String voiceContent, String voiceEasemobContent, String photoContent, String photoEasemobContent);
        /**
         * Loads the greeting gifts into MyApplication.
         */
        void getAccostGiftTemplates();
        void accostGift(UserInfo userInfo, GiftTemplateData gift);
    }
}
