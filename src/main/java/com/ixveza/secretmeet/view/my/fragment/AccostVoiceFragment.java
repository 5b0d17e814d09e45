/*
 * Shows a list of accost templates handed in through the fragment arguments, lets the user record,
 * delete, retitle and play them, and lets one item with check status 2 be marked as the default.
 * The default is kept in SPUtil under two keys, an on/off flag and an item id, and both the switch
 * listener and the item click listener read and rewrite them through getDefaultPosition. Edits go
 * to the presenter first, and its callbacks onAddSuccess, onDeleteSuccess and onUpdateSuccess then
 * change the adapter. Playback uses one MediaPlayer shared by all rows, created on the first play
 * and released in onDestroy, with a Handler delaying restarts when switching tracks.
 */
package com.ixveza.secretmeet.view.my.fragment;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.application.MyApplication;
import com.ixveza.secretmeet.base.fragment.BaseMvpFragment;
import com.ixveza.secretmeet.entiy.my.AccostTemplateListBean;
import com.ixveza.secretmeet.presenter.my.AccostTemplateContract;
import com.ixveza.secretmeet.presenter.my.AccostTemplatePresenter;
import com.ixveza.secretmeet.utils.AudioSensorBinder;
import com.ixveza.secretmeet.utils.HttpProxyCacheUtil;
import com.ixveza.secretmeet.utils.SPUtil;
import com.ixveza.secretmeet.view.my.adapter.AccostVoiceTemplateAdapter;
import com.ixveza.secretmeet.view.my.dialog.EditTextInfoDialogFragment;
import com.ixveza.secretmeet.view.my.dialog.UserInfoVoiceDialogFragment;
import com.ixveza.secretmeet.widget.SwitchButton;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AccostVoiceFragment extends BaseMvpFragment<AccostTemplatePresenter> implements AccostTemplateContract.View {

    private static final String ARG_PARAM1 = "params";
    private static final String IS_VOICE_DEFAULT = "isVoiceDefault";
    private static final String VOICE_DEFAULT_ID = "voiceDefaultId";
    /**
     * Template list read back from the arguments in initView and given to the adapter as its first
     * data.
     */
    private List<AccostTemplateListBean> mParam1;
    @BindView(R.id.switch_accost_default)
    SwitchButton switchButton;
    @BindView(R.id.tv_accost_default_content)
    TextView tvAccostDefaultContent;
    @BindView(R.id.recycleView)
    RecyclerView recyclerView;

    AccostVoiceTemplateAdapter adapter;
    @BindView(R.id.tv_accost_add)
    TextView tvAccostAdd;
    /**
     * Created on the first playVoice call and shared by every row; null until then and again after
     * onDestroy.
     */
    private MediaPlayer mediaPlayer;
    private final Handler voiceHandler = new Handler();
    private ImageView playingImageView;
    private LottieAnimationView voiceAnimation;
    private AudioSensorBinder audioSensorBinder;
    /**
     * URL of the last track started, compared in the row click handler to choose between stopping
     * and playing.
     */
    private String voiceUrl;
    private int voiceType;

    public AccostVoiceFragment() {
        // Required empty public constructor
    }

    public static AccostVoiceFragment newInstance(List<AccostTemplateListBean> list) {
        AccostVoiceFragment fragment = new AccostVoiceFragment();
        Bundle args = new Bundle();
        // The cast only succeeds if the caller's list is itself Serializable, as ArrayList is;
        // otherwise it throws ClassCastException.
        args.putSerializable(ARG_PARAM1, (Serializable) list);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_accost_text;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected AccostTemplatePresenter getPresenter() {
        return new AccostTemplatePresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        if (getArguments() != null) {
            mParam1 = (List<AccostTemplateListBean>) getArguments().getSerializable(ARG_PARAM1);
        }
        // This listener reads adapter, which is only assigned further down in initView, so it must
        // not fire before that assignment.
        switchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (isChecked) {
                    // Turning the switch on needs an item with check status 2. getDefaultPosition
                    // may also replace the stored id with such an item, which is why the id is
                    // read again from SPUtil for setDefaultIndex below. For example, if the stored
                    // id is no longer listed and a status-2 item with id "9" sits at index 1, the
                    // index is 1 and "9" is saved.
                    int index = getDefaultPosition(adapter.getData(), SPUtil.getString(VOICE_DEFAULT_ID));
                    // On -1 the method returns before the flag is written, so nothing is saved.
                    if (index == -1) {
                        showToast("请等待至少一个通过的搭讪后再设置");
                        return;
                    }
                    tvAccostDefaultContent.setVisibility(View.VISIBLE);
                    AccostTemplateListBean data = adapter.getItem(index);
                    if (data != null) {
                        updateDefaultView(data);
                    }
                } else {
                    tvAccostDefaultContent.setVisibility(View.GONE);
                }
                // Turning off only clears the flag; the stored id is kept, so switching back on
                // reuses it if it is still listed.
                SPUtil.saveboolean(IS_VOICE_DEFAULT, isChecked);
                adapter.setDefaultIndex(isChecked, SPUtil.getString(VOICE_DEFAULT_ID));
            }
        });

        tvAccostAdd.setText("录制语音");
        tvAccostAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyApplication.getInstance().getUserData();
                UserInfoVoiceDialogFragment userInfoVoiceDialogFragment = new UserInfoVoiceDialogFragment();
                userInfoVoiceDialogFragment.setDialogVoiceConfirmCallBack(new UserInfoVoiceDialogFragment.DialogVoiceConfirmCallBack() {
                    @Override
                    public void onUserVoiceSuccess(String url) {
                        // Type 4 is the only type onAddSuccess keeps when it rebuilds the list.
                        mPresenter.addItem(4, url);
                    }
                });
                userInfoVoiceDialogFragment.show(getChildFragmentManager(), "UserInfoVoiceDialogFragment");
            }
        });


        // Restores the saved default. If the flag is on but no listed item matches the stored id
        // and none has check status 2, both keys are cleared, so the next start begins switched
        // off.
        boolean defaultType = SPUtil.getBoolean(IS_VOICE_DEFAULT);
        adapter = new AccostVoiceTemplateAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        adapter.setEmptyView(R.layout.layout_data, recyclerView);
        recyclerView.setAdapter(adapter);
        adapter.setNewData(mParam1);
        adapter.setDefaultIndex(defaultType, SPUtil.getString(VOICE_DEFAULT_ID));
        if (SPUtil.getBoolean(IS_VOICE_DEFAULT)) {
            int index = getDefaultPosition(adapter.getData(), SPUtil.getString(VOICE_DEFAULT_ID));
            if (index != -1) {
                switchButton.setChecked(true);
                tvAccostDefaultContent.setVisibility(View.VISIBLE);
                AccostTemplateListBean data = adapter.getItem(index);
                if (data != null) {
                    updateDefaultView(data);
                }
            } else {
                SPUtil.saveboolean(IS_VOICE_DEFAULT, false);
                SPUtil.saveString(VOICE_DEFAULT_ID, "");
                tvAccostDefaultContent.setVisibility(View.GONE);
            }
        } else {
            tvAccostDefaultContent.setVisibility(View.GONE);
        }

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                AccostTemplateListBean item = (AccostTemplateListBean) adapter.getItem(position);
                if (item == null) return;
                switch (view.getId()) {
                    case R.id.iv_delete:
                        // onDeleteSuccess receives this position and looks the item up by it, so
                        // the rows must not shift while the request is pending.
                        mPresenter.deleteItem(position, item.getAccostCustomId());
                        break;
                    case R.id.layout_voice:
                        String playUrl = item.getContent();
                        // The Lottie view is found inside the clicked layout, so the animation
                        // belongs to this row.
                        LottieAnimationView iv_voice = view.findViewById(R.id.iv_voice);
                        // Clicking the row that is playing stops it. Every other case, including
                        // the same URL after it has finished, starts playback from the beginning.
                        if (mediaPlayer != null && playUrl.equals(voiceUrl) && mediaPlayer.isPlaying()) {
                            stopPlaying();
                        } else {
                            voiceUrl = playUrl;
                            playVoice(voiceUrl, 1, iv_voice);
                        }
                        break;
                    case R.id.accost_template_iv_edit: {
                        String remark = item.getRemark();
                        // A remark stored as the literal text "null" is shown as empty, the same
                        // rule updateDefaultView applies.
                        EditTextInfoDialogFragment editTextInfoDialogFragment = EditTextInfoDialogFragment.newInstance(remark != null && !remark.equals("null") ? remark : "", "模版标题", 20, "请输入内容");
                        editTextInfoDialogFragment.show(getChildFragmentManager(), "EditTextInfoDialogFragment");
                        editTextInfoDialogFragment.setEditTextChangeCallBack(new EditTextInfoDialogFragment.EditTextChangeCallBack() {
                            @Override
                            public void onTextChange(String text) {
                                // Uses the position and id captured when the row was clicked.
                                mPresenter.updateRemark(position, item.getAccostCustomId(), text);
                            }
                        });
                    }
                    break;
                }
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AccostTemplateListBean item = (AccostTemplateListBean) adapter.getItem(position);
                if (item == null) return;
                // Tapping a row sets the default only while the switch is on, and only for an item
                // with check status 2 that is not already the default.
                if (switchButton.isChecked()) {
                    if (item.getCheckStatus() == 2 && !item.getAccostCustomId().equals(SPUtil.getString(VOICE_DEFAULT_ID))) {
                        SPUtil.saveString(VOICE_DEFAULT_ID, item.getAccostCustomId());
                        updateDefaultView(item);
                        AccostVoiceFragment.this.adapter.setDefaultIndex(true, item.getAccostCustomId());
                    }
                }
            }
        });
    }

    /**
     * Finds the row index of the default item, or -1. With a null or empty id it returns the first
     * item with check status 2 without saving anything. With an id it returns the matching row; if
     * none matches, it falls back to the first status-2 item and saves that item's id as the new
     * default. Example: rows [id "3" status 1, id "9" status 2] with id "5" give 1 and store "9";
     * the same rows with id "3" give 0, even though that item's status is 1.
     */
    public int getDefaultPosition(List<AccostTemplateListBean> data, String id) {
        int position = -1;
        if (id == null || id.length() == 0) {
            for (int i = 0; i < data.size(); i++) {
                AccostTemplateListBean dialogData = data.get(i);
                if (dialogData.getCheckStatus() == 2) {
                    position = i;
                    break;
                }
            }
        } else {
            for (int i = 0; i < data.size(); i++) {
                AccostTemplateListBean dialogData = data.get(i);
                if (dialogData.getAccostCustomId().equals(id)) {
                    position = i;
                    break;
                }
            }
            if (position == -1) {
                for (int i = 0; i < data.size(); i++) {
                    AccostTemplateListBean dialogData = data.get(i);
                    if (dialogData.getCheckStatus() == 2) {
                        position = i;
                        SPUtil.saveString(VOICE_DEFAULT_ID, dialogData.getAccostCustomId());
                        break;
                    }
                }
            }
        }
        return position;
    }

    /**
     * Labels the default with its remark. If the remark is null or the text "null", the label is
     * the fixed prefix followed by the item's id.
     */
    public void updateDefaultView(AccostTemplateListBean data) {
        String remark = data.getRemark();
        if (remark != null && !remark.equals("null")) {
            tvAccostDefaultContent.setText(remark);
        } else {
            tvAccostDefaultContent.setText(String.format("语音%s", data.getAccostCustomId()));
        }
    }

    @Override
    public void onDeleteSuccess(int position, List<AccostTemplateListBean> data) {
        //要删除的是默认的，设置默认的为空
        AccostTemplateListBean item = adapter.getItem(position);
        // The item is looked up before adapter.remove below, because after removal the same
        // position holds the following row.
        if (item != null) {
            if (item.getAccostCustomId().equals(SPUtil.getString(VOICE_DEFAULT_ID))) {
                // Keys are cleared only while the default flag is on. With the switch off, a
                // deleted item's id stays stored, and getDefaultPosition later falls back to
                // another status-2 item.
                if (SPUtil.getBoolean(IS_VOICE_DEFAULT)) {
                    SPUtil.saveboolean(IS_VOICE_DEFAULT, false);
                    SPUtil.saveString(VOICE_DEFAULT_ID, "");
                    switchButton.setChecked(false);
                    tvAccostDefaultContent.setVisibility(View.GONE);
                }
            }
        }
        adapter.remove(position);
    }

    @Override
    public void onList(List<AccostTemplateListBean> data) {

    }


    @Override
    public void onAddSuccess(List<AccostTemplateListBean> data) {
        // Replaces the whole list with the type-4 items from the returned data, so items of any
        // other type are dropped.
        List<AccostTemplateListBean> voiceList = new ArrayList<>();
        for (AccostTemplateListBean datum : data) {
            if (datum.getType() == 4) {
                voiceList.add(datum);
            }
        }
        adapter.setNewData(voiceList);
    }

    @Override
    public void onUpdateSuccess(int position, String remark) {
        AccostTemplateListBean item = adapter.getItem(position);
        if (item == null) return;
        item.setRemark(remark);
        // setData writes the item back and refreshes that row, so the new remark shows.
        adapter.setData(position, item);
    }


    @Override
    public void onPause() {
        super.onPause();
        // Stops the audio and its animation when the fragment leaves the foreground; the player
        // itself is kept for reuse.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            stopPlaying();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any delayed restart pending from playVoice first, so it cannot run against the
        // released player. audioSensorBinder is created together with mediaPlayer, so it is set
        // whenever this branch runs.
        voiceHandler.removeCallbacksAndMessages(null);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            audioSensorBinder.reset();
            mediaPlayer = null;
        }
    }


    /**
     * Starts a track in one of three ways. On first use it builds the player and its
     * AudioSensorBinder. While a track is playing, it stops it, cancels the animation and restarts
     * after 500 ms. When the player is idle or stopped, it resets and starts right away. reset is
     * needed in both reuse paths because MediaPlayer only accepts a new data source in the idle
     * state. type is only recorded in voiceType.
     */
    private void playVoice(String content, int type, LottieAnimationView imageView) {
        // Removing pending callbacks first means rapid clicks leave at most one delayed restart,
        // the latest.
        voiceHandler.removeCallbacksAndMessages(null);
        Uri uri = Uri.parse(HttpProxyCacheUtil.getAudioProxy().getProxyUrl(content));
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();

            audioSensorBinder = new AudioSensorBinder((AppCompatActivity) mActivity, mediaPlayer);
            startVoice(uri, type, imageView);

        } else {
            if (mediaPlayer.isPlaying()) {
                //切换
                mediaPlayer.stop();
                stopVoicePlayAnimation();
                voiceHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mediaPlayer.reset();
                        startVoice(uri, type, imageView);

                    }
                }, 500);
            } else {
                mediaPlayer.reset();
                startVoice(uri, type, imageView);

            }
        }

    }

    /**
     * Sets the audio mode through the sensor binder, then loads the URI and prepares it
     * asynchronously; playback and the row animation start only in onPrepared. Any exception is
     * printed and swallowed, so a bad source leaves the row silent with no animation. On
     * completion only the animation is stopped, and the player stays completed until the next
     * reset.
     */
    public void startVoice(Uri uri, int type, LottieAnimationView imageView) {
        if (audioSensorBinder != null) {
            audioSensorBinder.setVoiceMode();
        }
        try {
            mediaPlayer.setDataSource(mActivity, uri);
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mediaPlayer.start();
                    startVoicePlayAnimation(type, imageView);
                }
            });

            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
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
     * Cancels the animation before stopping; playVoice resets the stopped player before the next
     * track.
     */
    private void stopPlaying() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            stopVoicePlayAnimation();
            mediaPlayer.stop();
        }
    }

    /**
     * Remembers the view so stopVoicePlayAnimation can cancel it later; only the latest view is
     * tracked.
     */
    public void startVoicePlayAnimation(int type, LottieAnimationView imageView) {
        voiceAnimation = imageView;
        imageView.playAnimation();
        voiceType = type;

    }

    public void stopVoicePlayAnimation() {
        if (voiceAnimation != null) {
            if (voiceAnimation.isAnimating()) {
                voiceAnimation.cancelAnimation();
            }
        }

    }


}
