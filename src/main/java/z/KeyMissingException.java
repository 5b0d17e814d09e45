/*
 * Unchecked error that CryptoUtil.encrypt throws when no key exists for an id.
 */
package z;

public final class KeyMissingException extends RuntimeException {
}
