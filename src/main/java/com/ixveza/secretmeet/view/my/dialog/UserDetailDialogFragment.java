/*
 * Shows a menu dialog with two caller-labelled buttons and a cancel button. Both labels travel
 * through the fragment arguments and are set in onViewCreated. Every tap closes the dialog, the
 * first and second buttons each report to the matching IUserMoreListener method, and cancel only
 * closes.
 */
package com.ixveza.secretmeet.view.my.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.base.fragment.BaseDialogFragment;

public class UserDetailDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    private IUserMoreListener userMoreListener;

    public void setUserMoreListener(IUserMoreListener userMoreListener) {
        this.userMoreListener = userMoreListener;
    }

    public static UserDetailDialogFragment newInstance(String firstName, String secondName) {
        Bundle bundle = new Bundle();
        UserDetailDialogFragment fragment = new UserDetailDialogFragment();
        // The keys written here must match those read in onViewCreated; a null name leaves that
        // button without text.
        bundle.putString("firstName", firstName);
        bundle.putString("secondName", secondName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root is not attached to any container.
        return inflater.inflate(R.layout.dialog_fragment_user_more, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String firstName = getArguments().getString("firstName");
        String secondName = getArguments().getString("secondName");

        // All three buttons share this fragment as their click listener, and onClick tells them
        // apart by id.
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
        TextView tvButtonFirst = view.findViewById(R.id.tv_button_first);
        tvButtonFirst.setOnClickListener(this);
        tvButtonFirst.setText(firstName);

        TextView tvButtonSecond = view.findViewById(R.id.tv_button_second);
        tvButtonSecond.setOnClickListener(this);
        tvButtonSecond.setText(secondName);
    }

    @Override
    public void onClick(View v) {
        // Closing happens before the switch, so cancel, which has no case, simply dismisses, and
        // the two callbacks run while the dialog is already closing.
        dismiss();
        switch (v.getId()) {
            case R.id.tv_button_first:
                // A listener must be set before either action button is tapped, because it is used
                // without a null check.
                userMoreListener.onFirstClick();
                break;
            case R.id.tv_button_second:
                userMoreListener.onSecondClick();
                break;
        }
    }


    public interface IUserMoreListener {
        void onFirstClick();

        void onSecondClick();
    }
}
