/*
 * Handles a system notification opened through the push SDK's popup activity. The extra map's
 * "event" key picks the screen that Navigator opens. The "params" entry, where it is needed, is
 * parsed as BoxEntity JSON, and a parse failure falls back to the main activity. Most branches
 * finish this activity right after navigating. The sign-in branch finishes only after the
 * punch-clock request succeeds.
 */
package com.telvito.qyyz.message;

import android.text.TextUtils;

import com.alibaba.sdk.android.push.AndroidPopupActivity;
import com.blankj.utilcode.util.GsonUtils;
import com.telvito.qyyz.UserManager;
import com.telvito.qyyz.app.App;
import com.telvito.qyyz.app.Navigator;
import com.telvito.qyyz.core.http.DefaultObserver;
import com.telvito.qyyz.core.http.RxUtil;
import com.telvito.qyyz.entity.BoxEntity;
import com.telvito.qyyz.entity.response.ClockEntity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Map;

public class PopupPushActivity extends AndroidPopupActivity {
    /**
     * 系统消息打开后的回调，可以编写打开app后的动作
     * @param title title
     * @param summary content
     * @param extraMap key value
     */
    @Override
    protected void onSysNoticeOpened(String title, String summary, Map<String, String> extraMap) {
        // Routing runs on the UI thread, where starting activities and calling finish() are done.
        runOnUiThread(() -> {
            // A null map, or an empty or missing event, falls back to the main activity.
            if (null == extraMap){
                Navigator.openMainActivity(PopupPushActivity.this);
                finish();
                return;
            }
            String event = extraMap.get("event");
            if (TextUtils.isEmpty(event)){
                Navigator.openMainActivity(PopupPushActivity.this);
                finish();
                return;
            }
            switch (event) {
                case "page_box_detail":
                    try {
                        // Any exception while parsing params or opening the product screen sends
                        // the user to the main activity instead.
                        Navigator.openProduct(PopupPushActivity.this, GsonUtils.fromJson(extraMap.get("params"),BoxEntity.class));
                        finish();
                    } catch (Exception e) {
                        Navigator.openMainActivity(PopupPushActivity.this);
                        finish();
                    }
                    break;
                case "page_seckill_box":
                    Navigator.openKiller(PopupPushActivity.this);
                    break;
                case "page_goods_detail":
                    try {
                        // Only the id of the parsed BoxEntity is passed; a null parse result
                        // throws on getId and is caught below.
                        Navigator.openPreview(PopupPushActivity.this, GsonUtils.fromJson(extraMap.get("params"),BoxEntity.class).getId());
                        finish();
                    } catch (Exception e) {
                        Navigator.openMainActivity(PopupPushActivity.this);
                        finish();
                    }
                    break;
                case "page_sign_index":
                    // A logged-out user goes to login and no clock request is made.
                    if (!UserManager.getInstance().isLogin()){
                        Navigator.openLogin(PopupPushActivity.this);
                        return;
                    }
                    // finish() is deferred to onSuccess, so this activity stays open until the
                    // clock data arrives and the sign screen opens with the argument 1.
                    App.getInstance().getAppComponent().getDataManager().getPunchClockData()
                            .compose(RxUtil.transformer())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new DefaultObserver<ClockEntity>() {
                                @Override
                                protected void onSuccess(ClockEntity clockEntity) {
                                    Navigator.openSign(PopupPushActivity.this,clockEntity,1);
                                    finish();
                                }
                            });
                    break;
                case "page_activity_index":
                    // Calls openMain with the argument 3, not openMainActivity, and does not call
                    // finish() here.
                    Navigator.openMain(PopupPushActivity.this,3);
                    break;
                default:
                    Navigator.openMainActivity(PopupPushActivity.this);
                    finish();
            }
        });
    }
}
