/*
 * Shows a private-chat menu with user-detail, remark, report and delete-relation entries plus
 * cancel, and hands the chosen entry to an IPrivateChatListener. newInstance stores a relation
 * value in the arguments. onViewCreated reads that value, points all five views at onClick, and
 * decides whether delete-relation is visible from the relation and the current user's sex value in
 * MyApplication. onClick dismisses and then calls the matching listener method.
 */
package com.ixveza.secretmeet.view.club.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.application.MyApplication;
import com.ixveza.secretmeet.base.fragment.BaseDialogFragment;

public class PrivateChatDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    private IPrivateChatListener privateChatListener;
    /**
     * Stays 0 when there are no arguments, and 0 leaves delete-relation hidden.
     */
    private int relation;

    public interface IPrivateChatListener {
        void onGotoUserDetail();

        void onRemark();

        void onReport();

        void onDeleteRelation();
    }

    public void setPrivateChatListener(IPrivateChatListener listener) {
        this.privateChatListener = listener;
    }

    public static PrivateChatDialogFragment newInstance(int relation) {
        Bundle args = new Bundle();
        args.putInt("relation", relation);
        PrivateChatDialogFragment privateChatDialogFragment = new PrivateChatDialogFragment();
        privateChatDialogFragment.setArguments(args);
        return privateChatDialogFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_fragment_private_chat, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            // getInt returns 0 when the key is absent, so a missing relation counts as 0.
            this.relation = getArguments().getInt("relation");
        }
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
        view.findViewById(R.id.layout_user_detail).setOnClickListener(this);
        view.findViewById(R.id.layout_report).setOnClickListener(this);
        view.findViewById(R.id.layout_delete_relation).setOnClickListener(this);
        view.findViewById(R.id.layout_remark).setOnClickListener(this);
        // A sex value of 2 always hides delete-relation. Otherwise it shows only when relation is
        // 1: sex 1 with relation 1 shows it, and sex 1 with relation 0 hides it. MyApplication's
        // user data must already be loaded when this view is created.
        if (MyApplication.getInstance().getUserData().getSex() == 2) {
            view.findViewById(R.id.layout_delete_relation).setVisibility(View.GONE);
        } else {
            view.findViewById(R.id.layout_delete_relation).setVisibility(this.relation == 1 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Every tap closes the dialog first, so cancel needs no branch of its own and simply skips
        // all callbacks.
        dismiss();
        int id = v.getId();
        // Cancel skips both ifs and calls nothing. User detail skips the switch and reaches
        // onGotoUserDetail. Each switch case returns early so onGotoUserDetail is never also
        // called for those entries.
        if (id != R.id.tv_cancel) {
            if (id != R.id.layout_user_detail) {
                switch (id) {
                    case R.id.layout_report:
                        // The listener is called without a null check, so setPrivateChatListener
                        // must run before any entry other than cancel is tapped.
                        this.privateChatListener.onReport();
                        return;
                    case R.id.layout_delete_relation:
                        this.privateChatListener.onDeleteRelation();
                        return;
                    case R.id.layout_remark:
                        this.privateChatListener.onRemark();
                        return;
                    default:
                        return;
                }
            }
            this.privateChatListener.onGotoUserDetail();
        }
    }
}
