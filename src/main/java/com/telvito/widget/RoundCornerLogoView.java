/*
 * Shows the app logo, cut to rounded corners at 60 dp, and keeps one decoded bitmap and drawable
 * in static fields shared by all instances and callers.
 */
package com.telvito.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.telvito.qyyz.R;
import com.telvito.util.BitmapUtil;
import com.telvito.util.ScreenUtil;

/**
 * <p>
 * 圆角logo图
 *
 */
public class RoundCornerLogoView extends AppCompatImageView {
    private static Bitmap bmpLogo;
    private static Drawable drawableLogo;

    public RoundCornerLogoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setImageBitmap(getBmpLogo(context));
    }

    public static Bitmap getBmpLogo(Context context) {
        // The bitmap is built once, from the first context passed in, and reused after that for
        // any context.
        if (bmpLogo == null) {
            int size = ScreenUtil.dip2px(context, 60);
            bmpLogo = BitmapUtil.createRoundCornerImage(BitmapUtil.readBitmap(context, R.drawable.ic_logo), size);
        }
        return bmpLogo;
    }

    public static Drawable getDrawableLogo(Context context) {
        // The drawable is made from the cached bitmap, so both accessors return the same image.
        bmpLogo = getBmpLogo(context);
        if (drawableLogo == null) {
            drawableLogo = BitmapUtil.bmpToDrawable(context, bmpLogo);
        }
        return drawableLogo;
    }
}
