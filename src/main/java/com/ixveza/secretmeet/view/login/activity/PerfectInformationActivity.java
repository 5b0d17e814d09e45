/*
 * Collects the profile a new account needs after phone verification (nickname, sex, avatar and an
 * optional invite code), checks it through a chain of presenter calls, then signs up and logs into
 * the Hyphenate chat client before opening the main screen. A picked avatar is uploaded through
 * UpyunUtil, whose callback returns the URL; the presenter then checks the image and
 * onCheckImageResult stores the outcome in isAvatarIllegal. Confirming runs local checks, then the
 * nickname check, then the invite-code check if a code was entered, then goNextStep. Each
 * presenter callback either continues the chain or clears isSigning so the button works again.
 * When the version data turns the device-risk option on, the id from callCreate travels with the
 * sign-up request.
 */
package com.ixveza.secretmeet.view.login.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.ishumei.smantifraud.SmAntiFraud;
import com.lcw.library.imagepicker.ImagePicker;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;
import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.application.MyApplication;
import com.ixveza.secretmeet.base.activity.BaseMvpActivity;
import com.ixveza.secretmeet.easemob.DemoHelper;
import com.ixveza.secretmeet.easemob.db.DemoDBManager;
import com.ixveza.secretmeet.entiy.VersionData;
import com.ixveza.secretmeet.entiy.login.CheckData;
import com.ixveza.secretmeet.entiy.login.DeviceData;
import com.ixveza.secretmeet.entiy.login.UserData;
import com.ixveza.secretmeet.presenter.login.SignUpContract;
import com.ixveza.secretmeet.presenter.login.SignUpPresenter;
import com.ixveza.secretmeet.utils.AndroidIdUtils;
import com.ixveza.secretmeet.utils.CommonUtil;
import com.ixveza.secretmeet.utils.DialogUtil;
import com.ixveza.secretmeet.utils.GlideLoader;
import com.ixveza.secretmeet.utils.GlideUtils;
import com.ixveza.secretmeet.utils.LogUtil;
import com.ixveza.secretmeet.utils.PermissionUtils;
import com.ixveza.secretmeet.utils.SPUtil;
import com.ixveza.secretmeet.utils.UniqueIDUtils;
import com.ixveza.secretmeet.utils.UpyunUtil;
import com.ixveza.secretmeet.utils.Utils;
import com.ixveza.secretmeet.view.MainActivity;
import com.ixveza.secretmeet.view.home.dialog.AuthenticationDialogFragment;
import com.ixveza.secretmeet.view.login.dialog.SexDialogFragment;
import com.ixveza.secretmeet.view.my.dialog.CommonDialogFragment;
import com.ixveza.secretmeet.widget.FaceCheckProgress;
import com.ixveza.secretmeet.widget.RoundImageView;

import java.util.List;

/**
 * Acts both as the sign-up view driven by SignUpPresenter and as the upload listener that
 * UpyunUtil calls back with the uploaded avatar URL.
 */
public class PerfectInformationActivity extends BaseMvpActivity<SignUpPresenter> implements SignUpContract.View,
    UpyunUtil.UploadSuccessful {

  private static final String TAG = "PerfectInformation";


  @BindView(R.id.iv_user_avatar) RoundImageView ivUserAvatar;
  @BindView(R.id.et_nick_name) EditText etNickName;
  @BindView(R.id.et_code) EditText etCode;
  @BindView(R.id.tv_sex) TextView tvSex;
  @BindView(R.id.tv_error_name) TextView tvErrorName;
  @BindView(R.id.tv_error_sex) TextView tvErrorSex;
  @BindView(R.id.tv_error_avatar) TextView tvErrorAvatar;
  @BindView(R.id.layout_union_code) LinearLayout layoutUnionCode;
  @BindView(R.id.tv_error_code) TextView tvErrorCode;
  @BindView(R.id.login_title) ImageView loginTitle;
  //手机号
  private String mobile;
  //验证码
  private String code;
  //头像地址
  private String avatar;
  //昵称
  private String nickname;
  //邀请码
  private String inviteCode;
  //性别
  private String sex;
  //用户正在注册
  private boolean isSigning = false;
  //上传类型
  private String uploadType;
  //唯一标识
  private String openid = null;
  //头像是否可用
  private boolean isAvatarIllegal;

  //真人头像对比进度弹窗
  private FaceCheckProgress faceProgress;

  private static final int REQUEST_CROP_CODE = 4;//裁剪头像
  /**
   * Request code that routeToBaseFace passes to startActivityForResult for
   * RealCertificationActivity; onActivityResult only acts on REQUEST_SELECT_IMAGES_CODE.
   */
  private static final int REQUEST_CODE_FACE = 1;//人脸识别
  private static final int REQUEST_SELECT_IMAGES_CODE = 2;//选取图片

  /**
   * Starts the screen with the verified phone number, SMS code and openid as extras under the keys
   * that initData reads back; openid may be null.
   */
  public static void enterPerfectInformationActivity(Activity activity, String mobile,
      String code, String openid) {
    Intent intent = new Intent(activity, PerfectInformationActivity.class);
    intent.putExtra("mobile", mobile);
    intent.putExtra("code", code);
    intent.putExtra("openid", openid);
    activity.startActivity(intent);
  }

  @Override protected int getLayoutId() {
    return R.layout.activity_perfect_information;
  }

  @Override protected SignUpPresenter getPresenter() {
    return new SignUpPresenter();
  }

  @Override protected void initView() {
    super.initView();
  }

  /**
   * Reads the launch extras, wires the input watchers, fetches the device id when the option is on
   * and asks the presenter for a random nickname.
   */
  @Override protected void initData() {
    CommonUtil.setFullScreen(this, true);
    mobile = getIntent().getStringExtra("mobile");
    code = getIntent().getStringExtra("code");
    openid = getIntent().getStringExtra("openid");
    // Any edit to the nickname hides the nickname error label.
    etNickName.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override public void afterTextChanged(Editable s) {
        tvErrorName.setVisibility(View.GONE);
      }
    });
    etCode.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      // Strips spaces as they are typed or pasted. For example, "AB C" splits into "AB" and "C"
      // and becomes "ABC". The setText call fires this watcher again, but the new text has no
      // space, so it does not loop. The cursor goes back to start, where the edit began.
      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.toString().contains(" ")) {
          String[] str = s.toString().split(" ");
          StringBuilder myCode = new StringBuilder();
          for (String value : str) {
            myCode.append(value);
          }
          etCode.setText(myCode.toString());
          etCode.setSelection(start);
        }
      }

      @Override public void afterTextChanged(Editable s) {
        tvErrorCode.setVisibility(View.GONE);
      }
    });
    // Fetching the device id here lets it be ready by the time confirm checks sDeviceId.
    VersionData versionData = MyApplication.getInstance().getVersionData();
    if (versionData != null && versionData.getIsOpenSkynet() == 1) {
      callCreate();
    }
    // The presenter answers through onRandNameSuccess, which fills the nickname field.
    mPresenter.getRandName();
    String channel = CommonUtil.getChannelName();
    // For these channel names the invite-code row is hidden, so the code field normally stays
    // empty and onCheckNicknameResult skips the invite-code check.
    if (channel.equals("shengwen")
        || channel.equals("weixiao")
        || channel.equals("qingyu")
        || channel.equals("yuner")
        || channel.equals("yuyuzi")
        || channel.equals("zitong")
        || channel.equals("minghao")
        || channel.equals("xiaoju")
        || channel.equals("sanyue")
        || channel.equals("paofan")
        || channel.equals("beibei")
        || channel.equals("furong")
        || channel.equals("xingxing")
        || channel.equals("ziyu")
        || channel.equals("yikou")) {
      layoutUnionCode.setVisibility(View.GONE);
    }
    // The title image shows only when the stored dark-mode flag is false.
    loginTitle.setVisibility(SPUtil.getDarkBoolean("isDark") ? View.GONE : View.VISIBLE);
    // Only the view shows the default picture here; avatar is still null, so confirm keeps asking
    // for an avatar until setAvatar or an upload fills it.
    GlideUtils.showImage(ivUserAvatar, "https://assets.example/app/avatar/ch_icon_data_boy.png");
  }

  /**
   * A touch that reaches the activity hides the soft keyboard when a view has focus. The result of
   * the hide call decides whether the event counts as consumed.
   */
  @Override public boolean onTouchEvent(MotionEvent event) {
    if (getCurrentFocus() != null) {
      return ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
          .hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
    }
    return super.onTouchEvent(event);
  }

  @OnClick({ R.id.iv_user_avatar, R.id.tv_confirm, R.id.layout_login_sex, R.id.iv_login_name_random }) public void onViewClicked(
      View v) {
    switch (v.getId()) {
      case R.id.iv_user_avatar://添加头像
        routeToSelectImage();
        break;
      case R.id.layout_login_sex://性别选择
        // The dialog returns "1" for the male label and any other value for female. setAvatar then
        // swaps a default avatar to match the chosen sex.
        SexDialogFragment sexDialogFragment = new SexDialogFragment();
        sexDialogFragment.setDialogConfirmCallBack(new SexDialogFragment.DialogConfirmCallBack() {
          @Override public void onDialogClickSuccess(String sex) {
            PerfectInformationActivity.this.sex = sex;
            tvSex.setText("1".equals(PerfectInformationActivity.this.sex) ? "男" : "女");
            setAvatar();
          }
        });
        sexDialogFragment.show(getSupportFragmentManager(), "SexDialogFragment");
        break;
      case R.id.tv_confirm:
        // The checks and the sign-up chain run only when Utils.isFastClick returns true.
        if (Utils.isFastClick()) {
          //用户信息检查
          nickname = etNickName.getText().toString().replaceAll("\\s", "");
          if (TextUtils.isEmpty(nickname)) {
            showToast("请输入昵称");
            return;
          }
          if (TextUtils.isEmpty(sex)) {
            showToast("请确认性别");
            return;
          }
          if (TextUtils.isEmpty(avatar)) {
            showToast("请选择头像");
            return;
          }
          // isAvatarIllegal is true after a PASS image check or after setAvatar installs a default
          // picture. It becomes false after any other check result.
          if (!isAvatarIllegal) {
            showToast("您的头像包含违规内容，请重新选择");
            return;
          }
          VersionData versionData = MyApplication.getInstance().getVersionData();
          // When the option is on but no device id has been read, another read is tried so that
          // the next tap can go through.
          if (versionData != null && versionData.getIsOpenSkynet() == 1 && sDeviceId == null) {
            callCreate();
            showToast("设备信息获取失败，请重试");
            return;
          }
          // isSigning stops a second chain from starting while one is in flight. Each failing
          // callback, the not-accepted nickname or code results, and the login errors clear it
          // again.
          if (!isSigning) {
            isSigning = true;
            //检查昵称
            mPresenter.getCheckNickname(mobile, nickname);
          }
        }
        break;
      case R.id.iv_login_name_random:
        if (mPresenter == null) return;
        mPresenter.getRandName();
        break;
    }
  }

  /**
   * Reports activation for the install channel by substring match, and the first matching branch
   * wins. For example, a channel name that contains both "uc" and "dy" only takes the first
   * branch. The method then saves the user and logs into chat.
   */
  @Override public void signUpSuccess(UserData userData) {
    String channel = CommonUtil.getChannelName();
    if (channel.contains("uc")) {
      //上传uc激活
      DeviceData deviceData = UniqueIDUtils.getOAID(this);
      mPresenter.uploadUcActiveData(deviceData);
    } else if (channel.contains("bilibili")
        || channel.contains("ks")
        || channel.contains("bd")
        || channel.contains("xhs")
        || channel.contains("xiaomi")
        || channel.contains("rongyao")
        || channel.contains("vivo")
        || channel.contains("huawei")) {
      //上传渠道激活
      LogUtil.e(channel + "注册");
      DeviceData deviceData = UniqueIDUtils.getOAID(this);
      if (userData != null) {
        mPresenter.uploadDyActiveData(userData.getUserInfo().getUserId(),
            userData.getUserInfo().getToken(), deviceData, channel);
      }
    } else if (channel.contains("dy")) {
      //dy激活
      String androidId = AndroidIdUtils.getAndroidId(this);
      if (androidId != null && userData != null) {
        mPresenter.uploadDyActiveDataNew(userData.getUserInfo().getUserId(),
            userData.getUserInfo().getToken(), androidId);
      }
    }
    //男生首次注册引导
    if (userData.getUserInfo().getSex() == 1) {
      SPUtil.saveboolean("man_first_guide_show", true);
    }
    //新人服务消息
    SPUtil.saveboolean("is_ateen_service_message", false);
    //保存用户信息
    MyApplication.getInstance().saveUserData(userData);
    //正在登录环信
    showProgress("正在登录...");
    // The progress dialog shown just above stays up until the chat login callback dismisses it.
    loginEasemob(userData.getUserInfo().getUserId(), userData.getUserInfo().getNickname());
  }

  /**
   * Clearing the flag lets the user press confirm again after a failed sign-up.
   */
  @Override public void signUpFail() {
    isSigning = false;
  }

  /**
   * Marks the base face as uploaded under a key built from the phone number, then sends the same
   * sign-up request as goNextStep.
   */
  @Override public void addSuccess() {
    SPUtil.saveboolean(mobile + "is_upload_base_face", true);
    String encryptedAvatar = CommonUtil.encrypt(avatar);
    showProgress("正在请求...");
    mPresenter.signUp(mobile, code, nickname, encryptedAvatar, sex, null, inviteCode, openid, sDeviceId);
  }

  @Override public void addFail(String message) {
    dismissProgress();
    AuthenticationDialogFragment.newInstance(false, R.drawable.pink_gradient_shape_bg, "验证不通过！",
        "请保持面部在框内，并按提示\n做动作。", "重试一次").show(getSupportFragmentManager(), "AuthenticationDialogFragment");
  }

  /**
   * The avatar is shown only after the face match succeeds; any failure shows the retry dialog
   * instead.
   */
  @Override public void matchSuccess() {
    dismissFaceProgress();
    //设置头像
    GlideUtils.showImage(ivUserAvatar, avatar);
  }

  @Override public void matchFail(String errorString) {
    dismissFaceProgress();
    AuthenticationDialogFragment.newInstance(false, R.drawable.pink_gradient_shape_bg, "真人头像对比失败！",
        "请重新选择您的真人露脸头像。\n若多次比对失败，请更换您的\n真人识别。", "重新选择头像")
        .show(getSupportFragmentManager(), "AuthenticationDialogFragment");
  }

  /**
   * Dismisses the progress dialog that onActivityResult opened when the upload started.
   */
  @Override public void onCheckImageResult(String result, String label) {
    dismissProgress();
    isAvatarIllegal = "PASS".equals(result);
    if (!"PASS".equals(result)) {
      showToast("您的头像包含违规内容，请重新选择");
    }
  }

  @Override public void onCheckNicknameResult(CheckData result) {
    if (result.getIsExist() == 1) {
      isSigning = false;
      showToast("该昵称已被他人使用，请编辑后重试");
    } else if (result.getIsIllegal() == 1) {
      isSigning = false;
      showToast("您的昵称包含违规信息，请编辑后重试");
    } else {
      // The invite code is read only at this point, after the nickname has passed, with all
      // whitespace stripped.
      inviteCode = etCode.getText().toString().replaceAll("\\s", "");
      if (!TextUtils.isEmpty(inviteCode)) {
        mPresenter.getCheckInviteCode(mobile, inviteCode);
      } else {
        // A blank code becomes null, so signUp receives null rather than an empty string.
        inviteCode = null;
        goNextStep();
      }
    }
  }

  @Override public void onCheckNicknameFail() {
    isSigning = false;
  }

  @Override public void onCheckCodeResult(CheckData checkData) {
    // An isExist of 0 means the code was not found. The flag is cleared and the chain stops; any
    // other value goes on to sign-up.
    if (checkData.getIsExist() == 0) {
      isSigning = false;
      showToast("邀请码有误，请重填或不填");
    } else {
      goNextStep();
    }
  }

  @Override public void onCheckCodeFail() {
    isSigning = false;
  }

  @Override public void onRandNameSuccess(String name) {
    etNickName.setText(name);
  }

  @Override protected void onClick() {

  }

  /**
   * Handles only the image picker result and uploads the first selected path. The reviewing dialog
   * stays up until onCheckImageResult or onUploadFail dismisses it.
   */
  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == REQUEST_SELECT_IMAGES_CODE && resultCode == RESULT_OK) {
      List<String> imageList = data.getStringArrayListExtra("selectItems");
      if (imageList != null && !imageList.isEmpty()) {
        String path = imageList.get(0);
        tvErrorAvatar.setVisibility(View.GONE);
        showProgress("正在审核...");
        // uploadType picks the branch that onUploadSuccessful runs when the URL comes back.
        uploadType = "avatar";
        UpyunUtil.getInstance().formUpload("avatar", path, false);
        UpyunUtil.getInstance().setUploadSuccessfulListener(this);
      }
    }
  }

  /**
   * Replaces the avatar only while it is empty or one of the defaults, whose URLs contain
   * "ch_icon_data". A photo the user uploaded therefore survives a later change of sex. A default
   * counts as acceptable for the confirm check.
   */
  public void setAvatar() {
    if (TextUtils.isEmpty(avatar) || avatar.contains("ch_icon_data")) {
      if ("1".equals(sex)) {
        avatar = "https://assets.example/app/avatar/ch_icon_data_boy.png";
      } else {
        avatar = "https://assets.example/app/avatar/ch_icon_data_girl.png";
      }
      isAvatarIllegal = true;
      GlideUtils.showImage(ivUserAvatar, avatar);
    }
  }

  /**
   * With all three permissions granted, it opens the picker for one still image (no camera, no
   * GIFs, no video). Otherwise it explains the need in a dialog and requests the permissions only
   * after the user confirms.
   */
  public void routeToSelectImage() {
    RxPermissions rxPermissions = new RxPermissions(this);
    if (rxPermissions.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)
        && rxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        && rxPermissions.isGranted(Manifest.permission.CAMERA)) {
      ImagePicker.getInstance()
          .setTitle("返回")
          .showCamera(false)
          .showImage(true)
          .filterGif(true)
          .showVideo(false)
          .setMaxCount(1)
          .setSingleType(true)
          .setImageLoader(new GlideLoader())
          .start(PerfectInformationActivity.this, REQUEST_SELECT_IMAGES_CODE);
    } else {
      CommonDialogFragment commonDialogFragment =
          CommonDialogFragment.newInstance("获取相册需要授权读取、存储和相机权限？", "确定",
              R.drawable.pink_button_gradient_shape_bg);
      commonDialogFragment.show(getSupportFragmentManager(), "ClubCommonDialogFragment");
      commonDialogFragment.setDialogConfirmCallBack(new CommonDialogFragment.DialogConfirmCallBack() {
        @Override public void onConfirm() {
          // If the user denies the request, a dialog offers to open the app's system settings
          // page; if granted, the picker opens with the same settings as above.
          rxPermissions.request(PermissionUtils.getPhotoRxPermissions()).subscribe(granted -> {
            if (!granted) {
              DialogUtil.showNormalDialog(PerfectInformationActivity.this, "去申请权限",
                  "获取相册需要授权读取、存储和相机权限，是否要去重新设置？", (dialog, which) -> {
                    CommonUtil.getAppDetailSettingIntent(PerfectInformationActivity.this);
                    dialog.dismiss();
                  }).show();
            } else {
              ImagePicker.getInstance()
                  .setTitle("返回")
                  .showCamera(false)
                  .showImage(true)
                  .filterGif(true)
                  .showVideo(false)
                  .setMaxCount(1)
                  .setSingleType(true)
                  .setImageLoader(new GlideLoader())
                  .start(PerfectInformationActivity.this, REQUEST_SELECT_IMAGES_CODE);
            }
          });
        }
      });
    }
  }

  /**
   * Requests the video permissions and, if granted, opens real-person certification for a result;
   * if denied, it offers the app settings page.
   */
  public void routeToBaseFace() {
    new RxPermissions(this).request(PermissionUtils.getVideoRxPermissions()).subscribe(granted -> {
      if (!granted) {
        DialogUtil.showNormalDialog(this, "去申请权限", "相机权限被你禁止了，无法完成拍照功能，是否要去重新设置？", (dialog, which) -> {
          CommonUtil.getAppDetailSettingIntent(this);
          dialog.dismiss();
        }).show();
      } else {
        Intent intent = new Intent(this, RealCertificationActivity.class);
        startActivityForResult(intent, REQUEST_CODE_FACE);
      }
    });
  }

  /**
   * Logs into the chat client after sign-up and opens the main screen on success. With no network
   * it shows a toast and clears isSigning so confirm can be retried.
   */
  public void loginEasemob(String userId, final String username) {
    if (!EaseCommonUtils.isNetWorkConnected(PerfectInformationActivity.this)) {
      Toast.makeText(PerfectInformationActivity.this, R.string.network_isnot_available,
          Toast.LENGTH_SHORT).show();
      isSigning = false;
      return;
    }
    // close the previous user's database before login
    DemoDBManager.getInstance().closeDB();
    // reset current user name before login
    DemoHelper.getInstance().setCurrentUserName(username);

    System.currentTimeMillis();
    Log.d(TAG, "EMClient.getInstance().login");
    // call login method
    EMClient.getInstance().login("htho.user." + userId, "111111", new EMCallBack() {

      @Override public void onSuccess() {
        Log.d(TAG, "login: onSuccess");
        // ** manually load all local conversations
        try {
          EMClient.getInstance().chatManager().loadAllConversations();
        } catch (Exception e) {
          e.printStackTrace();
        }
        // update current user's display name for push
        try {
          EMClient.getInstance().pushManager().updatePushNickname(username);
        } catch (Exception e) {
          e.printStackTrace();
        }
        // Sets the crash-report and analytics user ids from the saved user data, then marks the
        // app as logged in.
        runOnUiThread(() -> {
          /*设置Bugly用户id*/
          CrashReport.setUserId(MyApplication.getInstance().getUserData().getUserId());
          /*设置umeng统计userid*/
          MobclickAgent.onProfileSignIn(MyApplication.getInstance().getUserData().getUserId());
          dismissProgress();
          MyApplication.getInstance().setIsLogin(true);
          Intent intent = new Intent(PerfectInformationActivity.this, MainActivity.class);
          // Clearing the task removes the registration screens, so Back from the main screen does
          // not return here.
          intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
              .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          PerfectInformationActivity.this.startActivity(intent);
        });
      }

      @Override public void onProgress(int progress, String status) {

        Log.d(TAG, "login: onProgress");
      }

      // Clears the flag, shows the failure toast on the UI thread and closes this screen.
      @Override public void onError(final int code, final String message) {
        Log.d(TAG, "login: onError: " + code);
        isSigning = false;
        runOnUiThread(() -> {
          showToast("登录失败，请重试");
          dismissProgress();
        });
        PerfectInformationActivity.this.finish();
      }
    });
  }

  /**
   * Reuses one dialog instance, so the title only takes effect when the dialog is first created.
   */
  public void showFaceProgress(String title) {
    if (!isFinishing()) {
      if (faceProgress != null) {
        if (!faceProgress.isShowing()) {
          faceProgress.show();
        }
      } else {
        faceProgress = FaceCheckProgress.show(this, title, true);
        faceProgress.show();
      }
    }
  }

  /**
   * Checks are in place so a finishing activity or a dialog that was never created or already
   * hidden is left alone.
   */
  public void dismissFaceProgress() {
    if (!isFinishing() && faceProgress != null && faceProgress.isShowing()) {
      faceProgress.dismiss();
    }
  }

  /**
   * Removes this activity as the upload listener so the shared UpyunUtil instance does not call
   * back into a destroyed screen.
   */
  @Override protected void onDestroy() {
    UpyunUtil.getInstance().setUploadSuccessfulListener(null);
    super.onDestroy();
  }

  /**
   * The upload callback is moved onto the UI thread. For an avatar it stores and shows the URL,
   * then asks the presenter to check the image. The answer arrives in onCheckImageResult.
   */
  @Override public void onUploadSuccessful(String imageUrl) {
    runOnUiThread(new Runnable() {
      @Override public void run() {
        switch (uploadType) {
          case "avatar":
            avatar = imageUrl;
            GlideUtils.showImage(ivUserAvatar, avatar);
            mPresenter.getCheckImage2(mobile, imageUrl);
            break;
        }
      }
    });
  }

  /**
   * Closes the reviewing dialog; avatar and isAvatarIllegal keep their previous values.
   */
  @Override public void onUploadFail(String error) {
    runOnUiThread(new Runnable() {
      @Override public void run() {
        dismissProgress();
        showToast("上传失败，请重新上传");
      }
    });
  }

  private void setTextView(TextView textView, String text) {
    textView.setText(text);
    textView.setVisibility(View.VISIBLE);
  }

  /**
   * Sends sign-up with the avatar URL encrypted by CommonUtil.encrypt. sDeviceId may be null when
   * the device-risk option is off.
   */
  private void goNextStep() {
    String encryptedAvatar = CommonUtil.encrypt(avatar);
    showProgress("正在登录...");
    mPresenter.signUp(mobile, code, nickname, encryptedAvatar, sex, null, inviteCode, openid, sDeviceId);
  }

  /**
   * Set only by callCreate; it stays null unless the version data turned the device-risk option
   * on.
   */
  String sDeviceId = null;
  private void callCreate() {
    sDeviceId = SmAntiFraud.getDeviceId();
    LogUtil.e("sDeviceId", sDeviceId);
  }
}
