/*
 * Constraint layout whose rounded, stroked background switches between a default and a selected
 * shape for one chosen view state. initAttr reads the XML colors, radius, stroke and selector type
 * and fills in unset colors, and then setEffect builds the state-list background from two shapes.
 * Unlike SelectorButton, it has no text styling and only one corner radius for all corners.
 */
package com.telvito.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.telvito.qyyz.R;
import com.telvito.util.ShapeUtil;

public class SelectorConstraintLayout extends ConstraintLayout {
    // 默认背景色 选择背景色
    private int bgDefColor, bgSelColor;
    // 背景圆角
    private int bgCornerRadius;
    // 边框默认颜色 选择颜色
    private int strokeDefColor, strokeSelColor;
    // 边框宽度
    private int strokeWidth;
    // 效果类型
    private int selectorType = 0;
    /**
     * Selector-type values mapped in setEffect to the platform pressed, checked, selected and
     * enabled states. Unset, the type is STATE_ENABLED.
     */
    private final int STATE_PRESSED = 1;
    private final int STATE_CHECKED = 2;
    private final int STATE_SELECTED = 3;
    private final int STATE_ENABLED = 4;

    public SelectorConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttr(context, attrs);
        setEffect();
    }

    private void setEffect() {
        GradientDrawable defDrawable = ShapeUtil.getDrawable(bgDefColor, bgCornerRadius, strokeWidth, strokeDefColor);
        GradientDrawable selDrawable = ShapeUtil.getDrawable(bgSelColor, bgCornerRadius, strokeWidth, strokeSelColor);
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
    }

    private void initAttr(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SelectorConstraintLayout);
        // -2147483647 stands for "attribute not given" and is replaced below.
        bgDefColor = ta.getColor(R.styleable.SelectorConstraintLayout_scl_bg_def_color, -2147483647);
        bgSelColor = ta.getColor(R.styleable.SelectorConstraintLayout_scl_bg_sel_color, -2147483647);
        bgCornerRadius = ta.getDimensionPixelSize(R.styleable.SelectorConstraintLayout_scl_bg_corner_radius, 0);
        strokeDefColor = ta.getColor(R.styleable.SelectorConstraintLayout_scl_stroke_def_color, -2147483647);
        strokeSelColor = ta.getColor(R.styleable.SelectorConstraintLayout_scl_stroke_sel_color, -2147483647);
        strokeWidth = ta.getDimensionPixelSize(R.styleable.SelectorConstraintLayout_scl_stroke_width, 0);
        selectorType = ta.getInt(R.styleable.SelectorConstraintLayout_scl_selector_type, STATE_ENABLED);
        ta.recycle();

        // Both unset gives 0, a transparent ARGB color. With only one set, it is copied to the
        // other, and that part then looks the same in both states.
        if (bgDefColor == -2147483647 && bgSelColor == -2147483647) {
            bgSelColor = bgDefColor = 0;
        } else if (bgDefColor == -2147483647 || bgSelColor == -2147483647) {
            if (bgDefColor == -2147483647) {
                bgDefColor = bgSelColor;
            } else {
                bgSelColor = bgDefColor;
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
