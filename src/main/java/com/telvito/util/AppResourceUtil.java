/*
 * Fetches a resource descriptor and makes sure its two special images exist as local files,
 * recording their paths in resourceMap under keys 1 and 2. A cached path from DownLoadUtil is
 * stored at once. Otherwise a download starts and the path is stored only when onDownloadFinish
 * runs.
 */
package com.telvito.util;

import android.content.Context;

import com.telvito.bean.ResourceFileBean;
import com.telvito.qyyz.app.App;
import com.telvito.qyyz.core.http.RxUtil;

import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;

public class AppResourceUtil {

    /**
     * Key 1 holds the path for getSpecialOne() and key 2 the path for getSpecialTwo(). Either key
     * may still be missing while its download is in progress.
     */
    public HashMap<Integer, String> resourceMap = new HashMap<>();

    private static AppResourceUtil instance;

    private AppResourceUtil() {
    }

    /**
     * Lazily creates the single shared instance. The second null check inside the lock stops two
     * racing callers from each creating one.
     */
    public static AppResourceUtil getInstance() {
        if (instance == null) {
            synchronized (AppResourceUtil.class) {
                if (instance == null) {
                    instance = new AppResourceUtil();
                }
            }
        }
        return instance;
    }


    /**
     * Fire-and-forget: it returns before any file is ready. A failed descriptor request falls to
     * Callback's default toast.
     */
    public void getResourceFile(Context context) {
        App.getInstance()
                .getAppComponent()
                .getDataManager()
                .getResourceFile()
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .subscribe(new ApiHttpUtil.MyObserver<>(new ApiHttpUtil.Callback<ResourceFileBean>() {
                    @Override
                    public void onSuccess(ResourceFileBean data) {
                        DownLoadUtil.DownloadParam downloadParam1 = new DownLoadUtil.DownloadParam("image/*"
                                , data.getSpecialOne(), "tianxuan1");
                        DownLoadUtil.DownloadParam downloadParam2 = new DownLoadUtil.DownloadParam("image/*"
                                , data.getSpecialTwo(), "tianxuan2");

                        DownLoadUtil instance1 = new DownLoadUtil();
                        DownLoadUtil instance2 = new DownLoadUtil();
                        // Each image gets its own DownLoadUtil. An empty path from getFilePath
                        // means no local copy, which triggers a download.
                        String filePath1 = instance1.getFilePath(context, downloadParam1);
                        String filePath2 = instance2.getFilePath(context, downloadParam2);
                        if (BaseUtil.isEmpty(filePath1)) {
                            instance1.request(context, downloadParam1, new DownLoadUtil.OnDownloadListener() {
                                @Override
                                public void onDownloadProgress(int receivedLength, int contentLength, double speed) {
                                }

                                @Override
                                public void onDownloadFinish(String path) {
                                    resourceMap.put(1, path);
                                }
                            });
                        } else {
                            resourceMap.put(1, filePath1);
                        }
                        if (BaseUtil.isEmpty(filePath2)) {
                            instance2.request(context, downloadParam2, new DownLoadUtil.OnDownloadListener() {
                                @Override
                                public void onDownloadProgress(int receivedLength, int contentLength, double speed) {
                                }

                                @Override
                                public void onDownloadFinish(String path) {
                                    resourceMap.put(2, path);
                                }
                            });
                        } else {
                            resourceMap.put(2, filePath2);
                        }
                    }
                }));
    }


}
