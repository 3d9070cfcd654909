/*
 * Lays out a text view and an icon in a row or a column, configured from XML attributes, and can
 * shift itself by a scaled translation. The constructor reads the attributes into fields first,
 * and initUI then builds both children from those fields. After that the fields are not read
 * again, and later changes go through setters that touch the child views directly. The icon goes
 * before or after the text depending on its direction, with the gap margin on the side that faces
 * the text.
 */
package com.telvito.qyyz.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.IntDef;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.core.content.ContextCompat;

import com.telvito.qyyz.R;
import com.telvito.qyyz.utils.ImageLoader;

public class IconTextView extends LinearLayout {
    private ImageFilterView ifvIcon;
    private TextView tv;

    private int drawablePad;
    private int iconDirection;
    private Drawable iconDrawable;
    private Drawable textBackground;
    private int iconColor;
    private int iconSize;
    private int iconCorner;
    private boolean iconIsCircle;
    private int textSize;
    private String text;
    private String textFormat;
    private int textColor;
    private int textPadLeft;
    private int textPadRight;
    private int textPadTop;
    private int textPadBottom;

    /**
     * setTranslation adds each offset to max times the fraction it is given. An offset of -1 is
     * resolved to minus half the view's width or height once the view has been laid out.
     */
    private int maxTranslationX;
    private int maxTranslationY;
    private int offsetX;
    private int offsetY;

    public IconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
        initUI();
    }

    public void setTranslationOffset(int x, int y) {
        offsetX = x;
        offsetY = y;
    }

    public void setTranslationMax(int x, int y) {
        maxTranslationX = x;
        maxTranslationY = y;
    }

    public void setTranslation(float x, float y) {
        // The work is posted so that it runs when getWidth and getHeight are known, and the
        // resolved offset is written back so -1 is replaced only once. Example: width 200, offsetX
        // -1, maxTranslationX 100 and x 0.5 give -100 + 50 = -50.
        post(() -> {
            if (offsetX == -1) {
                offsetX = -(int) (getWidth() * 0.5f);
            }
            if (offsetY == -1) {
                offsetY = -(int) (getHeight() * 0.5f);
            }
            float animTranX = offsetX + maxTranslationX * x;
            float animTranY = offsetY + maxTranslationY * y;
            ObjectAnimator animatorX = ObjectAnimator.ofFloat(IconTextView.this, View.TRANSLATION_X, 0, animTranX);
            ObjectAnimator animatorY = ObjectAnimator.ofFloat(IconTextView.this, View.TRANSLATION_Y, 0, animTranY);
            AnimatorSet set = new AnimatorSet();
            set.playTogether(animatorX, animatorY);
            // A zero duration makes the animators jump straight to the target, and each call
            // starts from 0 rather than from the current translation.
            set.setDuration(0);
            set.start();
        });

    }

    private void initUI() {
        tv = new TextView(getContext());
        // With a format attribute, the XML text is substituted into it: format "%s pts" with text
        // "5" shows "5 pts". Without one, the text is shown as is.
        tv.setText((textFormat != null) ? String.format(textFormat, text) : text);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        tv.setTextColor(textColor);
        tv.setPadding(textPadLeft, textPadTop, textPadRight, textPadBottom);
        if (textBackground != null) {
            tv.setBackground(textBackground);
        }
        addView(tv, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        ifvIcon = new ImageFilterView(getContext());
        ifvIcon.setAdjustViewBounds(true);
        ifvIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        ifvIcon.setImageDrawable(iconDrawable);
        // An icon color of 0, which is the attribute default, means no tint is applied.
        if (this.iconColor != 0) {
            ifvIcon.setColorFilter(iconColor);
        }
        // Rounding is applied only from API 21. A corner of -1 means the attribute was absent, and
        // the circle flag is applied afterwards and sets the rounding to 100 percent.
        if (Build.VERSION.SDK_INT >= 21) {
            if (iconCorner != -1) {
                ifvIcon.setRound(iconCorner);
            }
            if (iconIsCircle) {
                ifvIcon.setRoundPercent(1f);
            }
        }

        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // LEFT and RIGHT (0 and 1) give a horizontal row, and any larger value, such as TOP or
        // BOTTOM, gives a column.
        if (this.iconDirection <= IconDirection.RIGHT) {
            this.setOrientation(HORIZONTAL);
        } else {
            this.setOrientation(VERTICAL);
        }
        // The gap goes on the icon's side that faces the text: a bottom margin when the icon is on
        // top, a top margin when it is below, a right margin when it is on the left, and a left
        // margin otherwise.
        if (this.getOrientation() == VERTICAL) {
            if (this.iconDirection == IconDirection.TOP) {
                layoutParams.bottomMargin = drawablePad;
            } else {
                layoutParams.topMargin = drawablePad;
            }
        } else {
            if (this.iconDirection == IconDirection.LEFT) {
                layoutParams.rightMargin = drawablePad;
            } else {
                layoutParams.leftMargin = drawablePad;
            }
        }
        // 设置图片大小
        layoutParams.width = iconSize;
        // Without an iconSize attribute the size stays WRAP_CONTENT, so the icon sizes itself to
        // its drawable.
        layoutParams.height = iconSize;
        // The text was added first, so index 0 puts the icon before it. Otherwise the icon is
        // appended after the text.
        if (this.iconDirection == IconDirection.LEFT || this.iconDirection == IconDirection.TOP) {
            addView(ifvIcon, 0, layoutParams);
        } else {
            addView(ifvIcon, layoutParams);
        }
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        // With no attributes, every field keeps its Java default: direction 0 (LEFT), text size 0,
        // null text, and a corner of 0 rather than -1.
        if (attrs != null) {
            // The default text size is 14sp converted to pixels for this display.
            int defTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());

            TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.IconTextView);
            iconSize = mTypedArray.getDimensionPixelSize(R.styleable.IconTextView_iconSize, ViewGroup.LayoutParams.WRAP_CONTENT);
            iconCorner = mTypedArray.getDimensionPixelSize(R.styleable.IconTextView_iconCorner, -1);
            iconIsCircle = mTypedArray.getBoolean(R.styleable.IconTextView_iconIsCircle, false);
            iconDrawable = (Drawable) mTypedArray.getDrawable(R.styleable.IconTextView_iconSrc);
            iconColor = mTypedArray.getColor(R.styleable.IconTextView_iconColor, 0);
            iconDirection = mTypedArray.getInt(R.styleable.IconTextView_iconDirection, IconDirection.LEFT);
            text = mTypedArray.getString(R.styleable.IconTextView_textStr);
            textFormat = mTypedArray.getString(R.styleable.IconTextView_formatText);
            textSize = mTypedArray.getDimensionPixelSize(R.styleable.IconTextView_textSize, defTextSize);
            textColor = mTypedArray.getColor(R.styleable.IconTextView_textColor, Color.parseColor("#333333"));
            textBackground = mTypedArray.getDrawable(R.styleable.IconTextView_textBackground);
            textPadLeft = mTypedArray.getDimensionPixelSize(R.styleable.IconTextView_textPadLeft, 0);
            textPadRight = mTypedArray.getDimensionPixelSize(R.styleable.IconTextView_textPadRight, 0);
            textPadTop = mTypedArray.getDimensionPixelSize(R.styleable.IconTextView_textPadTop, 0);
            textPadBottom = mTypedArray.getDimensionPixelSize(R.styleable.IconTextView_textPadBottom, 0);
            drawablePad = mTypedArray.getDimensionPixelSize(R.styleable.IconTextView_drawablePad, 0);
            mTypedArray.recycle();
        }
    }

    /**
     * Unlike setText, this substitutes content into the XML format string when one exists.
     * Otherwise it shows String.valueOf(content), so null shows as "null".
     */
    public void setTextFormat(Object content) {
        tv.setText((textFormat != null) ? String.format(textFormat, content) : String.valueOf(content));
    }

    public void setText(Object content) {
        tv.setText(String.valueOf(content));
    }

    public void setIconURL(String url) {
        if (ifvIcon != null) {
            ImageLoader.load(getContext(), ifvIcon, url);
        }
    }

    public void setTextColor(@ColorInt int color) {
        tv.setTextColor(color);
    }

    public void setTextColorRes(@ColorRes int colorRes) {
        // The resource id is turned into a color int through the context first, because
        // setTextColor takes a color value.
        int color = ContextCompat.getColor(getContext(), colorRes);
        tv.setTextColor(color);
    }

    /**
     * initAttrs reads iconDirection as a plain int, so these constants are compared against the
     * raw attribute value, and LEFT is the default.
     */
    @IntDef({IconDirection.LEFT, IconDirection.RIGHT, IconDirection.TOP, IconDirection.BOTTOM})
    private @interface IconDirection {
        int LEFT = 0;
        int RIGHT = 1;
        int TOP = 2;
        int BOTTOM = 3;
    }
}
