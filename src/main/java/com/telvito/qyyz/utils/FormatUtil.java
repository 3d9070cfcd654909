/*
 * Static helpers that turn numbers, phone strings and times into display text. The numeric helpers
 * parse their input into BigDecimal and differ in rounding mode and output form: toString, a plain
 * string with trailing zeros stripped, or the integer, decimal and joined triple from toMoney. The
 * other helpers mask phone digits, build struck-through or partly bold spans, and format dates and
 * countdowns with the shared yyyy-MM-dd formatter and blankj TimeUtils.
 */
package com.telvito.qyyz.utils;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;

import com.blankj.utilcode.constant.TimeConstants;
import com.blankj.utilcode.util.TimeUtils;
import com.telvito.util.BaseUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FormatUtil {


    /**
     * These are shared static instances, and SimpleDateFormat keeps mutable parse state, so
     * concurrent use needs outside synchronization.
     */
    @SuppressLint("SimpleDateFormat")
    private static final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    @SuppressLint("SimpleDateFormat")
    private static final SimpleDateFormat format = new SimpleDateFormat("MM.dd");

    /**
     * Half-up rounding: "2.345" at scale 2 gives "2.35", and "2.344" gives "2.34".
     */
    public static String getStringByRound(String number, int scale) {
        BigDecimal b = new BigDecimal(number);
        return b.setScale(scale, BigDecimal.ROUND_HALF_UP).toString();
    }

    /**
     * ROUND_UP moves away from zero: 1.2 gives "2" and -1.2 gives "-2". A null argument becomes
     * "null", which BigDecimal rejects with NumberFormatException.
     */
    public static String toInt(Object number) {
        String num = String.valueOf(number);
        BigDecimal b = new BigDecimal(num);
        return b.setScale(0, BigDecimal.ROUND_UP).toString();
    }

    /**
     * Rounds away from zero, then strips zeros: 1.201 at scale 2 gives "1.21", and 1.50 gives
     * "1.5". toPlainString makes 100 print as "100" rather than "1E+2".
     */
    public static String toRoundUp(Object number, int scale) {
        String num = String.valueOf(number);
        BigDecimal b = new BigDecimal(num);
        return b.setScale(scale, BigDecimal.ROUND_UP).stripTrailingZeros().toPlainString();
    }

    /**
     * Same as the two-argument form with scale 2.
     */
    public static String toRoundUp(Object number) {
        String num = String.valueOf(number);
        BigDecimal b = new BigDecimal(num);
        return b.setScale(2, BigDecimal.ROUND_UP).stripTrailingZeros().toPlainString();
    }

    /**
     * 金额格式
     *
     * @return new String[]{integer, decimal, formEdString};
     */
    public static String[] toMoney(Object money) {
        return toMoney(money, false);
    }

    /**
     * With isContainW set and more than four integer digits, 123456.78 becomes {"12", "34",
     * "12.34万"}. Otherwise it truncates to two decimals, so 5.678 gives {"5", "67", "5.67"}.
     */
    public static String[] toMoney(Object money, boolean isContainW) {
        if (money != null) {
            String money1 = String.valueOf(money);
            if (BaseUtil.isDigit(money1)) {
                if (isContainW) {
                    String integer = money1.split("\\.")[0];
                    if (integer.length() > 4) {
                        BigDecimal bigDecimal = new BigDecimal(money1);

                        // Dividing at scale 2 always leaves two decimal digits, so split[1] exists
                        // for the output below.
                        BigDecimal b = new BigDecimal(bigDecimal.divide(new BigDecimal(10000), 2,
                                RoundingMode.DOWN).toString());
                        String[] split = b.toString().split("\\.");
                        return new String[]{split[0], split[1], String.format("%s.%s万", split[0], split[1])};
                    }
                }

                BigDecimal b = new BigDecimal(money1);
                String[] split = b.setScale(2, RoundingMode.DOWN).toPlainString().split("\\.");
                return new String[]{split[0], split[1], String.format("%s.%s", split[0], split[1])};
            }
        }
        // Null input, or input that BaseUtil.isDigit rejects, gets this fixed zero triple.
        return new String[]{"00", "00", "00.00"};
    }


    /**
     * Truncates to two decimals: "1.239" gives "1.23".
     */
    public static String getStringByRoundDown(String number) {
        BigDecimal b = new BigDecimal(number);
        return b.setScale(2, BigDecimal.ROUND_DOWN).toString();
    }

    /**
     * 删除线
     *
     */
    public static SpannableString getCrossText(String msg) {
        // The span covers the whole message.
        SpannableString spannableString = new SpannableString(msg);
        StrikethroughSpan span = new StrikethroughSpan();
        spannableString.setSpan(span, 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        return spannableString;
    }

    /**
     * 获取小数点前的部分
     */
    public static String getPositiveHalf(String number) {
        if (!TextUtils.isEmpty(number) && number.contains(".")) {
            number = number.substring(0, number.indexOf("."));
        }
        return number;
    }

    /**
     * 获取小数点及之后的部分，没有小数点时返回空串
     */
    public static String getNegativeHalf(String number) {
        if (!TextUtils.isEmpty(number) && number.contains(".")) {
            return number.substring(number.indexOf("."));
        }
        return "";
    }

    /**
     * Masks only strings longer than six characters: "12345678901" becomes "123****8901". Shorter,
     * empty or null input is returned unchanged.
     */
    public static String phoneNumber(String phone) {
        if (!TextUtils.isEmpty(phone) && phone.length() > 6) {

            StringBuilder phoneNumber = new StringBuilder();
            for (int i = 0; i < phone.length(); i++) {
                char c = phone.charAt(i);
                if (i >= 3 && i <= 6) {
                    phoneNumber.append('*');
                } else {
                    phoneNumber.append(c);
                }
            }
            phone = phoneNumber.toString();
        }
        return phone;
    }


    /**
     * 展示时间
     */
    public static String getDecoratedTime(String starTime) {
        try {
            // DateFormat.parse reads only a leading match, so trailing text such as a time is
            // dropped when the date is formatted back. Input that cannot be parsed yields "".
            Date date = sdf.parse(starTime);
            if (date != null) {
                return sdf.format(date);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Today's date in the shared yyyy-MM-dd pattern.
     */
    public static String getYMD() {
        return sdf.format(new Date());
    }

    // 09 : 09 : 09
    public static String getTimeSpan(String endTime) {
        long hours = 0;
        long minutes = 0;

        // Seconds from now until endTime, parsed by TimeUtils with its default pattern.
        long timeSpanByNow = TimeUtils.getTimeSpanByNow(endTime, TimeConstants.SEC);
        if (timeSpanByNow <= 0L) {
            return "已失效";
        } else {
            // For 3725 s: s = 5, m = 62, hours = 1, minutes = 2, giving "01 : 02 : 05". Hours are
            // not capped at 24.
            long s = timeSpanByNow % 60;
            long m = timeSpanByNow / 60;
            hours = m / 60;
            minutes = m % 60;
            StringBuilder time = new StringBuilder();
            if (hours < 10) {
                time.append("0");
            }
            time.append(hours);
            time.append(" : ");
            if (minutes < 10) {
                time.append("0");
            }
            time.append(minutes);
            time.append(" : ");
            if (s < 10) {
                time.append("0");
            }
            time.append(s);
            return time.toString();
        }
    }

    // 09:09:09
    public static String getTimeSpan1(String endTime) {
        // Same countdown as getTimeSpan, but without spaces around the colons, so 3725 s gives
        // "01:02:05".
        long hours = 0;
        long minutes = 0;

        long timeSpanByNow = TimeUtils.getTimeSpanByNow(endTime, TimeConstants.SEC);
        if (timeSpanByNow <= 0L) {
            return "已失效";
        } else {
            long s = timeSpanByNow % 60;
            long m = timeSpanByNow / 60;
            hours = m / 60;
            minutes = m % 60;
            StringBuilder time = new StringBuilder();
            if (hours < 10) {
                time.append("0");
            }
            time.append(hours);
            time.append(":");
            if (minutes < 10) {
                time.append("0");
            }
            time.append(minutes);
            time.append(":");
            if (s < 10) {
                time.append("0");
            }
            time.append(s);
            return time.toString();
        }
    }


    /**
     * 加黑
     */
    public static SpannableStringBuilder getEmphasizedText(String s1, String s2) {
        SpannableStringBuilder s = new SpannableStringBuilder();
        s.append(s1);
        // The bold span ends at s1's length before s2 is appended, and its exclusive end keeps the
        // appended s2 in normal weight.
        s.setSpan(new StyleSpan(Typeface.BOLD), 0, s.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        s.append(s2);
        return s;
    }

}
