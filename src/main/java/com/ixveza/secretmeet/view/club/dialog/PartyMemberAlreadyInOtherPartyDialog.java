/*
 * A centered one-button notice. newInstance puts the message into the arguments, onViewCreated
 * shows that message in the bound text view, onStart centers the window and gives it a fixed
 * width, and confirm dismisses.
 */
package com.ixveza.secretmeet.view.club.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.base.fragment.BaseDialogFragment;

import java.util.Objects;

/**
 * Centered notice with one confirm button, e.g. "today's greeting chances are used up".
 */
public class PartyMemberAlreadyInOtherPartyDialog extends BaseDialogFragment {

    /**
     * The argument key under which newInstance stores the message and onViewCreated reads it.
     */
    private static final String CONTENT = "content";
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.content)
    TextView content;

    /**
     * The text travels in the arguments, so it is still there when the system recreates the
     * fragment.
     */
    public static PartyMemberAlreadyInOtherPartyDialog newInstance(String content) {
        Bundle args = new Bundle();
        PartyMemberAlreadyInOtherPartyDialog fragment = new PartyMemberAlreadyInOtherPartyDialog();
        args.putString(CONTENT, content);
        fragment.setArguments(args);
        return fragment;
    }

    @OnClick(R.id.tv_confirm)
    public void onViewClicked() {
        dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_party_member_already_in_other_party, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The content field must already be bound here; the super call above runs first.
        content.setText(getArguments().getString(CONTENT));
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog is null before the dialog exists, and requireNonNull turns that case into an
        // immediate exception.
        Window window = Objects.requireNonNull(getDialog()).getWindow();
        window.setWindowAnimations(R.style.CenterDialog);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.CENTER;
        // getDimension returns pixels already scaled for the device, and the cast drops the
        // fraction.
        wl.width = (int) getResources().getDimension(R.dimen.dimen_248);
        window.setAttributes(wl);
    }
}
