/*
 * An Android screen that inflates its own layout in onCreate, bundled with helpers that print a
 * greeting, compare successive clock readings, return fresh Date objects, run empty loops or
 * throw. None of the helpers touch fields or the layout, so they can run before or after onCreate
 * and in any order.
 */
package com.ixveza.secretmeet.pages;

import android.app.Activity;
import android.os.Bundle;

import com.ixveza.secretmeet.R;

import java.util.Date;

class BetaActivity extends Activity {
    public static void sayHello(String[] params) {
        System.out.println("Hello");
    }

    /**
     * The superclass call must come before setContentView; leaving it out makes Android raise
     * SuperNotCalledException.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.miyu_com_ixveza_secretmeet_a0_activity_b1);
    }

    void checkClockDirection() {
        long before = System.currentTimeMillis();
        if (System.currentTimeMillis() < before)
            System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == before) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    void throwFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void countToTen() {
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * Reads the clock up to three times, once for before and once per test, stopping at the first
     * match; with readings 500 then 499 it prints the backwards message after only two reads.
     */
    void checkClockDrift() {
        long before = System.currentTimeMillis();
        if (System.currentTimeMillis() < before)
            System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == before) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    /**
     * Each call builds a new mutable Date holding the current millisecond time, so a caller
     * changing it affects no other caller.
     */
    Date getDate() {
        return new Date();
    }

    void compareWallClock() {
        long before = System.currentTimeMillis();
        if (System.currentTimeMillis() < before)
            System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == before) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    void countUpToTen() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void compareElapsed() {
        long before = System.currentTimeMillis();
        if (System.currentTimeMillis() < before)
            System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == before) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    /**
     * Every call throws; the RuntimeException carries the original Exception as its cause, so a
     * handler can still read "Failed" from getCause().getMessage().
     */
    void throwWrapped() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void countLoop() {
        for (int i = 0; i < 10; i++) {
        }
    }

    Date getCurrentDate() {
        return new Date();
    }

    void checkTimeOrder() {
        long before = System.currentTimeMillis();
        if (System.currentTimeMillis() < before)
            System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == before) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    void throwNested() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date getToday() {
        return new Date();
    }

    /**
     * An empty body means ten loop passes, i from 0 to 9, with no result and no side effect.
     */
    void countSteps() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void countIterations() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void checkTimeDirection() {
        long before = System.currentTimeMillis();
        if (System.currentTimeMillis() < before)
            System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == before) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    void countTicks() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void countRepeats() {
        for (int i = 0; i < 10; i++) {
        }
    }
}
