/*
 * Builds an image carousel from a ViewPager and a row of dot ImageViews, both created in code
 * inside this ConstraintLayout after the XML attributes are read. loadData copies the caller's
 * list. In loop mode it pads the copy with the last item in front and the first item behind, so
 * pager indices go through getNewPosition before the callbacks and the dots see them. Auto-play
 * runs through a main-looper Handler whose message advances one page and reposts itself; touch,
 * attach and detach post or remove that message. Scroll speed comes from a FixedSpeedScroller
 * placed into the ViewPager by reflection. setCurrentItem sets its duration just before a jump and
 * puts it back to 150 ms afterwards.
 */
package com.telvito.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Scroller;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.telvito.qyyz.R;
import com.telvito.util.BitmapUtil;
import com.telvito.util.ShapeUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 自定义轮播图
 */
public class SlideshowView extends ConstraintLayout {
    /**
     * Values for indicatorGravity. initLayout turns them into start and end constraints for the
     * dot row, and center pins both sides.
     */
    private final int INDICATOR_GRAVITY_LEFT = 0;
    private final int INDICATOR_GRAVITY_CENTER = 1;
    private final int INDICATOR_GRAVITY_RIGHT = 2;
    private Context mContext;
    private ViewPager mViewPager;
    private LinearLayout llyIndicatorContain;
    /**
     * Unselected and selected dot images, built from the attributes or the setIndicator methods.
     * initIndication falls back to gray and white 20×15 ovals when defBitmap is null.
     */
    private Bitmap defBitmap, selBitmap;

    /**
     * Page count the adapter reports, including the two padding pages in loop mode; three items
     * with looping give 5.
     */
    private int mCount = 0;
    /**
     * True only when loadData got isLooper with more than one item. It drives the index mapping,
     * the edge jumps and the dot count.
     */
    private boolean isCycle;

    private int cycleInterval = 3000;//轮播间隔时间
    private boolean isAutoCycle = true;//是否自动轮播

    /**
     * Index of the selected dot. setIndicatorStyle clears this child before selecting the new one,
     * and initIndication resets it to 0 with dot 0 selected.
     */
    private int lastPosition = 0;
    private FixedSpeedScroller mScroller;
    private Handler handler;
    /**
     * Smooth-scroll time for auto-play steps and idle re-centering. It comes from the attributes
     * with default 100, and stays 0 when the view is built without attributes.
     */
    private int scrollDuration;

    private ViewPager.PageTransformer pageTransformer;
    private int indicatorGravity = INDICATOR_GRAVITY_CENTER;
    private boolean isShowIndicator;
    private boolean indicatorBelowViewpager;
    private Drawable indicatorBackground;//指示器背景
    private int indicatorMarginLeft = 0;
    private int indicatorMarginTop = 0;
    private int indicatorMarginRight = 0;
    private int indicatorMarginBottom = 0;
    private int indicatorInterval = 0;

    public SlideshowView(Context context) {
        this(context, null);
    }

    public SlideshowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SlideshowView);
            // The numbers passed to the TypedArray getters are styleable indices. Each getter
            // returns its second argument when the attribute is absent.
            scrollDuration = typedArray.getInt(13, 100);
            isShowIndicator = typedArray.getBoolean(12, true);
            indicatorBelowViewpager = typedArray.getBoolean(1, false);
            indicatorGravity = typedArray.getInt(3, INDICATOR_GRAVITY_CENTER);
            indicatorMarginLeft = typedArray.getDimensionPixelSize(7, 0);
            indicatorMarginTop = typedArray.getDimensionPixelSize(9, 0);
            indicatorMarginRight = typedArray.getDimensionPixelSize(8, 0);
            indicatorMarginBottom = typedArray.getDimensionPixelSize(6, 0);
            indicatorInterval = typedArray.getDimensionPixelSize(5, 0);
            indicatorBackground = typedArray.getDrawable(0);

            Drawable defOval = typedArray.getDrawable(2);
            Drawable selOval = typedArray.getDrawable(10);
            int width = typedArray.getDimensionPixelSize(11, 20);
            int height = typedArray.getDimensionPixelSize(4, 20);
            // Dots are built only when both drawables are colours or both are bitmaps, sized
            // width×height in pixels (default 20). Any other mix leaves the bitmaps null for
            // initIndication's fallback.
            if (defOval instanceof ColorDrawable && selOval instanceof ColorDrawable) {
                defBitmap = drawOval(width, height, typedArray.getColor(2, Color.GRAY));
                selBitmap = drawOval(width, height, typedArray.getColor(10, Color.WHITE));
            } else if (defOval instanceof BitmapDrawable && selOval instanceof BitmapDrawable) {
                defBitmap = BitmapUtil.drawableToBitmap(defOval, width, height);
                selBitmap = BitmapUtil.drawableToBitmap(selOval, width, height);
            }

            typedArray.recycle();//回收
        }

        // Runs after the attribute block because initLayout reads the background, margins,
        // spacing, gravity and placement fields set there.
        initLayout(context);

        // Auto-play loop: each message smoothly advances one page and reposts itself after
        // cycleInterval. A single pending message keeps the carousel turning until it is removed
        // or finds isAutoCycle false. In loop mode the idle handler then swaps a padding page for
        // the real one.
        handler = new Handler(Looper.getMainLooper(), msg -> {
            if (mViewPager != null && isAutoCycle) {
                setCurrentItem(mViewPager.getCurrentItem() + 1, scrollDuration);
                handler.sendEmptyMessageDelayed(0, cycleInterval);
            }
            // Returning false lets Handler.handleMessage run as well, and for a plain Handler that
            // does nothing.
            return false;
        });

        llyIndicatorContain.setVisibility(isShowIndicator ? View.VISIBLE : View.GONE);
    }

    /**
     * Replaces any previous data. The old adapter, page listeners and page views are cleared
     * first, and pending auto-play messages are removed so no tick lands on the old pages.
     */
    public <VIEW extends View, DATA> void loadData(List<DATA> imgList, boolean isLooper, OnSlideshowListener<VIEW, DATA> loadView) {
        boolean warn = false;

        if (mViewPager.getAdapter() != null) {
            if (isAutoCycle) {//正在自动轮播，移除所有消息
                handler.removeCallbacksAndMessages(null);
            }
            mViewPager.setAdapter(null);
            mViewPager.clearOnPageChangeListeners();//移除所有ViewPager.OnPageChangeListener
            mViewPager.removeAllViews();//去除数据时移除所有View
            warn = true;
        }

        // For a null or empty list nothing past the clearing above runs.
        if (imgList != null && !imgList.isEmpty()) {//判断非空
            List<DATA> dataList = new ArrayList<>(imgList);
            // Loop mode pads the copy: [A, B, C] becomes [C, A, B, C, A]. A swipe past either end
            // then lands on a duplicate, which onPageScrollStateChanged later swaps for the real
            // page.
            if(isLooper && imgList.size() > 1){
                DATA preView = imgList.get(0);
                DATA lastView = imgList.get(imgList.size() - 1);

                dataList.add(0, lastView);
                dataList.add(preView);

                isCycle = true;
            }else{
                isCycle = false;
                // Without looping, auto-play is switched off too and stays off until setAutoCycle
                // turns it back on.
                isAutoCycle = false;
            }
            this.mCount = dataList.size();
            // Keeps up to three pages on each side of the current one; with one or two pages the
            // limit equals the count.
            mViewPager.setOffscreenPageLimit(mCount > 2 ? 3 : mCount);

            SlideshowAdapter<VIEW, DATA> adapter = new SlideshowAdapter<>(loadView, dataList);
            mViewPager.setAdapter(adapter);
            mViewPager.addOnPageChangeListener(new SlideshowPageListener<>(loadView));
            if (isCycle) {
                // Starts on pager index 1, the first real item, so the padded copy of the last
                // item sits to its left.
                mViewPager.setCurrentItem(1, false);
                setCurrentItem(1, 1, false);
            }

            initIndication();
            // Only a reload restarts the timer here. On a first load the tick comes from
            // onAttachedToWindow or a touch release instead.
            if (warn && isAutoCycle) {
                handler.sendEmptyMessageDelayed(0, cycleInterval);
            }
        }
    }

    /**
     * Adapter over the padded list. Pager indices index dataList directly, while the callbacks get
     * the data index from getNewPosition.
     */
    private class SlideshowAdapter<VIEW extends View, DATA> extends PagerAdapter {
        private final OnSlideshowListener<VIEW, DATA> callback;

        /**
         * View of the last primary page, or null when that page had no view.
         */
        private View currView;
        private final List<DATA> dataList;

        public SlideshowAdapter(OnSlideshowListener<VIEW, DATA> callback, List<DATA> dataList) {
            this.callback = callback;
            this.dataList = dataList;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int pos) {
            int position = getNewPosition(pos);
            // dataList is read with the raw pager index because it holds the padding copies. With
            // [C, A, B, C, A], pager 0 binds C and reports position 2.
            VIEW view = callback.onBindView(container, dataList.get(pos), position);

            // A null view gives a placeholder object that isViewFromObject never matches, so the
            // page stays blank and destroyItem skips it.
            if (view == null) {
                return new Object();
            }

            container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            view.setOnClickListener(v -> callback.onItemClick(view, dataList.get(pos), position));

            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            if (object instanceof View) {
                container.removeView((View) object);
            }
        }

        @Override
        public int getCount() {
            return mCount;
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);
            //当前页面按居中位置应用变换效果
            currView = object instanceof View ? (View) object : null;
            // currView is null for the placeholder of a null binding, so no transform runs then.
            if (pageTransformer != null && currView != null) {
                pageTransformer.transformPage(currView, 0);
            }
        }

        public View getCurrView() {
            return currView;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the ViewPager rebuild every page on a data-set change instead of
            // keeping the old views.
            return PagerAdapter.POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }
    }

    /**
     * Forwards page events to the caller with data indices and keeps the dot row in step with the
     * selected page.
     */
    private class SlideshowPageListener<VIEW extends View, DATA> implements ViewPager.OnPageChangeListener {//页面滑动监听

        private final OnSlideshowListener<VIEW, DATA> callback;

        public SlideshowPageListener(OnSlideshowListener<VIEW, DATA> callback) {
            this.callback = callback;
        }

        @Override
        public void onPageScrolled(int pos, float positionOffset, int positionOffsetPixels) {
            int position = getNewPosition(pos);
            callback.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }

        @Override
        public void onPageSelected(int pos) {//页面发生改变触发
            int position = getNewPosition(pos);
            callback.onPageSelected(position);
            // Without looping, pager and data indices match, so pos is passed unchanged.
            if(isCycle){
                setIndicatorStyle(getNewPosition(pos));
            }else{
                setIndicatorStyle(pos);
            }
        }

        private void setIndicatorStyle(int position) {//指示器状态
            if (llyIndicatorContain.getChildCount() > 0) {
                // lastPosition must be a valid child index. It is reset to 0 whenever
                // initIndication rebuilds the dots.
                ImageView ivPrev = (ImageView) llyIndicatorContain.getChildAt(lastPosition);
                ivPrev.setSelected(false);
                ImageView ivNoew = (ImageView) llyIndicatorContain.getChildAt(position);
                ivNoew.setSelected(true);
                lastPosition = position;
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // State 0 is ViewPager.SCROLL_STATE_IDLE. Once a swipe settles on a padding page, the
            // pager jumps without animation to the real copy of the same item. With mCount 5,
            // index 0 becomes 3 and index 4 becomes 1.
            if(isCycle && state == 0){
                int currentItem = mViewPager.getCurrentItem();
                if (currentItem == 0) {
                    setCurrentItem(mCount - 2, 1, false);
                } else if (currentItem == (mCount - 1)) {
                    setCurrentItem(1, 1, false);
                } else {
                    // On a real page the current item is set again with the auto-play duration,
                    // which also returns the scroller to 150 ms.
                    setCurrentItem(currentItem, scrollDuration);
                }
            }
            callback.onPageScrollStateChanged(state);
        }
    }

    private void setCurrentItem(int item, int duration) {//平滑滚动到指定页面
        setCurrentItem(item, duration, true);
    }

    /**
     * FixedSpeedScroller ignores the duration ViewPager passes, so the duration is set just before
     * a smooth jump and put back to 150 ms afterwards. Only a scroll started inside this call runs
     * at the given duration; swipes use 150 ms.
     */
    private void setCurrentItem(int item, int duration, boolean smoothScroll) {
        if (smoothScroll) {
            mScroller.setDuration(duration);
        }
        mViewPager.setCurrentItem(item, smoothScroll);
        mScroller.setDuration(150);//时间
    }

    private int getNewPosition(int position) {//将ViewPager位置换算为数据位置
        int newposition;
        if(isCycle){
            // The head padding shows the last item: with mCount 5 its data index is 5 - 3 = 2. The
            // tail padding shows the first item, index 0, and every other index shifts down by
            // one.
            if (position == 0) {//head
                newposition = mCount - 3;
            } else if (position == (mCount - 1)) {//tail
                newposition = 0;
            } else {
                newposition = position-1;
            }
        }else{
            newposition = position;
        }
        return newposition;
    }

    public void setShowIndicator(boolean isShowIndicator){//设置是否显示缩略图
        llyIndicatorContain.setVisibility(isShowIndicator ? View.VISIBLE : View.GONE);
    }

    /**
     * Sets the gravity of the dots inside their container. Where the container sits in the view
     * comes from the gravity attribute in initLayout.
     */
    public void setIndicatorGravity(int gravity) {//设置缩略图布局
        llyIndicatorContain.setGravity(gravity);
    }

    public void setIndicatorColor(int width, int height, int defColor, int selColor){//设置缩率图颜色，生成bitmap
        // Sizes are in dp and are rounded to pixels by adding 0.5 before truncating; 10 dp at
        // density 2.75 gives 28 px.
        width = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, width, getResources().getDisplayMetrics()) + 0.5f);
        height = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height, getResources().getDisplayMetrics()) + 0.5f);
        defBitmap = drawOval(width, height, defColor);
        selBitmap = drawOval(width, height, selColor);
        // Rebuilds the dots at once, so this works before or after loadData.
        initIndication();
    }

    public void setIndicatorRes(int defResId, int selResId) {//设置缩率图背景，生成bitmap
        defBitmap = BitmapUtil.readBitmap(getContext(), defResId);
        selBitmap = BitmapUtil.readBitmap(getContext(), selResId);
        initIndication();
    }

    /**
     * Gives the pager a fixed dp size smaller than the view and turns clipping off so neighbouring
     * pages show beside it. The size is applied on the next global layout by a listener that then
     * removes itself.
     */
    public void setShowBothSidesPart(int viewWidth, int viewHeight, int pageMargin) {//一页放置多个图
        int width = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, viewWidth, getResources().getDisplayMetrics()) + 0.5f);
        int height = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, viewHeight, getResources().getDisplayMetrics()) + 0.5f);
        pageMargin = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, pageMargin, getResources().getDisplayMetrics()) + 0.5f);
        if (mViewPager != null) {//设置画廊效果
            setClipChildren(false);
            mViewPager.setClipChildren(false);
            mViewPager.setPageMargin(pageMargin);
            ViewTreeObserver vto = mViewPager.getViewTreeObserver();
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    ViewGroup.LayoutParams lp = mViewPager.getLayoutParams();
                    lp.width = width;
                    lp.height = height;
                    mViewPager.setLayoutParams(lp);

                    mViewPager.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        }
    }

    /**
     * Same gallery setup, but it narrows the pager with equal left and right margins in dp instead
     * of a fixed size.
     */
    public void setShowBothSidesPart(int viewPagerMargin, int pageMargin) {
        int horMargin = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, viewPagerMargin, getResources().getDisplayMetrics()) + 0.5f);
        pageMargin = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, pageMargin, getResources().getDisplayMetrics()) + 0.5f);
        if (mViewPager != null) {//设置画廊效果
            setClipChildren(false);
            mViewPager.setClipChildren(false);
            mViewPager.setPageMargin(pageMargin);
            ViewTreeObserver vto = mViewPager.getViewTreeObserver();
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) mViewPager.getLayoutParams();
                    lp.leftMargin = horMargin;
                    lp.rightMargin = horMargin;
                    mViewPager.setLayoutParams(lp);

                    mViewPager.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        }
    }

    /**
     * Only spaces the pages and lets them draw outside the pager; the pager keeps its size.
     */
    public void setShowBothSidesPart(int pageMargin) {
        pageMargin = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, pageMargin, getResources().getDisplayMetrics()) + 0.5f);
        if (mViewPager != null) {//设置画廊效果
            setClipChildren(false);
            mViewPager.setClipChildren(false);
            mViewPager.setPageMargin(pageMargin);
        }
    }

    /**
     * Also kept in the field so setPrimaryItem can reapply it to the current page at position 0.
     */
    public void setPageTransformer(ViewPager.PageTransformer pageTransformer) {//设置页面切换效果
        this.pageTransformer = pageTransformer;
        mViewPager.setPageTransformer(false, pageTransformer);
    }

    /**
     * Zero arguments pick the transformer's defaults: 0.8 for the side pages and 1.0 for the
     * centre.
     */
    public void setPageScale() {
        setPageScale(0, 0);
    }

    public void setPageScale(float minScale, float maxScale) {
        pageTransformer = new ShowBothSidesPartTransformer(minScale, maxScale);
        mViewPager.setPageTransformer(false, pageTransformer);
    }

    /**
     * Only stores the values and posts or removes nothing. The change shows at the next tick,
     * touch release or attach.
     */
    public void setAutoCycle(boolean autoCycle, int cycle) {
        isAutoCycle = autoCycle;
        cycleInterval = cycle;
    }

    /**
     * 解决方式在于重写ViewPager的OnTouchListener，这样ViewPager就不会请求调用
     * requestDisallowInterceptTouchEvent方法，而是自身调用View的setEnabled方法
     * 对ScrollView设置是否可以获取TouchEvent事件。
     */
    public void requestDisallowInterceptTouchEvent(final View view) {
        // Returns false so the ViewPager still gets every event. The given view is disabled on the
        // first move of a gesture and enabled again on release.
        mViewPager.setOnTouchListener(new OnTouchListener() {
            private boolean disabled;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        if (!disabled) {
                            view.setEnabled(false);
                            disabled = true;
                        }
                        break;

                    case MotionEvent.ACTION_UP:
                        view.setEnabled(true);
                        disabled = false;
                        break;
                }
                return false;
            }
        });
    }

    /**
     * Both startScroll overloads drop the caller's duration and use mDuration, which is 1000 ms
     * until setDuration is called.
     */
    private static class FixedSpeedScroller extends Scroller {//固定滚动时长的Scroller

        private int mDuration = 1000;

        public FixedSpeedScroller(Context context, Interpolator interpolator) {
            super(context, interpolator);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            super.startScroll(startX, startY, dx, dy, mDuration);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy) {
            super.startScroll(startX, startY, dx, dy, mDuration);
        }

        public void setDuration(int duration) {
            mDuration = duration;
        }
    }

    /**
     * Takes a data index. In loop mode it is shifted past the head padding, so data 0 is pager 1.
     */
    public void setCurrentPage(int pos) {
        int position = isCycle ? (pos+1) : pos;
        mViewPager.setCurrentItem(position, false);
    }

    /**
     * Takes a pager index with no padding offset and jumps without animation.
     */
    public void setCurrentPageIndex(int pos) {
        int position = pos;
        setCurrentItem(position, 1, false);
    }

    /**
     * Scales and fades pages by their distance from the centre, using the same values for scale
     * and alpha.
     */
    private class ShowBothSidesPartTransformer implements ViewPager.PageTransformer {

        private final float MIN_SCALE;
        private final float MAX_SCALE;
        private final float MIN_ALPHA;
        private final float MAX_ALPHA;

        public ShowBothSidesPartTransformer(float minScale, float maxScale) {
            // A zero argument selects the default: 0.8 for the minimum and 1.0 for the maximum.
            MIN_SCALE = minScale == 0 ? 0.8f : minScale;
            MIN_ALPHA = minScale == 0 ? 0.8f : minScale;
            MAX_SCALE = maxScale == 0 ? 1.0f : maxScale;
            MAX_ALPHA = maxScale == 0 ? 1.0f : maxScale;
        }

        @Override
        public void transformPage(View page, float position) {
            if (position < -1) { // [-Infinity,-1)
                page.setScaleX(MIN_SCALE);
                page.setScaleY(MIN_SCALE);
                page.setAlpha(MIN_ALPHA);
            } else if (position == 0) {
                page.setScaleX(MAX_SCALE);
                page.setScaleY(MAX_SCALE);
                page.setAlpha(MAX_ALPHA);
                // When the first real page is centred in loop mode, the ViewPager's last child
                // view is also set to the side-page values.
                if(isCycle && mViewPager.getCurrentItem() == 1){
                    mViewPager.getChildAt(mViewPager.getChildCount() - 1).setScaleX(MIN_SCALE);
                    mViewPager.getChildAt(mViewPager.getChildCount() - 1).setScaleY(MIN_SCALE);
                    mViewPager.getChildAt(mViewPager.getChildCount() - 1).setAlpha(MIN_ALPHA);
                }
            } else if (position <= 1) {// [-1,0) and (0,1]

                // Scale the page down (between MIN_SCALE and 1)
                float scaleFactor = MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.abs(position));

                // Fade the page (between MIN_ALPHA and 1)
                float alphaFactor = MIN_ALPHA + (1 - MIN_ALPHA) * (1 - Math.abs(position));

                // Between the centre and one page away, scale and alpha move linearly from 1 down
                // to the minimum. With minimum 0.8 and position 0.5, both are 0.8 + 0.2 × 0.5 =
                // 0.9.
                page.setScaleX(scaleFactor);
                page.setScaleY(scaleFactor);
                page.setAlpha(alphaFactor);
            } else { // (1,+Infinity]
                page.setScaleX(MIN_SCALE);
                page.setScaleY(MIN_SCALE);
                page.setAlpha(MIN_ALPHA);
            }

        }
    }

    /**
     * Builds both children in code. Ids are generated before the constraints so each view can
     * refer to the other.
     */
    private void initLayout(Context context) {//初始化控件
        this.mContext = context;

        // 创建viewpager组件
        mViewPager = new ViewPager(mContext);
        mViewPager.setId(View.generateViewId());
        mViewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);

        // 创建缩略图容器
        llyIndicatorContain = new LinearLayout(mContext);
        llyIndicatorContain.setId(View.generateViewId());
        llyIndicatorContain.setOrientation(LinearLayout.HORIZONTAL);
        llyIndicatorContain.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        llyIndicatorContain.setBackground(indicatorBackground);
        GradientDrawable dotDivider = new GradientDrawable();//透明的dividerDrawable，作为指示器之间的间距
        dotDivider.setColor(Color.TRANSPARENT);
        dotDivider.setSize(indicatorInterval, indicatorInterval);
        llyIndicatorContain.setDividerDrawable(dotDivider);
        llyIndicatorContain.setFocusable(false);
        llyIndicatorContain.setFocusableInTouchMode(false);
        llyIndicatorContain.setClickable(false);

        // Zero width and height with both side pairs constrained make the pager fill the space
        // between its constraints.
        ConstraintLayout.LayoutParams mLayoutParams = new LayoutParams(0, 0);
        mLayoutParams.topToTop = LayoutParams.PARENT_ID;
        mLayoutParams.startToStart = LayoutParams.PARENT_ID;
        mLayoutParams.endToEnd = LayoutParams.PARENT_ID;
        // Below mode ties the pager's bottom to the dot row's top and the row's top to the pager's
        // bottom, so the dots sit under the pages instead of over them.
        if(indicatorBelowViewpager){
            mLayoutParams.bottomToTop = llyIndicatorContain.getId();
        }else{
            mLayoutParams.bottomToBottom = LayoutParams.PARENT_ID;
        }
        addView(mViewPager, mLayoutParams);

        ConstraintLayout.LayoutParams llpIndicatorContain = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);//底部点
        llpIndicatorContain.leftMargin = indicatorMarginLeft;
        llpIndicatorContain.topMargin = indicatorMarginTop;
        llpIndicatorContain.rightMargin = indicatorMarginRight;
        llpIndicatorContain.bottomMargin = indicatorMarginBottom;
        llpIndicatorContain.bottomToBottom = LayoutParams.PARENT_ID;
        // Left pins only the start, right only the end, and center pins both so the row is
        // centred. Any other value leaves the row unpinned horizontally.
        if(indicatorGravity == INDICATOR_GRAVITY_LEFT || indicatorGravity == INDICATOR_GRAVITY_CENTER){
            llpIndicatorContain.startToStart = LayoutParams.PARENT_ID;
        }
        if(indicatorGravity == INDICATOR_GRAVITY_RIGHT || indicatorGravity == INDICATOR_GRAVITY_CENTER){
            llpIndicatorContain.endToEnd = LayoutParams.PARENT_ID;
        }

        if(indicatorBelowViewpager){
            llpIndicatorContain.topToBottom = mViewPager.getId();
        }
        addView(llyIndicatorContain, llpIndicatorContain);

        // Replaces ViewPager's private mScroller field with FixedSpeedScroller so the scroll
        // duration can be controlled. If the field cannot be set, the error is only printed.
        //设置加速度变化的动画
        mScroller = new FixedSpeedScroller(getContext(), new AccelerateInterpolator());
        try {//利用java反射查找属性
            // If the field lookup fails, mScroller still exists. Later setDuration calls then do
            // not throw, but they no longer change paging speed.
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(mViewPager, mScroller);
            mScroller.setDuration(150);    //设置时间
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds one dot per real item, which is mCount minus the two padding pages in loop mode. Each
     * dot is a selector over the two bitmaps, with dot 0 selected.
     */
    private void initIndication() {//初始化指示器
        if (defBitmap == null) {
            defBitmap = drawOval(20, 15, Color.GRAY);
            selBitmap = drawOval(20, 15, Color.WHITE);
        }
        llyIndicatorContain.removeAllViews();
        lastPosition = 0;
        for (int i = 0; i < mCount - (isCycle?2:0); i++) {
            ImageView imageView = new ImageView(mContext);
            imageView.setAdjustViewBounds(true);
            imageView.setImageDrawable(ShapeUtil.createBgEffect(getContext(), android.R.attr.state_selected, defBitmap, selBitmap));
            imageView.setSelected(i == 0);

            llyIndicatorContain.addView(imageView);
        }
    }

    /**
     * Returns a width×height ARGB bitmap with an anti-aliased oval filling its bounds in the given
     * colour. An arc is drawn first inside the same bounds with the same paint.
     */
    private Bitmap drawOval(int width, int height, int color) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);

        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);//根据大小新建一个Bitmap
        Canvas canvas = new Canvas(output);//初始化Canvas

        RectF rectF = new RectF(0, 0, width, height);//设置矩形，并绘制圆弧
        canvas.drawArc(rectF, width / 2f, height / 2f, true, paint);
        rectF.set(0, 0, width, height);//设置矩形，并绘制椭圆
        canvas.drawOval(rectF, paint);
        return output;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {//触摸时暂停自动轮播，抬起后恢复
        // Release or cancel posts one delayed tick, and every other event, each move included,
        // removes pending ticks. Auto-play therefore waits a full interval after the finger lifts.
        if(ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL){
            if (isAutoCycle) {
                handler.sendEmptyMessageDelayed(0, cycleInterval);
            }
        }else{
            if (isAutoCycle) {
                handler.removeCallbacksAndMessages(null);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {//在切断view的时候执行
        super.onDetachedFromWindow();
        // Stops the auto-play loop so no message fires for a detached view.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Posts the first auto-play tick when the view is attached, paired with the removal in
        // onDetachedFromWindow.
        if (isAutoCycle) {
            handler.sendEmptyMessageDelayed(0, cycleInterval);
        }
    }

    /**
     * Callbacks for the caller. Every position they receive is a data index, with padding pages
     * mapped by getNewPosition.
     */
    public abstract static class OnSlideshowListener<VIEW extends View, DATA> {

        /**
         * 该方法中写加载相应图片的逻辑
         *
         * @param container 页面的容器
         * @param data      数据
         * @param position  当前页面的id
         */
        public abstract VIEW onBindView(ViewGroup container, DATA data, int position);

        /**
         * Called from the click listener that instantiateItem sets on each bound view.
         */
        public void onItemClick(VIEW view, DATA data, int position) {
        }

        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        public void onPageSelected(int position) {
        }

        public void onPageScrollStateChanged(int state) {
        }
    }
}
