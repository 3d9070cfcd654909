/*
 * Supplies a ViewPager2 with four fixed pages by position: the pager calls getItemCount to learn
 * how many positions exist, then createFragment for each page it needs to show.
 */
package com.telvito.qyyz.ui.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.telvito.fragments.OpenBoxFrag;
import com.telvito.qyyz.ui.mall.MallFragment;
import com.telvito.qyyz.ui.setting.SettingFragment;
import com.telvito.qyyz.ui.welfare.WelfareFragment;

/**
 * The four pages of the old main screen (ui.login.MainActivity), in the order of its tab views:
 * 0 home (开盒), 1 mall, 2 welfare, 3 mine.
 */
public class PageAdapter extends FragmentStateAdapter {

    private static final int PAGE_COUNT = 4;

    public PageAdapter(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        switch (position) {
            case 0:
                return new OpenBoxFrag();
            case 1:
                return new MallFragment();
            case 2:
                return WelfareFragment.getInstance();
            // Position 3 lands here, as would any other position outside 0 to 2.
            default:
                return new SettingFragment();
        }
    }

    @Override
    public int getItemCount() {
        // Must match the number of pages createFragment returns; raising it without adding a case
        // shows more SettingFragment pages.
        return PAGE_COUNT;
    }
}
