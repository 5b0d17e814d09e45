/*
 * Stand-in for the Shumei anti-fraud SDK: it fingerprints the device through a native library
 * and Shumei's servers. Plain: the device id is a random id fixed for the process.
 */
package com.ishumei.smantifraud;

import android.content.Context;

import java.util.UUID;

public class SmAntiFraud {

    private static final String DEVICE_ID = UUID.randomUUID().toString().replace("-", "");

    public static class SmOption {

        public void setOrganization(String organization) {
        }

        public void setAppId(String appId) {
        }

        public void setPublicKey(String publicKey) {
        }
    }

    public static void create(Context context, SmOption option) {
    }

    public static String getDeviceId() {
        return DEVICE_ID;
    }
}
