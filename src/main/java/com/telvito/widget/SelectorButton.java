/*
 * Text view button whose background shape, stroke and text color switch between a default look and
 * a selected look for a chosen view state. initAttr reads the XML attributes and fills in unset
 * colors, and then setEffect builds the state-list background and color list. An optional format
 * string wraps the XML text or text passed to setTextFormat.
 */
package com.telvito.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.telvito.qyyz.R;
import com.telvito.util.BaseUtil;
import com.telvito.util.ShapeUtil;

public class SelectorButton extends AppCompatTextView {
    // 文本格式化
    private String textFormat;
    // 默认背景色 选择背景色
    private int bgDefColor, bgSelColor;
    // 背景圆角
    private int bgCornerRadius;
    private int bgLeftTopCornerRadius, bgRightTopCornerRadius, bgLeftBottomCornerRadius, bgRightBottomCornerRadius;
    // 默认文本色 选择文本色
    private int textDefColor, textSelColor;
    // 边框默认颜色 选择颜色
    private int strokeDefColor, strokeSelColor;
    // 边框宽度
    private int strokeWidth;
    // 效果类型
    private int selectorType = 0;
    /**
     * Values of the selector-type attribute, mapped in setEffect to the platform pressed, checked,
     * selected and enabled states.
     */
    private final int STATE_PRESSED = 1;
    private final int STATE_CHECKED = 2;
    private final int STATE_SELECTED = 3;
    private final int STATE_ENABLED = 4;

    public SelectorButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttr(context, attrs);
        setEffect();
    }

    /**
     * Each argument fills the next placeholder in textFormat. Nothing changes when no format was
     * set in XML.
     */
    public void setTextFormat(String... textArgs) {
        if (!BaseUtil.isEmpty(textFormat)) {
            Object[] args = new Object[textArgs.length];
            System.arraycopy(textArgs, 0, args, 0, textArgs.length);
            setText(String.format(textFormat, args));
        }
    }

    private void setEffect() {
        if (!BaseUtil.isEmpty(textFormat)) {
            // The XML text is only formatted when the format has a "%s" for it, so a format with
            // no placeholder leaves the text as it is.
            if (textFormat.contains("%s")) {
                setText(String.format(textFormat, getText()));
            }
        }
        GradientDrawable defDrawable;
        GradientDrawable selDrawable;
        // A non-zero single radius takes precedence, and the four per-corner radii are then
        // ignored.
        if (bgCornerRadius != 0) {
            defDrawable = ShapeUtil.getDrawable(bgDefColor, bgCornerRadius, strokeWidth, strokeDefColor);
            selDrawable = ShapeUtil.getDrawable(bgSelColor, bgCornerRadius, strokeWidth, strokeSelColor);
        } else {
            defDrawable = ShapeUtil.getDrawable(bgDefColor, bgLeftTopCornerRadius, bgRightTopCornerRadius, bgLeftBottomCornerRadius, bgRightBottomCornerRadius, strokeWidth, strokeDefColor);
            selDrawable = ShapeUtil.getDrawable(bgSelColor, bgLeftTopCornerRadius, bgRightTopCornerRadius, bgLeftBottomCornerRadius, bgRightBottomCornerRadius, strokeWidth, strokeSelColor);
        }
        // Stays at this value only when selectorType is outside 1–4.
        int stateAttr = 4;
        switch (selectorType) {
            case STATE_PRESSED:
                stateAttr = android.R.attr.state_pressed;
                break;
            case STATE_CHECKED:
                stateAttr = android.R.attr.state_checked;
                break;
            case STATE_SELECTED:
                stateAttr = android.R.attr.state_selected;
                break;
            case STATE_ENABLED:
                stateAttr = android.R.attr.state_enabled;
                break;
        }
        setBackground(ShapeUtil.createBgEffect(stateAttr, defDrawable, selDrawable));
        setTextColor(ShapeUtil.createColorEffect(stateAttr, textDefColor, textSelColor));
    }

    private void initAttr(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SelectorButton);
        textFormat = ta.getString(R.styleable.SelectorButton_sb_text_format);
        // -2147483647 marks a color attribute that was not given. The checks at the end of this
        // method replace it.
        bgDefColor = ta.getColor(R.styleable.SelectorButton_sb_bg_def_color, -2147483647);
        bgSelColor = ta.getColor(R.styleable.SelectorButton_sb_bg_sel_color, -2147483647);
        bgCornerRadius = ta.getDimensionPixelSize(R.styleable.SelectorButton_sb_bg_corner_radius, 0);
        bgLeftTopCornerRadius = ta.getDimensionPixelSize(R.styleable.SelectorButton_sb_bg_left_top_corner_radius, 0);
        bgRightTopCornerRadius = ta.getDimensionPixelSize(R.styleable.SelectorButton_sb_bg_right_top_corner_radius, 0);
        bgLeftBottomCornerRadius = ta.getDimensionPixelSize(R.styleable.SelectorButton_sb_bg_left_bottom_corner_radius, 0);
        bgRightBottomCornerRadius = ta.getDimensionPixelSize(R.styleable.SelectorButton_sb_bg_right_bottom_corner_radius, 0);
        textDefColor = ta.getColor(R.styleable.SelectorButton_sb_text_def_color, -2147483647);
        textSelColor = ta.getColor(R.styleable.SelectorButton_sb_text_sel_color, -2147483647);
        strokeDefColor = ta.getColor(R.styleable.SelectorButton_sb_stroke_def_color, -2147483647);
        strokeSelColor = ta.getColor(R.styleable.SelectorButton_sb_stroke_sel_color, -2147483647);
        strokeWidth = ta.getDimensionPixelSize(R.styleable.SelectorButton_sb_stroke_width, 0);
        selectorType = ta.getInt(R.styleable.SelectorButton_sb_selector_type, STATE_ENABLED);
        ta.recycle();

        // If neither background color is set, both become 0, which is a transparent ARGB color. If
        // only one is set, both states use it: for example, a lone red default color makes the
        // selected background red too.
        if (bgDefColor == -2147483647 && bgSelColor == -2147483647) {
            bgSelColor = bgDefColor = 0;
        } else if (bgDefColor == -2147483647 || bgSelColor == -2147483647) {
            if (bgDefColor == -2147483647) {
                bgDefColor = bgSelColor;
            } else {
                bgSelColor = bgDefColor;
            }
        }

        if (textDefColor == -2147483647 && textSelColor == -2147483647) {
            // Text falls back to gray in both states when neither text color is given.
            textSelColor = textDefColor = Color.GRAY;
        } else if (textDefColor == -2147483647 || textSelColor == -2147483647) {
            if (textDefColor == -2147483647) {
                textDefColor = textSelColor;
            } else {
                textSelColor = textDefColor;
            }
        }

        if (strokeDefColor == -2147483647 && strokeSelColor == -2147483647) {
            strokeSelColor = strokeDefColor = 0;
        } else if (strokeDefColor == -2147483647 || strokeSelColor == -2147483647) {
            if (strokeDefColor == -2147483647) {
                strokeDefColor = strokeSelColor;
            } else {
                strokeSelColor = strokeDefColor;
            }
        }
    }
}
