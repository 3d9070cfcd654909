/*
 * Sends content to WeChat through the Tencent open SDK. regToWx must run first: it stores the
 * shared static IWXAPI handle and registers a receiver that re-registers the app id whenever the
 * matching refresh broadcast arrives, and unregisterWx removes that receiver. Each share method
 * checks that the handle exists and WeChat is installed, then builds a WXMediaMessage around a
 * text or image object. It wraps that message in a SendMessageToWX.Req with a time-stamped
 * transaction and a target scene, and hands it to sendReq.
 */
package com.telvito.qyyz.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.telvito.qyyz.R;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class ShareUtil {

    private static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";

    /**
     * Set by regToWx and read by every share method; each of those shows a toast and returns while
     * it is still null.
     */
    private static IWXAPI api;
    /**
     * Created only once; the null check in regToWx stops repeated calls from registering a second
     * receiver.
     */
    private static BroadcastReceiver broadcastReceiver;
    private static final int THUMB_SIZE = 150;

    /**
     * 注册到微信
     */
    public static void regToWx(Context context) {
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        api = WXAPIFactory.createWXAPI(context, WECHAT_APP_ID, true);
        // 将应用的AppId注册到微信
        api.registerApp(WECHAT_APP_ID);
        if (broadcastReceiver == null) {
            broadcastReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // 将应用的AppId注册到微信
                    api.registerApp(WECHAT_APP_ID);
                }
            };
            context.registerReceiver(broadcastReceiver,
                    new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
        }
    }

    /**
     * 解除注册
     */
    public static void unregisterWx(Context context) {
        try {
            // Any exception, such as when this receiver was never registered on the given context,
            // is caught and only printed.
            context.unregisterReceiver(broadcastReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断是否安装了微信
     */
    public static boolean isInstalled() {
        // Depends on regToWx having set the handle; the share methods test it for null before
        // calling here.
        return api.isWXAppInstalled();
    }

    /**
     * 分享图片
     */
    public static void shareImage(Context context, int flag) {
        if (api == null) {
            ToastUtils.showShort("分享失败");
            return;
        }
        if (!isInstalled()) {
            ToastUtils.showShort("请先安装微信");
            return;
        }

        // Flag 0 targets a chat session and 1 the timeline; only the timeline path compares the
        // WeChat-reported support level with the fixed threshold.
        if (flag != 0) {
            if (flag == 1 && api.getWXAppSupportAPI() < 553779201) {
                ToastUtils.showShort("微信版本太低不支持此功能");
                return;
            }
        }
        //初始化一个WXImageObject对象，图片的地址
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_logo);
        WXImageObject imgObj = new WXImageObject(bitmap);

        //用 WXImageObject 对象初始化一个 WXMediaMessage 对象
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;


        //构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");
        req.message = msg;

        // A flag other than 0 or 1 assigns no scene, so the request keeps the Req default.
        if (flag == 0) {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        } else if (flag == 1) {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }

        api.sendReq(req);
    }

    /**
     * 分享文本
     */
    public static void shareText(String text) {
        if (api == null) {
            ToastUtils.showShort("分享失败");
            return;
        }
        if (!isInstalled()) {
            ToastUtils.showShort("请先安装微信");
            return;
        }
        //初始化一个WXTextObject对象
        WXTextObject textObj = new WXTextObject();
        textObj.text = text;

        //用 WXTextObject 对象初始化一个 WXMediaMessage 对象
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = textObj;
        // The text is also copied into the description.
        msg.description = text;

        //构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("text"); // transaction字段用于唯一标识一个请求
        req.message = msg;
        // Text is always sent to a chat session; there is no timeline option.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        // 调用api接口，发送数据到微信
        api.sendReq(req);
    }

    /**
     * 分享缓存图片（带标题和描述），缓存图片不存在时使用占位图
     *
     * @param scene       分享好友还是朋友圈 1=好友
     * @param title       分享标题
     * @param description 分享描述
     */
    public static void shareWeb(int scene, Bitmap placeHolder, String title, String description) {
        if (api == null) {
            ToastUtils.showShort("分享失败");
            return;
        }
        if (!isInstalled()) {
            ToastUtils.showShort("请先安装微信");
            return;
        }
        // Unlike shareImage, this version check applies to both scenes.
        if (api.getWXAppSupportAPI() < 553779201) {
            ToastUtils.showShort("微信版本太低不支持此功能");
            return;
        }
        if (TextUtils.isEmpty(FileConfig.getInstance().getCacheDirPath())) {
            AppUtil.getInstance().showToast("路径错误!");
            return;
        }
        // The path joins the cache directory, the scene number and "shard.jpeg" with no separator
        // added, so scene 1 reads the directory string followed by "1shard.jpeg".
        String savePath = FileConfig.getInstance().getCacheDirPath() + scene + "shard.jpeg";
        Bitmap bitmap = BitmapFactory.decodeFile(savePath);

        Bitmap pic;
        // decodeFile returns null when the file is missing or cannot be decoded, so the caller's
        // placeholder is used instead.
        if (bitmap != null) {
            pic = bitmap;
        } else {
            pic = placeHolder;
        }
        WXImageObject imgObj = new WXImageObject(pic);

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;

        // The transaction key says webpage, but the media object is an image with this title and
        // description attached.
        msg.title = title;
        msg.description = description;

        //构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        // Scene 1 sends to a chat session and any other value, including 0, goes to the timeline,
        // which is the reverse of the flag mapping in shareImage.
        if (scene == 1) {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        } else {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }
        // 调用api接口，发送数据到微信
        api.sendReq(req);
    }

    /**
     * Formats a byte count in binary units: 1536 gives "1.5 KB", and 157286400 gives "150 MB"
     * because values above 100 drop the decimal. Exactly 1024 fails the strict comparison and
     * prints "1024 B".
     */
    private static String byteToMB(long size) {
        if (size >= 1024 * 1024 * 1024) {
            return String.format("%.1f GB", size / (1024.0f * 1024.0f * 1024.0f));
        } else if (size >= 1024 * 1024) {
            return String.format((size / (1024.0f * 1024.0f)) > 100 ? "%.0f MB" : "%.1f MB", size / (1024.0f * 1024.0f));
        } else if (size > 1024) {
            return String.format((size / 1024.0f) > 100 ? "%.0f KB" : "%.1f KB", size / 1024.0f);
        }
        return String.format("%d B", size);
    }

    private static String buildTransaction(String key) {
        // Appends the current time in milliseconds to the key, so "img" becomes "img" followed by
        // those digits. Two calls with the same key in the same millisecond produce the same
        // string.
        return (key == null) ? String.valueOf(System.currentTimeMillis()) : key + System.currentTimeMillis();
    }
}
