/*
 * Mutable box holding one cached raw AES key for CryptoUtil.
 */
package z;

public final class KeyHolder {
   public byte[] key;
}
