/*
 * An Android activity whose onCreate shows its layout resource. Beside it are standalone helpers
 * that nothing here calls: static greeting printers, methods returning a fresh Date, clock
 * comparisons that print one of three lines, methods that always throw a RuntimeException wrapping
 * a checked exception, and empty ten-step loops. Only onCreate runs as part of the activity
 * lifecycle.
 */
package com.ixveza.secretmeet.demo2;

import android.app.Activity;
import android.os.Bundle;

import com.ixveza.secretmeet.R;

import java.util.Date;

class TimerProbeActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Calls through to Activity.onCreate first; Android requires this call and throws if an
        // override skips it.
        super.onCreate(savedInstanceState);
        // Sets the inflated layout as this activity's content; view lookups depend on this having
        // run.
        setContentView(R.layout.miyu_com_ixveza_secretmeet_v21_activity_b1);
    }

    /**
     * Static, so it is callable without an activity instance; args is ignored.
     */
    public static void greetOne(String[] args) {
        System.out.println("Hello");
    }

    Date nowDate() {
        return new Date();
    }

    /**
     * The baseline is read once and each test takes a new read, so a slow or adjusted clock can
     * change which of the three lines prints.
     */
    void clockCheckOne() {
        long time = System.currentTimeMillis();
        if (System.currentTimeMillis() < time) {
            System.out.println( "Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == time) {
            System.out.println( "Time stood still!");
        } else {
            System.out.println( "Ok, time still moving forward");
        }
    }

    public static void greetTwo(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Every call ends in an unchecked exception whose cause carries the message Failed.
     */
    void rethrowOne() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date nowSnapshot() {
        return new Date();
    }

    void rethrowTwo() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date dateValue() {
        return new Date();
    }

    Date dateStamp() {
        return new Date();
    }

    public static void greetThree(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Returns a new Date per call, so no Date is shared between callers.
     */
    Date dateNow() {
        return new Date();
    }

    void clockCheckTwo() {
        long time = System.currentTimeMillis();
        if (System.currentTimeMillis() < time) {
            System.out.println( "Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == time) {
            System.out.println( "Time stood still!");
        } else {
            System.out.println( "Ok, time still moving forward");
        }
    }

    void clockCheckThree() {
        long time = System.currentTimeMillis();
        if (System.currentTimeMillis() < time) {
            System.out.println( "Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == time) {
            System.out.println( "Time stood still!");
        } else {
            System.out.println( "Ok, time still moving forward");
        }
    }

    void rethrowThree() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void rethrowFour() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void rethrowFive() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void loopOne() {
        for (int i = 0; i < 10; i++) {}
    }

    void loopTwo() {
        for (int i = 0; i < 10; i++) {}
    }

    void loopThree() {
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * Counts to ten with no body; nothing outside the loop is affected.
     */
    void loopFour() {
        for (int i = 0; i < 10; i++) {}
    }

}
