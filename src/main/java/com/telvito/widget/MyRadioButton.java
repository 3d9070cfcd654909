/*
 * Radio button that hides the standard circle and shows its state with a compound drawable on one
 * side and a separate text style per state. The constructor reads sizes, colours, styles, two
 * drawables and the side from XML. It builds a checked-state colour list when none is given, then
 * applies the current state with setCheckStatus. setChecked and sendAccessibilityEventUnchecked
 * call setCheckStatus again, so the drawable and typeface follow every change of state.
 */
package com.telvito.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.accessibility.AccessibilityEvent;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.telvito.qyyz.R;
import com.telvito.util.ShapeUtil;

public class MyRadioButton extends AppCompatRadioButton {
    /**
     * Style codes as read from the attributes; createTextStyle also handles 3 as bold italic.
     */
    private final int TEXT_STYLE_NORMAL = 0, TEXT_STYLE_ITALIC = 1, TEXT_STYLE_BOLD = 2;
    /**
     * Side codes read from the direction attribute; any other value places no drawable.
     */
    private final int DIRECTION_LEFT = 0, DIRECTION_TOP = 1, DIRECTION_RIGHT = 2, DIRECTION_BOTTOM = 3;
    /**
     * Bounds of the state drawable and the text size, all in pixels, each defaulting to 14 dp.
     */
    private final int rbWidth, rbHeight, textSize;
    private final int textDefStyle, textSelStyle;
    private final int direction;

    private final Drawable checkDrawable, uncheckDrawable;
    private ColorStateList textColor;


    public MyRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MyRadioButton);
        rbWidth = ta.getDimensionPixelSize(3, dip2px(getContext(), 14));
        rbHeight = ta.getDimensionPixelSize(1, dip2px(getContext(), 14));
        this.textSize = ta.getDimensionPixelSize(11, dip2px(getContext(), 14));
        this.textColor = ta.getColorStateList(6);
        int textDefColor = ta.getColor(7, Color.GRAY);
        int textSelColor = ta.getColor(9, Color.CYAN);
        this.textDefStyle = ta.getInt(8, TEXT_STYLE_NORMAL);
        this.textSelStyle = ta.getColor(10, TEXT_STYLE_NORMAL);
        this.checkDrawable = ta.getDrawable(0);
        this.uncheckDrawable = ta.getDrawable(2);
        this.direction = ta.getInt(4, 0);

        // Gap between the drawable and the text, defaulting to 0.
        int checkedPadding = ta.getDimensionPixelSize(5, dip2px(getContext(), 0));

        ta.recycle();

        if (this.textColor == null) {
            // Built from the two single colours and keyed on state_checked; used only when no
            // colour state list is given.
            this.textColor = ShapeUtil.createColorEffect(android.R.attr.state_checked, textDefColor, textSelColor);
        }
        // An empty ColorDrawable has no intrinsic size, so the standard radio circle takes no
        // space.
        this.setButtonDrawable(new ColorDrawable());
        this.setGravity(Gravity.CENTER);
        // Cleared so that only setCheckStatus decides which side holds a drawable.
        this.setCompoundDrawables(null, null, null, null);
        this.setCompoundDrawablePadding(checkedPadding);
        this.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.textSize);
        this.setTextColor(this.textColor);

        this.setCheckStatus();


    }

    @Override
    public void sendAccessibilityEventUnchecked(AccessibilityEvent event) {
        super.sendAccessibilityEventUnchecked(event);
        this.setCheckStatus();
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        this.setCheckStatus();
    }

    private void createTextStyle(int textStyle) {

        // Any code other than 0 to 3 leaves the current typeface unchanged.
        switch (textStyle) {
            case TEXT_STYLE_NORMAL:
                this.setTypeface(null, Typeface.NORMAL);
                break;
            case TEXT_STYLE_BOLD:
                this.setTypeface(null, Typeface.BOLD);
                break;
            case TEXT_STYLE_ITALIC:
                this.setTypeface(null, Typeface.ITALIC);
                break;
            case 3:
                this.setTypeface(null, Typeface.BOLD_ITALIC);
                break;
        }
    }

    private void setCheckStatus() {
        Drawable drawable = null;
        if (this.isChecked()) {
            drawable = this.checkDrawable;
            this.createTextStyle(this.textSelStyle);
        } else {
            drawable = this.uncheckDrawable;
            this.createTextStyle(this.textDefStyle);
        }
        // With no drawable for the current state, the previous compound drawable stays in place,
        // e.g. when only a checked drawable is given, it stays visible after unchecking.
        if (drawable == null) {
            return;
        }
        if (this.direction == DIRECTION_LEFT) {
            // Bounds must be set because setCompoundDrawables draws with the bounds as given, not
            // the drawable's intrinsic size.
            drawable.setBounds(0, 0, rbWidth, rbHeight);
            this.setCompoundDrawables(drawable, null, null, null);
        }
        if (this.direction == DIRECTION_TOP) {
            drawable.setBounds(0, 0, rbWidth, rbHeight);
            this.setCompoundDrawables(null, drawable, null, null);
        }
        if (this.direction == DIRECTION_RIGHT) {
            drawable.setBounds(0, 0, rbWidth, rbHeight);
            this.setCompoundDrawables(null, null, drawable, null);
        }
        if (this.direction == DIRECTION_BOTTOM) {
            drawable.setBounds(0, 0, rbWidth, rbHeight);
            this.setCompoundDrawables(null, null, null, drawable);
        }
    }

    /**
     * Rounds to the nearest pixel, e.g. 14 dp at density 2.75 gives 38.5 + 0.5 = 39.
     */
    private int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

}
