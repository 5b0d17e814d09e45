/*
 * Shows a dialog with three tappable entries (cancel, clear message and exit club) and reports the
 * chosen action to a listener the caller supplies. The caller registers the listener with
 * setMemberDetailListener. The layout is then inflated, and onViewCreated points all three entries
 * at this fragment's onClick, which closes the dialog and dispatches to the listener.
 */
package com.ixveza.secretmeet.view.club.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.base.fragment.BaseDialogFragment;

public class MemberDetailDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    private IMemberDetailListener memberDetailListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_fragment_member_detail, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
        view.findViewById(R.id.tv_clear_message).setOnClickListener(this);
        view.findViewById(R.id.tv_exit_club).setOnClickListener(this);
    }

    public void setMemberDetailListener(IMemberDetailListener listener) {
        this.memberDetailListener = listener;
    }

    @Override
    public void onClick(View v) {
        // dismiss runs before the switch, so every tap closes the dialog whichever entry it was.
        // The cancel case calls dismiss a second time and does nothing else.
        dismiss();
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_clear_message:
                // The listener is called without a null check, so setMemberDetailListener must run
                // before the user can tap the clear or exit entry.
                memberDetailListener.onClearMessage();
                break;
            case R.id.tv_exit_club:
                memberDetailListener.onExitClub();
                break;
            default:
                break;
        }
    }

    public interface IMemberDetailListener {
        void onClearMessage();

        void onExitClub();
    }
}
