/*
 * Groups standalone helpers with no fields, all self-contained. There are static printers of a
 * fixed line, methods that always throw a wrapped exception, clock checks that print how two
 * millisecond readings compare, several methods that each return a new Date for the current time,
 * and empty ten-step loops. Nothing passes between the methods, so any of them can be called alone
 * and in any order.
 */
package com.ixveza.secretmeet.clock2;

import java.util.Date;

class DateProbe {

    /**
     * Prints one fixed line regardless of argv, which is never read.
     */
    public static void printHello(String[] argv) {
        System.out.println("Hello");
    }

    void checkClockStable() {
        // The second and third readings are separate calls, so the == branch compares a later
        // reading than the < branch did. With start 500 and both rereads 500, it prints "Time
        // stood still!"; a backwards wall-clock adjustment is the only way into the first branch.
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
        // Each call allocates a new Date at the current time; the several Date methods in this
        // class behave identically.
        Date now = new Date();

        return now;
    }

    void rethrowFailure() {
        try {
            // The throw is caught at once, so this method always ends with an unchecked
            // RuntimeException whose cause has message "Failed".
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date currentDateAlt() {
        Date now = new Date();

        return now;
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

    void failOnCall() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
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

    Date currentDateLater() {
        Date now = new Date();

        return now;
    }

    public static void printGreeting(String[] argv) {
        System.out.println("Hello");
    }

    public static void printNotice(String[] argv) {
        System.out.println("Hello");
    }

    Date currentDateThird() {
        Date now = new Date();

        return now;
    }

    Date currentDateFourth() {
        Date now = new Date();

        return now;
    }

    Date currentDateFifth() {
        Date now = new Date();

        return now;
    }

    void failOnStart() {
        // Same pattern: every call throws, so code after a call to this method on the same path
        // never runs.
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

    void spinTenTimes() {
        // Counts i from 0 to 9 with an empty body and leaves no result.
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
}
