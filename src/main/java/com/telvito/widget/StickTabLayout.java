/*
 * Wraps a Material TabLayout inside a FrameLayout and drives it from a ViewPager. Callers queue
 * tab names with addTab, which builds one TextView per name into customViewList, then call commit,
 * which links the TabLayout to the pager, attaches those TextViews to the tabs by position and
 * applies background, size and bold, text color and height in that order. Style setters store
 * their values in fields and reapply them, so settings made before commit are applied by commit
 * and later ones update the views directly. A selection listener resizes and re-bolds both the
 * newly selected and the unselected tab.
 */
package com.telvito.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.ViewPager;

import com.telvito.util.BaseUtil;
import com.telvito.util.ColorUtil;
import com.telvito.util.ShapeUtil;
import com.telvito.util.TextViewUtil;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

/**
 * StickTabLayout
 * 标签导航（配合 ViewPager 使用）
 */
public class StickTabLayout extends FrameLayout {
    /**
     * Unit passed to TextView.setTextSize. It stays 0 until one of the setTabTextSize overloads
     * sets it, and the same call also sets both sizes, so sizes are never applied with an unset
     * unit.
     */
    private int typedValue;                                   // 字体大小单位（{@link TypedValue}）

    private String selTabBgColorHex, defTabBgColorHex;        // 选中态和默认态标签背景色（十六进制字符串）
    /**
     * -Integer.MAX_VALUE marks the color as unset, and updateTabBackground uses this pair only
     * when both values differ from it. An ARGB value equal to the marker is therefore treated as
     * unset.
     */
    private int selTabBgColor = -Integer.MAX_VALUE;           // 选中态标签背景色
    private int defTabBgColor = -Integer.MAX_VALUE;           // 默认态标签背景色
    /**
     * -1 marks the resource as unset, and updateTabBackground uses the pair only when both are
     * set.
     */
    private int selTabBgRes = -1;                             // 选中态标签背景资源
    private int defTabBgRes = -1;                             // 默认态标签背景资源

    /**
     * A size of 0 means unset. Sizes are applied only when both are non-zero, so setting just one
     * of them has no visible effect.
     */
    private float selTabTextSize, defTabTextSize;             // 选中态和默认态标签字体大小
    /**
     * isBold alone bolds every tab. isBold together with isSelBold bolds only the selected tab,
     * and the selection listener keeps that in step.
     */
    private boolean isBold, isSelBold;                        // 是否加粗标签文字及选中态标签文字
    private ColorStateList textColorSelector;                 // 标签文字颜色选择器

    /**
     * Stored in pixels after dp conversion. Only a value above 0 makes updateTabBackground install
     * dividers on the tab strip.
     */
    private int tabSpace = 0;                                 // 标签分割线宽度
    private int tabPadTop = 0;                                // 标签内边距-上
    private int tabPadBottom = 0;                             // 标签内边距-下
    private boolean tabPadIsIncludeEdge;                      // true - 分割线包含左边缘和右边缘，false - 只是中间平分分割线

    /**
     * One TextView per addTab call. Index i becomes the custom view of tab i at commit, and every
     * update method relies on that index match.
     */
    private final ArrayList<View> customViewList = new ArrayList<>();
    private TabLayout tabLayout;                              // Tab 控件
    /**
     * Same object as this; the setters use it and this interchangeably.
     */
    private StickTabLayout that;                              // 当前对象

    public StickTabLayout(Context context) {
        this(context, null);
    }

    public StickTabLayout(Context context, AttributeSet attrs) {
        // super reads the XML attributes, so the start and end padding read further down already
        // hold their XML values.
        super(context, attrs);

        tabLayout = new TabLayout(context);
        that = StickTabLayout.this;
        // 滚动模式
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // 均匀平分模式
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // Tab 背景色
        tabLayout.setBackgroundColor(Color.TRANSPARENT);
        // Tab 文字颜色
        tabLayout.setTabTextColors(Color.BLACK, Color.BLUE);
        // tab 指示标签是否宽度同 tab
        tabLayout.setTabIndicatorFullWidth(false);
        // With a transparent ripple, a touch leaves the custom backgrounds as the only visible
        // state change.
        tabLayout.setTabRippleColorResource(android.R.color.transparent);// 将水波纹颜色设置为透明
        // 框架功能初始化
        tabLayout.setMinimumHeight(0);
        tabLayout.setMinimumWidth(0);
        // Both calls hide the indicator at startup: a transparent resource and color with a
        // thickness of 0 dp.
        this.setSelectedTabIndicator(android.R.color.transparent, 0);
        this.setSelectedTabIndicatorColor(Color.TRANSPARENT, 0);

        // Selection and unselection both call the same update, so a switch from tab A to tab B
        // gives A the default size and B the selected size.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(@NonNull TabLayout.Tab tab) {
                updateTabTextSizeAndBold(tab);
            }

            @Override
            public void onTabUnselected(@NonNull TabLayout.Tab tab) {
                updateTabTextSizeAndBold(tab);
            }

            @Override
            public void onTabReselected(@NonNull TabLayout.Tab tab) {
            }
        });

        // The container's start and end padding become margins of the inner TabLayout, and the
        // padding is then cleared. As a result, horizontal XML padding only insets the tab strip
        // and vertical padding is dropped.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = this.getPaddingStart();
        layoutParams.rightMargin = this.getPaddingEnd();
        that.addView(tabLayout, layoutParams);
        this.setPadding(0, 0, 0, 0);
    }

    /**
     * 新增标签
     *
     * @param tabName 标签名称
     */
    public StickTabLayout addTab(String tabName) {
        // The view is only stored here and reaches a tab in commit. Its 14 sp black text is a
        // starting value that the size and color setters overwrite. Returns this so calls can be
        // chained.
        TextView tabView = new TextView(getContext());
        tabView.setTextSize(14);
        tabView.setText(tabName);
        tabView.setTextColor(Color.BLACK);
        tabView.setGravity(Gravity.CENTER);
        customViewList.add(tabView);
        return this;
    }

    /**
     * 提交标签
     *
     * @param viewPager 导航标签跟随的 ViewPager
     */
    public void commit(ViewPager viewPager) {
        // setupWithViewPager builds the tabs from the pager's adapter. The queued views must be
        // attached after this, because the tabs do not exist before it.
        tabLayout.setupWithViewPager(viewPager);

        for (int i = 0; i < customViewList.size(); i++) {
            // getTabAt gives null past the last tab, so names beyond the adapter's page count are
            // ignored. Tabs without a queued name keep the view TabLayout created.
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(customViewList.get(i));
            }
        }

        // The padding, divider and background stored by earlier setters take effect here. Both
        // updateTabLayoutHeight and initTabTextSizeAndBold may post a height pass; the later pass
        // recomputes the same maximum.
        updateTabBackground();
        initTabTextSizeAndBold();
        updateTabTextColor();
        updateTabLayoutHeight();
    }

    /**
     * 获取标签容器
     *
     * @return 内部的 TabLayout
     */
    public TabLayout getTabLayout() {
        return tabLayout;
    }

    /**
     * 设置标签容器背景色
     *
     * @param color 背景色
     */
    public void setTabLayoutBackgroundColor(int color) {
        tabLayout.setBackgroundColor(color);
    }

    /**
     * 设置标签容器背景资源
     *
     * @param resId 背景资源
     */
    public void setTabLayoutBackgroundResource(int resId) {
        tabLayout.setBackgroundResource(resId);
    }

    /**
     * 设置选中 Tab
     *
     * @param tab Tab 位置
     */
    public void setTab(int tab) {
        // An out-of-range position gives null and does nothing. The selection is posted so that it
        // runs after the layout work already queued on the TabLayout.
        TabLayout.Tab tab2 = tabLayout.getTabAt(tab);
        if (tab2 != null)
            tabLayout.post(()->{
                tabLayout.selectTab(tab2);
            });
    }

    /**
     * 设置标签文字粗体样式
     *
     * @param tabTextBold    true-文字加粗，false-文字不加粗
     * @param tabSelTextBold true-只有选中的文字加粗，false-全部文字加粗
     */
    public void setTabTextBold(boolean tabTextBold, boolean tabSelTextBold) {
        // Applied at once by initTabTextSizeAndBold, which treats index 0 as the selected tab.
        // Passing false does not reset text that is already bold.
        isBold = tabTextBold;
        isSelBold = tabSelTextBold;
        initTabTextSizeAndBold();
    }

    /**
     * 设置标签文字颜色（默认态和选中态相同）
     *
     * @param colorResId 文字颜色资源
     */
    public void setTabTextColorRes(@ColorRes int colorResId) {
        // The same resource is resolved twice, so the default and selected states share one color.
        @ColorInt int normalColor = ContextCompat.getColor(getContext(), colorResId);
        @ColorInt int selectedColor = ContextCompat.getColor(getContext(), colorResId);
        // The selector goes to the custom TextViews, and setTabTextColors covers tabs that keep
        // TabLayout's own text view.
        that.textColorSelector = ShapeUtil.createColorEffect(android.R.attr.state_selected, normalColor, selectedColor);
        that.tabLayout.setTabTextColors(normalColor, selectedColor);
        this.updateTabTextColor();
    }

    /**
     * 设置标签文字颜色（状态颜色）
     *
     * @param defaultColorResId  默认态颜色
     * @param selectedColorResId 选中态颜色
     */
    public void setTabTextColorRes(@ColorRes int defaultColorResId, @ColorRes int selectedColorResId) {
        @ColorInt int normalColor = ContextCompat.getColor(getContext(), defaultColorResId);
        @ColorInt int selectedColor = ContextCompat.getColor(getContext(), selectedColorResId);
        that.textColorSelector = ShapeUtil.createColorEffect(android.R.attr.state_selected, normalColor, selectedColor);
        tabLayout.setTabTextColors(normalColor, selectedColor);
        this.updateTabTextColor();
    }

    /**
     * 设置标签字体颜色
     *
     * @param defaultColor  默认态颜色
     * @param selectedColor 选中态颜色
     */
    public void setTabTextColor(@ColorInt int defaultColor, @ColorInt int selectedColor) {
        that.textColorSelector = ShapeUtil.createColorEffect(android.R.attr.state_selected, defaultColor, selectedColor);
        that.tabLayout.setTabTextColors(defaultColor, selectedColor);
        this.updateTabTextColor();
    }

    /**
     * 设置标签字体颜色
     *
     * @param defaultColor  默认态颜色
     * @param selectedColor 选中态颜色
     */
    public void setTabTextColor(@NonNull String defaultColor, @NonNull String selectedColor) {
        // The hex strings are converted to ARGB by ColorUtil before the same path as the int
        // overload is used.
        @ColorInt int normalColor = ColorUtil.formatColor(defaultColor);
        @ColorInt int selectedColor2 = ColorUtil.formatColor(selectedColor);
        that.textColorSelector = ShapeUtil.createColorEffect(android.R.attr.state_selected, normalColor, selectedColor2);
        that.tabLayout.setTabTextColors(normalColor, selectedColor2);
        this.updateTabTextColor();
    }

    /**
     * 设置标签字体颜色
     *
     * @param textColorSelector 选中态和默认态的字体颜色
     */
    public void setTabTextColor(@NonNull ColorStateList textColorSelector) {
        that.textColorSelector = textColorSelector;
        that.tabLayout.setTabTextColors(textColorSelector);
        this.updateTabTextColor();
    }

    /**
     * 设置字体大小（SP，选中态和默认态相同）
     *
     * @param tabSelectedTextSize 字体大小
     */
    public void setTabTextSize(float tabSelectedTextSize) {
        // Always sets the unit to SP, replacing any unit set by the three-argument overload.
        that.typedValue = TypedValue.COMPLEX_UNIT_SP;
        that.selTabTextSize = that.defTabTextSize = tabSelectedTextSize;
        this.initTabTextSizeAndBold();
    }

    /**
     * 设置字体大小（SP，选中态和默认态字体大小都不为 0 时才生效）
     *
     * @param tabDefaultTextSize  默认字体大小
     * @param tabSelectedTextSize 选中字体大小
     */
    public void setTabTextSize(float tabDefaultTextSize, float tabSelectedTextSize) {
        that.typedValue = TypedValue.COMPLEX_UNIT_SP;
        that.defTabTextSize = tabDefaultTextSize;
        that.selTabTextSize = tabSelectedTextSize;
        this.initTabTextSizeAndBold();
    }

    /**
     * 设置字体大小
     *
     * @param typedValue          字体单位（{@link TypedValue}）
     * @param tabDefaultTextSize  默认字体大小
     * @param tabSelectedTextSize 选中字体大小（选中态和默认态字体大小都不为 0 时才生效）
     */
    public void setTabTextSize(int typedValue, float tabDefaultTextSize, float tabSelectedTextSize) {
        // Any TypedValue unit is accepted, for example COMPLEX_UNIT_PX to give raw pixels.
        that.typedValue = typedValue;
        that.defTabTextSize = tabDefaultTextSize;
        that.selTabTextSize = tabSelectedTextSize;
        this.initTabTextSizeAndBold();
    }

    /**
     * 设置标签背景
     *
     * @param defaultBgResource  标签默认背景资源
     * @param selectedBgResource 标签选中背景资源
     */
    public void setTabBackgroundResource(int defaultBgResource, int selectedBgResource) {
        // Used only when no ARGB pair is set, because updateTabBackground checks the ARGB pair
        // first.
        that.defTabBgRes = defaultBgResource;
        that.selTabBgRes = selectedBgResource;
        this.updateTabBackground();
    }

    /**
     * 设置标签背景 - ARGB（优先于 setTabBackgroundResource() 方法）
     *
     * @param defaultBgColor  标签默认背景颜色
     * @param selectedBgColor 标签选中背景颜色
     */
    public void setTabBackgroundColor(@ColorInt int defaultBgColor, @ColorInt int selectedBgColor) {
        that.defTabBgColor = defaultBgColor;
        that.selTabBgColor = selectedBgColor;
        this.updateTabBackground();
    }

    /**
     * 设置标签背景 - 16 进制
     *
     * @param defaultBgColor  16 进制默认背景颜色（注：如果设置了 setTabBackgroundResource() 或 setTabBackgroundColor(int, int) 方法，则以那些方法的设置为准）
     * @param selectedBgColor 16 进制选中背景颜色
     */
    public void setTabBackgroundColor(@NonNull String defaultBgColor, @NonNull String selectedBgColor) {
        // Lowest priority in updateTabBackground: applied only when neither an ARGB pair nor a
        // resource pair is complete.
        that.defTabBgColorHex = defaultBgColor;
        that.selTabBgColorHex = selectedBgColor;
        this.updateTabBackground();
    }

    /**
     * 设置标签内边距（可制造平分效果）
     *
     * @param padTop           内边距-上
     * @param padBottom        内边距-下
     * @param tabSpace         标签分割线宽度
     * @param tabPadIsIncludeEdge 是否包含左边缘和右边缘（true - 分割线包含左边缘和右边缘，false - 只是中间平分分割线）
     */
    public void setTabPadding(int padTop, int padBottom, int tabSpace, boolean tabPadIsIncludeEdge) {
        // Each value is converted from dp with +0.5 rounding; for example 3 dp at density 2.75
        // gives 8.25 + 0.5 = 8.75, which truncates to 8 px. The values are only stored and are
        // applied when updateTabBackground next runs, either in commit or in a background setter.
        that.tabSpace = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, tabSpace, getResources().getDisplayMetrics()) + 0.5f);
        that.tabPadTop = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, padTop, getResources().getDisplayMetrics()) + 0.5f);
        that.tabPadBottom = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, padBottom, getResources().getDisplayMetrics()) + 0.5f);
        that.tabPadIsIncludeEdge = tabPadIsIncludeEdge;
    }

    /**
     * 设置选中指示标签颜色
     *
     * @param color     选中指示器颜色
     * @param thickness 选择指示器厚度
     */
    public void setSelectedTabIndicatorColor(@ColorInt int color, int thickness) {
        // Thickness is given in dp and converted to pixels with the same +0.5 rounding before
        // being passed to TabLayout.
        int dp = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, thickness, getResources().getDisplayMetrics()) + 0.5f);
        that.tabLayout.setSelectedTabIndicatorHeight(dp);
        that.tabLayout.setSelectedTabIndicatorColor(color);
    }

    /**
     * 设置选中指示标签（默认） - 资源
     *
     * @param resource  选中指示器资源图
     * @param thickness 选择指示器厚度（dp）
     */
    public void setSelectedTabIndicator(@DrawableRes int resource, int thickness) {
        int dp = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, thickness, getResources().getDisplayMetrics()) + 0.5f);
        that.tabLayout.setSelectedTabIndicator(resource);
        that.tabLayout.setSelectedTabIndicatorHeight(dp);
    }

    /**
     * 设置选中指示标签（默认） - Drawable
     *
     * @param selectedTabIndicator 选中指示器资源图
     * @param thickness            选择指示器厚度（dp，当为负数时，会以 Tab 高度为值）
     */
    public void setSelectedTabIndicator(@NonNull Drawable selectedTabIndicator, int thickness) {
        int dp = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, thickness, getResources().getDisplayMetrics()) + 0.5f);
        that.tabLayout.setSelectedTabIndicator(selectedTabIndicator);
        if (thickness < 0) {
            // The first child of the TabLayout is used as its tab strip, and the first child of
            // that strip is the first tab view.
            LinearLayout root = (LinearLayout) that.tabLayout.getChildAt(0);
            ViewTreeObserver observer = root.getViewTreeObserver();
            // A negative thickness waits until the strip has a height and at least one tab, then
            // uses the first tab's height, so the indicator fills the tab vertically.
            observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (root.getHeight() > 0 && root.getChildCount() > 0) {
                        that.tabLayout.setSelectedTabIndicatorHeight(root.getChildAt(0).getHeight());
                        that.tabLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }
            });
        } else {
            that.tabLayout.setSelectedTabIndicatorHeight(dp);
        }
    }

    /**
     * 设置选中指示标签 - 资源
     *
     * @param tabIndicatorWidth 宽度（dp，如果值 ==0，将会跟 Tab 一样的宽度）
     * @param tabIndicatorHeight 高度（dp）
     * @param tabIndicatorColorResId 指示器颜色资源
     * @param isRound true-圆角（半径为高度的一半），false-矩形
     */
    public void setSelectedTabIndicatorRes(int tabIndicatorWidth, int tabIndicatorHeight, @ColorRes int tabIndicatorColorResId, boolean isRound) {
        setSelectedTabIndicator(tabIndicatorWidth, tabIndicatorHeight, ContextCompat.getColor(getContext(), tabIndicatorColorResId), isRound);
    }

    /**
     * 设置选中指示标签
     *
     * @param tabIndicatorWidth 宽度（dp，如果值 ==0，将会跟 Tab 一样的宽度）
     * @param tabIndicatorHeight 高度（dp）
     * @param tabIndicatorColor 指示器颜色
     * @param isRound true-圆角（半径为高度的一半），false-矩形
     */
    public void setSelectedTabIndicator(int tabIndicatorWidth, int tabIndicatorHeight, @ColorInt int tabIndicatorColor, boolean isRound) {
        // A width of 0 stays 0 after conversion, which IndicatorDrawable reads as the full tab
        // width. A positive height takes the fixed-height branch of the Drawable overload.
        int selectedIndicatorWidth = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, tabIndicatorWidth, getResources().getDisplayMetrics()) + 0.5f);
        int selectedIndicatorHeight = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, tabIndicatorHeight, getResources().getDisplayMetrics()) + 0.5f);
        setSelectedTabIndicator(new IndicatorDrawable(selectedIndicatorWidth, tabIndicatorColor, isRound), selectedIndicatorHeight);
        that.tabLayout.setSelectedTabIndicatorHeight(selectedIndicatorHeight);
    }

    /**
     * 移除标签指示器
     */
    public void removeSelectedTabIndicator() {
        // Zero height together with a null drawable removes the indicator completely.
        that.tabLayout.setSelectedTabIndicatorHeight(0);
        that.tabLayout.setSelectedTabIndicator(null);
    }

    /**
     * 指示器 Drawable
     */
    private static class IndicatorDrawable extends Drawable {
        /**
         * Paint with the color from the constructor; it is the only color the indicator draws
         * with.
         */
        private final Paint mPaint;
        private final boolean isRound;
        private int indicatorWidth;
        public IndicatorDrawable(int width, @ColorInt int color, boolean isRound) {
            this.isRound = isRound;
            indicatorWidth = width;
            mPaint = new Paint();
            mPaint.setColor(color);
        }

        @Override
        public void draw(Canvas canvas) {
            float left = getBounds().left;
            float right = getBounds().right;
            float height = getBounds().bottom - getBounds().top;
            // A round indicator uses half its height as the corner radius, which turns the ends
            // into semicircles.
            float radius = isRound ? height / 2 : 0;

            // A width of 0 is replaced by the bounds width on each draw, so the indicator follows
            // the width of the current tab.
            int width = indicatorWidth == 0 ?
                    (int) (right - left) : indicatorWidth;
            // The indicator is centered in the bounds. For example, left 100, right 300 and width
            // 60 give middle 200 and a rectangle from 170 to 230.
            float middle = (right + left) / 2;

            // Nothing is drawn when the bounds are empty or start left of 0, or when the fixed
            // width is wider than the tab; a width of 250 in bounds 200 wide draws nothing.
            if (left >= 0 && right > left && width <= (right - left))
                canvas.drawRoundRect(
                        new RectF(middle - width / 2f, getBounds().top, middle + width / 2f, getBounds().bottom), radius, radius,
                        mPaint);
        }

        /**
         * Alpha requests are ignored, so the paint keeps the alpha of the constructor color.
         */
        @Override
        public void setAlpha(int alpha) {
            
        }

        /**
         * Color filters passed here are not applied to the paint.
         */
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
            // UNKNOWN makes no promise about transparency, which suits a shape that covers only
            // part of its bounds.
            return PixelFormat.UNKNOWN;
        }
    }

    /**
     * 设置 Tab 模式
     * <ul>
     *     <li>{@link TabLayout#MODE_FIXED}</li>
     *     <li>{@link TabLayout#MODE_SCROLLABLE}</li>
     *     <li>{@link TabLayout#MODE_AUTO}</li>
     * </ul>
     * @param mode 模式
     */
    public void setTabMode(int mode) {
        // Changes the inner TabLayout directly; the constructor's default is MODE_SCROLLABLE.
        that.tabLayout.setTabMode(mode);
    }

    /**
     * 设置 Tab 重心
     * <ul>
     *     <li>{@link TabLayout#GRAVITY_CENTER}</li>
     *     <li>{@link TabLayout#GRAVITY_FILL}</li>
     * </ul>
     * @param gravity 重心
     */
    public void setTabGravity(int gravity) {
        // Changes the inner TabLayout directly; the constructor's default is GRAVITY_FILL.
        that.tabLayout.setTabGravity(gravity);
    }

    /******************************************************************************************************************************************
     * 私有方法
     *******************************************************************************************************************************************/

    /**
     * 更新标签背景
     */
    private void updateTabBackground() {
        // Dividers are installed only while tabSpace is above 0. A later value of 0 does not
        // remove dividers that were already set.
        if (that.tabSpace > 0) {
            LinearLayout strip = (LinearLayout) that.tabLayout.getChildAt(0);
            // The divider drawable from ShapeUtil is tabSpace wide, so the gap between tabs equals
            // the converted dp value.
            strip.setDividerDrawable(ShapeUtil.createAlphaDrawable(tabSpace, 1));
            // 只是中间平分分割线 OR 分割线包含左边缘和右边缘
            if (tabPadIsIncludeEdge) {
                strip.setShowDividers(LinearLayout.SHOW_DIVIDER_BEGINNING | LinearLayout.SHOW_DIVIDER_MIDDLE | LinearLayout.SHOW_DIVIDER_END);
            } else {
                strip.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
            }
        }
        for (int i = 0; i < that.tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = that.tabLayout.getTabAt(i);
            if (tab != null) {
                // A negative dp value converts to a negative pixel value and skips this step,
                // leaving the tab's current padding. Horizontal padding is always forced to 0.
                if (that.tabPadTop >= 0 && that.tabPadBottom >= 0) {
                    ViewCompat.setPaddingRelative(
                            tab.view, 0,
                            that.tabPadTop,
                            0,
                            that.tabPadBottom);
                }
                tab.view.setMinimumHeight(0);
                tab.view.setMinimumWidth(0);
                Drawable defDrawable;
                // Priority is ARGB pair, then resource pair, then hex pair. When only the hex pair
                // is set, the third branch is taken; when none is complete, the tab is skipped and
                // keeps its background.
                if (that.selTabBgColor != -Integer.MAX_VALUE && that.defTabBgColor != -Integer.MAX_VALUE) {
                    defDrawable = ShapeUtil.createBgEffect(android.R.attr.state_selected, that.defTabBgColor, that.selTabBgColor);
                } else if (that.selTabBgRes != -1 && that.defTabBgRes != -1) {
                    defDrawable = ShapeUtil.createBgEffect(getContext(), android.R.attr.state_selected, that.defTabBgRes, that.selTabBgRes);
                } else if (!BaseUtil.isEmpty(that.selTabBgColorHex) && !BaseUtil.isEmpty(that.defTabBgColorHex)) {
                    defDrawable = ShapeUtil.createBgEffect(android.R.attr.state_selected, that.defTabBgColorHex, that.selTabBgColorHex);
                } else {
                    continue;
                }
                // The background goes on the custom view rather than on tab.view. Tabs without a
                // matching customViewList entry keep their current background.
                if (i < this.customViewList.size())
                    ViewCompat.setBackground(this.customViewList.get(i), defDrawable);
            }
        }
    }

    /**
     * 更新选中和默认标签文字加粗和字体大小
     */
    private void updateTabTextSizeAndBold(TabLayout.Tab tab) {
        // Called by the selection listener. With no queued views there is nothing to restyle.
        if (this.customViewList.isEmpty()) return;
        // Tab positions line up with customViewList. Tabs beyond the added names keep the
        // default view and are skipped.
        if (tab.getPosition() < 0 || tab.getPosition() >= this.customViewList.size()) return;
        View view = this.customViewList.get(tab.getPosition());
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            // 字体大小
            if (that.selTabTextSize != 0 && that.defTabTextSize != 0) {
                if (tab.isSelected()) {
                    textView.setTextSize(this.typedValue, this.selTabTextSize);
                } else {
                    textView.setTextSize(this.typedValue, this.defTabTextSize);
                }
            }
            // 加粗
            if (this.isBold && this.isSelBold)
                textView.setTypeface(tab.isSelected() ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
    }

    /**
     * 初始选中和默认标签文字加粗和字体大小
     */
    private void initTabTextSizeAndBold() {
        // Index 0 is treated as the selected tab, whatever tab is actually selected.
        float maxTextSize = 0;  // 获取最大字体大小，为计算高度作参考
        for (int i = 0; i < customViewList.size(); i++) {
            View view = customViewList.get(i);
            if (view instanceof TextView) {
                TextView textView = (TextView) view;
                // getTextSize returns pixels and is read before resizing, so the maximum reflects
                // the sizes in place before this call.
                maxTextSize = Math.max(maxTextSize, textView.getTextSize());
                // 字体大小
                if (that.selTabTextSize != 0 && that.defTabTextSize != 0)
                    if (i == 0)
                        textView.setTextSize(this.typedValue, this.selTabTextSize);
                    else
                        textView.setTextSize(this.typedValue, this.defTabTextSize);
                // 加粗
                if (this.isBold)
                    if (this.isSelBold)
                        textView.setTypeface(i == 0 ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
                    else if (textView.getTypeface() != Typeface.DEFAULT_BOLD)
                        textView.setTypeface(Typeface.DEFAULT_BOLD);
            }
        }
        // Compares the earlier pixel maximum with the larger configured size. For example, 14 sp
        // at density 3 gives 42 px, which differs from a configured 16, so the height is
        // recomputed.
        if (maxTextSize != Math.max(this.defTabTextSize, this.selTabTextSize)) {
            this.updateTabLayoutHeight();
        }
    }

    /**
     * 更新标签文字颜色
     */
    private void updateTabTextColor() {
        // Null until a color setter runs. Until then the custom views keep the black set in
        // addTab.
        if (that.textColorSelector == null) return;
        for (int i = 0; i < customViewList.size(); i++) {
            View view = customViewList.get(i);
            if (view instanceof TextView) {
                TextView textView = (TextView) view;
                textView.setTextColor(that.textColorSelector);
            }
        }
    }

    /**
     * 根据标签内容更新标签容器高度
     */
    private void updateTabLayoutHeight() {
        // Posted so that the view heights read below come from a finished layout. With no tabs the
        // maximum stays 0 and the TabLayout height becomes 0.
        that.tabLayout.post(()->{
                    int maxHeight = 0;
                    for (int i = 0; i < that.tabLayout.getTabCount(); i++) {
                        TabLayout.Tab tabAt = that.tabLayout.getTabAt(i);
                        if (tabAt != null) {
                            View tabCustomView = tabAt.getCustomView();
                            if (tabCustomView == null) {
                                // A tab without a custom view uses the sum of its child heights
                                // plus the stored vertical padding.
                                LinearLayout tabView = tabAt.view;
                                int allChildHeight = 0;
                                for (int j = 0; j < tabView.getChildCount(); j++) {
                                    allChildHeight += tabView.getChildAt(j).getHeight();
                                }
                                maxHeight = Math.max(maxHeight, allChildHeight + that.tabPadTop + that.tabPadBottom);
                            } else if (tabCustomView instanceof TextView) {
                                TextView customTextView = (TextView) tabCustomView;
                                // Font padding is removed so that the measured glyph height
                                // matches the drawn text.
                                customTextView.setIncludeFontPadding(false);
                                // Height comes from the bounds of one sample character measured at
                                // 1.5× the text size; for example, 42 px text is measured at 63
                                // px, then the vertical padding is added.
                                int height = TextViewUtil.getTextRect("好", customTextView.getTextSize() * 1.5f).height();
                                maxHeight = Math.max(maxHeight, height + that.tabPadTop + that.tabPadBottom);
                            } else {
                                // Other custom views use their laid-out height plus the stored
                                // vertical padding.
                                int viewHeight = tabCustomView.getHeight();
                                maxHeight = Math.max(maxHeight, viewHeight + that.tabPadTop + that.tabPadBottom);
                            }
                        }
                    }
                    // The largest tab height becomes a fixed TabLayout height, replacing
                    // WRAP_CONTENT.
                    ViewGroup.LayoutParams layoutParams = that.tabLayout.getLayoutParams();
                    layoutParams.height = maxHeight;
                    that.tabLayout.setLayoutParams(layoutParams);
        });
    }
}
