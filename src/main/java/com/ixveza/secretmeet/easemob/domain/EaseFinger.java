/*
 * Wraps one int value given at construction and changeable later through its setter, with no range
 * check, so zero and negatives are accepted.
 */
package com.ixveza.secretmeet.easemob.domain;

public class EaseFinger {
    private int finger_number;

    public EaseFinger(int finger_number) {
        this.finger_number = finger_number;
    }

    public int getFinger_number() {
        return finger_number;
    }

    public void setFinger_number(int finger_number) {
        this.finger_number = finger_number;
    }
}
