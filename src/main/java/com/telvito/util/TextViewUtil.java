package com.telvito.util;

import android.graphics.Paint;
import android.graphics.Rect;

/**
 * Text measuring helpers.
 */
public class TextViewUtil {

    private TextViewUtil() {
    }

    /**
     * Bounds of text drawn at textSize px, e.g. to size a tab from a sample glyph.
     */
    public static Rect getTextRect(String text, float textSize) {
        Rect rect = new Rect();
        if (text == null || text.isEmpty()) {
            // Null or empty text gives an all-zero rect without measuring.
            return rect;
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(textSize);
        // The bounds are relative to the baseline, so rect.top is negative for glyphs that rise
        // above it.
        paint.getTextBounds(text, 0, text.length(), rect);
        return rect;
    }
}
