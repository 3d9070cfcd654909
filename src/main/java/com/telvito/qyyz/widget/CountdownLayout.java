/*
 * Shows a countdown in the child TextViews of a LinearLayout, driven by an Android CountDownTimer.
 * setTime stores the total and renders it, start runs the timer, and each tick stores the
 * remaining milliseconds in newTime, renders them and forwards them to the listener. With the date
 * format, formatTime builds hours:minutes:seconds, optionally prefixed with days, and setViewTime
 * writes each part into the children at even indices, leaving odd ones for separators; an optional
 * last child shows milliseconds.
 */
package com.telvito.qyyz.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvito.qyyz.R;

import java.lang.reflect.Array;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * desc       : 文本倒计时
 */
 public  class CountdownLayout extends LinearLayout {

    /**
     * Non-null only while a countdown runs; pause and stop null it so startTimerTask can build a
     * fresh one.
     */
    private CountDownTimer countDownTimer;
    private long newTime;
    private long sumTimeMs;

    //以下样式引入
    /**
     * 是否显示00时的，默认显示
     */
    private boolean isShowZeroHour = true;
    /**
     * 是否显示中文的日
     */
    private boolean isShowDay;
    /**
     * 是否显示毫秒
     */
    private boolean isShowMs;
    /**
     * 选择毫秒样式显示几位
     */
    private int showMsBit;
    /**
     * 启动暂停
     */
    private boolean isPause;
    /**
     * 使用时间格式。默认使用
     */
    private boolean isShowDateFormat;

    private OnCountdownListener listener;

    public CountdownLayout(Context context) {
        this(context, null);
    }

    public CountdownLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (attrs != null) {
            TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.CountdownLayout);

            // Indices 0 to 3 feed the date format, day, millisecond and digit-count options;
            // without attrs isShowDateFormat keeps its default false.
            isShowDay = mTypedArray.getBoolean(1, false);
            isShowMs = mTypedArray.getBoolean(2, false);
            showMsBit = mTypedArray.getInt(3, 3);
            isShowDateFormat = mTypedArray.getBoolean(0, true);



            mTypedArray.recycle();
        }


        // More than three millisecond digits cannot exist, since the shown value is the remainder
        // modulo 1000.
        if (showMsBit > 3) {
            showMsBit = 3;
        }

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs once the children exist, so the zero time can be written into them.
        setTime(0L);

    }

    private void startTimerTask(long time) {
        // A running timer is left alone, so repeated start calls do not restart it; a non-positive
        // time creates nothing.
        if (countDownTimer == null && time > 0) {
            /*毫秒倒计时则刷新时间设置为10毫秒*/
            long end = isShowMs ? 10L : 1000L;

            countDownTimer = new CountDownTimer(time, end) {
                @Override
                public void onTick(long l) {
                    newTime = l;
                    if (isShowDateFormat) {
                        setViewTime(l);
                    } else {
                        // Without the date format the first child shows whole seconds only: 5999
                        // ms shows 5.
                        TextView textView = (TextView) getChildAt(0);
                        textView.setText(String.valueOf(l / 1000));
                    }

                    if (listener != null) {
                        listener.onTick(l);
                    }
                }

                @Override
                public void onFinish() {
                    stop();
                    if (listener != null) {
                        listener.onFinish();
                    }
                }
            };
            countDownTimer.start();
        }
    }

    private <T> T[] arrayMerge(T[] first, T[] second) {
        if (first == null || second == null) return null;
        T[] temp = (T[]) Array.newInstance(first[0].getClass(), first.length + second.length);
        System.arraycopy(first, 0, temp, 0, first.length);
        System.arraycopy(second, 0, temp, first.length, second.length);
        return temp;
    }

    private void setViewTime(long time) {
        if (time <= 0) {
            time = 0L;
        }

        // With days on, 90061 s gives "1天01:01:01", split into "1天01", "01", "01" for children 0,
        // 2 and 4; with days off the hours absorb them as "25:01:01".
        String str = formatTime(time / 1000L);
        String[] split = str.split(":");
        if (split.length > 0) {
            if (split[0].contains("天")) {
                for (int i = 0; i < split.length; i++) {
                    View childAt = getChildAt(i * 2);
                    if (childAt instanceof TextView) {
                        ((TextView) childAt).setText(split[i]);
                    }
                }
            } else {
                // With zero hours hidden, "00:05:09" loses its first part, so minutes go to child
                // 0 and seconds to child 2.
                if (!isShowZeroHour && split[0].startsWith("00")) {
                    List<String> list = new ArrayList<>(Arrays.asList(split));
                    list.remove(0);
                    split = list.toArray(new String[0]);
                }

                for (int i = 0; i < split.length; i++) {
                    View childAt = getChildAt(i * 2);
                    if (childAt instanceof TextView) {
                        ((TextView) childAt).setText(split[i]);
                    }
                }
            }

            // The last child gets milliseconds only when there are more children than parts. For
            // 3456 ms and two digits, 456 formats as "456" and is cut to "45".
            if (isShowMs && getChildCount() > split.length) {
                View childAt = getChildAt(getChildCount() - 1);
                if (childAt instanceof TextView) {
                    String format = "0";
                    if (showMsBit == 3) {
                        format = "000";
                    } else if (showMsBit == 2) {
                        format="00";
                    }
                    format = new DecimalFormat(format).format(time % 1000L);

                    ((TextView) childAt).setText(format.substring(0, showMsBit));
                }
            }
        }
    }

    public void setOnCountdownListener(OnCountdownListener listener) {
        this.listener = listener;
    }

    public  CountdownLayout setTime(long ms) {
        this.sumTimeMs = ms;
        if (isShowDateFormat) {
            setViewTime(ms);
        } else {
            TextView textView = (TextView) getChildAt(0);
            textView.setText(String.valueOf(ms / 1000));
        }

        return this;
    }

    public  CountdownLayout setIsShowDay(boolean isShowDay) {
        this.isShowDay = isShowDay;
        return this;
    }

    public  CountdownLayout setIsShowZeroHour(boolean isShowZeroHour) {
        this.isShowZeroHour = isShowZeroHour;
        return this;
    }

    public  CountdownLayout setIsShowMs(boolean isShowMs) {
        this.isShowMs = isShowMs;
        return this;
    }

    public  CountdownLayout setShowDateFormat(boolean showDateFormat) {
        isShowDateFormat = showDateFormat;
        return this;
    }

    /**
     * Does nothing for a zero total or while paused; a paused countdown continues through resume.
     */
    public void start() {
        if (sumTimeMs == 0) {
            return;
        }
        if (!isPause) {
            startTimerTask(sumTimeMs);
        }

    }

    /**
     * Clears the pause flag as well as the timer, so a later start begins from sumTimeMs again.
     */
    public void stop() {
        isPause = false;
        if (isShowDateFormat) {
            setViewTime(0L);
        } else {
            TextView textView = (TextView) getChildAt(0);
            textView.setText("0");
        }

        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    public void pause() {
        isPause = true;
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    public void resume() {
        if (isPause) {
            startTimerTask(newTime);
        }
    }

    /**
     * 将秒数格式化为 时:分:秒（可带天）
     */
    public String formatTime(long second) {
        // Example: 3725 s gives day 0, hour 1, minute 2, second 5 and "01:02:05"; single-digit
        // parts get a leading zero, hours above 99 just grow wider.
        long day = second / (60 * 60 * 24);
        long hour = (second / (60 * 60)) % 24;
        long minute = (second / 60) % 60;
        second = second % 60;
        StringBuilder result = new StringBuilder();
        if (isShowDay) {
            if (day > 0) {
                result.append(day).append("天");
            }
        } else {
            if (day > 0) {
                hour += 24 * day;
            }
        }

        if (hour < 10) {
            result.append("0");
        }

        result.append(String.format("%d:", hour));

        if (minute < 10) {
            result.append("0");
        }

        result.append(String.format("%d:", minute));

        if (second < 10) {
            result.append("0");
        }

        result.append(second);

        return result.toString();
    }



    public interface OnCountdownListener {
        void onTick(long l);
        void onFinish();
    }
}
