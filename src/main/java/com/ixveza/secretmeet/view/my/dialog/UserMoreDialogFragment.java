/*
 * Shows an options dialog for a user profile, and which buttons appear depends on whether the
 * profile is the viewer's own. A caller builds it with newInstance, which stores the flags in the
 * arguments, and registers an IUserMoreListener. onViewCreated reads the arguments to pick the
 * visible button. onClick dismisses the dialog and forwards the tap to the listener.
 */
package com.ixveza.secretmeet.view.my.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.application.MyApplication;
import com.ixveza.secretmeet.base.fragment.BaseDialogFragment;

public class UserMoreDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    private IUserMoreListener userMoreListener;

    public void setUserMoreListener(IUserMoreListener userMoreListener) {
        this.userMoreListener = userMoreListener;
    }

    /**
     * The values go into an arguments Bundle so they survive re-creation of the fragment, which
     * constructor parameters would not.
     */
    public static UserMoreDialogFragment newInstance(boolean isSelf, String firstButtonName) {
        Bundle bundle = new Bundle();
        UserMoreDialogFragment userLevelDialog = new UserMoreDialogFragment();
        bundle.putBoolean("isSelf", isSelf);
        bundle.putString("firstButtonName", firstButtonName);
        userLevelDialog.setArguments(bundle);
        return userLevelDialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_fragment_user_more, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
        // If the flag is missing it defaults to false, which takes the branch for someone else's
        // profile.
        boolean isSelf = getArguments().getBoolean("isSelf", false);
        getArguments().getString("firstButtonName");
        TextView tvButtonFirst = (TextView) view.findViewById(R.id.tv_button_first);
        tvButtonFirst.setOnClickListener(this);
        View tvButtonSecond = view.findViewById(R.id.tv_button_second);
        // On the viewer's own profile, only the second button is shown, and it is the only place
        // that button gets a click listener. Otherwise the first button gets a fixed label and the
        // second is hidden.
        if (isSelf) {
            tvButtonFirst.setVisibility(View.GONE);
            tvButtonSecond.setOnClickListener(this);
            tvButtonSecond.setVisibility(View.VISIBLE);
        } else {
            MyApplication.getInstance().getUserData();
            tvButtonFirst.setText("举报");
            tvButtonSecond.setVisibility(View.GONE);
        }
    }


    @Override
    public void onClick(View v) {
        // Every click dismisses the dialog, so the cancel view, which has no case below, just
        // closes it.
        dismiss();
        switch (v.getId()) {
            case R.id.tv_button_first:
                userMoreListener.onFirstClick();
                break;
            case R.id.tv_button_second:
                userMoreListener.onSecondClick();
                break;
        }
    }

    /**
     * Callbacks for the two option buttons; the caller sets this through setUserMoreListener
     * before any button is tapped.
     */
    public interface IUserMoreListener {
        void onFirstClick();

        void onSecondClick();
    }
}
