/*
 * Two pages sit in a ViewPager2 that a TabLayoutMediator ties to the tab strip, and every tab
 * label comes from tabTitle. initTreasure asks the presenter for the counts, and the answer
 * arrives in setUserTreasure. That method stores the counts and relabels the tabs already shown.
 * initEvents must run first, since it assigns the tab strip that setUserTreasure walks.
 */
package com.telvito.qyyz.ui.setting;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.telvito.qyyz.R;
import com.telvito.qyyz.base.activity.BaseActivity;
import com.telvito.qyyz.contract.SettingFragmentContract;
import com.telvito.qyyz.entity.StockEntity;
import com.telvito.qyyz.entity.response.ByGoodsContEntity;
import com.telvito.qyyz.entity.response.LoginEntity;
import com.telvito.qyyz.entity.response.TreasureEntity;
import com.telvito.qyyz.presenter.SettingFragmentPresenter;
import com.telvito.qyyz.ui.adapter.StockPageAdapter;

/**
 * The older stock screen: a goods page and a box page of StockFragment, whose tab titles carry the
 * counts of the user's treasure (initTreasure reloads them after a page loads or an item is sold).
 */
public class StockActivity extends BaseActivity<SettingFragmentPresenter> implements SettingFragmentContract.View {
    /**
     * Assigned in initEvents; setUserTreasure dereferences it without a null check.
     */
    private TabLayout tabStock;
    /**
     * Stays null until the first setUserTreasure, so the tabs show bare names until then.
     */
    private TreasureEntity treasure;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_stock;
    }

    @Override
    protected void initInjector() {
        mActivityComponent.inject(this);
    }

    @Override
    public String getTitles() {
        return "我的库存";
    }

    @Override
    protected void initEvents() {
        tabStock = findViewById(R.id.tabStock);
        ViewPager2 vpStock = findViewById(R.id.vpStock);
        vpStock.setAdapter(new StockPageAdapter(this, new StockFragment.Listener() {
            @Override
            public void onShowBoxDialog(StockEntity.DataBean dataBean) {
            }

            @Override
            public void onShowGoodsDialog(StockEntity.DataBean dataBean) {
            }
        }));
        // Attaching labels the tabs at once, normally before any counts arrive, so they start as
        // "物品" and "盒子".
        new TabLayoutMediator(tabStock, vpStock, (tab, position) -> tab.setText(tabTitle(position))).attach();
    }

    /**
     * Page 0 lists goods and page 1 boxes, as StockFragment.initUrl loads them.
     */
    private String tabTitle(int position) {
        if (position == 0) {
            // A goods count of 3 gives "物品(3)".
            return treasure == null ? "物品" : "物品(" + treasure.getGoodsCount() + ")";
        }
        // Every position other than 0 gets the box label.
        return treasure == null ? "盒子" : "盒子(" + treasure.getBoxCount() + ")";
    }

    public void initTreasure() {
        // No return value: the counts come back through setUserTreasure.
        mPresenter.getUserTreasure();
    }

    @Override
    public void setUserTreasure(TreasureEntity data) {
        treasure = data;
        // Storing new counts does not make the mediator relabel anything, so each existing tab is
        // updated in place.
        for (int i = 0; i < tabStock.getTabCount(); i++) {
            TabLayout.Tab tab = tabStock.getTabAt(i);
            if (tab != null) {
                tab.setText(tabTitle(i));
            }
        }
    }

    @Override
    public void onErrors() {
    }

    @Override
    public void setUserData(LoginEntity data) {
    }

    @Override
    public void commitState() {
    }

    @Override
    public void setOrderData(ByGoodsContEntity data) {
    }

    @Override
    public void setEmpty() {
    }
}
