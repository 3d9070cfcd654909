package com.telvito.qyyz.widget;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.viewpager2.widget.ViewPager2;

/**
 * transformPage 方法就是用来实现动画的，
 * 其中 page 类型是 View，代表当前正在切换的 ItemView, position 是 float 类型的值代表当前 View 距离 ViewPager 中心点的位置偏移量；
 * 当 ViewPager 滑动后最左边显示完全的 View 为第0个，position == 0
 * 那么左边相邻的 View 是第-1个，此对应为-1；
 * 右边相邻的 View 是第1个，此对应为1，相邻的第n个 View 对应为 n。
 * 因为上述每个 View 页面的宽度都是 ViewPager 的宽度，所以当前面 View 向左滑一半时（也即第-1个 View 的右一半显示时），position == -0.5;
 * 当前面 View 向右滑一半时，position == 0.5。
 */
public class ScalePageTransformer implements ViewPager2.PageTransformer {
    private final float DEFAULT_MIN_SCALE = 0.8f;

    @Override
    public void transformPage(View page, float position) {
        ViewCompat.setElevation(page, 0.0F);
        int pageWidth = page.getWidth();
        int pageHeight = page.getHeight();
        // Pages fully left are pinned at 0.8, scaled about their right edge so they lean toward
        // the centre.
        if (position <= -1.0f) {// position为－X至－1 从左往右滑
            page.setPivotX(pageWidth);
            page.setPivotY(pageHeight/2.0f);
            page.setScaleX(DEFAULT_MIN_SCALE);//固定程度的缩放
            page.setScaleY(DEFAULT_MIN_SCALE);
        } else if (position < 1) {//  position为1至-1
            page.setPivotX(pageWidth/2.0f);
            page.setPivotY(pageHeight/2.0f);

            // 根据位置设置控件的缩放大小
            float scaleFactor;
            if (position < 0) {// 从右往左
                // Linear from 0.8 at ±1 to 1 at 0. Example: position -0.25 gives 0.8 + 0.75 × 0.2,
                // which is 0.95.
                scaleFactor = DEFAULT_MIN_SCALE + (1 + position) * (1.0f - DEFAULT_MIN_SCALE);
            } else {// 从左往右
                scaleFactor = DEFAULT_MIN_SCALE + (1 - position) * (1.0f - DEFAULT_MIN_SCALE);
            }

            page.setScaleX(scaleFactor);
            page.setScaleY(scaleFactor);

        } else if (position >= 1) {// position为1至＋X 从右往左滑
            // Pages fully right scale about their left edge, mirroring the left side.
            page.setPivotX(0);
            page.setPivotY(pageHeight/2.0f);
            page.setScaleX(DEFAULT_MIN_SCALE);//固定程度的缩放
            page.setScaleY(DEFAULT_MIN_SCALE);
        }
    }
}
