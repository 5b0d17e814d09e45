/*
 * Lazily creates one shared holder for the preferences file that CryptoUtil reads keys from.
 */
package y;

import android.content.SharedPreferences;

import tech.sud.base.utils.Utils;

public final class LocalKeyStore {
   public static LocalKeyStore instance;
   public final SharedPreferences prefs = Utils.getApp().getSharedPreferences("sudmgp_local_file_encrypt_key", 0);

   /**
    * The second null check inside the lock stops two threads that both saw null from creating two
    * instances.
    */
   public static LocalKeyStore getInstance() {
      if (instance == null) {
         synchronized(LocalKeyStore.class) {
            if (instance == null) {
               instance = new LocalKeyStore();
            }
         }
      }

      return instance;
   }
}
