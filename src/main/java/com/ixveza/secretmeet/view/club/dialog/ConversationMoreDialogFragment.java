/*
 * A bottom sheet with three actions and a cancel button. The host creates it with newInstance,
 * sets a listener and shows it. Each tap dismisses the sheet first and then calls the listener
 * method that matches the button's position, if a listener is set.
 */
package com.ixveza.secretmeet.view.club.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.base.fragment.BaseDialogFragment;

/**
 * Bottom action sheet of the message tab: search users, manage conversations, mark all read.
 */
public class ConversationMoreDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    /**
     * This is a plain field, not an argument, so it is empty after the system recreates the
     * fragment until the host sets it again.
     */
    private ConversationMoreListener conversationMoreListener;

    public static ConversationMoreDialogFragment newInstance() {
        return new ConversationMoreDialogFragment();
    }

    public void setConversationMoreListener(ConversationMoreListener conversationMoreListener) {
        this.conversationMoreListener = conversationMoreListener;
    }

    /**
     * The callbacks are named by button position; what each one does is up to the host.
     */
    public interface ConversationMoreListener {
        void onFirstClick();

        void onSecondClick();

        void onThirdClick();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with no parent, so root layout attributes that need a parent are
        // not applied.
        return inflater.inflate(R.layout.dialog_conversation_more, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.tv_button_first).setOnClickListener(this);
        view.findViewById(R.id.tv_button_second).setOnClickListener(this);
        view.findViewById(R.id.tv_button_third).setOnClickListener(this);
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Every tap closes the sheet; cancel calls nothing.
        dismiss();
        // If no listener is set, every tap only closes the sheet.
        if (conversationMoreListener == null) return;
        // The cancel id matches no case, so a tap on cancel calls nothing.
        switch (v.getId()) {
            case R.id.tv_button_first:
                conversationMoreListener.onFirstClick();
                break;
            case R.id.tv_button_second:
                conversationMoreListener.onSecondClick();
                break;
            case R.id.tv_button_third:
                conversationMoreListener.onThirdClick();
                break;
        }
    }
}
