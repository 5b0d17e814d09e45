/*
 * Shows one paid photo or video attached to a chat message. initData reads the EMMessage and
 * EaseRedpacketPhoto passed by enterRedpacketPhotoActivity; for a sent message it goes straight to
 * show with the live URL, while for a received one it shows the mosaic and asks the presenter for
 * details. onRedpacketPhoto then either shows the live URL or shows the unlock button with its
 * price, and a tap on that button asks the presenter to unlock the same photo id. show chooses the
 * video player or the image view from the stored duration.
 */
package com.ixveza.secretmeet.view.club.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.base.activity.BaseMvpActivity;
import com.ixveza.secretmeet.easemob.domain.EaseRedpacketPhoto;
import com.ixveza.secretmeet.entiy.club.RedpacketPhotoData;
import com.ixveza.secretmeet.presenter.club.RedpacketPhotoContract;
import com.ixveza.secretmeet.presenter.club.RedpacketPhotoPresenter;
import com.ixveza.secretmeet.utils.GlideUtils;
import com.ixveza.secretmeet.utils.TitleBar;
import com.ixveza.secretmeet.view.main.activity.VideoActivity;

/**
 * A paid live photo or video sent in chat. The sender sees it at once; the receiver sees the
 * mosaic until it is unlocked for its diamonds (status 1 = unlocked).
 */
public class RedpacketPhotoActivity extends BaseMvpActivity<RedpacketPhotoPresenter> implements RedpacketPhotoContract.View {

    private ImageView ivPhoto;
    private TextView tvUnlock;

    /**
     * Set in initData and read later by the unlock click and by show, which takes the duration
     * from it rather than from the presenter's data.
     */
    private EaseRedpacketPhoto redpacketPhoto;

    public static void enterRedpacketPhotoActivity(Activity activity, EMMessage message, EaseRedpacketPhoto redpacketPhoto) {
        Intent intent = new Intent(activity, RedpacketPhotoActivity.class);
        intent.putExtra("message", message);
        intent.putExtra("redpacketPhoto", redpacketPhoto);
        activity.startActivity(intent);
    }

    @Override
    protected RedpacketPhotoPresenter getPresenter() {
        return new RedpacketPhotoPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_redpacket_photo;
    }

    @Override
    protected void initView() {
        super.initView();
        ivPhoto = findViewById(R.id.iv_photo);
        tvUnlock = findViewById(R.id.tv_unlock);
    }

    @Override
    protected void initData() {
        new TitleBar(this).setTitle("Live·瞬间");
        EMMessage message = getIntent().getParcelableExtra("message");
        redpacketPhoto = (EaseRedpacketPhoto) getIntent().getSerializableExtra("redpacketPhoto");
        // A sent message needs no request, so the sender's view skips the presenter.
        if (message.direct() == EMMessage.Direct.SEND) {
            show(redpacketPhoto.getLiveUrl());
        } else {
            GlideUtils.showBigImage(ivPhoto, redpacketPhoto.getMosaicUrl());
            // The mosaic stays visible until onRedpacketPhoto shows the live URL.
            mPresenter.getRedpacketPhotoDetail(redpacketPhoto.getLivePhotoId());
        }
    }

    @Override
    protected void onClick() {
        tvUnlock.setOnClickListener(v -> mPresenter.unlockRedpacketPhoto(redpacketPhoto.getLivePhotoId()));
    }

    @Override
    public void onRedpacketPhoto(RedpacketPhotoData data) {
        if (data.getStatus() == 1) {
            show(data.getLiveUrl());
        } else {
            // Example: a diamond value of 20 is formatted as "20" followed by the label text.
            tvUnlock.setText(String.format("%s钻石解锁", data.getDiamond()));
            tvUnlock.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFail(String msg) {
        // Presenter errors only show a toast; the mosaic and any unlock button stay as they are.
        showToast(msg);
    }

    /**
     * A video (it has a duration) opens in the player; a photo is shown here.
     */
    private void show(String url) {
        // Hidden first so the unlock button does not stay over content that is now shown.
        tvUnlock.setVisibility(View.GONE);
        // The duration is a string: null or "0" means a photo, while for example "15" opens the
        // player.
        if (redpacketPhoto.getDuration() != null && !"0".equals(redpacketPhoto.getDuration())) {
            VideoActivity.enterVideoActivity(this, url, 1);
            // This screen closes, so going back from the player returns to the screen that opened
            // it.
            finish();
        } else {
            GlideUtils.showBigImage(ivPhoto, url);
        }
    }
}
