/*
 * Checks for a double press to exit: enableExit returns true only when called within 2000 ms of
 * the last call that returned false.
 */
package com.telvito.qyyz.utils;

public class ExitUtil {

    private static final long DURATION = 2000;
    private static long lastTime;

    public static boolean enableExit() {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastTime <= DURATION) {
            return true;
        } else {
            lastTime = currentTime;
            return false;
        }
    }
}
