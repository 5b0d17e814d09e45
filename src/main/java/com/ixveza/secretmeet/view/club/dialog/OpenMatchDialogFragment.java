/*
 * Offers two match choices and a cancel entry, pointing all three views in onViewCreated at this
 * fragment's onClick. onClick closes the dialog first. It then forwards voice-match taps to
 * onFirst and chat-match taps to onSecond on the listener set with setOpenMatchClickListener.
 */
package com.ixveza.secretmeet.view.club.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.base.fragment.BaseDialogFragment;

public class OpenMatchDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    private OpenMatchClickListener openMatchClickListener;

    public void setOpenMatchClickListener(OpenMatchClickListener openMatchClickListener) {
        this.openMatchClickListener = openMatchClickListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_open_match, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
        view.findViewById(R.id.tv_voice_match).setOnClickListener(this);
        view.findViewById(R.id.tv_chat_match).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dismissing before the switch means every tap closes the dialog, and cancel needs no
        // action of its own.
        dismiss();
        switch (v.getId()) {
            case R.id.tv_cancel:
                break;
            case R.id.tv_voice_match:
                // The listener is called without a null check, so setOpenMatchClickListener must
                // run before the voice or chat entry can be tapped.
                openMatchClickListener.onFirst();
                break;
            case R.id.tv_chat_match:
                openMatchClickListener.onSecond();
                break;
            default:
                break;
        }
    }

    public interface OpenMatchClickListener {
        void onFirst();

        void onSecond();
    }
}
