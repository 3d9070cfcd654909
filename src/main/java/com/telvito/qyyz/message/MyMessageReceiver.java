/*
 * Receives push callbacks from the Alibaba push SDK and turns them into app actions. Each arriving
 * notification sets the badge, and each in-app message is rebroadcast as an empty GroupBusMessage
 * on the default EventBus. When a notification is opened, its extra JSON is parsed into a
 * MessageEntity whose event string picks the screen that Navigator opens. A missing field or a
 * parse failure falls back to the main screen. The sign-in event checks login and fetches
 * punch-clock data before navigating; the remaining callbacks only log.
 */
package com.telvito.qyyz.message;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.alibaba.sdk.android.push.notification.CPushMessage;
import com.blankj.utilcode.util.GsonUtils;
import com.telvito.qyyz.UserManager;
import com.telvito.qyyz.app.App;
import com.telvito.qyyz.app.Navigator;
import com.telvito.qyyz.core.http.DefaultObserver;
import com.telvito.qyyz.core.http.RxUtil;
import com.telvito.qyyz.entity.GroupBusMessage;
import com.telvito.qyyz.entity.MessageEntity;
import com.telvito.qyyz.entity.response.ClockEntity;
import com.telvito.qyyz.utils.BadgeUtils;
import com.google.gson.Gson;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MyMessageReceiver extends MessageReceiver {
    // 消息接收部分的LOG_TAG
    public static final String REC_TAG = " ----- receiver ----- ";

    @Override
    public void onNotification(Context context, String title, String text, Map<String, String> extraMap) {
        // 处理推送通知
        Log.e(REC_TAG, "onNotification: "+title+", extraMap: " + new Gson().toJson(extraMap));
        // Passes a fixed count of 1 on every notification, not a running total.
        BadgeUtils.setCount(1,context);
    }

    @Override
    public void onMessage(Context context, CPushMessage cPushMessage) {
        Log.e(REC_TAG, "onMessage, messageId: " + cPushMessage.getMessageId() + ", title: " + cPushMessage.getTitle() + ", content:" + cPushMessage.getContent());
        // Only the log line above carries the message content; subscribers receive an empty
        // GroupBusMessage and must fetch any data themselves.
        EventBus.getDefault().post(new GroupBusMessage());
    }

    @Override
    public void onNotificationOpened(Context context, String title, String summary, String extraMap) {
        Log.e(REC_TAG, "onNotificationOpened: "+title+", extraMap: " + new Gson().toJson(extraMap));
        // A null or empty payload has nothing to route, so the main screen opens.
        if (TextUtils.isEmpty(extraMap)){
            Navigator.openMain(context);
            return;
        }
        // The outer catch turns any parse or navigation exception into opening the main screen.
        try {
            MessageEntity entity = GsonUtils.fromJson(extraMap, MessageEntity.class);
            if (entity == null){
                Navigator.openMain(context);
                return;
            }
            // All three guards must pass before routing: a blank params string, a null params1 or
            // a null event each open the main screen.
            if (TextUtils.isEmpty(entity.getParams())){
                Navigator.openMain(context);
                return;
            }
            if (entity.getParams1()==null){
                Navigator.openMain(context);
                return;
            }
            if (entity.getEvent()==null){
                Navigator.openMain(context);
                return;
            }
            // Example: a payload with a non-blank params, a parsed params1 and event
            // "page_seckill_box" opens the seckill screen; an event not listed here reaches
            // default and opens main.
            switch (entity.getEvent()) {
                case "page_box_detail":
                    Navigator.openProduct(context, entity.getParams1());
                    break;
                case "page_seckill_box":
                    Navigator.openKiller(context);
                    break;
                case "page_goods_detail":
                    // The inner catch covers failures while reading the id from params1 or opening
                    // the preview, and still lands on main.
                    try {
                        Navigator.openPreview(context, entity.getParams1().getId());
                    } catch (Exception e) {
                        Navigator.openMain(context);
                    }
                    break;
                case "page_sign_index":
                    // A logged-out user is sent to login and no clock request is made.
                    if (!UserManager.getInstance().isLogin()){
                        Navigator.openLogin(context);
                        return;
                    }
                    // Navigation waits for the punch-clock response: the sign screen opens only in
                    // onSuccess, with the fetched ClockEntity and the argument 1. This code opens
                    // no screen on failure; that case is left to DefaultObserver.
                    App.getInstance().getAppComponent().getDataManager().getPunchClockData()
                            .compose(RxUtil.transformer())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new DefaultObserver<ClockEntity>() {
                                @Override
                                protected void onSuccess(ClockEntity clockEntity) {
                                    Navigator.openSign(context,clockEntity,1);
                                }
                            });
                    break;
                case "page_activity_index":
                    // Opens the main screen with the argument 3 instead of the plain main entry.
                    Navigator.openMain(context,3);
                    break;
                default:
                    Navigator.openMain(context);
            }
        } catch (Exception e) {
            Navigator.openMain(context);
        }
    }

    @Override
    protected void onNotificationClickedWithNoAction(Context context, String title, String summary,  String extraMap) {
        Log.e(REC_TAG, "onNotificationClickedWithNoAction, title: " + title + ", summary: " + summary + ", extraMap:" + extraMap);
    }

    @Override
    protected void onNotificationReceivedInApp(Context context, String title, String summary,
                                               Map<String, String> extraMap, int openType, String openActivity, String openUrl) {

        Log.e(REC_TAG, "onNotificationReceivedInApp, title: " + title + ", summary: " + summary
                + ", extraMap:" + extraMap + ", openType:" + openType
                + ", openActivity:" + openActivity + ", openUrl:" + openUrl);
    }

    /**
     * 处理通知移除处理
     */
    @Override
    protected void onNotificationRemoved(Context context, String messageId) {
        Log.e(REC_TAG, "onNotificationRemoved");
    }

}
