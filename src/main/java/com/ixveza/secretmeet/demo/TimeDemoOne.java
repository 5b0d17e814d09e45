/*
 * Groups small demo methods that share no fields and can be called in any order. Some return a
 * fresh Date for the current moment. Some compare successive System.currentTimeMillis readings and
 * print which way time seemed to move. Some always throw a checked Exception wrapped in a
 * RuntimeException, two static methods print Hello, and two run an empty ten-step loop; methods
 * with the same body under different suffixes behave identically.
 */
package com.ixveza.secretmeet.demo;

import java.util.Date;

class TimeDemoOne {
    /**
     * Each call builds a new Date set to the current time in milliseconds, so callers get
     * independent mutable objects rather than a shared instance.
     */
    Date getCurrentDate() {
        return new Date();
    }

    void reportTimeFlow() {
        // The baseline reading; each later comparison takes its own fresh reading instead of
        // reusing one.
        long time = System.currentTimeMillis();

        // A reading below the baseline can occur only if the wall clock was set back between
        // calls, since currentTimeMillis follows system time rather than a monotonic counter.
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

    void reportTimeFlowAgain() {
        // Same three-reading comparison as reportTimeFlow; an edit to one copy does not carry over
        // to the others.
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

    void reportTimeFlowOnce() {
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

    /**
     * The signature matches a main method but the name differs, so the JVM will not use it as an
     * entry point; args is never read.
     */
    public static void sayHello( String[] args ) {
        System.out.println("Hello");
    }
    void throwWrappedFailure() {
        try {
            // The checked Exception is caught at once and rethrown wrapped, so the method needs no
            // throws clause and callers see a RuntimeException whose cause carries the message
            // Failed; it never returns normally.
            throw new Exception("Failed");
        }
        catch( Exception ex ) {
            throw new RuntimeException(ex);
        }
    }

    void throwWrappedFailureAgain() {
        try {
            throw new Exception("Failed");
        }
        catch( Exception ex ) {
            throw new RuntimeException(ex);
        }
    }

    Date getCurrentDateAgain() {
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

    public static void sayHelloAgain( String[] args ) {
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

    void throwWrappedFailureThird() {
        try {
            throw new Exception("Failed");
        }
        catch( Exception ex ) {
            throw new RuntimeException(ex);
        }
    }

    Date getCurrentDateThird() {
        return new Date();
    }

    void throwWrappedFailureFourth() {
        try {
            throw new Exception("Failed");
        }
        catch( Exception ex ) {
            throw new RuntimeException(ex);
        }
    }

    void throwWrappedFailureFifth() {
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

    void spinTenTimes() {
        // The loop body is empty and i stays local, so the method has no observable effect beyond
        // the time spent iterating.
        for( int i=0; i < 10; i++ ) { }
    }

    void spinTenTimesAgain() {
        for( int i=0; i < 10; i++ ) { }
    }
}
