/*
 * Lenient number parsing, BigDecimal rounding to a fixed scale, and format checks for phone
 * numbers, ID numbers and passwords.
 */
package com.talravia.android.util;

import java.math.BigDecimal;

public class StringUtils {

    public static Double toDoubleOrZero(String value) {
        Double result = 0D;
        try {
            // Null or malformed input leaves the result at 0.
            result = Double.parseDouble(value);
        } catch (Exception e) {}
        return result;
    }

    public static Float toFloatOrZero(String amountPre) {
        Float result = 0f;
        try {
            result = Float.parseFloat(amountPre);
        } catch (Exception e) {}
        return result;
    }

    /**
     * 保留这么多位小数，注意：舍弃的时候按银行家舍入（四舍六入五成双）
     */
    public static String formatDecimal(String amountPre, int i) {
        // For example, "2.345" rounded to 2 places gives "2.34", while "2.355" gives "2.36".
        return formatDecimalWithMode(amountPre, i, BigDecimal.ROUND_HALF_EVEN);
    }

    /**
     * 保留这么多位小数
     */
    public static String formatDecimalWithMode(String amountPre, int i, int i1) {
        if (i >= 0) {
            // Non-numeric input throws NumberFormatException. Very small values may print in
            // exponent form: "0.0000001" at scale 7 gives "1E-7".
            return (new BigDecimal(amountPre)).setScale(i, i1).toString();
        }
        throw new IllegalArgumentException("The scale must be a positive integer or zero");
    }

    public static boolean isPhoneNumber(String phone) {
        return phone.matches("^[1]\\d{10}$");
    }


    public static boolean isIdCard(String idCard) {
        // Checks the shape only: 17 digits, then a digit or X. There is no checksum test.
        return idCard.matches("^\\d{17}[Xx0-9]$");
    }

    public static boolean isAlphanumericMixed(String pwd) {
        // Accepts letters and digits only, with at least one of each; empty input fails.
        if (pwd.matches("^[A-Za-z0-9]+$") &&
                !pwd.matches("^[0-9]*$") &&
                !pwd.matches("^[a-zA-Z]*$")) {
            return true;
        }

        return false;
    }

    public static Float parseFloatOrZero(String amountPre) {
        Float result = 0f;
        try {
            result = Float.parseFloat(amountPre);
        } catch (Exception e) {}
        return result;
    }

}
