package com.telvito.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * <pre>
 *     desc  : 角标提示
 *             只保留两位文案，超过两位默认替换成99+
 * </pre>
 */
public class BadgeTextView extends AppCompatTextView {

    /**
     * There is only this XML constructor, so the view cannot be built in code with just a context.
     */
    public BadgeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Listens to every layout pass for the view's whole life. Once width equals height, later
        // passes only shorten text longer than two characters.
        getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            if (getWidth() == 0 || getHeight() == 0) return;
            // Squares the badge to its larger side, and shortens text longer than two characters
            // to "99+".
            if (getText().length() > 2 && !"99+".contentEquals(getText())) {
                setText("99+");
            }
            if (getWidth() != getHeight()) { // 防止重复执行
                int max = Math.max(getWidth(), getHeight());
                ViewGroup.LayoutParams layoutParams = getLayoutParams();
                layoutParams.width = max;
                layoutParams.height = max;
                setLayoutParams(layoutParams);
            }
        });
    }
}
