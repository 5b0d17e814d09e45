/*
 * Summary screen shown after a call ends. enterCallendActivity starts it from the application
 * context with the peer's avatar, nickname and id, the call duration and its display text, and two
 * flags. initData fills in the time, avatar and nickname, and decides whether to show a notice
 * that the call earned nothing. It also wires the back button to finish and the report button to
 * ReportActivity.
 */
package com.ixveza.secretmeet.view.club.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.application.MyApplication;
import com.ixveza.secretmeet.base.activity.BaseActivity;
import com.ixveza.secretmeet.entiy.login.UserInfo;
import com.ixveza.secretmeet.utils.GlideUtils;
import com.ixveza.secretmeet.widget.RoundImageView;

public class CallEndActivity extends BaseActivity {
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.btn_report)
    ImageView btnReport;
    @BindView(R.id.swing_card)
    RoundImageView swingCard;
    @BindView(R.id.tv_nick)
    TextView tvNick;
    @BindView(R.id.tv_calling_duration)
    TextView tvCallingDuration;
    @BindView(R.id.tv_no_money)
    TextView tvNoMoney;

    String userId;


    public static void enterCallendActivity(String avatar, String nickName, long duration, String showTime, String toId, boolean isHangUp, boolean isComingCall) {
        // Starting an activity from the application context instead of an Activity requires
        // FLAG_ACTIVITY_NEW_TASK.
        Intent intent = new Intent(MyApplication.getInstance(), CallEndActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("avatar", avatar);
        intent.putExtra("nickname", nickName);
        intent.putExtra("duration", duration);
        intent.putExtra("showTime", showTime);
        intent.putExtra("userId", toId);
        intent.putExtra("isHangUp", isHangUp);
        intent.putExtra("isComingCall", isComingCall);
        MyApplication.getInstance().startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_call_end;
    }

    @Override
    protected void initView() {


    }

    @Override
    protected void initData() {
        userId = getIntent().getStringExtra("userId");
        String avatar = getIntent().getStringExtra("avatar");
        String nickName = getIntent().getStringExtra("nickname");
        String showTime = getIntent().getStringExtra("showTime");

        // A missing duration defaults to 0, which counts as under 30.
        long duration = getIntent().getLongExtra("duration", 0);
        boolean isHangUp = getIntent().getBooleanExtra("isHangUp", false);
        boolean isComingCall = getIntent().getBooleanExtra("isComingCall", false);
        // The notice shows only when the duration is under 30, the current user's sex is 2, and
        // both isHangUp and isComingCall are true. Example: duration 12, sex 2, both flags true
        // shows it; the same with isComingCall false hides it.
        if (duration < 30) {
            UserInfo userInfo = MyApplication.getInstance().getUserData();
            if (userInfo.getSex() == 2) {
                if (isHangUp && isComingCall) {//主动挂断
                    tvNoMoney.setVisibility(View.VISIBLE);
                    tvNoMoney.setText("通话不满30秒且主动挂断，不能获得收益");
                    tvNoMoney.setBackgroundResource(R.drawable.bg_ff335f_20dp);
                } else {
                    tvNoMoney.setVisibility(View.GONE);
                }
            } else {
                tvNoMoney.setVisibility(View.GONE);
            }
        } else {
            tvNoMoney.setVisibility(View.GONE);
        }

        // showTime is text prepared by the caller; the numeric duration is used only for the 30
        // threshold above.
        tvCallingDuration.setText(String.format("通话时长 %s", showTime));
        GlideUtils.showImage(swingCard, avatar);
        tvNick.setText(nickName);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        btnReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the opposite user type: sex 1 gives 2, any other value gives 1.
                int usertype = MyApplication.getInstance().getUserData().getSex() == 1 ?
                        2 : 1;

                // The peer id is passed as both the first and the fifth argument, with the avatar
                // and nickname captured from the intent.
                ReportActivity.enterReportActivity(userId, usertype, avatar, nickName
                        , userId, 3);
            }
        });
    }

    @Override
    protected void onClick() {

    }
}
