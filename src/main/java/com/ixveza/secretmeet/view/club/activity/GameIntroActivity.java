package com.ixveza.secretmeet.view.club.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hyphenate.easecallkit.EaseCallKit;
import com.hyphenate.easecallkit.base.EaseCallType;
import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.application.MyApplication;
import com.ixveza.secretmeet.base.activity.BaseActivity;
import com.ixveza.secretmeet.entiy.club.GameBean;
import com.ixveza.secretmeet.utils.GlideUtils;
import com.ixveza.secretmeet.view.microphone.activity.CallGameActivity;

/**
 * One game before it starts: icon, name and price. Start calls the chat partner with the game
 * (voiceType 3), or looks for a partner to play with (voiceType 4).
 */
public class GameIntroActivity extends BaseActivity {

    private ImageView ivBack;
    private ImageView ivGameIcon;
    private TextView tvGameName;
    private TextView tvPrice;
    private TextView tvConfirm;

    private int voiceType;
    private String gameJson;
    private String easemobId;

    public static void enterGameIntroActivity(Context context, int voiceType, String gameJson, String easemobId) {
        Intent intent = new Intent(context, GameIntroActivity.class);
        intent.putExtra("voiceType", voiceType);
        intent.putExtra("gameJson", gameJson);
        intent.putExtra("easemobId", easemobId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_game_intro;
    }

    @Override
    protected void initView() {
        ivBack = findViewById(R.id.iv_back);
        ivGameIcon = findViewById(R.id.iv_game_icon);
        tvGameName = findViewById(R.id.tv_game_name);
        tvPrice = findViewById(R.id.tv_price);
        tvConfirm = findViewById(R.id.tv_confirm);
    }

    @Override
    protected void initData() {
        voiceType = getIntent().getIntExtra("voiceType", 3);
        gameJson = getIntent().getStringExtra("gameJson");
        easemobId = getIntent().getStringExtra("easemobId");
        GameBean gameBean = new Gson().fromJson(gameJson, GameBean.class);
        GlideUtils.showImage(ivGameIcon, gameBean.getIcon());
        tvGameName.setText(gameBean.getGameName());
        tvPrice.setText(String.format("%s钻石/分钟", gameBean.getDiamond()));
    }

    @Override
    protected void onClick() {
        ivBack.setOnClickListener(v -> finish());
        tvConfirm.setOnClickListener(v -> {
            if (voiceType == 3) {
                EaseCallKit.getInstance().startSingleCall(EaseCallType.SINGLE_VOICE_CALL, easemobId, null, VideoCallActivity.class, 3, gameJson);
            } else {
                CallGameActivity.enterCallGameActivity(this, MyApplication.getInstance().getUserData().getSex(), gameJson);
            }
            finish();
        });
    }
}
