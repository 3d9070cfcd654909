package com.telvito.qyyz.utils;

import java.util.regex.Pattern;

/**
 * Input checks for forms.
 */
public class ValidateUtil {
    // Mainland China mobile numbers: 11 digits, starting 13x-19x.
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    private ValidateUtil() {
    }

    /**
     * Whether phone is a mainland mobile number: exactly 11 digits, first digit 1, second 3-9. The
     * value is checked as given (no trimming), since callers send the same string to the server.
     */
    public static boolean isMobile(String phone) {
        // A null phone gives false instead of throwing. matches() tests the whole string, so any
        // extra leading or trailing character fails.
        return phone != null && MOBILE.matcher(phone).matches();
    }
}
