/*
 * Lists tasks with progress and lets the user claim finished ones. initData pushes the title below
 * the status bar, wires the back button and asks the presenter for tasks. onGirlTaskList then
 * builds one row per AwardBean. Each row's button stores its award id and status as view tags, and
 * the shared itemOnClick reads those tags to decide whether to call girlTaskReceive.
 * onGirlTaskReceiveSuccess restyles the tapped button as claimed.
 */
package com.ixveza.secretmeet.view.home.activity;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.base.activity.BaseMvpActivity;
import com.ixveza.secretmeet.entiy.summon.AwardBean;
import com.ixveza.secretmeet.presenter.home.TaskListContract;
import com.ixveza.secretmeet.presenter.home.TaskListPresenter;
import com.ixveza.secretmeet.utils.CommonUtil;

import java.util.List;

/**
 * 任务列表
 */
public class TaskListActivity extends BaseMvpActivity<TaskListPresenter> implements TaskListContract.View {



    @BindView(R.id.rl_btn_back)
    LinearLayout rlBtnBack;
    @BindView(R.id.layout_girl_task)
    LinearLayout layoutGirlTask;

    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_task_list;
    }

    @Override
    protected void initData() {
        CommonUtil.setDarkFullScreen(this);
        // The status bar height becomes the title's top margin, because the full-screen mode set
        // just above lets content draw under the status bar. For example, a 72 px status bar gives
        // the title a 72 px top margin.
        int statusHeightPx = CommonUtil.getStatusHeightPx(this);

        // The cast requires rlTitle to sit directly in a RelativeLayout; any other parent throws
        // ClassCastException here.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rlTitle.getLayoutParams();
        params.setMargins(0, statusHeightPx, 0, 0);
        rlTitle.setLayoutParams(params);

        rlBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TaskListActivity.this.finish();
            }
        });
        mPresenter.getGirlTask();
    }

    @Override
    protected void onClick() {

    }

    @Override
    protected TaskListPresenter getPresenter() {
        return new TaskListPresenter();
    }

    /**
     * One listener serves every row. It reads the award id and status from the tapped view's tags,
     * so rows carry no per-row listener objects.
     */
    private View.OnClickListener itemOnClick = v -> {
        String aid = (String) v.getTag(R.id.task_award_id);
        int status = (int) v.getTag(R.id.task_award_status);
        // Only status 1 (the claimable state) triggers a request. The tag is set to 0 before
        // calling the presenter, so a second tap while the request is pending does nothing.
        if (status == 1) {
            v.setTag(R.id.task_award_status, 0);
            mPresenter.girlTaskReceive(aid, (TextView) v);
        }
    };
    @Override
    public void onGirlTaskList(List<AwardBean> list) {

        // Removing the old rows first keeps a reload from doubling the list.
        layoutGirlTask.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            AwardBean model = list.get(i);

            View view = LayoutInflater.from(this).inflate(R.layout.item_activity_girl_task, layoutGirlTask, false);
            TextView tv_girl_task_name = view.findViewById(R.id.tv_girl_task_name);
            TextView tv_girl_task_diamond = view.findViewById(R.id.tv_girl_task_diamond);
            TextView tv_girl_task_progress_text = view.findViewById(R.id.tv_girl_task_progress_text);
            ProgressBar tv_girl_task_progress = view.findViewById(R.id.tv_girl_task_progress);
            TextView tv_girl_task_button = view.findViewById(R.id.tv_girl_task_button);
            ImageView iv_girl_task_icon = view.findViewById(R.id.iv_girl_task_icon);

            tv_girl_task_name.setText(model.getName());
            // Diamond amounts below one are formatted with trimTrailingZero and others with
            // getIntMoney. Both results get the same "x" prefix.
            if (CommonUtil.isLessThanOne(model.getDiamond())) {
                String money = CommonUtil.trimTrailingZero(model.getDiamond());
                tv_girl_task_diamond.setText(String.format("x%s", money));
            } else {
                tv_girl_task_diamond.setText(String.format("x%s", CommonUtil.getIntMoney(model.getDiamond())));
            }
            // Max is set before progress because ProgressBar clamps progress to the current max.
            // With the default max of 100, a goal of 200 and a count of 150, setting progress
            // first would store 100, not 150.
            tv_girl_task_progress.setMax(model.getGoalCount());
            tv_girl_task_progress.setProgress(model.getNowCount());

            // Template ids "101", "102", "103" and "108" each pick their own icon, and any other
            // id falls back to the gift icon.
            switch (model.getTaskTemplateId()) {
                case "101":
                    iv_girl_task_icon.setImageResource(R.mipmap.tgx_icon_my_quest_chat);
                    break;
                case "102":
                    iv_girl_task_icon.setImageResource(R.mipmap.tgx_icon_my_quest_hi);
                    break;
                case "103":
                    iv_girl_task_icon.setImageResource( R.mipmap.tgx_icon_my_quest_call);
                    break;
                case "108":
                    iv_girl_task_icon.setImageResource( R.mipmap.tgx_icon_my_quest_money);
                    break;
                default:
                    iv_girl_task_icon.setImageResource( R.mipmap.tgx_icon_my_quest_gift);
                    break;
            }

            // Status 0 shows the "now/goal" count on a gray button, e.g. "3/5". Status 1 shows a
            // white "领取" label on the active background. Any other value shows "已领取" in gray.
            if (model.getStatus() == 0) {
                tv_girl_task_button.setText(String.format("%s/%s", model.getNowCount(), model.getGoalCount()));
                tv_girl_task_button.setTextColor(getResources().getColor(R.color.text_262626_fifty_color));
                tv_girl_task_button.setBackgroundResource(R.drawable.tgx_bg_index_task_gray_button);
            } else if (model.getStatus() == 1) {
                tv_girl_task_button.setText("领取");
                tv_girl_task_button.setTextColor(Color.parseColor("#FFFFFF"));
                tv_girl_task_button.setBackgroundResource( R.drawable.tgx_bg_index_task_button);
            } else {
                tv_girl_task_button.setText("已领取");
                tv_girl_task_button.setTextColor(getResources().getColor(R.color.text_262626_fifty_color));
                tv_girl_task_button.setBackgroundResource(R.drawable.tgx_bg_index_task_gray_button);
            }
            // These tags are what itemOnClick reads. Status is stored as a boxed Integer, which
            // the (int) cast in the listener unboxes.
            tv_girl_task_button.setTag(R.id.task_award_id, model.getTaskAwardId());
            tv_girl_task_button.setTag(R.id.task_award_status, model.getStatus());
            tv_girl_task_button.setOnClickListener(itemOnClick);
            layoutGirlTask.addView(view);

        }
    }

    /**
     * Only the look changes here. The status tag was already set to 0 by itemOnClick, so the
     * button stays inert without further changes.
     */
    @Override
    public void onGirlTaskReceiveSuccess(TextView view) {

        view.setText("已领取");
        view.setTextColor(getResources().getColor(R.color.text_262626_fifty_color));
        view.setBackgroundResource(R.drawable.tgx_bg_index_task_gray_button);
    }
}
