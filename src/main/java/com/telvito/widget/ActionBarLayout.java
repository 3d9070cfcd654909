/*
 * Builds a three-part title bar from an inflated layout that holds a left, a centre and a right
 * TextView. The constructor styles each part from XML attributes, and public setters restyle the
 * parts later. Taps on any part go through one shared listener, which maps the view id to a
 * ClickType value and forwards it to the optional OnClickCallback. The constructor also stores the
 * immersive flag, which onFinishInflate reads to add status-bar height as top padding.
 * setScrollGradient hooks a scrolling view so that chosen parts, or the whole bar, and the
 * background fade in with the scroll offset.
 */
package com.telvito.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.IntDef;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.BarUtils;
import com.telvito.qyyz.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * <pre>
 *     desc  : 自定义标题栏
 * </pre>
 */
public class ActionBarLayout extends ConstraintLayout {

    /**
     * 左，中，右视图点击类型
     */
    @IntDef({ClickType.LEFT, ClickType.TITLE, ClickType.RIGHT})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ClickType {
        // These are the only values handed to OnClickCallback. With SOURCE retention the IntDef is
        // checked only at compile time.
        int LEFT = 100;
        int TITLE = 101;
        int RIGHT = 102;
    }

    /**
     * These are found by id in the inflated layout. Every setter and the shared click listener act
     * on these three views.
     */
    private final TextView tvLeft;
    private final TextView tvTitle;
    private final TextView tvRight;

    /**
     * Written only in the attribute-reading part of the constructor. It stays false when there are
     * no attributes, because the constructor returns before reading it.
     */
    private boolean ablIsImmersiveStatusBar;

    /**
     * Null until setOnClickCallback is called. Taps are ignored while it is null.
     */
    private OnClickCallback onClickCallback;

    public void setOnClickCallback(OnClickCallback onClickCallback) {
        this.onClickCallback = onClickCallback;
    }

    public ActionBarLayout(Context context) {
        // With a null AttributeSet the constructor stops after wiring clicks. The parts keep the
        // layout's own styling and the immersive flag stays false.
        this(context, null);
    }

    public ActionBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflates the layout into this view. This must come before the findViewById calls, which
        // would otherwise find nothing.
        inflate(context, R.layout.layout_action_bar, this);
        tvLeft = findViewById(R.id.tv_left);
        tvTitle = findViewById(R.id.tv_title);
        tvRight = findViewById(R.id.tv_right);
        // One listener serves all three parts. It reads the callback field at tap time, so a
        // callback set after construction still receives taps.
        OnClickListener listener = v -> {
            if (onClickCallback == null) {
                return;
            }
            @ClickType final int clickType;
            // Matches the tapped view's resource id. Any other id returns in the default branch,
            // so the callback only ever sees the three ClickType values.
            switch (v.getId()) {
                case R.id.tv_left:
                    clickType = ClickType.LEFT;
                    break;
                case R.id.tv_title:
                    clickType = ClickType.TITLE;
                    break;
                case R.id.tv_right:
                    clickType = ClickType.RIGHT;
                    break;
                default:
                    return;
            }
            onClickCallback.onClick(clickType);
        };
        tvLeft.setOnClickListener(listener);
        tvTitle.setOnClickListener(listener);
        tvRight.setOnClickListener(listener);
        if (attrs == null) {
            return;
        }
        // Attributes are read by their position in the styleable array. Each index below must stay
        // in step with the order of R.styleable.ActionBarLayout.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ActionBarLayout);
        String ablLeftText = typedArray.getString(13);
        // Sets the fallback text size: 14sp converted to pixels. For example, a scaled density of
        // 2.0 gives 28 px, which getDimensionPixelSize returns when a size attribute is absent.
        int defaultTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
        int ablLeftTextSize = typedArray.getDimensionPixelSize(12, defaultTextSize);
        int ablLeftTextColor = typedArray.getColor(2, Color.BLACK);
        // A non-zero all-sides padding overrides the four single-side values when padding is
        // applied below.
        int ablLeftPaddingAll = typedArray.getDimensionPixelSize(11, 0);
        int ablLeftPaddingLeft = typedArray.getDimensionPixelSize(8, 0);
        int ablLeftPaddingTop = typedArray.getDimensionPixelSize(10, 0);
        int ablLeftPaddingRight = typedArray.getDimensionPixelSize(9, 0);
        int ablLeftPaddingBottom = typedArray.getDimensionPixelSize(7, 0);
        Drawable ablLeftIconDrawable = typedArray.getDrawable(3);
        int ablLeftIconWidth = typedArray.getDimensionPixelSize(6, 0);
        int ablLeftIconHeight = typedArray.getDimensionPixelSize(5, 0);
        // An icon color of 0 means no tint, because setIcon only applies a color filter for
        // non-zero colors.
        int ablLeftIconColor = typedArray.getColor(4, 0);
        String ablTitleText = typedArray.getString(34);
        int ablTitleTextSize = typedArray.getDimensionPixelSize(33, defaultTextSize);
        int ablTitleTextColor = typedArray.getColor(26, Color.BLACK);
        int ablTitlePaddingAll = typedArray.getDimensionPixelSize(32, 0);
        int ablTitlePaddingLeft = typedArray.getDimensionPixelSize(29, 0);
        int ablTitlePaddingTop = typedArray.getDimensionPixelSize(31, 0);
        int ablTitlePaddingRight = typedArray.getDimensionPixelSize(30, 0);
        int ablTitlePaddingBottom = typedArray.getDimensionPixelSize(28, 0);
        boolean ablTitleBold = typedArray.getBoolean(27, false);
        String ablRightText = typedArray.getString(25);
        int ablRightTextSize = typedArray.getDimensionPixelSize(24, defaultTextSize);
        int ablRightTextColor = typedArray.getColor(14, Color.BLACK);
        int ablRightPaddingAll = typedArray.getDimensionPixelSize(23, 0);
        int ablRightPaddingLeft = typedArray.getDimensionPixelSize(20, 0);
        int ablRightPaddingTop = typedArray.getDimensionPixelSize(22, 0);
        int ablRightPaddingRight = typedArray.getDimensionPixelSize(21, 0);
        int ablRightPaddingBottom = typedArray.getDimensionPixelSize(19, 0);
        Drawable ablRightIconDrawable = typedArray.getDrawable(15);
        int ablRightIconWidth = typedArray.getDimensionPixelSize(18, 0);
        int ablRightIconHeight = typedArray.getDimensionPixelSize(17, 0);
        int ablRightIconColor = typedArray.getColor(16, 0);
        // Defaults to true when the attribute is missing, so the status-bar padding is on unless
        // the XML turns it off.
        ablIsImmersiveStatusBar = typedArray.getBoolean(1, true);
        // Called only after every value has been copied into locals, since the TypedArray must not
        // be read after recycle.
        typedArray.recycle();
        // 左部
        tvLeft.setText(ablLeftText);
        // XML sizes are already in pixels, so COMPLEX_UNIT_PX applies them unscaled. The public
        // size setters take sp instead.
        tvLeft.setTextSize(TypedValue.COMPLEX_UNIT_PX, ablLeftTextSize);
        tvLeft.setTextColor(ablLeftTextColor);
        // Example: an all-sides padding of 8 px gives 8 on every side even if single-side values
        // were also set. An all-sides padding of 0 falls back to the four separate values, each
        // defaulting to 0.
        if (ablLeftPaddingAll != 0) {
            tvLeft.setPadding(ablLeftPaddingAll, ablLeftPaddingAll, ablLeftPaddingAll, ablLeftPaddingAll);
        } else {
            tvLeft.setPadding(ablLeftPaddingLeft, ablLeftPaddingTop, ablLeftPaddingRight, ablLeftPaddingBottom);
        }
        // The left icon goes into the TextView's left compound slot. A missing drawable leaves the
        // view's icons unchanged.
        setIcon(tvLeft, ablLeftIconDrawable, ablLeftIconWidth, ablLeftIconHeight, ablLeftIconColor, true);
        // 中部
        tvTitle.setText(ablTitleText);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, ablTitleTextSize);
        tvTitle.setTextColor(ablTitleTextColor);
        if (ablTitlePaddingAll != 0) {
            tvTitle.setPadding(ablTitlePaddingAll, ablTitlePaddingAll, ablTitlePaddingAll, ablTitlePaddingAll);
        } else {
            tvTitle.setPadding(ablTitlePaddingLeft, ablTitlePaddingTop, ablTitlePaddingRight, ablTitlePaddingBottom);
        }
        // Only switches bold on. A false value keeps the layout's own typeface.
        if (ablTitleBold) {
            tvTitle.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        }
        // 右部
        tvRight.setText(ablRightText);
        tvRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, ablRightTextSize);
        tvRight.setTextColor(ablRightTextColor);
        if (ablRightPaddingAll != 0) {
            tvRight.setPadding(ablRightPaddingAll, ablRightPaddingAll, ablRightPaddingAll, ablRightPaddingAll);
        } else {
            tvRight.setPadding(ablRightPaddingLeft, ablRightPaddingTop, ablRightPaddingRight, ablRightPaddingBottom);
        }
        // Passing false places the icon in the right compound slot instead of the left.
        setIcon(tvRight, ablRightIconDrawable, ablRightIconWidth, ablRightIconHeight, ablRightIconColor, false);
    }

    /**
     * Runs only when the view is inflated from XML. It relies on the flag the constructor stored.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // 沉浸状态栏
        if (getContext() instanceof Activity && ablIsImmersiveStatusBar) {
            // A top padding of 0 is replaced by the status-bar height. A non-zero top padding is
            // kept as it is, not added to. The setting applies only inside an Activity context.
            int paddingTop = getPaddingTop() == 0 ? BarUtils.getStatusBarHeight() : getPaddingTop();
            setPadding(getPaddingLeft(), paddingTop, getPaddingRight(), getPaddingBottom());
        }
    }

    /**
     * 设置跟随滚动视图的渐变布局
     *
     * @param scrollView                       滚动视图
     * @param isGoneLeft                       是否需要隐藏左视图
     * @param isGoneTitle                      是否需要隐藏中间视图
     * @param isGoneRight                      是否需要隐藏右视图
     * @param isGradualChangeBackgroundOpacity 是否需要渐变父视图背景透明度
     * @param maxScroll                        滚动视图最大滚动高度
     */
    public <T extends View> void setScrollGradient(T scrollView, boolean isGoneLeft, boolean isGoneTitle, boolean isGoneRight, boolean isGradualChangeBackgroundOpacity, int maxScroll) {
        // When all three parts are to fade, the whole bar fades instead, starting invisible and
        // GONE. Otherwise each chosen part starts that way on its own.
        if (isGoneLeft && isGoneTitle && isGoneRight) {
            setAlpha(0);
            setVisibility(GONE);
        } else {
            if (isGoneLeft) {
                tvLeft.setAlpha(0);
                tvLeft.setVisibility(GONE);
            }
            if (isGoneTitle) {
                tvTitle.setAlpha(0);
                tvTitle.setVisibility(GONE);
            }
            if (isGoneRight) {
                tvRight.setAlpha(0);
                tvRight.setVisibility(GONE);
            }
        }
        // mutate() gives this view its own drawable state, so setting the alpha to 0 does not
        // change other users of the same drawable.
        if (isGradualChangeBackgroundOpacity) {
            Drawable background = getBackground();
            if (background != null) background.mutate().setAlpha(0);
        }
        // Exactly one branch applies per view type, and any other view type gets no listener. The
        // NestedScrollView and ScrollView setters hold a single listener, while RecyclerView's
        // addOnScrollListener adds another listener on each call.
        if (scrollView instanceof NestedScrollView) {
            ((NestedScrollView) scrollView).setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> setScrollState(isGoneLeft, isGoneTitle, isGoneRight, isGradualChangeBackgroundOpacity, maxScroll, scrollY));
        } else if (scrollView instanceof ScrollView) {
            // View.setOnScrollChangeListener exists only from API 23. Below that the chosen parts
            // stay hidden after the initial setup.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                ((ScrollView) scrollView).setOnScrollChangeListener((v, scrollX, scrollY, oldScrollX, oldScrollY) -> setScrollState(isGoneLeft, isGoneTitle, isGoneRight, isGradualChangeBackgroundOpacity, maxScroll, scrollY));
            }
        } else if (scrollView instanceof RecyclerView) {
            // The RecyclerView listener is likewise registered only on API 23 and above.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                ((RecyclerView) scrollView).addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        // onScrolled reports only the change dy, so the absolute offset comes from
                        // computeVerticalScrollOffset.
                        setScrollState(isGoneLeft, isGoneTitle, isGoneRight, isGradualChangeBackgroundOpacity, maxScroll, recyclerView.computeVerticalScrollOffset());
                    }
                });
            }
        }
    }

    /**
     * Maps the offset linearly to alpha. For example, scrollY 150 with maxScroll 300 gives 0.5,
     * and offsets past maxScroll give values above 1.
     */
    private void setScrollState(boolean isGoneLeft, boolean isGoneTitle, boolean isGoneRight, boolean isGradualChangeBackgroundOpacity, int maxScroll, int scrollY) {
        float alpha = scrollY * 1f / maxScroll;
        if (isGoneLeft && isGoneTitle && isGoneRight) {
            setAlpha(alpha);
            // A part is GONE only at offset 0, when scrolled back to the top, and VISIBLE at every
            // other offset.
            setVisibility(alpha == 0 ? GONE : VISIBLE);
        } else {
            // Parts not chosen for fading are never touched here, so they keep whatever state they
            // had.
            if (isGoneLeft) {
                tvLeft.setAlpha(alpha);
                tvLeft.setVisibility(alpha == 0 ? GONE : VISIBLE);
            }
            if (isGoneTitle) {
                tvTitle.setAlpha(alpha);
                tvTitle.setVisibility(alpha == 0 ? GONE : VISIBLE);
            }
            if (isGoneRight) {
                tvRight.setAlpha(alpha);
                tvRight.setVisibility(alpha == 0 ? GONE : VISIBLE);
            }
        }
        if (isGradualChangeBackgroundOpacity) {
            // Example: alpha 0.5 gives (int) 127.5 = 127, and alpha 1.4 is capped to 1 and gives
            // 255.
            Drawable background = getBackground();
            // 背景透明度最大为 255
            if (background != null)
                background.mutate().setAlpha((int) (Math.min(alpha, 1f) * 255));
        }
    }

    /*============================================左部===========================================*/
    public void setLeftText(CharSequence text) {
        tvLeft.setText(text);
    }

    public CharSequence getLeftText() {
        return tvLeft.getText();
    }

    public void setLeftColor(@ColorInt int color) {
        tvLeft.setTextColor(color);
    }

    /**
     * The size is taken in sp, unlike the pixel sizes read from XML.
     */
    public void setLeftSize(int size) {
        tvLeft.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    /**
     * Each argument is in dp and becomes pixels, truncated by the int cast. For example, 10 dp at
     * density 2.75 is 27.5 and becomes 27.
     */
    public void setLeftPadding(int left, int top, int right, int bottom) {
        left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, left, getResources().getDisplayMetrics());
        top = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, top, getResources().getDisplayMetrics());
        right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, right, getResources().getDisplayMetrics());
        bottom = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, bottom, getResources().getDisplayMetrics());
        tvLeft.setPadding(left, top, right, bottom);
    }

    /**
     * Converts dp to pixels as the padding setter does. The margins are then applied in a runnable
     * that post queues on the view's UI-thread handler.
     */
    public void setLeftMargin(int left, int top, int right, int bottom) {
        left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, left, getResources().getDisplayMetrics());
        top = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, top, getResources().getDisplayMetrics());
        right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, right, getResources().getDisplayMetrics());
        bottom = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, bottom, getResources().getDisplayMetrics());
        // The parameters were reassigned above, so they are not effectively final. The lambda
        // needs these unchanged copies to capture.
        int left1 = left, top1 = top, right1 = right, bottom1 = bottom;
        tvLeft.post(() -> {
            // The cast requires the parent to give this child margin-capable layout params.
            MarginLayoutParams layoutParams = (MarginLayoutParams) tvLeft.getLayoutParams();
            layoutParams.leftMargin = left1;
            layoutParams.topMargin = top1;
            layoutParams.rightMargin = right1;
            layoutParams.bottomMargin = bottom1;
            // Passing the params back through setLayoutParams requests a new layout. Changing the
            // fields alone would not re-measure the view.
            tvLeft.setLayoutParams(layoutParams);
        });
    }

    /**
     * Works on the icon already in the left slot. Its bounds are reset to the intrinsic size, so a
     * custom size from setLeftIcon does not survive.
     */
    public void setLeftIconColor(@ColorInt int color) {
        setIconColor(tvLeft, color, true);
    }

    /**
     * width and height are in dp. A 0 in one of them keeps the drawable's aspect ratio, and 0 in
     * both uses the intrinsic size, as setIcon works out.
     */
    public void setLeftIcon(@DrawableRes int resId, int width, int height, @ColorInt int color) {
        width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, width, getResources().getDisplayMetrics());
        height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height, getResources().getDisplayMetrics());
        Drawable iconDrawable = ContextCompat.getDrawable(getContext(), resId);
        setIcon(tvLeft, iconDrawable, width, height, color, true);
    }

    /*============================================中部===========================================*/
    public void setTitleText(CharSequence text) {
        tvTitle.setText(text);
    }

    public CharSequence getTitleText() {
        return tvTitle.getText();
    }

    public void setTitleColor(@ColorInt int color) {
        tvTitle.setTextColor(color);
    }

    public void setTitleSize(int size) {
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    /**
     * The argument is used as the style flag of setTypeface, such as Typeface.BOLD, applied on top
     * of Typeface.DEFAULT.
     */
    public void setTitleTypeface(int size) {
        tvTitle.setTypeface(Typeface.DEFAULT, size);
    }

    /**
     * Same dp-to-pixel conversion and truncation as setLeftPadding, applied to the title.
     */
    public void setTitlePadding(int left, int top, int right, int bottom) {
        left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, left, getResources().getDisplayMetrics());
        top = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, top, getResources().getDisplayMetrics());
        right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, right, getResources().getDisplayMetrics());
        bottom = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, bottom, getResources().getDisplayMetrics());
        tvTitle.setPadding(left, top, right, bottom);
    }

    /**
     * Same deferred margin update as setLeftMargin, applied to the title's layout params.
     */
    public void setTitleMargin(int left, int top, int right, int bottom) {
        left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, left, getResources().getDisplayMetrics());
        top = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, top, getResources().getDisplayMetrics());
        right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, right, getResources().getDisplayMetrics());
        bottom = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, bottom, getResources().getDisplayMetrics());
        int left1 = left, top1 = top, right1 = right, bottom1 = bottom;
        tvTitle.post(() -> {
            MarginLayoutParams layoutParams = (MarginLayoutParams) tvTitle.getLayoutParams();
            layoutParams.leftMargin = left1;
            layoutParams.topMargin = top1;
            layoutParams.rightMargin = right1;
            layoutParams.bottomMargin = bottom1;
            tvTitle.setLayoutParams(layoutParams);
        });
    }

    /*============================================右部===========================================*/
    public void setRightText(CharSequence text) {
        tvRight.setText(text);
    }

    public CharSequence getRightText() {
        return tvRight.getText();
    }

    public void setRightColor(@ColorInt int color) {
        tvRight.setTextColor(color);
    }

    public void setRightSize(int size) {
        tvRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    /**
     * Same as setLeftIcon, but the drawable goes into the right compound slot.
     */
    public void setRightIcon(@DrawableRes int resId, int width, int height, @ColorInt int color) {
        width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, width, getResources().getDisplayMetrics());
        height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height, getResources().getDisplayMetrics());
        Drawable iconDrawable = ContextCompat.getDrawable(getContext(), resId);
        setIcon(tvRight, iconDrawable, width, height, color, false);
    }

    /**
     * Converts each dp value to truncated pixels before padding the right part.
     */
    public void setRightPadding(int left, int top, int right, int bottom) {
        left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, left, getResources().getDisplayMetrics());
        top = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, top, getResources().getDisplayMetrics());
        right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, right, getResources().getDisplayMetrics());
        bottom = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, bottom, getResources().getDisplayMetrics());
        tvRight.setPadding(left, top, right, bottom);
    }

    /**
     * Margins are applied later through post, as in setLeftMargin, so they take effect after this
     * call returns.
     */
    public void setRightMargin(int left, int top, int right, int bottom) {
        left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, left, getResources().getDisplayMetrics());
        top = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, top, getResources().getDisplayMetrics());
        right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, right, getResources().getDisplayMetrics());
        bottom = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, bottom, getResources().getDisplayMetrics());
        int left1 = left, top1 = top, right1 = right, bottom1 = bottom;
        tvRight.post(() -> {
            MarginLayoutParams layoutParams = (MarginLayoutParams) tvRight.getLayoutParams();
            layoutParams.leftMargin = left1;
            layoutParams.topMargin = top1;
            layoutParams.rightMargin = right1;
            layoutParams.bottomMargin = bottom1;
            tvRight.setLayoutParams(layoutParams);
        });
    }

    /**
     * Tints the icon already in the right slot and resets it to its intrinsic size.
     */
    public void setRightIconColor(@ColorInt int color) {
        setIconColor(tvRight, color, false);
    }

    /**
     * getCompoundDrawables orders its slots left, top, right, bottom, so 0 is the left icon and 2
     * the right. An icon must already be set on that side. A color of 0 skips the tint.
     */
    private void setIconColor(TextView textView, @ColorInt int color, boolean isLeft) {
        Drawable drawable = textView.getCompoundDrawables()[isLeft ? 0 : 2];
        if (color != 0) drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()); // 必须设置图标大小，否则不显示
        // setCompoundDrawables replaces all four slots, so top, bottom and the opposite side are
        // cleared.
        textView.setCompoundDrawables(isLeft ? drawable : null, null, isLeft ? null : drawable, null);
    }

    /**
     * Sizes the drawable, tints it if a color is given and sets it as the only compound drawable
     * on the chosen side.
     */
    private void setIcon(TextView textView, Drawable drawable, int width, int height, @ColorInt int color, boolean isLeft) {
        if (drawable == null) return;
        // mutate() keeps the tint from spreading to other users of the same drawable.
        if (color != 0) drawable.mutate().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        int originWidth = drawable.getIntrinsicWidth();
        int originHeight = drawable.getIntrinsicHeight();
        // proportion is height divided by width. For example, a 48x24 icon gives 0.5: a requested
        // height of 20 with width 0 gives width 40, and a width of 30 with height 0 gives height
        // 15.
        float proportion = originHeight * 1f / originWidth;
        // When both values are non-zero they are used as given, even if that changes the aspect
        // ratio.
        if (width == 0 && height == 0) {
            width = originWidth;
            height = originHeight;
        } else if (width == 0) {
            // 根据高度，按比例补充宽度
            width = (int) (height / proportion);
        } else if (height == 0) {
            // 根据宽度，按比例补充高度
            height = (int) (width * proportion);
        }
        // Without bounds the drawable has a size of zero and nothing is drawn.
        drawable.setBounds(0, 0, width, height); // 必须设置图标大小，否则不显示
        textView.setCompoundDrawables(isLeft ? drawable : null, null, isLeft ? null : drawable, null);
    }

    /**
     * Called once per tap on a part, on the UI thread, with that part's ClickType value.
     */
    public interface OnClickCallback {

        void onClick(@ClickType int clickType);
    }
}
