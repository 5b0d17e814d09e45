/*
 * Stand-in for the Sud game SDK's tech.sud.base.utils.Utils (the SDK is not served; its game
 * engine is native). Only getApp() is called: it returns the running Application.
 */
package tech.sud.base.utils;

import android.app.Application;

public final class Utils {

    private Utils() {
    }

    public static Application getApp() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no running Application", e);
        }
    }
}
