/*
 * Sizes a ViewPager to the height of the fragment page at index current, instead of filling its
 * parent. onMeasure measures that fragment's view with unlimited height and fixes the pager at
 * exactly that height. When no view is available it keeps the last value or falls back to
 * minHeight. resetHeight selects the page index and writes the stored height into the layout
 * params.
 */
package com.telvito.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class WrapHeightViewpager extends ViewPager {
    /**
     * Last measured page height, kept between measures so a page without a view keeps the previous
     * size.
     */
    private int height = 0;
    private int minHeight = 0;
    /**
     * Page index measured by onMeasure; it starts at 0 and changes only through resetHeight.
     */
    private int current;

    public WrapHeightViewpager(@NonNull Context context) {
        super(context);
    }

    public WrapHeightViewpager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    //重写onMeasure方法
    @SuppressLint("WrongConstant")
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // ViewPager keeps its children in the order they were added, not by page, so the page's
        // view is taken from its fragment; the tab pagers' adapters hand out the fragments they
        // keep.
        PagerAdapter adapter = getAdapter();
        // Only FragmentStatePagerAdapter pages are measured. For other adapters, or an index at or
        // past getCount, child is null and the stored height stays.
        View child = adapter instanceof FragmentStatePagerAdapter && adapter.getCount() > current
                ? ((FragmentStatePagerAdapter) adapter).getItem(current).getView() : null;
        if (child != null) {
            //计算子view大小
            child.measure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            height = child.getMeasuredHeight();
        }

        // Height is 0 before any page has been measured or when the page is empty. With minHeight
        // 300, the pager is then set to 300px.
        if (height == 0) {
            height = minHeight;
        }

        //设置ViewPager的大小
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
    }

    public void setMinHeight(int minHeight) {
        this.minHeight = minHeight;
    }

    /**
     * Does nothing unless the pager has more children than current. The params take the height
     * from the last measure; the layout request that setLayoutParams makes re-runs onMeasure for
     * the new index.
     */
    public void resetHeight(int current) {
        this.current = current;
        if (getChildCount() > current) {
            if (height == 0) {
                height = minHeight;
            }

            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, height);
            } else {
                layoutParams.height = height;
            }
            setLayoutParams(layoutParams);
        }
    }
}
