/*
 * Shows a chooser dialog with up to four option rows and a cancel row, and forwards the tapped
 * option to an ICameraListener. newInstance stores the username in the arguments. onViewCreated
 * reads it back and decides which rows stay visible from the username, the build channel name, a
 * version check and the current user's sex value. It then routes every row's click to onClick,
 * which dismisses the dialog first and then calls the matching listener method, so
 * setCameraListener has to be called before the user can tap an option row.
 */
package com.ixveza.secretmeet.view.club.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.application.MyApplication;
import com.ixveza.secretmeet.base.fragment.BaseDialogFragment;
import com.ixveza.secretmeet.utils.CommonUtil;

public class CameraDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    /**
     * Set through setCameraListener and read only in onClick, which calls it for every option row.
     */
    private ICameraListener cameraListener;

    /**
     * 设置cameraListener
     */
    public void setCameraListener(ICameraListener cameraListener) {
        this.cameraListener = cameraListener;
    }

    /**
     * The username travels in the arguments bundle under the "username" key, which the framework
     * restores when the fragment is re-created.
     */
    public static CameraDialogFragment newInstance(String un) {
        Bundle args = new Bundle();
        CameraDialogFragment dialogFragment = new CameraDialogFragment();
        args.putString("username", un);
        dialogFragment.setArguments(args);
        return dialogFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.dialog_fragment_camera, null);
        return inflate;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A missing username closes the dialog before any view is wired, so no row gets a click
        // listener.
        String un = getArguments().getString("username");
        if (un == null) {
            dismiss();
            return;
        }
        View layout_first = view.findViewById(R.id.layout_first);
        View layout_third = view.findViewById(R.id.layout_third);
        View layout_four = view.findViewById(R.id.layout_four);
        View layout_five = view.findViewById(R.id.layout_five);
        View tv_cancel = view.findViewById(R.id.tv_cancel);
        // replace removes every occurrence of the "htho.user." text, not just a leading one. So
        // "htho.user.3" becomes "3" and leaves only the first row and cancel visible, while
        // "htho.user.31" becomes "31" and falls through to the channel checks.
        if ("3".equals(un.replace("htho.user.", ""))) {
            layout_third.setVisibility(View.GONE);
            layout_four.setVisibility(View.GONE);
            layout_five.setVisibility(View.GONE);
        } else {
            // If the channel name contains any of the six listed substrings and isCheckVersion
            // returns true, rows three to five are hidden just as in the "3" case. Otherwise both
            // channel paths apply the same sex rule.
            String channelName = CommonUtil.getChannelName();
            if (channelName.contains("rongyao") || channelName.contains("huawei")
                    || channelName.contains("xiaomi") || channelName.contains("oppo") || channelName.contains("vivo") || channelName.contains("yingyongbao")) {
                if (CommonUtil.isCheckVersion(getActivity())) {
                    layout_third.setVisibility(View.GONE);
                    layout_four.setVisibility(View.GONE);
                    layout_five.setVisibility(View.GONE);
                } else {
                    // A getSex() value of 2 shows rows four and five and any other value hides
                    // them; row three keeps the visibility the layout gives it.
                    if (MyApplication.getInstance().getUserData().getSex() == 2) {
                        layout_four.setVisibility(View.VISIBLE);
                        layout_five.setVisibility(View.VISIBLE);
                    } else {
                        layout_four.setVisibility(View.GONE);
                        layout_five.setVisibility(View.GONE);
                    }
                }
            } else {
                if (MyApplication.getInstance().getUserData().getSex() == 2) {
                    layout_four.setVisibility(View.VISIBLE);
                    layout_five.setVisibility(View.VISIBLE);
                } else {
                    layout_four.setVisibility(View.GONE);
                    layout_five.setVisibility(View.GONE);
                }
            }
        }
        // Listeners are attached even to hidden rows, but a GONE view receives no touches, so only
        // visible rows can reach onClick.
        tv_cancel.setOnClickListener(this);
        layout_first.setOnClickListener(this);
        layout_third.setOnClickListener(this);
        layout_four.setOnClickListener(this);
        layout_five.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Dismissal comes before the switch, so cancel and any unmatched id just close the dialog,
        // and the listener methods run after the dismiss request.
        dismiss();
        switch (view.getId()) {
            case R.id.layout_first:
                cameraListener.onFirst();
                break;
            case R.id.layout_third:
                cameraListener.onThird();
                break;
            case R.id.layout_four:
                cameraListener.onFour();
                break;
            case R.id.layout_five:
                cameraListener.onFive();
                break;
            default:
                break;
        }
    }

    /**
     * Has one method per option row and none for cancel, which only closes the dialog.
     */
    public interface ICameraListener {
        void onFirst();

        void onThird();

        void onFour();

        void onFive();
    }
}
