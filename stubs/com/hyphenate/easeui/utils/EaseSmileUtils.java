/*
 * Stand-in for EaseIMKit's EaseSmileUtils (EaseIMKit comes with the Hyphenate IM SDK, whose native
 * core the JVM cannot load). EaseIMKit's emoji images are not here, so text stays as typed.
 */
package com.hyphenate.easeui.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;

public class EaseSmileUtils {

    public static Spannable getSmiledText(Context context, CharSequence text) {
        return new SpannableString(text);
    }
}
