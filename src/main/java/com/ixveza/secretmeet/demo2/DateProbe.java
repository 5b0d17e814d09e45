/*
 * Holds helpers with no shared state. Several return a fresh Date stamped at call time; others
 * print fixed lines, wrap and rethrow a checked exception, compare clock reads, or spin an empty
 * loop of ten steps. Each method works alone, so no result depends on which methods were called
 * before.
 */
package com.ixveza.secretmeet.demo2;

import java.util.Date;

class DateProbe {
    /**
     * The Date captures the current millisecond time at construction. The caller owns the returned
     * object, and changes to it affect no later call.
     */
    Date currentDate() {
        return new Date();
    }

    /**
     * The throw and catch are in the same block, so the catch always runs, and the
     * RuntimeException's cause chain holds the original message Failed.
     */
    void rethrowOne() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date dateNow() {
        return new Date();
    }

    void clockCheckOne() {
        // The first value is fixed before either comparison. Each later test reads the clock again
        // instead of comparing against one saved second value.
        long time = System.currentTimeMillis();
        if (System.currentTimeMillis() < time) {
            System.out.println( "Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == time) {
            System.out.println( "Time stood still!");
        } else {
            System.out.println( "Ok, time still moving forward");
        }
    }

    Date dateSnapshot() {
        return new Date();
    }

    Date dateValue() {
        return new Date();
    }

    /**
     * Static, so it needs no instance; args is never read.
     */
    public static void greetOne(String[] args) {
        System.out.println("Hello");
    }

    void rethrowTwo() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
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

    void rethrowThree() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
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

    Date dateStamp() {
        return new Date();
    }

    public static void greetTwo(String[] args) {
        System.out.println("Hello");
    }

    void rethrowFour() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void greetThree(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Prints exactly one of the three lines per call, chosen by the first test that passes.
     */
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
     * The loop variable stays local; after ten iterations the method returns with nothing changed.
     */
    void loopOne() {
        for (int i = 0; i < 10; i++) {}
    }

    void loopTwo() {
        for (int i = 0; i < 10; i++) {}
    }

    void loopThree() {
        for (int i = 0; i < 10; i++) {}
    }

    void loopFour() {
        for (int i = 0; i < 10; i++) {}
    }
}
