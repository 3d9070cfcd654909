/*
 * Stand-in for SVGAPlayer-Android's SVGAImageView (com.opensource.svgaplayer, JitPack only, not
 * served on Maven Central), written from the app's callers. The SVGA renderer is not rebuilt: this
 * ImageView draws nothing of the animation; startAnimation plays the video item's frames as a
 * short ValueAnimator, reporting each frame to onStep and the end to onFinished (played setLoops
 * times; once while no count is set).
 * No XML attributes are read.
 */
package com.opensource.svgaplayer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {
    private SVGAVideoEntity mVideoItem;
    private SVGACallback mCallback;
    private ValueAnimator mAnimator;
    private int mLastFrame = -1;
    private int mLoops;

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setVideoItem(SVGAVideoEntity videoItem) {
        if (videoItem != mVideoItem) {
            stopAnimation(false);
        }
        mVideoItem = videoItem;
    }

    public void setLoops(int loops) {
        mLoops = loops;
    }

    public void setCallback(SVGACallback callback) {
        mCallback = callback;
    }

    /** Plays the video item from the first frame, or resumes a paused play; no item, no play. */
    public void startAnimation() {
        if (mAnimator != null && mAnimator.isPaused()) {
            mAnimator.resume();
            return;
        }
        if (mVideoItem == null) {
            return;
        }
        stopAnimation(false);
        final int frames = Math.max(1, mVideoItem.getFrames());
        int fps = Math.max(1, mVideoItem.getFPS());
        final ValueAnimator animator = ValueAnimator.ofInt(0, frames - 1);
        animator.setDuration(frames * 1000L / fps);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(Math.max(0, mLoops - 1));
        mLastFrame = -1;
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int frame = (int) animation.getAnimatedValue();
                if (frame != mLastFrame && mCallback != null) {
                    mLastFrame = frame;
                    mCallback.onStep(frame, (frame + 1) / (double) frames);
                }
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (mAnimator != animation) {
                    return;
                }
                mAnimator = null;
                if (mCallback != null) {
                    mCallback.onFinished();
                }
            }
        });
        mAnimator = animator;
        animator.start();
    }

    public void pauseAnimation() {
        if (mAnimator != null && mAnimator.isStarted() && !mAnimator.isPaused()) {
            mAnimator.pause();
            if (mCallback != null) {
                mCallback.onPause();
            }
        }
    }

    public void stopAnimation() {
        stopAnimation(false);
    }

    /** Stops without reporting onFinished; clear also empties the image. */
    public void stopAnimation(boolean clear) {
        ValueAnimator animator = mAnimator;
        mAnimator = null;
        if (animator != null) {
            animator.cancel();
        }
        if (clear) {
            setImageDrawable(null);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimation(false);
    }
}
