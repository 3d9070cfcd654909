package com.telvito.util;

import android.text.TextUtils;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Time helpers for countdowns.
 */
public class TimeUtil {

    private TimeUtil() {
    }

    /**
     * Seconds left from now until endTime, never negative. endTime is either a full date-time
     * ("yyyy-MM-dd HH:mm:ss", also without seconds) or a time of day ("HH:mm:ss" / "HH:mm"), which
     * means that time today. A blank or unparseable value gives 0.
     */
    public static long getTimeModeLen(String endTime) {
        if (TextUtils.isEmpty(endTime)) {
            return 0;
        }
        String value = endTime.trim();
        long now = System.currentTimeMillis();
        // Each pattern must consume the whole value (see parse), so "12:30" fails "HH:mm:ss" and
        // falls through to "HH:mm".
        Long end = parse(value, "yyyy-MM-dd HH:mm:ss");
        if (end == null) {
            end = parse(value, "yyyy-MM-dd HH:mm");
        }
        if (end == null) {
            Long timeOfDay = parse(value, "HH:mm:ss");
            if (timeOfDay == null) {
                timeOfDay = parse(value, "HH:mm");
            }
            if (timeOfDay != null) {
                // A time of day parses onto 1 January 1970; only its hour, minute and second are
                // moved onto today. A time already past today gives 0, not a countdown to
                // tomorrow.
                Calendar parsed = Calendar.getInstance();
                parsed.setTimeInMillis(timeOfDay);
                Calendar today = Calendar.getInstance();
                today.setTimeInMillis(now);
                today.set(Calendar.HOUR_OF_DAY, parsed.get(Calendar.HOUR_OF_DAY));
                today.set(Calendar.MINUTE, parsed.get(Calendar.MINUTE));
                today.set(Calendar.SECOND, parsed.get(Calendar.SECOND));
                today.set(Calendar.MILLISECOND, 0);
                end = today.getTimeInMillis();
            }
        }
        if (end == null) {
            return 0;
        }
        // Integer division drops the remainder: 1999 ms left is 1 s.
        return Math.max(0, (end - now) / 1000);
    }

    private static Long parse(String value, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        // Not lenient, so out-of-range fields such as 25:61 are rejected instead of rolling over.
        format.setLenient(false);
        ParsePosition position = new ParsePosition(0);
        Date date = format.parse(value, position);
        // A pattern that matched only a prefix of the value does not count.
        if (date != null && position.getIndex() == value.length()) {
            return date.getTime();
        }
        return null;
    }
}
