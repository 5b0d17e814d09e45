/*
 * Lets the user replace their avatar. It shows the current avatar from the "avatarUrl" intent
 * extra. It opens a one-image picker once storage and camera permissions are granted, then passes
 * the chosen path to the presenter's updateAvatar. On updateAvatarSuccess the decrypted URL goes
 * back to the caller as the "avatar" extra and the screen closes. A face-verification flow also
 * runs here: the captured face image is saved to a file and uploaded through the shared UpyunUtil
 * singleton, and its encrypted path is sent to addFace, whose outcome arrives in addSuccess or
 * addFail. Because that upload listener sits on the singleton, onDestroy clears it.
 */
package com.ixveza.secretmeet.view.my.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lcw.library.imagepicker.ImagePicker;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.application.Constants;
import com.ixveza.secretmeet.application.MyApplication;
import com.ixveza.secretmeet.base.activity.BaseMvpActivity;
import com.ixveza.secretmeet.entiy.login.UserInfo;
import com.ixveza.secretmeet.presenter.my.EditAvatarContract;
import com.ixveza.secretmeet.presenter.my.EditAvatarPresenter;
import com.ixveza.secretmeet.utils.CommonUtil;
import com.ixveza.secretmeet.utils.DialogUtil;
import com.ixveza.secretmeet.utils.FileUtils;
import com.ixveza.secretmeet.utils.GlideLoader;
import com.ixveza.secretmeet.utils.GlideUtils;
import com.ixveza.secretmeet.utils.PermissionUtils;
import com.ixveza.secretmeet.utils.UpyunUtil;
import com.ixveza.secretmeet.utils.UriUtil;
import com.ixveza.secretmeet.view.home.dialog.AuthenticationDialogFragment;
import com.ixveza.secretmeet.view.login.activity.RealCertificationActivity;
import com.ixveza.secretmeet.view.my.dialog.CommonDialogFragment;

import java.io.File;
import java.util.List;

public class EditAvatarActivity extends BaseMvpActivity<EditAvatarPresenter> implements EditAvatarContract.View, View.OnClickListener{
    @BindView(R.id.image_back)
    ImageView imageBack;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_change_avatar)
    TextView tvChangeAvatar;
    //照片
    private String cropPath;
    /**
     * File URI the crop tool writes to; the crop-result branch proceeds only when this is
     * non-null, meaning routeToCrop has run.
     */
    private Uri uritempFile;
    /**
     * These request codes tell apart the three results handled in onActivityResult, so they must
     * stay distinct.
     */
    private static int REQUEST_SELECT_IMAGES_CODE = 100;
    private static int REQUEST_CROP_CODE = 101;
    //人脸识别
    private static int REQUEST_CODE_FACE = 102;
    private String returnUrl;
    private String avatarUrl;
    @Override
    protected void initData() {

    }

    @Override
    protected EditAvatarPresenter getPresenter() {
        return new EditAvatarPresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        // The caller passes the current avatar under "avatarUrl" so it is shown before any change
        // is made.
        avatarUrl=getIntent().getStringExtra("avatarUrl");
        GlideUtils.showSmallImage(ivAvatar,avatarUrl);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_avatar;
    }

    @Override
    protected void onClick() {
    }

    @OnClick({R.id.image_back, R.id.tv_change_avatar})
    @Override
    public void onClick(View v) {
        // Both ids are also listed in @OnClick, so the generated binding routes taps on them to
        // this method.
        switch (v.getId()) {
            case R.id.image_back:
                onBackPressed();
                break;
            case R.id.tv_change_avatar:
                //跳转到照片选择器
                routeToSelectImage();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK carries the face image in the "faceUrl" extra, which base64ToBitmap turns into
        // a bitmap. Result code 999 instead shows the retry dialog.
        if (requestCode == REQUEST_CODE_FACE) {
            if (resultCode == RESULT_OK) {
                String faceJson = data.getStringExtra("faceUrl");
                //获取相机拍摄到的图片
                Bitmap bitmap = UriUtil.base64ToBitmap(faceJson);
                // The bitmap is written to best_image.jpg because formUpload below takes a file
                // path, not a bitmap.
                String path = UriUtil.saveCameraBitmap(this, bitmap, "best_image.jpg", 50);
                showProgress("正在上传...");
                // The listener is set before the upload starts, so it is in place when the upload
                // finishes. Both callbacks post their work with runOnUiThread before touching the
                // progress dialog or the presenter.
                UpyunUtil.getInstance().setUploadSuccessfulListener(new UpyunUtil.UploadSuccessful() {
                    @Override
                    public void onUploadSuccessful(String path) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                //加密
                                String encryptPath = CommonUtil.encrypt(path);
                                UserInfo userInfo = MyApplication.getInstance().getUserData();
                                mPresenter.addFace(userInfo.getMobile(), encryptPath);
                            }
                        });
                    }

                    @Override
                    public void onUploadFail(String msg) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // An upload failure ends the flow here: the progress dialog is
                                // closed and no presenter call is made.
                                dismissProgress();
                                showToast("上传失败，请重新上传");
                            }
                        });

                    }
                });
                // Starts the upload to the "face-verification" location. Its outcome comes back
                // only through the listener set above.
                UpyunUtil.getInstance().formUpload("face-verification", path, false);
            } else if (resultCode == 999) {
                AuthenticationDialogFragment.newInstance(false, R.drawable.pink_gradient_shape_bg, "验证不通过！", "请保持面部在框内，并按提示\n做动作。", "重试一次").show(getSupportFragmentManager(), "AuthenticationDialogFragment");
            }
        } else if (requestCode == REQUEST_SELECT_IMAGES_CODE && resultCode == RESULT_OK) {
            //选择图片返回
            List<String> temp = data.getStringArrayListExtra("selectItems");
            // Only the first path is used, matching the picker's limit of one. A missing or empty
            // list leaves the avatar unchanged.
            if (temp != null && !temp.isEmpty()) {
                String imagePath = temp.get(0);
                mPresenter.updateAvatar(this, imagePath);
            }
        } else if (requestCode == REQUEST_CROP_CODE && resultCode == RESULT_OK) {
            //裁剪返回后
            //更新用户信息
            if (uritempFile != null) {
                // The crop tool writes its output to cropPath, so that path is sent to the
                // presenter rather than anything in the returned intent.
                mPresenter.updateAvatar(this, cropPath);
            }

        }
    }

    /**
     * If read storage, write storage and camera are all granted, opens the picker at once.
     * Otherwise it first shows an explanation dialog and requests the permissions only after the
     * user confirms.
     */
    public void routeToSelectImage() {
        //检查权限，未授权时弹出申请权限框
        RxPermissions rxPermissions = new RxPermissions(this);
        if (rxPermissions.isGranted("android.permission.READ_EXTERNAL_STORAGE") && rxPermissions.isGranted("android.permission.WRITE_EXTERNAL_STORAGE") && rxPermissions.isGranted("android.permission.CAMERA")) {
            // 跳转到ImagePicker
            ImagePicker.getInstance()
                    .setTitle("返回")
                    .showCamera(false)
                    .showImage(true)
                    .filterGif(true)
                    .showVideo(false)
                    .setMaxCount(1)
                    .setSingleType(true)
                    .setImageLoader(new GlideLoader())
                    .start(this, REQUEST_SELECT_IMAGES_CODE);
        } else {
            CommonDialogFragment dialogFragment = CommonDialogFragment.newInstance("获取相册需要授权读取、存储和相机权限？", "确定", R.drawable.pink_button_gradient_shape_bg);
            dialogFragment.show(getSupportFragmentManager(), "ClubCommonDialogFragment");
            dialogFragment.setDialogConfirmCallBack(new CommonDialogFragment.DialogConfirmCallBack() {
                @Override
                public void onConfirm() {
                    // RxPermissions emits a single Boolean that is true only when every permission
                    // from getPhotoRxPermissions was granted.
                    rxPermissions.request(PermissionUtils.getPhotoRxPermissions())
                            .subscribe(aBoolean -> {
                                // A refusal, including "don't ask again", leads to a dialog whose
                                // button opens the app's settings page through
                                // getAppDetailSettingIntent.
                                if (!aBoolean) {
                                    //点击不在询问 或者拒接授权
                                    DialogUtil.showNormalDialog(EditAvatarActivity.this, "去申请权限", "获取相册需要授权读取、存储和相机权限，是否要去重新设置？", (dialog, which) -> {
                                        CommonUtil.getAppDetailSettingIntent(EditAvatarActivity.this);
                                        dialog.dismiss();
                                    }).show();
                                } else {
                                    // Same picker setup as the already-granted branch: one still
                                    // image, no camera tile, no GIFs or videos. Any change must be
                                    // made in both places.
                                    ImagePicker.getInstance()
                                            .setTitle("返回")
                                            .showCamera(false)
                                            .showImage(true)
                                            .filterGif(true)
                                            .showVideo(false)
                                            .setMaxCount(1)
                                            .setSingleType(true)
                                            .setImageLoader(new GlideLoader())
                                            .start(EditAvatarActivity.this, REQUEST_SELECT_IMAGES_CODE);
                                }
                            });
                }
            });
        }
    }

    /**
     * 活体识别相关
     */
    public void routeToBaseFace(){
        // Requests the permissions from getVideoRxPermissions. If granted, it launches
        // RealCertificationActivity with REQUEST_CODE_FACE, so the result lands in the face branch
        // of onActivityResult. If refused, it offers the settings dialog.
        RxPermissions rxPermissions=new RxPermissions(this);
        rxPermissions.request(PermissionUtils.getVideoRxPermissions())
                .subscribe(aBoolean -> {
                    if(!aBoolean){
                        //点击不在询问 或者拒接授权
                        DialogUtil.showNormalDialog(this, "去申请权限", "相机权限被你禁止了，无法完成拍照功能，是否要去重新设置？", (dialog, which) -> {
                            CommonUtil.getAppDetailSettingIntent(this);
                            dialog.dismiss();
                        }).show();

                    }else{
                        startActivityForResult(new Intent(this, RealCertificationActivity.class), REQUEST_CODE_FACE);
                    }
                });
    }
    /**
     * 打开系统图片裁剪工具
     */
    private void routeToCrop(Uri uri) {
        // Builds a system crop request for a square 720x720 JPEG named crop_image.jpg in the app
        // image directory. The target file is stored in uritempFile and cropPath for the
        // REQUEST_CROP_CODE branch.
        String filePath = FileUtils.getFilePath(this, Constants.IMAGE_PATH);
        File file = new File(filePath, "crop_image.jpg");
        cropPath = filePath + "/crop_image.jpg";
        Intent intent = new Intent("com.android.camera.action.CROP");
        uritempFile = Uri.fromFile(file);
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", true);
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 720);
        intent.putExtra("outputY", 720);
        // With return-data false the crop tool writes to the "output" URI instead of putting a
        // bitmap in the result intent.
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("output", uritempFile);
        // These grants let the crop app read the source image and write the output file.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_CROP_CODE);
    }



    @Override
    public void updateAvatarSuccess(String avatarUrl) {
        // The presenter's URL arrives encrypted. It is decrypted once and used both for display
        // and as the "avatar" result extra before finish() closes the screen.
        String saUrl = CommonUtil.decrypt(avatarUrl);
        GlideUtils.showImage(this,ivAvatar,saUrl);
        Intent intent=new Intent();
        intent.putExtra("avatar",saUrl);
        setResult(RESULT_OK,intent);
        finish();
    }

    @Override
    public void addSuccess() {
        // Closes the progress dialog opened for the face upload before the result dialog appears.
        dismissProgress();
        //弹出提醒框
        AuthenticationDialogFragment.newInstance(true, R.drawable.pink_gradient_shape_bg, "识别成功！", "", "请选择真人头像").show(getSupportFragmentManager(),"AuthenticationDialogFragment");
    }

    @Override
    public void matchSuccess() {
    }

    @Override
    public void addFail(String msg) {
        dismissProgress();
        // Shows the same failure dialog as result code 999 in onActivityResult.
        AuthenticationDialogFragment.newInstance(false, R.drawable.pink_gradient_shape_bg, "验证不通过！", "请保持面部在框内，并按提示\n做动作。", "重试一次").show(getSupportFragmentManager(), "AuthenticationDialogFragment");
    }

    @Override
    public void matchFail(String msg) {
        // The dialog asks the user to pick a different real-face avatar.
        dismissProgress();
        AuthenticationDialogFragment.newInstance(false, R.drawable.pink_gradient_shape_bg, "真人头像对比失败！", "请重新选择您的真人露脸头像。\n若多次比对失败，请更换您的\n真人识别。", "重新选择头像").show(getSupportFragmentManager(), "AuthenticationDialogFragment");
    }

    @Override
    protected void onDestroy() {
        // The UpyunUtil singleton would otherwise keep the anonymous listener, and through it this
        // activity, after destruction. Clearing it first stops callbacks into a finished screen.
        UpyunUtil.getInstance().setUploadSuccessfulListener(null);
        super.onDestroy();
    }
}
