/*
 * Drives the launch screen. getSplashUrl starts two separate requests: one stores the first login
 * image value, and the other copies the server's feature switches, images and rule texts into
 * SPManager before it tells the view to go on. getPermission takes a permission switch from its
 * cache or, failing that, from the server. Results reach the view only through SplashContract.View
 * callbacks, and each callback checks mView for null because a response can arrive after the view
 * is gone. Other screens read what these requests store through SPManager.
 */
package com.telvito.qyyz.presenter;

import com.blankj.utilcode.util.SPUtils;
import com.telvito.qyyz.SPManager;
import com.telvito.qyyz.base.mvp.BasePresenter;
import com.telvito.qyyz.contract.SplashContract;
import com.telvito.qyyz.core.http.DefaultObserver;
import com.telvito.qyyz.core.http.RxUtil;
import com.telvito.qyyz.entity.LoginImageEntity;
import com.telvito.qyyz.entity.response.VersionEntity;
import com.telvito.util.ApiHttpUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

/**
 * 启动页
 */
public class SplashPresenter extends BasePresenter<SplashContract.View> implements SplashContract.Presenter {

    /**
     * The constructor is empty and marked for injection. dataManager is set only afterwards by the
     * factory or members injector, so nothing here may use it.
     */
    @Inject
    public SplashPresenter() {
    }

    /**
     * isFirst matters only when the version request fails. With true the view shows its load
     * error; with false the home tab shortcut is forced on and the view goes on loading.
     */
    @Override
    public void getSplashUrl(boolean isFirst) {
        // This chain calls no bindToLife, so it is not tied to the view's lifecycle and still
        // writes its preference if the screen closes first.
        dataManager.getLoginImages().compose(RxUtil.<List<LoginImageEntity>>transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<List<LoginImageEntity>>() {
                    @Override
                    protected void onSuccess(List<LoginImageEntity> list) {
                        // Only the first entry's dictValue is kept. A null or empty list stores an
                        // empty string, so every response overwrites the earlier value.
                        if (list != null && list.size() > 0) {
                            // 切换许愿星图片
                            SPManager.setSwitchWishImage(list.get(0).getDictValue());
                        } else {
                            SPManager.setSwitchWishImage("");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed request also resets the image to an empty string, the same as
                        // an empty list does.
                        SPManager.setSwitchWishImage("");
                    }
                });
        ApiHttpUtil.getConfigInfo();
        // 获取app版本的开关
        dataManager.checkVersion("qyyz", "1.4.0")
                .compose(mView.bindToLife())
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .doOnNext(entity -> {
                    // doOnNext runs upstream of observeOn, so all of these writes happen on the io
                    // thread and are done before onSuccess asks the view to load the next screen.
                    // Getters compared with .equals("1") count only the exact string "1" as on;
                    // "0", "true" or any other value stores false.
                    SPManager.setSwitchBox(entity.getSwitchBox().equals("1"));
                    SPManager.setSwitchCoupon(entity.getSwitchCoupon().equals("1"));
                    SPManager.setSwitchPicked(entity.getSwitchPicked().equals("1"));
                    SPManager.setSwitchSeckill(entity.getSwitchSeckill().equals("1"));
                    SPManager.setSwitchSurprised(entity.getSwitchSurprised().equals("1"));
                    SPManager.setSwitchWish(entity.getSwitchWish().equals("1"));
                    // 每日签到
                    SPManager.setSwitchSign(entity.getSwitchSign().equals("1"));
                    SPManager.setShareSeckillImage(entity.getShareSeckillImags());
                    SPManager.setShareImage(entity.getSurprisedShareImags());
                    SPManager.setCardEmptyImages(entity.getCardEmptyImags());
                    SPManager.setCouponEmptyImages(entity.getCouponEmptyImags());
                    SPManager.setSignEmptyImages(entity.getSignEmptyImags());
                    // 华为规则
                    SPManager.setHuaWeiRule(entity.getHuaWeiRule());
                    // 魔盒最小金额限制
                    SPManager.setLimitBoxMoney(entity.getLimitBoxMoney());
                    SPManager.setWaitingPayTime(entity.getWaitingPayTime());
                    SPManager.setPinkAgeText(entity.getPinkAgeText());
                    // 拼团规则文字
                    SPManager.setGroupBookingRule(entity.getGroupRoomRule());
                    // 物销返利开关
                    SPManager.setSwitchWxfl(entity.getSwitchWxfl().equals("1"));
                    SPManager.setSwitchLevel(entity.getSwitchLevel().equals("1"));
                    // 物销返利jumpUrl
                    SPManager.setWxflUrl(entity.getWxflUrl());
                    // 玩法开关增加魔盒音乐和视频魔盒开关
                    SPManager.setSwitchMusic("1".equals(entity.getSwitchMusic()));
                    // Like the music switch above, this uses the "1".equals form, which stores
                    // false when the field is null instead of calling a method on it.
                    SPManager.setSwitchVideo("1".equals(entity.getSwitchVideo()));
                    // 每日活动
                    System.err.println("------------8--onError--sssssss----" + entity.getSwitchDailyLimitAward());
                    // The daily activity value is passed through as delivered, not turned into a
                    // boolean like the switches around it.
                    SPManager.setDailyActivitySwitch(entity.getSwitchDailyLimitAward());
                    //全返
                    SPManager.setFullReturnInfo(entity.getFullReturnImage(),entity.getFullReturnJumpBoxId());
                    //是否启用任务中心
                    SPManager.setIsEnableTaskCenter("1".equals(entity.getSwitchChessTask()));
                    //是否启用兑换入口
                    SPManager.setIsEnableExchangeCoupon("1".equals(entity.getSwitchExchangeCoupon()));
                    //是否启用大转盘
                    SPManager.setIsEnableLuckyRoulette("1".equals(entity.getSwitchBigWheel()));
                    // Set to true on every successful response, whatever the entity contains.
                    SPManager.setLimitPrice(true);
                    // 开关控制首页魔盒的快捷入口
                    if (entity.isBoxShow()) {
                        // This key is only ever written as true here. When isBoxShow() is false,
                        // the value saved earlier stays as it was.
                        SPUtils.getInstance().put("HOME_TAB", true, true);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<VersionEntity>(mView, 1) {
                    @Override
                    protected void onSuccess(VersionEntity entity) {
                        if (mView != null) {
                            // The view moves on only after all the preferences above are stored.
                            mView.loadSplashUrl();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        System.err.println("------------7--onError--sssssss----");
                        if (mView != null) {
                            // On the first attempt nothing is stored and the view shows its error.
                            // On a later attempt the shortcut is switched on and the app goes on
                            // with whatever switches were saved before.
                            if (isFirst) {
                                mView.loadError();
                            } else {
                                // 开关控制首页魔盒的快捷入口
                                SPUtils.getInstance().put("HOME_TAB", true, true);
                                mView.loadSplashUrl();
                            }
                        }
                    }
                });
    }

    @Override
    public void getPermission() {
        // 开关缓存
        if (!SPManager.getSwitchPermission()) {
            // The server is asked only while the cached switch is false. Once a "1" has been
            // cached, later calls go straight to setPermission.
            addObservable(dataManager.getSplashPermission(), new DefaultObserver<String>(mView, 1) {
                @Override
                protected void onSuccess(String result) {
                    // Only "1" is cached as true. "0" reports an error. Any other value, such as
                    // "2", still calls setPermission but caches false, so the next call asks the
                    // server again.
                    SPManager.setSwitchPermission(result.equals("1"));
                    if (null != mView) {
                        if (result.equals("0")) {
                            mView.setPermissionError();
                        } else
                            mView.setPermission();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    // A failure leaves the cached switch unchanged and reports a permission error
                    // to the view.
                    if (null != mView) mView.setPermissionError();
                }
            });

        } else {
            if (mView != null) mView.setPermission();
        }
    }
}
