/*
 * Converts drawable resources and Drawable objects into ARGB_8888 bitmaps, masks a bitmap into a
 * rounded square, and copies an image file into the shared gallery. readBitmap falls back to
 * drawableToBitmap when decoding returns nothing. saveImageToGallery takes its MIME type and
 * missing file extension from getMimeType and moves the bytes with copy. The only shared state is
 * the gallery folder constant; the class is static-only and never instantiated.
 */
package com.telvito.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

/**
 * Bitmap helpers: decoding resources, drawable/bitmap conversion, rounded logos and saving an image
 * file into the device gallery.
 */
public class BitmapUtil {
    // Gallery sub-folder the saved images go to (Pictures/<folder>).
    private static final String GALLERY_FOLDER = "qyyz";

    private BitmapUtil() {
    }

    /**
     * Decodes a drawable resource into a bitmap; null when the resource is not a bitmap.
     */
    public static Bitmap readBitmap(Context context, int resId) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // ARGB_8888 keeps the alpha channel, so transparent areas of icons survive decoding.
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId, options);
        if (bitmap == null) {
            // Vector or shape drawables cannot be decoded; draw them at their intrinsic size.
            Drawable drawable = context.getResources().getDrawable(resId, context.getTheme());
            if (drawable != null) {
                // Drawables with no natural size, such as a plain colour, report an intrinsic size
                // of -1; drawableToBitmap clamps that to 1 so createBitmap does not throw on a
                // non-positive size.
                bitmap = drawableToBitmap(drawable, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            }
        }
        return bitmap;
    }

    /**
     * Draws a drawable into a new width x height bitmap (at least 1 x 1).
     */
    public static Bitmap drawableToBitmap(Drawable drawable, int width, int height) {
        int w = Math.max(1, width);
        int h = Math.max(1, height);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The drawable's bounds are saved and restored, so drawing it here does not move or resize
        // it wherever else it is shown.
        Rect oldBounds = new Rect(drawable.getBounds());
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        drawable.setBounds(oldBounds);
        return bitmap;
    }

    public static Drawable bmpToDrawable(Context context, Bitmap bitmap) {
        return new BitmapDrawable(context.getResources(), bitmap);
    }

    /**
     * Scales the bitmap to a size x size square with rounded corners (radius size / 6).
     */
    public static Bitmap createRoundCornerImage(Bitmap source, int size) {
        int side = Math.max(1, size);
        Bitmap output = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);
        // A null source still yields a blank, transparent square of the requested size, so callers
        // always get a bitmap back.
        if (source == null) {
            return output;
        }
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        RectF rect = new RectF(0, 0, side, side);
        // Example: size 120 gives a corner radius of 20 pixels.
        float radius = side / 6f;
        canvas.drawRoundRect(rect, radius, radius, paint);
        // SRC_IN keeps the source's pixels only where the rounded rectangle was already drawn, so
        // the rectangle must be drawn first. The whole source is stretched into the square rather
        // than cropped.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(source, new Rect(0, 0, source.getWidth(), source.getHeight()), rect, paint);
        return output;
    }

    /**
     * Copies an image file into the gallery (Pictures/qyyz). On Android 10+ it goes through
     * MediaStore, before that it is copied to the public Pictures folder and announced to the
     * media scanner. Returns whether the copy succeeded.
     */
    public static boolean saveImageToGallery(Context context, File file) {
        if (file == null || !file.isFile()) {
            return false;
        }
        String mimeType = getMimeType(file);
        String displayName = file.getName();
        // Example: a downloaded file "img123" that sniffs as image/png is saved as "img123.png";
        // if no extension is known for the type, "jpg" is used.
        if (!displayName.contains(".")) {
            String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
            displayName = displayName + "." + (extension == null ? "jpg" : extension);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentResolver resolver = context.getContentResolver();
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, displayName);
            values.put(MediaStore.Images.Media.MIME_TYPE, mimeType);
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + GALLERY_FOLDER);
            // IS_PENDING 1 hides the new entry from other apps while it is being written; setting
            // it back to 0 after the copy publishes it.
            values.put(MediaStore.Images.Media.IS_PENDING, 1);
            Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri == null) {
                return false;
            }
            try (OutputStream out = resolver.openOutputStream(uri); InputStream in = new FileInputStream(file)) {
                if (out == null) {
                    // The inserted row is deleted on every failure path, so no empty placeholder
                    // is left in the gallery.
                    resolver.delete(uri, null, null);
                    return false;
                }
                copy(in, out);
            } catch (IOException e) {
                e.printStackTrace();
                resolver.delete(uri, null, null);
                return false;
            }
            values.clear();
            values.put(MediaStore.Images.Media.IS_PENDING, 0);
            resolver.update(uri, values, null, null);
            return true;
        }
        // Before Android 10 the file is written directly into public storage, which needs the
        // storage write permission. A file with the same name in that folder is overwritten.
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), GALLERY_FOLDER);
        if (!dir.exists() && !dir.mkdirs()) {
            return false;
        }
        File target = new File(dir, displayName);
        try (InputStream in = new FileInputStream(file); OutputStream out = new FileOutputStream(target)) {
            copy(in, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        // The scan broadcast makes the media scanner index the copied file, so it shows up in the
        // gallery.
        Intent scan = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(target));
        context.sendBroadcast(scan);
        return true;
    }

    private static String getMimeType(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        if (dot >= 0) {
            // The extension is lower-cased so "PNG" matches as well as "png". A non-image type,
            // for example from ".bin", falls through to sniffing the header.
            String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(dot + 1).toLowerCase(Locale.ROOT));
            if (type != null && type.startsWith("image/")) {
                return type;
            }
        }
        // Downloaded files may have no extension: sniff the format from the header.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // inJustDecodeBounds reads only the file header without allocating pixels. outMimeType
        // stays null when the format is not recognised, and image/jpeg is assumed then.
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        return options.outMimeType != null ? options.outMimeType : "image/jpeg";
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        out.flush();
    }
}
