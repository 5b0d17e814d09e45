/*
 * Every key lives in one private preferences file named FILE_NAME, opened through the application
 * context. Writes use apply(), so they are queued to disk asynchronously, but a read right after
 * returns the new value.
 */
package com.ixveza.secretmeet.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixveza.secretmeet.application.MyApplication;

/**
 * The app's SharedPreferences, one file for every key. Missing values read as false, 0 or "".
 */
public class SPUtil {
    private static final String FILE_NAME = "secretmeet";

    /**
     * Looked up on each call. Android caches the preferences object per file name, so this does
     * not reread the file.
     */
    private static SharedPreferences sp() {
        return MyApplication.getInstance().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void saveString(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    public static String getString(String key) {
        return sp().getString(key, "");
    }

    public static void saveboolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(String key) {
        return sp().getBoolean(key, false);
    }

    /**
     * The dark-theme switch ("isDark"): light until the user picks dark in the settings.
     */
    public static boolean getDarkBoolean(String key) {
        // Reads the same store as getBoolean, with the same false default.
        return sp().getBoolean(key, false);
    }

    public static void saveInt(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }

    public static int getInt(String key) {
        return sp().getInt(key, 0);
    }

    public static void saveLong(String key, long value) {
        sp().edit().putLong(key, value).apply();
    }

    public static void remove(String key) {
        sp().edit().remove(key).apply();
    }
}
