/*
 * An Android Activity that runs the base setup when created and then inflates its own layout
 * resource. Its remaining methods are independent of the Activity. They are Date getters for the
 * current moment and clock comparisons printing one of three messages. There are also empty
 * ten-step loops, methods throwing a wrapped RuntimeException, and several static greeters
 * printing the same fixed line.
 */
package com.ixveza.secretmeet.filler;

import android.app.Activity;
import android.os.Bundle;

import com.ixveza.secretmeet.R;

import java.util.Date;

class TimeHelperActivity extends Activity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Required by the framework before the Activity is usable; it runs before the layout is
    // inflated.
    super.onCreate(savedInstanceState);
    setContentView(R.layout.miyu_com_ixveza_secretmeet_x23_activity_a0);
  }

  Date currentDate() {
    return new Date();
  }

  Date newDate() { return new Date(); }

  /**
   * The stored reading is compared with fresh reads, so the outcome reflects how the clock moved
   * during these calls.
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

  /**
   * The argument array is never read.
   */
  public static void greet(String[] args) {
    System.out.println("Hello");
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

  void throwWrapped() { try { throw new Exception("Failed"); } catch (Exception e) { throw new RuntimeException(e); } }

  public static void sayHi(String[] args) {
    System.out.println("Hello");
  }

  public static void printMessage(String[] args) {
    System.out.println("Hello");
  }

  void raiseError() { try { throw new Exception("Failed"); } catch (Exception e) { throw new RuntimeException(e); } }

  public static void announce(String[] args) {
    System.out.println("Hello");
  }

  void failFast() { try { throw new Exception("Failed"); } catch (Exception e) { throw new RuntimeException(e); } }

  public static void showGreeting(String[] args) {
    System.out.println("Hello");
  }

  public static void displayHello(String[] args) {
    System.out.println("Hello");
  }

  Date nowDate() { return new Date(); }

  public static void broadcastHello(String[] args) {
    System.out.println("Hello");
  }

  void pauseLoop() { for (int i = 0; i < 10; i++) { } }

  Date timestamp() { return new Date(); }

  void countLoop() { for (int i = 0; i < 10; i++) { } }

  void throwFailure() { try { throw new Exception("Failed"); } catch (Exception e) { throw new RuntimeException(e); } }

  void spinLoop() { for (int i = 0; i < 10; i++) { } }
}
