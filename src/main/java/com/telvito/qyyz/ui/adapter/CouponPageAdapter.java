/*
 * Provides three coupon pages in a ViewPager2. Each page is a CouponFragment built from its
 * position and the current isOnClick flag. Every created fragment is remembered by position, so
 * refreshBack can push a new flag to all of them.
 */
package com.telvito.qyyz.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.telvito.qyyz.ui.setting.CouponFragment;

import java.util.HashMap;

public class CouponPageAdapter extends FragmentStateAdapter {

    boolean isOnClick = true;

    public CouponPageAdapter(FragmentActivity fragmentActivity, boolean isOnClick) {
        super(fragmentActivity);
        this.isOnClick = isOnClick;
    }

    HashMap<Integer, CouponFragment> couponFragmentHashMap = new HashMap<>();

    @Override
    public Fragment createFragment(int position) {
        // Return a NEW fragment instance in createFragment(int)
        CouponFragment fragment = CouponFragment.getInstance(position, isOnClick);
        // A recreated page replaces the earlier entry for the same position.
        couponFragmentHashMap.put(position,fragment);
        return fragment;
    }


    public void refreshBack(boolean isOnClick){
        // Stored so that pages created after this call also get the new flag.
        this.isOnClick = isOnClick;
        for (Integer integer: couponFragmentHashMap.keySet()) {
            couponFragmentHashMap.get(integer).refreshAdapterBack(this.isOnClick);
        }
    }


    @Override
    public int getItemCount() {
        return 3;
    }
}
