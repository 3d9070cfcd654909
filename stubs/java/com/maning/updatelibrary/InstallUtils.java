/*
 * Stand-in for MNUpdateAPK's InstallUtils (com.maning.updatelibrary, JitPack only, not served on
 * Maven Central), written from the app's callers: downloads an APK into the app's cache dir on a
 * background thread, checks and opens the "install unknown apps" permission, and hands the APK to
 * the system installer. Callbacks run on the main thread.
 *
 * On Android 7+ the installer needs a content Uri: installAPK uses the androidx FileProvider
 * declared in the app's manifest, if any (its paths must cover the cache dir); without one it falls
 * back to a file Uri, which only older Android versions accept (onFail otherwise).
 */
package com.maning.updatelibrary;

import android.app.Activity;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class InstallUtils {
    private static final String APK_MIME = "application/vnd.android.package-archive";
    private static final int TIMEOUT_MS = 30_000;
    /** Least time between two onLoading reports. */
    private static final long PROGRESS_INTERVAL_MS = 100;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Context mContext;
    private String mApkUrl;
    private DownloadCallBack mCallBack;

    private InstallUtils(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static InstallUtils with(Context context) {
        return new InstallUtils(context);
    }

    public InstallUtils setApkUrl(String apkUrl) {
        mApkUrl = apkUrl;
        return this;
    }

    public InstallUtils setCallBack(DownloadCallBack callBack) {
        mCallBack = callBack;
        return this;
    }

    /** Downloads the APK URL to cacheDir/update/; onComplete gets the file's path. */
    public void startDownload() {
        final String url = mApkUrl;
        final DownloadCallBack callBack = mCallBack;
        final File dir = new File(mContext.getCacheDir(), "update");
        post(new Runnable() {
            @Override
            public void run() {
                if (callBack != null) {
                    callBack.onStart();
                }
            }
        });
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final File apk = download(url, dir, callBack);
                    post(new Runnable() {
                        @Override
                        public void run() {
                            if (callBack != null) {
                                callBack.onComplete(apk.getAbsolutePath());
                            }
                        }
                    });
                } catch (final Exception e) {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            if (callBack != null) {
                                callBack.onFail(e);
                            }
                        }
                    });
                }
            }
        }, "InstallUtils-download").start();
    }

    private static File download(String url, File dir, final DownloadCallBack callBack) throws IOException {
        if (url == null || url.isEmpty()) {
            throw new IOException("no apk url");
        }
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(TIMEOUT_MS);
        connection.setReadTimeout(TIMEOUT_MS);
        connection.setInstanceFollowRedirects(true);
        // No transparent gzip, so the byte count matches Content-Length.
        connection.setRequestProperty("Accept-Encoding", "identity");
        File part = new File(dir, "download.apk.part");
        File apk = new File(dir, fileName(url));
        try {
            int code = connection.getResponseCode();
            if (code / 100 != 2) {
                throw new IOException("HTTP " + code + " for " + url);
            }
            final long total = contentLength(connection);
            long current = 0;
            long lastReport = 0;
            try (InputStream in = connection.getInputStream();
                 OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[16 * 1024];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    current += n;
                    long now = System.currentTimeMillis();
                    // Progress is only reported with a known size, since callers divide by it.
                    if (callBack != null && total > 0 && (now - lastReport >= PROGRESS_INTERVAL_MS || current == total)) {
                        lastReport = now;
                        final long done = current;
                        post(new Runnable() {
                            @Override
                            public void run() {
                                callBack.onLoading(total, done);
                            }
                        });
                    }
                }
            }
            if (total > 0 && current != total) {
                throw new IOException("download ended at " + current + " of " + total + " bytes");
            }
        } finally {
            connection.disconnect();
        }
        if (apk.exists() && !apk.delete()) {
            throw new IOException("cannot replace " + apk);
        }
        if (!part.renameTo(apk)) {
            throw new IOException("cannot move the download to " + apk);
        }
        return apk;
    }

    /** The response's Content-Length, or -1 when absent (getContentLengthLong needs API 24). */
    private static long contentLength(HttpURLConnection connection) {
        String value = connection.getHeaderField("Content-Length");
        if (value == null) {
            return -1;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** The URL's last path segment when it names an .apk, else "update.apk". */
    private static String fileName(String url) {
        String path = Uri.parse(url).getLastPathSegment();
        if (path != null && path.toLowerCase().endsWith(".apk") && path.matches("[\\w.\\-]+")) {
            return path;
        }
        return "update.apk";
    }

    /** Whether this app may install packages (always on Android before 8.0). */
    public static void checkInstallPermission(Activity activity, InstallPermissionCallBack callBack) {
        if (canInstall(activity)) {
            callBack.onGranted();
        } else {
            callBack.onDenied();
        }
    }

    private static boolean canInstall(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.O
                || context.getPackageManager().canRequestPackageInstalls();
    }

    /**
     * Opens the system page where the user allows this app to install apps; when the activity is
     * resumed again, reports whether the permission is now granted.
     */
    public static void openInstallPermissionSetting(final Activity activity, final InstallPermissionCallBack callBack) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            callBack.onGranted();
            return;
        }
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                Uri.parse("package:" + activity.getPackageName()));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            callBack.onDenied();
            return;
        }
        final Application application = activity.getApplication();
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity resumed) {
                if (resumed != activity) {
                    return;
                }
                application.unregisterActivityLifecycleCallbacks(this);
                checkInstallPermission(activity, callBack);
            }

            @Override
            public void onActivityDestroyed(Activity destroyed) {
                if (destroyed == activity) {
                    application.unregisterActivityLifecycleCallbacks(this);
                }
            }

            @Override
            public void onActivityCreated(Activity a, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity a) {
            }

            @Override
            public void onActivityPaused(Activity a) {
            }

            @Override
            public void onActivityStopped(Activity a) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity a, Bundle outState) {
            }
        });
    }

    /** Starts the system installer for the APK file. */
    public static void installAPK(Activity activity, String path, InstallCallBack callBack) {
        try {
            File apk = new File(path);
            if (!apk.isFile()) {
                throw new IOException("no apk at " + path);
            }
            Intent intent = new Intent(Intent.ACTION_VIEW);
            String authority = fileProviderAuthority(activity);
            Uri uri = authority != null
                    ? FileProvider.getUriForFile(activity, authority, apk) : Uri.fromFile(apk);
            intent.setDataAndType(uri, APK_MIME);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.startActivity(intent);
            if (callBack != null) {
                callBack.onSuccess();
            }
        } catch (Exception e) {
            if (callBack != null) {
                callBack.onFail(e);
            }
        }
    }

    /** Authority of an androidx FileProvider (or subclass) declared by this app, or null. */
    private static String fileProviderAuthority(Context context) {
        try {
            PackageInfo info = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_PROVIDERS);
            if (info.providers == null) {
                return null;
            }
            for (ProviderInfo provider : info.providers) {
                Class<?> type;
                try {
                    type = Class.forName(provider.name);
                } catch (ClassNotFoundException e) {
                    continue;
                }
                if (FileProvider.class.isAssignableFrom(type) && provider.authority != null) {
                    return provider.authority.split(";")[0];
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
        return null;
    }

    private static void post(Runnable runnable) {
        MAIN.post(runnable);
    }

    public interface InstallPermissionCallBack {
        void onGranted();

        void onDenied();
    }

    public interface DownloadCallBack {
        void onStart();

        void onComplete(String path);

        void onLoading(long total, long current);

        void onFail(Exception e);

        /** Named as in the library ("cancel"); the download here is not cancelable. */
        void cancle();
    }

    public interface InstallCallBack {
        void onSuccess();

        void onFail(Exception e);
    }
}
