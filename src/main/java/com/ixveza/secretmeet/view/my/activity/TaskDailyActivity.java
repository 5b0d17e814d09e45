/*
 * Shows the task centre: the weekly check-in grid when the user's sex value is 1, otherwise the
 * daily task list with its reward button. Work is split with TaskPresenter: initData asks the
 * presenter for one of the two data sets, and the presenter answers through the TaskContract.View
 * callbacks below. On the check-in path, a week where today is not yet checked in triggers
 * checkIn(), and its success refetches the week. On the task path, the reward button's state comes
 * from both the task data and the app's VersionData flags, and a successful claim hides the
 * button.
 */
package com.ixveza.secretmeet.view.my.activity;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.android.flexbox.FlexboxLayout;
import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.application.MyApplication;
import com.ixveza.secretmeet.base.activity.BaseMvpActivity;
import com.ixveza.secretmeet.entiy.VersionData;
import com.ixveza.secretmeet.entiy.task.SignBean;
import com.ixveza.secretmeet.entiy.task.SignWeekBean;
import com.ixveza.secretmeet.entiy.task.SignWeekResponse;
import com.ixveza.secretmeet.entiy.task.TaskDailyBean;
import com.ixveza.secretmeet.presenter.task.TaskContract;
import com.ixveza.secretmeet.presenter.task.TaskPresenter;
import com.ixveza.secretmeet.utils.CommonUtil;
import com.ixveza.secretmeet.utils.TitleBar;
import com.ixveza.secretmeet.view.club.dialog.CommonSampleDialogFragment;

import java.util.List;

public class TaskDailyActivity extends BaseMvpActivity<TaskPresenter> implements TaskContract.View {

    /**
     * Shown only in onSignWeekData, once week data has arrived.
     */
    @BindView(R.id.layout_day_sign)
    RelativeLayout layoutDaySign;
    @BindView(R.id.tv_sign_day)
    TextView tvSignDay;
    @BindView(R.id.signFlexLayout)
    FlexboxLayout signFlexLayout;

    /**
     * Shown only in setTaskAwardDetail, once task data has arrived.
     */
    @BindView(R.id.layout_day_task)
    RelativeLayout layoutDayTask;
    @BindView(R.id.taskLayout)
    LinearLayout taskLayout;
    /**
     * Reward button; initDayTask sets its look, text and listener, and onReceiveSuccess hides it.
     */
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    @Override
    protected void initData() {
        new TitleBar(this).setTitle("任务中心");
        // Only the value 1 takes the check-in path; any other value, such as 0 or 2, loads the
        // daily tasks instead, so each visit fills only one of the two panels.
        if (MyApplication.getInstance().getUserData().getSex() == 1) {
            mPresenter.getCheckInWeek();
        } else {
            mPresenter.getTaskAwardDetail();
        }
    }

    @Override
    protected void onClick() {

    }

    @Override
    protected TaskPresenter getPresenter() {
        return new TaskPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_task_daily;
    }

    @Override
    public void setTaskAwardDetail(TaskDailyBean data) {
        layoutDayTask.setVisibility(View.VISIBLE);
        initDayTask(taskLayout, data);
    }

    @Override
    public void onReceiveSuccess(SignBean data) {
        // Hiding the button first means the reward cannot be requested again from this screen
        // while the dialog is open.
        tvSubmit.setVisibility(View.GONE);
        CommonSampleDialogFragment.newInstance("恭喜您，领取成功，获得" + CommonUtil.getIntMoney(data.getAwardDiamond()) + "钻石", "确定", R.drawable.ch_bg_dialog_single_confirm).show(getSupportFragmentManager(), "CommonDialogFragment");
    }


    @Override
    public void onSignInSuccess(SignBean data) {
        // The awarded amount goes through CommonUtil.getIntMoney before it is put into the dialog
        // text.
        CommonSampleDialogFragment.newInstance("恭喜您，签到成功，获得" + CommonUtil.getIntMoney(data.getAwardDiamond()) + "钻石", "确定", R.drawable.ch_bg_dialog_single_confirm).show(getSupportFragmentManager(), "CommonDialogFragment");
        //签到成功之后刷新本周签到界面
        mPresenter.getCheckInWeek();
    }

    @Override
    public void onSignWeekData(SignWeekResponse response) {
        layoutDaySign.setVisibility(View.VISIBLE);
        initWeekData(signFlexLayout, response.getWeekCheckinList());
        //如果当天未签到 自动签到
        if (!response.isTodayCheckin()) {
            mPresenter.checkIn();
        }
    }

    /**
     * 本周签到
     */
    private void initWeekData(FlexboxLayout signFlexLayout, List<SignWeekBean> list) {
        // Clearing first lets the refetch after a check-in replace the grid instead of adding a
        // second copy of it.
        signFlexLayout.removeAllViews();
        int signInCount = 0;

        for (int i = 0; i < list.size(); i++) {
            SignWeekBean bean = list.get(i);
            View view = LayoutInflater.from(this).inflate(R.layout.item_sign_in, signFlexLayout, false);
            FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The cast applies to the difference before the integer division, so the width
            // truncates. For example, 1080 − 225 = 855, and 855 / 4 gives 213 px, which fits four
            // cells per row before the flexbox wraps.
            layoutParams.width = (int) (CommonUtil.getScreenWidth(this) - getResources().getDimension(R.dimen.dimen_75)) / 4;
            layoutParams.height = (int) (getResources().getDimension(R.dimen.dimen_45));
            // Each cell gets a left margin of dimen_10 and a bottom margin of dimen_15; these
            // margins are not part of the width calculation above.
            layoutParams.setMargins((int) getResources().getDimension(R.dimen.dimen_10), 0, 0, (int) getResources().getDimension(R.dimen.dimen_15));

            view.setLayoutParams(layoutParams);

            TextView tvAward = view.findViewById(R.id.tv_day_award);
            String score = String.format("+%s", CommonUtil.getIntMoney(bean.getDiamond()));
            tvAward.setText(score);
            FrameLayout layoutDay = view.findViewById(R.id.layout_day);
            TextView tvDay = view.findViewById(R.id.tv_day);

            // Only getIsCheckin() == 1 counts as checked in; any other value draws the unchecked
            // background and the day label.
            if (bean.getIsCheckin() == 1) {
                signInCount++;
                layoutDay.setBackgroundResource(R.drawable.bg_sign_in);
                tvDay.setText("已签到");
            } else {
                layoutDay.setBackgroundResource(R.drawable.bg_un_sign_in);
                String signDay = String.format("%s天", bean.getDay());
                tvDay.setText(signDay);
            }

            signFlexLayout.addView(view);
        }

        // The number shown is the count of entries with getIsCheckin() == 1, wherever they fall in
        // the list.
        tvSignDay.setText(String.format("本周已连续签到%s天", signInCount));
    }


    /**
     * Rebuilds the task rows from data, then sets the reward button from three flags: the
     * VersionData award switch, whether the task is achieved, and whether the award was already
     * claimed.
     */
    private void initDayTask(LinearLayout taskLayout, TaskDailyBean data) {
        taskLayout.removeAllViews();
        for (int i = 0; i < data.getDayTaskList().size(); i++) {
            TaskDailyBean.DayTaskListBean bean = data.getDayTaskList().get(i);
            View view = LayoutInflater.from(this).inflate(R.layout.item_task_daily, taskLayout, false);
            TextView tvTaskName = view.findViewById(R.id.tv_task_name);
            tvTaskName.setText(bean.getName());
            TextView tvProgress = view.findViewById(R.id.tv_task_progress);
            // A task counts as done once nowCount reaches goalCount; for example, 3 of 3 or 4 of 3
            // shows the done text, and 2 of 3 shows "2/3".
            if (bean.getNowCount() >= bean.getGoalCount()) {
                tvProgress.setText("已完成");
            } else {
                tvProgress.setText(String.format("%s/%s", bean.getNowCount(), bean.getGoalCount()));
            }

            taskLayout.addView(view);
        }

        // When no VersionData is loaded, the button stays hidden whatever the task state is.
        VersionData versionData = MyApplication.getInstance().getVersionData();
        if (versionData != null) {
            //0关闭，1开启
            if (versionData.getIsDayTaskAwardOpen() == 1) {
                //是否完成任务     0否   1是
                if (data.getIsAchieveDayTask() == 1) {
                    //是否领取奖励     0否   1是
                    if (data.getIsGetAward() == 0) {
                        tvSubmit.setVisibility(View.VISIBLE);
                        tvSubmit.setBackgroundResource(R.drawable.bg_submit_report);
                        // A new listener is set on each render, which replaces any earlier one; a
                        // click asks the presenter to claim the reward.
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mPresenter.receiveTaskAward();
                            }
                        });
                        tvSubmit.setText("领取奖励");
                        tvSubmit.setTextColor(getResources().getColor(R.color.white));
                    } else {
                        //已经领取过了 隐藏按钮
                        tvSubmit.setVisibility(View.GONE);
                    }

                } else {
                    // When the task is not achieved, the button is shown greyed, with the reward
                    // amount read from VersionData rather than from the task data.
                    tvSubmit.setVisibility(View.VISIBLE);
                    tvSubmit.setTextColor(Color.parseColor("#888888"));
                    tvSubmit.setBackgroundResource(R.drawable.bg_unclick_28);
                    String dayTaskAwardDiamond = versionData.getDayTaskAwardDiamond();
                    tvSubmit.setText(String.format("完成任务可领取%s钻石", CommonUtil.getIntMoney(dayTaskAwardDiamond)));
                }
            } else {
                tvSubmit.setVisibility(View.GONE);
            }
        } else {
            tvSubmit.setVisibility(View.GONE);
        }


    }
}
