package com.telvito.util;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

/**
 * Screen size and unit helpers.
 */
public class ScreenUtil {

    private ScreenUtil() {
    }

    /**
     * dp to px, rounded to the nearest pixel.
     */
    public static int dip2px(Context context, float dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to nearest for non-negative values: 10 dp at
        // density 2.75 is 27.5, giving 28 px.
        return (int) (dpValue * density + 0.5f);
    }

    /**
     * Width of the usable display area in px.
     */
    public static int getWidthPixel(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Height of the usable display area in px (without the navigation bar on devices that show
     * one).
     */
    public static int getHeightPixel(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Screen width in px, used to size items relative to the whole screen width.
     */
    public static int getWidthDensity(Context context) {
        // Plain pixels, the same value as getWidthPixel; no density is applied.
        return getWidthPixel(context);
    }

    /**
     * Full physical screen height in px, status and navigation bars included.
     */
    @SuppressWarnings("deprecation")
    public static int getRealHeight(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null) {
            // Without a window manager this falls back to the height without system bars.
            return getHeightPixel(context);
        }
        // From R on, the bounds of the largest window the display allows; getRealSize is
        // deprecated there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return windowManager.getMaximumWindowMetrics().getBounds().height();
        }
        Display display = windowManager.getDefaultDisplay();
        Point size = new Point();
        display.getRealSize(size);
        return size.y;
    }
}
