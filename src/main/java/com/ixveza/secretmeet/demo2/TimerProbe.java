/*
 * Mostly clock checks. Each reads System.currentTimeMillis once into a local, then classifies
 * later reads as earlier, equal or later and prints a matching line to standard output. Alongside
 * them sit date factories, greeting printers, rethrow methods and empty loops. There are no
 * fields, so calls affect each other only through the shared system clock.
 */
package com.ixveza.secretmeet.demo2;

import java.util.Date;

class TimerProbe {

    void clockCheckOne() {
        // The saved value is the baseline. The two tests below each take their own new read, so up
        // to three distinct clock values decide one printed line.
        long time = System.currentTimeMillis();
        // True only if the clock was set back after the baseline read, for example a read of 900
        // against a baseline of 1000.
        if (System.currentTimeMillis() < time) {
            System.out.println( "Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == time) {
            System.out.println( "Time stood still!");
        } else {
            // Reached when the second read is not below the baseline and the third read differs
            // from it. This includes a third read below the baseline if the clock moved back in
            // between.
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

    /**
     * Each call allocates a new Date at the current time, so repeated calls may return different
     * times.
     */
    Date dateNow() {
        return new Date();
    }

    Date dateSnapshot() {
        return new Date();
    }

    void clockCheckFour() {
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
     * Always throws: the caught Exception becomes the cause of the RuntimeException that leaves
     * the method.
     */
    void rethrowOne() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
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
     * Static helper that never reads args and prints Hello once per call.
     */
    public static void greetOne(String[] args) {
        System.out.println("Hello");
    }

    void clockCheckSix() {
        long time = System.currentTimeMillis();
        if (System.currentTimeMillis() < time) {
            System.out.println( "Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == time) {
            System.out.println( "Time stood still!");
        } else {
            System.out.println( "Ok, time still moving forward");
        }
    }

    Date dateValue() {
        return new Date();
    }

    void rethrowTwo() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void greetTwo(String[] args) {
        System.out.println("Hello");
    }

    void rethrowThree() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void clockCheckSeven() {
        long time = System.currentTimeMillis();
        if (System.currentTimeMillis() < time) {
            System.out.println( "Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == time) {
            System.out.println( "Time stood still!");
        } else {
            System.out.println( "Ok, time still moving forward");
        }
    }

    void clockCheckEight() {
        long time = System.currentTimeMillis();
        if (System.currentTimeMillis() < time) {
            System.out.println( "Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == time) {
            System.out.println( "Time stood still!");
        } else {
            System.out.println( "Ok, time still moving forward");
        }
    }

    void rethrowFour() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Output goes through System.out, which on Android is routed to the log rather than shown on
     * screen.
     */
    void clockCheckNine() {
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
     * Ten empty iterations; the method has no result and changes no state.
     */
    void loopOne() {
        for (int i = 0; i < 10; i++) {}
    }

    void loopTwo() {
        for (int i = 0; i < 10; i++) {}
    }

}
