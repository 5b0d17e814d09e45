/*
 * Stand-in for EaseIMKit's EaseUserUtils (EaseIMKit comes with the Hyphenate IM SDK, whose native
 * core the JVM cannot load). The app registers no user provider with EaseIMKit, so no user is known.
 */
package com.hyphenate.easeui.utils;

import com.hyphenate.easeui.domain.EaseUser;

public class EaseUserUtils {

    public static EaseUser getUserInfo(String username) {
        return null;
    }
}
