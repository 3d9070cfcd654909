/*
 * Glide-backed image loading for PictureSelector, handed out as one shared instance. Every load
 * first calls canLoad, which finds the Activity behind the context and skips the request if it is
 * finishing or destroyed. The preview load decodes a bitmap and, through a custom target, picks
 * the plain ImageView or the long-image view by the bitmap's size while driving the loading
 * callback. Folder covers and grid cells are requested at fixed sizes and cropped.
 */
package com.telvito.qyyz.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.tools.MediaUtils;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.ImageViewState;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * PictureSelector (v2) image loading done with Glide: previews (long images go to the
 * subsampling view), album folder covers and the picker grid.
 */
public class GlideEngine implements ImageEngine {
    private static volatile GlideEngine instance;

    private GlideEngine() {
    }

    /**
     * Double-checked locking: the volatile field lets the unsynchronised first check see a fully
     * built instance, and the second check inside the lock stops two threads from each creating
     * one.
     */
    public static GlideEngine createGlideEngine() {
        if (instance == null) {
            synchronized (GlideEngine.class) {
                if (instance == null) {
                    instance = new GlideEngine();
                }
            }
        }
        return instance;
    }

    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        if (!canLoad(context)) {
            return;
        }
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * Preview: a normal image goes into imageView; a very long one (MediaUtils.isLongImg) is shown
     * by longImageView, which can pan and zoom it without scaling it down.
     */
    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView,
                          SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
        if (!canLoad(context)) {
            return;
        }
        Glide.with(context).asBitmap().load(url).into(new ImageViewTarget<Bitmap>(imageView) {
            @Override
            public void onLoadStarted(@Nullable Drawable placeholder) {
                super.onLoadStarted(placeholder);
                // The callback is optional; when given, loading is shown at the start and hidden
                // on failure or on delivery.
                if (callback != null) {
                    callback.onShowLoading();
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                if (callback != null) {
                    callback.onHideLoading();
                }
            }

            @Override
            protected void setResource(@Nullable Bitmap resource) {
                // Loading is hidden before the null check, so an empty result still clears the
                // spinner.
                if (callback != null) {
                    callback.onHideLoading();
                }
                if (resource == null) {
                    return;
                }
                // Without a long-image view every bitmap counts as normal and goes to imageView;
                // in every case exactly one of the two views is left visible.
                boolean isLong = longImageView != null && MediaUtils.isLongImg(resource.getWidth(), resource.getHeight());
                if (longImageView != null) {
                    longImageView.setVisibility(isLong ? View.VISIBLE : View.GONE);
                }
                imageView.setVisibility(isLong ? View.GONE : View.VISIBLE);
                if (isLong) {
                    longImageView.setQuickScaleEnabled(true);
                    longImageView.setZoomEnabled(true);
                    longImageView.setDoubleTapZoomScale(2f);
                    // The bitmap is handed over already decoded, and the view state starts at
                    // point (0, 0) of the image.
                    longImageView.setImage(ImageSource.cachedBitmap(resource), new ImageViewState(0, new PointF(0, 0), 0));
                } else {
                    imageView.setImageBitmap(resource);
                }
            }
        });
    }

    @Override
    public void loadFolderImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        if (!canLoad(context)) {
            return;
        }
        // Eight density-independent pixels converted to pixels and rounded; at density 3 that
        // gives 24.5, which the cast makes 24.
        int radius = (int) (8 * context.getResources().getDisplayMetrics().density + 0.5f);
        // The 180 by 180 size is halved by sizeMultiplier, so the cover is decoded at 90 by 90,
        // then centre-cropped and given rounded corners, in that order.
        Glide.with(context)
                .asBitmap()
                .load(url)
                .override(180, 180)
                .sizeMultiplier(0.5f)
                .transform(new CenterCrop(), new RoundedCorners(radius))
                .into(imageView);
    }

    @Override
    public void loadGridImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        if (!canLoad(context)) {
            return;
        }
        Glide.with(context)
                .load(url)
                .override(200, 200)
                .centerCrop()
                .into(imageView);
    }

    /**
     * Glide refuses to start loads for a destroyed activity; skip those instead of crashing.
     */
    private static boolean canLoad(Context context) {
        // Walks the ContextWrapper chain down to an Activity; the next == base check stops on a
        // wrapper whose base is itself, which would otherwise loop forever.
        Context base = context;
        while (base instanceof ContextWrapper && !(base instanceof Activity)) {
            Context next = ((ContextWrapper) base).getBaseContext();
            if (next == base) {
                break;
            }
            base = next;
        }
        if (base instanceof Activity) {
            Activity activity = (Activity) base;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        // A context with no Activity behind it, such as the application context, is allowed
        // whenever it is not null.
        return context != null;
    }
}
