package com.ixveza.secretmeet.utils;

import java.nio.charset.Charset;

/**
 * Spells Chinese text by the first pinyin letter of each character, enough to sort names into
 * A-Z sections: "张三" gives "zs", "Tom" stays "Tom". Characters outside the common GB2312 set
 * are kept as they are, so they sort under "#".
 */
public class CharacterParser {
    private static final Charset GB2312 = Charset.forName("GB2312");
    /** GB2312 codes where each first letter starts; the last entry ends the common set. */
    private static final int[] SECTION_STARTS = {0xB0A1, 0xB0C5, 0xB2C1, 0xB4EE, 0xB6EA, 0xB7A2, 0xB8C1,
            0xB9FE, 0xBBF7, 0xBFA6, 0xC0AC, 0xC2E8, 0xC4C3, 0xC5B6, 0xC5BE, 0xC6DA, 0xC8BB, 0xC8F6, 0xCBFA,
            0xCDDA, 0xCEF4, 0xD1B9, 0xD4D1, 0xD7FA};
    /**
     * 23 letters, as no pinyin starts with i, u or v; SECTION_STARTS has one entry more, so i + 1
     * stays in range.
     */
    private static final char[] LETTERS = "abcdefghjklmnopqrstwxyz".toCharArray();
    private static CharacterParser instance;

    public static synchronized CharacterParser getInstance() {
        if (instance == null) {
            instance = new CharacterParser();
        }
        return instance;
    }

    public String getSelling(String text) {
        StringBuilder spelling = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            spelling.append(firstLetter(text.charAt(i)));
        }
        return spelling.toString();
    }

    private char firstLetter(char c) {
        // ASCII is kept, which keeps "Tom" as it is.
        if (c < 0x80) {
            return c;
        }
        byte[] bytes = String.valueOf(c).getBytes(GB2312);
        // Only two-byte GB2312 codes are looked up; anything else is kept.
        if (bytes.length != 2) {
            return c;
        }
        // High byte first, e.g. 0xB0 and 0xA1 give 0xB0A1, the first code of 'a'.
        int code = (bytes[0] & 0xff) << 8 | (bytes[1] & 0xff);
        for (int i = 0; i < LETTERS.length; i++) {
            // Half-open ranges; codes from 0xD7FA up fall through and are kept.
            if (code >= SECTION_STARTS[i] && code < SECTION_STARTS[i + 1]) {
                return LETTERS[i];
            }
        }
        return c;
    }
}
