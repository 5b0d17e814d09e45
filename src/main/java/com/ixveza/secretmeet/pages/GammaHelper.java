/*
 * Instance helpers that create Date objects, compare successive wall-clock readings, run empty
 * loops or throw, plus static methods that print "Hello". The class holds no fields and the
 * methods do not call each other, so any subset can be called in any order without setup.
 */
package com.ixveza.secretmeet.pages;

import java.util.Date;

class GammaHelper {
    /**
     * Returns a newly allocated Date for the current moment; callers own it and may change it
     * freely.
     */
    Date getDate() {
        return new Date();
    }

    Date getCurrentDate() {
        return new Date();
    }

    /**
     * Always throws: the try block raises the checked Exception immediately and the catch rethrows
     * it wrapped, so code after a call never runs.
     */
    void throwFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void sayHello(String[] params) {
        System.out.println("Hello");
    }

    public static void printGreeting(String[] args) {
        System.out.println("Hello");
    }

    void throwWrapped() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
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
     * Because before is taken first and the tests read the clock again, a zero or positive gap is
     * the normal case; the backwards message needs the system clock to be set back between reads.
     */
    void checkClockDirection() {
        long before = System.currentTimeMillis();
        if (System.currentTimeMillis() < before)
            System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == before) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    public static void greet(String[] args) {
        System.out.println("Hello");
    }

    void compareWallClock() {
        long before = System.currentTimeMillis();
        if (System.currentTimeMillis() < before)
            System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == before) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    public static void showHello(String[] args) {
        System.out.println("Hello");
    }

    Date getTimestamp() {
        return new Date();
    }

    void compareElapsed() {
        long before = System.currentTimeMillis();
        if (System.currentTimeMillis() < before)
            System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == before) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    /**
     * The loop has no body, so ten passes leave no trace.
     */
    void countToTen() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void countUpToTen() {
        for (int i = 0; i < 10; i++) {
        }
    }

    public static void displayHello(String[] args) {
        System.out.println("Hello");
    }

    void throwRuntime() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date getNow() {
        return new Date();
    }

    void throwError() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
