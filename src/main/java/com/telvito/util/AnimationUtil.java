/*
 * Static helpers that build and start Android view animations: endless property-animator loops for
 * floating, pulsing, bouncing and stretching; a numbered countdown; plain rotation, translation,
 * scale and alpha tweens; a looping frame drawable; a continuous spin; and a staggered
 * RecyclerView entrance. The helpers are independent, and most start their animator at once
 * without returning it to the caller. fallAnim, both scaleAnim overloads, stopScaleAnim and
 * scaleXYAnim do their work in a runnable posted to the view's message queue rather than in the
 * call itself. The scale pulse keeps its running AnimatorSet in a view tag, which is how a later
 * scaleAnim or stopScaleAnim call can find and cancel it.
 */
package com.telvito.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.AnimRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.telvito.qyyz.R;

import java.util.ArrayList;
import java.util.List;

public class AnimationUtil {
    /**
     * Axis selectors for rotation, translation and scale. Any other value makes rotation drive the
     * plain "rotation" property, translation drive translationY, and scale drive both scale axes.
     */
    public static final int AXIS_X = 1;
    public static final int AXIS_Y = 2;

    /**
     * recyclerView 加载动画
     */
    public static void setRecyclerViewAnim(RecyclerView recyclerView,
                                           @AnimRes int animId) {
        Context context = recyclerView.getContext();
        Animation animation = AnimationUtils.loadAnimation(context, animId);
        LayoutAnimationController lac = new LayoutAnimationController(animation);
        lac.setOrder(LayoutAnimationController.ORDER_NORMAL);
        // The delay is a fraction of the child animation's duration, so with a 300 ms animation
        // each item starts 150 ms after the one before it, in adapter order.
        lac.setDelay(0.5f);
        recyclerView.setLayoutAnimation(lac);
    }

    //漂浮动画
    public static void floatAnim(final View view, int delay) {
        List<Animator> animators = new ArrayList<>();
        // X and Y use different periods (5000 vs 3500 ms), so the combined path drifts instead of
        // retracing one line. Each value list starts and ends at the same point, so the REVERSE
        // repeats stay seamless.
        ObjectAnimator translationX = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, -15, 15, -15);
        translationX.setDuration(5000);
        translationX.setRepeatCount(ValueAnimator.INFINITE);
        translationX.setRepeatMode(ValueAnimator.REVERSE);
        animators.add(translationX);
        ObjectAnimator translationY = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, -30, 30, -30);
        translationY.setDuration(3500);
        translationY.setRepeatCount(ValueAnimator.INFINITE);
        translationY.setRepeatMode(ValueAnimator.REVERSE);
        animators.add(translationY);

        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, View.SCALE_X, 0.8f, 1.0f, 0.8f);
        scaleX.setDuration(5000);
        scaleX.setRepeatCount(ValueAnimator.INFINITE);
        scaleX.setRepeatMode(ValueAnimator.REVERSE);
        animators.add(scaleX);
        // scaleY runs opposite to scaleX (1.0 → 0.8 while X goes 0.8 → 1.0), which gives a
        // squash-and-stretch wobble rather than a uniform grow and shrink.
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, View.SCALE_Y, 1.0f, 0.8f, 1.0f);
        scaleY.setDuration(3500);
        scaleY.setRepeatCount(ValueAnimator.INFINITE);
        scaleY.setRepeatMode(ValueAnimator.REVERSE);
        animators.add(scaleY);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animators);
        animatorSet.setStartDelay(delay);
        animatorSet.start();
    }

    // 倒计时动画，图片资源按 名称+序号 查找
    public static void countdownAnim(View animView, int maxCount, String baseImgName, Animator.AnimatorListener listener) {
        int[] drawables = new int[maxCount];
        // Slot i-1 holds the resource named base name plus i. For "num" with maxCount 3, num3,
        // num2 and num1 go to indexes 2, 1 and 0. A missing resource leaves 0 in its slot.
        for (int i=maxCount;i>0;i--){
            int id = animView.getResources().getIdentifier(String.format("%s%s",baseImgName,i),"drawable",animView.getContext().getPackageName());
            if (id != 0){
                drawables[i-1] = id;
            }
        }
        countdownAnim(animView, maxCount, drawables, listener);
    }

    // 倒计时动画，每秒缩放淡出一次，结束后隐藏
    public static void countdownAnim(View animView, int maxCount, int[] drawableRes, Animator.AnimatorListener listener) {
        // The animators play once and then repeat maxCount-1 times, so the whole countdown lasts
        // maxCount seconds.
        int repeat = maxCount - 1;
        List<Animator> animators = new ArrayList<>();
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(animView, View.SCALE_X, 0.5f, 1.0f);
        scaleX.setDuration(1000);
        scaleX.setRepeatMode(ValueAnimator.RESTART);
        scaleX.setInterpolator(new LinearInterpolator());
        scaleX.setRepeatCount(repeat);
        animators.add(scaleX);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(animView, View.SCALE_Y, 0.5f, 1.0f);
        scaleY.setDuration(1000);
        scaleY.setRepeatMode(ValueAnimator.RESTART);
        scaleY.setInterpolator(new LinearInterpolator());
        scaleY.setRepeatCount(repeat);
        animators.add(scaleY);

        ObjectAnimator alpha = ObjectAnimator.ofFloat(animView, View.ALPHA, 1.0f, 0.0f);
        alpha.setDuration(1000);
        alpha.setRepeatMode(ValueAnimator.RESTART);
        alpha.setInterpolator(new LinearInterpolator());
        alpha.setRepeatCount(repeat);
        animators.add(alpha);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animators);
        // Only alpha gets the listener: all three animators share duration and repeat count, so
        // its events mark each tick for the whole set. The caller's listener receives alpha's
        // events, not the set's.
        alpha.addListener(new AnimatorListenerAdapter() {
            // Starts at maxCount and is decremented after each frame is shown. With maxCount 3,
            // start shows "3" (count→2), the first repeat shows "2" (→1), the second repeat shows
            // "1" (→0), and the end hides the view.
            int count = repeat + 1;

            @Override
            public void onAnimationStart(Animator animation) {
                animView.setVisibility(View.VISIBLE);
                setAnimationStyle();
                count--;
                if (listener != null)
                    listener.onAnimationStart(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animView.setVisibility(View.GONE);
                if (listener != null)
                    listener.onAnimationEnd(animation);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                setAnimationStyle();
                count--;
                if (listener != null)
                    listener.onAnimationRepeat(animation);
            }

            private void setAnimationStyle() {
                if (animView instanceof TextView) {
                    ((TextView) animView).setText(String.valueOf(count));
                } else if (animView instanceof ImageView) {
                    // An ImageView shows drawableRes[count-1], so the count of 3 shows index 2.
                    // The guard skips the lookup once count reaches 0.
                    if (drawableRes != null && count - 1 >= 0) {
                        ((ImageView) animView).setImageResource(drawableRes[count - 1]);
                    }
                }
            }
        });
        animatorSet.start();
    }

    //掉落动画
    public static void fallAnim(View view, int offset) {
        view.post(new Runnable() {
            @Override
            public void run() {
                // The keyframes make a bounce: up by offset, back down, up by half that, back
                // down. REVERSE then replays the sequence backwards. offset / 2f avoids integer
                // truncation, so 25 gives 12.5.
                ObjectAnimator translationY = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, 0, -offset, 0, -offset / 2f, 0);
                translationY.setDuration(2000);
                translationY.setRepeatCount(ValueAnimator.INFINITE);
                translationY.setRepeatMode(ValueAnimator.REVERSE);
                translationY.start();
            }
        });
    }

    // 缩放动画
    public static void scaleAnim(final View view, int delay, int duration) {
        // A negative repeat count means the pulse never stops.
        scaleAnim(view, -1,delay,duration);
    }

    // 缩放动画
    public static void scaleAnim(final View view,int repeatCount, int delay, int duration) {
        view.post(() -> {
            // Because this check runs inside the posted runnable, a view that is GONE at that
            // moment gets no pulse.
            if(view.getVisibility()== View.GONE){
                return;
            }
            // Cancels the set left by an earlier call, so repeated calls do not stack two sets
            // driving the same scale properties.
            Object tag = view.getTag(R.id.animation_util_scale_anim);
            if(tag != null){
                AnimatorSet preAnim = (AnimatorSet) tag;
                preAnim.cancel();
            }
            List<Animator> animators = new ArrayList<>();
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, View.SCALE_X, 1f, 1.2f, 1f);
            scaleX.setDuration(duration);
            // With REVERSE, a count of n gives n+1 passes of 1 → 1.2 → 1, each lasting duration
            // ms.
            if (repeatCount < 0) {
                scaleX.setRepeatCount(ValueAnimator.INFINITE);
            }else {
                scaleX.setRepeatCount(repeatCount);
            }
            scaleX.setRepeatMode(ValueAnimator.REVERSE);
            animators.add(scaleX);
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, View.SCALE_Y, 1f, 1.2f, 1f);
            scaleY.setDuration(duration);
            if (repeatCount < 0) {
                scaleY.setRepeatCount(ValueAnimator.INFINITE);
            }else {
                scaleY.setRepeatCount(repeatCount);
            }
            scaleY.setRepeatMode(ValueAnimator.REVERSE);
            animators.add(scaleY);

            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(animators);
            animatorSet.setStartDelay(delay);
            animatorSet.start();
            // The tag is what lets the next scaleAnim call or stopScaleAnim find this set.
            view.setTag(R.id.animation_util_scale_anim,animatorSet);
        });
    }

    // 取消缩放动画
    public static void stopScaleAnim(View view){
        // Posting puts the cancel behind any scaleAnim runnable queued earlier, so it cancels the
        // set that call creates. Cancelling leaves the scale wherever it stopped.
        view.post(() -> {
            Object tag = view.getTag(R.id.animation_util_scale_anim);
            if (tag != null){
                AnimatorSet animatorSet = (AnimatorSet) tag;
                if (animatorSet.isStarted()){
                    animatorSet.cancel();
                }
            }
        });
    }

    //x、y缩放动画
    public static void scaleXYAnim(final View view, int delay) {
        view.post(new Runnable() {
            @Override
            public void run() {
                // The ratio is read from the view's size when the runnable runs. A 100×50 view
                // peaks at scaleY 0.6 while scaleX reaches 1.2; a square view reaches 1.2 on both.
                // A width of 0 gives a non-finite target.
                float scaleYValue = 1.2f * view.getHeight() / view.getWidth();
                List<Animator> animators = new ArrayList<>();
                ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, View.SCALE_X, 1f, 1.2f, 1f);
                scaleX.setDuration(2000);
                scaleX.setRepeatCount(ValueAnimator.INFINITE);
                scaleX.setRepeatMode(ValueAnimator.REVERSE);
                animators.add(scaleX);
                ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, View.SCALE_Y, 1f, scaleYValue, 1f);
                scaleY.setDuration(2000);
                scaleY.setRepeatCount(ValueAnimator.INFINITE);
                scaleY.setRepeatMode(ValueAnimator.REVERSE);
                animators.add(scaleY);

                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.playTogether(animators);
                animatorSet.setStartDelay(delay);
                animatorSet.start();
            }
        });
    }

    /**
     * 创建循环播放的序列帧动画
     *
     * @return AnimationDrawable
     */
    public static AnimationDrawable anim(Context context, int[] resIds, int frameDuration) {
        AnimationDrawable anim = new AnimationDrawable();
        // Not one-shot, so the frames loop. The caller still has to attach the drawable and call
        // start().
        anim.setOneShot(false);
        for (int res : resIds) {
            Drawable drawable = ContextCompat.getDrawable(context, res);
            // Resources that resolve to null are skipped, so the result can have fewer frames than
            // resIds, or none for an empty array.
            if (drawable != null) {
                anim.addFrame(drawable, frameDuration);
            }
        }
        return anim;
    }

    /**
     * 循环旋转动画
     */
    public static void cycleRotate(ImageView view) {
        // A hardware layer lets the spin redraw without re-rendering the image content every
        // frame.
        view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // Pivots on the view's centre (0.5 of its own width and height) and turns one full
        // revolution per second at constant speed. This is a view Animation, so the view's
        // rotation property stays unchanged.
        RotateAnimation rotate = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(1000);
        rotate.setInterpolator(new LinearInterpolator());
        rotate.setRepeatCount(Animation.INFINITE);
        view.startAnimation(rotate);
    }

    // 旋转动画
    public static void rotation(View view, int axis, int duration, float... fromDegrees) {
        // Every vararg value is a keyframe. A single value animates from the property's current
        // value to it.
        ObjectAnimator.ofFloat(view, axis == AXIS_X ? "rotationX"
                : axis == AXIS_Y ? "rotationY"
                : "rotation", fromDegrees).setDuration(duration).start();
    }

    public static void translation(View view, int axis, int duration, float... values) {
        ObjectAnimator.ofFloat(view, axis == AXIS_X ? "translationX" : "translationY", values)
                .setDuration(duration)
                .start();
    }

    public static void translation(View view, int axis, int duration, Animator.AnimatorListener listener, float... values) {
        ObjectAnimator anim = ObjectAnimator.ofFloat(view, axis == AXIS_X ? "translationX" : "translationY", values);
        // The listener is added before start(), so it also receives the start event.
        anim.addListener(listener);
        anim.setDuration(duration)
                .start();
    }

    public static void scale(View view, int axis, int duration, float... values) {
        if (axis == AXIS_X) {
            ObjectAnimator.ofFloat(view, "scaleX", values)
                    .setDuration(duration)
                    .start();
        } else if (axis == AXIS_Y) {
            ObjectAnimator.ofFloat(view, "scaleY", values)
                    .setDuration(duration)
                    .start();
        } else {
            // Any axis other than AXIS_X or AXIS_Y animates scaleX and scaleY together through the
            // same values.
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, View.SCALE_X, values);
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, View.SCALE_Y, values);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(scaleX, scaleY);
            animatorSet.start();
        }
    }

    /**
     * 透明度 动画
     *
     * @param values 0-1
     */
    public static void alpha(View view, int duration, float... values) {
        // Values are opacity from 0 (transparent) to 1 (opaque). A single value fades from the
        // current alpha to it.
        ObjectAnimator.ofFloat(view, "alpha", values).
                setDuration(duration).
                start();
    }

}
