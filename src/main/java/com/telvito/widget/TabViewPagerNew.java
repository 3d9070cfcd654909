/*
 * Combines a TabLayout and a ViewPager inside one FrameLayout, binding them to a list of
 * fragments. It takes the two widgets from its XML children or creates them in code. Callers queue
 * pages with addPager, optionally followed by setParam or setParams for the fragment just queued.
 * They then call one commit overload, which picks a FragmentManager, builds a
 * FragmentStatePagerAdapter, links tabs and pager, attaches the title views and applies the stored
 * styling. Text, colour and background setters store fields and re-apply them through the private
 * update helpers, while setTabPadding only stores values that commit applies; clear unbinds
 * everything so pages can be added again.
 */
package com.telvito.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.telvito.qyyz.R;
import com.telvito.util.BaseUtil;
import com.telvito.util.ColorUtil;
import com.telvito.util.ScreenUtil;
import com.telvito.util.ShapeUtil;
import com.google.android.material.tabs.TabLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class TabViewPagerNew extends FrameLayout{
    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Values of offscreenPageLimitType, which is read from the layout attribute; commit maps each
     * value to a pager offscreen page limit.
     */
    private final int OFFSCREEN_PAGE_LIMIT_TYPE_ALL = 1; //加载所有的界面
    private final int OFFSCREEN_PAGE_LIMIT_TYPE_HALF = 2; //加载一半(向下取整)的界面,默认值
    private final int OFFSCREEN_PAGE_LIMIT_TYPE_CUSTOM = 3; //自定义加载界面数量
    /**
     * Fragments in tab order; index i matches tab i and customViewList entry i, which getCurrFrag,
     * updateTabBackground and updateTabTextSizeAndBold rely on.
     */
    private final ArrayList<Fragment> fragList;
    /**
     * Title views, one per addPager call, set as the custom views of the tabs during commit.
     */
    private final ArrayList<View> customViewList;
    /**
     * Colour list applied to every TextView title by updateTabTextColor; while it is null, titles
     * keep their own colours.
     */
    private ColorStateList textColorSelector;
    private String defTabBgColorHex;
    private String selTabBgColorHex;
    /**
     * -2147483647 marks "no colour set" in both background colour fields; updateTabBackground uses
     * the colour pair only when both fields differ from it.
     */
    private int defTabBgColor = -2147483647;
    private int selTabBgColor = -2147483647;
    /**
     * -1 marks "no resource set" for both background resource fields.
     */
    private int defTabBgRes = -1;
    private int selTabBgRes = -1;
    private FragmentManager mFM;
    /**
     * TypedValue unit passed to setTextSize together with defTabTextSize and selTabTextSize; every
     * text size setter sets it along with the sizes.
     */
    private int typedValue;
    private float defTabTextSize;
    private float selTabTextSize;
    /**
     * Pixel values stored by setTabPadding: tabSpace is the divider width between tabs, and the
     * paddings are added to the tab minimum sizes in updateTabLayoutHeight.
     */
    private int tabSpace = 0;
    private int tabPadTop = 0, tabPadBottom = 0, tabPadLeft = 0, tabPadRight = 0;
    private boolean tabPadIsIncludeEdge;
    /**
     * Alias of this, used inside inner classes and lambdas.
     */
    private TabViewPagerNew that;
    /**
     * Fragment created by the latest addPager call; setParam and setParams write arguments into
     * it.
     */
    private Fragment currAddFrag;
    private boolean isBold;
    private boolean isSelBold;
    private boolean isNest;
    /**
     * When initUI creates the pager in code, these two flags choose its class.
     */
    private boolean isWrapHeight;
    private int offscreenPageLimitType;
    private int offscreenPageLimitNum;
    /**
     * Size of a pager created in code; a height of 0 makes it fill this layout instead.
     */
    private int viewPagerWidth;
    private int viewPagerHeight;
    private int pageMargin;
    /**
     * Left and right margin given to the tab layout on the first global layout after commit.
     */
    private int tabLayoutMargin;
    private boolean isUsedAttr; //为true时用默认属性覆盖xml中TabLayout的属性
    private OnTabViewPagerListener onTabViewPagerListener;

    public TabViewPagerNew(Context context) {
        // Passes null attributes, so the other constructor builds the UI at once.
        this(context, null);
    }

    /**
     * With attributes the view comes from inflation, so initUI waits for onFinishInflate, by which
     * time the XML children are present; without attributes initUI runs here and creates both
     * widgets.
     */
    public TabViewPagerNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        fragList = new ArrayList<>();
        customViewList = new ArrayList<>();
        that = this;

        if (attrs != null) {
            // Attributes are read by index from the TabViewPager styleable. The defaults are the
            // half limit type, a custom limit of 3, a width of -1 (MATCH_PARENT) and a height of
            // 0.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TabViewPager);
            isNest = typedArray.getBoolean(0, false);
            isWrapHeight = typedArray.getBoolean(1, false);
            offscreenPageLimitType = typedArray.getInt(3, OFFSCREEN_PAGE_LIMIT_TYPE_HALF);
            offscreenPageLimitNum = typedArray.getInt(2, 3);
            viewPagerWidth = typedArray.getDimensionPixelSize(8, -1);
            viewPagerHeight = typedArray.getDimensionPixelSize(7, 0);
            pageMargin = typedArray.getDimensionPixelSize(4, 0);
            tabLayoutMargin = typedArray.getDimensionPixelSize(6, 0);
            isUsedAttr = typedArray.getBoolean(5,false);
            // Returns the TypedArray to the system pool; it must not be read after this line.
            typedArray.recycle();
        } else {
            initUI();
        }
    }

    @Override
    protected void onFinishInflate() {
        // Runs after the XML children have been added, so initUI can find a ViewPager or TabLayout
        // declared inside this view.
        super.onFinishInflate();
        initUI();
    }

    /**
     * Finds or creates the tab layout and the pager, wires tab selection to paging, and adds any
     * widget created here to this layout. When a widget type appears more than once among the
     * children, the last one found is used.
     */
    private void initUI() {
        //寻找ViewPager, TabLayout
        if (that.getChildCount() > 0) {
            for (int i = 0; i < that.getChildCount(); i++) {
                View v = that.getChildAt(i);
                if (v instanceof ViewPager) {
                    viewPager = (ViewPager) v;
                } else if (v instanceof TabLayout) {
                    tabLayout = (TabLayout) v;
                }
            }
        }

        //设置TabLayout的默认属性
        if (tabLayout == null || isUsedAttr) {
            // A tab layout created here, or an XML one when isUsedAttr is set, gets the default
            // look. That look is scrollable, with a transparent background and ripple, an
            // invisible zero-height indicator and no minimum size.
            if (tabLayout == null) tabLayout = new TabLayout(getContext());
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
            tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
            tabLayout.setBackgroundColor(Color.TRANSPARENT);
            tabLayout.setTabTextColors(Color.BLACK, Color.BLUE);
            tabLayout.setTabIndicatorFullWidth(false);
            tabLayout.setTabRippleColorResource(android.R.color.transparent);
            tabLayout.setMinimumHeight(0);
            tabLayout.setMinimumWidth(0);
            setSelectedTabIndicator(android.R.color.transparent, 0);
            setSelectedTabIndicatorColor(Color.TRANSPARENT, 0);
            // Only a newly created tab layout has no parent; it is appended after the existing
            // children, so it is drawn above them.
            if (tabLayout.getParent() == null) {
                LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                that.addView(tabLayout, params);
            }
        }

        if(tabLayout.getId() == View.NO_ID) tabLayout.setId(generateViewId());

        // Selection and unselection both run updateTabTextSizeAndBold, so the old tab returns to
        // the default size and the new one takes the selected size. Selection also pages the pager
        // and then notifies the listener.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                updateTabTextSizeAndBold(tab);
                // Clicking a tab changes the page here; the link from page swipes back to the tabs
                // comes from setupWithViewPager in commit.
                viewPager.setCurrentItem(tab.getPosition());
                if (onTabViewPagerListener != null) {
                    onTabViewPagerListener.onTabSelected(tab, tab.getPosition());
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                updateTabTextSizeAndBold(tab);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });


        // When both flags are set, isWrapHeight takes priority over isNest.
        if (viewPager == null) {
            if(isWrapHeight){
                viewPager = new WrapHeightViewpager(getContext());
            }else if (isNest) {
                viewPager = new MyViewPager(getContext());
            } else {
                viewPager = new ViewPager(getContext());
            }
        }

        viewPager.setOverScrollMode(ViewPager.OVER_SCROLL_NEVER);
        viewPager.setPageMargin(pageMargin);
        // A height of 0, the default, fills the parent; otherwise the attribute width and height
        // are used, and the width defaults to -1, which is MATCH_PARENT.
        LayoutParams params = (viewPagerHeight == 0) ? new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT) : new LayoutParams(viewPagerWidth, viewPagerHeight);
        // Index 0 puts the pager below the tab layout in drawing order. A pager that came from XML
        // is already a child here, so it is added only when it was made in code.
        if (viewPager.getParent() == null) that.addView(viewPager, 0, params);
        if(isWrapHeight){
            // Posted so the tab layout has been laid out first. The minimum pager height is the
            // screen height minus the tab layout's bottom edge on screen; for example, a 2000 px
            // screen with the tab top at 300 and a height of 100 gives 1600.
            tabLayout.post(() -> {
                int[] location = new int[2];
                tabLayout.getLocationOnScreen(location);
                int height = ScreenUtil.getHeightPixel(getContext()) - location[1] - tabLayout.getHeight();
                ((WrapHeightViewpager) viewPager).setMinHeight(height);
            });
            // Every newly selected page makes the wrap-height pager recompute its height for that
            // position.
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    ((WrapHeightViewpager) viewPager).resetHeight(position);
                }

                @Override
                public void onPageScrolled(int i, float v, int i2) {

                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });
        }

        // FragmentStatePagerAdapter adds its fragments to the container by id, so a pager created
        // in code must get an id before commit.
        if(viewPager.getId() == View.NO_ID) viewPager.setId(generateViewId());
    }

    /**
     * 设置露出两边的部分
     * @param vpWidth 以dp为单位
     * @param vpHeight 以dp为单位
     * @param margin 页面间距,以dp为单位
     */
    public void setShowBothSidesPart(int vpWidth, int vpHeight, int margin) {
        // Turning off child clipping on this layout lets the pager draw the neighbouring pages
        // outside its own narrower bounds.
        setClipChildren(false);
        //利用独立常量,防止在内部类中vpWidth一直变化
        final int width = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, vpWidth, getResources().getDisplayMetrics()) + 0.5f);
        final int height = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, vpHeight, getResources().getDisplayMetrics()) + 0.5f);
        final int pageMargin = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, margin, getResources().getDisplayMetrics()) + 0.5f);

        // Returns without a pager, but only after child clipping has already been turned off.
        if (viewPager == null) return;
        viewPager.setPageMargin(pageMargin);

        // The size is applied on the first global layout, then the listener removes itself so
        // later layouts keep that size.
        viewPager.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //视图加载完成后设置一遍宽高
                ViewGroup.LayoutParams lps = viewPager.getLayoutParams();
                lps.width = width;
                lps.height = height;
                viewPager.setLayoutParams(lps);

                viewPager.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    /**
     * Pager监听器
     */
    public void setOnTabViewPagerListener(OnTabViewPagerListener onTabViewPagerListener) {
        that.onTabViewPagerListener = onTabViewPagerListener;
    }

    /**
     * 指定类模板获取Fragment
     */
    @SuppressWarnings("unchecked")
    public <T extends Fragment> T getFragment(Class<T> clazz) {
        // Matches on exact class name, so a subclass of clazz is not returned; gives the first
        // match in tab order, or null.
        for (Fragment fragment : fragList) {
            if (fragment.getClass().getName().equals(clazz.getName())) {
                return (T) fragment;
            }
        }
        return null;
    }

    /**
     * 获得当前Fragment
     */
    public Fragment getCurrFrag() {
        // Returns null whenever BaseUtil.isEmpty reports that no pages were added.
        if (BaseUtil.isEmpty(fragList)) return null;
        // Takes the index from the selected tab, which is -1 before any tab is selected. In that
        // case there is no current fragment yet.
        int position = tabLayout.getSelectedTabPosition();
        if (position < 0) return null;
        return fragList.get(position);
    }

    /**
     * 添加页面(string类型)
     */
    public TabViewPagerNew addPager(String tabName, Class<? extends Fragment> cl) {
        //只能绑定一次
        if (viewPager.getAdapter() != null) return that;
        // Builds a centred, black 14 sp TextView as the title and delegates to the View overload,
        // which also ignores calls made after commit.
        TextView view = new TextView(getContext());
        view.setTextSize(14);
        view.setText(tabName);
        view.setTextColor(Color.BLACK);
        view.setGravity(Gravity.CENTER);

        return addPager(view, cl);
    }

    /**
     * 添加页面(View类型)
     */
    public TabViewPagerNew addPager(View pagerTitleView, Class<? extends Fragment> cl) {
        //只能绑定一次
        if (viewPager.getAdapter() != null) return that;
        // The title and the fragment are appended in the same call, which keeps their indexes
        // aligned with the tabs.
        customViewList.add(pagerTitleView);
        try {
            // The fragment is created through its no-argument constructor and is remembered, so a
            // setParam or setParams call chained after addPager fills its arguments.
            currAddFrag = cl.newInstance();
            fragList.add(currAddFrag);
        } catch (IllegalAccessException | InstantiationException e) {
            e.printStackTrace();
        }
        return that;
    }

    /**
     * 在fragment内提交
     */
    public void commit(Fragment fragment) {
        //只能绑定一次
        if (viewPager.getAdapter() != null) return;
        // Uses the host fragment's child manager, so the pages follow that fragment's lifecycle.
        mFM = fragment.getChildFragmentManager();
        commit();
    }

    /**
     * 在activity内提交
     */
    public void commit(FragmentActivity activity) {
        //只能绑定一次
        if (viewPager.getAdapter() != null) return;
        // Uses the activity's fragment manager for the pages.
        mFM = activity.getSupportFragmentManager();
        commit();
    }

    /**
     * Order matters here. The offscreen limit comes before setAdapter, setupWithViewPager creates
     * the tabs, and the custom views are attached before the styling helpers, which look the views
     * up through the tabs.
     */
    private void commit() {
        //只能绑定一次
        if (viewPager.getAdapter() != null) return;

        // Binds nothing when no pages have been added.
        if (fragList.size() == 0 || viewPager == null || tabLayout == null) return;
        /* 使用ViewPager.setAdapter(adapter)进行数据提交
         * 这里使用FragmentStatePagerAdapter, 离开的页面会被destroyed, 适合处理多个fragment
         */

        ViewPagerAdapter adapter = new ViewPagerAdapter(mFM);
        //在setAdapter之前设置此属性
        if (offscreenPageLimitType == OFFSCREEN_PAGE_LIMIT_TYPE_ALL) {
            // Example: 5 pages give 5 with the all type and 2 with the half type; ViewPager raises
            // values below 1 to 1. An unknown type keeps the pager's own limit.
            viewPager.setOffscreenPageLimit(fragList.size());
        } else if (offscreenPageLimitType == OFFSCREEN_PAGE_LIMIT_TYPE_HALF) {
            viewPager.setOffscreenPageLimit(fragList.size() / 2);
        } else if (offscreenPageLimitType == OFFSCREEN_PAGE_LIMIT_TYPE_CUSTOM) {
            viewPager.setOffscreenPageLimit(offscreenPageLimitNum);
        }
        viewPager.setAdapter(adapter);

        //Fragment+ViewPager+TabLayout
        //为TabLayout绑定ViewPager
        tabLayout.setupWithViewPager(viewPager);

        //绑定后为每个Tab设置自定义View
        for (int i = 0; i < customViewList.size(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            // getTabAt returns null for an index past the last tab, and such titles are skipped.
            if (tab != null) tab.setCustomView(customViewList.get(i));
        }

        updateTabBackground();
        initTabTextSizeAndBold();
        updateTabTextColor();
        updateTabLayoutHeight();

        //初始化TabLayout的外边距
        tabLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) that.tabLayout.getLayoutParams();
                if(params == null) return;

                params.leftMargin = tabLayoutMargin;
                params.rightMargin = tabLayoutMargin;
                that.tabLayout.setLayoutParams(params);

                tabLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    /**
     * Serves the same fragment instances straight from fragList. With
     * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the page on screen is resumed and the others
     * stop at STARTED.
     */
    private class ViewPagerAdapter extends FragmentStatePagerAdapter {

        public ViewPagerAdapter(FragmentManager fm) {
            super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public Fragment getItem(int i) {
            return fragList.get(i);
        }

        @Override
        public int getCount() {
            return fragList.size();
        }
    }

    //判断是否绑定
    public boolean isCommit() {
        // Counts as committed once the pager has an adapter, which is also the check the addPager
        // and commit guards use.
        return viewPager.getAdapter() != null;
    }

    //清除动作
    public void clear() {
        // Removes each fragment in its own transaction, falling back to commitAllowingStateLoss
        // when a normal commit throws, for example after state has been saved. It then unbinds the
        // pager and tabs so addPager and commit work again.
        if (viewPager == null || viewPager.getAdapter() == null) return;
        for (Fragment fragment : fragList) {
            try {
                mFM.beginTransaction().remove(fragment).commit();
            } catch (Exception e) {
                mFM.beginTransaction().remove(fragment).commitAllowingStateLoss();
            }
        }
        // Clearing the adapter makes isCommit false and reopens the addPager and commit guards.
        viewPager.setAdapter(null);
        viewPager.removeAllViews();

        fragList.clear();
        customViewList.clear();

        // Unlinks the tab layout from the pager before removing its tabs.
        tabLayout.setupWithViewPager(null);
        tabLayout.removeAllTabs();
    }

    /**
     * 添加分割线
     */
    public void addUnderline(int color) {
        // Inserts a 2 px line at child index 1, right after the first child. In a FrameLayout,
        // params without a gravity place it at the top-left, so it spans the top edge.
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2);
        ImageView imageView = new ImageView(getContext());
        imageView.setBackgroundColor(color);
        that.addView(imageView, 1, params);
    }

    /**
     * 添加的TabView个数
     */
    public int getPageCount() {
        return fragList.size();
    }

    /**
     * 设置TabLayout的内部padding, 单位为dp
     */
    public void setTabLayoutPadding(int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        // Converts each dp value to px with +0.5 rounding; the padding is inside the tab layout,
        // around its tabs.
        paddingLeft = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, paddingLeft, getResources().getDisplayMetrics()) + 0.5f);
        paddingTop = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, paddingTop, getResources().getDisplayMetrics()) + 0.5f);
        paddingRight = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, paddingRight, getResources().getDisplayMetrics()) + 0.5f);
        paddingBottom = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, paddingBottom, getResources().getDisplayMetrics()) + 0.5f);
        that.tabLayout.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    /**
     * 设置TabLayout的外边距, 单位为dp
     * 在TabLayout.post后进行, 此时已有LayoutParams
     * ViewGroup.MarginLayoutParams是ViewGroup的LayoutParams的子类，可以转型
     */
    public void setTabLayoutMargin(int marginLeft, int marginTop, int marginRight, int marginBottom) {
        // Posted so the tab layout already has its layout params from the parent before they are
        // cast. All four margins replace earlier values, including the left and right margins set
        // after commit.
        that.tabLayout.post(() -> {
            int leftPx = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, marginLeft, getResources().getDisplayMetrics()) + 0.5f);
            int topPx = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, marginTop, getResources().getDisplayMetrics()) + 0.5f);
            int rightPx = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, marginRight, getResources().getDisplayMetrics()) + 0.5f);
            int bottomPx = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, marginBottom, getResources().getDisplayMetrics()) + 0.5f);

            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) that.tabLayout.getLayoutParams();
            params.leftMargin = leftPx;
            params.topMargin = topPx;
            params.rightMargin = rightPx;
            params.bottomMargin = bottomPx;
            that.tabLayout.setLayoutParams(params);
        });
    }

    /**
     * 设置TabLayout的背景颜色
     */
    public void setTabLayoutBackgroundColor(int color) {
        that.tabLayout.setBackgroundColor(color);
    }

    /**
     * 设置TabLayout的背景图片
     */
    public void setTabLayoutBackgroundResource(int res) {
        that.tabLayout.setBackgroundResource(res);
    }

    /**
     * 切换到指定下标
     */
    public void setTab(int index) {
        // Does nothing when the index has no tab, for example before commit.
        TabLayout.Tab tab = that.tabLayout.getTabAt(index);
        if (tab != null) {
            // Posted so the change runs after pending layout. setCurrentItem with false jumps
            // without animation, and selectTab then fires the selection listener, which sets the
            // same item again.
            viewPager.post(() -> {
                viewPager.setCurrentItem(index, false);
                that.tabLayout.selectTab(tab);
            });
        }
    }

    /**
     * 获取当前选中tab的下标
     */
    public int getCurrIndex() {
        // Reads the position from the pager, while getCurrFrag reads it from the selected tab.
        return viewPager.getCurrentItem();
    }

    /**
     * 是否加粗，是否只在选中时加粗
     */
    public void setTabTextBold(boolean isBold, boolean isSelBold) {
        // isBold alone makes every TextView title bold; together with isSelBold, only the selected
        // title is bold and the others use the default typeface.
        this.isBold = isBold;
        this.isSelBold = isSelBold;
        initTabTextSizeAndBold();
    }

    /**
     * 设置默认和选中字体颜色
     */
    public void setTabTextColorRes(int colorRes) {
        // Both states get the same colour, so titles keep one colour across selection.
        int defaultColor = ContextCompat.getColor(getContext(),colorRes);
        int selectedColor = ContextCompat.getColor(getContext(),colorRes);
        // The selector is stored for the custom TextView titles, while setTabTextColors covers
        // tabs that use TabLayout's own text views.
        that.textColorSelector = ShapeUtil.createColorEffect(android.R.attr.state_selected, defaultColor, selectedColor);

        that.tabLayout.setTabTextColors(defaultColor, selectedColor);
        updateTabTextColor();
    }

    /**
     * 设置默认和选中字体颜色
     */
    public void setTabTextColorRes(int defaultColorRes, int selectedColorRes) {
        int defaultColor = ContextCompat.getColor(getContext(),defaultColorRes);
        int selectedColor = ContextCompat.getColor(getContext(),selectedColorRes);
        that.textColorSelector = ShapeUtil.createColorEffect(android.R.attr.state_selected, defaultColor, selectedColor);

        tabLayout.setTabTextColors(defaultColor, selectedColor);
        updateTabTextColor();
    }

    /**
     * 设置默认和选中字体颜色
     */
    public void setTabTextColor(int defaultColor, int selectedColor) {
        that.textColorSelector = ShapeUtil.createColorEffect(android.R.attr.state_selected, defaultColor, selectedColor);

        that.tabLayout.setTabTextColors(defaultColor, selectedColor);
        updateTabTextColor();
    }

    /**
     * 设置默认和选中字体颜色
     */
    public void setTabTextColor(String defaultColorValue, String selectedColorValue) {
        int defaultColor = ColorUtil.formatColor(defaultColorValue);
        int selectedColor = ColorUtil.formatColor(selectedColorValue);
        that.textColorSelector = ShapeUtil.createColorEffect(android.R.attr.state_selected, defaultColor, selectedColor);

        that.tabLayout.setTabTextColors(defaultColor, selectedColor);
        updateTabTextColor();
    }

    /**
     * 设置默认和选中字体颜色
     */
    public void setTabTextColor(ColorStateList textColorSelector) {
        // The given list is used unchanged for both the custom titles and the tab layout.
        that.textColorSelector = textColorSelector;

        that.tabLayout.setTabTextColors(textColorSelector);
        updateTabTextColor();
    }

    /**
     * 设置选中字体大小(默认字体大小按选中字体大小),单位为sp
     */
    public void setTabTextSize(float selectedSize) {
        // One size in sp for both states, so selection changes only boldness.
        this.typedValue = TypedValue.COMPLEX_UNIT_SP;
        this.selTabTextSize = selectedSize;
        this.defTabTextSize = selectedSize;
        initTabTextSizeAndBold();
    }

    /**
     * 设置默认和选中字体大小,单位为sp
     */
    public void setTabTextSize(float defaultSize, float selectedSize) {
        this.typedValue = TypedValue.COMPLEX_UNIT_SP;
        this.defTabTextSize = defaultSize;
        this.selTabTextSize = selectedSize;
        initTabTextSizeAndBold();
    }

    /**
     * 设置默认和选中字体大小,单位自定义
     */
    public void setTabTextSize(int unit, float defaultSize, float selectedSize) {
        // unit is a TypedValue.COMPLEX_UNIT_* constant used for both sizes.
        this.typedValue = unit;
        this.defTabTextSize = defaultSize;
        this.selTabTextSize = selectedSize;
        initTabTextSizeAndBold();
    }

    /**
     * 设置默认和选中时背景
     */
    public void setTabBackgroundResource(int defaultRes, int selectedRes) {
        // updateTabBackground tries the colour pair first, then the resources, then the hex
        // strings, so resources apply only while no complete colour pair is set.
        this.defTabBgRes = defaultRes;
        this.selTabBgRes = selectedRes;
        updateTabBackground();
    }

    /**
     * 设置默认和选中时背景
     */
    public void setTabBackgroundColor(int defaultColor, int selectedColor) {
        this.defTabBgColor = defaultColor;
        this.selTabBgColor = selectedColor;
        updateTabBackground();
    }

    /**
     * 设置默认和选中时背景
     */
    public void setTabBackgroundColor(String defaultColorValue, String selectedColorValue) {
        this.defTabBgColorHex = defaultColorValue;
        this.selTabBgColorHex = selectedColorValue;
        updateTabBackground();
    }

    /**
     * 设置Tab的内边距,间距
     */
    public void setTabPadding(int top, int bottom,int space, boolean isIncludeEdge) {
        // Only stores px values, which take effect in updateTabLayoutHeight during commit; calls
        // made after commit wait for its next run. Left and right padding stay unchanged in this
        // overload.
        this.tabSpace = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, space, getResources().getDisplayMetrics()) + 0.5f);
        this.tabPadTop = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, top, getResources().getDisplayMetrics()) + 0.5f);
        this.tabPadBottom = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, bottom, getResources().getDisplayMetrics()) + 0.5f);
        this.tabPadIsIncludeEdge = isIncludeEdge;
    }

    /**
     * 设置Tab的内边距,间距
     */
    public void setTabPadding(int top, int bottom, int left, int right,int space, boolean isIncludeEdge) {
        this.tabSpace = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, space, getResources().getDisplayMetrics()) + 0.5f);
        this.tabPadTop = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, top, getResources().getDisplayMetrics()) + 0.5f);
        this.tabPadBottom = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, bottom, getResources().getDisplayMetrics()) + 0.5f);
        this.tabPadLeft = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, left, getResources().getDisplayMetrics()) + 0.5f);
        this.tabPadRight = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, right, getResources().getDisplayMetrics()) + 0.5f);
        this.tabPadIsIncludeEdge = isIncludeEdge;
    }

    /**
     * 修改选中的Tab下面横线的颜色
     */
    public void setSelectedTabIndicatorColor(int color, int height) {
        // The height is converted from dp before being applied together with the colour.
        final int heightPx = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height, getResources().getDisplayMetrics()) + 0.5f);
        that.tabLayout.setSelectedTabIndicatorHeight(heightPx);
        that.tabLayout.setSelectedTabIndicatorColor(color);
    }

    /**
     * 修改选中的Tab下面横线的图片
     */
    public void setSelectedTabIndicator(int resId, int height) {
        final int heightPx = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height, getResources().getDisplayMetrics()) + 0.5f);

        // Uses a drawable resource as the indicator, sized by the converted height.
        that.tabLayout.setSelectedTabIndicator(resId);
        that.tabLayout.setSelectedTabIndicatorHeight(heightPx);
    }

    /**
     * 修改选中的Tab下面横线的Drawable
     */
    public void setSelectedTabIndicator(Drawable drawable, int height) {
        final int heightPx = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height, getResources().getDisplayMetrics()) + 0.5f);
        // A negative height sizes the indicator to the first tab's height once the tab strip is
        // laid out; the negative heightPx is not used then.
        that.tabLayout.setSelectedTabIndicator(drawable);
        if (height < 0) {
            // The first child of the tab layout is cast to LinearLayout, the strip that holds the
            // tab views.
            LinearLayout tabStrip = (LinearLayout) that.tabLayout.getChildAt(0);
            tabStrip.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Waits until the strip has a height and at least one tab, then copies tab 0's
                    // height and stops listening.
                    if (tabStrip.getHeight() > 0 && tabStrip.getChildCount() > 0) {
                        that.tabLayout.setSelectedTabIndicatorHeight(tabStrip.getChildAt(0).getHeight());
                        that.tabLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }
            });
        } else {
            that.tabLayout.setSelectedTabIndicatorHeight(heightPx);
        }
    }

    /**
     * 修改选中的Tab下面横线的颜色
     */
    public void setSelectedTabIndicatorRes(int width, int height, int color, boolean isRoundCorner) {
        // Resolves the colour resource, then delegates with the same dp sizes.
        setSelectedTabIndicator(width, height, ContextCompat.getColor(getContext(),color), isRoundCorner);
    }

    public void setSelectedTabIndicator(int width, int height, int color, boolean isRoundCorner) {
        final int widthPx = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, width, getResources().getDisplayMetrics()) + 0.5f);
        final int heightPx = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height, getResources().getDisplayMetrics()) + 0.5f);

        // With a width of 0, the drawable spans the full indicator bounds at draw time.
        IndicatorDrawable drawable = new IndicatorDrawable(widthPx, color, isRoundCorner);
        setSelectedTabIndicator(drawable, heightPx);
        // The drawable overload treats its height argument as dp, so heightPx is applied again to
        // keep the intended pixel height. For example, 4 dp at density 3 is 12 px; the overload
        // would set 36, and this line sets 12.
        that.tabLayout.setSelectedTabIndicatorHeight(heightPx);
    }

    /**
     * 去掉Tab下面的横线
     */
    public void removeSelectedTabIndicator() {
        // Both zero height and a null drawable are set, so no indicator is drawn.
        that.tabLayout.setSelectedTabIndicatorHeight(0);
        that.tabLayout.setSelectedTabIndicator(null);
    }

    /**
     * 设置TabMode的样式
     */
    public void setTabMode(int mode) {
        that.tabLayout.setTabMode(mode);
    }

    /**
     * 设置Tab的对齐方式
     */
    public void setTabGravity(int gravity) {
        that.tabLayout.setTabGravity(gravity);
    }

    /**
     * 获取当前的ViewPager容器,用来添加页面切换监听
     */
    public ViewPager getViewPager() {
        // Exposes the pager so callers can add page change listeners of their own.
        return that.viewPager;
    }

    /**
     * 添加参数
     */
    public TabViewPagerNew setParams(Map<String, Object> values) {
        // Does nothing before the first addPager call. Each call replaces the latest fragment's
        // whole arguments bundle, so setParam("a",1).setParam("b",2) leaves only b.
        if(that.currAddFrag == null) return that;
        setArguments(that.currAddFrag,values);

        return that;
    }

    /**
     * 添加参数
     */
    public TabViewPagerNew setParam(String key, Object value) {
        if(that.currAddFrag == null) return that;
        Map<String,Object> map = new HashMap<>();
        map.put(key,value);
        setArguments(that.currAddFrag,map);

        return that;
    }

    //为fragment添加参数
    public TabViewPagerNew setArguments(Fragment fragment, Map<String, Object> values){
        Bundle bundle = new Bundle();

        Set<String> keySet = values.keySet();
        for(String key : keySet){
            Object value = values.get(key);
            if(value instanceof String){
                bundle.putString(key, (String) value);
            }else if(value instanceof Integer){
                bundle.putInt(key,(Integer) value);
            }else if(value instanceof Boolean){
                bundle.putBoolean(key,(Boolean) value);
            }else if(value instanceof Float){
                bundle.putFloat(key,(Float) value);
            }else if(value instanceof Long){
                bundle.putLong(key,(Long) value);
            }else if(value instanceof Byte){
                bundle.putLong(key,(Byte) value);
            }else if(value instanceof Character){
                bundle.putLong(key,(Character) value);
            }else if(value instanceof Short){
                bundle.putLong(key,(Short) value);
            }else if(value instanceof Parcelable){
                // Parcelable is checked before the list test, and TabViewPager.isParcelableList
                // before Serializable, because an ArrayList is also Serializable.
                bundle.putParcelable(key,(Parcelable) value);
            }else if(TabViewPager.isParcelableList(value)){
                bundle.putParcelableArrayList(key, (ArrayList) value);
            }else if(value instanceof Serializable){
                bundle.putSerializable(key,(Serializable) value);
            }else if(value instanceof Collection){
                try {
                    bundle.putParcelableArrayList(key, (ArrayList) value);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        fragment.setArguments(bundle);
        return that;
    }

    ///////////////////////////////////////辅助方法/////////////////////////////////////////////////////////////////////////////////////////////////

    private void updateTabBackground() {
        for (int i = 0; i < that.tabLayout.getTabCount(); i++) {
            if (that.tabLayout.getTabAt(i) == null) continue;
            StateListDrawable tabLayoutDrawable;
            if (that.selTabBgColor != -2147483647 && that.defTabBgColor != -2147483647) {
                //创建tab未选中和默认时候的背景
                tabLayoutDrawable = ShapeUtil.createBgEffect(android.R.attr.state_selected, that.defTabBgColor, that.selTabBgColor);
            } else if (that.selTabBgRes != -1 && that.defTabBgRes != -1) {
                tabLayoutDrawable = ShapeUtil.createBgEffect(getContext(), android.R.attr.state_selected, that.defTabBgRes, that.selTabBgRes);
            } else if (!BaseUtil.isEmpty(that.selTabBgColorHex) && !BaseUtil.isEmpty(that.defTabBgColorHex)) {
                tabLayoutDrawable = ShapeUtil.createBgEffect(android.R.attr.state_selected, that.defTabBgColorHex, that.selTabBgColorHex);
            } else {
                continue;
            }
            //设置背景
            View tabV = customViewList.get(i);
            ViewCompat.setBackground(tabV, tabLayoutDrawable);
        }
    }

    /**
     * Text sizes apply only when both are nonzero. Bold switches only when both flags are set;
     * with isBold alone, initTabTextSizeAndBold has already made every title bold.
     */
    private void updateTabTextSizeAndBold(TabLayout.Tab tab) {
        if (!customViewList.isEmpty()) {
            View currView = customViewList.get(tab.getPosition());
            if (currView instanceof TextView) {
                TextView currTv = (TextView) currView;
                if (that.selTabTextSize != 0 && that.defTabTextSize != 0){
                    if (tab.isSelected()) {
                        currTv.setTextSize(typedValue, selTabTextSize);
                    } else {
                        currTv.setTextSize(typedValue, defTabTextSize);
                    }
                }
                if (isBold && isSelBold) {
                    currTv.setTypeface(tab.isSelected() ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
                }
            }
        }

    }

    /**
     * Applies the sizes and boldness to every TextView title as if tab 0 were selected, which is
     * the case right after commit. maxTextSize records the largest size in px before the change.
     */
    private void initTabTextSizeAndBold() {
        float currTextSize;
        float maxTextSize = 0.0f;
        for (int i = 0; i < customViewList.size(); i++) {
            View currView = customViewList.get(i);
            if (currView instanceof TextView) {
                TextView currTv = (TextView) currView;

                currTextSize = currTv.getTextSize();
                maxTextSize = Math.max(maxTextSize, currTextSize);

                if (that.selTabTextSize != 0 && that.defTabTextSize != 0){
                    if (i == 0) {
                        currTv.setTextSize(typedValue, selTabTextSize);
                    } else {
                        currTv.setTextSize(typedValue, defTabTextSize);
                    }
                }

                if (isBold) {
                    if (isSelBold) {
                        currTv.setTypeface(i == 0 ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
                    } else if (currTv.getTypeface() != Typeface.DEFAULT_BOLD) {
                        currTv.setTypeface(Typeface.DEFAULT_BOLD);
                    }
                }
            }
        }

        //最大字号与设置的字号不同时,需要更新tabLayout高度
        if (maxTextSize != Math.max(defTabTextSize, selTabTextSize)) updateTabLayoutHeight();
    }

    private void updateTabTextColor() {
        // Does nothing while no selector is set, and skips titles that are not TextViews.
        if (that.textColorSelector != null) {
            for (int i = 0; i < customViewList.size(); i++) {
                View currView = customViewList.get(i);
                if (currView instanceof TextView) {
                    ((TextView) currView).setTextColor(that.textColorSelector);
                }
            }
        }
    }

    private void updateTabLayoutHeight() {
        // Posted to run after layout, because it reads current view sizes. Each minimum is the
        // current size plus padding; for example, a 40 px title with 8 px top and bottom padding
        // gets a 56 px minimum height.
        that.tabLayout.post(() -> {
            // Spacing comes from a divider drawable on the tab strip, created from tabSpace. With
            // isIncludeEdge it also appears before the first tab and after the last.
            if (that.tabSpace > 0) {
                LinearLayout linearLayout = (LinearLayout) that.tabLayout.getChildAt(0);
                linearLayout.setDividerDrawable(ShapeUtil.createAlphaDrawable(tabSpace, 1));
                if(tabPadIsIncludeEdge){
                    linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_BEGINNING | LinearLayout.SHOW_DIVIDER_MIDDLE | LinearLayout.SHOW_DIVIDER_END);
                }else{
                    linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
                }
            }

            for (View v : customViewList) {
                v.setMinimumHeight(v.getHeight() + that.tabPadTop + that.tabPadBottom);
                v.setMinimumWidth(v.getWidth() + that.tabPadLeft + that.tabPadRight);
            }

            // tab.view is the TabLayout wrapper around each custom view, so it receives the same
            // padding.
            for (int i = 0; i < that.tabLayout.getTabCount(); i++) {
                TabLayout.Tab tab = that.tabLayout.getTabAt(i);
                if (tab == null) continue;
                tab.view.setMinimumHeight(tab.view.getHeight() + that.tabPadTop + that.tabPadBottom);
                tab.view.setMinimumWidth(tab.view.getWidth() + that.tabPadLeft + that.tabPadRight);
            }

        });

    }



    public interface OnTabViewPagerListener {
        /**
         * Called after the pager has moved to the selected tab's position.
         */
        void onTabSelected(TabLayout.Tab tab, int index);
    }

    /**
     * Draws a 2 px stroked rectangle outline, centred horizontally in the indicator bounds and
     * covering the middle half of the tab layout's height.
     */
    private class IndicatorDrawable extends Drawable {
        private final Paint mPaint;
        private final boolean isRound;
        private int indicatorWidth;

        public IndicatorDrawable(int width, int color, boolean isRound) {
            this.isRound = isRound;
            indicatorWidth = width;

            mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            mPaint.setColor(color);
            mPaint.setStrokeWidth(2.0f);
            mPaint.setStyle(Paint.Style.STROKE);
        }

        @Override
        public void draw(Canvas canvas) {
            float left = getBounds().left;
            float right = getBounds().right;
            int bottom = getBounds().bottom;
            int top = getBounds().top;
            // Square corners are drawn when isRound is false.
            float radius = isRound ? 700 : 0;

            // A width of 0 is replaced by the first bounds width seen, and it stays fixed for
            // later draws.
            if (indicatorWidth == 0) indicatorWidth = (int) (right - left);
            float tabCenterX = (left + right) / 2;
            // Skips drawing when the bounds start left of 0, are empty, or are narrower than the
            // indicator. For example, bounds of 100 to 300 with a width of 60 draw from x 170 to
            // 230.
            if (left < 0 || right <= left || indicatorWidth > right - left) return;
            // Top and bottom come from the tab layout height rather than the bounds, so a 120 px
            // tab layout gives a y range of 30 to 90.
            canvas.drawRoundRect(new RectF(tabCenterX - indicatorWidth / 2f, that.tabLayout.getHeight() / 4f, tabCenterX + indicatorWidth / 2f, that.tabLayout.getHeight() / 4f * 3), radius, radius, mPaint);

        }

        /**
         * Alpha and the single-argument colour filter are ignored, so the paint colour is always
         * drawn as set.
         */
        @Override
        public void setAlpha(int alpha) {

        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {

        }

        @Override
        public void setColorFilter(int color, PorterDuff.Mode mode) {
            super.setColorFilter(color, mode);
        }

        @Override
        public void setTint(int tintColor) {
            super.setTint(tintColor);
        }

        @Override
        public int getOpacity() {
            // Reports PixelFormat.UNKNOWN as the opacity.
            return PixelFormat.UNKNOWN;
        }
    }
}
