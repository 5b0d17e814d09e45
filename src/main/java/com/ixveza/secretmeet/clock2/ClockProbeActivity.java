/*
 * An Android Activity whose only lifecycle hook, onCreate, inflates a layout resource as its
 * screen. The remaining methods are independent helpers of the same kinds as in ClockProbe: print
 * a fixed line, throw a wrapped exception, compare two clock readings, return a new Date, or spin
 * an empty loop. None of these helpers read or change the Activity's state or call each other, so
 * they behave the same before or after onCreate has run.
 */
package com.ixveza.secretmeet.clock2;

import android.app.Activity;
import android.os.Bundle;

import com.ixveza.secretmeet.R;

import java.util.Date;

class ClockProbeActivity extends Activity {

    /**
     * The argv parameter is ignored; output is one fixed line on standard output, not anything
     * shown on the Activity's screen.
     */
    public static void printHello(String[] argv) {
        System.out.println("Hello");
    }

    public static void printGreeting(String[] argv) {
        System.out.println("Hello");
    }

    void checkClockStable() {
        // Up to three millisecond readings are taken: start, then one for the < test and, if that
        // fails, another for the == test. If the clock ticks between those two rereads, the ==
        // test sees the newer value and the last branch prints.
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkClockDrift() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    Date currentDate() {
        // Returns a fresh Date per call, holding the time at construction, so two calls give
        // distinct objects even within the same millisecond.
        Date now = new Date();

        return now;
    }

    void rethrowFailure() {
        // Always throws: the checked exception is wrapped so it can leave a method with no throws
        // clause, and the original stays reachable through getCause().
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date currentDateAlt() {
        Date now = new Date();

        return now;
    }

    Date currentDateLater() {
        Date now = new Date();

        return now;
    }

    public static void printNotice(String[] argv) {
        System.out.println("Hello");
    }

    void failOnCall() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void checkClockSkew() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public static void printWelcome(String[] argv) {
        System.out.println("Hello");
    }

    void checkClockMonotonic() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkClockSteady() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public static void printFarewell(String[] argv) {
        System.out.println("Hello");
    }

    public static void printHelloAgain(String[] argv) {
        System.out.println("Hello");
    }

    void spinTenTimes() {
        // Empty body: the loop runs i from 0 to 9 and has no other effect.
        for (int i = 0; i < 10; ++i) {
        }
    }

    void loopTenTimes() {
        for (int i = 0; i < 10; ++i) {
        }
    }

    void repeatTenTimes() {
        for (int i = 0; i < 10; ++i) {
        }
    }

    void cycleTen() {
        for (int i = 0; i < 10; ++i) {
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Android requires the superclass onCreate to run in this override. The saved state
        // bundle, null on a first launch, is passed through unchanged.
        super.onCreate(savedInstanceState);
        // The layout id comes from the generated R class of the app package, so renaming the
        // layout file means changing this reference; the inflated view replaces any earlier
        // content view.
        setContentView(R.layout.miyu_com_ixveza_secretmeet_t19_activity_a0);
    }
}
