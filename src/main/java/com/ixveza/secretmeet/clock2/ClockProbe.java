/*
 * Holds standalone helper methods with no fields and no shared state. The static methods print a
 * fixed line to standard output. Some methods catch a checked exception and throw it again wrapped
 * in an unchecked one. Others read the wall clock twice and print which way it moved, return the
 * current time as a new Date, or run an empty loop of fixed length. No method calls another, so
 * they can be called in any order and on any instance.
 */
package com.ixveza.secretmeet.clock2;

import java.util.Date;

class ClockProbe {

    /**
     * The argv parameter is never read, so null, an empty array or any arguments all print the
     * same single line.
     */
    public static void printHello(String[] argv) {
        System.out.println("Hello");
    }

    void rethrowFailure() {
        // Always ends by throwing: the checked exception is caught at once and rethrown as a
        // RuntimeException, so callers need no throws clause, and getCause() on the thrown
        // exception returns the original exception with message "Failed".
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void printGreeting(String[] argv) {
        System.out.println("Hello");
    }

    void failOnCall() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void failOnStart() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void failOnStop() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void failOnPause() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void checkClockStable() {
        // The < and == tests each take a fresh reading, so they compare two different later
        // readings against start. For example, start 1000, first reread 1000, second reread 1001
        // skips both tests and prints the "moving forward" line. The first branch can only fire if
        // the wall clock is set backwards between reads.
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Builds a new Date on every call, set to the moment it was constructed, so a caller that
     * mutates the result does not affect later calls.
     */
    Date currentDate() {
        Date now = new Date();

        return now;
    }

    void failOnResume() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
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

    void throwFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void printNotice(String[] argv) {
        System.out.println("Hello");
    }

    void spinTenTimes() {
        // The body is empty, so the only effect is counting i from 0 to 9; nothing is returned or
        // stored.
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

    void countToTen() {
        for (int i = 0; i < 10; ++i) {
        }
    }

    void loopTenTimesAgain() {
        for (int i = 0; i < 10; ++i) {
        }
    }
}
