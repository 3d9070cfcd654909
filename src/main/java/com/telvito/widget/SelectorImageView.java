/*
 * Image view that swaps between two drawables given in XML for one chosen view state. It applies
 * the result either as its image or as its background, and clips the view to a corner radius.
 * initAttr reads everything by position in the styleable array, and setEffect builds the state
 * list.
 */
package com.telvito.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;

import androidx.constraintlayout.utils.widget.ImageFilterView;

import com.telvito.qyyz.R;
import com.telvito.util.ShapeUtil;

/**
 * 按钮选择效果
 *
 */
public class SelectorImageView extends ImageFilterView {
    // 默认资源 选择资源
    private Drawable defDrawable, selDrawable;
    // 背景圆角
    private int bgCornerRadius;
    // 效果类型
    private int selectorType = 0;
    private final int STATE_PRESSED = 1;
    private final int STATE_CHECKED = 2;
    private final int STATE_SELECTED = 3;
    private final int STATE_ENABLED = 4;
    /**
     * Adds the activated state, which the other selector views do not map.
     */
    private final int STATE_ACTIVATED = 5;
    // 设置src或者background
    private boolean isSrc;

    public SelectorImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttr(context, attrs);
        setEffect();
    }

    private void setEffect() {
        // Both drawables are required. If either is missing, nothing is applied, and the corner
        // rounding below is skipped as well.
        if (defDrawable == null) {
            return;
        }
        if (selDrawable == null) {
            return;
        }
        // Stays at this value only when selectorType is outside 1–5.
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
            case STATE_ACTIVATED:
                stateAttr = android.R.attr.state_activated;
                break;
        }
        StateListDrawable effectDrawable = ShapeUtil.createBgEffect(stateAttr, defDrawable, selDrawable);
        if (isSrc) {
            setImageDrawable(effectDrawable);
        } else {
            setBackground(effectDrawable);
        }
        // setRound comes from ImageFilterView. It clips the whole view, so image and background
        // are both rounded. A radius of 0 means no rounding.
        setRound(bgCornerRadius);
    }

    private void initAttr(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SelectorImageView);
        defDrawable = ta.getDrawable(1);
        selDrawable = ta.getDrawable(2);
        bgCornerRadius = ta.getDimensionPixelSize(0, 0);
        selectorType = ta.getInt(4, STATE_ENABLED);
        isSrc = ta.getBoolean(3, true);
        ta.recycle();
    }
}
