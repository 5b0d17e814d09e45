/*
 * Static greeting printers and instance helpers that compare wall-clock readings, build current
 * Date objects, run empty ten-step loops or throw a RuntimeException. Nothing is stored between
 * calls and the helpers do not call each other, so any order works.
 */
package com.ixveza.secretmeet.pages;

import java.util.Date;

class AlphaExtra {
    /**
     * Ignores its argument, so a null or empty array works the same; it writes "Hello" and a line
     * separator to standard output.
     */
    public static void sayHello(String[] params) {
        System.out.println("Hello");
    }

    /**
     * Only the first reading is kept in before, and each test reads the clock again, so the
     * less-than and equal tests compare different samples; the less-than branch can fire if the
     * system time is set back between reads.
     */
    void checkClockDirection() {
        long before = System.currentTimeMillis();
        if (System.currentTimeMillis() < before)
            System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == before) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    /**
     * Wraps a checked Exception with message "Failed" in a RuntimeException, so callers get no
     * compile-time requirement to handle it, and every call ends in that unchecked throw.
     */
    void throwFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void announceHello(String[] args) {
        System.out.println("Hello");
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

    public static void displayHello(String[] args) {
        System.out.println("Hello");
    }

    Date getDate() {
        return new Date();
    }

    void compareWallClock() {
        long before = System.currentTimeMillis();
        if (System.currentTimeMillis() < before)
            System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == before) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    public static void logHello(String[] args) {
        System.out.println("Hello");
    }

    public static void writeHello(String[] args) {
        System.out.println("Hello");
    }

    /**
     * The body is empty, so the only effect is ten passes with i running from 0 to 9; nothing is
     * returned or kept.
     */
    void countToTen() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void countUpToTen() {
        for (int i = 0; i < 10; i++) {
        }
    }

    public static void echoHello(String[] args) {
        System.out.println("Hello");
    }

    void countLoop() {
        for (int i = 0; i < 10; i++) {
        }
    }

    public static void broadcastHello(String[] args) {
        System.out.println("Hello");
    }

    void raiseError() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void checkTimeOrder() {
        long before = System.currentTimeMillis();
        if (System.currentTimeMillis() < before)
            System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == before) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    void throwRuntime() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void showHello(String[] args) {
        System.out.println("Hello");
    }
}
