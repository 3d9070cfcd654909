package com.telvito.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

import androidx.annotation.ColorInt;
import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Shape形状工具
 * <p>
 * 1,通过代码构建出各种shape drawable
 * 2,快速生成shape drawable
 */
public class ShapeUtil {

    /**
     * Shape构建者
     *
     * @param color       颜色
     * @param roundRadius 圆角半径
     * @param stroke      边框宽度
     * @param strokeColor 边框颜色
     * @return GradientDrawable Shape
     */
    public static GradientDrawable getDrawable(@ColorInt int color,
                                               float roundRadius,
                                               int stroke,
                                               @ColorInt int strokeColor) {

        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(roundRadius);
        // A zero width skips the stroke entirely, so strokeColor is ignored.
        if (stroke != 0) {

            drawable.setStroke(stroke, strokeColor);
        }
        return drawable;
    }

    /**
     * Shape构建者
     *
     * @param color       颜色
     * @param topLeft     左上角圆角
     * @param topRight    右上角圆角
     * @param bottomLeft  左下角圆角
     * @param bottomRight 右下角圆角
     * @param stroke      边框宽度
     * @param strokeColor 边框颜色
     * @return GradientDrawable Shape
     */
    public static GradientDrawable getDrawable(@ColorInt int color,
                                               float topLeft,
                                               float topRight,
                                               float bottomLeft,
                                               float bottomRight,
                                               int stroke,
                                               @ColorInt int strokeColor) {

        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        // setCornerRadii takes four (x, y) pairs going clockwise from top-left. Bottom-right comes
        // before bottom-left, even though the parameters are ordered the other way.
        drawable.setCornerRadii(new float[]{topLeft,
                topLeft,
                topRight,
                topRight,
                bottomRight,
                bottomRight,
                bottomLeft,
                bottomLeft});
        if (stroke != 0) {

            drawable.setStroke(stroke, strokeColor);
        }
        return drawable;
    }

    /**
     * Shape构建者
     *
     * @param colors      颜色数组
     * @param roundRadius 圆角半径
     * @param orientation 渐变方向
     * @return GradientDrawable Shape
     */
    public static GradientDrawable getGradient(@ColorInt int[] colors,
                                               float roundRadius,
                                               GradientDrawable.Orientation orientation) {

        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(roundRadius);
        // setColors needs at least two colours for a gradient.
        drawable.setColors(colors);
        drawable.setOrientation(orientation);
        return drawable;
    }

    /**
     * Shape构建者
     *
     * @param colors      颜色数组
     * @param topLeft     左上角圆角
     * @param topRight    右上角圆角
     * @param bottomLeft  左下角圆角
     * @param bottomRight 右下角圆角
     * @param orientation 渐变方向
     * @return GradientDrawable Shape
     */
    public static GradientDrawable getGradient(@ColorInt int[] colors,
                                               float topLeft,
                                               float topRight,
                                               float bottomLeft,
                                               float bottomRight,
                                               GradientDrawable.Orientation orientation) {

        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadii(new float[]{topLeft,
                topLeft,
                topRight,
                topRight,
                bottomRight,
                bottomRight,
                bottomLeft,
                bottomLeft});
        drawable.setColors(colors);
        drawable.setOrientation(orientation);
        return drawable;
    }

    /**
     * Line构建者
     *
     * @param color  颜色
     * @param left   左边界
     * @param top    上边界
     * @param right  右边界
     * @param bottom 下边界
     * @param stroke 粗细
     * @return GradientDrawable Line
     */
    public static GradientDrawable getLine(@ColorInt int color, int left, int top, int right, int bottom, int stroke) {

        GradientDrawable drawable = new GradientDrawable();
        // Bounds set here are usually overwritten when a View uses this as its background.
        drawable.setBounds(left, top, right, bottom);
        drawable.setStroke(stroke, color);
        // A LINE shape draws only its stroke, as a horizontal line through the vertical centre, so
        // a zero stroke draws nothing.
        drawable.setShape(GradientDrawable.LINE);
        return drawable;
    }

    /**
     * 创建一个透明的形状背景
     *
     * @param width  Drawable宽度
     * @param height Drawable高度
     * @return GradientDrawable
     */
    public static GradientDrawable createAlphaDrawable(int width, int height) {

        GradientDrawable gradientDrawable = new GradientDrawable();
        // The size becomes the intrinsic size, so this can act as a fixed-size blank spacer.
        gradientDrawable.setSize(width, height);
        gradientDrawable.setColor(Color.TRANSPARENT);
        return gradientDrawable;
    }

    /**
     * 创建背景效果
     *
     * @param context         上下文
     * @param state           状态
     * @param noActiveResource 正常资源
     * @param activeResource  激活资源
     * @return Drawable 选择器
     */
    public static StateListDrawable createBgEffect(Context context,
                                                   int state,
                                                   int noActiveResource,
                                                   int activeResource) {

        Drawable active = ContextCompat.getDrawable(context, activeResource);
        Drawable noActive = ContextCompat.getDrawable(context, noActiveResource);
        return createBgEffect(state, noActive, active);
    }

    /**
     * 创建背景效果
     *
     * @param state          状态
     * @param noActiveColor 正常颜色
     * @param activeColor   激活颜色
     * @return Drawable 选择器
     */
    public static StateListDrawable createBgEffect(int state,
                                                   @ColorInt int noActiveColor,
                                                   @ColorInt int activeColor) {

        // Both states use zero radius and no border.
        GradientDrawable active = getDrawable(activeColor, 0, 0, 0);
        GradientDrawable noActive = getDrawable(noActiveColor, 0, 0, 0);
        return createBgEffect(state, noActive, active);
    }

    /**
     * 创建背景效果
     *
     * @param state          状态
     * @param noActiveColor 正常颜色
     * @param activeColor   激活颜色
     * @return Drawable 选择器
     */
    public static StateListDrawable createBgEffect(int state,
                                                   @NonNull String noActiveColor,
                                                   @NonNull String activeColor) {

        int active = ColorUtil.formatColor(activeColor);
        int noActive = ColorUtil.formatColor(noActiveColor);

        GradientDrawable activeDrawable = getDrawable(active, 0, 0, 0);
        GradientDrawable noActiveDrawable = getDrawable(noActive, 0, 0, 0);
        return createBgEffect(state, noActiveDrawable, activeDrawable);
    }

    public static StateListDrawable createBgEffect(int state,
                                                   Drawable noActive,
                                                   Drawable activeDrawable) {

        StateListDrawable stateListDrawable = new StateListDrawable();
        // Order matters: StateListDrawable picks the first state that matches, and the empty set
        // matches everything. Adding the default first would hide the active drawable.
        stateListDrawable.addState(new int[]{state}, activeDrawable);
        stateListDrawable.addState(new int[]{}, noActive);
        return stateListDrawable;
    }

    /**
     * 创建背景效果
     *
     * @param context 上下文
     * @param state   状态
     * @param normal  默认状态
     * @param active  激活状态
     * @return Drawable 选择器
     */
    public static StateListDrawable createBgEffect(Context context,
                                                   int state,
                                                   Bitmap normal,
                                                   Bitmap active) {

        StateListDrawable stateListDrawable = new StateListDrawable();
        // A null bitmap gives an empty BitmapDrawable rather than an exception.
        stateListDrawable.addState(new int[]{state}, new BitmapDrawable(context.getResources(), active));
        stateListDrawable.addState(new int[]{}, new BitmapDrawable(context.getResources(), normal));
        return stateListDrawable;
    }

    /**
     * 创建颜色状态效果
     *
     * @param context         上下文
     * @param state           状态
     * @param normalResource  默认颜色
     * @param selectPressed   选中颜色
     * @return 颜色资源选择器
     */
    public static ColorStateList createColorEffect(Context context, int state, int normalResource, int selectPressed) {

        int active = ContextCompat.getColor(context, selectPressed);
        int normal = ContextCompat.getColor(context, normalResource);
        return createColorEffect(state, normal, active);
    }

    /**
     * 创建颜色状态效果
     *
     * @param state       状态
     * @param normalColor 默认颜色
     * @param selectP     选中颜色
     * @return 颜色资源选择器
     */
    public static ColorStateList createColorEffect(int state,
                                                   @NonNull String normalColor,
                                                   @NonNull String selectP) {

        int selectPressed = ColorUtil.formatColor(selectP);
        int normal = ColorUtil.formatColor(normalColor);
        return createColorEffect(state, normal, selectPressed);
    }

    /**
     * 创建颜色状态效果
     *
     * @param state       状态
     * @param normalColor 默认颜色
     * @param selectP     选中颜色
     * @return 颜色资源选择器
     */
    public static ColorStateList createColorEffect(int state,
                                                   @ColorInt int normalColor,
                                                   @ColorInt int selectP) {

        // colors[i] pairs with states[i]. The specific state comes first and the empty catch-all
        // state comes last, for the same first-match reason as above.
        int[] colors = new int[]{selectP, normalColor};
        int[][] states = new int[][]{new int[]{state}, new int[]{}};
        return new ColorStateList(states, colors);
    }

    /**
     * Source-only annotation. It restricts the state arguments to these attributes during lint
     * checks and has no effect at runtime.
     */
    @IntDef({Effect.STATE_ENABLED,
            Effect.STATE_PRESSED,
            Effect.STATE_SELECTED,
            Effect.STATE_HOVERED,
            Effect.STATE_ACTIVATED,
            Effect.STATE_CHECKED}
    )
    @Retention(RetentionPolicy.SOURCE)
    public @interface Effect {

        int STATE_ENABLED = android.R.attr.state_enabled;
        int STATE_PRESSED = android.R.attr.state_pressed;
        int STATE_SELECTED = android.R.attr.state_selected;
        int STATE_HOVERED = android.R.attr.state_hovered;
        int STATE_ACTIVATED = android.R.attr.state_activated;
        int STATE_CHECKED = android.R.attr.state_checked;
    }
}
