/*
 * Sets up the phone-number login authorization page on the helper inherited from BaseUIConfig. It
 * first registers a click listener that reacts to control codes from that page. It then clears any
 * custom views or XML layouts registered earlier, so that none carry over. Last, it builds one
 * AuthUIConfig with the agreement links, colors, orientation and privacy-alert sizes, the sizes
 * derived from the screen dimensions.
 */
package com.ixveza.secretmeet.utils.aliqin;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.AuthUIControlClickListener;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.ixveza.secretmeet.R;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomXmlConfig extends BaseUIConfig{
    private final String TAG = "CustomXmlConfig";

    public CustomXmlConfig(Activity activity, PhoneNumberAuthHelper helper) {
        super(activity, helper);
    }

    @Override
    public void configAuthPage() {
        mAuthHelper.setUIClickListener(new AuthUIControlClickListener() {
            @Override
            public void onClick(String code, Context context, String jsonObj) {

                // An empty payload leaves jsonObject null. Malformed JSON is replaced by an empty
                // object, whose optBoolean gives false and optString gives an empty string.
                JSONObject jsonObject = null;
                try {
                    if (!TextUtils.isEmpty(jsonObj)) {
                        jsonObject = new JSONObject(jsonObj);
                    }
                } catch (JSONException e) {
                    jsonObject = new JSONObject();
                }

                // Only three codes act on the page, 700000, 700010 and 700011, each closing it
                // with quitLoginPage. Code 700002 only shows a toast, and the others only log. Any
                // code not listed is ignored.
                switch (code) {
                    case "700000":
                        Log.e(TAG, "点击了授权页默认返回按钮");
                        mAuthHelper.quitLoginPage();
                        break;
                    case "700001":
                        Log.e(TAG, "点击了授权页默认切换其他登录方式");
                        break;
                    case "700002":
                        // The toast appears whenever isChecked is absent or false, which includes
                        // the empty object made for unparsable JSON.
                        if (!jsonObject.optBoolean("isChecked")) {
                            Toast.makeText(mContext, "同意服务条款才可以登录", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case "700003":
                        Log.e(TAG, "checkbox状态变为" + jsonObject.optBoolean("isChecked"));
                        break;
                    case "700004":
                        Log.e(TAG, "点击协议，name: " + jsonObject.optString("name") + ", url: " + jsonObject.optString("url"));
                        break;
                    case "700010":
                        Log.e(TAG, "用户调用userControlAuthPageCancel后使用左上角返回按钮返回交由sdk接入方控制");
                        mAuthHelper.quitLoginPage();
                        break;
                    case "700011":
                        Log.e(TAG, "用户调用userControlAuthPageCancel后使用物理返回键返回交由sdk接入方控制");
                        mAuthHelper.quitLoginPage();
                        break;
                }
            }
        });

        // All four kinds of custom registration are removed before the new config is set, so views
        // left by another config don't appear on this page.
        mAuthHelper.removeAuthRegisterXmlConfig();
        mAuthHelper.removeAuthRegisterViewConfig();
        mAuthHelper.removePrivacyAuthRegisterViewConfig();
        mAuthHelper.removePrivacyRegisterXmlConfig();

        // 屏幕方向，竖屏
        int screen = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
        // 8.0手机跟随前一个界面的方向
        if (Build.VERSION.SDK_INT == 26) {
            screen = ActivityInfo.SCREEN_ORIENTATION_BEHIND;
        }

        // The privacy alert is half the screen height and three quarters of its width, truncated
        // to whole units: a 640 by 360 screen gives height 320 and width 270.
        int privacyAlertHeigth = (int) (mScreenHeightDp * 1 / 2.0f);
        int privacyAlertWidth = (int) (mScreenWidthDp * 3 / 4.0f);

        // The privacy alert is turned off with setPrivacyAlertIsNeedShow(false), yet its size,
        // colors and text are still configured. The login button gets both a background path and a
        // drawable from resources. Logo, slogan and navigation bar are hidden, and the
        // switch-account entry and the terms checkbox are shown.
        mAuthHelper.setAuthUIConfig(new AuthUIConfig.Builder()
                .setAppPrivacyOne("《用户协议》","https://web.example/user/user-agreement")
                .setAppPrivacyTwo("《隐私条款》","https://web.example/user/user-secret")
                .setAppPrivacyColor(Color.GRAY, Color.parseColor("#002E00"))
                .setNavHidden(true)
                .setLogoHidden(true)
                .setSloganHidden(true)
                .setSwitchAccHidden(false)
                .setPrivacyState(false)
                .setCheckboxHidden(false)
                .setLightColor(true)
                .setWebNavTextSizeDp(20)
                .setNumberSizeDp(20)
                .setNumberColor(Color.BLACK)
                .setAuthPageActIn("in_activity", "out_activity")
                .setAuthPageActOut("in_activity", "out_activity")
                .setVendorPrivacyPrefix("《")
                .setVendorPrivacySuffix("》")
                .setLogoImgPath("mytel_app_launcher")
                .setLogBtnBackgroundPath("login_btn_bg")
                .setScreenOrientation(screen)
                .setPrivacyAlertIsNeedShow(false)
                .setPrivacyAlertIsNeedAutoLogin(true)
                .setPrivacyAlertMaskIsNeedShow(true)
                .setPrivacyAlertAlignment(Gravity.CENTER)
                .setPrivacyAlertBackgroundColor(Color.WHITE)
                .setPrivacyAlertOneColor(Color.BLUE)
                .setPrivacyAlertTwoColor(Color.BLACK)
                .setPrivacyAlertThreeColor(Color.GRAY)
                .setPrivacyAlertOperatorColor(Color.RED)
                .setPrivacyAlertWidth(privacyAlertWidth)
                .setPrivacyAlertHeight(privacyAlertHeigth)
                .setPrivacyAlertCornerRadiusArray(new int[]{10, 10, 10, 10})
                .setPrivacyAlertTitleTextSize(15)
                .setPrivacyAlertTitleColor(Color.BLACK)
                .setPrivacyAlertContentTextSize(12)
                .setPrivacyAlertContentColor(Color.GREEN)
                .setPrivacyAlertContentBaseColor(Color.GRAY)
                .setPrivacyAlertContentHorizontalMargin(40)
                .setPrivacyAlertContentAlignment(Gravity.CENTER)
                .setPrivacyAlertContentVerticalMargin(30)
                .setPrivacyAlertBtnTextColor(Color.WHITE)
                .setPrivacyAlertBtnTextColorPath("privacy_alert_btn_color")
                .setPrivacyAlertEntryAnimation("in_activity")
                .setLogBtnBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.ch_bg_login_button))
                .create());
    }
}
