/*
 * Groups small probes that share no state: methods that throw a checked exception and rethrow it
 * wrapped in an unchecked one, methods that return a new Date of the current time, methods that
 * compare fresh readings of the system clock with a saved one and print the outcome, and loops
 * with empty bodies. No method calls another, so they can run in any order.
 */
package com.ixveza.secretmeet.timeprobe;

import java.util.Date;

class ClockProbe {

    /**
     * The checked Exception is thrown and caught inside the same method, then rethrown as a
     * RuntimeException, so every call ends by throwing and callers need no throws clause.
     */
    void throwWrappedFailureA() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            // Passing the caught exception as the cause keeps its message Failed and its stack
            // trace reachable through getCause().
            throw new RuntimeException(e);
        }
    }

    void throwWrappedFailureB() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void throwWrappedFailureC() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * A new Date captures the millisecond time at construction, so each call returns a separate
     * object and two calls may differ by the time elapsed between them.
     */
    Date currentDateA() {
        Date d = new Date();
        return d;
    }

    void checkClockDriftA() {
        long theTime = System.currentTimeMillis();

        // Each condition takes a new clock reading, so the equality test compares theTime with a
        // later reading than the first test did; with theTime 1000, a first re-read of 1000 and a
        // second of 1001, the code prints the moving-forward message.
        if (System.currentTimeMillis() < theTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == theTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void throwWrappedFailureD() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Prints Hello to standard output on every call.
     */
    public static void sayHello(String[] args) {
        System.out.println("Hello");
    }

    void checkClockDriftB() {
        long theTime = System.currentTimeMillis();

        if (System.currentTimeMillis() < theTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == theTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void throwWrappedFailureE() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date currentDateB() {
        Date d = new Date();
        return d;
    }

    void throwWrappedFailureF() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void throwWrappedFailureG() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date currentDateC() {
        Date d = new Date();
        return d;
    }

    void checkClockDriftC() {
        long theTime = System.currentTimeMillis();

        if (System.currentTimeMillis() < theTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == theTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void throwWrappedFailureH() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void checkClockDriftD() {
        long theTime = System.currentTimeMillis();

        if (System.currentTimeMillis() < theTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == theTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    Date currentDateD() {
        Date d = new Date();
        return d;
    }

    void checkClockDriftE() {
        long theTime = System.currentTimeMillis();

        if (System.currentTimeMillis() < theTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == theTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Runs i from 0 to 9 with an empty body and then returns, with no other effect.
     */
    void busyWaitOne() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void busyWaitTwo() {
        for (int i = 0; i < 10; i++) {
        }
    }
}
