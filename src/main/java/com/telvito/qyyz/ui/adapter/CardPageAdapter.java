package com.telvito.qyyz.ui.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Card pack pages: one MyCardFragment per card state, in the order MyCardActivity.getListCard
 * built them (state 1, 0, 2), which is also the order of the tab titles.
 */
public class CardPageAdapter extends FragmentStateAdapter {

    private final List<Fragment> fragments;

    public CardPageAdapter(@NonNull FragmentActivity fragmentActivity, List<? extends Fragment> fragments) {
        super(fragmentActivity);
        // A private copy keeps the page count fixed even if the caller's list changes later; null
        // gives no pages.
        this.fragments = fragments == null ? new ArrayList<>() : new ArrayList<>(fragments);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // The same instance is handed back for a position every time it is asked for.
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}
