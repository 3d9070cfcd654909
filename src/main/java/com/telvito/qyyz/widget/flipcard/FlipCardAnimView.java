/*
 * Fakes a card flip by squeezing the image horizontally to zero width about its centre, swapping
 * the picture, then widening it again. startAnim turns front to back: at mid-flip it draws the
 * back drawable with the back content centred inside it, and at the end it calls
 * animationListener. showBackContent runs the reverse: it shows the back at once, then after a
 * delay squeezes back to the front and reports to the given listener. The static helpers
 * zoomDrawable, zoomBitmap and combineBmp build these composite bitmaps and are also used by the
 * layout. isAnimating is set when a sequence starts and cleared by its last stage.
 */
package com.telvito.qyyz.widget.flipcard;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.core.content.ContextCompat;

import com.telvito.qyyz.R;

/***
 * 翻卡控件
 */
public class FlipCardAnimView extends ImageFilterView {

    private Drawable frontDrawable; //正面 图片资源
    private Drawable backDrawable; //背面 图片资源
    private Drawable backContentDrawable; //背面内容
    /**
     * In milliseconds; 2000 when the XML attribute is absent, and 0 when the view is built without
     * attributes until setFlipCardDuration is called.
     */
    private int flipCardDuration; //翻卡持续时间
    private Animation zoomOutAnim; //缩小动画
    private Animation zoomInAnim; //放大动画
    /**
     * In pixels, left clear on each side of the back content; e.g. width 300 with margin 20 leaves
     * 260 for the content.
     */
    private int backContentBorderMargin; //背面内容边缘间距
    /**
     * Gets only the start, repeat and end of the final stage of a flip.
     */
    private Animation.AnimationListener animationListener;
    /**
     * Stops the built-in click handler from restarting a flip while one is running.
     */
    private boolean isAnimating = false;

    public FlipCardAnimView(Context context) {
        this(context, null);
    }

    public FlipCardAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Without attributes, the drawables stay null and the margin stays 0 until the setters are
        // called.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FlipCardAnimView);
            frontDrawable = typedArray.getDrawable(3);
            backDrawable = typedArray.getDrawable(1);
            flipCardDuration = typedArray.getInt(2, 2000);
            backContentBorderMargin = typedArray.getDimensionPixelSize(0, 0);
            typedArray.recycle();
        }
        if (frontDrawable != null) setImageDrawable(frontDrawable);

        // The built-in tap flips the card once and disables it; FlipCardAnimLayout replaces this
        // handler.
        OnClickListener onClickListener = v -> {
            if (!isAnimating) {
                isAnimating = true;
                setEnabled(false);
                startAnim();
            }
        };
        setOnClickListener(onClickListener);
    }

    public void setBackContentDrawable(int resourceId) {
        backContentDrawable = ContextCompat.getDrawable(getContext(), resourceId);
    }

    public void setBackContentDrawable(@NonNull Drawable drawable) {
        backContentDrawable = drawable;
    }

    public void setBackContentDrawable(@NonNull Bitmap bmp) {
        backContentDrawable = new BitmapDrawable(getResources(), bmp);
    }

    /***
     * 播放动画
     */
    public void startAnim() {
        // The animations are rebuilt on each call, so a changed duration takes effect on the next
        // flip.
        initAnim();
        startAnimation(zoomOutAnim);
    }

    /***
     * 显示背面内容
     * @param startOffset 延迟时长
     * @param duration 动画时长
     */
    public void showBackContent(long startOffset, long duration, Animation.AnimationListener listener) {
        isAnimating = true;
        if (backContentDrawable != null) {
            // Needs a measured width and a non-null backDrawable whenever back content is set.
            final Bitmap backWithoutMargin = zoomDrawable(backContentDrawable.mutate(), getWidth() - backContentBorderMargin * 2);
            final Bitmap back = zoomDrawable(backDrawable.mutate(), getWidth());
            final Bitmap bitmap = combineBmp(backWithoutMargin, back);
            setImageBitmap(bitmap);
        }

        // The second startAnimation below replaces this one on the view, so this widening stage
        // runs only when the squeeze listener starts it after restoring the front.
        ScaleAnimation zoomInAnim = new ScaleAnimation(0.0f, 1.0f, 1.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        zoomInAnim.setDuration(duration);
        zoomInAnim.setFillAfter(true);
        zoomInAnim.setInterpolator(new LinearInterpolator());
        zoomInAnim.setAnimationListener(new AnimListener(listener, AnimListener.TYPE_SHOW_ZOOM_IN));
        startAnimation(zoomInAnim);

        // Waits startOffset, then squeezes the back image to zero width over the given duration.
        ScaleAnimation zoomOutAnim = new ScaleAnimation(1.0f, 0.0f, 1.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        zoomOutAnim.setDuration(duration);
        zoomOutAnim.setStartOffset(startOffset);
        zoomOutAnim.setFillAfter(true);
        zoomOutAnim.setInterpolator(new LinearInterpolator());
        zoomOutAnim.setAnimationListener(new AnimListener(zoomInAnim, AnimListener.TYPE_SHOW_ZOOM_OUT));
        startAnimation(zoomOutAnim);
    }

    public void setFrontDrawable(Drawable drawable) {
        frontDrawable = drawable;
        setImageDrawable(frontDrawable);
    }

    public void setBackDrawable(Drawable drawable) {
        backDrawable = drawable;
    }

    public void setFrontDrawable(@DrawableRes int resourceId) {
        frontDrawable = ContextCompat.getDrawable(getContext(), resourceId);
        setImageDrawable(frontDrawable);
    }

    public void setBackDrawable(@DrawableRes int resourceId) {
        backDrawable = ContextCompat.getDrawable(getContext(), resourceId);
    }

    public void setFlipCardDuration(int flipCardDuration) {
        this.flipCardDuration = flipCardDuration;
    }

    public void setBackContentBorderMargin(float backContentBorderMargin) {
        // Converts dp to pixels, rounding to nearest, e.g. 10 dp at density 2.75 gives 27.5 + 0.5
        // = 28.
        this.backContentBorderMargin = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, backContentBorderMargin, getResources().getDisplayMetrics()) + 0.5f);
    }

    public void setAnimationListener(Animation.AnimationListener listener) {
        this.animationListener = listener;
    }

    public Drawable getBackDrawable() {
        return backDrawable;
    }

    public Drawable getBackContentDrawable() {
        return backContentDrawable;
    }

    public boolean isAnimating() {
        return isAnimating;
    }

    /**
     * Posted so getWidth is measured. It shows the back with the given picture scaled to width
     * minus both margins, and disables the card so it cannot be tapped.
     */
    public void setAlreadyFlip(Bitmap bmp) {
        post(() -> {
            Bitmap back = zoomDrawable(backDrawable.mutate(), getWidth());
            Bitmap bitmap = combineBmp(zoomBitmap(bmp, getWidth() - backContentBorderMargin * 2), back);
            setImageBitmap(bitmap);
            setEnabled(false);
        });
    }

    /**
     * The animations are new objects on each initAnim, so their listeners must be attached again
     * each time.
     */
    private void setAnimListener() {
        zoomOutAnim.setAnimationListener(new AnimListener(AnimListener.TYPE_FLIP_ZOOM_OUT));
        zoomInAnim.setAnimationListener(new AnimListener(AnimListener.TYPE_FLIP_ZOOM_IN));
    }

    private void initAnim() {
        // X scales from 1 to 0 with Y fixed, pivoting on the centre, so the card narrows to a
        // vertical line.
        zoomOutAnim = new ScaleAnimation(1.0f, 0.0f, 1.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        zoomOutAnim.setDuration(flipCardDuration);
        zoomOutAnim.setFillAfter(true);
        zoomOutAnim.setInterpolator(new LinearInterpolator());

        zoomInAnim = new ScaleAnimation(0.0f, 1.0f, 1.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        zoomInAnim.setDuration(flipCardDuration);
        zoomInAnim.setFillAfter(true);
        zoomInAnim.setInterpolator(new LinearInterpolator());

        setAnimListener();
    }

    /**
     * Renders the drawable at width w, keeping its aspect ratio with integer division; e.g.
     * intrinsic 200x300 at w=100 gives 100x150. The intrinsic width must be positive, because zero
     * divides by zero. Drawables that are not fully opaque get ARGB_8888, otherwise ARGB_4444.
     */
    public static Bitmap zoomDrawable(Drawable drawable, int w) {
        final int width = drawable.getIntrinsicWidth();
        final int height = drawable.getIntrinsicHeight();
        final int newW = w;
        final int newH = height * newW / width;
        Bitmap bitmap = Bitmap.createBitmap(newW, newH, drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, newW, newH);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Draws bmp centred over back; e.g. back 300x450 with bmp 260x390 places it at (20, 30).
     * Returns null when back is null, and bmp must not be null.
     */
    public static Bitmap combineBmp(Bitmap bmp, Bitmap back) {
        if (back == null) return null;
        int width = back.getWidth();
        int height = back.getHeight();
        int w2 = bmp.getWidth();
        int h2 = bmp.getHeight();
        float centerX = (width - w2) / 2.0f;
        float centerY = (height - h2) / 2.0f;
        Bitmap _newBmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(_newBmp);
        canvas.drawBitmap(back, 0, 0, null);
        canvas.drawBitmap(bmp, centerX, centerY, null);
        canvas.save();
        canvas.restore();
        return _newBmp;
    }

    /**
     * Scales both axes by w / width, so the aspect ratio is kept; e.g. 520x780 with w=260 gives
     * factor 0.5 and 260x390.
     */
    public static Bitmap zoomBitmap(Bitmap bmp, double w) {
        float width = bmp.getWidth();
        float height = bmp.getHeight();
        Matrix matrix = new Matrix();
        float scaleWidth = (float) w / width;
        float scaleHeight = (float) (height * w / width) / height;
        matrix.postScale(scaleWidth, scaleHeight);
        return Bitmap.createBitmap(bmp, 0, 0, (int) width, (int) height, matrix, true);
    }

    /**
     * The two SHOW types chain the reveal and the two FLIP types chain the flip; the zoom-out type
     * starts the matching zoom-in stage.
     */
    private class AnimListener implements Animation.AnimationListener {

        private static final int TYPE_SHOW_ZOOM_IN = 2; //展示翻卡正面 - 放大
        private static final int TYPE_SHOW_ZOOM_OUT = 1; //展示翻卡正面 - 缩小
        private static final int TYPE_FLIP_ZOOM_IN = 4; //翻卡 - 放大
        private static final int TYPE_FLIP_ZOOM_OUT = 3; //翻卡 - 缩小
        private final int type;
        private Animation.AnimationListener showListener;
        private ScaleAnimation showZoomInAnim;

        public AnimListener(int type) {
            this.type = type;
        }

        public AnimListener(Animation.AnimationListener listener, int type) {
            this.showListener = listener;
            this.type = type;
        }

        public AnimListener(ScaleAnimation showZoomInAnim, int type) {
            this.showZoomInAnim = showZoomInAnim;
            this.type = type;
        }

        @Override
        public void onAnimationStart(Animation animation) {
            // Start and repeat are forwarded only for the final stage, so outside listeners see
            // only the second half.
            if (showListener != null && TYPE_SHOW_ZOOM_IN == type) {
                showListener.onAnimationStart(animation);
            }
            if (animationListener != null && TYPE_FLIP_ZOOM_IN == type) {
                animationListener.onAnimationStart(animation);
            }
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            switch (type) {
                case TYPE_SHOW_ZOOM_OUT:
                    // With no front drawable, the widening stage never starts, so isAnimating
                    // stays set and the reveal listener gets no end.
                    if (frontDrawable != null) {
                        setImageDrawable(frontDrawable);
                        startAnimation(showZoomInAnim);
                    }
                    break;
                case TYPE_SHOW_ZOOM_IN:
                    isAnimating = false;
                    if (showListener != null) showListener.onAnimationEnd(animation);
                    break;
                case TYPE_FLIP_ZOOM_OUT:
                    // Swaps to the back composite while the card has zero width; with no back
                    // content, the current image is widened again.
                    if (backContentDrawable != null) {
                        final Bitmap backWithoutMargin = zoomDrawable(backContentDrawable.mutate(), getWidth() - backContentBorderMargin * 2);
                        final Bitmap back = zoomDrawable(backDrawable.mutate(), getWidth());
                        final Bitmap bitmap = combineBmp(backWithoutMargin, back);
                        setImageBitmap(bitmap);
                    }
                    startAnimation(zoomInAnim);
                    break;
                case TYPE_FLIP_ZOOM_IN:
                    // The card stays disabled after the flip; only isAnimating is cleared.
                    isAnimating = false;
                    if (animationListener != null) animationListener.onAnimationEnd(animation);
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
            if (showListener != null && TYPE_SHOW_ZOOM_IN == type) {
                showListener.onAnimationRepeat(animation);
            }
            if (animationListener != null && TYPE_FLIP_ZOOM_IN == type) {
                animationListener.onAnimationRepeat(animation);
            }
        }
    }
}
