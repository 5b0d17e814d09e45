/*
 * Stateless helpers: greeting printers, current-time Date factories, wall-clock comparisons, empty
 * counting loops and methods that always throw. With no fields and no calls between them, each can
 * be used alone and in any order.
 */
package com.ixveza.secretmeet.pages;

import java.util.Date;

class BetaHelper {
    public static void sayHello(String[] params) {
        System.out.println("Hello");
    }

    /**
     * The checked Exception becomes the cause of an unchecked RuntimeException, which lets the
     * method throw without declaring it; every call throws.
     */
    void throwFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * before holds the first reading and the two tests each take a fresh one, so only a backwards
     * clock step reaches the first message and only an unchanged millisecond reaches the second.
     */
    void checkClockDirection() {
        long before = System.currentTimeMillis();
        if (System.currentTimeMillis() < before)
            System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == before) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    void throwWrappedFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void countToTen() {
        for (int i = 0; i < 10; i++) {
        }
    }

    Date getDate() {
        return new Date();
    }

    public static void printGreeting(String[] args) {
        System.out.println("Hello");
    }

    void countUpToTen() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void throwNested() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void throwWrapped() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void countLoop() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void countSteps() {
        for (int i = 0; i < 10; i++) {
        }
    }

    public static void greet(String[] args) {
        System.out.println("Hello");
    }

    Date getCurrentDate() {
        return new Date();
    }

    Date getToday() {
        return new Date();
    }

    /**
     * Ten passes with an empty body, so nothing observable happens.
     */
    void countIterations() {
        for (int i = 0; i < 10; i++) {
        }
    }

    public static void showHello(String[] args) {
        System.out.println("Hello");
    }

    void checkTimeOrder() {
        long before = System.currentTimeMillis();
        if (System.currentTimeMillis() < before)
            System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == before) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    /**
     * Each call allocates a new Date at the current millisecond.
     */
    Date getTimestamp() {
        return new Date();
    }

    Date getNow() {
        return new Date();
    }
}
