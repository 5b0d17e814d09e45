package com.ixveza.secretmeet.easemob.domain;

/**
 * The content of a dice message (JSON "male_number"): the face rolled, 1 to 6.
 */
public class EaseDice {
    private int male_number;

    /**
     * Stays 0 unless the JSON holds male_number; nothing here checks the 1 to 6 range.
     */
    public int getMale_number() {
        return male_number;
    }
}
