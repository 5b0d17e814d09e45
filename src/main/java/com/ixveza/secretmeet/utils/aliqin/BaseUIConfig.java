package com.ixveza.secretmeet.utils.aliqin;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;

/**
 * Base of the one-tap sign-in page settings: the helper to configure and the screen size in dp.
 */
public abstract class BaseUIConfig {
    public Activity mActivity;
    public Context mContext;
    public PhoneNumberAuthHelper mAuthHelper;
    public int mScreenWidthDp;
    public int mScreenHeightDp;

    public BaseUIConfig(Activity activity, PhoneNumberAuthHelper authHelper) {
        mActivity = activity;
        mContext = activity.getApplicationContext();
        mAuthHelper = authHelper;
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        mScreenWidthDp = (int) (metrics.widthPixels / metrics.density);
        mScreenHeightDp = (int) (metrics.heightPixels / metrics.density);
    }

    public abstract void configAuthPage();
}
