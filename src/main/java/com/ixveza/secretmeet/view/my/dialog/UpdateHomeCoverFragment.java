/*
 * Shows a dialog with one caller-labelled action button and a cancel button. Any tap closes it,
 * and only the action button notifies the IUserMoreListener. newInstance stores the label in the
 * arguments, and onViewCreated reads it back onto the button and routes both buttons' clicks to
 * onClick.
 */
package com.ixveza.secretmeet.view.my.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.base.fragment.BaseDialogFragment;

public class UpdateHomeCoverFragment extends BaseDialogFragment implements View.OnClickListener {
    private IUserMoreListener userMoreListener;

    public void setUserMoreListener(IUserMoreListener userMoreListener) {
        this.userMoreListener = userMoreListener;
    }

    public static UpdateHomeCoverFragment newInstance(String firstName) {
        Bundle bundle = new Bundle();
        UpdateHomeCoverFragment fragment = new UpdateHomeCoverFragment();
        bundle.putString("firstButtonName", firstName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root is not attached to any container and its layout
        // parameters are not resolved against one.
        return inflater.inflate(R.layout.dialog_fragment_update_home_cover, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
        String firstName = getArguments().getString("firstButtonName");

        TextView tvButtonFirst = view.findViewById(R.id.tv_button_first);
        tvButtonFirst.setOnClickListener(this);
        // A null label from newInstance leaves the button with empty text.
        tvButtonFirst.setText(firstName);
    }

    @Override
    public void onClick(View v) {
        // dismiss runs first for every click, so cancel needs no case of its own, and the listener
        // is called while the dialog is already closing.
        dismiss();
        switch (v.getId()) {
            case R.id.tv_button_first:
                // setUserMoreListener must have been called before this tap, or this call throws a
                // NullPointerException.
                userMoreListener.onFirstClick();
                break;
        }
    }

    public interface IUserMoreListener {
        void onFirstClick();
    }
}
