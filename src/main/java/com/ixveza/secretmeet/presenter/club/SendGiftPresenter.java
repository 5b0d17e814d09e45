/*
 * Sends gifts and loads what the gift dialogs show, each method making one or two model calls
 * through request. Shop and backpack gifts go to different model calls but report the same way:
 * the sent gift and the server's reply go to onSendGiftSuccess, or the message is shown as a toast
 * and onSendGiftFail is called.
 */
package com.ixveza.secretmeet.presenter.club;

import com.ixveza.secretmeet.base.presenter.BasePresenter;
import com.ixveza.secretmeet.entiy.club.GiftTemplateData;

/**
 * Gifts to a user, a post or a club, from the shop or from the backpack.
 */
public class SendGiftPresenter extends BasePresenter<SendGiftContract.View> implements SendGiftContract.Presenter {

    @Override
    public void loadGiftTemplates() {
        request(mModel.giftTemplates(), d -> mView.onLoadGiftTemplatesBack(d.getData()), null);
        // The backpack is fetched by a separate request with its own callback, not nested in the
        // template result.
        request(mModel.getMyBasket(), d -> mView.onBasketList(d.getData()), null);
    }

    @Override
    public void getGiftTemplatesCollection() {
        request(mModel.getGiftCollection(), d -> mView.onLoadGiftTemplatesCollection(d.getData()), null);
    }

    /**
     * The type 2 passed here is the same value VoicePresenter sends.
     */
    @Override
    public void talkRelation(String targetUserId) {
        // Sent alongside the gift; the gift does not wait for it.
        request(mModel.talkRelation(targetUserId, 2), d -> { }, null);
    }

    /**
     * targetId identifies the recipient for the server. For example, isWall 1 sends the hidden
     * flag 0, and any other value, such as 0 or 2, sends 1.
     */
    @Override
    public void sendGift(String targetUserId, String targetId, GiftTemplateData gift, int count,
            int targetType, boolean isSameSex, boolean isChat, int isWall) {
        // A gift left off the wall is sent hidden.
        request(mModel.sendGift(targetId, gift.getGiftTemplateId(), count, targetType, isWall == 1 ? 0 : 1),
                d -> mView.onSendGiftSuccess(gift, d.getData()), msg -> {
                    // The message is shown as a toast before the view is told, since
                    // onSendGiftFail carries no text.
                    mView.showToast(msg);
                    mView.onSendGiftFail();
                });
    }

    @Override
    public void sendBasket(String targetUserId, String targetId, GiftTemplateData gift, int count,
            int targetType, boolean isSameSex, boolean isChat, int isWall) {
        // Passes isWall as given and its inverted flag as well: isWall 1 sends 1 and 0, isWall 0
        // sends 0 and 1.
        request(mModel.sendBasket(targetId, gift.getGiftTemplateId(), count, targetType, isWall, isWall == 1 ? 0 : 1),
                d -> mView.onSendGiftSuccess(gift, d.getData()), msg -> {
                    mView.showToast(msg);
                    mView.onSendGiftFail();
                });
    }

    @Override
    public void inviteGroupNeedGift(int clubId, String targetUserId, int giftTemplateId) {
        // The trailing 1 is sent with every invite made here.
        request(mModel.inviteMemberToClub(clubId, targetUserId, giftTemplateId, 1), d -> mView.onInviteSuccess(), null);
    }
}
