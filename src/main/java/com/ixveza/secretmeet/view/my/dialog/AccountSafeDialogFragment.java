/*
 * The caller builds the sheet with newInstance, which stores the action label in the arguments,
 * and then sets a listener. onViewCreated puts the label on the first button. Either button closes
 * the sheet. Only the first button then calls onFirstClick, and only if a listener is set.
 */
package com.ixveza.secretmeet.view.my.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.base.fragment.BaseDialogFragment;

/**
 * Bottom action sheet of the account-safety screen: one action (e.g. "取消绑定") and cancel.
 */
public class AccountSafeDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    /**
     * May stay null, in which case both buttons only close the sheet.
     */
    private IDialogListener dialogListener;

    public static AccountSafeDialogFragment newInstance(String firstButtonName) {
        Bundle args = new Bundle();
        AccountSafeDialogFragment fragment = new AccountSafeDialogFragment();
        // The label is kept in the arguments rather than in a field, so it survives when the
        // system recreates the fragment.
        args.putString("firstButtonName", firstButtonName);
        fragment.setArguments(args);
        return fragment;
    }

    public void setDialogListener(IDialogListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    public interface IDialogListener {
        void onFirstClick();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_account_safe, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView tvButtonFirst = view.findViewById(R.id.tv_button_first);
        tvButtonFirst.setText(getArguments().getString("firstButtonName"));
        tvButtonFirst.setOnClickListener(this);
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dismissing comes before the callback, so the listener runs while the sheet is already
        // closing, whichever button was tapped.
        dismiss();
        if (v.getId() == R.id.tv_button_first && dialogListener != null) {
            dialogListener.onFirstClick();
        }
    }
}
