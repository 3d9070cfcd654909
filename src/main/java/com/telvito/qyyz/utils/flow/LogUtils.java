package com.telvito.qyyz.utils.flow;

import com.telvito.util.LogUtil;

/**
 * Name used by the qyyz screens for debug logging; the logging itself is com.telvito.util.LogUtil
 * (same tag, on/off switch and chunking), this hands on to it.
 */
public class LogUtils {

    private LogUtils() {
    }

    public static void d(String msg) {
        // msg is passed through unchanged; all behaviour is in LogUtil.
        LogUtil.d(msg);
    }
}
