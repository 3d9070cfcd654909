/*
 * A text view that shows one drawable on a chosen side as a compound drawable, with its size and
 * tint set from XML attributes or from public setters. The constructor reads the attributes into
 * fields and then picks a sizing path: the explicit width and height, the drawable's intrinsic
 * size applied after a post, or a size scaled to the text height. Every path sets the drawable's
 * bounds first and then passes it to setCompoundDrawables in the slot for the chosen side.
 */
package com.telvito.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup.LayoutParams;

import androidx.annotation.ColorInt;
import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.telvito.qyyz.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class Icon2TextView extends AppCompatTextView {
    private Drawable iconDrawable;
    private int iconPosition;
    private int iconWidth;
    private int iconHeight;
    private int color;

    public Icon2TextView(@NonNull Context context) {
        this(context, null);
    }

    public Icon2TextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.Icon2TextView);
            // The default side is LEFT. A value of 0 makes setIcon draw nothing.
            iconPosition = typedArray.getInt(R.styleable.Icon2TextView_iconPosition, DrawablePos.LEFT);
            iconDrawable = typedArray.getDrawable(R.styleable.Icon2TextView_iconDrawable);
            // WRAP_CONTENT is the default here, so a missing size attribute can be told apart from
            // a real pixel size in the branches below.
            iconWidth = typedArray.getDimensionPixelSize(R.styleable.Icon2TextView_iconWidth, LayoutParams.WRAP_CONTENT);
            iconHeight = typedArray.getDimensionPixelSize(R.styleable.Icon2TextView_iconHeight, LayoutParams.WRAP_CONTENT);
            // A color of 0 means the drawable is left untinted.
            color = typedArray.getColor(R.styleable.Icon2TextView_iconColor, 0);
            typedArray.recycle();
        }
        // If attrs is null, all fields stay 0 and the drawable stays null, so the flow falls to
        // the last branch, where setIcon returns at once.
        if (iconWidth > 0 && iconHeight > 0){
            setIcon(iconWidth, iconHeight, color);
        } else if(iconWidth == LayoutParams.WRAP_CONTENT && iconHeight == LayoutParams.WRAP_CONTENT) {
            // The tint is not applied on this path, because 0 is passed as the color.
            post(() -> {
                if (iconDrawable != null) {
                    setIcon(iconDrawable.getIntrinsicWidth(), iconDrawable.getIntrinsicHeight(), 0);
                }
            });
        } else {
            // Covers mixed cases, such as a width set with the height missing. The given size and
            // the color attribute are ignored, and the icon is scaled to the text height.
            setIcon(iconDrawable, iconPosition);
        }
    }
    
    private void setIcon(int width, int height, @ColorInt int colorInt) {
        // position 0 means no icon
        if (iconDrawable == null || iconPosition == 0){
            return;
        }
        
        if (colorInt != 0) {
            // SRC_ATOP paints the color only over the drawable's own pixels, so its transparent
            // areas stay transparent.
            iconDrawable.setColorFilter(colorInt, PorterDuff.Mode.SRC_ATOP);
        }
        
        // setCompoundDrawables uses the bounds already on the drawable, so they must be set first
        // or the icon may not appear.
        iconDrawable.setBounds(0, 0, width, height);
        // A position outside 1 to 4 sets no drawable.
        if (iconPosition == DrawablePos.LEFT) {
            setCompoundDrawables(iconDrawable, null, null, null);
        } else if (iconPosition == DrawablePos.TOP) {
            setCompoundDrawables(null, iconDrawable, null, null);
        } else if (iconPosition == DrawablePos.RIGHT) {
            setCompoundDrawables(null, null, iconDrawable, null);
        } else if (iconPosition == DrawablePos.BOTTOM) {
            setCompoundDrawables(null, null, null, iconDrawable);
        }
    }
    
    /**
     * 设置svg矢量图并自定义颜色和大小
     */
    public void setIcon(Drawable drawable, @DrawablePos int position, int width, int height, @ColorInt int colorInt) {
        if (drawable == null || position == 0){
            return;
        }
    
        if (colorInt != 0) {
            drawable.setColorFilter(colorInt, PorterDuff.Mode.SRC_ATOP);
        }
    
        drawable.setBounds(0, 0, width, height);
        if (position == DrawablePos.LEFT) {
            setCompoundDrawables(drawable, null, null, null);
        } else if (position == DrawablePos.TOP) {
            setCompoundDrawables(null, drawable, null, null);
        } else if (position == DrawablePos.RIGHT) {
            setCompoundDrawables(null, null, drawable, null);
        } else if (position == DrawablePos.BOTTOM) {
            setCompoundDrawables(null, null, null, drawable);
        }
    }

    /**
     * 设置svg矢量图并自定义大小
     */
    public void setIcon(Drawable drawable, @DrawablePos int position, int width, int height) {
        if (drawable == null || position == 0){
            return;
        }

        // No color filter is set here, so any filter already on the drawable stays in effect.
        drawable.setBounds(0, 0, width, height);
        if (position == DrawablePos.LEFT) {
            setCompoundDrawables(drawable, null, null, null);
        } else if (position == DrawablePos.TOP) {
            setCompoundDrawables(null, drawable, null, null);
        } else if (position == DrawablePos.RIGHT) {
            setCompoundDrawables(null, null, drawable, null);
        } else if (position == DrawablePos.BOTTOM) {
            setCompoundDrawables(null, null, null, drawable);
        }
    }

    /**
     * 设置svg矢量图
     */
    public void setIcon(Drawable drawable, @DrawablePos int position) {
        if (drawable == null || position == 0){
            return;
        }

        post(() -> {
            // This is the width-to-height ratio. For example, a 24x12 drawable gives 2.0.
            float rel = drawable.getIntrinsicWidth() * 1f / drawable.getIntrinsicHeight();
            // The height of the digit "1" is measured at the current text size and padded by 20%.
            // For example, a 30 px bound gives 36, so a ratio of 2.0 gives bounds of 72x36.
            int textHeight = (int) (getTextRect("1", getTextSize()).height() * 1.2f);
            drawable.setBounds(0, 0, (int) (rel * textHeight), textHeight);

            if (position == DrawablePos.LEFT) {
                setCompoundDrawables(drawable, null, null, null);
            } else if (position == DrawablePos.TOP) {
                setCompoundDrawables(null, drawable, null, null);
            } else if (position == DrawablePos.RIGHT) {
                setCompoundDrawables(null, null, drawable, null);
            } else if (position == DrawablePos.BOTTOM) {
                setCompoundDrawables(null, null, null, drawable);
            }
        });
    }
    
    private Rect getTextRect(String str, float size) {
        // The fresh Paint carries only the text size, not this view's typeface.
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(size);
        Rect rect = new Rect();
        paint.getTextBounds(str, 0, str.length(), rect);
        return rect;
    }
    
    /**
     * The IntDef is checked only at compile time, so callers can still pass 0 or other values at
     * run time.
     */
    @IntDef({DrawablePos.LEFT, DrawablePos.TOP, DrawablePos.RIGHT, DrawablePos.BOTTOM})
    @Retention(RetentionPolicy.SOURCE)
    public @interface DrawablePos {
        int LEFT = 1;
        int TOP = 2;
        int RIGHT = 3;
        int BOTTOM = 4;
    }
}
