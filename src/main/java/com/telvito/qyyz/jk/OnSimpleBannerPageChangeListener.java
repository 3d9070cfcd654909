/*
 * Banner page-change adapter whose three callbacks all do nothing, so a subclass overrides only
 * the ones it needs and inherits no-ops for the rest.
 */
package com.telvito.qyyz.jk;

import com.youth.banner.listener.OnPageChangeListener;

public class OnSimpleBannerPageChangeListener implements OnPageChangeListener {

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
