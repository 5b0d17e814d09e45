/*
 * Hosts both WeChat login and the invite-poster share screen. The launching intent's "type" extra
 * picks the mode: login sends a WeChat auth request and hands the returned code back through
 * setResult, while share shows the invite code and a QR code. The share dialog's options render
 * layout_share_container into a bitmap, then send it to WeChat chat or timeline, write it to DCIM
 * for QQ sharing, or save it to the gallery. The WeChat API object is created in initView and must
 * exist before any share or login call. WeChat results reach onResp through handleIntent in
 * initView and onNewIntent, and QQ results are passed to the Tencent listener from
 * onActivityResult.
 */
package com.ixveza.secretmeet.wxapi;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.application.Constants;
import com.ixveza.secretmeet.application.MyApplication;
import com.ixveza.secretmeet.base.activity.BaseActivity;
import com.ixveza.secretmeet.entiy.login.UserInfo;
import com.ixveza.secretmeet.utils.CommonUtil;
import com.ixveza.secretmeet.utils.DialogUtil;
import com.ixveza.secretmeet.utils.LogUtil;
import com.ixveza.secretmeet.utils.QRCodeUtil;
import com.ixveza.secretmeet.view.main.activity.WebviewActivity;
import com.ixveza.secretmeet.view.my.dialog.ShareDialogFragment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Activity and WeChat event handler at once, so WeChat can return to this screen and deliver its
 * response straight into onResp.
 */
public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    //APPID
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";
    private static final String qqAppId = "YOUR_QQ_APP_ID";
    /**
     * Request code checked in onActivityResult; a RESULT_OK under this code is passed on to the
     * caller before finishing.
     */
    private static final int SHARE_FRIEND = 101;
    private IWXAPI iwxapi;
    MediaScannerConnection msc;
    @BindView(R.id.layout_share_container)
    LinearLayout layout_share_container;//总布局
    @BindView(R.id.layout_share)
    RelativeLayout layoutShare;
    @BindView(R.id.tv_wx_login)
    TextView tvWxLogin;
    @BindView(R.id.view_share)
    View viewShare;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_invite_code)
    TextView tvInviteCode;
    @BindView(R.id.iv_qr_code)
    ImageView ivQrCode;
    @BindView(R.id.tv_copy_invite_code)
    TextView tvCopyInviteCode;

    /**
     * The same values serve two roles: the "type" launch extra read in initView, and the response
     * type compared in onResp.
     */
    private static final int RETURN_MSG_TYPE_LOGIN = 1; //登录
    private static final int RETURN_MSG_TYPE_SHARE = 2; //分享

    /**
     * Byte ceiling used by bmpToByteArray to decide whether the thumbnail needs further
     * compression.
     */
    private static final int IMAGE_SIZE = 10240;//1024*10   微信分享 缩略图大小上限10k

    /**
     * Created in initQQShare during initView; QQShare and onActivityResult depend on it.
     */
    private Tencent myTencent;
    private ShareUiListener mIUiListener;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_share;
    }

    @Override
    protected void initView() {
        // handleIntent runs right after creation so that a response carried by the launching
        // intent is delivered to onResp before any UI work.
        iwxapi = WXAPIFactory.createWXAPI(this, WX_APP_ID, false);
        iwxapi.handleIntent(getIntent(), this);
        iwxapi.registerApp(WX_APP_ID);
        initQQShare(this);
        // A missing extra defaults to share mode, so only an explicit 1 starts the login flow.
        int type = getIntent().getIntExtra("type", RETURN_MSG_TYPE_SHARE);
        if (type == RETURN_MSG_TYPE_LOGIN) {
            tvWxLogin.setVisibility(View.VISIBLE);
            layoutShare.setVisibility(View.GONE);
            // Login starts immediately on launch; the share layout stays hidden and the result
            // comes back through onResp.
            loginByWechat();
        } else {
            tvWxLogin.setVisibility(View.GONE);
            layoutShare.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initData() {
        UserInfo userData = MyApplication.getInstance().getUserData();
        tvInviteCode.setText(userData.getInviteCode());
        // The QR bitmap is square, using the dimen_120 offset in pixels for both width and height.
        int qr_width = getResources().getDimensionPixelOffset(R.dimen.dimen_120);
        Bitmap qrCodeBitmap = QRCodeUtil.createQRCodeBitmap("https://a.app.qq.com/o/simple.jsp?pkgname=com.ixveza.secretmeet", qr_width, qr_width);
        ivQrCode.setImageBitmap(qrCodeBitmap);
    }

    /**
     * Empty override of the base-class hook; clicks are handled by the annotated onClick(View)
     * below.
     */
    @Override
    protected void onClick() {

    }

    @OnClick({2131298140, 2131298142, 2131298141, 2131297882, 2131298125, 2131297859, 2131297500, 2131298278})
    public void onClick(View view) {
        // Back finishes the screen. Copy places the invite code shown in tvInviteCode on the
        // clipboard. The right button opens the invite web page with the user id and token
        // appended as query parameters.
        switch (view.getId()) {
            case R.id.rl_btn_back:
                finishActivity();
                break;
            case R.id.tv_copy_invite_code:
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Label", tvInviteCode.getText().toString());
                clipboard.setPrimaryClip(clip);
                showToast("复制成功");
                break;
            case R.id.tv_right:
                UserInfo userData = MyApplication.getInstance().getUserData();
                WebviewActivity.enterWebViewActivity(this, Constants.WEB_INVITE + "?user_id=" + userData.getUserId() + "&token=" + userData.getToken());
                break;
            case R.id.view_share:
                // Each dialog option requests write-storage permission first; a refusal opens a
                // dialog that links to the app's settings page instead of sharing.
                ShareDialogFragment shareDialogFragment = new ShareDialogFragment();
                shareDialogFragment.setDialogListener(new ShareDialogFragment.IDialogListener() {
                    @Override
                    public void onWechatShare() {
                        new RxPermissions(WXEntryActivity.this)
                                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                .subscribe(aBoolean -> {
                                    if (!aBoolean) {
                                        DialogUtil.showNormalDialog(WXEntryActivity.this, "申请权限", "写入权限被你禁止了，无法下载海报，是否要去重新设置？", (dialogInterface, i) -> {
                                            CommonUtil.getAppDetailSettingIntent(WXEntryActivity.this);
                                            dialogInterface.dismiss();
                                        }).show();
                                    } else {
                                        shareWXSceneSession();
                                    }
                                });
                    }

                    @Override
                    public void onTimelineShare() {
                        new RxPermissions(WXEntryActivity.this)
                                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                .subscribe(aBoolean -> {
                                    if (!aBoolean) {
                                        DialogUtil.showNormalDialog(WXEntryActivity.this, "申请权限", "写入权限被你禁止了，无法下载海报，是否要去重新设置？", (dialogInterface, i) -> {
                                            CommonUtil.getAppDetailSettingIntent(WXEntryActivity.this);
                                            dialogInterface.dismiss();
                                        }).show();
                                    } else {
                                        shareWXSceneTimeline();
                                    }
                                });
                    }

                    @Override
                    public void onQQShare() {
                        // Unlike the two WeChat options, QQ sharing and download also require
                        // external storage to be mounted, and silently do nothing otherwise.
                        if (checkSDCardAvailable()) {
                            new RxPermissions(WXEntryActivity.this)
                                    .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                    .subscribe(aBoolean -> {
                                        if (!aBoolean) {
                                            DialogUtil.showNormalDialog(WXEntryActivity.this, "申请权限", "写入权限被你禁止了，无法下载海报，是否要去重新设置？", (dialogInterface, i) -> {
                                                CommonUtil.getAppDetailSettingIntent(WXEntryActivity.this);
                                                dialogInterface.dismiss();
                                            }).show();
                                        } else {
                                            // The installed-app check runs only after permission
                                            // is granted, so a user without QQ is still prompted
                                            // for storage permission.
                                            if(!CommonUtil.isAvilible(WXEntryActivity.this,"com.tencent.mobileqq")){
                                                showToast("需要安装QQ后才能分享至QQ~");
                                                return;
                                            }
                                            Bitmap bitmap = loadBitmapFromView(layout_share_container);
                                            // The poster is written to a file because QQ receives
                                            // the image as a local path; the bitmap is recycled
                                            // right after writing, and an empty path means the
                                            // save failed and has already shown a toast.
                                            String imagePath = saveQQShare(bitmap);
                                            bitmap.recycle();
                                            if (TextUtils.isEmpty(imagePath)) {
                                                return;
                                            }
                                            QQShare(imagePath);
                                        }
                                    });
                        }
                    }

                    @Override
                    public void onDownload() {
                        //保存海报到本地
                        if (checkSDCardAvailable()) {
                            new RxPermissions(WXEntryActivity.this)
                                    .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                    .subscribe(aBoolean -> {
                                        if (!aBoolean) {
                                            DialogUtil.showNormalDialog(WXEntryActivity.this, "申请权限", "写入权限被你禁止了，无法下载海报，是否要去重新设置？", (dialogInterface, i) -> {
                                                CommonUtil.getAppDetailSettingIntent(WXEntryActivity.this);
                                                dialogInterface.dismiss();
                                            }).show();
                                        } else {
                                            Bitmap bitmap = loadBitmapFromView(layout_share_container);
                                            // Quality 100 keeps the saved poster at full JPEG
                                            // quality, unlike the 50 used for the QQ copy.
                                            saveImageToGallery(bitmap, 100);
                                            bitmap.recycle();
                                        }
                                    });
                        }
                    }
                });
                shareDialogFragment.show(getSupportFragmentManager(), "ShareDialogFragment");
                break;
        }
    }

    //保存图片到相册
    public void saveImageToGallery(Bitmap image, int quality) {
        // Writes the bitmap as a JPEG into the public DCIM directory under a millisecond-timestamp
        // name, so each save creates a new file rather than replacing an earlier one.
        boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);   //检查sd卡是否存在

        if (sdCardExist) {
            File appDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsoluteFile();        //获取这个目录
            if (!appDir.exists()) {
                appDir.mkdir();
            }

            String fileName = System.currentTimeMillis() + ".jpeg";
            File file = new File(appDir, fileName);
            try {
                FileOutputStream fos = new FileOutputStream(file);
                image.compress(Bitmap.CompressFormat.JPEG, quality, fos);
                fos.flush();
                fos.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                // On a write failure the method returns without a toast and skips the media scan.
                return;
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
            // Asks the media scanner to index the new file so it appears in the gallery; the
            // success toast follows without waiting for the scan to finish.
            MediaScannerConnection.scanFile(this, new String[]{file.getAbsolutePath()}, new String[]{FILE_TYPE}, null);

            showToast("保存成功");
        } else {
            showToast("sdcard未使用");
        }
    }

    private static final String FILE_TYPE = "\"image/jpeg\"";

    //保存图片用于分享
    public String saveQQShare(Bitmap image) {
        boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);   //检查sd卡是否存在
        String fileStr = "";
        if (sdCardExist) {
            File appDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsoluteFile();        //获取这个目录
            if (!appDir.exists()) {
                appDir.mkdir();
            }
            // A fixed file name, so every QQ share overwrites the previous poster instead of
            // adding files.
            File file = new File(appDir, "HeartShare.jpeg");
            try {
                FileOutputStream fos = new FileOutputStream(file);
                image.compress(Bitmap.CompressFormat.JPEG, 50, fos);
                fos.flush();
                fos.close();
                fileStr = file.getAbsolutePath();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                showToast("文件不存在");
            } catch (IOException e) {
                e.printStackTrace();
                showToast("保存图片失败");
            }
        } else {
            showToast("sdcard未使用");
        }
        return fileStr;
    }

    /**
     * Selects the WeChat scene in share(): a chat session or the timeline.
     */
    enum SHARE_TYPE {
        Type_WXSceneSession, Type_WXSceneTimeline
    }

    public void shareWXSceneSession() {
        share(SHARE_TYPE.Type_WXSceneSession);
    }

    public void shareWXSceneTimeline() {
        share(SHARE_TYPE.Type_WXSceneTimeline);
    }

    private void share(SHARE_TYPE type) {
        // Checks for the WeChat package before rendering, so no bitmap is created when sharing is
        // impossible.
        if(!CommonUtil.isAvilible(this,"com.tencent.mm")){
            showToast("需要安装微信后才能分享至微信~");
            return;
        }
        // The poster is captured at the container's current on-screen size, so the layout must
        // already have been measured.
        Bitmap bitmap = loadBitmapFromView(layout_share_container);
        WXImageObject imgObj = new WXImageObject(bitmap);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;
        //设置缩略图
        Bitmap bmp = Bitmap.createScaledBitmap(bitmap, 315, 472, true);
        bitmap.recycle();
        // Passing true recycles the thumbnail once its bytes are produced.
        msg.thumbData = bmpToByteArray(bmp, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction string is "img" plus the current milliseconds, e.g. "img1234" when the
        // clock reads 1234, which tells requests apart.
        req.transaction = buildTransaction("img");
        req.message = msg;

        switch (type) {
            case Type_WXSceneSession:
                req.scene = SendMessageToWX.Req.WXSceneSession;
                break;
            case Type_WXSceneTimeline:
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
                break;
        }
        // The outcome of the send arrives asynchronously in onResp, not as a return value.
        iwxapi.sendReq(req);
    }


    //按屏幕宽度测量并布局view
    private void layoutView(View v) {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int deviceWidth = dm.widthPixels;
        v.layout(0, 0, deviceWidth, dm.heightPixels);
        int widthSpec = View.MeasureSpec.makeMeasureSpec(deviceWidth, View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.AT_MOST);
        v.measure(widthSpec, heightSpec);
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
    }

    //将LinearLayout转换为bitmap
    private Bitmap loadBitmapFromView(View v) {
        int w = v.getWidth();
        int h = v.getHeight();
        int top = v.getTop();
        int left = v.getLeft();
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bitmap);
        // Re-lays the view at its existing position and size before drawing, so it paints the same
        // bounds it occupies on screen.
        v.layout(left, top, left + w, top + h);
        v.draw(c);
        return bitmap;
    }

    /**
     * 判断SD卡是否可用
     *
     * @return true : 可用<br>false : 不可用
     */
    public static boolean checkSDCardAvailable() {
        // Only the fully mounted state counts; a read-only mount returns false.
        return android.os.Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls see the new intent; handleIntent then routes any
        // WeChat response it carries to onResp.
        setIntent(intent);
        if (iwxapi != null) {
            iwxapi.handleIntent(intent, this);
        }
    }

    /**
     * Requests coming from WeChat are ignored; only responses are handled.
     */
    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Only denial, cancellation and success get a branch; any other error code is ignored and
        // the screen stays open.
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED: //用户拒绝授权
            case BaseResp.ErrCode.ERR_USER_CANCEL:  //用户取消
                // A failed share only shows a toast and keeps the screen open, while a failed
                // login also finishes it so the caller receives no result.
                if (RETURN_MSG_TYPE_SHARE == baseResp.getType()) {
                    showToast("分享失败");
                } else {
                    showToast("授权失败");
                    finish();
                }
                break;
            case BaseResp.ErrCode.ERR_OK:
                //获取返回信息的type值，1表示登录，2表示分享
                switch (baseResp.getType()) {
                    case RETURN_MSG_TYPE_LOGIN:
                        // The auth code is returned to the caller under the "code" extra with
                        // RESULT_OK; the caller is expected to exchange it.
                        String code = ((SendAuth.Resp) baseResp).code;
                        LogUtil.e("code received");
                        Intent intent = new Intent();
                        intent.putExtra("code", code);
                        setResult(RESULT_OK, intent);
                        finish();
                        break;
                    case RETURN_MSG_TYPE_SHARE:
                        showToast("分享成功");
                        finishActivity();
                        break;
                    default:
                        break;
                }
                break;
        }
    }

    private static String buildTransaction(final String type) {
        // A null type yields just the milliseconds, e.g. "1234"; otherwise the type is prefixed,
        // e.g. "img1234".
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {

        byte[] buffer = new byte[1024];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }

    /**
     * Tries PNG at quality 100 first. While the output exceeds 10240 bytes it re-encodes as JPEG
     * at 100, 95, 90 and so on. The loop stops at size ≤ 10240 or after the quality-15 attempt,
     * when targetQuality becomes 10, so the result can still exceed the limit.
     */
    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        int targetQuality = 100;
        //循环判断压缩后图片是否大于10kb,大于继续压缩，小于等于10kb或质量降到10时停止循环
        while (output.toByteArray().length > IMAGE_SIZE && targetQuality != 10) {/* 大于10kb*/
            output.reset();//重置output即清空output
            bmp.compress(Bitmap.CompressFormat.JPEG, targetQuality, output);
            targetQuality -= 5;
        }

        // Recycling happens only after all compression passes, since each pass re-reads bmp.
        if (needRecycle) {
            bmp.recycle();
        }

        byte[] result = output.toByteArray();

        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    private void finishActivity() {
        finish();
    }


    /**
     * All callbacks are empty, so QQ share success, error or cancel produces no visible feedback
     * here.
     */
    private class ShareUiListener implements IUiListener {
        @Override
        public void onComplete(Object response) {
        }

        @Override
        public void onError(UiError e) {
        }

        @Override
        public void onCancel() {
        }

        @Override
        public void onWarning(int type) {
        }
    }

    //QQ分享start
    private void initQQShare(Context context) {
        //第一个参数 填入我们申请的id
        myTencent = Tencent.createInstance(qqAppId, context.getApplicationContext());
        mIUiListener = new ShareUiListener();
    }

    private void QQShare(String imagePath) {

        Bundle params = new Bundle();
        // 分享的图片, 以String类型传递图片的路径
        params.putString("imageLocalUrl", imagePath);

        // 应用名
        params.putString("appName", "秘遇");

        // 必填, 分享的类型, 5为纯图片
        params.putInt("req_type", 5);
        // 额外选项标志
        params.putInt("cflag", 2);

        myTencent.shareToQQ(this, params, mIUiListener);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed already finishes the activity; the following finish call closes it
        // again by the same route.
        super.onBackPressed();
        finishActivity();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == SHARE_FRIEND && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finishActivity();
        }
        // Every result is forwarded to the QQ SDK so the share listener receives QQ callbacks; the
        // extra handleResultData call runs only for request 10100 with result 10103.
        Tencent.onActivityResultData(requestCode, resultCode, data, mIUiListener);
        if (requestCode == 10100) {
            if (resultCode == 10103) {
                Tencent.handleResultData(data, mIUiListener);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * These public methods take a View so they fit a click-handler signature, and delegate to the
     * share and finish paths.
     */
    public void enterShareWechat(View view) {
        shareWXSceneSession();
    }

    public void enterShareTimeLine(View view) {
        shareWXSceneTimeline();
    }

    public void closeShare(View view) {
        finishActivity();
    }

    //微信登录
    public void loginByWechat() {
        // Fails fast with a toast when WeChat is missing; in login mode the screen then stays open
        // showing only the login text.
        if (!iwxapi.isWXAppInstalled()) {
            showToast("您的设备未安装微信客户端");
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        // The scope requests user-info authorization; the code for this request comes back through
        // onResp under response type 1.
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        iwxapi.sendReq(req);
    }
}
