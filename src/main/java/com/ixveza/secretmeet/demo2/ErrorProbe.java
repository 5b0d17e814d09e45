/*
 * Mostly methods that throw. Each rethrow method raises a checked Exception, catches it
 * immediately and throws a RuntimeException wrapping it, so every call to one ends in an unchecked
 * exception. The rest return a new Date, print Hello, compare clock reads or run an empty loop,
 * and none touches shared state.
 */
package com.ixveza.secretmeet.demo2;

import java.util.Date;

class ErrorProbe {
    Date currentDate() {
        return new Date();
    }

    /**
     * A caller that wants to continue must catch RuntimeException; getCause on it returns the
     * inner Exception with message Failed.
     */
    void rethrowOne() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void rethrowTwo() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void clockCheckOne() {
        // Later reads come after this one, so the first branch prints only if the clock moved
        // backwards between reads.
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

    void rethrowThree() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Static and argument-free in effect: args is never read, and each call prints one line to
     * standard output.
     */
    public static void greetOne(String[] args) {
        System.out.println("Hello");
    }

    void rethrowFour() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void greetTwo(String[] args) {
        System.out.println("Hello");
    }

    void rethrowFive() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void rethrowSix() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void greetThree(String[] args) {
        System.out.println("Hello");
    }

    public static void greetFour(String[] args) {
        System.out.println("Hello");
    }

    public static void greetFive(String[] args) {
        System.out.println("Hello");
    }

    public static void greetSix(String[] args) {
        System.out.println("Hello");
    }

    Date dateStamp() {
        return new Date();
    }

    public static void greetSeven(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Runs i through 0 to 9 with no body and returns without side effects.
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
}
