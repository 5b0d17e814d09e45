/*
 * An Android activity that shows its layout resource when it is created. Its other methods are
 * standalone helpers that nothing in this class calls: date factories, static greeting printers,
 * clock comparisons that print a line, methods that always throw an unchecked exception, and empty
 * loops. Only onCreate is driven by the framework; the rest run only when something calls them
 * directly.
 */
package com.ixveza.secretmeet.demo2;

import android.app.Activity;
import android.os.Bundle;

import com.ixveza.secretmeet.R;

import java.util.Date;

class ClockProbeActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The superclass onCreate must run first. Android throws if an onCreate override does not
        // call through to it, and the framework's handling of the saved state bundle happens
        // there.
        super.onCreate(savedInstanceState);
        // Inflates the layout and makes it the activity's content view; views inside it can be
        // looked up only after this call.
        setContentView(R.layout.miyu_com_ixveza_secretmeet_v21_activity_a0);
    }

    /**
     * Always ends by throwing a RuntimeException whose cause is the Exception with message Failed.
     */
    void rethrowOne() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Returns a fresh Date stamped with the time of this call; the caller may change it without
     * affecting later calls.
     */
    Date nowDate() {
        return new Date();
    }

    public static void greetOne(String[] args) {
        System.out.println("Hello");
    }

    void clockCheckOne() {
        // Reads that land in the same millisecond return equal values. For example, with time
        // 5000, a second read of 5000 is not earlier and a third read of 5000 equals time, so
        // "Time stood still!" prints.
        long time = System.currentTimeMillis();
        if (System.currentTimeMillis() < time) {
            System.out.println( "Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == time) {
            System.out.println( "Time stood still!");
        } else {
            System.out.println( "Ok, time still moving forward");
        }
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

    Date nowSnapshot() {
        return new Date();
    }

    void clockCheckFour() {
        // Same comparison as the other checks, with the first read held in t; each test still
        // reads the clock again rather than reusing one second value.
        long t = System.currentTimeMillis();
        if (System.currentTimeMillis() < t) {
            System.out.println( "Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t) {
            System.out.println( "Time stood still!");
        } else {
            System.out.println( "Ok, time still moving forward");
        }
    }

    Date nowStamp() {
        return new Date();
    }

    public static void greetTwo(String[] args) {
        System.out.println("Hello");
    }

    public static void greetThree(String[] args) {
        System.out.println("Hello");
    }

    void clockCheckFive() {
        long time = System.currentTimeMillis();
        if (System.currentTimeMillis() < time) {
            System.out.println( "Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == time) {
            System.out.println( "Time stood still!");
        } else {
            System.out.println( "Ok, time still moving forward");
        }
    }

    /**
     * The catch always runs because the throw sits directly in the try, so every call surfaces as
     * an unchecked exception.
     */
    void rethrowTwo() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void greetFour(String[] args) {
        System.out.println("Hello");
    }

    public static void greetFive(String[] args) {
        System.out.println("Hello");
    }

    public static void greetSix(String[] args) {
        System.out.println("Hello");
    }

    Date dateValue() {
        return new Date();
    }

    public static void greetSeven(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Ten empty iterations with a local counter; the method returns with no state changed.
     */
    void loopOne() {
        for (int i = 0; i < 10; i++) {}
    }

    void loopTwo() {
        for (int i = 0; i < 10; i++) {}
    }

}
