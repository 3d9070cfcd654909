package com.telvito.util;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.HashMap;

/**
 * Selector辅助类
 * <p>
 * 使用规则：
 * 1.在合适的周期构建SelectorUtil对象；
 * 2.将需要使用到的状态及对应颜色值添加到SelectorUtil对象map中；
 * 3.SelectorUtil对象使用setBackground设置背景色；
 * 4.SelectorUtil对象使用setTextColor设置文本颜色；
 * 5.SelectorUtil对象使用setBackground设置背景色和圆角；
 *
 */
public class SelectorUtil {

    /**
     * Maps a state key to a resolved ARGB colour int. Adding the same key again replaces the
     * earlier colour.
     */
    private final HashMap<String, Integer> map;

    public SelectorUtil() {

        this.map = new HashMap<>();
    }

    /**
     * 从字符串添加状态颜色
     * @param state 状态关键字
     * @param color 状态对应颜色
     */
    public void add(String state, String color) {

        map.put(state, ColorUtil.formatColor(color));
    }

    /**
     * 从资源文件添加状态颜色
     * @param context 上下文
     * @param state 状态关键字
     * @param color 状态对应颜色
     */
    public void add(Context context, String state, int color) {

        map.put(state, ContextCompat.getColor(context, color));
    }

    /**
     * 设置背景色
     * @param view 视图对象
     * @param state 状态关键字
     */
    public void setBackground(View view, String state) {

        // An unknown state leaves the view unchanged instead of clearing its colour.
        Integer color = map.get(state);
        if (color != null) {

            view.setBackgroundColor(color);
        }
    }

    /**
     * 设置背景色和圆角
     * @param view 视图对象
     * @param state 状态关键字
     * @param radius 圆角半径(dp)
     */
    public void setBackground(View view, String state, int radius) {

        // Converts dp to px for the current screen density. For example, 8 dp on a density-2.0
        // screen gives 16 px.
        float dpRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, radius, view.getContext().getResources().getDisplayMetrics());
        Integer color = map.get(state);
        if (color != null) {

            // Passing 0 for stroke width means ShapeUtil draws no border.
            view.setBackground(ShapeUtil.getDrawable(color, dpRadius, 0, 0));
        }
    }

    /**
     * 设置文本颜色
     * @param textView 视图对象
     * @param state 状态关键字
     */
    public void setTextColor(TextView textView, String state) {

        Integer color = map.get(state);
        if (color != null) {

            textView.setTextColor(color);
        }
    }
}
