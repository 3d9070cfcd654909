package com.telvito.qyyz.utils;

import android.animation.Animator;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;

import com.telvito.util.AnimationUtil;
import com.telvito.util.BaseUtil;
import com.telvito.util.BitmapUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;

/**
 * Grab bag of qyyz helpers. Where the project already has the code (AnimationUtil countdown,
 * BaseUtil.isEmpty, BitmapUtil.readBitmap) these hand on to it.
 */
public class Util {
    // Time of the last click that isFastClick let through (shared by all callers).
    private static long lastClickTime;

    private Util() {
    }

    /**
     * True when called again within interval ms of the last accepted click; only accepted clicks
     * move the mark, so steady fast tapping stays blocked.
     */
    public static synchronized boolean isFastClick(int interval) {
        // Wall-clock time, so changing the device clock affects the gap.
        long now = System.currentTimeMillis();
        // Math.abs means a clock set back by more than interval does not block clicks until it
        // catches up. With interval 500, a click 300 ms after the mark is fast.
        if (Math.abs(now - lastClickTime) < interval) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    public static boolean isEmpty(Collection<?> collection) {
        return BaseUtil.isEmpty(collection);
    }

    public static Bitmap readBitmap(Context context, int resId) {
        return BitmapUtil.readBitmap(context, resId);
    }

    public static void copyText(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            // A null text is copied as an empty string.
            clipboard.setPrimaryClip(ClipData.newPlainText("text", text == null ? "" : text));
        }
    }

    /**
     * Counts down maxCount..1 on animView with the drawables baseImgName + number (e.g.
     * icon_countdown_5 ... icon_countdown_1), one per second, using AnimationUtil's animation.
     */
    public static void countdownAnim(View animView, int maxCount, String baseImgName, Animator.AnimatorListener listener) {
        // A negative maxCount gives an empty array, and the loop does not run.
        int[] drawables = new int[Math.max(0, maxCount)];
        String packageName = animView.getContext().getPackageName();
        for (int i = 1; i <= maxCount; i++) {
            // getIdentifier returns 0 for a missing drawable, and that 0 is passed on unchanged.
            drawables[i - 1] = animView.getResources().getIdentifier(baseImgName + i, "drawable", packageName);
        }
        AnimationUtil.countdownAnim(animView, maxCount, drawables, listener);
    }

    /**
     * Text content of an asset file (UTF-8), or "" when it cannot be read.
     */
    public static String getDataFromAssets(Context context, String fileName) {
        // try-with-resources closes the asset even when reading fails.
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static long getCurrTimeLength() {
        return System.currentTimeMillis();
    }

    /**
     * Milliseconds since the epoch of time written in pattern, or 0 when it cannot be parsed.
     */
    public static long getTimeLenByTimeStr(String time, String pattern) {
        if (TextUtils.isEmpty(time) || TextUtils.isEmpty(pattern)) {
            return 0;
        }
        // A new format on each call, because SimpleDateFormat must not be shared between threads.
        // The default locale decides how month and day names are read.
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        // With a ParsePosition, parse returns null instead of throwing, and text after the matched
        // part is ignored.
        Date date = format.parse(time.trim(), new ParsePosition(0));
        return date == null ? 0 : date.getTime();
    }

    /**
     * Whether the two times fall on the same calendar day in the device time zone.
     */
    public static boolean isSameOfDay(long time1, long time2) {
        Calendar c1 = Calendar.getInstance();
        c1.setTimeInMillis(time1);
        Calendar c2 = Calendar.getInstance();
        c2.setTimeInMillis(time2);
        // The year is compared too, because the day of the year alone matches the same date in
        // different years.
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
                && c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * Growth value still needed for the next level, for display. One growth point is one unit of
     * spending (the welfare page shows the spent total as the growth value), so this is the
     * amount itself; missing or negative amounts show as "0".
     */
    public static String getWelfareGrowthValue(Integer nextLevelPayMoney) {
        // For example, 250 shows "250", and null or -5 shows "0".
        if (nextLevelPayMoney == null || nextLevelPayMoney < 0) {
            return "0";
        }
        return String.valueOf(nextLevelPayMoney);
    }

    /**
     * Draws view and its children with the given saturation (0 grey, 1 normal colours).
     */
    public static void setSaturation(View view, float saturation) {
        if (view == null) {
            return;
        }
        // At 1 or above the layer is dropped instead of filtered, so values above 1 never boost
        // colour.
        if (saturation >= 1f) {
            view.setLayerType(View.LAYER_TYPE_NONE, null);
            return;
        }
        ColorMatrix matrix = new ColorMatrix();
        // Values below 0 are clamped to full grey.
        matrix.setSaturation(Math.max(0f, saturation));
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        // A layer with this paint applies the filter to the whole view and its children in one
        // pass.
        view.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
    }

    /**
     * Emits 0, 1, 2... on the main thread every period ms after delay ms, until the observer
     * disposes its subscription.
     */
    public static void timer(long delay, long period, Observer<Long> observer) {
        // observeOn moves the ticks onto the main thread. The Disposable goes to the observer's
        // onSubscribe, and only the observer can stop the ticks.
        Observable.interval(delay, period, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
