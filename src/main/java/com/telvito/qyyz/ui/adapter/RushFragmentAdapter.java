/*
 * Feeds a ViewPager2 one RushFragment page per DurationEntity in the list, and pushes updated
 * entries into pages that already exist. createFragment builds each page and records it in hashMap
 * by position. The refresh methods find a page through page() and hand it the entry at the same
 * index via refreshSetting.
 */
package com.telvito.qyyz.ui.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.blankj.utilcode.util.CollectionUtils;
import com.telvito.qyyz.entity.response.DurationEntity;
import com.telvito.qyyz.ui.RushFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RushFragmentAdapter extends FragmentStateAdapter {

    private List<DurationEntity> data = new ArrayList<>();
    /**
     * Maps each position to the page createFragment last made for it; a recreated position
     * overwrites its entry. page() reads it only when the FragmentManager holds no matching page.
     */
    HashMap<Integer, RushFragment> hashMap;
    private final FragmentManager fragmentManager;

    public RushFragmentAdapter(@NonNull FragmentActivity fragmentActivity, List<DurationEntity> list) {
        super(fragmentActivity);
        fragmentManager = fragmentActivity.getSupportFragmentManager();
        hashMap = new HashMap<>();
        data = list;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        if (CollectionUtils.isNotEmpty(data)) {
            RushFragment fragment = RushFragment.getInstance(data.get(position));
            // Recorded so page() can still reach a page that ViewPager2 has created but not yet
            // added under its tag.
            hashMap.put(position, fragment);
            return fragment;
        } else {
            // Reached when data is null or empty at creation time; the page gets a null entity but
            // is still recorded, so refresh can reach it later.
            RushFragment fragment = RushFragment.getInstance(null);
            hashMap.put(position, fragment);
            return fragment;
        }
    }

    /**
     * Swaps in the new list, then updates every page found for an index below its size; indexes
     * with no page are skipped. The list must be non-null because its size is read. The page count
     * is not signalled to ViewPager2 here.
     */
    public void refresh(List<DurationEntity> list) {
        data = list;
        for (int i = 0; i < data.size(); i++) {
            RushFragment f = page(i);
            if (f != null) {
                f.refreshSetting(data.get(i));
            }
        }
    }

    /**
     * Re-sends the entry at this position to its page; position must be below data.size().
     */
    public void refresh(int position) {
        RushFragment f = page(position);
        if (f != null) {
            f.refreshSetting(data.get(position));
        }
    }

    /**
     * The page added under ViewPager2's tag, which also covers a page restored after a recreation
     * (it never passed createFragment); else the page createFragment made, not yet added.
     */
    private RushFragment page(int position) {
        // FragmentStateAdapter's default getItemId is the position itself, so page 2 is looked up
        // under the tag "f2".
        Fragment live = fragmentManager.findFragmentByTag("f" + getItemId(position));
        return live instanceof RushFragment ? (RushFragment) live : hashMap.get(position);
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives zero pages.
        return CollectionUtils.isNotEmpty(data) ? data.size() : 0;
    }

    public List<DurationEntity> getData() {
        return data;
    }
}
