/*
 * Shows one square voice post and the replies made to it. The post comes either as a serialized
 * extra or, when that is absent, from the presenter by id, which hands it back through setDetail.
 * setData then fills the header views and builds a reply list. Taps on the header voice area or on
 * a reply's voice play clips through one shared MediaPlayer, and voiceUrl records the current clip
 * so that a second tap on it stops playback. Replies are sent and deleted through the presenter,
 * and onSendSuccess and onDeleteSuccess update the list; onPause stops sound and onDestroy
 * releases the player and sensor binder.
 */
package com.ixveza.secretmeet.view.square;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.application.MyApplication;
import com.ixveza.secretmeet.base.activity.BaseMvpActivity;
import com.ixveza.secretmeet.entiy.login.UserInfo;
import com.ixveza.secretmeet.entiy.square.SquareVoiceBean;
import com.ixveza.secretmeet.event.SquareRefreshEvent;
import com.ixveza.secretmeet.presenter.square.SquareContract;
import com.ixveza.secretmeet.presenter.square.SquarePresenter;
import com.ixveza.secretmeet.utils.AudioSensorBinder;
import com.ixveza.secretmeet.utils.CommonUtil;
import com.ixveza.secretmeet.utils.GlideUtils;
import com.ixveza.secretmeet.utils.HttpProxyCacheUtil;
import com.ixveza.secretmeet.utils.TimeUtil;
import com.ixveza.secretmeet.utils.TitleBar;
import com.ixveza.secretmeet.view.club.activity.UserDetailActivity;
import com.ixveza.secretmeet.view.microphone.dialog.RechargeNoticeFragment;
import com.ixveza.secretmeet.view.my.activity.BoyAssetActivity;
import com.ixveza.secretmeet.view.my.dialog.CommonDialogFragment;
import com.ixveza.secretmeet.view.my.dialog.UserMoreDialogFragment;
import com.ixveza.secretmeet.widget.CustomLoadMoreView;
import com.ixveza.secretmeet.widget.RoundImageView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.libpag.PAGImageView;

/** @description 广场互动记录页 */
public class SquareReplyActivity extends BaseMvpActivity<SquarePresenter> implements SquareContract.View {

  @BindView(R.id.iv_avatar)
  RoundImageView ivAvtar;

  @BindView(R.id.tv_user_name)
  TextView tvUserName;

  @BindView(R.id.layout_voice)
  FrameLayout layoutVoice;

  @BindView(R.id.iv_voice)
  LottieAnimationView ivVoiceControl;

  @BindView(R.id.iv_sex)
  ImageView ivSex;

  @BindView(R.id.layout_user_charm)
  FrameLayout layoutUserCharm;

  @BindView(R.id.layout_user_vip)
  FrameLayout layoutUserVip;

  @BindView(R.id.tv_time)
  TextView tvTime;

  @BindView(R.id.iv_reply)
  ImageView ivReply;

  @BindView(R.id.iv_bag)
  ImageView ivVipIcon;

  @BindView(R.id.pv_frame)
  PAGImageView pvFrame;

  @BindView(R.id.iv_vip_detail)
  ImageView ivVipDetail;

  @BindView(R.id.tv_duration)
  TextView tvDuration;

  @BindView(R.id.tv_label)
  TextView tvLabel;

  @BindView(R.id.recycleView)
  RecyclerView recyclerView;
  /**
   * Set by startVoicePlayAnimation; every call in this class passes 1.
   */
  private int voiceType;
  private ImageView playingImageView;
  /**
   * Stays null until setData runs, so callbacks that arrive before the post is loaded have to
   * check it.
   */
  SquareVoiceAdapter adapter;
  SquareVoiceBean squareVoiceBean;
  private AudioSensorBinder audioSensorBinder;
  private LottieAnimationView voiceAnimation;
  /**
   * Created on the first play and reused for every later clip until onDestroy releases it.
   */
  private MediaPlayer mediaPlayer;
  /**
   * URL of the clip last started; a tapped clip is compared with it to choose between stopping and
   * playing.
   */
  private String voiceUrl;
  /**
   * Index of this post in the calling list, taken from the "position" extra (0 when absent); it is
   * sent with SquareRefreshEvent in onSendSuccess.
   */
  private int position;

  @Override
  protected void initData() {
    new TitleBar(this).setTitle("互动记录");
    position = getIntent().getIntExtra("position", 0);
    squareVoiceBean = (SquareVoiceBean) getIntent().getSerializableExtra("squareVoiceBean");
    // A passed bean is shown at once; otherwise the post is fetched by the ownerSquareId extra and
    // setData runs later from setDetail.
    if (squareVoiceBean != null) {
      setData();
    } else {
      String squareId = getIntent().getStringExtra("ownerSquareId");
      mPresenter.getSquareDetail(squareId);
    }
  }

  /**
   * Needs squareVoiceBean and its user box to be non-null. It binds the header, wires the header
   * voice tap and builds a new reply adapter from getInteractiveContentList, so each call replaces
   * the previous adapter.
   */
  private void setData() {

    // 用户头像和昵称
    GlideUtils.showImage(ivAvtar, squareVoiceBean.getUserBox().getAvatar());
    ivAvtar.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            UserDetailActivity.enterUserDetailActivity(
                SquareReplyActivity.this, squareVoiceBean.getUserId());
          }
        });
    // The header post shows no reply button on this page; replies are made from list items.
    ivReply.setVisibility(View.GONE);
    // Sex 1 shows the man icon with a rich-level badge, and any other value shows the girl icon
    // with a charm badge; the other badge is hidden in each case.
    if (squareVoiceBean.getUserBox().getSex() == 1) {
      ivSex.setImageResource(R.mipmap.ch_icon_home_man_logo);
      layoutUserCharm.setVisibility(View.GONE);
      layoutUserVip.setBackgroundResource(
          CommonUtil.getRichListResource(layoutUserVip, squareVoiceBean.getUserBox().getRichLevel()));
    } else {
      ivSex.setImageResource(R.mipmap.ch_icon_home_girl_logo);
      layoutUserVip.setVisibility(View.GONE);
      layoutUserCharm.setBackgroundResource(
          CommonUtil.getCharmListResource(layoutUserCharm, squareVoiceBean.getUserBox().getCharmValue()));
    }
    // The literal string "null" counts as absent, so a remark of "null" falls back to the
    // nickname; content and tag name follow the same rule below.
    if (!"null".equals(squareVoiceBean.getUserBox().getRemark())) {
      tvUserName.setText(squareVoiceBean.getUserBox().getRemark());
    } else {
      tvUserName.setText(squareVoiceBean.getUserBox().getNickname());
    }
    if (squareVoiceBean.getUserBox().isSuperVip()) {
      tvUserName.setTextColor(getResources().getColor(R.color.vip_detail_text_color));
    } else {
      tvUserName.setTextColor(getResources().getColor(R.color.summon_title_color));
    }
    CommonUtil.setVipResource(ivVipIcon, squareVoiceBean.getUserBox(), ivAvtar, pvFrame);
    ivVipDetail.setVisibility(
        squareVoiceBean.getUserBox().isSuperVip() ? View.VISIBLE : View.GONE);
    // 语音内容
    if (!"null".equals(squareVoiceBean.getContent())) {
      // The clip length comes from the duration query parameter of the content URL. For example,
      // content ending in ?duration=12 shows 12'', and a URL without that parameter shows 0''.
      String time = Uri.parse(squareVoiceBean.getContent()).getQueryParameter("duration");
      tvDuration.setText(String.format("%s''", time != null ? time : "0"));
      Integer.parseInt(time == null ? "0" : time);
      // The voice tap is wired only when content is present.
      layoutVoice.setOnClickListener(
          new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              String voice = squareVoiceBean.getContent();
              // Tapping the clip that is playing stops it. In every other case (no player yet, a
              // different clip, or nothing playing) the tapped clip starts.
              if (mediaPlayer != null
                  && voice.equals(voiceUrl)
                  && mediaPlayer.isPlaying()) {
                stopPlaying();
              } else {
                voiceUrl = voice;
                playVoice(voiceUrl, 1, ivVoiceControl);
              }
            }
          });
    }

    // 显示标签
    if (!"null".equals(squareVoiceBean.getSquareTagName())) {
      tvLabel.setText(squareVoiceBean.getSquareTagName());
    } else {
      tvLabel.setText("");
    }

    // 发布时间
    if (CommonUtil.isCheckVersion(this)) {
      tvTime.setText("");
    } else {
      tvTime.setText(TimeUtil.changeSquareTimeFormat(squareVoiceBean.getTimestamp()));
    }

    adapter = new SquareVoiceAdapter(2);
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    adapter.setLoadMoreView(new CustomLoadMoreView());
    adapter.setEmptyView(R.layout.layout_data, recyclerView);
    recyclerView.setAdapter(adapter);
    // The empty view appears when the post has no interactive content.
    adapter.setNewData(squareVoiceBean.getInteractiveContentList());
    adapter.setOnItemChildClickListener(
        new BaseQuickAdapter.OnItemChildClickListener() {
          @Override
          public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            // This local shadows the field, so every branch below acts on the tapped reply and not
            // on the header post.
            SquareVoiceBean squareVoiceBean = (SquareVoiceBean) adapter.getItem(position);
            if (squareVoiceBean == null) {
              return;
            }
            switch (view.getId()) {
              case R.id.layout_avatar:
                UserDetailActivity.enterUserDetailActivity(
                    SquareReplyActivity.this, squareVoiceBean.getUserId());
                break;
              case R.id.layout_voice:
                String voice = squareVoiceBean.getContent();
                // The animation view is looked up inside the tapped item so that the matching row
                // animates.
                LottieAnimationView ivVoice = view.findViewById(R.id.iv_voice);
                if (mediaPlayer != null
                    && voice.equals(voiceUrl)
                    && mediaPlayer.isPlaying()) {
                  stopPlaying();
                } else {
                  voiceUrl = voice;
                  playVoice(voiceUrl, 1, ivVoice);
                }
                break;
              case R.id.iv_reply: // 回复
                // If square tags are not loaded yet, the tap only asks the presenter to fetch
                // them, and the user has to tap again to reply.
                if (MyApplication.getInstance().getSquareTagBeans() == null) {
                  mPresenter.getSquareTag();
                  return;
                }
                UserInfo userInfo = MyApplication.getInstance().getAllUserData().getUserInfo();
                // A sex 2 user needs community certification 1 before replying. A sex 1 user with
                // vip 0 gets the recharge notice instead of the reply dialog, and that notice
                // leads to BoyAssetActivity.
                if (userInfo.getSex() == 2 && userInfo.getIsCommunityCertification() != 1) {
                  showToast("资料审核中，通过后解锁全部功能");
                } else {
                  if (userInfo.getSex() == 1 && userInfo.getVip() == 0) {
                    RechargeNoticeFragment hideFragment = new RechargeNoticeFragment();
                    hideFragment.setHideSuccessListener(
                        () -> {
                          Intent resetActivity = new Intent(SquareReplyActivity.this, BoyAssetActivity.class);
                          startActivity(resetActivity);
                        });
                    hideFragment.show(getSupportFragmentManager(), "RechargeNoticeFragment");
                  } else {
                    // The reply targets the tapped reply's square id and passes this row's adapter
                    // position. The recorded voice is posted by squareVoice, and its success
                    // arrives in onSendSuccess.
                    SquareVoiceDialogFragment squareVoiceDialogFragment =
                        SquareVoiceDialogFragment.newInstance(
                            squareVoiceBean.getSquareId(), position, squareVoiceBean.getUserBox().getAvatar(),
                            squareVoiceBean.getUserBox().getNickname());
                    squareVoiceDialogFragment.show(
                        getSupportFragmentManager(), "SquareVoiceDialogFragment");
                    squareVoiceDialogFragment.setDialogVoiceConfirmCallBack(
                        new SquareVoiceDialogFragment.DialogVoiceConfirmCallBack() {
                          @Override
                          public void onVoiceSuccess(
                              String voice, String voiceTime, String channelName, int squareId) {
                            mPresenter.squareVoice(
                                voice,
                                voiceTime,
                                channelName,
                                squareId,
                                squareVoiceBean.getUserBox());
                          }
                        });
                  }
                }
                break;
            }
          }
        });
    adapter.setOnItemLongClickListener(
        new BaseQuickAdapter.OnItemLongClickListener() {
          @Override
          public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
            SquareVoiceBean squareVoiceBean = (SquareVoiceBean) adapter.getItem(position);
            if (squareVoiceBean == null) {
              return false;
            }
            // Only the current user's own replies open the more menu; a tap on any other reply
            // returns false at once.
            if (!MyApplication.getInstance()
                .getUserData()
                .getUserId()
                .equals(squareVoiceBean.getUserId())) {
              return false;
            }
            // The first argument is always true here, because the check above already returned for
            // any other user.
            UserMoreDialogFragment dialogFragment =
                UserMoreDialogFragment.newInstance(
                    MyApplication.getInstance()
                        .getUserData()
                        .getUserId()
                        .equals(squareVoiceBean.getUserId()),
                    "");
            dialogFragment.setUserMoreListener(
                new UserMoreDialogFragment.IUserMoreListener() {
                  @Override
                  public void onFirstClick() {}

                  @Override
                  public void onSecondClick() {
                    CommonDialogFragment commonDialogFragment =
                        CommonDialogFragment.newInstance(
                            "是否删除？", "确定", R.drawable.pink_button_gradient_shape_bg);
                    commonDialogFragment.show(
                        getSupportFragmentManager(), "ClubCommonDialogFragment");
                    commonDialogFragment.setDialogConfirmCallBack(
                        () -> mPresenter.deleteSquare(squareVoiceBean.getSquareId(), position));
                  }
                });
            dialogFragment.show(getSupportFragmentManager(), "UserMoreDialogFragment");
            return false;
          }
        });
  }

  @Override
  protected SquarePresenter getPresenter() {
    return new SquarePresenter();
  }

  @Override
  public void onSendSuccess(SquareVoiceBean squareVoiceBean, int index) {
    if (adapter != null) {
      adapter.addData(squareVoiceBean);
    }
    if (position != -1) {
      // 发送成功发送刷新事件
      EventBus.getDefault().post(new SquareRefreshEvent(squareVoiceBean, position));
    }
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_square_reply;
  }

  @Override
  protected void onClick() {}

  @Override
  public void setList(List<SquareVoiceBean> squareBeans) {}

  @Override
  public void setDetail(SquareVoiceBean squareVoiceBean) {
    this.squareVoiceBean = squareVoiceBean;
    setData();
  }

  @Override
  public void onDeleteSuccess(int pos) {
    // pos is the adapter position that the long-click menu passed to deleteSquare.
    adapter.remove(pos);
  }

  @Override
  public void onPause() {
    // Leaving the screen stops a playing clip and its animation; the player itself is kept for
    // reuse.
    super.onPause();
    if (mediaPlayer != null) {
      if (mediaPlayer.isPlaying()) {
        stopPlaying();
      }
    }
  }

  @Override
  protected void onDestroy() {
    // The sensor binder is reset before the player it was built with is released.
    if (audioSensorBinder != null) {
      audioSensorBinder.reset();
      audioSensorBinder = null;
    }
    if (mediaPlayer != null) {
      mediaPlayer.stop();
      mediaPlayer.release();
      // Clearing the field makes the delayed start in playVoice return without touching the
      // released player.
      mediaPlayer = null;
    }
    if (pvFrame != null) {
      pvFrame.pause();
    }
    super.onDestroy();
  }

  /**
   * Plays fileName through the audio proxy cache URL. The first call creates the player and its
   * sensor binder, and a stopped or finished player is reset and restarted at once.
   */
  private void playVoice(String fileName, final int voiceType, final LottieAnimationView imageView) {
    final Uri uri = Uri.parse(HttpProxyCacheUtil.getAudioProxy().getProxyUrl(fileName));
    if (mediaPlayer == null) {
      mediaPlayer = new MediaPlayer();
      audioSensorBinder = new AudioSensorBinder(this, mediaPlayer);
      startVoice(uri, voiceType, imageView);
    } else if (mediaPlayer.isPlaying()) {
      // After stopping a playing clip, reset and the new start wait 500 ms on a Handler; if
      // onDestroy releases the player first, this runnable does nothing.
      mediaPlayer.stop();
      stopVoicePlayAnimation();
      // 停止后延迟 500 毫秒再重置并播放
      new Handler().postDelayed(
          new Runnable() {
            @Override
            public void run() {
              if (mediaPlayer == null) {
                return;
              }
              mediaPlayer.reset();
              startVoice(uri, voiceType, imageView);
            }
          },
          500);
    } else {
      mediaPlayer.reset();
      startVoice(uri, voiceType, imageView);
    }
  }

  public void startVoice(Uri uri, final int voiceType, final LottieAnimationView imageView) {
    // Voice mode is set on the binder before each clip.
    if (audioSensorBinder != null) {
      audioSensorBinder.setVoiceMode();
    }
    try {
      mediaPlayer.setDataSource(this, uri);
      // Playback and animation start only once asynchronous preparation finishes, and completion
      // cancels the animation. Any exception while setting the source or preparing is printed, and
      // no playback or animation starts.
      mediaPlayer.prepareAsync();
      mediaPlayer.setOnPreparedListener(
          new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
              mediaPlayer.start();
              startVoicePlayAnimation(voiceType, imageView);
            }
          });
      mediaPlayer.setOnCompletionListener(
          new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
              stopVoicePlayAnimation();
            }
          });
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Does nothing unless a clip is playing. The player is stopped but not reset, so the next play
   * goes through the reset branch in playVoice.
   */
  private void stopPlaying() {
    if (mediaPlayer != null) {
      if (mediaPlayer.isPlaying()) {
        stopVoicePlayAnimation();
        mediaPlayer.stop();
      }
    }
  }

  /**
   * Keeps the view so that stopVoicePlayAnimation can cancel it later; only the most recent view
   * is kept.
   */
  public void startVoicePlayAnimation(int voiceType, LottieAnimationView imageView) {
    this.voiceAnimation = imageView;
    imageView.playAnimation();
    this.voiceType = voiceType;
  }

  public void stopVoicePlayAnimation() {
    if (voiceAnimation != null) {
      if (voiceAnimation.isAnimating()) {
        voiceAnimation.cancelAnimation();
      }
    }
  }
}
