/*
 * Stand-in for EaseIMKit's EaseVoiceRecorderView (EaseIMKit comes with the Hyphenate IM SDK, whose
 * native core the JVM cannot load). The app's input bar only takes one and keeps nothing of it, so
 * a plain empty layout.
 */
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class EaseVoiceRecorderView extends RelativeLayout {

    public EaseVoiceRecorderView(Context context) {
        super(context);
    }

    public EaseVoiceRecorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
