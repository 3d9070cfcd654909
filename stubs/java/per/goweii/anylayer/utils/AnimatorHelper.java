/*
 * Stand-in for AnyLayer 4.x AnimatorHelper (per.goweii.anylayer.utils, JitPack only, not served on
 * Maven Central), written from the app's callers: ready-made in/out animators for layer content.
 * The distances are read from the target's current layout on every frame, so an animator created
 * before the first layout pass still moves the view the right amount.
 */
package per.goweii.anylayer.utils;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

public final class AnimatorHelper {
    private static final long DURATION_IN = 300;
    private static final long DURATION_OUT = 220;
    /** Share of the target's height that the alpha variants travel. */
    private static final float ALPHA_SLIDE = 0.3f;

    private AnimatorHelper() {
    }

    /** Slides in from below the parent's bottom edge. */
    public static Animator createBottomInAnim(View target) {
        return slide(target, true, Edge.BOTTOM, false);
    }

    public static Animator createBottomOutAnim(View target) {
        return slide(target, false, Edge.BOTTOM, false);
    }

    /** Slides in from above, by the target's own bottom (its top edge starts above the parent). */
    public static Animator createTopInAnim(View target) {
        return slide(target, true, Edge.TOP, false);
    }

    public static Animator createTopOutAnim(View target) {
        return slide(target, false, Edge.TOP, false);
    }

    /** Fades in while rising a short way from below. */
    public static Animator createBottomAlphaInAnim(View target) {
        return slide(target, true, Edge.BOTTOM, true);
    }

    public static Animator createBottomAlphaOutAnim(View target) {
        return slide(target, false, Edge.BOTTOM, true);
    }

    private enum Edge { TOP, BOTTOM }

    /**
     * progress 0 is the resting place, 1 is fully moved out; "in" runs 1 -> 0, "out" 0 -> 1.
     */
    private static Animator slide(final View target, final boolean in, final Edge edge, final boolean alpha) {
        ValueAnimator animator = in ? ValueAnimator.ofFloat(1f, 0f) : ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(in ? DURATION_IN : DURATION_OUT);
        animator.setInterpolator(in ? new DecelerateInterpolator() : new AccelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float progress = (float) animation.getAnimatedValue();
                float distance;
                if (alpha) {
                    distance = target.getHeight() * ALPHA_SLIDE;
                } else if (edge == Edge.BOTTOM) {
                    View parent = target.getParent() instanceof View ? (View) target.getParent() : null;
                    distance = parent != null ? parent.getHeight() - target.getTop() : target.getHeight();
                } else {
                    distance = target.getBottom();
                }
                target.setTranslationY(edge == Edge.BOTTOM ? distance * progress : -distance * progress);
                if (alpha) {
                    target.setAlpha(1f - progress);
                }
            }
        });
        return animator;
    }
}
