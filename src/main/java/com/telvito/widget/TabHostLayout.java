/*
 * Builds a bottom tab bar that switches between fragments. Each addTab call appends a RadioButton,
 * its state-list icon and a Fragment at the same index of three parallel lists. commit binds a
 * FragmentManager and calls setRender, which adds every fragment hidden into fly_fragment, styles
 * and adds each button to the RadioGroup, and selects tab 0. Checking a button hides the fragment
 * at currPage and shows the fragment at the new index, unless the OnTabClickListener intercepts.
 * addTab calls and the style setters must come before commit, because setRender reads them only
 * once.
 */
package com.telvito.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.telvito.qyyz.R;
import com.telvito.util.AnimationUtil;

import java.util.ArrayList;

public class TabHostLayout extends LinearLayout {
    /**
     * The index passed to click is the tab's position in add order. Returning true cancels the
     * switch: the tapped button is unchecked and the button at currPage is checked again.
     */
    public interface OnTabClickListener {
        boolean click(int index);
    }

    //底部条目视图
    private final ArrayList<RadioButton> rbTabList = new ArrayList<>();
    //底部条目图标
    private final ArrayList<StateListDrawable> rbTabDrawableList = new ArrayList<>();
    /**
     * Holds the fragment for each tab, index-aligned with rbTabList and rbTabDrawableList.
     * setRender reads all three lists with the same i.
     */
    private final ArrayList<Fragment> fragList = new ArrayList<>();
    private final RadioGroup rgTabHost;
    private OnTabClickListener onTabClickListener;

    //当前显示的fragment位置
    private int currPage;
    //是否缩放
    private boolean isTabShake;
    //是否显示分割线
    private boolean isShowDivide;
    /**
     * Set only by commit, so every method that runs a transaction needs commit to have been called
     * first.
     */
    private FragmentManager fragmentManager;
    private View viewDivide;

    /**
     * Sizes and paddings are in pixels and colors are ARGB ints. Without XML attributes they stay
     * 0, except where a setter below assigns them.
     */
    private int textSize;
    private int iconWidth;
    private int iconHeight;
    private int textDefColor;
    private int textSelColor;
    private int drawablePad;
    private int tabPadding;
    private int tabPadLeft;
    private int tabPadTop;
    private int tabPadRight;
    private int tabPadBottom;
    private int divideColor;

    public TabHostLayout(Context context) {
        this(context, null);
    }

    public TabHostLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        int defValueSize;
        int defValuePad;
        setOrientation(LinearLayout.VERTICAL);
        inflate(context, R.layout.layout_tab_host, this);
        viewDivide = findViewById(R.id.view_divide);
        rgTabHost = findViewById(R.id.rg_tab_host);
        // Defaults are dp converted to whole pixels for this screen. At density 2.0 this gives
        // 50px icons, 28px text, 6px icon gap and 10px padding.
        defValueSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 25,  getResources().getDisplayMetrics());
        int defValueTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14,  getResources().getDisplayMetrics());
        defValuePad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3,  getResources().getDisplayMetrics());
        int defValuePadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5,  getResources().getDisplayMetrics());

        // The one-argument constructor passes null, so none of this runs. isShowDivide then stays
        // false and the divider is hidden, and the icon sizes stay 0 so setIcon takes them from
        // the drawable.
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TabHostLayout);
            // Values are read by fixed index, so each index must match the attribute order of
            // R.styleable.TabHostLayout.
            iconWidth = ta.getDimensionPixelSize(3, defValueSize);
            iconHeight = ta.getDimensionPixelSize(2, defValueSize);

            textSize = ta.getDimensionPixelSize(13, defValueTextSize);
            textDefColor = ta.getColor(11, Color.parseColor("#333333"));
            textSelColor = ta.getColor(12, Color.RED);

            drawablePad = ta.getDimensionPixelSize(1, defValuePad);
            // tabPadding defaults to a nonzero value, so setRender uses the four side paddings
            // below only when XML sets tabPadding to 0.
            tabPadding = ta.getDimensionPixelSize(10, defValuePadding);

            tabPadLeft = ta.getDimensionPixelSize(7, defValuePadding);
            tabPadTop = ta.getDimensionPixelSize(9, defValuePadding);
            tabPadRight = ta.getDimensionPixelSize(8, defValuePadding);
            tabPadBottom = ta.getDimensionPixelSize(6, defValuePadding);

            isTabShake = ta.getBoolean(4, true);
            isShowDivide = ta.getBoolean(5, true);
            divideColor = ta.getColor(0, Color.parseColor("#dddddd"));
            ta.recycle();
        }

        if (isShowDivide) {
            viewDivide.setVisibility(View.VISIBLE);
            viewDivide.setBackgroundColor(divideColor);
        } else {
            viewDivide.setVisibility(View.GONE);
        }
    }

    public void setOnTabClickListener(OnTabClickListener onTabClickListener) {
        this.onTabClickListener = onTabClickListener;
    }

    /**
     * 添加条目
     */
    public void addTab(int drawableResIdDef, int drawableResIdSel, String text, Fragment fragment) {
        addTab(getDrawable(drawableResIdDef), getDrawable(drawableResIdSel), text, fragment);
    }

    /**
     * Each Bitmap is wrapped in a BitmapDrawable using this view's resources.
     */
    public void addTab(Bitmap tabIconDef, Bitmap TabIconSel, String text, Fragment fragment) {
        addTab(getDrawable(tabIconDef), getDrawable(TabIconSel), text, fragment);
    }

    public void addTab(int tabIcon, String text, Fragment fragment) {
        // The resource must inflate to a StateListDrawable (a selector). Any other drawable type
        // fails this cast with a ClassCastException.
        StateListDrawable drawable = (StateListDrawable) ContextCompat.getDrawable(getContext(), tabIcon);
        rbTabDrawableList.add(drawable);
        RadioButton rb = new RadioButton(getContext());
        rb.setText(text);
        rbTabList.add(rb);
        fragList.add(fragment);
    }

    public void addTab(Drawable tabIconDef, Drawable TabIconSel, String text, Fragment fragment) {
        // Order matters: StateListDrawable uses the first matching state set, and the empty set
        // matches every state. The checked icon must therefore be added before the default one.
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_checked}, TabIconSel);
        drawable.addState(new int[]{}, tabIconDef);
        rbTabDrawableList.add(drawable);
        RadioButton rb = new RadioButton(getContext());
        rb.setText(text);
        rbTabList.add(rb);
        fragList.add(fragment);
    }

    /**
     * A null activity leaves the bar unrendered. Otherwise the fragments go into the activity's
     * support FragmentManager.
     */
    public void commit(FragmentActivity fragmentActivity) {
        if (fragmentActivity != null) {
            fragmentManager = fragmentActivity.getSupportFragmentManager();
            setRender();
        }
    }

    /**
     * Use this variant when the bar sits inside a fragment; the tab fragments then become its
     * child fragments.
     */
    public void commit(Fragment fragment){
        if (fragment != null){
            fragmentManager = fragment.getChildFragmentManager();
            setRender();
        }
    }

    private void setRender() {
        for (Fragment fragment : fragList) {
            // Each fragment is added hidden in its own committed transaction, tagged with its
            // simple class name.
            fragmentManager.beginTransaction().add(R.id.fly_fragment, fragment, fragment.getClass().getSimpleName()).hide(fragment).commit();
        }

        // A checked button takes textSelColor. Every other state falls through to the empty set
        // and takes textDefColor.
        int[][] states = {
                new int[]{android.R.attr.state_checked},
                new int[]{}
        };

        //                   选中          默认
        int[] colors = new int[]{
                textSelColor,
                textDefColor
        };

        ColorStateList csl = new ColorStateList(states, colors);
        for (int i = 0; i < rbTabList.size(); i++) {
            RadioButton rb = rbTabList.get(i);

            // Example: tabPadding 10 pads all sides by 10px. With tabPadding 0 and sides 4, 8, 4,
            // 2, those four values are used instead.
            if (tabPadding != 0) {
                rb.setPadding(tabPadding, tabPadding, tabPadding, tabPadding);
            } else {
                rb.setPadding(tabPadLeft, tabPadTop, tabPadRight, tabPadBottom);
            }

            rb.setGravity(Gravity.CENTER);
            // With the radio circle and the background removed, only the top icon and the text
            // show.
            rb.setButtonDrawable(null);
            rb.setTextColor(csl);
            rb.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            rb.setCompoundDrawablePadding(drawablePad);
            rb.setBackground(null);

            setIcon(rb, rbTabDrawableList.get(i));
            // Width 0 with weight 1 splits the group's width evenly, so four tabs each get a
            // quarter.
            rgTabHost.addView(rb, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }

        // RadioGroup gives each added button an id, which arrives here as checkedId. A value of -1
        // means the group was cleared and is ignored.
        rgTabHost.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId != -1) {
                RadioButton radioButton = group.findViewById(checkedId);
                if (onTabClickListener != null) {
                    //是否拦截
                    if (onTabClickListener.click(rbTabList.indexOf(radioButton))) {
                        // Re-checking through getChildAt(currPage) assumes the group holds only
                        // the tab buttons, in list order.
                        radioButton.setChecked(false);
                        RadioButton currentRadioBtn = (RadioButton) group.getChildAt(currPage);
                        currentRadioBtn.setChecked(true);
                        return;
                    }
                }

                //点击切换faragment
                fragmentManager.beginTransaction().hide(fragList.get(currPage)).commitAllowingStateLoss();

                // currPage changes between the hide and the show. commitAllowingStateLoss lets a
                // switch proceed even after the host's state was saved. On the first setTab(0),
                // both transactions use index 0, so fragment 0 is hidden and then shown.
                currPage = rbTabList.indexOf(radioButton);
                fragmentManager.beginTransaction().show(fragList.get(currPage)).commitAllowingStateLoss();
                // isTabShake defaults to true from XML, but stays false when the bar is built
                // without attributes.
                if (isTabShake) {
                    AnimationUtil.scale(radioButton, 3, 500, 1.3f, 0.7f, 1, 1.15f, 0.85f, 1);
                }
            }
        });

        // Selecting tab 0 through performClick runs the listener above, so the first fragment
        // appears and OnTabClickListener is also asked about index 0. With no tabs added, this
        // does nothing.
        setTab(0);
    }

    /**
     * Read each time a tab is checked, so unlike the style setters it takes effect after commit
     * too.
     */
    public void isTabShake(boolean isTabShake) {
        this.isTabShake = isTabShake;
    }

    /**
     * 获取声明的fragment对象
     */
    public <T extends Fragment> T getFragment(Class<T> clazz) {
        // Matches the exact runtime class by name, so a subclass of clazz does not match. The
        // first matching tab wins, and null or no match returns null.
        if (clazz != null) {
            for (Fragment fragment : fragList) {
                if (fragment.getClass().getName().equals(clazz.getName())) {
                    return (T) fragment;
                }
            }
        }

        return null;
    }

    /**
     * Selects the first tab whose fragment is exactly clazz. Null selects tab 0, and a class with
     * no tab leaves the selection unchanged.
     */
    public void setTab(Class<? extends Fragment> clazz) {
        if (clazz != null) {
            for (int i = 0; i < fragList.size(); i++) {
                if (fragList.get(i).getClass().getName().equals(clazz.getName())) {
                    setTab(i);
                    return;
                }
            }
        } else {
            setTab(0);
        }
    }

    /**
     * Returns -1 for null or for a class that no tab uses.
     */
    public int getTab(Class<? extends Fragment> clazz) {
        if (clazz != null) {
            for (int i = 0; i < fragList.size(); i++) {
                if (fragList.get(i).getClass().getName().equals(clazz.getName())) {
                    return i;
                }
            }
        }

        return -1;
    }

    public int getCurrTab() {
        return currPage;
    }

    /**
     * Throws IndexOutOfBoundsException when no tab was added, since currPage is 0 and fragList is
     * empty.
     */
    public Fragment getCurrFrag() {
        return fragList.get(currPage);
    }

    public void setTab(int index) {
        // Out-of-range indexes are ignored. performClick on an already checked RadioButton keeps
        // it checked and the group reports no change, so reselecting the current tab does nothing.
        if (index >= 0 && index < rbTabList.size()) {
            rbTabList.get(index).performClick();
        }
    }

    /**
     * Takes effect only before commit, because setRender builds the ColorStateList from these
     * fields once.
     */
    public void setTextColor(int defColor, int selColor) {
        textDefColor = defColor;
        textSelColor = selColor;
    }

    /**
     * 设置场景文字大小
     *
     * @param size 文字大小，sp
     */
    public void setTextSize(int size) {
        // Converts sp to pixels using density and font scale. For example, 14sp at density 2.0 and
        // font scale 1.0 gives 28px.
        textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics());
    }

    /**
     * 设置场景文字大小
     *
     * @param size 文字大小，px
     */
    public void setTextSizeByPx(int size) {
        textSize = size;
    }

    //单独刷新下fragment
    public void reloadFragView(int index, Fragment fragment) {
        // Needs commit first, because fragmentManager is null until then. A null fragment or an
        // out-of-range index is ignored.
        if (fragment != null) {
            if (index >= 0 && index < fragList.size()) {
                fragmentManager.beginTransaction().remove(fragList.get(index)).commit();
                fragList.remove(fragList.get(index));

                // The new fragment takes the same index, so the unchanged tab buttons still map to
                // it. It is added untagged and hidden, and is shown only if its index is the
                // current tab.
                fragList.add(index, fragment);
                fragmentManager.beginTransaction().add(R.id.fly_fragment, fragment).hide(fragment).commit();

                if (index == currPage) {
                    fragmentManager.beginTransaction().show(fragment).commit();
                }
            }
        }
    }

    /**
     * An int argument arrives boxed as Integer and is resolved as a drawable resource. Any other
     * type returns null.
     */
    private Drawable getDrawable(Object value) {
        if (value instanceof Integer) {
            return ContextCompat.getDrawable(getContext(), (int) value);
        } else if (value instanceof Bitmap) {
            return new BitmapDrawable(getResources(), (Bitmap) value);
        } else if (value instanceof Drawable) {
            return (Drawable) value;
        }
        return null;
    }

    /**
     * iconWidth and iconHeight are fields, so the size worked out for the first tab is written
     * back and reused for every later tab.
     */
    private void setIcon(RadioButton radioButton, StateListDrawable drawable) {
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        // Height-to-width ratio of the icon's intrinsic size, used to fill in whichever side is 0.
        float scaleHW = height * 1f / width;

        if (iconWidth == 0 && iconHeight == 0) {
            iconWidth = width;
            iconHeight = height;
        } else if (iconWidth == 0) {
            // Example: iconHeight 50 with a 40x80 drawable gives scaleHW 2.0, so iconWidth =
            // (int)(50 / 2.0 + 0.5) = 25. The added 0.5 rounds to the nearest pixel.
            iconWidth = (int) (iconHeight / scaleHW + 0.5f);
        } else if (iconHeight == 0) {
            iconHeight = (int) (iconWidth * scaleHW + 0.5f);
        }
        drawable.setBounds(0, 0, iconWidth, iconHeight);
        // Places the icon above the text. setCompoundDrawables uses the bounds just set rather
        // than the intrinsic size.
        radioButton.setCompoundDrawables(null, drawable, null, null);
    }
}
