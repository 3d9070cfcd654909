/*
 * Turns any object into text and prints it to Logcat, or to standard out or err, prefixed with the
 * caller's file, method and line. Every public level method passes straight to createLogcat.
 * createLogcat first records the call site through getMethodNames into shared static fields. Only
 * while the switch set by tag is on does it flatten maps, collections and arrays into comma-joined
 * text and print it in slices of singleLineCount characters. The switch starts off, so nothing is
 * printed until tag is called with isShow true.
 */
package com.telvito.util;

import android.util.Log;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Locale;
import java.util.Map;

// 日志辅助类
public class LogUtil {
    // 标签
    private static String tag;
    // 开关
    private static boolean isShow = false;
    // 一行显示的日志个数
    private static int singleLineCount = 2000;
    // 调用日志类/人的代码文件名
    private static String className;
    // 调用日志类/人的代码方法名
    private static String methodName;
    // 调用日志类/人的代码行号
    private static int lineNumber;

    /**
     * 配置LogUtil类
     * 开发时开启日志,打包前关闭日志,无需一个个删除日志,关闭即可禁用所有日志
     *
     * @param tag    日志标签
     * @param isShow 日志开关
     */
    public static void tag(String tag, boolean isShow) {
        // Sets the tag and switch read by every later call; the tag stays null until a tag method
        // runs, and this overload keeps the slice length at its 2000 default.
        LogUtil.tag = tag;
        LogUtil.isShow = isShow;
    }

    /**
     * 配置LogUtil类
     * 开发时开启日志,打包前关闭日志,无需一个个删除日志,关闭即可禁用所有日志
     *
     * @param tag             日志标签
     * @param singleLineCount 一行显示的日志个数
     * @param isShow          日志开关
     */
    public static void tag(String tag, int singleLineCount, boolean isShow) {
        // A positive slice length is expected: with zero the window never advances, so non-empty
        // text comes out as up to 100 lines each carrying an empty slice.
        LogUtil.tag = tag;
        LogUtil.isShow = isShow;
        LogUtil.singleLineCount = singleLineCount;
    }

    public static boolean isShow() {
        return isShow;
    }

    /**
     * error
     *
     * @param o 打印对象
     */
    public static void e(Object o) {
        // Each level method must call createLogcat directly, because getMethodNames reads a fixed
        // stack depth; a wrapper in between would make the logged location point at that wrapper.
        createLogcat("e", o);
    }

    /**
     * warn
     *
     * @param o 打印对象
     */
    public static void w(Object o) {
        createLogcat("w", o);
    }

    /**
     * info
     *
     * @param o 打印对象
     */
    public static void i(Object o) {
        createLogcat("i", o);
    }

    /**
     * debug
     *
     * @param o 打印对象
     */
    public static void d(Object o) {
        createLogcat("d", o);
    }

    /**
     * verbose
     *
     * @param o 打印对象
     */
    public static void v(Object o) {
        createLogcat("v", o);
    }

    /**
     * System Error
     *
     * @param o 打印对象
     */
    public static void err(Object o) {
        // Unlike the five Logcat levels, err and out print to the JVM streams with the tag
        // prepended, e.g. "TAG >>> Main.java > run(12) >> text".
        createLogcat("err", o);
    }

    /**
     * System Out
     *
     * @param o 打印对象
     */
    public static void out(Object o) {
        createLogcat("out", o);
    }

    /**
     * Logcat构建者
     *
     * @param level 日志级别
     * @param o     打印对象
     */
    private synchronized static void createLogcat(String level, Object o) {
        // Runs even when logging is off and writes the shared call-site fields; the method is
        // synchronized so no other thread can overwrite those fields before the formatting below
        // reads them.
        getMethodNames();
        if (isShow) {
            o = BaseUtil.isEmpty(o) ? "null" : o;
            String string = String.valueOf(o);
            // Map处理
            if (o instanceof Map<?, ?>) {
                StringBuilder stringBuilder = new StringBuilder();
                Map<String, Object> map = (Map<String, Object>) o;
                for (Map.Entry<String, Object> entry : map.entrySet()) {
                    stringBuilder.append(entry.getKey());
                    stringBuilder.append(":");
                    // An ArrayList value is flattened rather than serialised as one JSON array: a
                    // map holding a=[1, 2] prints as a:1,2 with no brackets, each element passed
                    // through GsonUtil.toJson.
                    if (entry.getValue() instanceof ArrayList) {
                        ArrayList<Object> list = (ArrayList<Object>) entry.getValue();
                        StringBuilder sb = new StringBuilder();
                        for (Object o1 : list) {
                            sb.append(GsonUtil.toJson(o1));
                            sb.append(",");
                        }
                        // Drops the list's trailing comma; an empty list leaves lastComma at -1
                        // and contributes nothing.
                        int lastComma = sb.lastIndexOf(",");
                        stringBuilder.append(lastComma < 0 ? sb : sb.subSequence(0, lastComma));
                        stringBuilder.append(",");
                    } else {
                        stringBuilder.append(GsonUtil.toJson(entry.getValue()));
                        stringBuilder.append(",");
                    }
                }
                string = stringBuilder.substring(0, stringBuilder.lastIndexOf(","));
            }
            // Collection处理
            if (o instanceof Collection<?>) {
                // Collections get the same treatment as map values: each element is serialised
                // with GsonUtil.toJson and the results are comma-joined.
                StringBuilder stringBuilder = new StringBuilder();
                Collection<Object> collection = (Collection<Object>) o;
                for (Object o1 : collection) {
                    stringBuilder.append(GsonUtil.toJson(o1));
                    stringBuilder.append(",");
                }
                string = stringBuilder.substring(0, stringBuilder.lastIndexOf(","));
            }
            // Array处理
            if (o.getClass().isArray()) {
                StringBuilder stringBuilder = new StringBuilder();
                // Array.getLength and Array.get also handle primitive arrays, so an int[] prints
                // as 1,2,3; elements use their own toString through StringBuilder.append rather
                // than Gson.
                int length = Array.getLength(o);
                for (int i = 0; i < length; i++) {
                    stringBuilder.append(Array.get(o, i));
                    stringBuilder.append(",");
                }
                string = stringBuilder.substring(0, stringBuilder.lastIndexOf(","));
            }
            int startIndex = 0;
            int endIndex = singleLineCount;
            // At most 100 slices are printed, so text longer than 100 times singleLineCount
            // (200000 characters by default) loses its tail.
            int length = string.length();
            // 分批次打印日志,最多100段
            for (int i = 0; i < 100; i++) {
                String logcat;
                // With 2000 per slice and 4500 characters, the first two passes print 0–2000 and
                // 2000–4000, and the third takes the else branch for the last 500.
                if (length > endIndex) {
                    // 是否超出一行显示的日志个数
                    logcat = String.format(Locale.getDefault(),
                            "%s > %s(%d) >> %s", className, methodName, lineNumber, string.substring(startIndex, endIndex));
                    startIndex = endIndex;
                    endIndex += singleLineCount;
                } else {
                    // 打印本次日志并结束
                    logcat = String.format(Locale.getDefault(),
                            "%s > %s(%d) >> %s", className, methodName, lineNumber, string.substring(startIndex, length));
                    // The last slice is printed here, and the break below leaves the loop, so this
                    // slice never reaches the shared switch that prints the earlier ones.
                    switch (level) {
                        case "e":
                            Log.e(tag, logcat);
                            break;
                        case "w":
                            Log.w(tag, logcat);
                            break;
                        case "i":
                            Log.i(tag, logcat);
                            break;
                        case "d":
                            Log.d(tag, logcat);
                            break;
                        case "v":
                            Log.v(tag, logcat);
                            break;
                        case "err":
                            logcat = String.format("%s >>> %s", tag, logcat);
                            System.err.println(logcat);
                            break;
                        case "out":
                            logcat = String.format("%s >>> %s", tag, logcat);
                            System.out.println(logcat);
                            break;
                    }
                    break;
                }
                // Only full-length slices from the branch above reach this switch, each printed
                // once with the same level mapping.
                switch (level) {
                    case "e":
                        Log.e(tag, logcat);
                        break;
                    case "w":
                        Log.w(tag, logcat);
                        break;
                    case "i":
                        Log.i(tag, logcat);
                        break;
                    case "d":
                        Log.d(tag, logcat);
                        break;
                    case "v":
                        Log.v(tag, logcat);
                        break;
                    case "err":
                        logcat = String.format("%s >>> %s", tag, logcat);
                        System.err.println(logcat);
                        break;
                    case "out":
                        logcat = String.format("%s >>> %s", tag, logcat);
                        System.out.println(logcat);
                        break;
                }
            }
        }
    }

    /**
     * 获取调用日志类/人的代码位置,用于在调试日志中显示文件名、方法名和行号<br>
     */
    private static void getMethodNames() {
        // The fixed index counts the frames of getStackTrace itself, getMethodNames, createLogcat
        // and the public level method before the caller, so any change in that call depth shifts
        // which location is logged.
        StackTraceElement[] ste = Thread.currentThread().getStackTrace();
        // 下标5为调用日志方法的代码位置
        className = ste[5].getFileName();
        methodName = ste[5].getMethodName();
        lineNumber = ste[5].getLineNumber();
    }
}
