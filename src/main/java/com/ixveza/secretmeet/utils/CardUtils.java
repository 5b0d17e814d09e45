/*
 * Runs the ID-number checks in order: length, then digits, then birth date, then check character.
 * It stops at the first failure and returns its message, so a caller compares the result with
 * "true".
 */
package com.ixveza.secretmeet.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Checks mainland ID card numbers (18 characters).
 */
public class CardUtils {
    /**
     * One weight for each of the first 17 digits; digit i is multiplied by WEIGHTS[i] and the
     * products are summed.
     */
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK_CODES = "10X98765432";

    /**
     * "true" when the number is valid, otherwise the reason to show the user.
     */
    public static String IDCardValidate(String idCard) {
        if (idCard.length() != 18) {
            return "身份证号码长度应该为18位";
        }
        if (!idCard.substring(0, 17).matches("\\d{17}")) {
            return "身份证号码除最后一位外都应为数字";
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        // Strict parsing rejects impossible dates such as month 13 or February 30, which a lenient
        // parser would roll over into a later date.
        format.setLenient(false);
        try {
            Date birthday = format.parse(idCard.substring(6, 14));
            // Characters 6 to 13 hold the birth date as yyyyMMdd. A date later than today, or a
            // year before 1900, is out of range.
            if (birthday.after(new Date()) || Integer.parseInt(idCard.substring(6, 10)) < 1900) {
                return "身份证生日不在有效范围";
            }
        } catch (ParseException e) {
            return "身份证生日无效";
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idCard.charAt(i) - '0') * WEIGHTS[i];
        }
        // The sum modulo 11 indexes CHECK_CODES; for example a sum of 200 gives 200 % 11 = 2, so
        // the last character must be 'X'. A lower-case 'x' is accepted.
        if (Character.toUpperCase(idCard.charAt(17)) != CHECK_CODES.charAt(sum % 11)) {
            return "身份证无效，不是合法的身份证号码";
        }
        return "true";
    }
}
