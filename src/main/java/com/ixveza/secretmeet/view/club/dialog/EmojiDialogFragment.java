/*
 * A sheet with two actions and a cancel button. Any tap dismisses it, and then the first or second
 * button calls the listener, if one is set.
 */
package com.ixveza.secretmeet.view.club.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.base.fragment.BaseDialogFragment;

/**
 * Bottom action sheet for one of the user's own stickers: view it, delete it, or cancel.
 */
public class EmojiDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    private EmojiListener emojiListener;

    public static EmojiDialogFragment newInstance() {
        return new EmojiDialogFragment();
    }

    public void setEmojiListener(EmojiListener emojiListener) {
        this.emojiListener = emojiListener;
    }

    /**
     * The host implements these to act on the sticker it showed the sheet for. The sheet itself
     * knows nothing of which sticker that is.
     */
    public interface EmojiListener {
        void onDelete();

        void onDetail();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_emoji, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.tv_button_first).setOnClickListener(this);
        view.findViewById(R.id.tv_button_second).setOnClickListener(this);
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        // A listener set as a field is gone after recreation, and then taps only dismiss.
        if (emojiListener == null) return;
        // The first button maps to onDetail and the second to onDelete, the reverse of the order
        // in which the interface declares them.
        if (v.getId() == R.id.tv_button_first) {
            emojiListener.onDetail();
        } else if (v.getId() == R.id.tv_button_second) {
            emojiListener.onDelete();
        }
    }
}
