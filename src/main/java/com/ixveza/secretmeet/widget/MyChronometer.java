package com.ixveza.secretmeet.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Chronometer;

/**
 * The call timer: a Chronometer (mm:ss, then h:mm:ss from the first hour on).
 */
public class MyChronometer extends Chronometer {

    public MyChronometer(Context context) {
        super(context);
    }

    /**
     * This two-argument constructor is the one layout inflation calls.
     */
    public MyChronometer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
