/*
 * Downloads a music file from a URL into the cache directory with FileDownloader and reports the
 * local path through an OnListener. downLoadMusic gets the target path from FileConfig and reports
 * at once if that file already exists. Otherwise it starts a task: completion reports the path and
 * stores it in SPManager, and an error deletes the file and reports an empty string. The one
 * static task is what cancelDownLoadMusic pauses.
 */
package com.telvito.qyyz.utils;

import android.text.TextUtils;

import com.telvito.qyyz.SPManager;
import com.telvito.qyyz.jk.OnListener;
import com.telvito.qyyz.utils.flow.LogUtils;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;

public class DownLoadManager {

    /**
     * Holds only the latest started task; a new download replaces the reference without stopping
     * the earlier one.
     */
    private static BaseDownloadTask downloadTask;

    public static void downLoadMusic(String url, OnListener<String> onPathListener) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        String fileName = url.substring(url.lastIndexOf("/"));
        String path = FileConfig.getInstance().getHomeMusicPath(fileName);
        if (TextUtils.isEmpty(path)) {
            return;
        }
        File file = new File(path);
        // An existing file is taken as already downloaded, and the listener is called
        // synchronously before any task is created.
        if (file.exists()) {
            LogUtils.d("---downLoadMusic---已下载 " + path);
            if (onPathListener != null) {
                onPathListener.onListen(path);
            }
            return;
        }
        downloadTask = FileDownloader.getImpl().create(url)
                .setPath(path)
                .setListener(new FileDownloadListener() {
                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        LogUtils.d("---downLoadMusic---pending  " + path);

                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        LogUtils.d("---downLoadMusic---progress " + soFarBytes + " " + totalBytes);
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        LogUtils.d("---downLoadMusic---completed ");
                        if (onPathListener != null) {
                            onPathListener.onListen(path);
                        }
                        // The path is saved only after a completed download, not on the
                        // already-downloaded shortcut above.
                        SPManager.setHomeMusicPath(path);
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        LogUtils.d("---downLoadMusic---paused ");
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        LogUtils.d("---downLoadMusic---error ");
                        // Any partial file is removed so that the existence check above does not
                        // later treat it as finished. The empty string tells the listener that the
                        // download failed.
                        if (file.exists()) {
                            try {
                                file.delete();
                            } catch (RuntimeException e1) {
                                e1.printStackTrace();
                            }
                        }
                        if (onPathListener != null) {
                            onPathListener.onListen("");
                        }
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {
                        LogUtils.d("---downLoadMusic---warn ");
                    }
                });
        downloadTask.start();
    }

    /**
     * Pausing stops the transfer without calling the listener. Clearing the field makes a second
     * cancel do nothing.
     */
    public static void cancelDownLoadMusic() {
        if (downloadTask != null) {
            downloadTask.pause();
            downloadTask = null;
        }
    }
}
