/*
 * Stand-in for the Hyphenate IM SDK's EMCallBack: the real SDK's core is a native library the JVM
 * cannot load, and it talks to Hyphenate's servers. Same callback shape; the stand-in reports success.
 */
package com.hyphenate;

public interface EMCallBack {

    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
