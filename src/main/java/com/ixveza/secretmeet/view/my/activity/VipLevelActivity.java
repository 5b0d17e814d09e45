/*
 * Shows the current user's VIP level, nickname and progress toward the next level. For users whose
 * sex code is 1 it also lists unlocked and locked privilege images. initView reads the user record
 * from MyApplication and builds those lists; initData then fills the header and progress bar from
 * the same record, so initView must run first or userInfo is still null. Progress is measured in
 * money paid for sex 1 and in diamonds consumed for every other value.
 */
package com.ixveza.secretmeet.view.my.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
 * VIP等级
 */
public class VipLevelActivity extends BaseActivity {
    /**
     * Bound by VipLevelActivity_ViewBinding, which assigns these fields directly and so needs them
     * non-private.
     */
    @BindView(R.id.tv_vip_level)
    TextView tvVipLevel;
    @BindView(R.id.layout_user_vip)
    FrameLayout layoutUserVip;
    @BindView(R.id.tv_next_level_remain)
    TextView tvNextLevelRemain;
    @BindView(R.id.progress_bar_crowd_fund)
    ProgressBar progressBarCrowdFund;
    @BindView(R.id.ll_vip_level)
    LinearLayout llVipLevel;
    @BindView(R.id.ll_friend_limit)
    LinearLayout llFriendLimit;
    @BindView(R.id.ll_un_lock_privilege)
    LinearLayout llUnLockPrivilege;
    @BindView(R.id.ll_lock_privilege)
    LinearLayout llLockedPrivilege;
    @BindView(R.id.tv_nick_name)
    TextView tvNickName;
    @BindView(R.id.layout_man_power)
    LinearLayout layoutManPower;

    /**
     * Assigned only in initView and read again in initData.
     */
    private UserInfo userInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip_level;
    }

    @Override
    protected void initView() {
        TitleBar mTitle = new TitleBar(this);
        mTitle.setTitle("VIP等级以特权");

        userInfo = MyApplication.getInstance().getUserData();
        // Only sex 1 sees the privilege section; other values hide it and skip building the lists.
        if (userInfo.getSex() == 1){
            layoutManPower.setVisibility(View.VISIBLE);
            initVipPrivilegeList();
        }else {
            layoutManPower.setVisibility(View.GONE);
        }
    }

    private void initVipPrivilegeList() {
        // The four branches below cover every int, so these empty arrays only satisfy Java's
        // definite-assignment rule.
        int[] lockResources = new int[0],imageResourceIds = new int[0];
        // Splits the three privilege images at thresholds 6, 20 and 25. For example, VIP 10 falls
        // in the second branch, so VIP6 is unlocked and VIP20 and VIP25 are locked; VIP 0 or a
        // negative value shows all three locked.
        if (userInfo.getVip() < 6){
            lockResources = new int[]{R.mipmap.club_bg_my_grade_vip6,R.mipmap.club_bg_my_grade_vip20,R.mipmap.club_bg_my_grade_vip25};
            imageResourceIds = new int[]{};
        }else if (userInfo.getVip() > 5 && userInfo.getVip() < 20){
            lockResources = new int[]{R.mipmap.club_bg_my_grade_vip20,R.mipmap.club_bg_my_grade_vip25};
            imageResourceIds = new int[]{R.mipmap.club_bg_my_grade_vip6};
        }else if (userInfo.getVip() > 19 && userInfo.getVip() < 25){
            lockResources = new int[]{R.mipmap.club_bg_my_grade_vip25};
            imageResourceIds = new int[]{R.mipmap.club_bg_my_grade_vip6,R.mipmap.club_bg_my_grade_vip20};
        }else if (userInfo.getVip() > 24){
            lockResources = new int[]{};
            imageResourceIds = new int[]{R.mipmap.club_bg_my_grade_vip6,R.mipmap.club_bg_my_grade_vip20,R.mipmap.club_bg_my_grade_vip25};
        }
        //初始化未解锁特权列表
        LayoutInflater inflater = LayoutInflater.from(this);
        for (int lockResource : lockResources) {
            // Inflated with attachToRoot false so the item gets the container's layout params,
            // then added by hand; locked items keep their lock icon.
            View itemView = inflater.inflate(R.layout.item_vip_lelve_info_list, llLockedPrivilege, false);
            ImageView imageView = itemView.findViewById(R.id.iv_vip_info);
            imageView.setImageResource(lockResource);
            llLockedPrivilege.addView(itemView);
        }
        //初始化已解锁特权列表
        for (int imageResourceId : imageResourceIds) {
            View itemView = inflater.inflate(R.layout.item_vip_lelve_info_list, llUnLockPrivilege, false);
            ImageView imageView = itemView.findViewById(R.id.iv_vip_info);
            // Unlocked items hide the item's lock icon.
            itemView.findViewById(R.id.iv_lock).setVisibility(View.GONE);
            imageView.setImageResource(imageResourceId);
            llUnLockPrivilege.addView(itemView);
        }

        // When CommonUtil.isHideParty() is true the locked list is hidden, though its items are
        // still built.
        if (CommonUtil.isHideParty()){
            llLockedPrivilege.setVisibility(View.GONE);
        }
    }

    private void initVipLevelFriendLimit(){
        String[] vipLevels = getResources().getStringArray(R.array.vip_levels);
        String[] friendLimitList = getResources().getStringArray(R.array.friend_limit_list);
        LayoutInflater inflater = LayoutInflater.from(this);
        //初始化vip等级以及好友限制
        for (int i = 0; i < vipLevels.length; i++) {
            String vipLevel = vipLevels[i];
            TextView levelView = (TextView) inflater.inflate(R.layout.item_vip_level, llVipLevel, false);
            levelView.setText(vipLevel);
            llVipLevel.addView(levelView);

            String friendLimit = friendLimitList[i];
            TextView friendLimitView = (TextView) inflater.inflate(R.layout.item_friend_limit, llFriendLimit, false);
            friendLimitView.setText(friendLimit);
            llFriendLimit.addView(friendLimitView);
        }
    }

    @Override
    protected void initData() {
        tvNickName.setText(userInfo.getNickname());
        tvVipLevel.setText(String.format("VIP%d", userInfo.getVip()));

        int maxMoney,curMoney;
        String needStr;

        // For example, a next-level target of 500 and a paid total of "120.5" give needMoney 379,
        // since the cast truncates; a non-numeric total makes parseFloat throw.
        if (userInfo.getSex() == 1) {
            float curParty = Float.parseFloat(userInfo.getTotalPayMoney());
            int needMoney = (int)(userInfo.getNextVipNeedMoney() - curParty);
            // VIP 0 uses the same bar maximum as VIP 1, the amount for level 2.
            maxMoney = userInfo.getVip() == 0 ? CommonUtil.MoneyOfVip(1 +1): CommonUtil.MoneyOfVip(userInfo.getVip() +1);
            needStr = "距离下一级还需充值 ¥ "+needMoney;
            // The filled part is the maximum less what is still needed; ProgressBar clamps it into
            // 0..max if the two figures disagree.
            curMoney = maxMoney - needMoney;
        }else {
            int curDiamond = 0;
            int allDiamond = 0;

            // VIP 0 is treated as level 1 for the bar maximum, and its diamond target is the fixed
            // 12000 instead of the record's next-level value.
            int curVip = userInfo.getVip() == 0? 1:userInfo.getVip();
            if (userInfo.getVip() == 0){
                curDiamond = Integer.parseInt(userInfo.getTotalConsumeDiamond());
                allDiamond = 12000;
            }else {
                curDiamond = Integer.parseInt(userInfo.getTotalConsumeDiamond());
                allDiamond = userInfo.getNextVipNeedDiamond();
            }
            // For example, a target of 12000 with 3000 consumed gives needMoney 9000, shown as the
            // remaining diamond count.
            int needMoney = allDiamond - curDiamond;
            needStr = "距离下一级还需消费"+needMoney+"钻石";
            // The diamond bar's maximum is twelve times the money amount for the next level.
            maxMoney = CommonUtil.MoneyOfVip(curVip+1) * 12;
            curMoney = maxMoney - needMoney;
        }
        progressBarCrowdFund.setMax(maxMoney);
        progressBarCrowdFund.setProgress(curMoney);
        tvNextLevelRemain.setText(needStr);
    }

    @Override
    protected void onClick() {

    }
}
