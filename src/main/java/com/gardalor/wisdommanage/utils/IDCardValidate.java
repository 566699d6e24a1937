package com.gardalor.wisdommanage.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 身份证号校验（18位，GB 11643）
 */
public class IDCardValidate {

    /**
     * Weights of the first 17 digits.
     */
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    /**
     * Check character for each value of (weighted sum mod 11).
     */
    private static final String CHECK_CODES = "10X98765432";

    /**
     * True when idNo is 17 digits plus a check character (digit or X/x) that matches, its area
     * code does not start with 0 and its birth date (digits 7-14) is a real day not in the future.
     * Example: 11010519491231002X is valid.
     */
    public static boolean validate_effective(String idNo) {
        if (idNo == null || !idNo.matches("[1-9]\\d{16}[0-9Xx]")) {
            return false;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        format.setLenient(false);
        try {
            Date birth = format.parse(idNo.substring(6, 14));
            if (birth.after(new Date())) {
                return false;
            }
        } catch (ParseException e) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idNo.charAt(i) - '0') * WEIGHTS[i];
        }
        return CHECK_CODES.charAt(sum % 11) == Character.toUpperCase(idNo.charAt(17));
    }
}
