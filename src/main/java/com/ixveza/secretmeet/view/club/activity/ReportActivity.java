/*
 * Reporting screen: it collects a reason, optional pictures or videos and a remark about a target,
 * and hands them to ReportPresenter. A caller opens it through enterReportActivity, and initData
 * reads those extras before asking the presenter for report templates. onTemplates then builds one
 * selectable row per template, and the tapped row's template id lands in reportReason. The picture
 * strip keeps the add button as its last child, so the tile count is the child count minus one.
 * Picker results go to the presenter's uploadFiles, and tiles appear through onAddMediaFileItem.
 * initView must size tiles before any tile is added, and submit sends whatever reason, remark,
 * target ids and type are held at that moment.
 */
package com.ixveza.secretmeet.view.club.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lcw.library.imagepicker.ImagePicker;
import com.lcw.library.imagepicker.data.MediaFile;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.application.MyApplication;
import com.ixveza.secretmeet.base.activity.BaseMvpActivity;
import com.ixveza.secretmeet.entiy.dynamic.DynamicMediaData;
import com.ixveza.secretmeet.entiy.my.ReportTemlateData;
import com.ixveza.secretmeet.presenter.club.ReportContract;
import com.ixveza.secretmeet.presenter.club.ReportPresenter;
import com.ixveza.secretmeet.utils.CommonUtil;
import com.ixveza.secretmeet.utils.DialogUtil;
import com.ixveza.secretmeet.utils.DisplayUtil;
import com.ixveza.secretmeet.utils.GlideLoader;
import com.ixveza.secretmeet.utils.GlideUtils;
import com.ixveza.secretmeet.utils.PermissionUtils;
import com.ixveza.secretmeet.utils.StringUtil;
import com.ixveza.secretmeet.utils.TitleBar;
import com.ixveza.secretmeet.view.my.dialog.CommonDialogFragment;

import java.util.ArrayList;
import java.util.List;

public class ReportActivity extends BaseMvpActivity<ReportPresenter> implements ReportContract.View, View.OnClickListener {

    /**
     * Upper bound on picture tiles: the add button is hidden once this many tiles exist, and the
     * picker limit is derived from it.
     */
    private static final int MAX_PIC_SIZE = 9;
    /**
     * Extra keys shared by both launchers and initData; a key renamed on one side only would leave
     * initData reading defaults or null.
     */
    public static final String REPORT_TARGET_ID = "targetId";
    public static final String REPORT_TARGET_SEX = "reportTargetSex";
    public static final String REPORT_TARGET_AVATAR_URL = "report_target_avatar_url";
    public static final String REPORT_TARGET_NICK_NAME = "reportTargetNickName";
    public static final String REPORT_TARGET_USER_ID = "targetUserId";
    public static final String REPORT_TARGET_TYPE = "type";

    @BindView(R.id.iv_user_avatar)
    ImageView userAvatar;
    @BindView(R.id.tv_user_name)
    TextView userName;
    @BindView(R.id.layout_report_type_container)
    ViewGroup layoutReportTypeContainer;
    @BindView(R.id.layout_report_pic_container)
    ViewGroup layoutReportPicContainer;
    @BindView(R.id.image_add_pic)
    View imageAddPic;
    @BindView(R.id.et_report_remark)
    EditText etReportRemark;
    @BindView(R.id.tv_chat_title)
    TextView tvChatTitle;
    @BindView(R.id.layout_chat)
    LinearLayout layoutChat;
    @BindView(R.id.tv_chat)
    TextView tvChat;
    @BindView(R.id.tv_chat_long)
    TextView tvChatLong;

    private static final int REQUEST_SELECT_IMAGES_CODE = 100;
    /**
     * Tile edge in pixels; 100 holds only until initView replaces it with a third of the strip's
     * inner width.
     */
    private int reportPicItemSize = 100;
    /**
     * Read from the extras, with default 1 when absent.
     */
    private int targetSex = 1;
    private String avatarUrl;
    /**
     * -1 means no reason row has been tapped yet; submit passes it on unchanged.
     */
    private int reportReason = -1;
    private String targetId;
    private String targetUserId;
    /**
     * Report kind from the extras, default 1; the value 2 reveals the chat section in initData.
     */
    private int type;

    /**
     * Starts the screen from the caller's context; every value travels as an intent extra under
     * the keys above.
     */
    public static void enterReportActivity(Context context,
                                           String targetId,
                                           int targetSex,
                                           String avatarUrl,
                                           String nickName,
                                           String targetUserId,
                                           int type) {
        Intent intent = new Intent(context, ReportActivity.class);
        intent.putExtra(REPORT_TARGET_ID, targetId);
        intent.putExtra(REPORT_TARGET_SEX, targetSex);
        intent.putExtra(REPORT_TARGET_AVATAR_URL, avatarUrl);
        intent.putExtra(REPORT_TARGET_NICK_NAME, nickName);
        intent.putExtra(REPORT_TARGET_USER_ID, targetUserId);
        intent.putExtra(REPORT_TARGET_TYPE, type);
        context.startActivity(intent);
    }

    /**
     * Variant for callers without an Activity: it starts from the application context, which
     * Android requires to carry FLAG_ACTIVITY_NEW_TASK, so the screen opens in a new task.
     */
    public static void enterReportActivity(String targetId,
                                           int targetSex,
                                           String avatarUrl,
                                           String nickName,
                                           String targetUserId,
                                           int type) {
        Intent intent = new Intent(MyApplication.getInstance(), ReportActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(REPORT_TARGET_ID, targetId);
        intent.putExtra(REPORT_TARGET_SEX, targetSex);
        intent.putExtra(REPORT_TARGET_AVATAR_URL, avatarUrl);
        intent.putExtra(REPORT_TARGET_NICK_NAME, nickName);
        intent.putExtra(REPORT_TARGET_USER_ID, targetUserId);
        intent.putExtra(REPORT_TARGET_TYPE, type);
        MyApplication.getInstance().startActivity(intent);
    }

    /**
     * Called by the reason-row listener with the tapped row's template id.
     */
    public void setReportReason(int reportReason) {
        this.reportReason = reportReason;
    }

    @Override
    protected ReportPresenter getPresenter() {
        return new ReportPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_report;
    }

    @Override
    protected void initView() {
        super.initView();
        new TitleBar(this).setTitle("举报");
        // Tile size is a third of the strip's inner width, using integer division. For example, a
        // 1080 px screen with 30 px margins on each side gives (1080 - 30 - 30) / 3 = 340 px, and
        // the add button gets the same square so it lines up with the tiles.
        int screenWidth = DisplayUtil.getScreenWidth(this);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) layoutReportPicContainer.getLayoutParams();
        reportPicItemSize = (screenWidth - layoutParams.leftMargin - layoutParams.rightMargin) / 3;
        imageAddPic.getLayoutParams().width = reportPicItemSize;
        imageAddPic.getLayoutParams().height = reportPicItemSize;
        // Forces a new layout pass so the changed width and height take effect.
        imageAddPic.requestLayout();
    }

    /**
     * Appends one row per template in list order, each tagged with its template id as an Integer
     * so the shared listener can read it back; rows are never cleared, so a second call would add
     * duplicates.
     */
    private void initReportReasons(List<ReportTemlateData> templates) {
        for (int i = 0; i < templates.size(); i++) {
            String reasonText = templates.get(i).getName();
            TextView reasonItemView = (TextView) LayoutInflater.from(this)
                    .inflate(R.layout.item_report_reason, layoutReportTypeContainer, false);
            reasonItemView.setText(reasonText);
            reasonItemView.setTag(Integer.valueOf(templates.get(i).getReportTemplateId()));
            reasonItemView.setOnClickListener(reportTypeOnClickListener);
            layoutReportTypeContainer.addView(reasonItemView);
        }
    }

    @Override
    protected void initData() {
        // Missing extras fall back to 1 for sex and type, and a null or empty nickname shows as
        // blank text.
        targetUserId = getIntent().getStringExtra(REPORT_TARGET_USER_ID);
        targetSex = getIntent().getIntExtra(REPORT_TARGET_SEX, 1);
        avatarUrl = getIntent().getStringExtra(REPORT_TARGET_AVATAR_URL);
        String nickName = getIntent().getStringExtra(REPORT_TARGET_NICK_NAME);
        userName.setText(StringUtil.isEmptyOrNull(nickName) ? "" : nickName);
        GlideUtils.showImage(this, userAvatar, avatarUrl);
        type = getIntent().getIntExtra(REPORT_TARGET_TYPE, 1);
        targetId = getIntent().getStringExtra(REPORT_TARGET_ID);
        // Templates arrive later through onTemplates; the reason list stays empty until then.
        mPresenter.getReportTemplates();
        // Only type 2 shows the chat title and options; every other value hides them.
        if (type == 2) {
            tvChatTitle.setVisibility(View.VISIBLE);
            layoutChat.setVisibility(View.VISIBLE);
        } else {
            tvChatTitle.setVisibility(View.GONE);
            layoutChat.setVisibility(View.GONE);
        }
        // The two chat options act as a pair: tapping one leaves it as the only selected view of
        // the two.
        tvChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvChat.setSelected(true);
                tvChatLong.setSelected(false);
            }
        });
        tvChatLong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvChat.setSelected(false);
                tvChatLong.setSelected(true);
            }
        });
    }

    @Override
    protected void onClick() {

    }

    /**
     * Handles the add button and submit, which the binding routes here, and also picture tiles
     * whose root carries item_container, since addPicItem makes this activity their click
     * listener.
     */
    @Override
    @OnClick({R.id.image_add_pic, R.id.tv_submit_report})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_add_pic:
                // The child count includes the add button, so with 3 tiles the picker may return 9
                // - (4 - 1) = 6 more.
                choosePhoto(MAX_PIC_SIZE - (layoutReportPicContainer.getChildCount() - 1));
                break;
            case R.id.item_container:
                // Tiles sit before the add button in insertion order, so the child index serves
                // directly as the preview position.
                int position = layoutReportPicContainer.indexOfChild(view);
                mPresenter.gotoPreviewList(ReportActivity.this, position);
                break;
            case R.id.tv_submit_report:
                // Nothing is checked here: with no reason tapped, reportReason goes as -1, and an
                // empty remark goes as an empty string.
                String reportRemark = etReportRemark.getText().toString();
                mPresenter.report(targetUserId, reportReason, reportRemark, targetId, type);
                break;
        }
    }

    /**
     * Single-choice listener shared by all reason rows: it marks only the tapped row selected and
     * stores the row's tag, which initReportReasons set to an Integer.
     */
    private View.OnClickListener reportTypeOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            for (int i = 0; i < layoutReportTypeContainer.getChildCount(); i++) {
                View childView = layoutReportTypeContainer.getChildAt(i);
                childView.setSelected(v == childView);
            }
            setReportReason((Integer) v.getTag());
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker result: each MediaFile becomes a DynamicMediaData with its path, video flag and
        // size copied and live set to false, and the whole batch goes to uploadFiles; a missing
        // list does nothing.
        if (requestCode == REQUEST_SELECT_IMAGES_CODE && resultCode == RESULT_OK) {
            List<MediaFile> contentList = data.getParcelableArrayListExtra("selectMedias");
            if (contentList != null) {
                List<DynamicMediaData> dynamicMediaDatas = new ArrayList<>();
                for (int i = 0; i < contentList.size(); i++) {
                    MediaFile mediaFile = contentList.get(i);
                    DynamicMediaData dynamicMediaData = new DynamicMediaData();
                    dynamicMediaData.setPath(mediaFile.getPath());
                    dynamicMediaData.setVideo(mediaFile.isVideo());
                    dynamicMediaData.setWidth(mediaFile.getWidth());
                    dynamicMediaData.setHeight(mediaFile.getHeight());
                    dynamicMediaData.setLive(false);
                    dynamicMediaDatas.add(dynamicMediaData);
                }
                mPresenter.uploadFiles(this, dynamicMediaDatas);
            }
        } else if (PublishDynamicActivity.REQUEST_PREVIEW_IMAGES == requestCode && RESULT_OK == resultCode) {
            updateSelectedMediaList(data);
        }
    }

    /**
     * Rebuilds the strip rather than patching it: it removes every tile, re-adds each remaining
     * file in order, then hands the same list, possibly null, to the presenter's updateFiles.
     */
    private void updateSelectedMediaList(Intent data) {
        clearMediaItemExcludedPicAdd();
        ArrayList<DynamicMediaData> contentList = data.getParcelableArrayListExtra("remainFiles");
        if (contentList != null) {
            for (int i = 0; i < contentList.size(); i++) {
                addPicItem(contentList.get(i));
            }
        }
        mPresenter.updateFiles(contentList);
        // Needed because with an empty or null list no addPicItem call ran, so an add button
        // hidden at nine tiles would otherwise stay hidden.
        refreshAddImageVisible();
    }

    /**
     * Removals are gathered first because removing while walking by index shifts later children
     * and would skip some; only the add button survives.
     */
    private void clearMediaItemExcludedPicAdd() {
        List<View> needRemoves = new ArrayList<>();
        for (int i = 0; i < layoutReportPicContainer.getChildCount(); i++) {
            View child = layoutReportPicContainer.getChildAt(i);
            if (child.getId() != R.id.image_add_pic) {
                needRemoves.add(child);
            }
        }
        for (View view : needRemoves) {
            layoutReportPicContainer.removeView(view);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Shows a success toast and leaves the screen.
     */
    @Override
    public void onReportSuccess() {
        showToast("举报成功");
        onBackPressed();
    }

    @Override
    public void onReportFailed(String errorMsq) {

    }

    @Override
    public void onAddMediaFileItem(DynamicMediaData contentData) {
        addPicItem(contentData);
    }

    @Override
    public void onTemplates(List<ReportTemlateData> getReportTemplates) {
        initReportReasons(getReportTemplates);
    }

    /**
     * Inflates a square tile, shows the video mark only for videos, and inserts the tile at
     * childCount - 1, just before the add button, so the button stays last. For example, with the
     * button alone (1 child), the first tile goes to index 0.
     */
    private void addPicItem(DynamicMediaData mediaOrCamera) {
        final String url = mediaOrCamera.getPath();
        View itemPicLayout = LayoutInflater.from(this).inflate(R.layout.item_report_pic, layoutReportPicContainer, false);
        ImageView contentPic = itemPicLayout.findViewById(R.id.iv_report_pic);
        View videoPlayMark = itemPicLayout.findViewById(R.id.iv_video_mark);
        videoPlayMark.setVisibility(mediaOrCamera.isVideo() ? View.VISIBLE : View.GONE);
        GlideUtils.showImage(this, contentPic, url);
        itemPicLayout.getLayoutParams().width = reportPicItemSize;
        itemPicLayout.getLayoutParams().height = reportPicItemSize;
        int addPicViewIndex = layoutReportPicContainer.getChildCount();
        layoutReportPicContainer.addView(itemPicLayout, addPicViewIndex - 1);
        // Routes tile clicks to onClick(View), which opens the preview.
        itemPicLayout.setOnClickListener(this);
        // Rechecked after each insert so the add button hides as soon as the ninth tile arrives.
        refreshAddImageVisible();
    }

    /**
     * The strip count includes the add button, so 10 children means 9 tiles and the button hides;
     * below that it shows.
     */
    private void refreshAddImageVisible() {
        if (layoutReportPicContainer.getChildCount() >= MAX_PIC_SIZE + 1) {
            imageAddPic.setVisibility(View.GONE);
        } else {
            imageAddPic.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 图片选择器
     */
    private void choosePhoto(int selectLimit) {
        // Opens the picker at once only when read storage, write storage and camera are all
        // granted. Otherwise a dialog explains the need first and, on confirm, requests the
        // permission set from PermissionUtils.
        RxPermissions rxPermissions = new RxPermissions(ReportActivity.this);
        if (rxPermissions.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)
                && rxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                && rxPermissions.isGranted(Manifest.permission.CAMERA)) {
            // The picker allows the camera, images and videos, filters out GIFs, caps the count at
            // selectLimit, and reports back to onActivityResult under REQUEST_SELECT_IMAGES_CODE.
            ImagePicker.getInstance()
                    .setTitle("返回")
                    .showCamera(true)
                    .showImage(true)
                    .filterGif(true)
                    .showVideo(true)
                    .setMaxCount(selectLimit)
                    .setSingleType(true)
                    .setImageLoader(new GlideLoader())
                    .start(ReportActivity.this, REQUEST_SELECT_IMAGES_CODE);
        } else {
            final CommonDialogFragment fragment = CommonDialogFragment.newInstance(
                    "获取相册需要授权读取、存储和相机权限？",
                    "确定",
                    R.drawable.pink_button_gradient_shape_bg);
            fragment.show(getSupportFragmentManager(), "ClubCommonDialogFragment");
            fragment.setDialogConfirmCallBack(new CommonDialogFragment.DialogConfirmCallBack() {
                @SuppressLint("CheckResult")
                @Override
                public void onConfirm() {
                    rxPermissions.request(PermissionUtils.getPhotoRxPermissions())
                            .subscribe(e -> {
                                // On a denial, a second dialog appears whose confirm button calls
                                // CommonUtil.getAppDetailSettingIntent and then closes the dialog;
                                // on a grant, the picker opens with the same settings as the
                                // direct path.
                                if (!e) {
                                    DialogUtil.showNormalDialog(
                                            ReportActivity.this,
                                            "去申请权限",
                                            "获取相册需要授权读取、存储和相机权限，是否要去重新设置？",
                                            (dialog, which) -> {
                                                CommonUtil.getAppDetailSettingIntent(ReportActivity.this);
                                                dialog.dismiss();
                                            }).show();
                                } else {
                                    ImagePicker.getInstance()
                                            .setTitle("返回")
                                            .showCamera(true)
                                            .showImage(true)
                                            .filterGif(true)
                                            .showVideo(true)
                                            .setMaxCount(selectLimit)
                                            .setSingleType(true)
                                            .setImageLoader(new GlideLoader())
                                            .start(ReportActivity.this, REQUEST_SELECT_IMAGES_CODE);
                                }
                            });
                }
            });
        }
    }
}
