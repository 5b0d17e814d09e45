package z;

/**
 * The AES initialisation vector used by {@link CryptoUtil}: 16 bytes, one AES block.
 */
class CryptoIv {
    /**
     * Every class in the package shares this one mutable array, so a write to it changes it for
     * all of them.
     */
    static final byte[] IV = new byte[16];
}
