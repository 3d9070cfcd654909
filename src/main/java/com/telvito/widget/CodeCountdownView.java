/*
 * Runs a send-code countdown button. A press that passes the listener's check stores the press
 * time in default SharedPreferences, blocks further presses and starts a Timer that updates the
 * text every mPeriod seconds until the count ends. The preference key starts with the view's tag,
 * which the XML constructor sets to the context's class name, so a view inflated again in the same
 * kind of screen resumes the remaining seconds. Timer ticks post to the UI thread, and detaching
 * stops the timer while attaching restarts it.
 */
package com.telvito.widget;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.telvito.qyyz.R;

import java.util.Timer;
import java.util.TimerTask;

/**
 * <pre>
 *     desc  : 验证码倒计时控件
 * </pre>
 */
public class CodeCountdownView extends AppCompatTextView {

    private int initColor;
    private int startColor;
    private int endColor;

    /**
     * Holds the seconds left to show. It is reset to totalTime on each accepted press and lowered
     * by one per tick.
     */
    private int time = 0;
    private int totalTime;
    private String initHint = "发送验证码";
    /**
     * Formatted with the remaining seconds, so a hint from XML must hold one %d.
     */
    private String startHint = "验证码(%d)s";
    private String endHint = "重新发送";
    /**
     * The tick interval in seconds, multiplied by 1000 for the Timer.
     */
    private int mPeriod = 1;
    private Timer countdownTimer;
    private OnCountdownListener listener;
    /**
     * False while a countdown runs; presses are accepted only while it is true.
     */
    private boolean isEnabled = true;
    private Context context;

    public void setOnCountdownListener(OnCountdownListener listener) {
        this.listener = listener;
    }

    public interface OnCountdownListener {
        /**
         * Asked on each ACTION_DOWN while presses are accepted. Returning false ignores the press
         * and stores nothing.
         */
        boolean enabledCondition();

        void onCountdownListener(MotionEvent event, View view);
    }

    public CodeCountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        /* attrs */
        this.context = context;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CodeCountdownView);
        totalTime = typedArray.getInt(7, 60);
        time = totalTime;
        mPeriod = typedArray.getInt(4, 1);
        // An empty or missing attribute keeps the built-in default hint.
        initHint = TextUtils.isEmpty(typedArray.getString(3)) ? initHint : typedArray.getString(3);
        startHint = TextUtils.isEmpty(typedArray.getString(6)) ? startHint : typedArray.getString(6);
        endHint = TextUtils.isEmpty(typedArray.getString(1)) ? endHint : typedArray.getString(1);
        initColor = typedArray.getColor(2, Color.WHITE);
        startColor = typedArray.getColor(5, Color.WHITE);
        endColor = typedArray.getColor(0, Color.WHITE);
        typedArray.recycle();
        setText(initHint);
        setTextColor(initColor);
        // The tag prefixes the preference key, so views whose context is of the same class share
        // one stored press time.
        setTag(context.getClass().getName());
    }

    public CodeCountdownView(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        long currentTimeMillis = System.currentTimeMillis();
        // 获取最后一次点击控件的系统时间戳
        long startTime = defaultSharedPreferences.getLong(getTag() + ".CountdownView.startTime", currentTimeMillis);
        // 剩余秒数 = 总时长 - 距上次点击已过去的秒数
        int temp = (int) (totalTime - ((currentTimeMillis - startTime) / 1000L));
        // The countdown only resumes when a press was stored and between 1 second and totalTime
        // are left.
        if (temp > 0 && temp <= totalTime && defaultSharedPreferences.contains(getTag() + ".CountdownView.startTime")) {
            time = temp;
            setText(String.format(startHint, temp));
            setCountdown();
        } else {
            time = totalTime;
            isEnabled = true;
        }
    }

    private final void setCountdown() {
        // Returns early so that only one timer ticks the shared count.
        if (countdownTimer != null) return;
        countdownTimer = new Timer();
        // 每 mPeriod 秒执行一次
        countdownTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The Timer thread posts to the UI thread. Time and the timer field are only
                // changed on the UI thread.
                post(() -> {
                    // A tick queued before the timer was cancelled finds the field null and does
                    // nothing.
                    if (countdownTimer == null) return;
                    if (time <= 0) {
                        countdownTimer.cancel();
                        countdownTimer = null;
                        setText(endHint);
                        setTextColor(endColor);
                        isEnabled = true;
                    } else {
                        String start = String.format(startHint, time);
                        SpannableStringBuilder builder = new SpannableStringBuilder(start);
                        TextAppearanceSpan startColorSpan = new TextAppearanceSpan(null, Typeface.NORMAL, (int) (getTextSize() + 0.5f), ColorStateList.valueOf(startColor), null);
                        TextAppearanceSpan initColorSpan = new TextAppearanceSpan(null, Typeface.NORMAL, (int) (getTextSize() + 0.5f), ColorStateList.valueOf(initColor), null);
                        // 前 (秒数位数 + 1) 个字符使用 startColor，其余使用 initColor
                        builder.setSpan(startColorSpan, 0, String.valueOf(time).length() + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                        // Example: time 45 gives startColor over characters 0 to 3 and initColor
                        // from there to the end.
                        builder.setSpan(initColorSpan, String.valueOf(time).length() + 1, start.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                        setText(builder);
                        builder.clear();
                        isEnabled = false;
                        // The value is shown before it is lowered. Starting from 3, the text shows
                        // 3, 2 and 1, and the next tick shows endHint.
                        time--;
                    }
                });
            }
        }, 0, mPeriod * 1000L);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes after reattach with the last shown value, so time spent detached is not
        // subtracted.
        if (!isEnabled && countdownTimer == null) setCountdown();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN can start a countdown. Every event still reaches the superclass.
        if (event.getAction() == MotionEvent.ACTION_DOWN && isEnabled && listener != null && listener.enabledCondition()) {
            isEnabled = false;
            SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(context).edit();
            edit.putLong(getTag() + ".CountdownView.startTime", System.currentTimeMillis());
            edit.apply();
            time = totalTime;
            setCountdown();
            listener.onCountdownListener(event, this);
        }
        return super.onTouchEvent(event);
    }
}
