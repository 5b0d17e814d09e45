/*
 * Stand-in for EaseCallKit's EaseCallKitUtils: the real kit rides on the Hyphenate IM SDK, whose
 * native core the JVM cannot load.
 */
package com.hyphenate.easecallkit.utils;

import java.security.SecureRandom;

public class EaseCallKitUtils {

    private static final String LETTERS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    public static String getRandomString(int length) {
        StringBuilder builder = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            builder.append(LETTERS.charAt(RANDOM.nextInt(LETTERS.length())));
        }
        return builder.toString();
    }

    // No head images are set with the kit; the call screen loads the user itself.
    public static String getUserHeadImage(String username) {
        return null;
    }

    // No ring file is set with the kit, so the call screen plays the system ringtone.
    public static String getRingFile() {
        return null;
    }
}
