/*
 * Base64 encoding and decoding without line breaks, where null or empty input gives null.
 */
package z;

import android.util.Base64;

public abstract class Base64Util {
   public static String encode(byte[] data) {
      return data != null && data.length != 0 ? Base64.encodeToString(data, 2) : null;
   }

   public static byte[] decode(String text) {
      return text != null && text.length() != 0 ? Base64.decode(text, 2) : null;
   }
}
