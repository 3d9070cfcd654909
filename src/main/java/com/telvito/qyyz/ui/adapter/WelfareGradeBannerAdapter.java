/*
 * Pages through a list of views the caller has already built. Each page's key object is the view
 * itself: it is added to the container when the page is created and removed when ViewPager
 * discards it.
 */
package com.telvito.qyyz.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.telvito.qyyz.utils.flow.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class WelfareGradeBannerAdapter extends PagerAdapter {

    private List<View> views = new ArrayList<>();

    public WelfareGradeBannerAdapter(List<View> views) {
        this.views = views;
    }

    /**
     * Replaces the whole list before notifying, so getCount gives the new size on the next pass.
     * PagerAdapter then reports existing pages as unchanged, because getItemPosition is not
     * overridden, so pages already created keep their views.
     */
    public void notifyDataSetChanged(List<View> views) {
        this.views = views;
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // A plain identity match works because instantiateItem returns the page view itself as the
        // key.
        return view == (o);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LogUtils.d("--WelfareGrowthLevelAdapter--instantiateItem  ");
        container.addView(views.get(position));
        return views.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        LogUtils.d("--WelfareGrowthLevelAdapter--destroyItem  ");
        // Removes by position from the current list, so the list must still hold that page's view
        // at that index.
        container.removeView(views.get(position));
    }
}
