/*
 * Runs the daily check-in dialog. On view creation the presenter loads the check-in map, and
 * onCheckInMapSuccess shows the streak and builds one award tile per template in a flexbox.
 * Tapping the check-in button asks the presenter to check in. On success a Timer posts a message
 * every 75 ms to the Handler, which walks a highlight over the tiles for two full rounds. It then
 * stops on the template whose id matches the lottery result and opens CheckInAwardDialogFragment.
 * checkInBean, checkInResponseBean and the animation counters are shared by the presenter
 * callbacks, the click handler and the Handler.
 */
package com.ixveza.secretmeet.view.home.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.flexbox.FlexboxLayout;
import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.base.fragment.BaseMvpDialogFragment;
import com.ixveza.secretmeet.entiy.task.CheckInAwardBean;
import com.ixveza.secretmeet.entiy.task.CheckInBean;
import com.ixveza.secretmeet.entiy.task.CheckInResponseBean;
import com.ixveza.secretmeet.entiy.task.CheckInTemplateBean;
import com.ixveza.secretmeet.presenter.home.CheckInContract;
import com.ixveza.secretmeet.presenter.home.CheckInPresenter;
import com.ixveza.secretmeet.utils.CommonUtil;
import com.ixveza.secretmeet.utils.GlideUtils;
import com.ixveza.secretmeet.view.my.activity.BagActivity;
import com.ixveza.secretmeet.view.my.dialog.CommonDialogFragment;

import java.util.List;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

public class CheckInDialogFragment extends BaseMvpDialogFragment<CheckInPresenter> implements CheckInContract.View {

    @BindView(R.id.tv_check_in_day)
    TextView tvCheckInDay;
    @BindView(R.id.tv_check_in_rule)
    TextView tvCheckInRule;
    @BindView(R.id.layout_check_in_award)
    FlexboxLayout layoutCheckInAward;
    @BindView(R.id.iv_check_in_hover)
    ImageView ivCheckInHover;
    @BindView(R.id.tv_check_in_my_award)
    TextView tvCheckInMyAward;
    /**
     * repeatCount counts completed rounds and position is the next tile to highlight.
     * hoverPosition is the tile highlighted now, or -1 before the first tick.
     */
    int repeatCount = 0;
    int position = 0;
    int hoverPosition = -1;

    /**
     * Set only by onCheckInMapSuccess. While it is null, the check-in button and the animation
     * tick do nothing.
     */
    CheckInBean checkInBean;
    CheckInResponseBean checkInResponseBean;

    private Timer avatarTimer;
    private TimerTask avatarTimerTask;

    // Moves the highlight across the award items; after two full rounds it stops on the won award
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (checkInBean != null) {
                        // Clears the previous tick's highlight before drawing the next, so only
                        // one tile is lit at a time.
                        if (hoverPosition != -1) {
                            FrameLayout previousView = layoutCheckInAward.getChildAt(hoverPosition).findViewById(R.id.layout_check_in_item);
                            previousView.setBackgroundResource(R.drawable.bg_check_in_item);
                        }
                        // With 8 templates, the ticks light tiles 0 to 7 twice, which is 16 ticks
                        // and leaves repeatCount at 2. The 17th tick, about 1.2 s after the first,
                        // stops the timer and marks the won tile.
                        if (repeatCount == 2) {
                            stopAvatarAnimation();
                            ivCheckInHover.setImageResource(R.mipmap.tgx_check_in_hover);
                            for (int i = 0; i < checkInBean.getAllCheckinTemplateList().size(); i++) {
                                CheckInTemplateBean checkInTemplateBean = checkInBean.getAllCheckinTemplateList().get(i);
                                // Child index i is the tile built for template i, because
                                // onCheckInMapSuccess adds the tiles in list order.
                                if (checkInTemplateBean.getTempId() == checkInResponseBean.getCheckinLotteryResult().getTempId()) {
                                    FrameLayout targetView = layoutCheckInAward.getChildAt(i).findViewById(R.id.layout_check_in_item);
                                    targetView.setBackgroundResource(R.drawable.bg_check_in_item_hover);
                                    // Adds today's check-in to the count loaded earlier, so a
                                    // loaded 2 is shown as 3.
                                    int checkInDay = checkInBean.getContinueCount() + 1;
                                    tvCheckInDay.setText(CommonUtil.htmlToCharSequence(String.format("已连续签到<font color=\"#F05670\">%s</font>天", checkInDay)));
                                    CheckInAwardDialogFragment checkInAwardDialogFragment = CheckInAwardDialogFragment.newInstance(checkInTemplateBean.getRemark(), checkInTemplateBean.getLogo(), checkInDay, checkInTemplateBean.getAwardType());
                                    checkInAwardDialogFragment.show(getChildFragmentManager(), "checkInAwardDialogFragment");
                                    // When the award dialog's button is tapped for award types 2
                                    // or 3, a confirm dialog opens whose confirmation starts
                                    // BagActivity.
                                    checkInAwardDialogFragment.setDialogConfirmCallBack(new CommonDialogFragment.DialogConfirmCallBack() {
                                        @Override
                                        public void onConfirm() {
                                            CommonDialogFragment instance = CommonDialogFragment.newInstance("是否前往我的背包使用？", "确定", R.drawable.pink_button_gradient_shape_bg);
                                            instance.show(getChildFragmentManager(), "ClubCommonDialogFragment");
                                            instance.setDialogConfirmCallBack(new CommonDialogFragment.DialogConfirmCallBack() {
                                                @Override
                                                public void onConfirm() {
                                                    startActivity(new Intent(getActivity(), BagActivity.class));
                                                }
                                            });
                                        }
                                    });
                                    // Stops at the first matching template. If none matches, only
                                    // the highlight is cleared and no dialog opens.
                                    break;
                                }
                            }
                            // Returns so the stop tick does not highlight a tile and advance like
                            // a normal tick.
                            return;
                        }
                        FrameLayout targetView = layoutCheckInAward.getChildAt(position).findViewById(R.id.layout_check_in_item);
                        targetView.setBackgroundResource(R.drawable.bg_check_in_item_hover);
                        hoverPosition = position;
                        // After the last tile the walk wraps to 0 and one round is counted.
                        if (position == checkInBean.getAllCheckinTemplateList().size() - 1) {
                            position = 0;
                            repeatCount++;
                        } else {
                            position++;
                        }
                    }
                    break;
            }
        }
    };

    @OnClick({R.id.iv_check_in_close, R.id.tv_check_in_rule, R.id.tv_check_in_my_award, R.id.iv_check_in_hover})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_check_in_close:
                dismiss();
                break;
            case R.id.tv_check_in_rule:
                CheckInIntroDialogFragment checkInIntroDialogFragment = new CheckInIntroDialogFragment();
                checkInIntroDialogFragment.show(getChildFragmentManager(), "checkInIntroDialogFragment");
                break;
            case R.id.tv_check_in_my_award:
                CheckInAwardDetailDialogFragment checkInAwardDetailDialogFragment = new CheckInAwardDetailDialogFragment();
                checkInAwardDetailDialogFragment.show(getChildFragmentManager(), "checkInAwardDetailDialogFragment");
                break;
            case R.id.iv_check_in_hover:
                // Marks today as checked in before the request, so repeated taps while it is
                // pending send no second request. onCheckInFail sets the flag back to 0 so the
                // user can retry.
                if (checkInBean != null && checkInBean.getIsTodayCheckin() == 0) {
                    checkInBean.setIsTodayCheckin(1);
                    mPresenter.dayCheckIn();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_check_in, null);
        return view;
    }


    @Override
    protected CheckInPresenter getPresenter() {
        return new CheckInPresenter();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The tiles and the streak are filled only when this request answers through
        // onCheckInMapSuccess.
        mPresenter.getDayCheckinMap();
    }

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
        // Only the width is fixed here; the height follows the content.
        params.width = (int) getResources().getDimension(R.dimen.dimen_290);
        window.setAttributes(params);
    }

    @Override
    public void onCheckInSuccess(CheckInResponseBean checkInResponseBean) {
        // Stores the lottery result that the final tick matches against, before the animation
        // starts.
        this.checkInResponseBean = checkInResponseBean;
        startAvatarAnimation();
    }

    @Override
    public void onCheckInRecordSuccess(List<CheckInAwardBean> checkInAwardBeans) {

    }

    @Override
    public void onCheckInFail() {
        // Reopens the check-in button for another attempt.
        checkInBean.setIsTodayCheckin(0);
    }

    @Override
    public void onCheckInMapSuccess(CheckInBean checkInBean) {
        this.checkInBean = checkInBean;
        // Shows the streak as loaded, without today's check-in; the animation's last tick raises
        // it by one.
        tvCheckInDay.setText(CommonUtil.htmlToCharSequence(String.format("已连续签到<font color=\"#F05670\">%s</font>天", checkInBean.getContinueCount())));
        // The button image shows whether today's check-in is already done.
        if (checkInBean.getIsTodayCheckin() == 1) {
            ivCheckInHover.setImageResource(R.mipmap.tgx_check_in_hover);
        } else {
            ivCheckInHover.setImageResource(R.mipmap.tgx_check_in);
        }
        List<CheckInTemplateBean> checkInTemplateBeans = checkInBean.getAllCheckinTemplateList();
        for (int i = 0; i < checkInTemplateBeans.size(); i++) {
            CheckInTemplateBean checkInTemplateBean = checkInTemplateBeans.get(i);
            View itemView = LayoutInflater.from(mActivity).inflate(R.layout.item_check_in_award, layoutCheckInAward, false);
            TextView tvCheckInName = itemView.findViewById(R.id.tv_check_in_name);
            ImageView ivCheckInIcon = itemView.findViewById(R.id.iv_check_in_icon);
            ImageView ivCheckInLabel = itemView.findViewById(R.id.iv_check_in_label);
            // Hides the label when the URL is null or is the literal text "null".
            if (checkInTemplateBean.getLabelUrl() != null && !"null".equals(checkInTemplateBean.getLabelUrl())) {
                ivCheckInLabel.setVisibility(View.VISIBLE);
                GlideUtils.showSmallImage(ivCheckInLabel, checkInTemplateBean.getLabelUrl());
            } else {
                ivCheckInLabel.setVisibility(View.GONE);
            }
            tvCheckInName.setText(checkInTemplateBean.getRemark());
            GlideUtils.showImage(ivCheckInIcon, checkInTemplateBean.getLogo());
            // Tiles are appended, so each call adds to any tiles the flexbox already holds.
            layoutCheckInAward.addView(itemView);
        }
    }

    /**
     * Does nothing while a timer exists, so a second success cannot start a parallel animation.
     * The Timer thread only posts message 1; all view changes happen in the Handler on the looper
     * of the thread that created the fragment.
     */
    private void startAvatarAnimation() {
        if (avatarTimer == null) {
            avatarTimer = new Timer();
            avatarTimerTask = new TimerTask() {
                @Override
                public void run() {
                    handler.sendEmptyMessage(1);
                }
            };
        } else {
            return;
        }
        // The first tick runs at once, then one follows every 75 ms.
        avatarTimer.schedule(avatarTimerTask, 0, 75);
    }

    /**
     * Both references are nulled because a cancelled Timer cannot schedule again, and
     * startAvatarAnimation creates a new one only when the field is null.
     */
    private void stopAvatarAnimation() {
        if (avatarTimer != null) {
            avatarTimerTask.cancel();
            avatarTimer.cancel();
            avatarTimer.purge();
            avatarTimerTask = null;
            avatarTimer = null;
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Stops the timer and drops queued ticks, so no view update runs while the dialog is
        // paused.
        stopAvatarAnimation();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }
}
