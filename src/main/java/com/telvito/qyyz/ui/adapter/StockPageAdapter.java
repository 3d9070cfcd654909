/*
 * Backs a two-page ViewPager2 of StockFragment pages; each page learns its index from the INDEX
 * argument, and all pages share one listener. Pages made by createFragment are kept by position.
 * refresh passes new data to a page, and getDialog asks a page whether it has data waiting for a
 * dialog. Page 0 sends that data to the goods dialog and page 1 to the box dialog, each only when
 * its setting or user flag allows.
 */
package com.telvito.qyyz.ui.adapter;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.telvito.qyyz.SPManager;
import com.telvito.qyyz.UserManager;
import com.telvito.qyyz.entity.StockEntity;
import com.telvito.qyyz.ui.setting.StockFragment;

import java.util.HashMap;

public class StockPageAdapter extends FragmentStateAdapter {

    StockFragment.Listener listener;
    /**
     * Holds only pages this adapter instance created. A position not created yet returns null, and
     * refresh or getDialog then does nothing.
     */
    HashMap<Integer, StockFragment> fragmentHashMap;

    public StockPageAdapter(@NonNull FragmentActivity fragmentActivity, StockFragment.Listener listener) {
        super(fragmentActivity);
        this.listener = listener;
        fragmentHashMap = new HashMap<>();
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        StockFragment fragment = new StockFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("INDEX", position);
        fragment.setArguments(bundle);
        fragment.setListener(listener);
        fragmentHashMap.put(position, fragment);
        return fragment;
    }

    /**
     * 刷新配置
     */
    public void refresh(StockEntity.DataBean dataBean, int position) {
        StockFragment fragment = fragmentHashMap.get(position);
        if (fragment != null) {
            fragment.next(dataBean, position);
        }
    }

    /**
     * Despite the name it returns nothing: it fetches the page's pending dialog data and, if there
     * is any, forwards it to the listener.
     */
    public void getDialog(int position) {
        StockFragment fragment = fragmentHashMap.get(position);
        if (fragment != null) {
            StockEntity.DataBean dataBean = fragment.getShowDaialog();
            if (dataBean == null) return;

            if (listener != null) {
                // Position 0 needs SPManager.getShowFBDialog() to be true; every other position
                // needs the current user's isNewUserGuide() to be true, which assumes a user is
                // present.
                if (position == 0) {
                    if (SPManager.getShowFBDialog()) {
                        listener.onShowGoodsDialog(dataBean);
                    }
                } else {
                    if (UserManager.getInstance().getUser().isNewUserGuide()) {
                        listener.onShowBoxDialog(dataBean);
                    }
                }

            }
        }
    }

    @Override
    public int getItemCount() {
        // Fixed at two pages, matching the two branches in getDialog.
        return 2;
    }
}
