package com.ixveza.secretmeet.utils;

public class StringUtil {

    /** True for null, "" and the text "null". */
    public static boolean isEmptyOrNull(String str) {
        // Whitespace-only strings do not count as empty.
        return str == null || str.length() == 0 || "null".equals(str);
    }
}
