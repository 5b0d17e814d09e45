/*
 * Shows one won check-in award as a centered pop-up. newInstance packs the name, logo URL, streak
 * day and award type into the arguments Bundle, and onViewCreated reads them back to fill the
 * icon, the name and a remaining-days hint. The caller sets a confirm callback before the user
 * taps the button. On that tap the dialog dismisses itself and fires the callback only for award
 * types 2 and 3. onStart sizes the window each time the dialog starts.
 */
package com.ixveza.secretmeet.view.home.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.base.fragment.BaseDialogFragment;
import com.ixveza.secretmeet.utils.GlideUtils;
import com.ixveza.secretmeet.view.my.dialog.CommonDialogFragment;

import java.util.Objects;

public class CheckInAwardDialogFragment extends BaseDialogFragment {

    @BindView(R.id.iv_check_in_award_icon)
    ImageView ivCheckInAwardIcon;
    @BindView(R.id.tv_check_in_award_name)
    TextView tvCheckInAwardName;
    @BindView(R.id.tv_check_in_award_day_count)
    TextView tvCheckInAwardDayCount;
    /**
     * Set by the caller after construction. If it stays null, a tap only dismisses the dialog.
     */
    private CommonDialogFragment.DialogConfirmCallBack dialogConfirmCallBack;

    /**
     * Read from the arguments in onViewCreated and 0 until then, so the callback can only fire
     * once the view has been filled.
     */
    private int awardType;
    private Bundle mArguments;

    public void setDialogConfirmCallBack(CommonDialogFragment.DialogConfirmCallBack dialogConfirmCallBack) {
        this.dialogConfirmCallBack = dialogConfirmCallBack;
    }

    public interface DialogConfirmCallBack {
        void onConfirm();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_check_in_award, null);
        return view;
    }

    /**
     * Requests the dismiss before running the callback, so any dialog the callback opens follows
     * this one closing.
     */
    @OnClick({R.id.iv_check_in_award_hover})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_check_in_award_hover:
                dismiss();
                if (awardType == 2 || awardType == 3) {
                    if (dialogConfirmCallBack != null) {
                        dialogConfirmCallBack.onConfirm();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * The keys written here must match the ones read in onViewCreated. Keeping the values in the
     * arguments Bundle lets the fragment refill its views after it is re-created.
     */
    public static CheckInAwardDialogFragment newInstance(String name, String icon, int checkInDay, int awardType) {
        Bundle arguments = new Bundle();
        arguments.putString("name", name);
        arguments.putString("logo", icon);
        arguments.putInt("checkInDay", checkInDay);
        arguments.putInt("awardType", awardType);
        CheckInAwardDialogFragment fragment = new CheckInAwardDialogFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mArguments = getArguments();
        if (mArguments != null) {
            String name = mArguments.getString("name");
            String logo = mArguments.getString("logo");
            // Missing keys default to 0, so an absent award type never triggers the callback.
            int checkInDay = mArguments.getInt("checkInDay", 0);
            awardType = mArguments.getInt("awardType", 0);
            tvCheckInAwardName.setText(name);
            GlideUtils.showImage(ivCheckInAwardIcon, logo);
            // Days left until the seven-day streak reward
            int checkInRemainDay = 7 - checkInDay;
            // For example, checkInDay 3 gives 4 and the hint is shown with 4. On day 7 the result
            // is 0 and the hint line is hidden.
            if (checkInRemainDay == 0) {
                tvCheckInAwardDayCount.setVisibility(View.GONE);
            } else {
                tvCheckInAwardDayCount.setVisibility(View.VISIBLE);
                tvCheckInAwardDayCount.setText(String.format("再签到%s天，必获得稀有签到奖励", checkInRemainDay));
            }
        }
    }

    /**
     * Runs on every start, after the dialog window exists. It sets a transparent window background
     * so the layout's own shape shows, and fixes the width and height from dimension resources.
     */
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Objects.requireNonNull(dialog);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.CenterDialog);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = (int) getResources().getDimension(R.dimen.dimen_218);
        params.height = (int) getResources().getDimension(R.dimen.dimen_236);
        window.setAttributes(params);
    }
}
