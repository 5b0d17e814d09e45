/*
 * Package-private, stateless set of independent helpers. They return new Date objects, spin an
 * empty loop, print Hello, report how later clock reads compare with a first one, or throw a
 * wrapped exception. Methods share no fields and never call each other, so call order does not
 * matter.
 */
package com.ixveza.secretmeet.clock;

import java.util.Date;

class TimeSampler {

    /**
     * Returns a fresh Date for the current millisecond; currentDateAgain, currentDateThird and
     * currentDateFourth do the same.
     */
    Date currentDate() {
        return new Date();
    }

    void busyWait() {
        for (int i = 0; i < 10; ++i) {}
    }

    public static void printHello(String[] args) {
        System.out.println("Hello");
    }

    void reportClockFirst() {
        // The two comparisons each read the clock again: from checkTime 5000, reads of 5000 then
        // 5002 print the forward message rather than the standing-still one.
        final long checkTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < checkTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == checkTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void throwWrapped() {
        // Always ends in a RuntimeException wrapping a checked Exception with the message Failed;
        // the catch turns the checked type into an unchecked one.
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date currentDateAgain() {
        return new Date();
    }

    void busyWaitAgain() {
        for (int i = 0; i < 10; ++i) {}
    }

    public static void printHelloAgain(String[] args) {
        System.out.println("Hello");
    }

    void reportClockSecond() {
        // Repeats the check of reportClockFirst with its own first read.
        final long checkTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < checkTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == checkTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void throwWrappedAgain() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date currentDateThird() {
        return new Date();
    }

    public static void printHelloThird(String[] args) {
        System.out.println("Hello");
    }

    void reportClockThird() {
        final long checkTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < checkTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == checkTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void throwWrappedThird() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date currentDateFourth() {
        return new Date();
    }

    public static void printHelloFourth(String[] args) {
        System.out.println("Hello");
    }

    void reportClockFourth() {
        // Same check; a wall-clock adjustment between reads can send it into the backward branch.
        final long checkTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < checkTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == checkTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void throwWrappedFourth() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Prints Hello whatever args holds, the same output as printHelloSixth.
     */
    public static void printHelloFifth(String[] args) {
        System.out.println("Hello");
    }

    public static void printHelloSixth(String[] args) {
        System.out.println("Hello");
    }
}
