/*
 * Declares the gift dialogs' calls: loading shop templates, the backpack and a collection, sending
 * a gift from the shop or the backpack, opening a chat relation, and inviting someone into a club
 * with a gift. Results come back through separate view callbacks, except that both kinds of
 * sending share onSendGiftSuccess and onSendGiftFail.
 */
package com.ixveza.secretmeet.presenter.club;

import com.ixveza.secretmeet.base.presenter.IPresenter;
import com.ixveza.secretmeet.base.view.BaseView;
import com.ixveza.secretmeet.entiy.club.GiftCollectionBean;
import com.ixveza.secretmeet.entiy.club.GiftSendData;
import com.ixveza.secretmeet.entiy.club.GiftTemplateData;
import com.ixveza.secretmeet.entiy.club.GiftTemplateMap;
import com.ixveza.secretmeet.entiy.fish.BasketBean;
import java.util.List;

/**
 * Gifts to a user, a post or a club, from the shop or from the backpack. Views:
 * GiftCollectionDialogFragment, GiftDialogFragment, LoveGiftDialogFragment, SendGiftDialogFragment.
 */
public interface SendGiftContract {
    interface View extends BaseView {
        void onLoadGiftTemplatesBack(GiftTemplateMap giftTemplateMap);
        void onLoadGiftTemplatesCollection(List<GiftCollectionBean> giftCollectionBeans);
        /**
         * Receives the gift that was sent together with the server's reply, so the view knows
         * which gift went out.
         */
        void onSendGiftSuccess(GiftTemplateData giftTemplateData, GiftSendData giftSendData);
        void onSendGiftFail();
        void onApplySuccess();
        /**
         * Called after inviteGroupNeedGift succeeds.
         */
        void onInviteSuccess();
        /**
         * Delivered by loadGiftTemplates through its own request, separately from
         * onLoadGiftTemplatesBack.
         */
        void onBasketList(List<BasketBean> basketList);
    }

    interface Presenter extends IPresenter<View> {
        /**
         * Gift templates, and the backpack for the backpack page.
         */
        void loadGiftTemplates();
        void getGiftTemplatesCollection();
        void talkRelation(String targetUserId);
        /**
         * An isWall of 1 keeps the gift on the gift wall; any other value sends it hidden.
         */
        void sendGift(String targetUserId, String targetId, GiftTemplateData gift, int count, int targetType,
                boolean isSameSex, boolean isChat, int isWall);
        void sendBasket(String targetUserId, String targetId, GiftTemplateData gift, int count,
                int targetType, boolean isSameSex, boolean isChat, int isWall);
        void inviteGroupNeedGift(int clubId, String targetUserId, int giftTemplateId);
    }
}
