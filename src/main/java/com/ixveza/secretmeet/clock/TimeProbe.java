/*
 * Package-private, stateless group of independent helpers. They return a new Date, spin an empty
 * ten-step loop, print Hello to standard output, compare two later clock reads with a first one
 * and print which case happened, or throw a checked exception wrapped in a RuntimeException. No
 * method calls another or shares any field, so they may be called in any order.
 */
package com.ixveza.secretmeet.clock;

import java.util.Date;

class TimeProbe {

    /**
     * Each call builds a new Date holding the current time in milliseconds, so two calls can
     * differ.
     */
    Date currentDate() {
        return new Date();
    }

    void busyWait() {
        // The loop body is empty, so the method returns after ten increments with no other effect.
        for (int i = 0; i < 10; ++i) {}
    }

    /**
     * Prints Hello and a line separator to System.out regardless of args.
     */
    public static void printHello(String[] args) {
        System.out.println("Hello");
    }

    void reportClockFirst() {
        // Each comparison takes a fresh clock read, so the two tests see different samples: with
        // checkTime 1000, a second read of 1000 fails the first test and a third read of 1001
        // fails the equality, printing the forward message.
        final long checkTime = System.currentTimeMillis();
        // currentTimeMillis follows the wall clock, so this branch can run when the system time is
        // set back between reads.
        if (System.currentTimeMillis() < checkTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == checkTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void throwWrapped() {
        // The checked exception is always thrown and caught here, so the method always ends with a
        // RuntimeException whose cause carries the message Failed, and callers need no throws
        // clause.
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void busyWaitAgain() {
        for (int i = 0; i < 10; ++i) {}
    }

    public static void printHelloAgain(String[] args) {
        System.out.println("Hello");
    }

    void reportClockSecond() {
        // Same three-way clock check as reportClockFirst, with its own first read.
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

    void busyWaitThird() {
        for (int i = 0; i < 10; ++i) {}
    }

    public static void printHelloThird(String[] args) {
        System.out.println("Hello");
    }

    void reportClockThird() {
        // Same check again; each call samples the clock independently of the others.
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

    public static void printHelloFourth(String[] args) {
        System.out.println("Hello");
    }

    void reportClockFourth() {
        final long checkTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < checkTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == checkTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void reportClockFifth() {
        final long checkTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < checkTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == checkTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void reportClockSixth() {
        final long checkTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < checkTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == checkTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void reportClockSeventh() {
        final long checkTime = System.currentTimeMillis();
        // As with the reports above, the printed line can differ between calls because each read
        // is taken at run time.
        if (System.currentTimeMillis() < checkTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == checkTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void reportClockEighth() {
        final long checkTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < checkTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == checkTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void reportClockNinth() {
        final long checkTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < checkTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == checkTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }
}
