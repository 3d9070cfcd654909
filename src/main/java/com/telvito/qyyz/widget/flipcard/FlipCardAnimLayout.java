/*
 * Shows a horizontal row of flip cards and a prize pop-up above them, all driven by one
 * isAnimating gate. Cards added with addCard share the row width equally. A tap that passes the
 * gate uses up one flip, records the card in currFlipCardView and reports its index to the
 * listener. The caller then calls setAward, which starts that card's flip and loads the prize
 * image. When the flip ends, TYPE_FLIPPING shows and scales up the pop-up, and closeAwardPop later
 * hides it and reopens the gate. showBackContent and startWashCard run reveal and shuffle
 * sequences that chain through AnimListener (show, then shrink, then expand).
 */
package com.telvito.qyyz.widget.flipcard;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.telvito.util.BaseUtil;

import java.util.ArrayList;

/***
 * 翻卡布局
 */
public class FlipCardAnimLayout extends FrameLayout {

    /**
     * Child index in this row is the card position reported to the listener and used by
     * setAlreadyFlip and showBackContent.
     */
    private final LinearLayout llyContent ;
    private OnFlipCardListener onFlipCardListener;
    /**
     * Fetched once from the listener; setAward adds it to this layout the first time it has no
     * parent.
     */
    private View popLayout;
    /**
     * Found by setAward; TYPE_FLIPPING only scales the pop-up in when this is non-null, and it
     * keeps its last value if a later search finds nothing.
     */
    private ImageView ivZoomIn;
    /**
     * Decremented once per accepted tap; once it reaches zero, taps are reported with position -1
     * instead.
     */
    private int flipCardCount = 0; //可翻卡的总数量
    /**
     * Set by an accepted tap and by showBackContent; cleared only by closeAwardPop (500 ms later),
     * TYPE_EXPAND and TYPE_SHOW_ALREADY_HAS.
     */
    private boolean isAnimating = false; //是否正在进行动画
    private FlipCardAnimView currFlipCardView = null; //当前被点击的翻卡

    public FlipCardAnimLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        llyContent = new LinearLayout(context);
        llyContent.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams llyContentLayoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        llyContentLayoutParams.gravity = Gravity.CENTER;
        addView(llyContent, llyContentLayoutParams);
    }

    public void setOnFlipCardListener(OnFlipCardListener onFlipCardListener) {
        this.onFlipCardListener = onFlipCardListener;
        // The pop-up is taken only on the first non-null listener, so a later listener keeps the
        // earlier pop-up.
        if (popLayout == null && onFlipCardListener != null) {
            popLayout = onFlipCardListener.getPopLayout();
        }
    }

    /***
     * 添加翻卡
     * @param resourceId 翻卡正面
     * @param backResourceId 翻卡反面
     * @param backContentResourceId 翻卡反面内容图片
     * @param backContentBorderMargin 翻卡反面内容边缘间距
     */
    public void addCard(@DrawableRes int resourceId, @DrawableRes int backResourceId, @DrawableRes int backContentResourceId, float backContentBorderMargin, int flipCardDuration) {
        initCardView(resourceId, backResourceId, ContextCompat.getDrawable(getContext(), backContentResourceId), backContentBorderMargin, flipCardDuration);
    }

    /***
     * 添加翻卡
     * @param resourceId 翻卡正面
     * @param backResourceId 翻卡反面
     * @param bmp 翻卡反面内容
     * @param backContentBorderMargin 翻卡反面内容边缘间距
     */
    public void addCard(@DrawableRes int resourceId, @DrawableRes int backResourceId, @NonNull Bitmap bmp, float backContentBorderMargin, int flipCardDuration) {
        initCardView(resourceId, backResourceId, new BitmapDrawable(getResources(), bmp), backContentBorderMargin, flipCardDuration);
    }

    /**
     * Builds one card, wires its tap gate and its flip-end callback, and appends it to the row.
     */
    private void initCardView(@DrawableRes int resourceId, @DrawableRes int backResourceId, @NonNull Drawable drawable, float backContentBorderMargin, int flipCardDuration) {
        final FlipCardAnimView flipCardAnimView = new FlipCardAnimView(getContext());
        flipCardAnimView.setFrontDrawable(resourceId);
        flipCardAnimView.setBackDrawable(backResourceId);
        flipCardAnimView.setBackContentBorderMargin(backContentBorderMargin);
        flipCardAnimView.setFlipCardDuration(flipCardDuration);
        flipCardAnimView.setBackContentDrawable(drawable);
        flipCardAnimView.setAdjustViewBounds(true);
        // This replaces the card's own click handler, so a tap no longer flips the card; the flip
        // starts only when setAward calls startAnim.
        flipCardAnimView.setOnClickListener(v -> {
            if (!isAnimating && flipCardCount != 0) {
                isAnimating = true;
                // Disabling the tapped card stops it from being chosen again.
                v.setEnabled(false);
                flipCardCount--;
                currFlipCardView = (FlipCardAnimView) v;
                if (onFlipCardListener != null) { //点击翻卡后获取该点击的位置
                    // Linear search for the tapped card's index, e.g. the third of three cards
                    // gives 2.
                    int clickPosition = 0;
                    for (int i = 0; i < llyContent.getChildCount(); i++) {
                        if (llyContent.getChildAt(i) == v) {
                            clickPosition = i;
                            break;
                        }
                    }
                    onFlipCardListener.onItemClick(v, clickPosition);
                }
            } else if (!isAnimating && onFlipCardListener != null) onFlipCardListener.onItemClick(v, -1);
        });

        // Receives the end of the card's final flip stage (TYPE_FLIP_ZOOM_IN), when the card has
        // fully turned to its back.
        flipCardAnimView.setAnimationListener(new AnimListener(AnimListener.TYPE_FLIPPING));

        // Zero width with weight 1 splits the row evenly, e.g. three cards each get a third.
        LinearLayout.LayoutParams flipCardLayoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
        llyContent.addView(flipCardAnimView, flipCardLayoutParams);
    }

    /**
     * Shrinks the pop-up over 200 ms, then hides it after 500 ms and clears isAnimating so the
     * next tap is accepted.
     */
    public void closeAwardPop() {
        if (popLayout != null) {
            startScaleAnimator(popLayout, 1.0f, 0.0f, 200, null);
            popLayout.postDelayed(() -> {
                isAnimating = false;
                popLayout.setClickable(false);
                popLayout.setVisibility(GONE);
            }, 500);
        }
    }

    public void setAlreadyFlip(int position, Bitmap bitmap) {
        // Does nothing when position is past the last child or the child is not a
        // FlipCardAnimView.
        if (llyContent != null && llyContent.getChildCount() > 0 && position < llyContent.getChildCount() && llyContent.getChildAt(position) instanceof FlipCardAnimView) {
            ((FlipCardAnimView) llyContent.getChildAt(position)).setAlreadyFlip(bitmap);
        }
    }

    /***
     * 清除翻卡数据
     */
    public void clearCard() {
        // Only removes the cards; flipCardCount, currFlipCardView and popLayout keep their values.
        llyContent.removeAllViews();
    }

    /***
     * 设置奖品
     * @param bmp 奖品图片
     */
    public void setAward(final Bitmap bmp) {
        // Does nothing until a card has been tapped (currFlipCardView set) and a bitmap is given.
        if (bmp != null && currFlipCardView != null) {
            try {
                // Searches only the direct children of the pop-up for the tag; a pop-up that is
                // itself an ImageView is used directly.
                if (popLayout != null && popLayout instanceof ViewGroup) {
                    for (int i = 0; i < ((ViewGroup) popLayout).getChildCount(); i++) {
                        final View childView = ((ViewGroup) popLayout).getChildAt(i);
                        if ("tag_pop_scale_image_view".equals(childView.getTag())) {
                            ivZoomIn = (ImageView) childView;
                            break;
                        }
                    }
                } else if (popLayout instanceof ImageView) ivZoomIn = (ImageView) popLayout;

                //展示弹窗内容开启动画
                currFlipCardView.startAnim();

                // The prize is scaled to the intrinsic width of the old back content, keeping its
                // aspect ratio. The card draws back content only when its squeeze stage ends, so
                // this swap after startAnim still shows on the flipped card.
                Bitmap bitmap = FlipCardAnimView.zoomDrawable(new BitmapDrawable(getResources(), bmp), currFlipCardView.getBackContentDrawable().getIntrinsicWidth());
                currFlipCardView.setBackContentDrawable(bitmap);
                if (ivZoomIn != null) ivZoomIn.setImageBitmap(bmp);

                // Added only once; it is centred vertically in this layout.
                if (popLayout != null && popLayout.getParent() == null) {
                    LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.gravity = Gravity.CENTER_VERTICAL;
                    addView(popLayout, layoutParams);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /***
     * 翻开没翻开的卡
     * @param startOffset 延迟时长
     * @param duration 动画时长
     * @param clickPositionList 已点击位置集合
     */
    public void showBackContent(long startOffset, long duration, ArrayList<Integer> clickPositionList) {
        // Posted so the cards are laid out and their widths, used to scale the back image, are
        // known.
        post(() -> {
            isAnimating = true;
            for (int i = 0; i < llyContent.getChildCount(); i++) {
                // clickPositionList must not be null; listed positions are skipped. When
                // BaseUtil.isEmpty reports the list empty, TYPE_SHOW is used and leads into a
                // shuffle; otherwise TYPE_SHOW_ALREADY_HAS ends the sequence.
                if (!clickPositionList.contains(i)) {
                    FlipCardAnimView flipCardAnimView = ((FlipCardAnimView) llyContent.getChildAt(i));
                    flipCardAnimView.showBackContent(startOffset, duration, new AnimListener(BaseUtil.isEmpty(clickPositionList) ? AnimListener.TYPE_SHOW : AnimListener.TYPE_SHOW_ALREADY_HAS));
                }
            }
        });
    }

    /***
     * 洗牌
     */
    public void startWashCard() {
        // Posted so card positions and widths are measured before offsets are computed.
        post(this::transitionToShrink);
    }

    /***
     * 设置可翻卡的总数量
     */
    public void setFlipCardCount(int flipCardCount) {
        this.flipCardCount = flipCardCount;
    }

    /**
     * Only runs with exactly three cards. Each card's offset moves its centre onto the centre of
     * this layout. Example: width 900 and cards 300 wide at left 0, 300 and 600 give +300, 0 and
     * -300.
     */
    private void transitionToShrink() {
        if (llyContent.getChildCount() != 3) return;
        for (int i = 0; i < llyContent.getChildCount(); i++) {
            final View view = llyContent.getChildAt(i);
            float toXDelta = getWidth() / 2.0f - view.getWidth() / 2.0f - view.getLeft();

            TranslateAnimation translateAnimation = new TranslateAnimation(0, toXDelta, 0, 0);
            translateAnimation.setAnimationListener(new AnimListener(AnimListener.TYPE_SHRINK));
            translateAnimation.setDuration(500);
            // Fill-after keeps the cards stacked in the centre until the expand stage starts.
            translateAnimation.setFillAfter(true);
            view.startAnimation(translateAnimation);
        }
    }

    /**
     * Reverse of the shrink stage: each card starts at the centre offset and slides back to its
     * own slot.
     */
    private void transitionToExpand() {
        if (llyContent.getChildCount() != 3) return;
        for (int i = 0; i < llyContent.getChildCount(); i++) {
            final View view = llyContent.getChildAt(i);
            float fromXDelta = getWidth() / 2.0f - view.getWidth() / 2.0f - view.getLeft();

            TranslateAnimation translateAnimation = new TranslateAnimation(fromXDelta, 0, 0, 0);
            translateAnimation.setAnimationListener(new AnimListener(AnimListener.TYPE_EXPAND));
            translateAnimation.setDuration(500);
            translateAnimation.setFillAfter(true);
            view.startAnimation(translateAnimation);
        }
    }

    /**
     * Scales both axes together about the view's pivot, which defaults to its centre.
     */
    private void startScaleAnimator(final View target, float from, float to, int duration, AnimatorListenerAdapter listenerAdapter) {
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(target, View.SCALE_X, from, to);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(target, View.SCALE_Y, from, to);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animatorX, animatorY);
        animatorSet.setDuration(duration);
        if (listenerAdapter != null) {
            animatorSet.addListener(listenerAdapter);
        }
        animatorSet.start();
    }

    /**
     * Chains the layout's sequences by type, acting only when an animation ends.
     */
    private class AnimListener implements Animation.AnimationListener {

        private static final int TYPE_SHRINK = 1; //洗牌 - 缩
        private static final int TYPE_EXPAND = 2; //洗牌 - 展
        private static final int TYPE_SHOW = 3; //展示翻卡背面 - 无已翻卡
        private static final int TYPE_SHOW_ALREADY_HAS = 4; //展示翻卡背面 - 有已翻卡
        private static final int TYPE_FLIPPING = 5;  //翻牌
        private static final int TYPE_FLIP_AWARD = 6; //翻牌 显示奖品弹窗
        private final int type;

        public AnimListener(int type) {
            this.type = type;
        }

        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            switch (type) {
                case TYPE_SHRINK:
                    // After the cards meet in the centre, they wait 500 ms and then spread out
                    // again.
                    postDelayed(() -> transitionToExpand(), 500);
                    break;
                case TYPE_EXPAND:
                    isAnimating = false;
                    break;
                case TYPE_SHOW:
                    // A reveal with no flipped cards ends in a shuffle, so isAnimating stays set
                    // until the expand stage ends.
                    if (onFlipCardListener != null)
                        onFlipCardListener.endShowContentAnim(popLayout);
                    transitionToShrink();
                    break;
                case TYPE_SHOW_ALREADY_HAS:
                    isAnimating = false;
                    if (onFlipCardListener != null)
                        onFlipCardListener.endShowContentAnim(popLayout);
                    break;
                case TYPE_FLIPPING:
                    // With no pop-up, or no prize ImageView, the sequence stops here and
                    // isAnimating stays set.
                    if (popLayout == null) return;
                    popLayout.setVisibility(View.VISIBLE);

                    if (ivZoomIn == null) return;
                    // Posted after the visibility change; the pop-up grows from half to full size
                    // over 200 ms, then endPopLayoutAnim gets the tapped card's index.
                    popLayout.post(() -> {
                        startScaleAnimator(popLayout, 0.5f, 1.0f, 200, new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                onFlipCardListener.endPopLayoutAnim(popLayout, llyContent.indexOfChild(currFlipCardView));
                                animation.removeListener(this);
                            }
                        });

                        // A clickable pop-up takes the touches, so taps over it do not reach the
                        // cards below.
                        popLayout.setClickable(true);
                        if (onFlipCardListener != null)
                            onFlipCardListener.startPopLayoutAnim(popLayout, llyContent.indexOfChild(currFlipCardView));
                    });
                    break;
                case TYPE_FLIP_AWARD:
                    onFlipCardListener.endPopLayoutAnim(popLayout, llyContent.indexOfChild(currFlipCardView));
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    }

    /**
     * Callbacks for the pop-up's scale stages, the end of a reveal, and card taps (pos is -1 when
     * no flips remain).
     */
    public interface OnFlipCardListener {
        void startPopLayoutAnim(View view, int pos);

        void endPopLayoutAnim(View view, int pos);

        void endShowContentAnim(View view);

        void onItemClick(View view, int pos);

        /**
         * Called only from setOnFlipCardListener, and only while no pop-up is held.
         */
        View getPopLayout();
    }
}
