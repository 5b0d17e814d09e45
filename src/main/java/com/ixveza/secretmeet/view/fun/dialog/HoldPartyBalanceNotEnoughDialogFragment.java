/*
 * A centered notice that the balance is not enough. newInstance stores the price and a message,
 * with a default message in the one-argument form. onViewCreated shows the needed diamonds, the
 * current balance and the message. Either button dismisses, and confirm then calls the recharge
 * listener if one is set. onStart centers the window at a fixed width.
 */
package com.ixveza.secretmeet.view.fun.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.application.MyApplication;
import com.ixveza.secretmeet.base.fragment.BaseDialogFragment;
import com.ixveza.secretmeet.utils.CommonUtil;

import java.util.Objects;

/**
 * Centered "balance not enough" notice: the diamonds needed, the current balance and a reason,
 * with cancel and a recharge button that calls the listener.
 */
public class HoldPartyBalanceNotEnoughDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    /**
     * Set by the host after creation. The field is not saved, so after recreation confirm only
     * dismisses.
     */
    private IBalanceNotEnoughListener balanceNotEnoughListener;

    /**
     * Uses the standard "please recharge" message as the content.
     */
    public static HoldPartyBalanceNotEnoughDialogFragment newInstance(String price) {
        return newInstance(price, "您的余额不足，请充值！");
    }

    /**
     * The price and message go into the arguments, so they outlast recreation of the fragment.
     */
    public static HoldPartyBalanceNotEnoughDialogFragment newInstance(String price, String content) {
        Bundle args = new Bundle();
        HoldPartyBalanceNotEnoughDialogFragment fragment = new HoldPartyBalanceNotEnoughDialogFragment();
        args.putString("price", price);
        args.putString("content", content);
        fragment.setArguments(args);
        return fragment;
    }

    public void setBalanceNotEnoughListener(IBalanceNotEnoughListener balanceNotEnoughListener) {
        this.balanceNotEnoughListener = balanceNotEnoughListener;
    }

    public interface IBalanceNotEnoughListener {
        void onRechargeBalanceNotEnough();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_hold_party_balance_not_enough, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The price is formatted by CommonUtil.getIntMoney inside 需要 %s 钻石. The balance is taken
        // from the application's stored user data at the moment the view is built.
        super.onViewCreated(view, savedInstanceState);
        ((TextView) view.findViewById(R.id.tv_price)).setText(String.format("需要 %s 钻石", CommonUtil.getIntMoney(getArguments().getString("price"))));
        ((TextView) view.findViewById(R.id.tv_asset_diamond)).setText(String.format("当前余额 %s 钻石", MyApplication.getInstance().getUserData().getAssetDiamond()));
        ((TextView) view.findViewById(R.id.tv_dialog_content)).setText(getArguments().getString("content"));
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
        view.findViewById(R.id.tv_confirm).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        // The listener runs after dismiss, and only for confirm.
        if (v.getId() == R.id.tv_confirm && balanceNotEnoughListener != null) {
            balanceNotEnoughListener.onRechargeBalanceNotEnough();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog is null before the dialog exists, and requireNonNull fails fast in that case.
        Window window = Objects.requireNonNull(getDialog()).getWindow();
        window.setWindowAnimations(R.style.CenterDialog);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.CENTER;
        // The resource gives pixels already scaled for the device, and the cast drops the
        // fraction.
        wl.width = (int) getResources().getDimension(R.dimen.dimen_248);
        window.setAttributes(wl);
    }
}
