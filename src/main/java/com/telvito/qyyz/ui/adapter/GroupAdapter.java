package com.telvito.qyyz.ui.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.telvito.qyyz.base.fragment.BaseListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Group pages over a fixed list of fragments, in the caller's order (GroupActivity: "我发起的",
 * "我参与的"; HomeGroupFragment: the two group halls).
 */
public class GroupAdapter extends FragmentStateAdapter {

    private final List<Fragment> fragments;

    public GroupAdapter(@NonNull FragmentActivity fragmentActivity, List<? extends Fragment> fragments) {
        super(fragmentActivity);
        // A private copy keeps the page count fixed even if the caller's list changes later; null
        // gives no pages.
        this.fragments = fragments == null ? new ArrayList<>() : new ArrayList<>(fragments);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // The caller's own instance is returned, so refresh reaches exactly the fragments the
        // pager shows.
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }

    /**
     * Reloads every list page that is already shown; pages not created yet load on their own
     * when they are.
     */
    public void refresh() {
        for (Fragment fragment : fragments) {
            // The list may hold fragments that are not list pages; those are skipped.
            if (fragment instanceof BaseListFragment && fragment.isAdded()) {
                ((BaseListFragment<?, ?>) fragment).autoRefresh();
            }
        }
    }
}
