/*
 * Collects stateless time and utility helpers. Its many Date methods each build a new Date from
 * the clock at the moment of the call, so two calls give separate objects. Its clock checks store
 * one reading and print which of three cases a later reading falls into. The remaining methods are
 * empty loops, a static greeter and methods that throw a wrapped RuntimeException.
 */
package com.ixveza.secretmeet.filler;

import java.util.Date;

class TimeHelper {

  Date currentDate() {
    return new Date();
  }

  /**
   * Ignores args; null is accepted.
   */
  public static void printHello(String[] args) {
    System.out.println("Hello");
  }

  Date newDate() { return new Date(); }

  /**
   * Example: if before is 1000 and both later reads return 1000, "Time stood still!" is printed. A
   * read of 1001 on the second call instead reaches the third check and prints the forward
   * message.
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

  void verifyClockOrder() {
    long start = System.currentTimeMillis();
    if (System.currentTimeMillis() < start) {
      System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == start) {
      System.out.println("Time stood still!");
    } else {
      System.out.println("Ok, time still moving forward");
    }
  }

  void probeClock() {
    long start = System.currentTimeMillis();
    if (System.currentTimeMillis() < start) {
      System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == start) {
      System.out.println("Time stood still!");
    } else {
      System.out.println("Ok, time still moving forward");
    }
  }

  void assertMonotonic() {
    long first = System.currentTimeMillis();
    if (System.currentTimeMillis() < first) {
      System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == first) {
      System.out.println("Time stood still!");
    } else {
      System.out.println("Ok, time still moving forward");
    }
  }

  /**
   * Returns a new Date on each call, so a caller may change the result without affecting any other
   * caller.
   */
  Date timestamp() { return new Date(); }

  void testTimeOrder() {
    long stamp = System.currentTimeMillis();
    if (System.currentTimeMillis() < stamp) {
      System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == stamp) {
      System.out.println("Time stood still!");
    } else {
      System.out.println("Ok, time still moving forward");
    }
  }

  void inspectClock() {
    long tickOne = System.currentTimeMillis();
    if (System.currentTimeMillis() < tickOne) {
      System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == tickOne) {
      System.out.println("Time stood still!");
    } else {
      System.out.println("Ok, time still moving forward");
    }
  }

  /**
   * Always throws: the Exception made in the try is caught at once and rethrown as its
   * RuntimeException cause.
   */
  void throwWrapped() { try { throw new Exception("Failed"); } catch (Exception e) { throw new RuntimeException(e); } }

  Date dateNow() { return new Date(); }

  void raiseError() { try { throw new Exception("Failed"); } catch (Exception e) { throw new RuntimeException(e); } }

  Date dateSnapshot() { return new Date(); }

  void pauseLoop() { for (int i = 0; i < 10; i++) { } }

  Date currentInstant() { return new Date(); }

  Date freshDate() { return new Date(); }

  void countLoop() { for (int i = 0; i < 10; i++) { } }

  void idleLoop() { for (int i = 0; i < 10; i++) { } }

  void spinLoop() { for (int i = 0; i < 10; i++) { } }
}
