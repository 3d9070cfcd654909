/*
 * Combines a TabLayout and a ViewPager inside a vertical LinearLayout and fills the pager with
 * Fragment pages that are registered one at a time. addPager collects each page and its tab view
 * into two parallel lists, and setParam or setParams can then give arguments to the page added
 * last. commit binds the pages through a FragmentStatePagerAdapter backed by the given activity's
 * or fragment's FragmentManager. After the adapter is set, later addPager and commit calls do
 * nothing until clear removes the fragments and the adapter. Styling setters keep their values in
 * fields that commit reapplies to the tab views, and most setters also apply them at once.
 */
package com.telvito.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.telvito.util.TextViewUtil;
import com.google.android.material.tabs.TabLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Vertical container whose TabLayout and ViewPager are either found among its inflated children or
 * created in initUI; every public method after construction assumes both are non-null.
 */
public class TabViewPager extends LinearLayout {
	private FragmentManager mFM;
	private ViewPager viewPager;
	private TabLayout tabLayout;
	private ColorStateList textColorSelector;
	/**
	 * Pages in tab order; index i here matches index i in customViewList and the adapter position
	 * i.
	 */
	private final ArrayList<Fragment> fragList = new ArrayList<>();
	/**
	 * Tab views in the same order as fragList; commit attaches entry i as the custom view of tab
	 * i.
	 */
	private final ArrayList<View> customViewList = new ArrayList<>();
	/**
	 * Most recently added page, the target of setParam and setParams, so those calls must follow
	 * the addPager they belong to.
	 */
	private Fragment currAddFrag;
	/**
	 * Alias of this, so inner classes and lambdas can reach the fields without the qualified
	 * TabViewPager.this.
	 */
	private TabViewPager that;
	private boolean isNest;
	private boolean isWrapHeight;
	/**
	 * The three values below select how commit sizes the pager's offscreen page limit from
	 * offscreenPageLimitType.
	 */
	private final int OFFSCREEN_PAGE_LIMIT_TYPE_ALL = 0x1;
	private final int OFFSCREEN_PAGE_LIMIT_TYPE_HALF = 0x2;
	private final int OFFSCREEN_PAGE_LIMIT_TYPE_CUSTOM = 0x3;
	private String defTabBgColorHex, selTabBgColorHex;
	private boolean isBold, isSelBold;
	private float defTabTextSize, selTabTextSize;
	/**
	 * The value -2147483647 marks a background color as not set; updateTabBackground uses color
	 * backgrounds only when neither field still holds it. typedValue is the TypedValue unit passed
	 * to setTextSize for tab text.
	 */
	private int defTabBgColor = -2147483647, selTabBgColor = -2147483647, typedValue;
	/**
	 * -1 marks a background resource as not set.
	 */
	private int defTabBgRes = -1, selTabBgRes = -1;
	private int tabSpace = 0;
	private int tabPadTop = 0, tabPadBottom = 0;
	/**
	 * When true, the spacing dividers are also drawn before the first tab and after the last one.
	 */
	private boolean tabPadIsIncludeEdge;
	private int offscreenPageLimitType, offscreenPageLimitNum;
	private int viewPagerWidth;
	private int viewPagerHeight;
	private int pageMargin;
	private int tabLayoutMargin;
	private boolean isUsedAttr;
	private OnTabViewPagerListener onTabViewPagerListener;

	/**
	 * With attributes, only the styled values are read here and the UI is built later in
	 * onFinishInflate, after the XML children exist; without attributes nothing will be inflated,
	 * so the UI is built at once.
	 */
	@SuppressLint("ResourceType")
	public TabViewPager(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		that = this;
		this.setOrientation(VERTICAL);
		if (attrs != null) {
			// The attributes are read by index into the fields, with defaults: HALF offscreen
			// limit type, custom limit 3, pager width -1 and height 0.
			TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TabViewPager);
			this.isNest = typedArray.getBoolean(0, false);
			this.isWrapHeight = typedArray.getBoolean(1, false);
			this.offscreenPageLimitType = typedArray.getInt(3, OFFSCREEN_PAGE_LIMIT_TYPE_HALF);
			this.offscreenPageLimitNum = typedArray.getInt(2, 3);
			this.viewPagerWidth = typedArray.getDimensionPixelSize(8, -1);
			this.viewPagerHeight = typedArray.getDimensionPixelSize(7, 0);
			this.pageMargin = typedArray.getDimensionPixelSize(4, 0);
			this.tabLayoutMargin = typedArray.getDimensionPixelSize(6, 0);
			this.isUsedAttr = typedArray.getBoolean(5, false);
			typedArray.recycle();
		} else {
			initUI();
		}
	}

	public TabViewPager(Context context) {
		this(context, null);
	}

	/**
	 * Runs after the XML children are added, so initUI can adopt a TabLayout or ViewPager declared
	 * inside this view.
	 */
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		initUI();
	}

	/**
	 * Adopts or creates the TabLayout and ViewPager, wires tab selection to page changes, and adds
	 * created views in order, tab row first and pager second. The selection listener reads
	 * viewPager, which is assigned later in this method; this works because the listener only runs
	 * after initUI returns.
	 */
	private void initUI() {
		if (that.getChildCount() > 0) {
			for (int i = 0; i < that.getChildCount(); i++) {
				View childView = that.getChildAt(i);
				if (childView instanceof ViewPager)
					viewPager = (ViewPager) childView;
				else if (childView instanceof TabLayout)
					tabLayout = (TabLayout) childView;
			}
		}
		// Default styling is applied to a created TabLayout, or to an XML one when the isUsedAttr
		// attribute is set. It uses scrollable mode, black unselected and blue selected text, no
		// ripple, and a transparent zero-height indicator.
		if (tabLayout == null || isUsedAttr) {
			if (tabLayout == null)
				tabLayout = new TabLayout(getContext());
			tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
			tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
			tabLayout.setBackgroundColor(Color.TRANSPARENT);
			tabLayout.setTabTextColors(0xFF000000, 0xFF0000FF);
			tabLayout.setTabIndicatorFullWidth(false);
			tabLayout.setTabRippleColorResource(android.R.color.transparent);
			tabLayout.setMinimumHeight(0);
			tabLayout.setMinimumWidth(0);
			setSelectedTabIndicator(android.R.color.transparent, 0);
			setSelectedTabIndicatorColor(Color.TRANSPARENT, 0);
			if (tabLayout.getParent() == null) {
				LayoutParams tabParam = new LayoutParams(
						LayoutParams.MATCH_PARENT,
						LayoutParams.WRAP_CONTENT);
				that.addView(tabLayout, tabParam);
			}
		}
		// FragmentStatePagerAdapter adds its fragments to the container by id, so both views must
		// have an id; ids already set in XML are kept.
		if (tabLayout.getId() == View.NO_ID)
			tabLayout.setId(View.generateViewId());
		tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
			@Override
			public void onTabSelected(TabLayout.Tab tab) {
				// Only the tab view's size and weight change here; colors follow the selected
				// state through the ColorStateList set by the text color setters.
				updateTabTextSizeAndBold(tab);
				viewPager.setCurrentItem(tab.getPosition());
				if (onTabViewPagerListener != null)
					onTabViewPagerListener.onTabSelected(tab, tab.getPosition());
			}

			@Override
			public void onTabUnselected(TabLayout.Tab tab) {
				updateTabTextSizeAndBold(tab);
			}

			@Override
			public void onTabReselected(TabLayout.Tab tab) {

			}
		});
		// Pager type precedence: wrap-height wins over nested, and a plain ViewPager is the
		// fallback.
		if (viewPager == null) {
			if (isWrapHeight)
				viewPager = new WrapHeightViewpager(getContext());
			else if (isNest)
				viewPager = new MyViewPager(getContext());
			else
				viewPager = new ViewPager(getContext());
		}
		viewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
		viewPager.setPageMargin(this.pageMargin);
		LayoutParams pagerParam;
		// Height 0 means the pager fills the remaining height through weight 1; otherwise the
		// fixed width and height from the attributes are used.
		if (viewPagerHeight == 0)
			pagerParam = new LayoutParams(
					LayoutParams.MATCH_PARENT,
					0, 1);
		else
			pagerParam = new LayoutParams(
					this.viewPagerWidth,
					this.viewPagerHeight);
		// An XML-declared pager is already a child and keeps its place; only a created pager is
		// added here.
		if (viewPager.getParent() == null)
			that.addView(viewPager, pagerParam);
		// Wrap-height pagers get a minimum height that reaches the bottom of the screen. For
		// example, a screen of 2000 px with the tabs at y 300 and 120 px tall gives 1580. The
		// calculation is posted so it runs after the tabs have a position and size.
		if (isWrapHeight) {
			tabLayout.post(() -> {
				int[] location = new int[2];
				tabLayout.getLocationOnScreen(location);
				int minHeight = ScreenUtil.getHeightPixel(getContext()) - location[1] - tabLayout.getHeight();
				((WrapHeightViewpager) viewPager).setMinHeight(minHeight);
			});
			viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
				@Override
				public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

				}

				@Override
				public void onPageSelected(int position) {
					((WrapHeightViewpager) viewPager).resetHeight(position);
				}

				@Override
				public void onPageScrollStateChanged(int state) {

				}
			});
		}
		if (viewPager.getId() == View.NO_ID)
			viewPager.setId(View.generateViewId());
	}

	/**
	 * Arguments are in dp. Turning off child clipping lets the neighbouring pages show outside a
	 * pager narrower than this view. The new size is applied on the first global layout, and the
	 * listener then removes itself so later layouts keep it.
	 */
	public void setShowBothSidesPart(int pagerWidth, int pagerHeight, int pageMargin) {
		this.setClipChildren(false);
		// Each dp to px conversion adds 0.5 before truncating, which rounds to nearest. For
		// example, 10 dp at density 2.75 is 27.5, which becomes 28.
		final int vpWidth = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, pagerWidth, this.getResources().getDisplayMetrics()) + 0.5f);
		final int vpHeight = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, pagerHeight, this.getResources().getDisplayMetrics()) + 0.5f);
		// This reassigns the parameter, not the pageMargin field, so the margin read from
		// attributes stays unchanged.
		pageMargin = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, pageMargin, this.getResources().getDisplayMetrics()) + 0.5f);
		if (viewPager != null) {
			viewPager.setPageMargin(pageMargin);
			viewPager.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
				@Override
				public void onGlobalLayout() {
					ViewGroup.LayoutParams layoutParams = viewPager.getLayoutParams();
					layoutParams.width = vpWidth;
					layoutParams.height = vpHeight;
					viewPager.setLayoutParams(layoutParams);
					viewPager.getViewTreeObserver().removeOnGlobalLayoutListener(this);
				}
			});
		}
	}

	public void setOnTabViewPagerListener(OnTabViewPagerListener onTabViewPagerListener) {
		that.onTabViewPagerListener = onTabViewPagerListener;
	}

	/**
	 * Matches by exact class name, so a subclass instance does not match; when several pages share
	 * a class, the first one in tab order is returned, and null when none matches.
	 */
	public <T extends Fragment> T getFragment(Class<T> clz) {
		for (Fragment frag : fragList) {
			if (frag.getClass().getName().equals(clz.getName()))
				return (T) frag;
		}
		return null;
	}

	/**
	 * Uses the selected tab position as an index into fragList, so the tabs must already be set up
	 * by commit.
	 */
	public Fragment getCurrFrag() {
		if (BaseUtil.isEmpty(fragList))
			return null;
		return fragList.get(tabLayout.getSelectedTabPosition());
	}

	/**
	 * Builds a centered 14 sp black TextView as the tab. Such views later receive the text size,
	 * weight and color settings, which only apply to TextView tabs.
	 */
	public TabViewPager addPager(String tabText, Class<? extends Fragment> pagerClass) {
		if (viewPager.getAdapter() != null)
			return that;
		TextView textView = new TextView(getContext());
		textView.setTextSize(14f);
		textView.setText(tabText);
		textView.setTextColor(Color.BLACK);
		textView.setGravity(Gravity.CENTER);
		addPager(textView, pagerClass);
		return that;
	}

	/**
	 * The fragment is created at once through its no-argument constructor and reused for the life
	 * of the adapter. If creation throws, only the stack trace is printed, the tab view remains in
	 * customViewList and no fragment is added.
	 */
	public TabViewPager addPager(View tabView, Class<? extends Fragment> pagerClass) {
		if (viewPager.getAdapter() != null)
			return that;
		customViewList.add(tabView);
		try {
			that.currAddFrag = pagerClass.newInstance();
			fragList.add(that.currAddFrag);
		} catch (IllegalAccessException | InstantiationException e) {
			e.printStackTrace();
		}
		return that;
	}

	/**
	 * Child fragments are used when the pager lives inside a fragment; the activity overload uses
	 * the activity's manager.
	 */
	public void commit(Fragment frag) {
		if (viewPager.getAdapter() != null)
			return;
		mFM = frag.getChildFragmentManager();
		commit();
	}

	public void commit(FragmentActivity act) {
		if (viewPager.getAdapter() != null)
			return;
		mFM = act.getSupportFragmentManager();
		commit();
	}

	/**
	 * Requires at least one page. The offscreen limit is set before the adapter so the first
	 * population already keeps neighbours. For example, with 5 pages ALL gives 5, HALF gives 2 and
	 * CUSTOM gives offscreenPageLimitNum; ViewPager raises a limit below 1 to 1.
	 */
	private void commit() {
		if (viewPager.getAdapter() != null)
			return;
		if (fragList.size() == 0 || viewPager == null || tabLayout == null)
			return;
		ViewPagerAdapter pagerAdapter = new ViewPagerAdapter(mFM);
		if (offscreenPageLimitType == OFFSCREEN_PAGE_LIMIT_TYPE_ALL)
			viewPager.setOffscreenPageLimit(fragList.size());
		else if (offscreenPageLimitType == OFFSCREEN_PAGE_LIMIT_TYPE_HALF)
			viewPager.setOffscreenPageLimit(fragList.size() / 2);
		else if (offscreenPageLimitType == OFFSCREEN_PAGE_LIMIT_TYPE_CUSTOM)
			viewPager.setOffscreenPageLimit(offscreenPageLimitNum);
		viewPager.setAdapter(pagerAdapter);
		// setupWithViewPager rebuilds the tabs from the adapter count, so custom views can only be
		// attached after this call.
		tabLayout.setupWithViewPager(viewPager);
		for (int i = 0; i < customViewList.size(); i++) {
			TabLayout.Tab tab = tabLayout.getTabAt(i);
			if (tab != null)
				tab.setCustomView(customViewList.get(i));
		}
		// The styles are reapplied now because the tabs did not exist before setupWithViewPager;
		// the height is recalculated last, after size and padding are known.
		updateTabBackground();
		initTabTextSizeAndBold();
		updateTabTextColor();
		updateTabLayoutHeight();
		// The tabLayoutMargin attribute is applied once to the left and right margins after the
		// first layout, when layout params are sure to exist.
		tabLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				MarginLayoutParams layoutParams = (MarginLayoutParams) that.tabLayout.getLayoutParams();
				if (layoutParams == null)
					return;
				layoutParams.leftMargin = tabLayoutMargin;
				layoutParams.rightMargin = tabLayoutMargin;
				that.tabLayout.setLayoutParams(layoutParams);
				tabLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
			}
		});
	}

	/**
	 * True from commit until clear, because an adapter is attached only there and removed only in
	 * clear.
	 */
	public boolean isCommit() {
		return viewPager.getAdapter() != null;
	}

	/**
	 * Removes every page fragment from the manager so commit can build a new set. If a normal
	 * commit throws, for example after the state has been saved, the removal is retried allowing
	 * state loss. Both lists are emptied, so pages must be added again before the next commit.
	 */
	public void clear() {
		if (viewPager == null || viewPager.getAdapter() == null)
			return;
		for (Fragment frag : fragList) {
			try {
				mFM.beginTransaction().remove(frag).commit();
			} catch (Exception e) {
				mFM.beginTransaction().remove(frag).commitAllowingStateLoss();
			}
		}
		viewPager.setAdapter(null);
		viewPager.removeAllViews();
		fragList.clear();
		customViewList.clear();
		tabLayout.setupWithViewPager(null);
		tabLayout.removeAllTabs();
	}

	/**
	 * Inserts a 2 px line at child index 1, directly below whichever view is the first child,
	 * which is the tab row when it was added first.
	 */
	public void addUnderline(int underlineColor) {
		LayoutParams dividerParam = new LayoutParams(
				LayoutParams.MATCH_PARENT,
				2);
		ImageView underlineView = new ImageView(getContext());
		underlineView.setBackgroundColor(underlineColor);
		that.addView(underlineView, 1, dividerParam);
	}

	/**
	 * 获取fragment页面的总数
	 */
	public int getPageCount() {
		return fragList.size();
	}

	/**
	 * Arguments are in dp and are converted with the same round-to-nearest rule as elsewhere.
	 */
	public void setTabLayoutPadding(int left, int top, int right, int bottom) {
		left = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, left, this.getResources().getDisplayMetrics()) + 0.5f);
		top = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, top, this.getResources().getDisplayMetrics()) + 0.5f);
		right = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, right, this.getResources().getDisplayMetrics()) + 0.5f);
		bottom = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, bottom, this.getResources().getDisplayMetrics()) + 0.5f);
		that.tabLayout.setPadding(left, top, right, bottom);
	}

	/**
	 * Posted so the TabLayout already has MarginLayoutParams from its parent when the margins are
	 * written.
	 */
	public void setTabLayoutMargin(int left, int top, int right, int bottom) {
		that.tabLayout.post(() -> {
			int l = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, left, this.getResources().getDisplayMetrics()) + 0.5f);
			int t = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, top, this.getResources().getDisplayMetrics()) + 0.5f);
			int r = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, right, this.getResources().getDisplayMetrics()) + 0.5f);
			int b = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, bottom, this.getResources().getDisplayMetrics()) + 0.5f);
			MarginLayoutParams layoutParams = (MarginLayoutParams) that.tabLayout.getLayoutParams();
			layoutParams.leftMargin = l;
			layoutParams.topMargin = t;
			layoutParams.rightMargin = r;
			layoutParams.bottomMargin = b;
			that.tabLayout.setLayoutParams(layoutParams);
		});
	}

	public void setTabLayoutBackgroundColor(int color) {
		that.tabLayout.setBackgroundColor(color);
	}

	public void setTabLayoutBackgroundResource(int resourceId) {
		that.tabLayout.setBackgroundResource(resourceId);
	}

	/**
	 * Does nothing for an out-of-range index. The switch is posted so it runs after pending
	 * layout, jumps without animation and then selects the tab so the tab listener sees it.
	 */
	public void setTab(int index) {
		final TabLayout.Tab tab = that.tabLayout.getTabAt(index);
		if (tab == null)
			return;
		viewPager.post(() -> {
			viewPager.setCurrentItem(index, false);
			that.tabLayout.selectTab(tab);
		});
	}

	public int getCurrIndex() {
		return viewPager.getCurrentItem();
	}

	/**
	 * isBold alone makes every text tab bold; with isSelBold as well only the selected tab is
	 * bold. isSelBold without isBold changes nothing.
	 */
	public void setTabTextBold(boolean isBold, boolean isSelBold) {
		that.isBold = isBold;
		that.isSelBold = isSelBold;
		initTabTextSizeAndBold();
	}

	public void setTabTextColorRes(@ColorRes int defTextColorRes) {
		int defTextColor = ContextCompat.getColor(getContext(), defTextColorRes);
		int selTextColor = ContextCompat.getColor(getContext(), defTextColorRes);
		// The selector maps the selected state to the second color and every other state to the
		// first, so text tabs change color with selection without any listener.
		that.textColorSelector = ShapeUtil.createColorEffect(android.R.attr.state_selected, defTextColor, selTextColor);
		that.tabLayout.setTabTextColors(defTextColor, selTextColor);
		updateTabTextColor();
	}

	public void setTabTextColorRes(@ColorRes int defTextColorRes, @ColorRes int selTextColorRes) {
		int defTextColor = ContextCompat.getColor(getContext(), defTextColorRes);
		int selTextColor = ContextCompat.getColor(getContext(), selTextColorRes);
		that.textColorSelector = ShapeUtil.createColorEffect(android.R.attr.state_selected, defTextColor, selTextColor);
		tabLayout.setTabTextColors(defTextColor, selTextColor);
		updateTabTextColor();
	}

	public void setTabTextColor(int defTextColor, int selTextColor) {
		that.textColorSelector = ShapeUtil.createColorEffect(android.R.attr.state_selected, defTextColor, selTextColor);
		that.tabLayout.setTabTextColors(defTextColor, selTextColor);
		updateTabTextColor();
	}

	public void setTabTextColor(String defTextColorHex, String selTextColorHex) {
		int defTextColor = ColorUtil.formatColor(defTextColorHex);
		int selTextColor = ColorUtil.formatColor(selTextColorHex);
		that.textColorSelector = ShapeUtil.createColorEffect(android.R.attr.state_selected, defTextColor, selTextColor);
		that.tabLayout.setTabTextColors(defTextColor, selTextColor);
		updateTabTextColor();
	}

	public void setTabTextColor(ColorStateList selector) {
		that.textColorSelector = selector;
		that.tabLayout.setTabTextColors(selector);
		updateTabTextColor();
	}

	/**
	 * Sizes are in sp; with equal values the text size does not change on selection.
	 */
	public void setTabTextSize(float sizeSP) {
		that.typedValue = TypedValue.COMPLEX_UNIT_SP;
		that.selTabTextSize = sizeSP;
		that.defTabTextSize = sizeSP;
		initTabTextSizeAndBold();
	}

	public void setTabTextSize(float defSizeSP, float selSizeSP) {
		that.typedValue = TypedValue.COMPLEX_UNIT_SP;
		that.defTabTextSize = defSizeSP;
		that.selTabTextSize = selSizeSP;
		initTabTextSizeAndBold();
	}

	/**
	 * The sizes are only applied when both are non-zero, so passing 0 for either leaves the tab
	 * text size unchanged.
	 */
	public void setTabTextSize(int typedValue, float defTextSize, float selTextSize) {
		that.typedValue = typedValue;
		that.defTabTextSize = defTextSize;
		that.selTabTextSize = selTextSize;
		initTabTextSizeAndBold();
	}

	/**
	 * Used by updateTabBackground only when both ids are not -1, and only when the two int colors
	 * are not both set.
	 */
	public void setTabBackgroundResource(int defTabBgRes, int selTabBgRes) {
		that.defTabBgRes = defTabBgRes;
		that.selTabBgRes = selTabBgRes;
		updateTabBackground();
	}

	public void setTabBackgroundColor(int defTabBgColor, int selTabBgColor) {
		that.defTabBgColor = defTabBgColor;
		that.selTabBgColor = selTabBgColor;
		updateTabBackground();
	}

	public void setTabBackgroundColor(String defTabBgColorHex, String selTabBgColorHex) {
		that.defTabBgColorHex = defTabBgColorHex;
		that.selTabBgColorHex = selTabBgColorHex;
		updateTabBackground();
	}

	/**
	 * Only stores the values in px; they take effect at the next updateTabBackground, which commit
	 * and the tab background setters run, and are also counted in the tab row height.
	 */
	public void setTabPadding(int topSize, int bottomSize, int spaceSize, boolean isIncludeEdge) {
		that.tabSpace = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, spaceSize, this.getResources().getDisplayMetrics()) + 0.5f);
		that.tabPadTop = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, topSize, this.getResources().getDisplayMetrics()) + 0.5f);
		that.tabPadBottom = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, bottomSize, this.getResources().getDisplayMetrics()) + 0.5f);
		that.tabPadIsIncludeEdge = isIncludeEdge;
	}

	/**
	 * Height is in dp; 0 hides the indicator, as initUI does by default.
	 */
	public void setSelectedTabIndicatorColor(@ColorInt int color, int height) {
		height = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height, this.getResources().getDisplayMetrics()) + 0.5f);
		that.tabLayout.setSelectedTabIndicatorHeight(height);
		that.tabLayout.setSelectedTabIndicatorColor(color);
	}

	public void setSelectedTabIndicator(@DrawableRes int selectedTabIndicator, int height) {
		height = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height, this.getResources().getDisplayMetrics()) + 0.5f);
		that.tabLayout.setSelectedTabIndicator(selectedTabIndicator);
		that.tabLayout.setSelectedTabIndicatorHeight(height);
	}

	/**
	 * Height is in dp; a negative height waits for a layout in which the tab strip has laid-out
	 * tabs, then uses the first tab's height, so the indicator can fill the tab behind its
	 * content.
	 */
	public void setSelectedTabIndicator(Drawable selectedTabIndicator, int height) {
		int heightPx = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height, this.getResources().getDisplayMetrics()) + 0.5f);
		that.tabLayout.setSelectedTabIndicator(selectedTabIndicator);
		// a negative height makes the indicator as tall as the first tab
		if (height < 0) {
			LinearLayout child = (LinearLayout) that.tabLayout.getChildAt(0);
			child.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
				@Override
				public void onGlobalLayout() {
					if (child.getHeight() > 0 && child.getChildCount() > 0) {
						that.tabLayout.setSelectedTabIndicatorHeight(child.getChildAt(0).getHeight());
						that.tabLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
					}
				}
			});
		} else
			that.tabLayout.setSelectedTabIndicatorHeight(heightPx);
	}

	public void setSelectedTabIndicatorRes(int width, int height, @ColorRes int colorRes, boolean isRound) {
		setSelectedTabIndicator(width, height, ContextCompat.getColor(getContext(), colorRes), isRound);
	}

	/**
	 * Width and height are in dp; a width of 0 makes the indicator as wide as the tab, and isRound
	 * gives it ends with a radius of half the height.
	 */
	public void setSelectedTabIndicator(int width, int height, @ColorInt int color, boolean isRound) {
		width = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, width, this.getResources().getDisplayMetrics()) + 0.5f);
		height = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height, this.getResources().getDisplayMetrics()) + 0.5f);
		IndicatorDrawable indicatorDrawable = new IndicatorDrawable(width, color, isRound);
		setSelectedTabIndicator(indicatorDrawable, height);
		that.tabLayout.setSelectedTabIndicatorHeight(height);
	}

	public void removeSelectedTabIndicator() {
		that.tabLayout.setSelectedTabIndicatorHeight(0);
		that.tabLayout.setSelectedTabIndicator(null);
	}

	public void setTabMode(int mode) {
		that.tabLayout.setTabMode(mode);
	}

	public void setTabGravity(int gravity) {
		that.tabLayout.setTabGravity(gravity);
	}

	public ViewPager getViewPager() {
		return that.viewPager;
	}

	/**
	 * Applies to the page added last; the map replaces that fragment's arguments, so only the last
	 * setParam or setParams call for a page takes effect.
	 */
	public TabViewPager setParams(Map<String, Object> params) {
		if (currAddFrag == null)
			return that;
		this.setArguments(currAddFrag, params);
		return that;
	} 

	public TabViewPager setParam(String key, Object value) {
		if (currAddFrag == null)
			return that;
		Map<String, Object> params = new HashMap<>();
		params.put(key, value);
		this.setArguments(currAddFrag, params);
		return that;
	}
	
	/**
	 * Maps each value to the Bundle type that fits, checked in order. Byte, Character and Short
	 * are widened and stored with putLong. Parcelable beats Serializable. An ArrayList whose
	 * elements are all Parcelable is stored as a parcelable list. Values matching no type,
	 * including null, are skipped.
	 */
	public TabViewPager setArguments(Fragment frag, Map<String, Object> params) {
		Bundle bundle = new Bundle();
		for (String key : params.keySet()) {
			Object val = params.get(key);
			if (val instanceof String)
				bundle.putString(key, (String) val);
			else if (val instanceof Integer)
				bundle.putInt(key, (int) val);
			else if (val instanceof Boolean)
				bundle.putBoolean(key, (boolean) val);
			else if (val instanceof Float)
				bundle.putFloat(key, (float) val);
			else if (val instanceof Long)
				bundle.putLong(key, (long) val);
			else if (val instanceof Byte)
				bundle.putLong(key, (byte) val);
			else if (val instanceof Character)
				bundle.putLong(key, (char) val);
			else if (val instanceof Short)
				bundle.putLong(key, (short) val);
			else if (val instanceof Parcelable)
				bundle.putParcelable(key, (Parcelable) val);
			else if (isParcelableList(val))
				bundle.putParcelableArrayList(key, (ArrayList<? extends Parcelable>) val);
			else if (val instanceof Serializable)
				bundle.putSerializable(key, (Serializable) val);
			else if (val instanceof Collection)
				try {
					bundle.putParcelableArrayList(key, (ArrayList<? extends Parcelable>) val);
				} catch (Exception e) {
					e.printStackTrace();
				}
		}
		frag.setArguments(bundle);
		return that;
	}

	/**
	 * An empty list returns false, so an empty ArrayList falls through to the Serializable branch.
	 */
	static boolean isParcelableList(Object val) {
		if (!(val instanceof ArrayList) || ((ArrayList<?>) val).isEmpty())
			return false;
		for (Object item : (ArrayList<?>) val) {
			if (!(item instanceof Parcelable))
				return false;
		}
		return true;
	}
	
	/**
	 * Tab spacing is drawn as transparent dividers of width tabSpace in the tab strip, which is
	 * child 0 of the TabLayout. Each tab view then gets the vertical padding and loses its minimum
	 * size, so the tabs shrink to their content.
	 */
	private void updateTabBackground() {
		if (that.tabSpace > 0) {
			LinearLayout child = (LinearLayout) that.tabLayout.getChildAt(0);
			child.setDividerDrawable(ShapeUtil.createAlphaDrawable(tabSpace, 1));
			if (tabPadIsIncludeEdge)
				child.setShowDividers(LinearLayout.SHOW_DIVIDER_BEGINNING | LinearLayout.SHOW_DIVIDER_MIDDLE | LinearLayout.SHOW_DIVIDER_END);
			else
				child.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
		}
		for (int i = 0; i < that.tabLayout.getTabCount(); i++) {
			TabLayout.Tab tab = that.tabLayout.getTabAt(i);
			if (tab == null)
				continue;
			if (that.tabPadTop >= 0 && that.tabPadBottom >= 0)
				ViewCompat.setPaddingRelative(tab.view, 0, that.tabPadTop, 0, that.tabPadBottom);
			tab.view.setMinimumHeight(0);
			tab.view.setMinimumWidth(0);
			Drawable drawable = null;
			// Background precedence: int colors, then resources, then hex strings; each pair is
			// used only when both of its values are set. The drawable goes on the custom view at
			// the same index as the tab.
			if (that.selTabBgColor != -2147483647 && that.defTabBgColor != -2147483647)
				drawable = ShapeUtil.createBgEffect(android.R.attr.state_selected, that.defTabBgColor, that.selTabBgColor);
			else if (that.selTabBgRes != -1 && that.defTabBgRes != -1)
				drawable = ShapeUtil.createBgEffect(getContext(), android.R.attr.state_selected, that.defTabBgRes, that.selTabBgRes);
			else if (!BaseUtil.isEmpty(that.selTabBgColorHex) && !BaseUtil.isEmpty(that.defTabBgColorHex))
				drawable = ShapeUtil.createBgEffect(android.R.attr.state_selected, that.defTabBgColorHex, that.selTabBgColorHex);
			if (drawable != null)
				ViewCompat.setBackground(customViewList.get(i), drawable);
		}
	}

	/**
	 * Applies the selected or default size and the weight to one text tab, based on its current
	 * selected state.
	 */
	private void updateTabTextSizeAndBold(TabLayout.Tab tab) {
		if (customViewList.isEmpty())
			return;
		View customView = customViewList.get(tab.getPosition());
		if (customView instanceof TextView) {
			TextView textView = (TextView) customView;
			if (that.selTabTextSize != 0 && that.defTabTextSize != 0) {
				if (tab.isSelected())
					textView.setTextSize(that.typedValue, that.selTabTextSize);
				else
					textView.setTextSize(that.typedValue, that.defTabTextSize);
			}
			if (isBold && isSelBold)
				textView.setTypeface(tab.isSelected() ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
		}
	}

	/**
	 * Before any selection, tab 0 is treated as selected. It also finds the largest current text
	 * size of the text tabs, in px from getTextSize. When that size differs from the larger
	 * configured size, the tab row height is recalculated.
	 */
	private void initTabTextSizeAndBold() {
		float maxTextSize = 0;
		for (int i = 0; i < customViewList.size(); i++) {
			View customView = customViewList.get(i);
			if (customView instanceof TextView) {
				TextView textView = (TextView) customView;
				maxTextSize = Math.max(maxTextSize, textView.getTextSize());
				if (that.selTabTextSize != 0 && that.defTabTextSize != 0) {
					if (i == 0)
						textView.setTextSize(that.typedValue, that.selTabTextSize);
					else
						textView.setTextSize(that.typedValue, that.defTabTextSize);
				}
				if (isBold) {
					if (isSelBold) {
						textView.setTypeface(i == 0 ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
					} else {
						if (textView.getTypeface() != Typeface.DEFAULT_BOLD)
							textView.setTypeface(Typeface.DEFAULT_BOLD);
					}
				}
			}
		}
		if (maxTextSize != Math.max(that.defTabTextSize, that.selTabTextSize))
			updateTabLayoutHeight();
	}

	/**
	 * Nothing happens until one of the text color setters has built a selector.
	 */
	private void updateTabTextColor() {
		if (that.textColorSelector == null)
			return;
		for (int i = 0; i < customViewList.size(); i++) {
			View customView = customViewList.get(i);
			if (customView instanceof TextView)
				((TextView) customView).setTextColor(that.textColorSelector);
		}
	}

	/**
	 * Posted so the tab children have been measured. The row becomes as tall as its tallest tab
	 * plus the top and bottom padding. A default tab adds up its children's heights, a text tab
	 * uses a sample character measured at 1.5 times its text size with font padding turned off,
	 * and any other custom view uses its own height.
	 */
	private void updateTabLayoutHeight() {
		that.tabLayout.post(() -> {
			int maxHeight = 0;
			for (int i = 0; i < that.tabLayout.getTabCount(); i++) {
				TabLayout.Tab tab = that.tabLayout.getTabAt(i);
				if (tab == null)
					continue;
				View customView = tab.getCustomView();
				if (customView == null) {
					LinearLayout linearLayout = tab.view;
					int tempMaxHeight = 0;
					for (int j = 0; j < linearLayout.getChildCount(); j++)
						tempMaxHeight += linearLayout.getChildAt(j).getHeight();
					maxHeight = Math.max(maxHeight, tempMaxHeight + that.tabPadTop + that.tabPadBottom);
				} else if (customView instanceof TextView) {
					TextView textView = ((TextView) customView);
					textView.setIncludeFontPadding(false);
					int tabTextHeight = TextViewUtil.getTextRect("好", textView.getTextSize() * 1.5f).height();
					maxHeight = Math.max(maxHeight, tabTextHeight + that.tabPadTop + that.tabPadBottom);
				} else {
					int customContentHeight = customView.getHeight();
					maxHeight = Math.max(maxHeight, customContentHeight + that.tabPadTop + that.tabPadBottom);
				}
			}
			ViewGroup.LayoutParams layoutParams = that.tabLayout.getLayoutParams();
			layoutParams.height = maxHeight;
			that.tabLayout.setLayoutParams(layoutParams);
		});
	}

	/**
	 * Draws a bar of fixed width centered in the bounds the TabLayout gives the indicator, instead
	 * of stretching it across the whole tab.
	 */
	private static class IndicatorDrawable extends Drawable {
		private final boolean isRound;
		private int indicatorWidth;
		private final Paint mPaint;

		public IndicatorDrawable(int indicatorWidth, int indicatorColor, boolean isRound) {
			this.isRound = isRound;
			this.indicatorWidth = indicatorWidth;
			mPaint = new Paint();
			mPaint.setColor(indicatorColor);
		}

		@Override
		public void draw(@NonNull Canvas canvas) {
			// For example, bounds from 100 to 300 with width 40 give center 200 and a bar from 180
			// to 220. A bar wider than the bounds, or empty or negative bounds, is not drawn.
			float left = getBounds().left;
			float right = getBounds().right;
			float height = getBounds().bottom - getBounds().top;
			float r = isRound ? (height / 2f) : 0;
			// Width 0 uses the current bounds width on every draw.
			int width = indicatorWidth;
			if (width == 0)
				width = (int) (right - left);
			float centerX = (right + left) / 2;
			if (left < 0 || right <= left || width > (right - left))
				return;
			RectF indicator = new RectF(centerX - width / 2f, getBounds().top, centerX + width / 2f, getBounds().bottom);
			canvas.drawRoundRect(indicator, r, r, mPaint);
		}

		@Override
		public void setTint(int tintColor) {
			super.setTint(tintColor);
		}

		/**
		 * Alpha and color filters are ignored, so the paint keeps the color given in the
		 * constructor.
		 */
		@Override
		public void setAlpha(int alpha) {
		}

		@Override
		public void setColorFilter(@Nullable ColorFilter colorFilter) {
		}

		@Override
		public void setColorFilter(int color, @NonNull PorterDuff.Mode mode) {
			super.setColorFilter(color, mode);
		}

		@Override
		public int getOpacity() {
			return 0;
		}
	}

	/**
	 * Returns the instances already in fragList instead of creating new ones. Only the current
	 * page is resumed; the other pages stay at most started.
	 */
	private class ViewPagerAdapter extends FragmentStatePagerAdapter {
		public ViewPagerAdapter(androidx.fragment.app.FragmentManager fm) {
			super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
		}

		@NonNull
		@Override
		public Fragment getItem(int position) {
			return fragList.get(position);
		}

		@Override
		public int getCount() {
			return fragList.size();
		}
	}

	/**
	 * Called after the pager has moved to the newly selected tab, with the tab's position.
	 */
	public interface OnTabViewPagerListener {
		void onTabSelected(TabLayout.Tab tab, int position);
	}
}
