/*
 * Reads the target user id from the arguments, shows the user's diamond balance and asks the
 * presenter for gift templates. It then builds one TextView row per chat gift inside a
 * LinearLayout. Picking a row stores the gift in currentGift and repaints every row; the send
 * button passes currentGift with a count of 1 to the presenter. The presenter answers through
 * onSendGiftSuccess or onSendGiftFail, and both dismiss the dialog after telling the listener, if
 * one is set.
 */
package com.ixveza.secretmeet.view.microphone;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.application.MyApplication;
import com.ixveza.secretmeet.base.fragment.BaseMvpDialogFragment;
import com.ixveza.secretmeet.entiy.club.GiftCollectionBean;
import com.ixveza.secretmeet.entiy.club.GiftSendData;
import com.ixveza.secretmeet.entiy.club.GiftTemplateData;
import com.ixveza.secretmeet.entiy.club.GiftTemplateMap;
import com.ixveza.secretmeet.entiy.fish.BasketBean;
import com.ixveza.secretmeet.presenter.club.SendGiftContract;
import com.ixveza.secretmeet.presenter.club.SendGiftPresenter;

import java.util.List;

/**
 * Bottom sheet of chat gifts for one user: pick a gift from the chat list and send one of it.
 * Success reports the gift; a failed send (e.g. balance too low) asks the host to offer recharge.
 */
public class LoveGiftDialogFragment extends BaseMvpDialogFragment<SendGiftPresenter> implements SendGiftContract.View {

    /**
     * Every send is one unit, and this is also the count reported to the listener.
     */
    private static final int GIFT_NUMBER = 1;
    /**
     * Read from the arguments and passed to sendGift as both of its first two arguments.
     */
    private String targetUserId;
    /**
     * Null until the templates load, so send taps are ignored until then; it stays null if the
     * chat list is empty.
     */
    private GiftTemplateData currentGift;
    private LinearLayout llGiftContainer;
    /**
     * Optional; without it, success and failure only dismiss the dialog.
     */
    private IGiftSuccessListener giftSuccessListener;

    /**
     * The id travels in the arguments Bundle, which the fragment framework restores when the
     * dialog is recreated.
     */
    public static LoveGiftDialogFragment newInstance(String targetUserId) {
        Bundle args = new Bundle();
        LoveGiftDialogFragment fragment = new LoveGiftDialogFragment();
        args.putString("targetUserId", targetUserId);
        fragment.setArguments(args);
        return fragment;
    }

    public void setGiftSuccessListener(IGiftSuccessListener giftSuccessListener) {
        this.giftSuccessListener = giftSuccessListener;
    }

    public interface IGiftSuccessListener {
        void onSendGiftSuccess(GiftTemplateData giftTemplateData, int userNum);

        void onShowRecharge();
    }

    @Override
    protected SendGiftPresenter getPresenter() {
        return new SendGiftPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_love_gift, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        targetUserId = getArguments().getString("targetUserId");
        ((TextView) view.findViewById(R.id.tv_asset_diamond)).setText(MyApplication.getInstance().getUserData().getAssetDiamond());
        llGiftContainer = view.findViewById(R.id.ll_gift_container);
        view.findViewById(R.id.tv_gift_send).setOnClickListener(v -> {
            if (currentGift == null) return;
            // Sent as a chat gift (target type 1) to the user, like the chat's gift panel.
            mPresenter.sendGift(targetUserId, targetUserId, currentGift, GIFT_NUMBER, 1, false, true, 0);
        });
        // Templates are requested each time the view is created; the reply appends rows in
        // onLoadGiftTemplatesBack.
        mPresenter.loadGiftTemplates();
    }

    @Override
    public void onLoadGiftTemplatesBack(GiftTemplateMap giftTemplateMap) {
        // Each row reads as the name and price, e.g. a gift named "Rose" costing 10 diamonds shows
        // as "Rose  10钻石".
        for (GiftTemplateData gift : giftTemplateMap.getTalkGiftTempList()) {
            TextView row = new TextView(mActivity);
            // The padding is in raw pixels, not dp.
            row.setPadding(24, 24, 24, 24);
            row.setTextColor(Color.parseColor("#333333"));
            row.setText(String.format("%s  %s钻石", gift.getName(), gift.getDiamond()));
            // Each row's lambda captures its own gift, so a tap selects the gift for that row.
            row.setOnClickListener(v -> selectGift(v, gift));
            llGiftContainer.addView(row);
        }
        // The first gift starts selected.
        if (llGiftContainer.getChildCount() > 0) {
            // Child 0 matches list item 0 because rows are added in list order; this holds only
            // when the container was empty before this call.
            selectGift(llGiftContainer.getChildAt(0), giftTemplateMap.getTalkGiftTempList().get(0));
        }
    }

    /**
     * Single selection: every row is repainted, the chosen one pink and the rest transparent; e.g.
     * with three rows, tapping the second colours it and clears the first and third.
     */
    private void selectGift(View row, GiftTemplateData gift) {
        currentGift = gift;
        for (int i = 0; i < llGiftContainer.getChildCount(); i++) {
            View child = llGiftContainer.getChildAt(i);
            child.setBackgroundColor(child == row ? Color.parseColor("#FFE0EC") : Color.TRANSPARENT);
        }
    }

    @Override
    public void onSendGiftSuccess(GiftTemplateData giftTemplateData, GiftSendData giftSendData) {
        if (giftSuccessListener != null) {
            // The listener gets the fixed count of 1, not anything from giftSendData.
            giftSuccessListener.onSendGiftSuccess(giftTemplateData, GIFT_NUMBER);
        }
        // The dialog is dismissed whether or not a listener is set.
        dismiss();
    }

    @Override
    public void onSendGiftFail() {
        // As in the other gift panels, only users of sex 1 are offered recharge.
        if (giftSuccessListener != null && MyApplication.getInstance().getUserData().getSex() == 1) {
            giftSuccessListener.onShowRecharge();
        }
        dismiss();
    }

    /**
     * Part of SendGiftContract.View; this dialog has no collections, applications, invites or
     * baskets to show, so these four methods do nothing.
     */
    @Override
    public void onLoadGiftTemplatesCollection(List<GiftCollectionBean> giftCollectionBeans) {
    }

    @Override
    public void onApplySuccess() {
    }

    @Override
    public void onInviteSuccess() {
    }

    @Override
    public void onBasketList(List<BasketBean> basketList) {
    }
}
