/*
 * Holds the same kinds of independent, field-free demo methods as the other demo class in this
 * package: fresh Date getters, static methods that print Hello, methods that throw a wrapped
 * checked Exception, and methods that print how System.currentTimeMillis readings compare. Bodies
 * are duplicated under suffixed names, so a change to one variant has to be repeated in each copy
 * to keep them in step.
 */
package com.ixveza.secretmeet.demo;

import java.util.Date;

class TimeDemoTwo {
    /**
     * Returns a new Date stamped at the moment of the call; two calls in the same millisecond give
     * equal but distinct objects.
     */
    Date getCurrentDate() {
        return new Date();
    }

    Date getCurrentDateAgain() {
        return new Date();
    }

    Date getCurrentDateThird() {
        return new Date();
    }

    void throwWrappedFailure() {
        try {
            // Throwing and catching inside the method lets a checked Exception leave as an
            // unchecked RuntimeException, with the original kept as its cause; no path returns
            // normally.
            throw new Exception("Failed");
        }
        catch( Exception ex ) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Not a program entry point, since only a method named main qualifies; the args array is
     * ignored.
     */
    public static void sayHello( String[] args ) {
        System.out.println("Hello");
    }

    public static void sayHelloAgain( String[] args ) {
        System.out.println("Hello");
    }

    public static void sayHelloThird( String[] args ) {
        System.out.println("Hello");
    }

    void throwWrappedFailureAgain() {
        try {
            throw new Exception("Failed");
        }
        catch( Exception ex ) {
            throw new RuntimeException(ex);
        }
    }

    Date getCurrentDateFourth() {
        return new Date();
    }

    void reportTimeFlow() {
        // Baseline time; each branch condition below reads the clock again rather than reusing a
        // second value.
        long time = System.currentTimeMillis();

        // True only when the system clock was moved backwards between the two reads.
        if( System.currentTimeMillis() < time ) {
            System.out.println("Time travelling, woo hoo!");
        }
        else if( System.currentTimeMillis() == time ) {
            System.out.println("Time stood still!");
        }
        else {
            // Reached when neither test matched, for example baseline 500, second read 500 and
            // third read 501.
            System.out.println("Ok, time still moving forward");
        }
    }

    void reportTimeFlowAgain() {
        long time = System.currentTimeMillis();

        if( System.currentTimeMillis() < time ) {
            System.out.println("Time travelling, woo hoo!");
        }
        else if( System.currentTimeMillis() == time ) {
            System.out.println("Time stood still!");
        }
        else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void throwWrappedFailureThird() {
        try {
            throw new Exception("Failed");
        }
        catch( Exception ex ) {
            throw new RuntimeException(ex);
        }
    }

    void throwWrappedFailureFourth() {
        try {
            throw new Exception("Failed");
        }
        catch( Exception ex ) {
            throw new RuntimeException(ex);
        }
    }

    public static void sayHelloFourth( String[] args ) {
        System.out.println("Hello");
    }

    void throwWrappedFailureFifth() {
        try {
            throw new Exception("Failed");
        }
        catch( Exception ex ) {
            throw new RuntimeException(ex);
        }
    }

    void throwWrappedFailureSixth() {
        try {
            throw new Exception("Failed");
        }
        catch( Exception ex ) {
            throw new RuntimeException(ex);
        }
    }

    Date getCurrentDateFifth() {
        return new Date();
    }

    void reportTimeFlowThird() {
        long time = System.currentTimeMillis();

        if( System.currentTimeMillis() < time ) {
            System.out.println("Time travelling, woo hoo!");
        }
        else if( System.currentTimeMillis() == time ) {
            System.out.println("Time stood still!");
        }
        else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public static void sayHelloFifth( String[] args ) {
        System.out.println("Hello");
    }

    void reportTimeFlowFourth() {
        long time = System.currentTimeMillis();

        if( System.currentTimeMillis() < time ) {
            System.out.println("Time travelling, woo hoo!");
        }
        else if( System.currentTimeMillis() == time ) {
            System.out.println("Time stood still!");
        }
        else {
            System.out.println("Ok, time still moving forward");
        }
    }
}
