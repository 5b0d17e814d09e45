/*
 * Stand-in for EaseCallKit's MyChronometer: the real kit rides on the Hyphenate IM SDK, whose
 * native core the JVM cannot load. An android Chronometer that also tells the seconds counted.
 */
package com.hyphenate.easecallkit.widget;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.Chronometer;

public class MyChronometer extends Chronometer {

    public interface OnChronometerTickListener {
        void onChronometerTick(MyChronometer chronometer);
    }

    public MyChronometer(Context context) {
        super(context);
    }

    public MyChronometer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnChronometerTickListener(OnChronometerTickListener listener) {
        super.setOnChronometerTickListener(chronometer -> listener.onChronometerTick(this));
    }

    public long getCostSeconds() {
        return (SystemClock.elapsedRealtime() - getBase()) / 1000;
    }
}
