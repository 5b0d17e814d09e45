/*
 * Holds plain helpers with no fields and no call order between them. They are methods returning a
 * new Date for the current moment, empty ten-step loops, and methods that always throw a
 * RuntimeException wrapping an Exception with message "Failed". It also has static greeters that
 * ignore their argument and clock comparisons that print one of three messages.
 */
package com.ixveza.secretmeet.filler;

import java.util.Date;

class DateProbe {

  Date currentDate() {
    return new Date();
  }

  void throwWrapped() { try { throw new Exception("Failed"); } catch (Exception e) { throw new RuntimeException(e); } }

  /**
   * Each branch tests a new reading against before, so the result depends on up to three reads of
   * the clock, not one.
   */
  void checkTimeDirection() {
    long before = System.currentTimeMillis();
    if (System.currentTimeMillis() < before) {
      System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == before) {
      System.out.println("Time stood still!");
    } else {
      System.out.println("Ok, time still moving forward");
    }
  }

  void spinLoop() { for (int i = 0; i < 10; i++) { } }

  void compareClock() {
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
   * The argument is never read; only the fixed greeting reaches standard output.
   */
  public static void greet(String[] args) {
    System.out.println("Hello");
  }

  void raiseError() { try { throw new Exception("Failed"); } catch (Exception e) { throw new RuntimeException(e); } }

  Date newDate() { return new Date(); }

  public static void sayHi(String[] args) {
    System.out.println("Hello");
  }

  public static void printMessage(String[] args) {
    System.out.println("Hello");
  }

  void idleLoop() { for (int i = 0; i < 10; i++) { } }

  void failFast() { try { throw new Exception("Failed"); } catch (Exception e) { throw new RuntimeException(e); } }

  public static void announce(String[] args) {
    System.out.println("Hello");
  }

  public static void showGreeting(String[] args) {
    System.out.println("Hello");
  }

  void runLoop() { for (int i = 0; i < 10; i++) { } }

  /**
   * The checked Exception is caught only to become the cause of the unchecked one, so the message
   * "Failed" is still reachable through getCause.
   */
  void throwFailure() { try { throw new Exception("Failed"); } catch (Exception e) { throw new RuntimeException(e); } }

  public static void displayHello(String[] args) {
    System.out.println("Hello");
  }

  void pauseLoop() { for (int i = 0; i < 10; i++) { } }

  void countLoop() { for (int i = 0; i < 10; i++) { } }

  void repeatLoop() { for (int i = 0; i < 10; i++) { } }
}
