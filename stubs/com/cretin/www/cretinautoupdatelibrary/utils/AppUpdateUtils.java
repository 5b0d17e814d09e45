/*
 * Replacement for CretinAutoUpdateLibrary's update check (the library is not served by any
 * registry): compares the version data given with the installed version code and opens the
 * app's update activity when it is newer.
 */
package com.cretin.www.cretinautoupdatelibrary.utils;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.cretin.www.cretinautoupdatelibrary.model.LibraryUpdateEntity;
import com.cretin.www.cretinautoupdatelibrary.model.UpdateConfig;
import com.google.gson.Gson;

public class AppUpdateUtils {

    // Extras the update activity receives.
    public static final String EXTRA_VERSION_NAME = "versionName";
    public static final String EXTRA_UPDATE_LOG = "updateLog";
    public static final String EXTRA_APK_URL = "apkUrl";
    public static final String EXTRA_FORCE_UPDATE = "forceUpdate";

    private static AppUpdateUtils sInstance;
    private static Application sApplication;
    private static UpdateConfig sConfig;

    public static void init(Application application, UpdateConfig config) {
        sApplication = application;
        sConfig = config;
    }

    public static AppUpdateUtils getInstance() {
        if (sInstance == null) {
            sInstance = new AppUpdateUtils();
        }
        return sInstance;
    }

    public void checkUpdate(String jsonData) {
        LibraryUpdateEntity entity = new Gson().fromJson(jsonData, sConfig.getModelClass().getClass());
        // Equal or lower codes end the check. Otherwise this stub only opens the configured
        // activity with the extras below, where the library downloads the APK itself and can check
        // its MD5.
        if (entity.getAppVersionCode() <= installedVersionCode()) {
            return;
        }
        Intent intent = new Intent(sApplication, sConfig.getCustomActivityClass());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(EXTRA_VERSION_NAME, entity.getAppVersionName());
        intent.putExtra(EXTRA_UPDATE_LOG, entity.getAppUpdateLog());
        intent.putExtra(EXTRA_APK_URL, entity.getAppApkUrls());
        intent.putExtra(EXTRA_FORCE_UPDATE, entity.forceAppUpdateFlag() == 1);
        sApplication.startActivity(intent);
    }

    private int installedVersionCode() {
        try {
            return sApplication.getPackageManager().getPackageInfo(sApplication.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
