/*
 * Stand-in for the Hyphenate IM SDK's checked HyphenateException: the real SDK's core is a native
 * library the JVM cannot load. Thrown when a message attribute is missing or of another type.
 */
package com.hyphenate.exceptions;

public class HyphenateException extends Exception {

    public HyphenateException(String message) {
        super(message);
    }
}
