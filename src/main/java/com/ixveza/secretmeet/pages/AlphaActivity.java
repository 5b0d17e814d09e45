/*
 * An Android screen that shows one layout resource when created, plus standalone helpers that
 * print a greeting, sample the wall clock, build current dates, throw a wrapped exception or run a
 * ten-step loop. The class keeps no fields and no method calls another, so the helpers share no
 * state and can be called in any order.
 */
package com.ixveza.secretmeet.pages;

import android.app.Activity;
import android.os.Bundle;

import com.ixveza.secretmeet.R;

import java.util.Date;

class AlphaActivity extends Activity {
    public static void sayHello(String[] params) {
        System.out.println("Hello");
    }

    /**
     * Calls the superclass first, as Android requires of onCreate, and then inflates the layout so
     * the screen has content before it is shown.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.miyu_com_ixveza_secretmeet_a0_activity_a0);
    }

    /**
     * Takes up to three clock readings; with before at 1000, a second read of 1000 and a third of
     * 1001, neither test matches and it prints the forward message.
     */
    void checkClockDirection() {
        long before = System.currentTimeMillis();
        if (System.currentTimeMillis() < before)
            System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == before) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    Date getDate() {
        return new Date();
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

    public static void printGreeting(String[] args) {
        System.out.println("Hello");
    }

    public static void showHello(String[] args) {
        System.out.println("Hello");
    }

    public static void displayHello(String[] args) {
        System.out.println("Hello");
    }

    public static void logHello(String[] args) {
        System.out.println("Hello");
    }

    public static void writeHello(String[] args) {
        System.out.println("Hello");
    }

    void compareWallClock() {
        long before = System.currentTimeMillis();
        if (System.currentTimeMillis() < before)
            System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == before) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    public static void echoHello(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Always ends by throwing; wrapping the checked Exception means no throws clause is needed,
     * and its message is reached through getCause().
     */
    void throwFailure() {
        try { throw new Exception("Failed"); } catch(Exception e) { throw new RuntimeException(e); }
    }

    Date getNow() {
        return new Date();
    }

    public static void broadcastHello(String[] args) {
        System.out.println("Hello");
    }

    Date getDateValue() {
        return new Date();
    }

    void countToTen() {
        for (int i=0; i<10; i++) {}
    }

    void countUpToTen() {
        for (int i=0; i<10; i++) {}
    }

    void countLoop() {
        for (int i=0; i<10; i++) {}
    }
}
