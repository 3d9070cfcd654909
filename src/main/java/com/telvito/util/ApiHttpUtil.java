/*
 * Static helpers that each run one data-manager request as an RxJava chain: RxUtil.transformer(),
 * sometimes a map step that filters or enriches the result, then delivery on the main thread
 * through a MyObserver. MyObserver turns the stream into the Callback contract. Non-null data goes
 * to onSuccess, null data goes to onEmptyData, and errors go to onError, whose default shows a
 * toast and opens login on code 401. Some map steps filter by price when SPManager's channel flags
 * are set. Others block on Glide to turn image URLs into bitmaps before delivery.
 */
package com.telvito.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.telvito.bean.CheckIsHideBoxBean;
import com.telvito.bean.FlipCardInfoBean;
import com.telvito.bean.GetFlipCardAwardBean;
import com.telvito.bean.GetLine2And3CouponBean;
import com.telvito.bean.GetLink5InfoByBoxIdBean;
import com.telvito.bean.HomeAutoDialogListBean;
import com.telvito.bean.HomeFloatWinBean;
import com.telvito.bean.NewPlayerBoxAfterNextBean;
import com.telvito.bean.OpenBoxDataBean;
import com.telvito.bean.RankingListBean;
import com.telvito.bean.RankingListConfigBean;
import com.telvito.bean.WithdrawBean;
import com.telvito.qyyz.SPManager;
import com.telvito.qyyz.app.App;
import com.telvito.qyyz.app.Navigator;
import com.telvito.qyyz.core.http.ApiException;
import com.telvito.qyyz.core.http.DefaultObserver;
import com.telvito.qyyz.core.http.RxUtil;
import com.telvito.qyyz.entity.BoxEntity;
import com.telvito.qyyz.entity.DailyActivityAwardEntity;
import com.telvito.qyyz.entity.DiscountEntity;
import com.telvito.qyyz.entity.LuckyRouletteAwardEntity;
import com.telvito.qyyz.entity.LuckyRouletteInfoEntity;
import com.telvito.qyyz.entity.Paging;
import com.telvito.qyyz.entity.event.HomeEvent;
import com.telvito.qyyz.entity.response.ConfigEntity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds no state. Every helper returns void, so a caller cannot cancel a request and learns the
 * outcome only through its Callback.
 */
public class ApiHttpUtil {

    /**
     * Uses the current Activity from AppUtil as the Context. With no Activity it returns true, so
     * an unknown state counts as online. A missing ConnectivityManager or any exception returns
     * false.
     */
    public static boolean isNetworkConnected() {
        try {
            Activity activity = AppUtil.getActivity();
            if (activity != null) {
                ConnectivityManager connectivityManager = (ConnectivityManager)
                        activity.getSystemService(Context.CONNECTIVITY_SERVICE);
                if (connectivityManager != null) {
                    NetworkInfo networkInfo =
                            connectivityManager.getActiveNetworkInfo();
                    // Needs both isConnected() and a state of exactly CONNECTED. A null
                    // NetworkInfo, meaning no active network, gives false.
                    return (networkInfo != null && networkInfo.isConnected())
                            && networkInfo.getState() == NetworkInfo.State.CONNECTED;
                }
            } else {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    //获取系统配置参数
    public static void getConfigInfo() {
        // No caller receives the result. On success the whole ConfigEntity is stored through
        // SPManager, and a failure goes to Callback's default toast and 401 handling.
        App.getInstance().getAppComponent()
                .getDataManager()
                .getConfig()
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<>(new Callback<ConfigEntity>() {
                    @Override
                    public void onSuccess(ConfigEntity data) {
                        SPManager.saveSystemConfigInfo(App.getInstance(), data);
                    }
                }));
    }

    //获取盲盒列表
    public static void getBoxList(int boxType, Callback<List<BoxEntity>> callback) {
        // Delivers the list as returned. getHomeBoxList sends the same request but trims and
        // filters the result.
        App.getInstance().getAppComponent()
                .getDataManager()
                .getBox(String.valueOf(boxType))
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<>(callback));
    }

    //获取首页盲盒列表
    public static void getHomeBoxList(int boxType, Callback<List<BoxEntity>> callback) {
        // The map step runs before the switch to the main thread. It trims icons, assigns an item
        // type and may filter by price, so the callback only ever sees the reshaped list.
        App.getInstance().getAppComponent()
                .getDataManager()
                .getBox(String.valueOf(boxType))
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .map(itemData -> {
                    for (BoxEntity data : itemData) {
                        // Keeps at most four goods icons per box. For example, six icons become
                        // the first four, and two icons stay two.
                        data.setGoodsIcons(data.getGoodsIcons().subList(0, Math.min(4, data.getGoodsIcons().size())));
                    }
                    for (int i = 0; i < itemData.size(); i++) {
                        // Item type 0 marks a box with an empty linkFiveLimit and type 1 marks one
                        // with a value. This is the only place in this class where the type is
                        // set.
                        if (BaseUtil.isEmpty(itemData.get(i).getLinkFiveLimit())) {
                            itemData.get(i).setItemType(0);
                        } else {
                            itemData.get(i).setItemType(1);
                        }
                    }
                    //针对OPPO、华为渠道的数据处理
                    if (SPManager.isOppoOpen() || SPManager.isHuaweiOpen()) {
                        List<BoxEntity> boxEntityList = new ArrayList<>();
                        for (BoxEntity boxEntity : itemData) {
                            // The price is a string parsed as a double: "199.9" is kept and "200"
                            // is dropped. A non-numeric price throws inside the map and ends the
                            // stream in onError.
                            if (Double.parseDouble(boxEntity.getPrice()) < 200) {
                                // Only under isOppoOpen, and only when getIconIos() is non-empty,
                                // the product image is replaced by that icon.
                                if (SPManager.isOppoOpen() && !TextUtils.isEmpty(boxEntity.getIconIos())) {
                                    boxEntity.setProductImg(boxEntity.getIconIos());
                                }
                                boxEntityList.add(boxEntity);
                            }
                        }
                        // The filtered list replaces the server list entirely, so the list the
                        // callback receives may be shorter than the one the server sent.
                        itemData = boxEntityList;
                    }
                    return itemData;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<>(callback));
    }


    //获取开盒数据
    public static void getOpenBoxData(int id, Callback<List<OpenBoxDataBean>> callback) {
        App.getInstance().getAppComponent()
                .getDataManager()
                .getOpenBoxData(id)
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<>(callback));
    }


    //获取优惠券总数
    public static void getCouponCount(Callback<Integer> callback) {
        App.getInstance().getAppComponent()
                .getDataManager()
                .getCouponCount()
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<>(callback));
    }

    //获取卡片总数
    public static void getCardCount(Callback<Integer> callback) {
        App.getInstance().getAppComponent()
                .getDataManager()
                .getCardCount()
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<>(callback));
    }

    //校验该盒子是否在售
    public static void checkBoxIsSale(int boxId, Callback<Boolean> callback) {
        // Uses an inner callback so that only a box on sale reaches the caller's onSuccess, which
        // therefore always receives true.
        App.getInstance().getAppComponent()
                .getDataManager()
                .checkBoxIsSale(boxId)
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<>(new Callback<BoxEntity>() {
                    @Override
                    public void onSuccess(BoxEntity data) {
                        if (data.isSale()) {
                            if (callback != null) {
                                callback.onSuccess(data.isSale());
                            }
                        } else {
                            // Runs Callback's default onError with code 1 on the inner callback.
                            // This shows the toast, but the caller's callback gets neither
                            // onSuccess nor onError.
                            super.onError(1, "该盲盒已下架");
                        }
                    }
                }));
    }

    public static void getNewPlayerBoxAfterNext(Callback<NewPlayerBoxAfterNextBean> callback) {
        App.getInstance().getAppComponent()
                .getDataManager()
                .getNewPlayerBoxAfterNext()
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<>(callback));
    }

    //首页自动弹窗列表
    public static void getHomeAutoDialogList(Callback<List<HomeAutoDialogListBean>> callback) {
        // Wraps the caller's callback so that a failed request is turned into a home event.
        App.getInstance().getAppComponent()
                .getDataManager()
                .getHomeAutoDialogList()
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<>(new Callback<List<HomeAutoDialogListBean>>() {
                    @Override
                    public void onSuccess(List<HomeAutoDialogListBean> data) {
                        if (callback != null) {
                            callback.onSuccess(data);
                        }
                    }

                    // Does not call super, so no toast shows and no 401 login redirect happens.
                    // The caller's onError is never invoked, and HomeEvent(9, 1) is posted
                    // instead.
                    @Override
                    public void onError(int errCode, String errMsg) {
                        //首页自动弹框接口异常时，发送首页事件
                        EventBus.getDefault().post(new HomeEvent(9, 1));
                    }
                }));
    }

    //获取首页幸运大转盘数据
    public static void getHomeLuckyRouletteData(Callback<LuckyRouletteInfoEntity> callback) {
        App.getInstance().getAppComponent()
                .getDataManager()
                .getHomeLuckyRouletteData()
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .map(sourceData -> {
                    // Builds two lists in step with the award list, one name and one bitmap per
                    // award, so index i of each describes the same award.
                    List<Bitmap> bmpList = new ArrayList<>();
                    List<String> nameList = new ArrayList<>();
                    for (LuckyRouletteInfoEntity.MhBigWheelAwardVoListBean itemData : sourceData.getMhBigWheelAwardVoList()) {
                        nameList.add(itemData.getAwardName());
                        try {
                            // Glide's submit().get() blocks until the image loads. This happens
                            // inside the map, before the switch to the main thread, so the
                            // callback fires only after every icon has been fetched.
                            Bitmap bmp = Glide.with(App.getInstance())
                                    .asBitmap()
                                    .load(itemData.getAwardIcon())
                                    .submit()
                                    .get();
                            bmpList.add(bmp);
                        } catch (ExecutionException | InterruptedException e) {
                            e.printStackTrace();
                            // A failed load adds a 1x1 transparent bitmap so that the bitmap list
                            // stays the same length as the name list. Only ExecutionException and
                            // InterruptedException are caught here.
                            Bitmap bmp = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
                            bmp.setHasAlpha(true);
                            bmpList.add(bmp);
                        }
                    }
                    // Stores the derived lists on the entity itself, so the callback gets one
                    // object carrying both the server data and the decoded images.
                    sourceData.setAwardIconList(bmpList);
                    sourceData.setAwardNameList(nameList);
                    return sourceData;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<>(callback));
    }

    //获取首页幸运大转盘奖品信息
    public static void getHomeLuckyRouletteAward(Callback<LuckyRouletteAwardEntity> callback) {
        App.getInstance().getAppComponent()
                .getDataManager()
                .getHomeLuckyRouletteAward()
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<>(callback));
    }

    //获取媒体数据
    public static void getMediaData(String hashKey, Callback<String> callback) {
        App.getInstance().getAppComponent()
                .getDataManager()
                .getMediaData(hashKey)
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<>(callback));
    }

    //抽卡-获取卡牌信息
    public static void getFlipCardInfo(Callback<FlipCardInfoBean> callback) {
        App.getInstance().getAppComponent()
                .getDataManager()
                .getFlipCardInfo()
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .map(sourceData -> {
                    // Follows the same pattern as the roulette loader. Each card adds a prize name
                    // and a bitmap in the same order, and a failed load becomes a 1x1 transparent
                    // placeholder.
                    List<Bitmap> bmpList = new ArrayList<>();
                    List<String> nameList = new ArrayList<>();
                    for (FlipCardInfoBean.ListMhPokerCardBean itemData : sourceData.getListMhPokerCard()) {
                        nameList.add(itemData.getPrizeName());
                        try {
                            Bitmap bmp = Glide.with(App.getInstance())
                                    .asBitmap()
                                    .load(itemData.getPrizeImg())
                                    .submit()
                                    .get();
                            bmpList.add(bmp);
                        } catch (ExecutionException | InterruptedException e) {
                            e.printStackTrace();
                            Bitmap bmp = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
                            bmp.setHasAlpha(true);
                            bmpList.add(bmp);
                        }
                    }
                    sourceData.setPrizeBmpList(bmpList);
                    sourceData.setPrizeNameList(nameList);
                    return sourceData;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<>(callback));
    }

    //抽卡-请求抽卡
    public static void getFlipCardAward(int id, int sortNum, Callback<GetFlipCardAwardBean> callback) {
        // Sends the activity id and the chosen card's sortNum as the request body map.
        Map<String, Integer> paramsMap = new HashMap<>();
        paramsMap.put("activityId", id);
        paramsMap.put("sortNum", sortNum);
        App.getInstance().getAppComponent()
                .getDataManager()
                .getFlipCardAward(paramsMap)
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .map(sourceData -> {
                    // Blocks on Glide for the single prize image so that the callback receives a
                    // ready bitmap. A failed load sets a 1x1 transparent bitmap, so getBmpPrize()
                    // is set whether or not the load succeeds.
                    try {
                        Bitmap bmp = Glide.with(App.getInstance())
                                .asBitmap()
                                .load(sourceData.getPrizeImg())
                                .submit()
                                .get();
                        sourceData.setBmpPrize(bmp);
                    } catch (ExecutionException | InterruptedException e) {
                        e.printStackTrace();
                        Bitmap bmp = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
                        bmp.setHasAlpha(true);
                        sourceData.setBmpPrize(bmp);
                    }
                    return sourceData;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<>(callback));
    }

    //获取盒券列表
    public static void getCouponList(int type, Callback<Paging<DiscountEntity>> callback) {
        // Asks for page 1 with a page size of 500, a fixed "1" and the given type. The result is
        // then held for 500 ms before filtering and delivery, so even a fast response reaches the
        // callback no sooner than half a second later.
        App.getInstance().getAppComponent()
                .getDataManager()
                .getDiscountList(1, 500, "1", type)
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .delay(500, TimeUnit.MILLISECONDS)
                .map(itemData -> {
                    //针对OPPO、华为渠道的数据处理
                    if (SPManager.isOppoOpen() || SPManager.isHuaweiOpen()) {
                        List<DiscountEntity> boxEntityList = new ArrayList<>();
                        for (DiscountEntity boxEntity : itemData.getData()) {
                            // Keeps only coupons whose box price is below 200, and only while a
                            // channel flag is set. A box price of 199 stays and 200 is dropped.
                            // The filtered list replaces the page's data.
                            if (boxEntity.getBoxPrice() < 200) {
                                boxEntityList.add(boxEntity);
                            }
                        }
                        itemData.setData(boxEntityList);
                    }
                    return itemData;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<>(callback));
    }

    //获取首页浮框-显示/隐藏
    public static void getHomeFloatWinData(Callback<HomeFloatWinBean> callback) {
        App.getInstance().getAppComponent()
                .getDataManager()
                .getHomeFloatWinData()
                .compose(RxUtil.transformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<>(callback));
    }

    //判断首单是否免费提现
    public static void firstOrderFreeWithdraw(Callback<WithdrawBean> callback) {
        App.getInstance().getAppComponent()
                .getDataManager()
                .firstOrderFreeWithdraw()
                .compose(RxUtil.transformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<>(callback));
    }

    //购买2、3件优惠券
    public static void getLink2And3Coupon(boolean isLink2, Callback<GetLine2And3CouponBean> callback) {
        // Chooses one of two endpoints by the flag. Both deliver the same bean type to the same
        // callback.
        if (isLink2) {
            App.getInstance().getAppComponent()
                    .getDataManager()
                    .getLink2Coupon()
                    .compose(RxUtil.transformer())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new MyObserver<>(callback));
        } else {
            App.getInstance().getAppComponent()
                    .getDataManager()
                    .getLink3Coupon()
                    .compose(RxUtil.transformer())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new MyObserver<>(callback));
        }
    }

    //根据盒子id获取联动5数据
    public static void getLink5DataByBoxId(int boxId, Callback<GetLink5InfoByBoxIdBean> callback) {
        App.getInstance().getAppComponent()
                .getDataManager()
                .getLink5DataByBoxId(boxId)
                .compose(RxUtil.transformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<>(callback));
    }

    //检查是否是隐藏盒子
    public static void checkIsHideBox(int boxId, Callback<CheckIsHideBoxBean> callback) {
        App.getInstance().getAppComponent()
                .getDataManager()
                .checkIsHideBox(boxId)
                .compose(RxUtil.transformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<>(callback));
    }

    //获取每日活动福利领取
    public static void getDailyActivityAward(Callback<DailyActivityAwardEntity> callback) {
        App.getInstance().getAppComponent()
                .getDataManager()
                .getDailyActivityAward()
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .map(itemData -> {
                    // Prepares the list for display. Every regular entry gets award type 0, a
                    // price and a head label on the first entry only. The hidden box is appended
                    // after them.
                    List<DailyActivityAwardEntity.ListBean> rouletteList = itemData.getList();
                    if (!BaseUtil.isEmpty(rouletteList)) {
                        for (int i = 0; i < rouletteList.size(); i++) {
                            rouletteList.get(i).setAwardType(0);
                            rouletteList.get(i).setShowHeadLabel(i == 0);//第一个显示标志
                            // The consume value is turned into text and then into an int through
                            // BaseUtil.parseIntType. Every regular entry gets the same
                            // levelOneConsume price.
                            rouletteList.get(i).setPrice(BaseUtil.parseIntType(String.valueOf(itemData.getLevelOneConsume())));
                        }
                        //隐藏盒子
                        DailyActivityAwardEntity.ListBean hideRoulette = itemData.getHideBox();
                        // The hidden box is handled only when the regular list is non-empty. For
                        // example, three regular entries plus a hidden box give four entries, with
                        // head labels at indices 0 and 3. With an empty list the hidden box is not
                        // added.
                        if (hideRoulette != null) {
                            // The hidden box is priced from totalConsume rather than
                            // levelOneConsume and is marked with award type 1.
                            hideRoulette.setPrice(BaseUtil.parseIntType(String.valueOf(itemData.getTotalConsume())));
                            hideRoulette.setShowHeadLabel(true);//显示标志
                            hideRoulette.setAwardType(1);
                            rouletteList.add(hideRoulette);
                        }
                    }
                    return itemData;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<>(callback));
    }

    //领取每日活动福利奖励
    public static void drawDailyActivityAward(DailyActivityAwardEntity.ListBean param, Callback<String> callback) {
        App.getInstance().getAppComponent()
                .getDataManager()
                .drawDailyActivityAward(param)
                .compose(RxUtil.transformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<>(callback));
    }

    //获取排行榜数据
    public static void getRankingListData(boolean isRankTypeOne, Callback<RankingListBean> callback) {
        // Always asks for the first page of ten entries. rankType is "1" when isRankTypeOne is
        // true and "2" otherwise.
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("pageNo", "1");
        paramsMap.put("pageSize", "10");
        paramsMap.put("rankType", isRankTypeOne ? "1" : "2");
        App.getInstance().getAppComponent()
                .getDataManager()
                .getRankingListData(paramsMap)
                .compose(RxUtil.transformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<>(callback));
    }

    //获取上期排行榜数据
    public static void getRankingListLastPeriodData(boolean isRankTypeOne, Callback<Paging<RankingListBean.DataBean>> callback) {
        // Uses the same fixed paging and rankType choice as getRankingListData, but sends them to
        // the previous-period endpoint.
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("pageNo", "1");
        paramsMap.put("pageSize", "10");
        paramsMap.put("rankType", isRankTypeOne ? "1" : "2");
        App.getInstance().getAppComponent()
                .getDataManager()
                .getRankingListLastPeriodData(paramsMap)
                .compose(RxUtil.transformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<>(callback));
    }

    //获取排行榜配置数据
    public static void getRankingListConfig(boolean isRankTypeOne, Callback<RankingListConfigBean> callback) {
        // Sends only the rank type, "1" or "2", chosen the same way as in the two ranking loaders
        // above.
        App.getInstance().getAppComponent()
                .getDataManager()
                .getRankingListConfig(isRankTypeOne ? "1" : "2")
                .compose(RxUtil.transformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<>(callback));
    }

    /**
     * Bridges DefaultObserver to a Callback that may be null. A null callback silently drops
     * successful results.
     */
    public static class MyObserver<DATA> extends DefaultObserver<DATA> {
        private final Callback<DATA> callback;

        public MyObserver(Callback<DATA> callback) {
            this.callback = callback;
        }

        @Override
        protected void onSuccess(DATA data) {
            if (callback != null) {
                // A null payload is not an error: it is routed to onEmptyData, which does nothing
                // unless the caller overrides it.
                if (data != null) {
                    callback.onSuccess(data);
                } else {
                    callback.onEmptyData();
                }
            }

        }

        @Override
        public void onError(Throwable e) {
            // Only ApiException carries a code and message for the callback. Any other error shows
            // a network toast when the device is offline. Otherwise it reaches the callback as
            // onError with code -1.
            if (callback != null && e instanceof ApiException) {
                ApiException error = ((ApiException) e);
                callback.onError(error.getErrCode(), error.getErrMsg());
            } else {
                // A null callback with an ApiException also lands here. Offline it still shows the
                // network toast, and online the error is dropped without a trace.
                if (!isNetworkConnected()) {
                    ToastUtils.showShort("请检查网络");
                } else if (callback != null) {
                    callback.onError(-1, e.getMessage() != null ? e.getMessage() : "请求失败");
                }
            }
        }
    }

    /**
     * Only onSuccess must be implemented. An override of onError replaces the default toast and
     * 401 login redirect unless it calls super.
     */
    public static abstract class Callback<T> {
        public abstract void onSuccess(T data);

        public void onError(int errCode, String errMsg) {
            // Code 401 opens the login screen before the toast. Every other code only shows
            // errMsg.
            if (errCode == 401) {
                Navigator.openLogin(App.getInstance());
            }
            ToastUtils.showShort(errMsg);
        }

        public void onEmptyData() {
        }
    }
}
