/*
 * Shows the current user's nickname, charm level and progress toward the next level. initView
 * loads the user info and initData renders it.
 */
package com.ixveza.secretmeet.view.my.activity;

import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.application.MyApplication;
import com.ixveza.secretmeet.base.activity.BaseActivity;
import com.ixveza.secretmeet.entiy.login.UserInfo;
import com.ixveza.secretmeet.utils.CommonUtil;
import com.ixveza.secretmeet.utils.TitleBar;

/**
 * 魅力值的视图层
 */
public class CharmLevelActivity extends BaseActivity {
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_charm_level)
    TextView tvCharmLevel;
    @BindView(R.id.tv_next_level_remain)
    TextView tvNextLevelRemain;
    @BindView(R.id.progress_bar_crowd_fund)
    ProgressBar progressBarCrowdFund;
    /**
     * Set in initView and read in initData, so initView must run first and getUserData must return
     * a non-null value.
     */
    private UserInfo userInfo;


    @Override
    protected void initView() {
        new TitleBar(this).setTitle("魅力值");
        userInfo = MyApplication.getInstance().getUserData();
    }

    @Override
    protected void onClick() {

    }

    @Override
    protected void initData() {
        tvNickname.setText(userInfo.getNickname());
        tvCharmLevel.setText(String.format("魅力%d", CommonUtil.getCharmLevel(userInfo.getCharmValue())));


        // Progress is the value within the level, that is the value mod 100. For example
        // 347 gives 47, so the text shows "还需53". Its range is 0 to 99.
        int charmValue = userInfo.getCharmValue();
        // Rebuilds charmValue % 100 from its last two digits, e.g. 1205: ones 5, tens 0, progress
        // 5.
        int ones = charmValue % 10;
        int tens = charmValue % 100 / 10;
        int progress = tens * 10 + ones;

        // With the example 1205 this reads 100 - 5 = 95; a value of 0 progress gives 100.
        String remain = "距离下一级还需" + (100 - progress) + "魅力";
        // The max is set before the progress because ProgressBar clamps progress to its max.
        progressBarCrowdFund.setMax(100);
        progressBarCrowdFund.setProgress(progress);
        tvNextLevelRemain.setText(remain);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_charm_level;
    }
}
