/*
 * Downloads a file through the system DownloadManager and polls its status once a second on a
 * java.util.Timer, reporting progress and the finished file's local URI to a listener.
 * DownloadParam carries the target (app-private or public Downloads folder, subfolder, file name,
 * MIME type and notification settings). request enqueues the download, remembers its id and starts
 * polling, and stop ends polling. getFilePath rebuilds the expected file location without
 * DownloadManager to check whether the file is already there. Writing to the public folder first
 * needs the storage permissions.
 */
package com.telvito.util;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class DownLoadUtil {

    /**
     * mTimer and mTimerTask are created and cleared together by request and stop.
     */
    private Timer mTimer;

    private TimerTask mTimerTask;

    /**
     * The DownloadManager id of the most recent enqueue on this instance, read by the polling task
     * and by getDownloadPath.
     */
    private long id;

    public void request(Context context, DownloadParam downloadParam, OnDownloadListener onDownloadListener) {
        // Permission is only needed for the public folder. Without it the call returns silently
        // after asking, so the caller must call again once the user grants it.
        if (!downloadParam.isPrivateDir() && !checkIsHasPermission(context)) {
            return;
        }

        String saveDir = downloadParam.getSaveDir();
        String saveName = downloadParam.getSaveName();

        String downloadUrl = downloadParam.getDownloadUrl();
        String mimeType = downloadParam.getMimeType();

        boolean isShowUi = downloadParam.isShowUi();
        String title = downloadParam.getTitle();
        String des = downloadParam.getDes();

        boolean isPrivateDir = downloadParam.isPrivateDir();

        // A subfolder becomes part of the relative name: saveDir "apk" or "/apk" with saveName
        // "a.apk" both give "/apk/a.apk" under Downloads.
        if (saveDir != null && !"".equals(saveDir)) {
            if (!saveDir.startsWith("/")) {
                saveName = File.separator + saveDir + File.separator + saveName;
            } else {
                saveName = saveDir + File.separator + saveName;
            }
        }

        Uri uri = Uri.parse(downloadUrl);

        DownloadManager downloadManager = (DownloadManager) context.getSystemService(android.content.Context.DOWNLOAD_SERVICE);

        DownloadManager.Request request = new DownloadManager.Request(uri);

        // 指定在什么网络下进行下载，可以同时指定多个项目
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);

        // 是否允许漫游
        request.setAllowedOverRoaming(true);
        // 下载时，通知栏显示途中的mime类型文件的类型
        // default is null
        request.setMimeType(mimeType);


        // 是否显示通知
        int isNotification;
        // Shown downloads keep their notification after finishing. Otherwise no notification is
        // requested.
        if (isShowUi) {
            isNotification = DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED;
        } else {
            isNotification = DownloadManager.Request.VISIBILITY_HIDDEN;
        }

        // Any exception here is only logged, and the request is still enqueued with the visibility
        // it already had.
        try {
            request.setNotificationVisibility(isNotification);
        } catch (Exception e) {
            e.printStackTrace();
        }


        // 通知栏标题
        request.setTitle(title);
        // 通知栏描述信息
        request.setDescription(des);
        // 是否在下载管理界面中显示
        request.setVisibleInDownloadsUi(isShowUi);
        // 允许媒体扫描
        request.allowScanningByMediaScanner();
        //设置下载文件保存的路径和文件名
        if (isPrivateDir) {

            // The private folder is the app's external files Downloads directory. The public
            // folder is the shared Downloads directory checked for permission above.
            request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS,
                    saveName);
        } else {
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, saveName);

        }

        // The id is stored on the instance. A second request on the same object redirects polling
        // and getDownloadPath to the newer download, and the first timer is stopped.
        id = downloadManager.enqueue(request);

        // Cancels polling left over from an earlier request before the new timer replaces it.
        stop();

        mTimer = new Timer();

        // Runs on the Timer's own background thread, so listener callbacks arrive off the main
        // thread.
        mTimerTask = new TimerTask() {

            @Override
            public void run() {

                DownloadManager.Query query = new DownloadManager.Query();
                // Reads the id field at each tick, so it always polls the latest enqueue.
                Cursor cursor = downloadManager.query(query.setFilterById(id));
                // The success and failure branches stop the timer. The success path also does
                // not close the cursor.
                if (cursor != null && cursor.moveToFirst()) {
                    // 下载状态：等待中：1；下载中：2；暂停中：4；成功：8；失败：16
                    if (cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) ==
                            DownloadManager.STATUS_SUCCESSFUL) {
                        if (null != onDownloadListener) {
                            // Passes the COLUMN_LOCAL_URI string, which is a URI rather than a
                            // plain file path, and may be empty if the row is gone.
                            onDownloadListener.onDownloadFinish(getDownloadPath(context));
                        }

                        //停止定时器
                        stop();
                    } else if (cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) ==
                            DownloadManager.STATUS_FAILED) {
                        // On failure the listener gets no callback and polling simply ends.
                        cursor.close();
                        stop();
                    } else {
                        //获取当前进度
                        int currentBytes = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                        int totalBytes = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                        // A fraction from 0 to 1: 512 of 2048 bytes gives 0.25.
                        double progress = (currentBytes * 1.0) / totalBytes;

                        if (null != onDownloadListener) {
                            onDownloadListener.onDownloadProgress(currentBytes, totalBytes, progress);
                        }
                        cursor.close();
                    }
                }
            }
        };
        // The first poll runs at once, then every 1000 ms until stop is called.
        mTimer.schedule(mTimerTask, 0, 1000);
    }

    /**
     * Calling this from inside the running task is allowed: Timer.cancel lets the current run
     * finish as the last one. Nulling both fields makes repeat calls do nothing.
     */
    private void stop() {
        if (mTimer != null) {
            mTimerTask.cancel();
            mTimer.cancel();
            mTimer.purge();
            mTimer = null;
            mTimerTask = null;
        }
    }

    /**
     * Returns "" when no row exists for the stored id.
     */
    private String getDownloadPath(Context context) {
        String downloadPath = "";
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(android.content.Context.DOWNLOAD_SERVICE);
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(id);
        Cursor cursor = downloadManager.query(query);
        if (cursor.moveToFirst()) {
            int columnIndex = cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_LOCAL_URI);
            downloadPath = cursor.getString(columnIndex);
        }
        return downloadPath;
    }

    /**
     * Rebuilds the path from DownloadParam alone and returns it only if the file already exists,
     * otherwise "". Like request, the public folder needs the storage permissions.
     */
    public String getFilePath(Context context, DownloadParam downloadParam) {
        if (!downloadParam.isPrivateDir() && !checkIsHasPermission(context)) {
            return "";
        }

        String saveName = downloadParam.getSaveName();

        File mFilesDir;
        if (downloadParam.isPrivateDir()) {
            mFilesDir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        } else {
            mFilesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        }

        File mFile;

        if (downloadParam.getSaveDir() != null && !"".equals(downloadParam.getSaveDir())) {
            mFile = new File(mFilesDir, downloadParam.getSaveDir() + File.separator + saveName);
        } else {
            mFile = new File(mFilesDir, saveName);
        }

        String result = "";
        if (mFile.exists()) {
            result = mFile.getPath();
        }
        return result;
    }

    /**
     * Both read and write must already be granted. The request uses code 0 and the method returns
     * false right away, without waiting for the user's answer.
     */
    private boolean checkIsHasPermission(Context context) {
        // 检测版本兼容方案
        if (!PermissionUtil.isAllow(context, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            //申请权限
            if (context instanceof Activity) {
                // formatPermission widens READ_EXTERNAL_STORAGE to its group, so write is asked
                // for too.
                PermissionUtil.requestPermission((Activity) context, 0, Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            return false;
        }
        return true;
    }

    /**
     * Used only as a holder of MIME wildcard strings for the DownloadParam constructors.
     */
    public @interface MimeType {
        // 文本类型的文件
        String TEXT = "text/*";
        // 应用类型的文件
        String APPLICATION = "application/*";
        // 视频类型的文件
        String VIDEO = "video/*";
        // 音频类型的文件
        String AUDIO = "audio/*";
        // 图片类型的文件
        String IMAGE = "image/*";
        // 这个类型，会匹配到所有文件
        String UNKNOWN = "*/*";

    }


    public interface OnDownloadListener {
        void onDownloadProgress(int currentBytes, int totalBytes, double progress);

        void onDownloadFinish(String filePathUri);
    }

    public static class DownloadParam {

        private boolean isPrivateDir;

        private boolean isShowUi;
        /**
         * 通过DownloadManager的形式下载，Title在通知栏中显示
         */
        private String title;
        private String des;
        /**
         * "*"/"*" 表示下载所有类型的文件
         */
        private String mimeType;
        private String downloadUrl;
        private String saveDir;
        private String saveName;

        private HashMap<String, String> headMap;

        public DownloadParam(boolean isPrivateDir, boolean isShowUi, String title, String des, String mimeType, String downloadUrl, String saveDir, String saveName, HashMap<String, String> headMap) {
            this.isPrivateDir = isPrivateDir;
            this.isShowUi = isShowUi;
            this.title = title;
            this.des = des;
            this.mimeType = mimeType;
            this.downloadUrl = downloadUrl;
            this.saveDir = saveDir;
            this.saveName = saveName;
            this.headMap = headMap;
        }

        /**
         * Defaults to the private folder with no notification. The file name is the URL's last
         * path segment, so a URL ending in /files/app.apk saves as app.apk.
         */
        public DownloadParam(@MimeType String mimeType, String downloadUrl) {
            isPrivateDir = true;
            isShowUi = false;
            title = "title";
            des = "des";
            this.mimeType = mimeType;
            this.downloadUrl = downloadUrl;
            saveDir = "";
            Uri uri = Uri.parse(downloadUrl);
            saveName = uri.getLastPathSegment();
            headMap = null;
        }

        /**
         * Same defaults, but the caller chooses the file name instead of taking it from the URL.
         */
        public DownloadParam(@MimeType String mimeType, String downloadUrl, String saveName) {
            isPrivateDir = true;
            isShowUi = false;
            title = "title";
            des = "des";
            this.mimeType = mimeType;
            this.downloadUrl = downloadUrl;
            saveDir = "";
            this.saveName = saveName;
            headMap = null;
        }

        /**
         * Lets the caller choose the folder kind and subfolder. The name still comes from the
         * URL's last path segment.
         */
        public DownloadParam(boolean isPrivateDir, String saveDir, @MimeType String mimeType, String downloadUrl) {
            this.isPrivateDir = isPrivateDir;
            isShowUi = false;
            title = "title";
            des = "des";
            this.mimeType = mimeType;
            this.downloadUrl = downloadUrl;
            this.saveDir = saveDir;
            Uri uri = Uri.parse(downloadUrl);
            saveName = uri.getLastPathSegment();
            headMap = null;
        }

        public boolean isPrivateDir() {
            return isPrivateDir;
        }

        public void setPrivateDir(boolean privateDir) {
            isPrivateDir = privateDir;
        }

        public boolean isShowUi() {
            return isShowUi;
        }

        public void setShowUi(boolean showUi) {
            isShowUi = showUi;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDes() {
            return des;
        }

        public void setDes(String des) {
            this.des = des;
        }

        public String getMimeType() {
            return mimeType;
        }

        public void setMimeType(String mimeType) {
            this.mimeType = mimeType;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public void setDownloadUrl(String downloadUrl) {
            this.downloadUrl = downloadUrl;
        }

        public String getSaveDir() {
            return saveDir;
        }

        public void setSaveDir(String saveDir) {
            this.saveDir = saveDir;
        }

        public String getSaveName() {
            return saveName;
        }

        public void setSaveName(String saveName) {
            this.saveName = saveName;
        }

        public HashMap<String, String> getHeadMap() {
            return headMap;
        }

        public void setHeadMap(HashMap<String, String> headMap) {
            this.headMap = headMap;
        }
    }
}
