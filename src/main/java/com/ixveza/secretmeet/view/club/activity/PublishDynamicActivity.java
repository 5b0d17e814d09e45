/*
 * Builds and publishes a club post made of required text, an optional topic, a chosen type, and
 * either up to nine images, a single video, or one voice clip. Picked media go from the image
 * picker through onActivityResult and handleChooseMedias, where images are compressed, and then to
 * the presenter's uploadFiles; uploaded items come back through addMediaItemView and are drawn by
 * addImageViewItem. The fields containsVideo, contentType, canPhoto and canVoice are shared by the
 * click handlers, the media callbacks and refreshAddImageVisible, which keep photo and voice input
 * mutually exclusive. Publishing is blocked while isSend is set, and the presenter's success or
 * failure callback clears it.
 */
package com.ixveza.secretmeet.view.club.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.flexbox.FlexboxLayout;
import com.lcw.library.imagepicker.ImagePicker;
import com.lcw.library.imagepicker.data.MediaFile;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.application.MyApplication;
import com.ixveza.secretmeet.base.activity.BaseMvpActivity;
import com.ixveza.secretmeet.entiy.community.TopicData;
import com.ixveza.secretmeet.entiy.dynamic.DynamicMediaData;
import com.ixveza.secretmeet.event.DiamondEvent;
import com.ixveza.secretmeet.event.DynamicEvent;
import com.ixveza.secretmeet.event.HomeDynamicEvent;
import com.ixveza.secretmeet.presenter.club.PublishDynamicContract;
import com.ixveza.secretmeet.presenter.club.PublishDynamicPresenter;
import com.ixveza.secretmeet.utils.AudioSensorBinder;
import com.ixveza.secretmeet.utils.CommonUtil;
import com.ixveza.secretmeet.utils.DialogUtil;
import com.ixveza.secretmeet.utils.GlideLoader;
import com.ixveza.secretmeet.utils.GlideUtils;
import com.ixveza.secretmeet.utils.HttpProxyCacheUtil;
import com.ixveza.secretmeet.utils.PermissionUtils;
import com.ixveza.secretmeet.utils.TitleBar;
import com.ixveza.secretmeet.view.club.dialog.DynamicVoiceDialogFragment;
import com.ixveza.secretmeet.view.fun.dialog.HoldPartyBalanceNotEnoughDialogFragment;
import com.ixveza.secretmeet.view.my.activity.BoyAssetActivity;
import com.ixveza.secretmeet.view.my.dialog.CommonDialogFragment;
import com.ixveza.secretmeet.widget.SwitchButton;

import id.zelory.compressor.Compressor;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @name PublishDynamicActivity
 * @describe 发布俱乐部动态
 */
public class PublishDynamicActivity extends BaseMvpActivity<PublishDynamicPresenter> implements PublishDynamicContract.View, View.OnClickListener, DynamicVoiceDialogFragment.DialogVoiceConfirmCallBack {


    @BindView(R.id.tv_free_desc)
    TextView tvFreeDesc;
    @BindView(R.id.check_show_city_code)
    SwitchButton checkShowCityCode;
    @BindView(R.id.et_dynamic_content)
    EditText etDynamicContent;
    @BindView(R.id.tv_dynamic_count)
    TextView tvDynamicCount;
    /**
     * Holds one inflated item_dynamic_pic view per selected image or video; its child count drives
     * the nine-item limit and the photo and voice icon states.
     */
    @BindView(R.id.layout_dynamic_pic_container)
    ViewGroup layoutDynamicPicContainer;
    @BindView(R.id.icon_photo)
    ImageView iconPhoto;
    @BindView(R.id.icon_voice)
    ImageView iconVoice;

    /**
     * Together with layoutSecondDiamond and layoutThirdDiamond this forms a three-way choice; the
     * matching onClick cases set type to 1, 2 or 3 and mark only the tapped view as selected.
     */
    @BindView(R.id.layout_first_diamond)
    TextView layoutFirstDiamond;
    @BindView(R.id.layout_second_diamond)
    FrameLayout layoutSecondDiamond;
    @BindView(R.id.layout_third_diamond)
    FrameLayout layoutThirdDiamond;
    @BindView(R.id.layout_summon)
    FrameLayout layoutSummon;
    @BindView(R.id.tv_location_info)
    TextView tvLocationInfo;
    @BindView(R.id.tv_summon)
    TextView tvSummon;

    @BindView(R.id.tv_summon_free)
    TextView tvSummonFree;
    @BindView(R.id.layout_diamond)
    LinearLayout layoutDiamond;
    @BindView(R.id.iv_voice)
    LottieAnimationView ivVoice;
    @BindView(R.id.tv_duration)
    TextView tvDuration;
    @BindView(R.id.iv_voice_control)
    ImageView ivVoiceControl;
    @BindView(R.id.layout_voice)
    LinearLayout layoutVoice;
    @BindView(R.id.iv_close_voice)
    ImageView ivCloseVoice;
    @BindView(R.id.flex_layout_topic)
    FlexboxLayout flexLayoutTopic;
    @BindView(R.id.scrollerView)
    ScrollView scrollerView;
    /**
     * Filled in by the presenter through setCityName and shown only while the city switch is on.
     */
    private String cityName;
    private MediaPlayer mediaPlayer;
    /**
     * Runs the delayed player restart posted by playVoice; onDestroy clears it so the restart
     * cannot run after the player is released.
     */
    private final Handler voiceHandler = new Handler();
    private int reportPicItemSize = 100;
    /**
     * True once a video item has been added; it disables adding photos and makes publishing send
     * contentType "3".
     */
    private boolean containsVideo = false;
    /**
     * Result code of the preview screen, whose result carries the "remainFiles" list left after
     * editing.
     */
    public static int REQUEST_PREVIEW_IMAGES = 101;
    //选择图片的请求CODE
    private static int REQUEST_SELECT_IMAGES_CODE = 100;
    public static int REQUEST_CODE_PUBLISH_DYNAMIC = 103;
    /**
     * Upper bound on items in layoutDynamicPicContainer; the picker is asked for at most
     * MAX_PIC_SIZE minus the current count.
     */
    private static final int MAX_PIC_SIZE = 9;
    /**
     * Value set by the diamond options (1, 2 or 3) and passed to publishDynamic; it starts at 2
     * although no option view is selected at startup.
     */
    private int type = 2;
    /**
     * Sent as the content type: "1" by default and after the voice clip is closed, "2" after a
     * voice clip succeeds, "3" when a video is present at publish time.
     */
    private String contentType = "1";
    /**
     * Gates for the photo and voice buttons, set together with their icons by
     * refreshAddImageVisible, onVoiceSuccess and the close-voice case.
     */
    private boolean canPhoto = true;
    private boolean canVoice = true;
    private String voiceUrl;
    /**
     * Topic id sent with the post; it is preset from the launching intent and replaced when the
     * user taps a topic chip.
     */
    private String selectedTopicId;
    private String selectedTopicSummonType;
    /**
     * Click handler shared by all topic chips: it reads the id and summon type stored as view tags
     * by initItems, and leaves the previous value in place when a tag is null.
     */
    private View.OnClickListener itemOnClick = (View v) -> {
        Object tagShowId = v.getTag(R.id.topic_tag_1);
        if (tagShowId != null) {
            selectedTopicId = (String) tagShowId;
        }
        Object tagShowSummonType = v.getTag(R.id.topic_tag_2);
        if (tagShowSummonType != null) {
            selectedTopicSummonType = (String) tagShowSummonType;
        }
        // Only the tapped chip stays selected, so the chip row acts like a single-choice group.
        for (int i = 0; i < flexLayoutTopic.getChildCount(); i++) {
            View child = flexLayoutTopic.getChildAt(i);
            child.setSelected(child == v);
        }
    };

    /**
     * The topic travels as the "topicData" extra and is read back with getSerializableExtra in
     * initData; starting from the Fragment sends the result to that fragment's onActivityResult.
     */
    public static void enterPublishDynamicActivity(Fragment context, TopicData data, int requestCode) {
        Intent intent = new Intent(context.getActivity(), PublishDynamicActivity.class);
        intent.putExtra("topicData", data);
        context.startActivityForResult(intent, requestCode);
    }

    public static void enterPublishDynamicActivity(Activity context, TopicData data, int requestCode) {
        Intent intent = new Intent(context, PublishDynamicActivity.class);
        intent.putExtra("topicData", data);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish_dynamic;
    }

    /**
     * Also called from the media paths, which clear the flag before rebuilding the list and set it
     * again for each video item they add.
     */
    public void setContainsVideo(boolean containsVideo) {
        this.containsVideo = containsVideo;
    }

    @Override
    protected PublishDynamicPresenter getPresenter() {
        return new PublishDynamicPresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        // The label shows cityName as it is when the switch changes; if the presenter has not
        // called setCityName yet, the label is set to null.
        checkShowCityCode.setOnCheckedChangeListener((buttonView, isChecked) -> tvLocationInfo.setText(isChecked ? cityName : "地理位置隐藏"));
        checkShowCityCode.setChecked(true);
        ivCloseVoice.setVisibility(View.VISIBLE);
        // Touching the scroll area hides the keyboard; returning the hide result means a touch
        // that actually closes the keyboard is consumed and does not scroll.
        scrollerView.setOnTouchListener((View v, MotionEvent event) -> {
            if (getCurrentFocus() != null) {
                InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                return manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            }
            return false;
        });
    }

    @Override
    protected void onClick() {
    }

    @Override
    protected void initData() {
        // A topic handed in by the caller is kept so initItems can add a selected chip for it when
        // the server topic list does not include it.
        if (getIntent().getSerializableExtra("topicData") != null) {
            selectedTopicData = (TopicData) getIntent().getSerializableExtra("topicData");
            selectedTopicId = selectedTopicData.getTopicId();
        }

        TitleBar titleBar = new TitleBar(this);
        titleBar.setTitle("发布瞬间");
        titleBar.getRight().setText("发布");
        titleBar.getRight().setTextColor(getResources().getColor(R.color.white));
        titleBar.getRight().setBackgroundResource(R.drawable.ch_dynamic_send_bg);
        mPresenter.init();
        titleBar.getRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same publish path as the layout_summon case in onClick: text is required, isSend
                // blocks a second request until the presenter answers, and contentType is
                // normalized just before sending.
                if (isSend) return;
                String userContent = etDynamicContent.getText().toString();
                if (TextUtils.isEmpty(userContent)) {
                    showToast("必须要输入文字信息哦～");
                    return;
                }
                // A video forces "3"; a leftover "3" with no video falls back to "1"; a voice post
                // stays "2". For example, adding then deleting a video and publishing text only
                // sends "1".
                if (containsVideo) {
                    contentType = "3";
                } else if ("3".equals(contentType)) {
                    contentType = "1";
                }

                isSend = true;
                mPresenter.publishDynamic(true, "0", userContent, type, selectedTopicId, contentType);
            }
        });

        etDynamicContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the current length over 200, for example "37/200"; this
                // watcher only displays the count and does not cut the text.
                int textCount = etDynamicContent.getText().toString().length();
                tvDynamicCount.setText(String.format("%s/%s", textCount, 200));
            }
        });
    }

    @Override
    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    /**
     * Handles the bound views and the media item views, which register this activity as their
     * click listener in addImageViewItem.
     */
    @OnClick({R.id.item_container, R.id.icon_photo, R.id.layout_first_diamond, R.id.layout_second_diamond, R.id.layout_third_diamond, R.id.layout_summon, R.id.iv_voice_control, R.id.icon_voice, R.id.iv_close_voice, R.id.layout_voice})
    @Override
    public void onClick(View v) {
        int starPosition = 0;
        switch (v.getId()) {
            case R.id.layout_summon:
                if (isSend) return;
                String userContent = etDynamicContent.getText().toString();
                if (TextUtils.isEmpty(userContent)) {
                    showToast("必须要输入文字信息哦～");
                    return;
                }

                if (containsVideo) {
                    contentType = "3";
                } else if ("3".equals(contentType)) {
                    contentType = "1";
                }

                isSend = true;
                mPresenter.publishDynamic(true, "0", userContent, type, selectedTopicId, contentType);
                break;
            // Each diamond option sets type and marks only its own view as selected;
            // onPublishDynamicSuccess later reads type to decide which DiamondEvent to post.
            case R.id.layout_first_diamond:
                type = 1;
                layoutFirstDiamond.setSelected(true);
                layoutSecondDiamond.setSelected(false);
                layoutThirdDiamond.setSelected(false);
                break;
            case R.id.layout_second_diamond:
                type = 2;
                layoutFirstDiamond.setSelected(false);
                layoutSecondDiamond.setSelected(true);
                layoutThirdDiamond.setSelected(false);
                break;
            case R.id.layout_third_diamond:
                type = 3;
                layoutFirstDiamond.setSelected(false);
                layoutSecondDiamond.setSelected(false);
                layoutThirdDiamond.setSelected(true);
                break;
            // Tapping the voice bar toggles playback: it stops a playing clip, otherwise plays
            // voiceUrl from the start.
            case R.id.layout_voice:
                //语音播放
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    stopPlaying();
                } else {
                    playVoice(voiceUrl);

                }
                break;


            // Returns to text-and-picture mode: playback stops, the voice bar hides, the picture
            // container shows again, and both input buttons are enabled.
            case R.id.iv_close_voice:
                contentType = "1";
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    stopPlaying();
                }
                layoutVoice.setVisibility(View.GONE);
                layoutDynamicPicContainer.setVisibility(View.VISIBLE);
                iconPhoto.setImageResource(R.mipmap.ch_icon_world_picture);
                canPhoto = true;
                iconVoice.setImageResource(R.mipmap.ch_icon_world_vioce);
                canVoice = true;
                containsVideo = false;

                break;


            case R.id.icon_photo:
                // Disabled while a video, nine items or a voice clip is present; the current item
                // count limits how many more the picker allows.
                if (!canPhoto) return;
                routeToSelectImage(layoutDynamicPicContainer.getChildCount());
                break;
            case R.id.item_container:
                // The tapped item's index in the container becomes the preview start position, for
                // example 2 for the third thumbnail.
                starPosition = layoutDynamicPicContainer.indexOfChild(v);
                mPresenter.gotoPreviewList(this, starPosition);

                break;
            case R.id.icon_voice:
                // Voice recording is offered only while the picture container is empty; the dialog
                // reports back through onVoiceSuccess.
                if (!canVoice) return;
                MyApplication.getInstance().getAllUserData().getUserInfo();
                DynamicVoiceDialogFragment fragmentPurchaseVip = new DynamicVoiceDialogFragment();
                fragmentPurchaseVip.setDialogVoiceConfirmCallBack(this);
                fragmentPurchaseVip.show(getSupportFragmentManager(), "DynamicVoiceDialogFragment");
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picker result starts the progress indicator before compression and upload begin; a
        // result that is not RESULT_OK is ignored.
        if (requestCode == REQUEST_SELECT_IMAGES_CODE && resultCode == RESULT_OK) {
            showProgress("");
            handleChooseMedias(data);
        } else if (REQUEST_PREVIEW_IMAGES == requestCode && resultCode == RESULT_OK) {
            List<DynamicMediaData> remainFiles = data.getParcelableArrayListExtra("remainFiles");
            updateSelectedMediaList(remainFiles);
        }
    }

    /**
     * Rebuilds every thumbnail from remainFiles and hands the same list to the presenter; a null
     * list leaves the container empty and passes null on.
     */
    private void updateSelectedMediaList(List<DynamicMediaData> remainFiles) {
        clearMediaItemExcludedPicAdd();
        // The flag is cleared first because addImageViewItem sets it again only for items that are
        // actually videos.
        setContainsVideo(false);
        if (remainFiles != null) {
            ViewGroup viewGroup = layoutDynamicPicContainer;
            for (int i = 0; i < remainFiles.size(); i++) {
                addImageViewItem(remainFiles.get(i), viewGroup);
            }
        }
        mPresenter.updateFiles(remainFiles);
        refreshAddImageVisible();
    }

    /**
     * Removes every child of the picture container; the children are copied out first, because
     * removing inside an index loop would shift the indexes and skip views.
     */
    private void clearMediaItemExcludedPicAdd() {
        List<View> picViews = new ArrayList<>();
        for (int i = 0; i < layoutDynamicPicContainer.getChildCount(); i++) {
            picViews.add(layoutDynamicPicContainer.getChildAt(i));
        }
        for (View view : picViews) {
            layoutDynamicPicContainer.removeView(view);
        }
    }

    /**
     * Images are compressed asynchronously and uploaded as a batch, while a video item is built at
     * once from the picker data, including its duration, and uploaded straight away.
     */
    private void handleChooseMedias(@Nullable Intent intent) {
        List<MediaFile> selectMedias = intent.getParcelableArrayListExtra("selectMedias");
        setContainsVideo(false);
        if (selectMedias != null) {
            List<DynamicMediaData> dynamicMediaDataList = new ArrayList<>();
            for (int i = 0; i < selectMedias.size(); i++) {
                // Each image gets its own compression subscription, and all of them share
                // dynamicMediaDataList.
                if (!(selectMedias.get(i).isVideo())) {
                    initCompressorRxJava(dynamicMediaDataList, selectMedias, i);
                } else {
                    MediaFile mediaFile = selectMedias.get(i);
                    DynamicMediaData dynamicMediaData = new DynamicMediaData();
                    dynamicMediaData.setPath(selectMedias.get(i).getPath());
                    dynamicMediaData.setVideo(mediaFile.isVideo());
                    dynamicMediaData.setWidth(mediaFile.getWidth());
                    dynamicMediaData.setHeight(mediaFile.getHeight());
                    dynamicMediaData.setLive(false);
                    dynamicMediaData.setDuration(mediaFile.getDuration());
                    dynamicMediaDataList.add(dynamicMediaData);
                    mPresenter.uploadFiles(PublishDynamicActivity.this, dynamicMediaDataList);
                }
            }
        }
    }

    //照片压缩
    private void initCompressorRxJava(List<DynamicMediaData> dynamicMediaDataList, List<MediaFile> selectMedias, int i) {
        new Compressor(this)
                .compressToFileAsFlowable(new File(selectMedias.get(i).getPath()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<File>() {
                    @Override
                    public void accept(File file) {
                        MediaFile mediaFile = selectMedias.get(i);
                        DynamicMediaData dynamicMediaData = new DynamicMediaData();
                        dynamicMediaData.setPath(file.getPath());
                        dynamicMediaData.setVideo(mediaFile.isVideo());
                        dynamicMediaData.setWidth(mediaFile.getWidth());
                        dynamicMediaData.setHeight(mediaFile.getHeight());
                        dynamicMediaData.setLive(false);
                        dynamicMediaDataList.add(dynamicMediaData);
                        // The batch is uploaded only when the list reaches the selection size;
                        // with three images, the first two callbacks only append and the third
                        // triggers uploadFiles.
                        if (dynamicMediaDataList.size() == selectMedias.size()) {
                            mPresenter.uploadFiles(PublishDynamicActivity.this, dynamicMediaDataList);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // A failed compression ends the progress indicator and shows a retry
                        // toast; nothing is uploaded for that image.
                        throwable.printStackTrace();
                        dismissProgress();
                        showToast("处理失败，请重试");
                    }
                });
    }

    /**
     * Draws one uploaded item and appends it to the container; a video item first clears the
     * container and resets the presenter's list to just that video, so a video is never shown next
     * to other items.
     */
    private void addImageViewItem(DynamicMediaData dynamicMediaData, ViewGroup layoutDynamicPicContainer) {
        if (dynamicMediaData.isVideo()) {
            clearMediaItemExcludedPicAdd();
            List<DynamicMediaData> remainFiles = new ArrayList<>();
            remainFiles.add(dynamicMediaData);
            mPresenter.updateFiles(remainFiles);
        }
        final String url = dynamicMediaData.getUrl();
        if (dynamicMediaData.isVideo()) {
            setContainsVideo(true);
        }
        View view = LayoutInflater.from(this).inflate(R.layout.item_dynamic_pic, layoutDynamicPicContainer, false);
        ImageView iv_report_pic = view.findViewById(R.id.iv_report_pic);
        /**
         * 直播标识
         */
        TextView tvLiveRecordMark = view.findViewById(R.id.tv_live_record_mark);
        /**
         * 视频标识
         */
        ImageView ivVideoMark = view.findViewById(R.id.iv_video_mark);
        // The live mark and the video mark are shown only when the item's own flags are set.
        tvLiveRecordMark.setVisibility(dynamicMediaData.isLive() ? View.VISIBLE : View.GONE);
        ivVideoMark.setVisibility((dynamicMediaData.isVideo()) ? View.VISIBLE : View.GONE);
        ImageView deleteImgView = view.findViewById(R.id.iv_delete);
        deleteImgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deleting removes the view, then drops the first presenter entry with the same
                // url, matched by url only, and rebuilds everything from the presenter's list.
                layoutDynamicPicContainer.removeView(view);
                List<DynamicMediaData> dynamicMediaDataList = mPresenter.getDynamicMediaDataList();
                Iterator<DynamicMediaData> iterator = dynamicMediaDataList.iterator();
                while (iterator.hasNext()) {
                    DynamicMediaData next = iterator.next();
                    if (dynamicMediaData.getUrl() != null) {
                        if (dynamicMediaData.getUrl().equals(next.getUrl())) {
                            iterator.remove();
                            break;
                        }
                    }
                }
                updateSelectedMediaList(dynamicMediaDataList);
            }
        });
        // Images with getIsHide() equal to 0 load their url with a placeholder; any other value
        // shows a fixed picture icon instead of the image.
        if (!dynamicMediaData.isVideo()) {
            if (dynamicMediaData.getIsHide() == 0) {
                GlideUtils.showImage(iv_report_pic, url, R.mipmap.pic_placeholder);
            } else {
                iv_report_pic.setImageResource(R.mipmap.ch_icon_world_picture_get);
            }
        } else {
            GlideUtils.showOssVideo(iv_report_pic, url);
        }

        // The item is added at the end, and its clicks go to onClick, whose item_container case
        // opens the preview at this item's index.
        layoutDynamicPicContainer.addView(view, layoutDynamicPicContainer.getChildCount());
        view.setOnClickListener(this);
        refreshAddImageVisible();
    }

    /**
     * Sets the photo and voice gates from the current state: a video or nine or more items
     * disables photos, and any item at all disables voice. For example, four images leave photos
     * enabled and voice disabled.
     */
    private void refreshAddImageVisible() {
        if (containsVideo) {
            iconPhoto.setImageResource(R.mipmap.ch_icon_world_picture_no);
            canPhoto = false;
        } else {
            if (layoutDynamicPicContainer.getChildCount() >= MAX_PIC_SIZE) {
                iconPhoto.setImageResource(R.mipmap.ch_icon_world_picture_no);
                canPhoto = false;
            } else {
                iconPhoto.setImageResource(R.mipmap.ch_icon_world_picture);
                canPhoto = true;
            }
        }
        if (layoutDynamicPicContainer.getChildCount() == 0) {
            iconVoice.setImageResource(R.mipmap.ch_icon_world_vioce);
            canVoice = true;
        } else {
            iconVoice.setImageResource(R.mipmap.ch_icon_world_vioce_no);
            canVoice = false;
        }
    }

    /**
     * Contract callback for each uploaded item; it draws the item in the picture container.
     */
    @Override
    public void addMediaItemView(DynamicMediaData dynamicMediaData) {
        addImageViewItem(dynamicMediaData, layoutDynamicPicContainer);
    }

    /**
     * Set just before a publish request and cleared in both presenter callbacks, so repeated taps
     * send one request.
     */
    private boolean isSend = false;

    @Override
    public void onPublishDynamicSuccess() {
        isSend = false;
        EventBus.getDefault().post(new DynamicEvent());
        EventBus.getDefault().post(new HomeDynamicEvent());

        // Type 1 posts no DiamondEvent; type 2 posts one with "60" and type 3 one with "120", and
        // each is also passed to CommonUtil.updateDiamond.
        if (type != 1) {
            DiamondEvent event = new DiamondEvent(2, type == 2 ? "60" : "120");
            EventBus.getDefault().post(event);
            CommonUtil.updateDiamond(event);
        }
        // RESULT_OK lets the caller of enterPublishDynamicActivity refresh after the screen
        // closes.
        setResult(RESULT_OK);
        onBackPressed();
    }

    @Override
    public void onPublishDynamicFail(String msg) {
        isSend = false;
        // A message containing "不足" opens the balance dialog, whose recharge action opens
        // BoyAssetActivity; any other message is shown as a toast.
        if (msg.contains("不足")) {
            HoldPartyBalanceNotEnoughDialogFragment fragment = HoldPartyBalanceNotEnoughDialogFragment.newInstance("6", "您的余额不足，请充值！");
            fragment.show(getSupportFragmentManager(), "HoldPartyBalanceNotEnoughDialogFragment");
            fragment.setBalanceNotEnoughListener(new HoldPartyBalanceNotEnoughDialogFragment.IBalanceNotEnoughListener() {
                @Override
                public void onRechargeBalanceNotEnough() {
                    startActivity(new Intent(PublishDynamicActivity.this, BoyAssetActivity.class));
                }
            });
        } else {
            showToast(msg);
        }
    }

    @Override
    public void onTopicList(List<TopicData> topicList) {
        initItems(topicList);
    }

    private TopicData selectedTopicData;

    /**
     * Inflates one chip per topic and preselects the one whose id equals selectedTopicId; a null
     * list is treated as empty.
     */
    private void initItems(List<TopicData> topicList) {
        boolean selected = false;
        List<TopicData> items = topicList;
        if (items == null) {
            items = new ArrayList<>();
        }
        for (int i = 0; i < items.size(); i++) {
            TopicData item = items.get(i);
            TextView textView = (TextView) LayoutInflater.from(this).inflate(R.layout.item_dynamic_topic, flexLayoutTopic, false);
            textView.setText(item.getTitle());
            textView.setTag(R.id.topic_tag_1, item.getTopicId());
            textView.setTag(R.id.topic_tag_2, item.getSummonType());
            boolean isDefaultSelected = selectedTopicId != null && selectedTopicId.equals(item.getTopicId());
            if (isDefaultSelected) {
                selected = true;
            }
            textView.setSelected(isDefaultSelected);
            textView.setOnClickListener(itemOnClick);
            flexLayoutTopic.addView(textView);
        }

        // When the topic from the intent is missing from the server list, it is appended as a
        // selected chip so the preset choice stays visible.
        if (!selected && selectedTopicData != null) {
            TextView textView = (TextView) LayoutInflater.from(this).inflate(R.layout.item_dynamic_topic, flexLayoutTopic, false);
            textView.setText(selectedTopicData.getTitle());
            textView.setTag(R.id.topic_tag_1, selectedTopicData.getTopicId());
            textView.setTag(R.id.topic_tag_2, selectedTopicData.getSummonType());
            textView.setSelected(true);
            textView.setOnClickListener(itemOnClick);
            flexLayoutTopic.addView(textView);
        }

    }


    /**
     * Switches to voice mode: contentType becomes "2", the url is stored here and in the
     * presenter, the picture container hides, and both photo and voice buttons are disabled.
     */
    @Override
    public void onVoiceSuccess(String url) {
        contentType = "2";
        mPresenter.setVoiceUrl(url);
        voiceUrl = url;
        // The duration label comes from the url's "duration" query parameter, for example
        // "...?duration=12" shows 12''; without it the label reads null''.
        Uri parse = Uri.parse(voiceUrl);
        String duration = parse.getQueryParameter("duration");
        tvDuration.setText(String.format("%s''", duration));
        layoutVoice.setVisibility(View.VISIBLE);
        layoutDynamicPicContainer.setVisibility(View.GONE);
        iconPhoto.setImageResource(R.mipmap.ch_icon_world_picture_no);
        iconVoice.setImageResource(R.mipmap.ch_icon_world_vioce_no);
        canVoice = false;
        canPhoto = false;
    }

    private AudioSensorBinder audioSensorBinder;

    @Override
    protected void onDestroy() {
        // Pending restarts are removed before the player is released, because the delayed task
        // calls reset on mediaPlayer.
        voiceHandler.removeCallbacksAndMessages(null);
        if (audioSensorBinder != null) {
            audioSensorBinder.reset();
            audioSensorBinder = null;
        }
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }


    /**
     * Plays voiceUrl through the audio proxy's cache url; a new player starts at once, a playing
     * one is stopped and restarted after a delay, and an idle one is reset and restarted.
     */
    private void playVoice(String voiceUrl) {
        // Clearing earlier callbacks first means quick repeated taps leave at most one pending
        // restart.
        voiceHandler.removeCallbacksAndMessages(null);
        if (voiceUrl == null) return;
        String proxyUrl = HttpProxyCacheUtil.getAudioProxy().getProxyUrl(voiceUrl);
        Uri uri = Uri.parse(proxyUrl);
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            startVoice(uri);
        } else {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                stopVoicePlayAnimation();
                // After stopping playback the reset and restart are delayed by 500 ms on
                // voiceHandler.
                voiceHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mediaPlayer.reset();
                        startVoice(uri);
                    }
                }, 500);
            } else {
                // reset returns the player to its idle state, which setDataSource requires, for
                // example after stopPlaying has stopped it.
                mediaPlayer.reset();
                startVoice(uri);
            }
        }
        // A new AudioSensorBinder is attached to the player on each play call;
        // stopVoicePlayAnimation and onDestroy reset and drop it.
        audioSensorBinder = new AudioSensorBinder(this, mediaPlayer);
    }

    /**
     * 播放語音
     *
     * @param uri
     */
    public void startVoice(Uri uri) {
        if (audioSensorBinder != null) {
            audioSensorBinder.setVoiceMode();
        }
        // Playback starts in the prepared listener after asynchronous preparation, and the
        // animation stops on completion; errors while setting the source are printed and nothing
        // plays.
        try {
            mediaPlayer.setDataSource(this, uri);
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mediaPlayer.start();
                    startVoicePlayAnimation();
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
     * Stops without resetting, so the next playVoice takes the idle branch, resets the player and
     * prepares the clip again.
     */
    private void stopPlaying() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            stopVoicePlayAnimation();
            mediaPlayer.stop();
        }
    }

    /**
     * 開始播放動畫
     */
    public void startVoicePlayAnimation() {
        ivVoice.playAnimation();
    }

    /**
     * 停止播放動畫
     */
    public void stopVoicePlayAnimation() {
        // Besides the animation, this also resets and drops the audio sensor binder, so every stop
        // of playback releases it.
        if (ivVoice != null && ivVoice.isAnimating()) {
            ivVoice.cancelAnimation();
        }
        if (audioSensorBinder != null) {
            audioSensorBinder.reset();
            audioSensorBinder = null;
        }
    }

    /**
     * Opens the picker once read, write and camera permissions are all granted; otherwise a
     * confirmation dialog first asks for them, and a denial offers the app settings screen.
     */
    public void routeToSelectImage(int childCount) {
        RxPermissions rxPermissions = new RxPermissions(this);
        boolean isAllPermisssions = rxPermissions.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)
                && rxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                && rxPermissions.isGranted(Manifest.permission.CAMERA);
        if (!isAllPermisssions) {
            CommonDialogFragment fragment = CommonDialogFragment.newInstance("获取相册需要授权读取、存储和相机权限？", "确定", R.drawable.pink_button_gradient_shape_bg);
            fragment.show(getSupportFragmentManager(), "ClubCommonDialogFragment");
            fragment.setDialogConfirmCallBack(new CommonDialogFragment.DialogConfirmCallBack() {
                @Override
                public void onConfirm() {
                    rxPermissions
                            .request(PermissionUtils.getPhotoRxPermissions())
                            .subscribe(granted ->
                            {
                                // If the user refuses, only the dialog leading to the app's
                                // settings page is shown, and the picker is not opened.
                                if (!granted) {
                                    DialogUtil.showNormalDialog(PublishDynamicActivity.this, "去申请权限",
                                            "获取相册需要授权读取、存储和相机权限，是否要去重新设置？", (dialog, which) ->
                                            {
                                                CommonUtil.getAppDetailSettingIntent(PublishDynamicActivity.this);
                                                dialog.dismiss();
                                            }).show();
                                } else {
                                    // Video is offered only when the container is empty, so a
                                    // video is never added next to existing items, and the maximum
                                    // count is the remaining room, for example nine minus three
                                    // items gives six.
                                    ImagePicker.getInstance()
                                            .setTitle("返回")
                                            .showCamera(true)
                                            .showImage(true)
                                            .showVideo((childCount) >= 1 ? false : true)
                                            .filterGif(true)
                                            .setMiniVideoDuration(3000)
                                            .setMaxVideoDuration(30000)
                                            .setMaxCount(MAX_PIC_SIZE - childCount)
                                            .setSingleType(true)
                                            .setImageLoader(new GlideLoader()).start(PublishDynamicActivity.this, REQUEST_SELECT_IMAGES_CODE);
                                }
                            });
                }
            });
        } else {
            // Same picker setup as after a granted request; the selection comes back in
            // onActivityResult under REQUEST_SELECT_IMAGES_CODE.
            ImagePicker.getInstance()
                    .setTitle("返回")
                    .showCamera(true)
                    .showImage(true)
                    .showVideo((childCount) >= 1 ? false : true)
                    .filterGif(true)
                    .setMiniVideoDuration(3000)
                    .setMaxVideoDuration(30000)
                    .setMaxCount(MAX_PIC_SIZE - childCount)
                    .setSingleType(true)
                    .setImageLoader(new GlideLoader()).start(PublishDynamicActivity.this, REQUEST_SELECT_IMAGES_CODE);
        }
    }

}
