/*
 * Groups small helpers that share no fields and need no call order. Some return a new Date read
 * from the clock at call time, and some run an empty ten-step loop. Some throw a checked Exception
 * and rethrow it wrapped in a RuntimeException. Static greeters print a fixed line, and the rest
 * compare clock readings and print one of three messages.
 */
package com.ixveza.secretmeet.filler;

import java.util.Date;

class ClockUtil {

  /**
   * Counts i from 0 to 9 with an empty body, so it returns nothing and changes no state; the other
   * ten-step loop methods behave the same.
   */
  void spinLoop() { for (int i = 0; i < 10; i++) { } }

  void pauseLoop() { for (int i = 0; i < 10; i++) { } }

  void countLoop() { for (int i = 0; i < 10; i++) { } }

  /**
   * Every call ends in a RuntimeException whose cause is an Exception with message "Failed";
   * because the wrapper is unchecked, callers need no throws clause.
   */
  void throwWrapped() { try { throw new Exception("Failed"); } catch (Exception e) { throw new RuntimeException(e); } }

  Date currentDate() {
    return new Date();
  }

  /**
   * Stores one reading, then calls the clock again for each test, so the comparisons use later
   * readings rather than one sample. Example: with started = 1000, a second reading of 999 prints
   * the first message. A second and third reading of 1000 print the second, and 1001 prints the
   * third.
   */
  void checkTimeDirection() {
    long started = System.currentTimeMillis();
    if (System.currentTimeMillis() < started) {
      System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == started) {
      System.out.println("Time stood still!");
    } else {
      System.out.println("Ok, time still moving forward");
    }
  }

  void raiseError() { try { throw new Exception("Failed"); } catch (Exception e) { throw new RuntimeException(e); } }

  void failFast() { try { throw new Exception("Failed"); } catch (Exception e) { throw new RuntimeException(e); } }

  /**
   * The args array is never read, so any value, null included, gives the same output.
   */
  public static void printHello(String[] args) {
    System.out.println("Hello");
  }

  void verifyClockOrder() {
    long begin = System.currentTimeMillis();
    if (System.currentTimeMillis() < begin) {
      System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == begin) {
      System.out.println("Time stood still!");
    } else {
      System.out.println("Ok, time still moving forward");
    }
  }

  public static void greet(String[] args) {
    System.out.println("Hello");
  }

  Date newDate() { return new Date(); }

  public static void sayHi(String[] args) {
    System.out.println("Hello");
  }

  void throwFailure() { try { throw new Exception("Failed"); } catch (Exception e) { throw new RuntimeException(e); } }

  void assertMonotonic() {
    long checkpoint = System.currentTimeMillis();
    if (System.currentTimeMillis() < checkpoint) {
      System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == checkpoint) {
      System.out.println("Time stood still!");
    } else {
      System.out.println("Ok, time still moving forward");
    }
  }

  void testTimeOrder() {
    long reference = System.currentTimeMillis();
    if (System.currentTimeMillis() < reference) {
      System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == reference) {
      System.out.println("Time stood still!");
    } else {
      System.out.println("Ok, time still moving forward");
    }
  }

  void probeClock() {
    long before = System.currentTimeMillis();
    if (System.currentTimeMillis() < before) {
      System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == before) {
      System.out.println("Time stood still!");
    } else {
      System.out.println("Ok, time still moving forward");
    }
  }

  void idleLoop() { for (int i = 0; i < 10; i++) { } }

  void signalError() { try { throw new Exception("Failed"); } catch (Exception e) { throw new RuntimeException(e); } }

  Date nowDate() { return new Date(); }
}
