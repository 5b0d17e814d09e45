/*
 * Encrypts a UTF-8 string with AES under a key chosen by id. The key is looked up first in an
 * in-memory cache. If it is not cached, it is read from LocalKeyStore preferences, where it is
 * stored Base64-encoded and masked, and is then unmasked and cached. The ciphertext is returned as
 * Base64 text.
 */
package z;

import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import y.LocalKeyStore;

public abstract class CryptoUtil {
   /**
    * Maps a key id to a KeyHolder; an entry is added only after a non-empty key is read from
    * preferences, so a missing key is looked up again on every call.
    */
   public static final HashMap keyCache = new HashMap();

   public static String encrypt(String keyId, String plainText) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
      // Null or empty text is returned unchanged, without any key lookup.
      if (plainText != null && !"".equals(plainText)) {
         KeyHolder holder = (KeyHolder)keyCache.get(keyId);
         byte[] key;
         if (holder == null) {
            key = null;
         } else {
            key = holder.key;
         }

         if (key == null || key.length == 0) {
            // The preference name is the fixed prefix plus the id, e.g. id "chat" reads
            // "key_aes_key_prefix_chat".
            String prefKey = "key_aes_key_prefix_" + keyId;
            String stored = LocalKeyStore.getInstance().prefs.getString(prefKey, null);
            byte[] decoded;
            if (stored != null && !"".equals(stored)) {
               decoded = Base64Util.decode(stored);
               // stored keys are masked by XOR with 2
               for(int i = 0; i < decoded.length; ++i) {
                  decoded[i] ^= 2;
               }
            } else {
               decoded = null;
            }

            key = decoded;
            if (decoded != null && decoded.length > 0) {
               KeyHolder newHolder = new KeyHolder();
               newHolder.key = decoded;
               keyCache.put(keyId, newHolder);
            }
         }

         if (key == null || key.length == 0) {
            // Reached when neither the cache nor preferences hold a non-empty key for this id.
            throw new KeyMissingException();
         } else {
            byte[] plainBytes = plainText.getBytes(StandardCharsets.UTF_8);
            if (plainBytes != null && plainBytes.length != 0) {
               // The same fixed CryptoIv.IV is used on every call, so equal text under the same
               // key gives equal output.
               IvParameterSpec ivSpec = new IvParameterSpec(CryptoIv.IV);
               Cipher cipher = Cipher.getInstance("");
               SecretKeySpec keySpec;
               if (key.length == 0) {
                  keySpec = null;
               } else {
                  keySpec = new SecretKeySpec(key, "AES");
               }

               cipher.init(1, keySpec, ivSpec);
               // Mode 1 is Cipher.ENCRYPT_MODE; the Base64 ciphertext is stored in keyId, which is
               // then returned.
               keyId = Base64Util.encode(cipher.doFinal(plainBytes));
            } else {
               keyId = Base64Util.encode((byte[])null);
            }

            return keyId;
         }
      } else {
         return plainText;
      }
   }
}
