// Stand-in for the QiYu (Unicorn) SDK image-load callback (com.qiyukf.unicorn.api.ImageLoaderListener);
// not the real SDK.
package com.qiyukf.unicorn.api;

import android.graphics.Bitmap;

public interface ImageLoaderListener {
    void onLoadComplete(Bitmap bitmap);

    void onLoadFailed(Throwable e);
}
