/*
 * Lazily created singleton that resolves storage paths from the App context. getHomeMusicPath
 * appends a file name to getCacheDirPath. That method picks the external cache directory when
 * external storage is mounted and the internal one otherwise, and returns an empty string when the
 * chosen directory is null.
 */
package com.telvito.qyyz.utils;

import android.os.Environment;
import android.text.TextUtils;

import com.telvito.qyyz.app.App;

public class FileConfig {
    // ---private------------------

    private FileConfig() {
    }

    // ---inner class------------------
    private static class Inner {
        /**
         * The JVM initializes this holder class only on the first getInstance call, and class
         * initialization runs once, so every caller gets the same instance.
         */
        static final FileConfig mInstance = new FileConfig();
    }


    // ---static------------------
    public static FileConfig getInstance() {
        return Inner.mInstance;
    }

    // ---public------------------


    public String getCacheDirPath() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            if (isSdCardExist()) {
                if (App.getInstance().getExternalCacheDir() == null) {
                    return "";
                }
                return App.getInstance().getExternalCacheDir().getAbsolutePath();
            } else {
                if (App.getInstance().getCacheDir() == null) {
                    return "";
                }
                return App.getInstance().getCacheDir().getAbsolutePath();
            }
        } else {
            // Unmounted external storage falls back to the internal cache directory, without the
            // null check the mounted branch makes.
            return App.getInstance().getCacheDir().getPath();
        }
    }

    public String getSDCardPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    public String getHomeMusicPath(String fileName) {
        if (TextUtils.isEmpty(getCacheDirPath())) {
            return "";
        }
        // The name is concatenated without a separator, so it must start with one: "/a.mp3"
        // becomes "<cache>/a.mp3".
        return getCacheDirPath() + fileName;
    }


    public boolean isSdCardExist() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }


}
