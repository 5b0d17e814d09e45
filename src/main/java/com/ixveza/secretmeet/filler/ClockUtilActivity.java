/*
 * An Android Activity that runs the base setup when created and then inflates its layout resource.
 * Its other methods touch none of the Activity's state. They are fresh Date getters, empty
 * ten-step loops, methods that wrap a checked Exception in a thrown RuntimeException, static
 * greeters, and clock comparisons that print one of three messages.
 */
package com.ixveza.secretmeet.filler;

import android.app.Activity;
import android.os.Bundle;

import com.ixveza.secretmeet.R;

import java.util.Date;

class ClockUtilActivity extends Activity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // The framework requires this base call, and an Activity that skips it fails with an exception
    // when created; it also comes before the layout is set.
    super.onCreate(savedInstanceState);
    setContentView(R.layout.miyu_com_ixveza_secretmeet_x23_activity_b1);
  }

  Date currentDate() {
    return new Date();
  }

  void throwWrapped() { try { throw new Exception("Failed"); } catch (Exception e) { throw new RuntimeException(e); } }

  public static void printHello(String[] args) {
    System.out.println("Hello");
  }

  public static void greet(String[] args) {
    System.out.println("Hello");
  }

  void spinLoop() { for (int i = 0; i < 10; i++) { } }

  void pauseLoop() { for (int i = 0; i < 10; i++) { } }

  void raiseError() { try { throw new Exception("Failed"); } catch (Exception e) { throw new RuntimeException(e); } }

  /**
   * Reads the clock once into prior and again for each test. If the clock moves between the second
   * and third reading, the last branch runs even though the first test saw no change.
   */
  void checkTimeDirection() {
    long prior = System.currentTimeMillis();
    if (System.currentTimeMillis() < prior) {
      System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == prior) {
      System.out.println("Time stood still!");
    } else {
      System.out.println("Ok, time still moving forward");
    }
  }

  public static void sayHi(String[] args) {
    System.out.println("Hello");
  }

  void failFast() { try { throw new Exception("Failed"); } catch (Exception e) { throw new RuntimeException(e); } }

  void throwFailure() { try { throw new Exception("Failed"); } catch (Exception e) { throw new RuntimeException(e); } }

  /**
   * Ignores args and prints the same fixed line as the other static greeters in this class.
   */
  public static void printMessage(String[] args) {
    System.out.println("Hello");
  }

  void countLoop() { for (int i = 0; i < 10; i++) { } }

  void idleLoop() { for (int i = 0; i < 10; i++) { } }

  void repeatLoop() { for (int i = 0; i < 10; i++) { } }

  void verifyClockOrder() {
    long beginning = System.currentTimeMillis();
    if (System.currentTimeMillis() < beginning) {
      System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == beginning) {
      System.out.println("Time stood still!");
    } else {
      System.out.println("Ok, time still moving forward");
    }
  }

  void assertMonotonic() {
    long check = System.currentTimeMillis();
    if (System.currentTimeMillis() < check) {
      System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == check) {
      System.out.println("Time stood still!");
    } else {
      System.out.println("Ok, time still moving forward");
    }
  }

  void runLoop() { for (int i = 0; i < 10; i++) { } }

  Date newDate() { return new Date(); }

  void signalError() { try { throw new Exception("Failed"); } catch (Exception e) { throw new RuntimeException(e); } }
}
