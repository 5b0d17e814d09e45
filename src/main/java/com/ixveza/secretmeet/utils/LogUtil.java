/*
 * Logging facade whose two-argument methods have empty bodies, so every call, including the
 * one-argument forms that pass DEFAULT_TAG, writes nothing.
 */
package com.ixveza.secretmeet.utils;

public class LogUtil {

    private static final String DEFAULT_TAG = "hth";

    public static void v(String msg) {
        v(DEFAULT_TAG, msg);
    }

    public static void i(String msg) {
        i(DEFAULT_TAG, msg);
    }

    public static void d(String msg) {
        d(DEFAULT_TAG, msg);
    }

    public static void e(String msg) {
        e(DEFAULT_TAG, msg);
    }

    public static void v(String tag, String msg) {
    }

    public static void i(String tag, String msg) {
    }

    public static void d(String tag, String msg) {
    }

    public static void e(String tag, String msg) {
    }

}
