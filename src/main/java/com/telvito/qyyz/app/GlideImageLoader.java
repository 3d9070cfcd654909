package com.telvito.qyyz.app;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.qiyukf.unicorn.api.ImageLoaderListener;
import com.qiyukf.unicorn.api.UnicornImageLoader;

/**
 * Image loader handed to the customer-service SDK (Unicorn.config); loads images with Glide.
 */
public class GlideImageLoader implements UnicornImageLoader {

    private final Context context;

    public GlideImageLoader(Context context) {
        // Keeps the application context, so a loader held by the SDK does not hold an Activity. It
        // falls back to the given context when that is null.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * Returns the image only when Glide already has it cached; null otherwise. On the main thread
     * it always returns null, since Glide does not allow waiting for a load there.
     */
    @Override
    public Bitmap loadImageSync(String uri, int width, int height) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            return null;
        }
        try {
            // Blocks this thread until the cached image is decoded. A cache miss fails and ends in
            // the catch, which returns null.
            return Glide.with(context)
                    .asBitmap()
                    .load(uri)
                    .onlyRetrieveFromCache(true)
                    .submit(size(width), size(height))
                    .get();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Loads the image at the given size (the original size when a side is not positive) and
     * reports it to the listener.
     */
    @Override
    public void loadImage(String uri, int width, int height, ImageLoaderListener listener) {
        Glide.with(context)
                .asBitmap()
                .load(uri)
                .into(new CustomTarget<Bitmap>(size(width), size(height)) {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        if (listener != null) {
                            listener.onLoadComplete(resource);
                        }
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        if (listener != null) {
                            // The SDK gets an exception naming the URI, since Glide passes only a
                            // drawable here.
                            listener.onLoadFailed(new IllegalStateException("image load failed: " + uri));
                        }
                    }

                    // Nothing to release: the bitmap goes to the listener and is not kept here.
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
    }

    private static int size(int side) {
        // Example: a width of 0 or -1 becomes Target.SIZE_ORIGINAL, so that side loads at full
        // size.
        return side > 0 ? side : Target.SIZE_ORIGINAL;
    }
}
