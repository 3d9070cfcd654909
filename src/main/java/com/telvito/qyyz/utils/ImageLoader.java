/*
 * Static helpers that start Glide requests putting a URL or a drawable resource into an ImageView,
 * each overload fixing a different mix of memory-cache use, disk caching of the source data,
 * target size, placeholder and error drawables and transformation. Several URL loaders first
 * return early on an empty url or a null view. They then branch on a fixed storage host prefix:
 * for that host they append a resize query carrying the target height and width so the server
 * sends a scaled image, and they pass the same size to Glide. Short overloads forward to longer
 * ones, filling in a square size, a true memory-cache flag, a zero placeholder or a null listener.
 * No state is kept, and each call builds an independent request bound to the lifecycle of the
 * given Activity, Fragment or Context.
 */
package com.telvito.qyyz.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.telvito.qyyz.R;
import com.telvito.qyyz.app.App;
import com.telvito.qyyz.jk.OnSimpleListener;

public class ImageLoader {

    /**
     * Skips the request once the activity is finishing, so no new load is attached to an activity
     * that is going away. skipMemoryCache(true) forces a fresh decode on every call.
     * DiskCacheStrategy.DATA keeps the downloaded source bytes on disk, so a repeat load reads the
     * file instead of the network.
     */
    public static void load(Activity ctx, ImageView view, String url) {
        if (ctx.isFinishing()) {
            return;
        }
        Glide.with(ctx).load(url)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .into(view);
    }

    /**
     * Width and height are taken as dp and converted to pixels for the screen density before they
     * reach override. For example, 100 x 50 dp at density 3.0 becomes 300 x 150 px, and the int
     * cast drops any fraction.
     */
    public static void load(Context ctx, ImageView view, String url, int width, int height) {
        int w = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                width, ctx.getResources().getDisplayMetrics());
        int h = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                height, ctx.getResources().getDisplayMetrics());

        // dontTransform removes the scale-type transformation Glide would otherwise add, so the
        // image is only downsampled toward the override size and the ImageView does the fitting.
        // encodeQuality(80) is the quality Glide uses if it encodes a bitmap.
        Glide.with(ctx).load(url).override(w , h)
                .dontTransform()
                .encodeQuality(80)
                .into(view);
    }

    /**
     * Same dp conversion as the width/height overload, but override(w) asks for a square target of
     * w by w pixels.
     */
    public static void loadBySize(Context ctx, ImageView view, String url, int size) {
        int w = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                size, ctx.getResources().getDisplayMetrics());

        Glide.with(ctx).load(url).dontTransform()
                .encodeQuality(80)
                .override(w)
                .into(view);
    }

    /**
     * No cache options are set, so Glide's default memory and disk caching apply. The Context
     * overloads of the same name below behave the same way.
     */
    public static void loadNoCache(Activity ctx,ImageView imageView,String url){
        Glide.with(ctx).load(url).into(imageView);
    }
    /**
     * Context counterpart of the Activity load: a null context returns silently, and there is no
     * finishing check.
     */
    public static void load(Context ctx, ImageView view, String url) {
        if(ctx==null) return;
        Glide.with(ctx).load(url)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .into(view);
    }
    /**
     * asBitmap decodes to a Bitmap instead of a Drawable, so an animated source shows only one
     * frame. BitmapImageViewTarget then sets that bitmap on the view.
     */
    public static void loadOriginalBmp(Context ctx, ImageView view, String url) {
        if(ctx==null) return;
        Glide.with(ctx).asBitmap().load(url)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .into(new BitmapImageViewTarget(view));
    }
    public static void loadByIv(Context ctx, final ImageView view, String url) {
        if(ctx==null) return;
        // Posting to the view delays the request until queued work, including a pending layout,
        // has run, so getWidth is read after the view has been measured. That width becomes a
        // square override size. dontAnimate drops any transition, and skipMemoryCache(false) lets
        // a repeated URL come from memory.
        view.post(() -> Glide.with(ctx)
                .load(url)
                .override(view.getWidth())
                .dontAnimate()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .into(view));
    }
    public static void load2(Context ctx, ImageView view, String url) {
        if(ctx==null) return;
        // R.drawable.ic_logo is shown while loading and again if the load fails.
        Glide.with(ctx).load(url)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .error(R.drawable.ic_logo)
                .placeholder(R.drawable.ic_logo)
                .into(view);
    }
    /**
     * Same defaults as the Activity variant, guarded only against a null context.
     */
    public static void loadNoCache(Context ctx, ImageView view, String url) {
        if(ctx==null) return;
        Glide.with(ctx).load(url).into(view);
    }

    /**
     * Loads a drawable resource id, which Glide resolves through the context's resources.
     */
    public static void loadNoCache(Context ctx, ImageView view, int resId) {
        if(ctx==null) return;
        Glide.with(ctx).load(resId).into(view);
    }

    public static void loadWithFragment(Fragment fragment, ImageView ivImage, String url, int imgSize) {
        // Square shorthand: the single size is used for both width and height.
        loadWithFragment(fragment, ivImage,url,imgSize,imgSize);
    }

    public static void loadWithFragment(Fragment fragment, ImageView ivImage, String url, int width,int height) {

        // An empty or null url or a null view returns without touching the view, so whatever it
        // already shows stays.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (ivImage == null) {
            return;
        }

        // For the storage host the query carries the height and width. For example, width 200 and
        // height 100 append ?x-oss-process=image/resize,m_lfit,h_100,w_200. The query string
        // becomes part of the model, so each requested size is a separate cache entry.
        if (url.startsWith("https://mdhw.oss-cn-hangzhou.aliyuncs.com/")) {

            Glide.with(fragment).
                    load(url+"?x-oss-process=image/resize,m_lfit,h_"+height+",w_"+width).skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .override(width,height)
                    .into(ivImage);
        }else {
            Glide.with(fragment)
                    .load(url)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .override(width,height)
                    .into(ivImage);
        }
    }

    public static void loadWithActivity(Activity activity, ImageView ivImage, String url, int imgSize) {
        loadWithActivity(activity, ivImage,url,imgSize,imgSize);
    }

    /**
     * Activity-bound copy of the Fragment loader, with the same checks, host branch and request
     * options.
     */
    public static void loadWithActivity(Activity activity, ImageView ivImage, String url, int width,int height) {

        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (ivImage == null) {
            return;
        }

        if (url.startsWith("https://mdhw.oss-cn-hangzhou.aliyuncs.com/")) {

            Glide.with(activity).
                    load(url+"?x-oss-process=image/resize,m_lfit,h_"+height+",w_"+width).skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .override(width,height)
                    .into(ivImage);
        }else {
            Glide.with(activity)
                    .load(url)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .override(width,height)
                    .into(ivImage);
        }
    }

    public static void loadWithContext(Context context, ImageView ivImage, String url) {
        loadWithContext(context, ivImage, url, null);
    }
    /**
     * onListen fires both when the image is ready and when it fails, so callers learn only that
     * the request ended. Url and view are not checked here, and no size override is set.
     */
    public static void loadWithContext(Context context, ImageView ivImage, String url, OnSimpleListener listener) {
        Glide.with(context)
                .load(url)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        if (listener != null) {
                            listener.onListen();
                        }
                        // Returning false lets Glide go on to set the error or placeholder
                        // drawable on the view as usual.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        if (listener != null) {
                            listener.onListen();
                        }
                        // Returning false leaves setting the loaded drawable on the view to Glide.
                        return false;
                    }
                })
                .into(ivImage);
    }

    public static void loadWithContext(Context context, ImageView ivImage, String url, int imgSize) {
        loadWithContext(context, ivImage,url,imgSize,imgSize);
    }
    public static void loadWithContext(Context context, ImageView ivImage, String url, int imgSize, boolean skipMemoryCache) {
        // Square size with the caller's memory-cache flag passed on unchanged.
        loadWithContext(context, ivImage,url,imgSize,imgSize, skipMemoryCache);
    }
    public static void loadWithContext(Context context, ImageView ivImage, String url, int width,int height) {
        // Passes true, which the inversion in the seven-argument overload turns into
        // skipMemoryCache(false), so this path uses the memory cache.
        loadWithContext(context,ivImage,url,width,height,true);
    }
    public static void loadWithContext(Context context, ImageView ivImage, String url, int width,int height,boolean skipMemoryCache) {
        // A zero placeholder means none; the next overload tests for it.
        loadWithContext(context,ivImage,url,width,height,skipMemoryCache,0);
    }
    public static void loadWithContext(Context context, ImageView ivImage, String url, int width,int height,boolean skipMemoryCache, int placeholder) {
        // The flag reaches Glide inverted. A true value gives skipMemoryCache(false) and uses the
        // memory cache, while false bypasses it.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (ivImage == null) {
            return;
        }

        // The host branch ignores the placeholder argument altogether.
        if (url.startsWith("https://mdhw.oss-cn-hangzhou.aliyuncs.com/")) {

            Glide.with(context).
                    load(url+"?x-oss-process=image/resize,m_lfit,h_"+height+",w_"+width)
                    .skipMemoryCache(!skipMemoryCache)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .override(width,height)
                    .into(ivImage);

        } else {
            // 0 is never a valid resource id, so it marks the no-placeholder case and skips the
            // placeholder call.
            if (placeholder != 0) {
                Glide.with(context)
                        .load(url)
                        .skipMemoryCache(!skipMemoryCache)
                        .placeholder(placeholder)
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .override(width, height)
                        .into(ivImage);
            } else {
                Glide.with(context)
                        .load(url)
                        .skipMemoryCache(!skipMemoryCache)
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .override(width, height)
                        .into(ivImage);
            }
        }
    }
    public static void loadWithContext(Context context, ImageView ivImage, String url, int placeholder, int width,int height,boolean skipMemoryCache) {

        // Same inverted flag as the overload above. Here placeholder comes before width and height
        // and is also the error drawable in both branches, with no zero check.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (ivImage == null) {
            return;
        }

        if (url.startsWith("https://mdhw.oss-cn-hangzhou.aliyuncs.com/")) {

            Glide.with(context).
                    load(url+"?x-oss-process=image/resize,m_lfit,h_"+height+",w_"+width)
                    .skipMemoryCache(!skipMemoryCache)
                    .error(placeholder)
                    .placeholder(placeholder)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .override(width,height)
                    .into(ivImage);

        } else {
            Glide.with(context)
                    .load(url)
                    .skipMemoryCache(!skipMemoryCache)
                    .error(placeholder)
                    .placeholder(placeholder)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .override(width, height)
                    .into(ivImage);
        }
    }

    public static void loadWithContext(Context context, ImageView ivImage, int resId, int imgSize) {

        // The size is used directly as a square in pixels, with no dp conversion, and the memory
        // cache is bypassed.
        Glide.with(context).load(resId)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .override(imgSize)
                .into(ivImage);

    }

    /**
     * centerCrop scales the image to fill the imgSize square and trims what overflows. The flag is
     * inverted as in loadWithContext.
     */
    public static void loadWithCrop(Context context, ImageView ivImage, String url, int imgSize,boolean skipMemoryCache) {

        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (ivImage == null) {
            return;
        }

        if (url.startsWith("https://mdhw.oss-cn-hangzhou.aliyuncs.com/")) {

            Glide.with(context).
                    load(url+"?x-oss-process=image/resize,m_lfit,h_"+imgSize+",w_"+imgSize)
                    .skipMemoryCache(!skipMemoryCache)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .override(imgSize,imgSize)
                    .centerCrop()
                    .into(ivImage);

        } else {
            Glide.with(context)
                    .load(url)
                    .skipMemoryCache(!skipMemoryCache)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .override(imgSize, imgSize)
                    .centerCrop()
                    .into(ivImage);
        }
    }

    public static void loadWithContextByDefault(Context context, ImageView ivImage, String url, int imgSize,int resId) {
        loadWithContextByDefault(context, ivImage, url, imgSize, imgSize, resId);
    }
    /**
     * Only the host branch passes width and height to override; the other branch lets Glide size
     * the image from the view. resId serves as both placeholder and error image.
     */
    public static void loadWithContextByDefault(Context context, ImageView ivImage, String url, int width,int height,int resId) {

        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (ivImage == null) {
            return;
        }

        if (url.startsWith("https://mdhw.oss-cn-hangzhou.aliyuncs.com/")) {
            Glide.with(context).
                    load(url+"?x-oss-process=image/resize,m_lfit,h_"+height+",w_"+width)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .placeholder(resId)
                    .error(resId)
                    .override(width,height)
                    .into(ivImage);
        } else {
            Glide.with(context)
                    .load(url)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .placeholder(resId)
                    .error(resId)
                    .into(ivImage);
        }
    }

    public static void loadCrossFade(Activity context, ImageView ivImage, String url, int resId,int width,int height) {

        // Unlike the loaders above, an empty or null url is not rejected. It takes the plain
        // branch, which still installs resId as placeholder and error image, and width and height
        // reach only the host branch.
        if (ivImage == null) {
            return;
        }

        if (!TextUtils.isEmpty(url) && url.startsWith("https://mdhw.oss-cn-hangzhou.aliyuncs.com/")) {

            Glide.with(context).
                    load(url+"?x-oss-process=image/resize,m_lfit,h_"+height+",w_"+width)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .placeholder(resId)
                    .error(resId)
                    .override(width,height)
                    .into(ivImage);

        } else {
            Glide.with(context)
                    .load(url)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .placeholder(resId)
                    .error(resId)
                    .into(ivImage);
        }
    }

    public static void loadCrossFade(Context context, ImageView ivImage, String url, int resId,int width,int height) {

        if (ivImage == null) {
            return;
        }

        // Matches the Activity version, except that the tested prefix has no trailing slash and
        // the host branch sets no disk cache strategy, leaving Glide's default.
        if (!TextUtils.isEmpty(url) && url.startsWith("https://mdhw.oss-cn-hangzhou.aliyuncs.com")) {

            Glide.with(context).
                    load(url+"?x-oss-process=image/resize,m_lfit,h_"+height+",w_"+width)
                    .skipMemoryCache(true)
                    .placeholder(resId)
                    .error(resId)
                    .override(width,height)
                    .into(ivImage);

        } else {
            Glide.with(context)
                    .load(url)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .placeholder(resId)
                    .error(resId)
                    .into(ivImage);
        }
    }

    /**
     * @param size 圆角半径
     */
    public static void loadRoundedCorners(Context context, ImageView ivImage, String url, int resId,int errorId,int size,int width,int height) {

        // The memory cache is used here: resId shows while loading and errorId on failure. Glide's
        // RoundedCorners accepts only a radius above zero.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (ivImage == null) {
            return;
        }

        if (url.startsWith("https://mdhw.oss-cn-hangzhou.aliyuncs.com/")) {
            Glide.with(context).
                    load(url+"?x-oss-process=image/resize,m_lfit,h_" + height + ",w_"+width)
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .placeholder(resId)
                    .error(errorId)
                    .override(width,height)
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(size)))
                    .into(ivImage);

        } else {
            // Without the host prefix no override is set, so the view's size governs decoding.
            Glide.with(context)
                    .load(url)
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .placeholder(resId)
                    .error(errorId)
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(size)))
                    .into(ivImage);
        }
    }

    public static String getDrawableToUir(int drawableId){
        Resources resources = App.getInstance().getResources();
        Uri uri = Uri
                .parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" +
                        resources.getResourcePackageName(drawableId) + "/" +
                        resources.getResourceTypeName(drawableId) + "/" +
                        resources.getResourceEntryName(drawableId));
        return uri.toString();
    }
}
