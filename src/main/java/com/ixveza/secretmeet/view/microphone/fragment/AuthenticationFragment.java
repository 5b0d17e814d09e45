/*
 * Shows the user's real-person verification state and lets them record a short video to submit for
 * review. initView moves the header views below the status bar, fills the avatar and name from the
 * application's cached user data, and draws the state with refreshCommunityAuth. Tapping confirm
 * checks permissions and then opens the camera for a short video. onActivityResult uploads that
 * video through UpyunUtil, and on success passes the encrypted URL to the presenter's addFace.
 * addSuccess marks the cached face data as status 1, saves it and redraws, and a
 * CommunityAuthEvent on the EventBus reloads the cache and redraws.
 */
package com.ixveza.secretmeet.view.microphone.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.application.MyApplication;
import com.ixveza.secretmeet.base.fragment.BaseMvpFragment;
import com.ixveza.secretmeet.entiy.SystemBarData;
import com.ixveza.secretmeet.entiy.VersionData;
import com.ixveza.secretmeet.entiy.login.CheckData;
import com.ixveza.secretmeet.entiy.login.UserData;
import com.ixveza.secretmeet.event.CommunityAuthEvent;
import com.ixveza.secretmeet.presenter.login.SignUpContract;
import com.ixveza.secretmeet.presenter.login.SignUpPresenter;
import com.ixveza.secretmeet.utils.CommonUtil;
import com.ixveza.secretmeet.utils.DialogUtil;
import com.ixveza.secretmeet.utils.FileUtils;
import com.ixveza.secretmeet.utils.GlideUtils;
import com.ixveza.secretmeet.utils.PermissionUtils;
import com.ixveza.secretmeet.utils.UpyunUtil;
import com.ixveza.secretmeet.view.main.activity.WebviewActivity;
import com.ixveza.secretmeet.view.my.dialog.CommonDialogFragment;
import com.ixveza.secretmeet.widget.RoundRectImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AuthenticationFragment extends BaseMvpFragment<SignUpPresenter> implements SignUpContract.View {
    @BindView(R.id.tv_check_status)
    TextView tvCheckStatus;
    @BindView(R.id.iv_avatar)
    RoundRectImageView ivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_auth_progress)
    TextView tvAuthProgress;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.tv_intro)
    TextView tvIntro;
    /**
     * Cached copy of the application's user data. It is loaded in initView, reloaded on each
     * CommunityAuthEvent, and changed and saved back in addSuccess.
     */
    UserData userData;
    /**
     * Request code that onActivityResult checks to recognise the video capture started by
     * routeToBaseFace.
     */
    private static final int REQUEST_CODE_FACE = 1;
    /**
     * URL returned by the upload, kept so addSuccess can write it into the face data once the
     * presenter confirms.
     */
    private String returnFaceUrl;

    /**
     * Empty, because everything this screen shows comes from the application cache during
     * initView.
     */
    @Override
    protected void loadData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_authentication;
    }

    @Override
    protected SignUpPresenter getPresenter() {
        return new SignUpPresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        // The registration is undone in onDestroy, and it must be in place before a
        // CommunityAuthEvent is posted for this screen to update.
        EventBus.getDefault().register(this);
        // Pushes the title and intro views down by the status-bar height: a 72px status bar gives
        // both a 72px top margin.
        int height = CommonUtil.getStatusHeightPx(mActivity);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelOffset(R.dimen.dimen_44));
        layoutParams.setMargins(0, height, 0, 0);
        tvCheckStatus.setLayoutParams(layoutParams);
        // The intro link sits at the parent's right edge with the dimen_10 inset, on the same
        // dimen_44-high row as the title.
        int rightMargin = getActivity().getResources().getDimensionPixelOffset(R.dimen.dimen_10);
        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, getResources().getDimensionPixelOffset(R.dimen.dimen_44));
        layoutParams1.setMargins(0, height, rightMargin, 0);
        layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        tvIntro.setLayoutParams(layoutParams1);

        // refreshCommunityAuth must run after this assignment because it reads userData.
        userData = MyApplication.getInstance().getAllUserData();
        GlideUtils.showImage(ivAvatar, userData.getUserInfo().getAvatar());
        tvName.setText(userData.getUserInfo().getNickname());
        refreshCommunityAuth();

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                routeToBaseFace();
            }
        });
        tvIntro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the help page only when version data exists and its notification-bar JSON
                // parses to a non-null object; the URL comes from that object's dynamic
                // notification field.
                VersionData versionData = MyApplication.getInstance().getVersionData();
                if (versionData == null) return;
                // Gson returns null for null or empty JSON, which the next check catches, but
                // malformed JSON throws.
                SystemBarData systemBarData = new Gson().fromJson(versionData.getSystemNotificationBarContent(),SystemBarData.class);
                if (systemBarData == null) return;
                WebviewActivity.enterWebViewActivity(getActivity(),systemBarData.getDynamicSystemNotificationUrl());
            }
        });
    }

    @Override
    public void onDestroy() {
        // The check keeps unregister from being called for an instance that is not registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Clears the listener on the shared UpyunUtil instance so a late upload callback does not
        // reach this destroyed fragment.
        UpyunUtil.getInstance().setUploadSuccessfulListener(null);
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(CommunityAuthEvent communityAuthEvent) {
        // The event may be delivered on the posting thread, so the reload and view updates are
        // moved onto the UI thread.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                userData = MyApplication.getInstance().getAllUserData();
                refreshCommunityAuth();
            }
        });
    }

    /**
     * Maps the face-data status to the views. Status 3 shows the rejection texts and a retry
     * button. Status 0, or no face data, shows the start button with the progress text hidden. Any
     * other value, such as the 1 set by addSuccess, hides the button and shows the under-review
     * texts.
     */
    private void refreshCommunityAuth() {
        if (userData.getFaceData() != null) {
            if (userData.getFaceData().getStatus() == 3) {
                tvConfirm.setVisibility(View.VISIBLE);
                tvConfirm.setText("审核未通过，重新认证");
                tvCheckStatus.setText("真人认证失败");
                tvAuthProgress.setText("【审核未通过】");
                tvAuthProgress.setVisibility(View.VISIBLE);
            } else if (userData.getFaceData().getStatus() == 0) {
                tvConfirm.setVisibility(View.VISIBLE);
                tvConfirm.setText("开启认证");
                tvCheckStatus.setText("真人认证");
                tvAuthProgress.setVisibility(View.GONE);
            } else {
                tvConfirm.setVisibility(View.GONE);
                tvCheckStatus.setText("真人认证中...");
                tvAuthProgress.setText("【资料审核中，通过后解锁全部功能】");
                tvAuthProgress.setVisibility(View.VISIBLE);
            }
        }else {
            tvConfirm.setVisibility(View.VISIBLE);
            tvConfirm.setText("开启认证");
            tvCheckStatus.setText("真人认证");
            tvAuthProgress.setVisibility(View.GONE);
        }
    }

    public void routeToBaseFace() {
        // Does nothing when the fragment has no host activity.
        if (mActivity == null) return;
        RxPermissions rxPermissions = new RxPermissions(this);
        // All four permissions must already be granted for the camera to open directly. If any one
        // is missing, an explanation dialog appears first and the full video permission set is
        // requested on confirm.
        if (!rxPermissions.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)
                || !rxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                || !rxPermissions.isGranted(Manifest.permission.CAMERA)
                || !rxPermissions.isGranted(Manifest.permission.RECORD_AUDIO)) {
            CommonDialogFragment clubCommonDialogFragment = CommonDialogFragment.newInstance("真人认证需要授权读取、存储、相机和麦克风权限？", "确定", R.drawable.pink_button_gradient_shape_bg);
            clubCommonDialogFragment.show(getChildFragmentManager(), "ClubCommonDialogFragment");
            clubCommonDialogFragment.setDialogConfirmCallBack(new CommonDialogFragment.DialogConfirmCallBack() {
                @Override
                public void onConfirm() {
                    // granted is true only when every requested permission is granted; otherwise
                    // the user is offered the app's system settings page.
                    rxPermissions.request(PermissionUtils.getVideoRxPermissions()).subscribe(granted -> {
                        if (!granted) {
                            DialogUtil.showNormalDialog(mActivity, "去申请权限", "真人认证需要授权读取、存储、相机和麦克风权限，是否要去重新设置？", (dialog, which) -> {
                                CommonUtil.getAppDetailSettingIntent(mActivity);
                                dialog.dismiss();
                            }).show();
                        }else {
                            try {
                                Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                                // Quality 1 asks for high-quality video, and the duration limit
                                // caps recording at 10 seconds.
                                intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                                intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 10);
                                startActivityForResult(intent, REQUEST_CODE_FACE);
                            } catch (Exception e) {
                                e.printStackTrace();
                                showToast("请确认您的手机是否有相机功能");
                            }
                        }
                    });
                }
            });
        }else {
            // Same capture launch as in the granted branch above, used when all four permissions
            // are already held.
            try {
                Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 10);
                startActivityForResult(intent, REQUEST_CODE_FACE);
            } catch (Exception e) {
                e.printStackTrace();
                showToast("请确认您的手机是否有相机功能");
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the capture request is handled. RESULT_OK starts the upload, 999 shows a
        // face-recognition failure toast, and cancel or any other code does nothing.
        if (requestCode == REQUEST_CODE_FACE) {
            switch (resultCode) {
                case Activity.RESULT_OK:
                    Uri videoUri = data.getData();
                    // The returned content URI is resolved to a file path for the uploader.
                    String videoPath = FileUtils.getRealPathFromURI(mActivity, videoUri);
                    showProgress("正在上传...");
                    // The video is uploaded under the face-verification folder argument. Both
                    // callbacks below post their work to the UI thread before touching fields or
                    // views.
                    UpyunUtil.getInstance().formUpload("face-verification", videoPath, true);
                    UpyunUtil.getInstance().setUploadSuccessfulListener(new UpyunUtil.UploadSuccessful() {
                                                                            @Override
                                                                            public void onUploadSuccessful(String returnUrl) {
                                                                                mActivity.runOnUiThread(new Runnable() {
                                                                                    @Override
                                                                                    public void run() {
                                                                                        // Saved before the submission so addSuccess can
                                                                                        // store it once the presenter confirms.
                                                                                        returnFaceUrl = returnUrl;
                                                                                        // 提交资料
                                                                                        String phoneNum = MyApplication.getInstance().getUserData().getMobile();
                                                                                        // The server gets the CommonUtil-encrypted URL
                                                                                        // together with the signed-in mobile number, and the
                                                                                        // reply arrives as addSuccess or addFail.
                                                                                        String encryptedUrl = CommonUtil.encrypt(returnUrl);
                                                                                        mPresenter.addFace(phoneNum, encryptedUrl);
                                                                                    }
                                                                                });
                                                                            }

                                                                            @Override
                                                                            public void onUploadFail(String errorMsg) {
                                                                                mActivity.runOnUiThread(new Runnable() {
                                                                                    @Override
                                                                                    public void run() {
                                                                                        // An upload failure ends the progress dialog and
                                                                                        // asks the user to retry, and no submission is made.
                                                                                        dismissProgress();
                                                                                        showToast("上传失败，请重新上传");
                                                                                    }
                                                                                });
                                                                            }
                                                                        }
                    );
                    break;
                case 999:
                    showToast("脸部识别失败，请重试～");
                    break;
            }
        }
    }

    /**
     * The sign-up and match callbacks that follow are required by SignUpContract.View but do no
     * work on this screen; only addSuccess and addFail are used.
     */
    @Override
    public void onCheckNicknameResult(CheckData checkData) {

    }

    @Override
    public void onRandNameSuccess(String name) {

    }

    @Override
    public void onCheckImageResult(String imageUrl, String imageCode) {

    }

    @Override
    public void onCheckCodeResult(CheckData checkData) {

    }

    @Override
    public void onCheckCodeFail() {
    }

    @Override
    public void onCheckNicknameFail() {

    }

    @Override
    public void signUpSuccess(UserData userData) {

    }

    @Override
    public void signUpFail() {

    }

    @Override
    public void addSuccess() {
        // Brings the local copy in line with the submission: it stores the uploaded face URL if
        // there is one and sets status 1, which refreshCommunityAuth shows as under review. It
        // then saves the data to the application cache.
        showToast("提交成功,请耐心等待审核～");
        if (returnFaceUrl != null) {
            userData.getFaceData().setFaceUrl(returnFaceUrl);
        }
        userData.getFaceData().setStatus(1);
        MyApplication.getInstance().saveUserData(userData);
        refreshCommunityAuth();
    }

    @Override
    public void addFail(String errorMsg) {
        // The cached data and views are left unchanged, so the user can tap confirm and try again.
        showToast("提交失败，请重试");
    }

    @Override
    public void matchSuccess() {

    }

    @Override
    public void matchFail(String errorMsg) {

    }
}
