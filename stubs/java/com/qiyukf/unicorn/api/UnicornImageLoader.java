// Stand-in for the QiYu (Unicorn) SDK image-loader hook (com.qiyukf.unicorn.api.UnicornImageLoader),
// implemented by the app (GlideImageLoader). Not the real SDK.
package com.qiyukf.unicorn.api;

import android.graphics.Bitmap;

public interface UnicornImageLoader {

    /**
     * Returns the image when it can be had at once (from a cache), or null.
     */
    Bitmap loadImageSync(String uri, int width, int height);

    /**
     * Loads the image and reports the result to the listener.
     */
    void loadImage(String uri, int width, int height, ImageLoaderListener listener);
}
