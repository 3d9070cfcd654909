/*
 * Transforms ViewPager2 pages so that pages before the current one are hidden, while the current
 * and following pages shrink toward a floor of 0.84. They pivot on their left edge and mid-height,
 * so they shrink toward the left.
 */
package com.telvito.qyyz.widget;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.viewpager2.widget.ViewPager2;

public class LanternPageTransformer implements ViewPager2.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        ViewCompat.setElevation(page, 0.0F);

        int pageHeight = page.getHeight();

        page.setPivotX(0);
        page.setPivotY(pageHeight/2.0f);

        if (position < 0.0f) {//  position为－1至0 从左往右滑
            page.setVisibility(View.GONE);
        } else {//  position为0至１

            page.setVisibility(View.VISIBLE);

            // Pages more than 0.7 of a page to the right are dimmed to half alpha.
            if (position <= 0.7f) {
                page.setAlpha(1.0f);
            } else {
                page.setAlpha(0.5f);
            }

            // The scale falls linearly from 1 at position 0 to 0.84 at position 1, so position 0.5
            // gives 0.84 + 0.5 * 0.16 = 0.92. Beyond position 1, the max clamps the scale at 0.84.
            float scaleFactor = Math.max(MIN_SCALE_LOW + (1 - position) * (1.0f - MIN_SCALE_LOW), MIN_SCALE_LOW);

            page.setScaleX(scaleFactor);
            page.setScaleY(scaleFactor);

        }

    }


    private static final float MIN_SCALE_LOW = 0.84f;

}
