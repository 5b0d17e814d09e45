/*
 * Collects self-contained helpers with no fields, covering the same set of kinds as DateProbe.
 * Each one either prints a fixed line, always throws a wrapped exception, prints how two
 * wall-clock readings compare, returns a new Date for the moment of the call, or runs an empty
 * loop. The methods share no state and do not call each other, so their order does not matter.
 */
package com.ixveza.secretmeet.clock2;

import java.util.Date;

class TimerProbe {

    /**
     * argv is unused; the method writes one fixed line to standard output.
     */
    public static void printHello(String[] argv) {
        System.out.println("Hello");
    }

    Date currentDate() {
        // Returns a newly built Date per call, so callers own their copy and may change it freely.
        Date now = new Date();

        return now;
    }

    void checkClockStable() {
        // Takes a start reading, then one or two fresh readings for the comparisons. For example
        // start 2000, first reread 2001 fails the < test, second reread 2001 fails the == test, so
        // the final branch prints.
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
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

    Date currentDateThird() {
        Date now = new Date();

        return now;
    }

    public static void printGreeting(String[] argv) {
        System.out.println("Hello");
    }

    void rethrowFailure() {
        // Every call throws a RuntimeException wrapping a checked Exception with message "Failed";
        // callers that need to continue must catch it.
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void printNotice(String[] argv) {
        System.out.println("Hello");
    }

    Date currentDateFourth() {
        Date now = new Date();

        return now;
    }

    Date currentDateFifth() {
        Date now = new Date();

        return now;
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

    void failOnCall() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date currentDateSixth() {
        Date now = new Date();

        return now;
    }

    void failOnStart() {
        // Always throws the same way, with the original exception kept as the cause.
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void printWelcome(String[] argv) {
        System.out.println("Hello");
    }

    void failOnStop() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date currentDateSeventh() {
        Date now = new Date();

        return now;
    }

    void spinTenTimes() {
        // Ten empty iterations with i from 0 to 9; no state changes.
        for (int i = 0; i < 10; ++i) {
        }
    }
}
