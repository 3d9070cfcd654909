/*
 * A check box that draws its state as a sized compound drawable on one chosen side of its text,
 * instead of the standard button. If a selector drawable is given through XML or setSelector, it
 * is set once and left in place. Otherwise a checked or unchecked drawable is swapped in on each
 * setChecked call and each accessibility event. Size, direction and gap are read once in the
 * constructor and stay fixed.
 */
package com.telvito.qyyz.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.accessibility.AccessibilityEvent;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.telvito.qyyz.R;

public class MyCheckBox extends AppCompatCheckBox {
    /**
     * These values are compared with the raw rbDirection attribute, and LEFT is the default.
     */
    private final int DIRECTION_LEFT = 0;
    private final int DIRECTION_TOP = 1;
    private final int DIRECTION_RIGHT = 2;
    private final int DIRECTION_BOTTOM = 3;

    private final Drawable checkDrawable;
    private final int rbWidth;
    private final int rbHeight;
    private final Drawable uncheckDrawable;
    private Drawable selector;
    private final int direction;
    private final int drawableSpace;

    public MyCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MyCheckBox);
        // Width and height default to 14dp in pixels: at density 2 that is (int)(14 * 2 + 0.5) =
        // 28.
        this.rbWidth = typedArray.getDimensionPixelSize(R.styleable.MyCheckBox_rbWidth, dip2px(getContext(), 14));   // 默认宽度
        this.rbHeight = typedArray.getDimensionPixelSize(R.styleable.MyCheckBox_rbHeight, dip2px(getContext(), 14));  // 默认高度
        this.checkDrawable = typedArray.getDrawable(R.styleable.MyCheckBox_checked);
        this.uncheckDrawable = typedArray.getDrawable(R.styleable.MyCheckBox_unCheck);
        this.selector = typedArray.getDrawable(R.styleable.MyCheckBox_rbSelector);
        this.direction = typedArray.getInt(R.styleable.MyCheckBox_rbDirection, DIRECTION_LEFT); // 默认方向为左
        this.drawableSpace = typedArray.getDimensionPixelSize(R.styleable.MyCheckBox_drawableSpace, dip2px(getContext(), 0));  // 默认间距
        typedArray.recycle();
        initUI();
    }

    private void initUI() {
        // The standard button image is cleared so that only the compound drawable shows the state,
        // and the compound drawables are reset before the selector or state drawable is applied.
        setButtonDrawable(new ColorDrawable()); // button设置为空drawable
        setGravity(Gravity.CENTER);
        this.setCompoundDrawables(null, null, null, null);
        setButtonDrawable(null);
        setCompoundDrawablePadding(drawableSpace);
        setHighlightColor(Color.TRANSPARENT);
        setBackground(null);
        // A selector is applied once and never swapped. Without a selector, the current checked
        // state picks between the checked and unchecked drawables.
        if (selector != null) {
            setDrawable(selector);
        } else {
            setCheckStatus();
        }
    }

    @Override
    public void sendAccessibilityEventUnchecked(AccessibilityEvent event) {
        super.sendAccessibilityEventUnchecked(event);
        if (selector == null) {
            setCheckStatus();
        }
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        if (selector == null) {
            setCheckStatus();
        }
    }

    /**
     * Once a selector is set, state changes no longer swap drawables. Passing null clears the
     * drawable and lets swapping resume on the next state change.
     */
    public void setSelector(Drawable drawable) {
        this.selector = drawable;
        setDrawable(drawable);
    }

    private void setCheckStatus() {
        if (selector != null) return;
        Drawable drawable = isChecked() ? this.checkDrawable : this.uncheckDrawable;
        setDrawable(drawable);
    }


    /**
     * A null drawable removes every compound drawable. Bounds must be set because
     * setCompoundDrawables uses each drawable's existing bounds, and a direction outside 0 to 3
     * leaves the previous drawables in place.
     */
    private void setDrawable(Drawable d) {
        if (d == null) {
            this.setCompoundDrawables(null, null, null, null);
            return;
        }

        if (this.direction == DIRECTION_LEFT) {
            d.setBounds(0, 0, rbWidth, rbHeight);
            this.setCompoundDrawables(d, null, null, null);
        }

        if (this.direction == DIRECTION_TOP) {
            d.setBounds(0, 0, rbWidth, rbHeight);
            this.setCompoundDrawables(null, d, null, null);
        }

        if (this.direction == DIRECTION_RIGHT) {
            d.setBounds(0, 0, rbWidth, rbHeight);
            this.setCompoundDrawables(null, null, d, null);
        }

        if (this.direction == DIRECTION_BOTTOM) {
            d.setBounds(0, 0, rbWidth, rbHeight);
            this.setCompoundDrawables(null, null, null, d);
        }
    }

    private int dip2px(Context context, float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 14dp at density 1.5 gives
        // (int)(21.5) = 21.
        return (int) (dipValue * scale + 0.5F);
    }
}
