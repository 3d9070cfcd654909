/*
 * Keeps app settings and stamps in the default SharedPreferences through SPUtils, plus a
 * resource-file list and the system config in the ACache disk cache, all behind static getters and
 * setters keyed by the string constants below. Most pairs only write a value with a synchronous
 * commit and read it back with a fixed default, so a key that was never written yields that
 * default. Several methods derive a result from stored timestamps and update the stamp as a side
 * effect, so each call changes what the next one sees. Two setters also reach the network: one
 * fetches gift data before stamping a time, the other registers or unregisters the device with the
 * cloud push service.
 */
package com.telvito.qyyz;

import android.content.Context;
import android.text.TextUtils;

import androidx.core.app.NotificationManagerCompat;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.blankj.utilcode.util.SPUtils;
import com.telvito.infos.ResourceFileInfo;
import com.telvito.qyyz.app.App;
import com.telvito.qyyz.core.DataManager;
import com.telvito.qyyz.core.http.DefaultObserver;
import com.telvito.qyyz.core.http.RxUtil;
import com.telvito.qyyz.entity.BoxEntity;
import com.telvito.qyyz.entity.response.ConfigEntity;
import com.telvito.qyyz.utils.FormatUtil;
import com.telvito.qyyz.utils.Util;
import com.telvito.qyyz.utils.flow.LogUtils;
import com.telvito.util.ACache;
import com.telvito.util.BaseUtil;
import com.telvito.util.GsonUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * SharedPreferences工具类
 */
public class SPManager {
    /**
     * The string values, not the constant names, are what is stored on disk; changing a value
     * leaves data saved under the old key unreachable, and the trailing true in each put makes
     * SPUtils commit synchronously instead of applying in the background.
     */
    private static final String DEBUG_OR_RELEASE = "DEBUG_OR_RELEASE";//debug 或 发布
    private static final String SWITCH_PERMISSION = "SWITCH_PERMISSION_NEW";//是否授权成功
    private static final String IS_ENABLE_LUCKY_ROULETTE = "IS_ENABLE_LUCKY_ROULETTE";//能否使用幸运摇盘

    private static final String IS_ENABLE_TASK_CENTER = "IS_ENABLE_TASK_CENTER";//是否启用任务中心

    /**
     * The stored key is IS_ENABLE_CHANGE_COUPON, which differs from the constant's name; lookups
     * go by the string.
     */
    private static final String IS_ENABLE_EXCHANGE_COUPON = "IS_ENABLE_CHANGE_COUPON";//是否启用星币兑换券码

    private static final String IS_GROUP_BOOKING_COUNTDOWN_ANIM = "IS_GROUP_BOOKING_COUNTDOWN_ANIM";//拼团拼图倒计时动画

    private static final String NEW_PLAYER_GIFT_TIME = "NEW_PLAYER_GIFT_TIME";//新人专享礼弹框时间

    private static final String SYSTEM_NOTICE_TIME = "SYSTEM_NOTICE_TIME";//系统公告弹框时间
    private static final String ALL_MONEY_RETURN_TIME = "ALL_MONEY_RETURN_TIME";//全款回馈弹框时间

    private static final String IS_AUTO_SHOW_NEW_PLAYER_GIFT = "IS_AUTO_SHOW_NEW_PLAYER_GIFT";//是否自动弹出新人专享礼弹框
    private static final String FIRST_LOGIN_TIME_BY_TODAY = "FIRST_LOGIN_TIME_BY_TODAY";//用户当日第一次登录时间

    private static final String IS_FIRST_SHOW_FB_DIALOG = "IS_FIRST_SHOW_FB_DIALOG";//首次展示FB弹框
    /**
     * The trailing underscore is part of the key; nothing is appended to it anywhere in this
     * class.
     */
    private static final String SWITCH_LEVEL = "SWITCH_LEVEL_";//是否开启了邀友等级制度

    /**
     * Like SWITCH_LEVEL, this key and WXFL_URL are used exactly as written, underscore included.
     */
    private static final String SWITCH_WXFL = "SWITCH_WXFL_";//是否开启了邀请有礼
    private static final String WXFL_URL = "WXFL_URL_";//邀请有礼地址


    private static final String SWITCH_MUSIC = "SWITCH_MUSIC";//背景音乐开启
    private static final String SWITCH_VIDEO = "SWITCH_VIDEO";//贴片广告开启

    private static final String ALL_MONEY_RETURN_INFO = "ALL_MONEY_RETURN_INFO";//全款回馈图片信息

    private static final String DAILY_ACTIVITY_SWITCH = "DAILY_ACTIVITY_SWITCH";//每日活动开关
    /**
     * Public so code outside this class can refer to the per-day trial counter key.
     */
    public static final String DEMO_NUMBER = "DEMO_NUMBER";//试玩次数
    private static final String DEMO_TIME = "DEMO_TIME";//试玩时间
    private static final String DEMO_ALL_NUMBER = "DEMO_ALL_NUMBER";//试玩总次数


    /**
     * Holds the OAID string written by setOAId and read by getOAId.
     */
    private static final String INIT_RE_YUN = "INIT_RE_YUN";//OAID
    private static final String GROUP_BOOKING_RULE = "GROUP_BOOKING_RULE";//拼团规则
    private static final String PINK_AGE_TEXT = "PINK_AGE_TEXT";//开团包邮文字
    private static final String WAITING_PAY_TIME = "WAITING_PAY_TIME";//礼盒待付款详情定时器  轮询支付状态时间
    private static final String HUA_WEI_TIME = "HUA_WEI_TIME";//限制华为渠道

    private static final String SWITCH_WISH_IMAGE = "SWITCH_WISH_IMAGE";//许愿池分享

    private static final String LIMIT_BOX_MONEY = "LIMIT_BOX_MONEY";//限制价格


    private static final String PUSH_STATE = "PUSH_STATE";//推送状态
    private static final String IS_FIRST_PLAY_MUSIC = "IS_FIRST_PLAY_MUSIC";//是否是第一次播放音乐
    /**
     * Holds the millisecond stamp that getTime compares against and setTime overwrites.
     */
    private static final String INIT_RE_YUN_T = "INIT_RE_YUN_T";//上次记录的时间

    private static final String IS_CURRENT_DAY = "IS_CURRENT_DAY";//上次记录的日期时间

    private static final String FIRST_OPEN_APP = "FIRST_OPEN_APP";//是不是第一次打开
    private static final String FIRST_DOWN_MUSIC = "FIRST_DOWN_MUSIC";//是不是第一次下载音乐文件
    private static final String HOME_MUSIC_PATH = "HOME_MUSIC_PATH";//首页背景音乐文件路径
    private static final String LIMIT_PRICE = "LIMIT_PRICE";


    private static final String SWITCH_WISH = "SWITCH_WISH";//许愿池
    private static final String SWITCH_SECKILL = "SWITCH_SECKILL";//限时秒杀

    private static final String SYSTEM_CONFIG_INFO = "SYSTEM_CONFIG_INFO";//系统参数信息
    private static final String RESOURCE_FILE_INFO = "RESOURCE_FILE_INFO";//资源文件


    private static final String CARD_EMPTY_IMAGES = "CARD_EMPTY_IMAGES";
    private static final String COUPON_EMPTY_IMAGES = "COUPON_EMPTY_IMAGES";
    private static final String SIGN_EMPTY_IMAGES = "SIGN_EMPTY_IMAGES";


    /**
     * Reads and clears in one call: the very first call returns the default true and writes false,
     * so every later call returns false.
     */
    public static boolean isFirstPlayMusic() {
        boolean isPlaying = SPUtils.getInstance().getBoolean(IS_FIRST_PLAY_MUSIC, true);
        SPUtils.getInstance().put(IS_FIRST_PLAY_MUSIC, false, true);
        return isPlaying;
    }

    /**
     * Compares the previously stored stamp with now as yyyyMMdd strings, so the answer is whether
     * the last call fell on the same calendar day; e.g. a stamp at 23:50 on one day and a call at
     * 00:10 the next gives different strings and false.
     */
    public static boolean isToday() {
        boolean isToday = false;
        long time = SPUtils.getInstance().getLong(IS_CURRENT_DAY, 0);
        long currentTime = System.currentTimeMillis();
        // The stamp is overwritten before the comparison, so every call, including the first and
        // any returning false, becomes the reference for the next.
        SPUtils.getInstance().put(IS_CURRENT_DAY, currentTime);

        if (time == 0)
            return isToday;

        // Formatting uses the device time zone; Locale.CHINA only fixes the digit formatting.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        String time1 = simpleDateFormat.format(time);
        String time2 = simpleDateFormat.format(currentTime);
        isToday = BaseUtil.equals(time1, time2);
        return isToday;
    }

    ///////Util缓存
    public static void saveResourceFileInfo(Context context, ResourceFileInfo data) {
        // Upserts by file type: if an entry with the same type exists only its cache path is
        // replaced and its other fields are kept, otherwise the new record is appended; the whole
        // list is then rewritten.
        List<ResourceFileInfo> list = getResourceFileInfoList(context);
        boolean isNew = true;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getFileType() == data.getFileType()) {
                list.get(i).setCacheFilePath(data.getCacheFilePath());
                isNew = false;
                break;
            }
        }
        if (isNew)
            list.add(data);

        // The full list is serialized back as one JSON string under a single key, so each save
        // rewrites every entry.
        ACache cache = ACache.get(context);
        cache.put(RESOURCE_FILE_INFO, GsonUtil.toJson(list));
    }

    /**
     * A missing or empty cached string gives a new empty ArrayList, so saveResourceFileInfo can
     * append to it without a null check.
     */
    private static List<ResourceFileInfo> getResourceFileInfoList(Context context) {
        ACache cache = ACache.get(context);
        final String s = cache.getAsString(RESOURCE_FILE_INFO);
        if (!BaseUtil.isEmpty(s)) {
            return GsonUtil.parseArray(s, ResourceFileInfo.class);
        }
        return new ArrayList<>();
    }

    /**
     * Linear scan that returns the path of the first entry matching the type; no match or an empty
     * list gives an empty string.
     */
    public static String getResourceFilePath(Context context, int type) {
        List<ResourceFileInfo> list = getResourceFileInfoList(context);
        if (list != null && !list.isEmpty()) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getFileType() == type) {
                    return list.get(i).getCacheFilePath();
                }
            }
        }
        return "";
    }

    /**
     * Stored as an object rather than JSON, so getSystemConfigInfo reads it back with getAsObject
     * and a cast.
     */
    public static void saveSystemConfigInfo(Context context, ConfigEntity info) {
        ACache cache = ACache.get(context);
        cache.put(SYSTEM_CONFIG_INFO, info);
    }

    /**
     * When nothing is cached a freshly constructed ConfigEntity is returned, so callers always
     * receive a non-null instance.
     */
    public static ConfigEntity getSystemConfigInfo(Context context) {
        ACache cache = ACache.get(context);
        final Object o = cache.getAsObject(SYSTEM_CONFIG_INFO);
        return o == null ? new ConfigEntity() : (ConfigEntity) o;
    }

    /**
     * True marks release; the getter defaults to false when the flag was never written.
     */
    public static void setDebugOrRelease(boolean isRelease) {
        SPUtils.getInstance().put(DEBUG_OR_RELEASE, isRelease, true);
    }

    public static boolean getDebugOrRelease() {
        return SPUtils.getInstance().getBoolean(DEBUG_OR_RELEASE, false);
    }

    //是否授权开关
    public static void setSwitchPermission(boolean isShow) {
        SPUtils.getInstance().put(SWITCH_PERMISSION, isShow, true);
    }

    //是否授权开关
    public static boolean getSwitchPermission() {
        return SPUtils.getInstance().getBoolean(SWITCH_PERMISSION, false);
    }

    //能否开启幸运摇盘
    public static void setIsEnableLuckyRoulette(boolean isEnable) {
        SPUtils.getInstance().put(IS_ENABLE_LUCKY_ROULETTE, isEnable, true);
    }

    //能否开启幸运摇盘
    public static boolean getIsEnableLuckyRoulette() {
        return SPUtils.getInstance().getBoolean(IS_ENABLE_LUCKY_ROULETTE, false);
    }

    //能否开启任务中心
    public static void setIsEnableTaskCenter(boolean isEnable) {
        SPUtils.getInstance().put(IS_ENABLE_TASK_CENTER, isEnable, true);
    }

    //能否开启任务中心
    public static boolean getIsEnableTaskCenter() {
        return SPUtils.getInstance().getBoolean(IS_ENABLE_TASK_CENTER, false);
    }

    //能否开启星币兑换券码
    public static void setIsEnableExchangeCoupon(boolean isEnable) {
        SPUtils.getInstance().put(IS_ENABLE_EXCHANGE_COUPON, isEnable, true);
    }

    //能否开启星币兑换券码
    public static boolean getIsEnableExchangeCoupon() {
        return SPUtils.getInstance().getBoolean(IS_ENABLE_EXCHANGE_COUPON, false);
    }

    //能否开启拼团拼图倒计时动画
    public static void setIsGroupBookingCountdownAnim(String id) {
        // Appends an id to the stored string set; the LinkedHashSet drops duplicates, so adding an
        // id that is already present leaves the stored contents unchanged.
        ArrayList<String> datas = getIsGroupBookingCountdownAnim();
        Set<String> set = new LinkedHashSet<>(datas);
        set.add(id);
        SPUtils.getInstance().put(IS_GROUP_BOOKING_COUNTDOWN_ANIM, set, true);
    }

    //能否开启拼团拼图倒计时动画
    public static ArrayList<String> getIsGroupBookingCountdownAnim() {
        // Returns a new ArrayList built from the stored set, so adding to or removing from the
        // result does not change what is saved.
        final Set<String> set = SPUtils.getInstance().getStringSet(IS_GROUP_BOOKING_COUNTDOWN_ANIM);
        return new ArrayList<>(set);
    }

    //设置新人大礼弹框时间
    public static void setNewPlayerGiftDialogTime() {
        // Fetches the new-player gift data on an IO thread and handles the result on the main
        // thread; the stamp is written only when the response arrives, not when this method
        // returns.
        App.getInstance().getAppComponent().getDataManager()
                .getNewPlayerBuyGift()
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BoxEntity>() {
                    @Override
                    public void onSuccess(BoxEntity boxEntity) {
                        long time = 0L;
                        // A daily-open flag stores the current time; otherwise 0 is stored, which
                        // makes isPopNewPlayerGiftDialog return false.
                        if (boxEntity.getIsDailyOpenBox())
                            time = System.currentTimeMillis();
                        SPUtils.getInstance().put(NEW_PLAYER_GIFT_TIME, time, true);
                    }

                    // A failed request writes nothing, so whatever stamp was stored before stays
                    // in effect.
                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    //是否弹新人大礼弹框
    public static boolean isPopNewPlayerGiftDialog() {
        // True only when a positive stamp exists and more than 300 whole seconds have passed since
        // it; a stored 0 always gives false.
        long time = SPUtils.getInstance().getLong(NEW_PLAYER_GIFT_TIME, 0);
        if (time > 0) {
            long currentTime = System.currentTimeMillis();
            // Integer division truncates: 300,999 ms gives 300, which is not greater than 300 and
            // returns false, while 301,000 ms gives 301 and returns true.
            if ((currentTime - time) / 1000 > 300) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }


    //设置系统公告弹框时间
    public static void setSystemNoticeTime() {
        // Stores only the moment of display; the interval check is left to callers, who get 0 from
        // the getter when it was never set.
        long time = System.currentTimeMillis();
        SPUtils.getInstance().put(SYSTEM_NOTICE_TIME, time, true);
    }

    public static long getSystemNoticeTime() {
        return SPUtils.getInstance().getLong(SYSTEM_NOTICE_TIME, 0);
    }

    //设置全款回馈弹框时间
    public static void setAllMoneyReturnTime() {
        long time = System.currentTimeMillis();
        SPUtils.getInstance().put(ALL_MONEY_RETURN_TIME, time, true);
    }

    public static long getAllMoneyReturnTime() {
        return SPUtils.getInstance().getLong(ALL_MONEY_RETURN_TIME, 0);
    }

    //是否自动弹出新人专享礼弹框
    public static void setIsAutoShowNewPlayerGift(boolean isAuto) {
        SPUtils.getInstance().put(IS_AUTO_SHOW_NEW_PLAYER_GIFT, isAuto, true);
    }

    //是否自动弹出新人专享礼弹框
    public static boolean getIsAutoShowNewPlayerGift() {
        return SPUtils.getInstance().getBoolean(IS_AUTO_SHOW_NEW_PLAYER_GIFT, true);
    }

    //用户首次登录时间
    public static void setFirstLoginTimeByToday() {
        // The first ever call records now; later calls re-stamp only when the stored time is on a
        // different day, so within one day the earliest login time is kept for the countdown.
        long fristTime = getFirstLoginTimeByToday();
        if (fristTime == 0) {
            SPUtils.getInstance().put(FIRST_LOGIN_TIME_BY_TODAY, System.currentTimeMillis(), true);
        } else {
            // A new day also resets the auto-show flag to true, so the new-player gift dialog may
            // pop again on the first login of each day.
            boolean isNewDay = !Util.isSameOfDay(System.currentTimeMillis(), fristTime);
            if (isNewDay) {
                setIsAutoShowNewPlayerGift(true);
                SPUtils.getInstance().put(FIRST_LOGIN_TIME_BY_TODAY, System.currentTimeMillis(), true);
            }
        }
    }

    //获取用户当日第一次登录时间
    public static long getFirstLoginTimeByToday() {
        return SPUtils.getInstance().getLong(FIRST_LOGIN_TIME_BY_TODAY, 0);
    }

    //获取新人专享礼倒计时剩余时间（毫秒）
    public static long getNewPlayerGiftCountdownTime(long overTime) {
        // overTime is in seconds and is scaled to milliseconds; e.g. first login at 09:00:00,
        // overTime 3600 and now 09:30:00 give 1,800,000 ms remaining.
        long firstTime = getFirstLoginTimeByToday();
        long totalTime = overTime * 1000L;
        // The result goes negative once the window has passed, and is far below zero when no
        // first-login time was ever stored, since firstTime is then 0.
        long surplusTime = firstTime + totalTime - System.currentTimeMillis();
        return surplusTime;
    }

    //首次展示FB弹框
    public static void setShowFBDialog() {
        SPUtils.getInstance().put(IS_FIRST_SHOW_FB_DIALOG, true, true);
    }

    //首次展示FB弹框
    public static boolean getShowFBDialog() {
        // True only while the shown flag is unset and the current user's promotion channel equals
        // "tuia"; once setShowFBDialog has run this always returns false.
        boolean isShow = SPUtils.getInstance().getBoolean(IS_FIRST_SHOW_FB_DIALOG, false);
        if (!isShow) {
            isShow = UserManager.getInstance().getUser().getPromotionChannel().equals("tuia");
        } else {
            isShow = false;
        }
        return isShow;
    }

    //是否开启了等级制度
    public static void setSwitchLevel(boolean isShow) {
        SPUtils.getInstance().put(SWITCH_LEVEL, isShow, true);
    }

    //是否开启了等级制度
    public static boolean getSwitchLevel() {
        return SPUtils.getInstance().getBoolean(SWITCH_LEVEL, false);
    }

    //是否开启了邀请有礼
    public static void setSwitchWxfl(boolean isShow) {
        SPUtils.getInstance().put(SWITCH_WXFL, isShow, true);
    }

    //是否开启了邀请有礼
    public static boolean getSwitchWxfl() {
        return SPUtils.getInstance().getBoolean(SWITCH_WXFL, false);
    }

    //存邀请有礼地址
    public static void setWxflUrl(String shareAddress) {
        SPUtils.getInstance().put(WXFL_URL, shareAddress, true);
    }

    //获取邀请有礼地址
    public static String getWxflUrl() {
        return SPUtils.getInstance().getString(WXFL_URL, "");
    }

    //开启背景音乐
    public static void setSwitchMusic(boolean isShow) {
        SPUtils.getInstance().put(SWITCH_MUSIC, isShow, true);
    }

    //是否开启背景音乐
    public static boolean getSwitchMusic() {
        return SPUtils.getInstance().getBoolean(SWITCH_MUSIC, false);
    }

    //开启贴片广告
    public static void setSwitchVideo(boolean isShow) {
        SPUtils.getInstance().put(SWITCH_VIDEO, isShow, true);
    }

    //是否开启贴片广告
    public static boolean getSwitchVideo() {
        return SPUtils.getInstance().getBoolean(SWITCH_VIDEO, false);
    }

    //全款回馈图片信息
    public static void setFullReturnInfo(String imagePath, String text) {
        // Stored as a string set, so an image path equal to the text collapses into one element.
        Set<String> datas = new LinkedHashSet<>();
        datas.add(imagePath);
        datas.add(text);
        SPUtils.getInstance().put(ALL_MONEY_RETURN_INFO, datas, true);
    }

    //全款回馈图片信息
    public static Set<String> getFullReturnInfo() {
        return SPUtils.getInstance().getStringSet(ALL_MONEY_RETURN_INFO);
    }

    //每日活动开关，"1" 为开启
    public static void setDailyActivitySwitch(String daily_task_active_is_show) {
        // Only the exact string "1" turns the switch on; any other value, including null, stores
        // false.
        SPUtils.getInstance().put(DAILY_ACTIVITY_SWITCH, "1".equals(daily_task_active_is_show), true);
    }

    //每日活动开关
    public static boolean getDailyActivitySwitch() {
        return SPUtils.getInstance().getBoolean(DAILY_ACTIVITY_SWITCH, false);
    }

    //试玩模式切换
    public static boolean getDemo() {
        // Trial mode stays available while today's trial count is below the allowed total, which
        // defaults to 1000 when setDemoAllNumber was never called.
        int allNumber = SPUtils.getInstance().getInt(DEMO_ALL_NUMBER, 1000);
        LogUtils.d("试玩总次数 -- " + allNumber + " -- 试玩次数" + SPUtils.getInstance().getInt(DEMO_NUMBER));
        return SPUtils.getInstance().getInt(DEMO_NUMBER) < allNumber;
    }

    //设置试玩次数
    public static void setDemoNumber() {
        // DEMO_TIME holds the day string from FormatUtil.getYMD; on the same day the count goes up
        // by one, e.g. 3 becomes 4, and on a different day it restarts at 1.
        String time = SPUtils.getInstance().getString(DEMO_TIME);
        String currentTime = FormatUtil.getYMD();
        if (time.equals(currentTime)) {
            int number = SPUtils.getInstance().getInt(DEMO_NUMBER);
            SPUtils.getInstance().put(DEMO_NUMBER, number + 1, true);
        } else {
            // The day is written before the count so both keys describe the same day after a
            // rollover.
            SPUtils.getInstance().put(DEMO_TIME, currentTime, true);
            SPUtils.getInstance().put(DEMO_NUMBER, 1, true);
        }
    }

    //清空试玩次数
    public static void clearNumber() {
        // Resets only the count and keeps DEMO_TIME, so the next setDemoNumber on the same day
        // stores 1.
        SPUtils.getInstance().put(DEMO_NUMBER, 0, true);
    }

    //设置试玩总次数
    public static void setDemoAllNumber(int demoNumber) {
        SPUtils.getInstance().put(DEMO_ALL_NUMBER, demoNumber, true);
    }

    /**
     * Key behind setLoginFirst and getLoginFirst, which default to false.
     */
    private static final String SPMANAGER_LOGIN_FIRST = "SPMANAGER_LOGIN_FIRST";

    public static void setOAId(String oaId) {
        SPUtils.getInstance().put(INIT_RE_YUN, oaId, true);
    }

    public static String getOAId() {
        return SPUtils.getInstance().getString(INIT_RE_YUN, "");
    }

    //拼团规则
    public static void setGroupBookingRule(String rule) {
        SPUtils.getInstance().put(GROUP_BOOKING_RULE, rule, true);
    }

    public static String getGroupBookingRule() {
        return SPUtils.getInstance().getString(GROUP_BOOKING_RULE, "");
    }


    //开团包邮文字
    public static void setPinkAgeText(String pinkAgeText) {
        SPUtils.getInstance().put(PINK_AGE_TEXT, pinkAgeText, true);
    }

    public static String getPinkAgeText() {
        return SPUtils.getInstance().getString(PINK_AGE_TEXT, "免运费");
    }

    //支付查询支付状态定时器时间
    public static void setWaitingPayTime(float time) {
        // Saved as a float; the getter casts it to long, which drops the fraction, so 2.7 reads
        // back as 2 and an unset value as 1.
        SPUtils.getInstance().put(WAITING_PAY_TIME, time, true);
    }

    public static long getWaitingPayTime() {
        return (long) SPUtils.getInstance().getFloat(WAITING_PAY_TIME, 1f);
    }


    //华为限制时间
    public static boolean getHuaWeiTime() {
        // True while less than two hours have passed since the stored stamp; with no stamp (0) the
        // elapsed time equals the full current epoch time and the result is false.
        long time = SPUtils.getInstance().getLong(HUA_WEI_TIME, 0);
        long currentTime = System.currentTimeMillis();
        // 2 小时
        long ztime = 1000 * 60 * 60 * 2;
        // The window is 1000 × 60 × 60 × 2 = 7,200,000 ms.
        boolean isExceed = (currentTime - time) < ztime;
        return isExceed;
    }

    public static void setHuaWeiTime() {
        // Writes only while the stored value is below 100, which in practice means unset, so the
        // first stamp is kept and later calls do not move the two-hour window.
        long times = SPUtils.getInstance().getLong(HUA_WEI_TIME, 0);
        if (times < 100) {
            long currentTime = System.currentTimeMillis();
            SPUtils.getInstance().put(HUA_WEI_TIME, currentTime, true);
        }
    }

    //限制华为渠道
    public static boolean isHuaweiOpen() {
        return false;
    }

    //华为跳转提示转圈
    public static boolean isHuaweiOpenButton() {
        return false;
    }

    public static boolean isOppoOpen() {
        return false;
    }

    //设置分享图片
    public static void setShareImage(String shareImage) {
        // SURPRISED_SHARE_IMAGS is declared further down; as a compile-time string constant its
        // value is already known here, so declaration order does not matter.
        SPUtils.getInstance().put(SURPRISED_SHARE_IMAGS, shareImage, true);
    }

    private static final String SURPRISED_SHARE_IMAGS = "SURPRISED_SHARE_IMAGS";

    //分享图片
    public static String getShareImage() {
        // The default page address is returned only until setShareImage stores a value.
        return SPUtils.getInstance().getString(SURPRISED_SHARE_IMAGS, "https://www.share-host.example/shareH5.html");
    }

    //分享图片
    public static void setShareSeckillImage(String shareImage) {
        // SHARE_SECKILL_IMAGS is declared further down and, being a compile-time constant, works
        // here the same way.
        SPUtils.getInstance().put(SHARE_SECKILL_IMAGS, shareImage, true);
    }

    //卡片棋牌页面无数据
    public static void setCardEmptyImages(String cardImageUrl) {
        SPUtils.getInstance().put(CARD_EMPTY_IMAGES, cardImageUrl, true);
    }

    //卡片棋牌页面无数据图片
    public static String getCardEmptyImages() {
        return SPUtils.getInstance().getString(CARD_EMPTY_IMAGES, "");
    }

    //卡片优惠券页面无数据
    public static void setCouponEmptyImages(String couponImageUrl) {
        SPUtils.getInstance().put(COUPON_EMPTY_IMAGES, couponImageUrl, true);
    }

    //卡片优惠券页面无数据图片
    public static String getCouponEmptyImages() {
        return SPUtils.getInstance().getString(COUPON_EMPTY_IMAGES, "");
    }

    //卡片签到页面无数据
    public static void setSignEmptyImages(String signEmptyImages) {
        SPUtils.getInstance().put(SIGN_EMPTY_IMAGES, signEmptyImages, true);
    }

    //卡片签到页面无数据图片
    public static String getSignEmptyImages() {
        return SPUtils.getInstance().getString(SIGN_EMPTY_IMAGES, "");
    }

    //    分享图片
    private static final String SHARE_SECKILL_IMAGS = "SHARE_SECKILL_IMAGS";

    //分享图片
    public static String getShareSeckillImags() {
        return SPUtils.getInstance().getString(SHARE_SECKILL_IMAGS, "https://www.share-host.example/shareSeckill.html");
    }

    //优惠券开关
    private static final String SWITCH_COUPON = "SWITCH_COUPON";

    //优惠券开关
    public static boolean getSwitchCoupon() {
        // This and the other feature switches below default to true, so a feature counts as
        // enabled until a false has been saved.
        return SPUtils.getInstance().getBoolean(SWITCH_COUPON, true);
    }

    public static void setSwitchCoupon(boolean isShow) {
        SPUtils.getInstance().put(SWITCH_COUPON, isShow, true);
    }

    //签到开关
    private static final String SWITCH_SIGN = "SWITCH_SIGN";

    //签到开关
    public static boolean getSwitchSign() {
        return SPUtils.getInstance().getBoolean(SWITCH_SIGN, true);
    }

    public static void setSwitchSign(boolean isShow) {
        SPUtils.getInstance().put(SWITCH_SIGN, isShow, true);
    }


    //幸运拾卡开关
    private static final String SWITCH_PICKED = "SWITCH_PICKED";

    //幸运拾卡开关
    public static boolean getSwitchPicked() {
        return SPUtils.getInstance().getBoolean(SWITCH_PICKED, true);
    }

    public static void setSwitchPicked(boolean isShow) {
        SPUtils.getInstance().put(SWITCH_PICKED, isShow, true);
    }

    //惊喜派对开关
    private static final String SWITCH_SURPRISED = "SWITCH_SURPRISED";

    //惊喜派对开关
    public static boolean getSwitchSurprised() {
        return SPUtils.getInstance().getBoolean(SWITCH_SURPRISED, true);
    }

    public static void setSwitchSurprised(boolean isShow) {
        SPUtils.getInstance().put(SWITCH_SURPRISED, isShow, true);
    }

    //开盲盒开关
    private static final String SWITCH_BOX = "SWITCH_BOX";

    //开盲盒开关
    public static boolean getSwitchBox() {
        return SPUtils.getInstance().getBoolean(SWITCH_BOX, true);
    }

    public static void setSwitchBox(boolean isShow) {
        SPUtils.getInstance().put(SWITCH_BOX, isShow, true);
    }

    //许愿池开关
    public static boolean getSwitchWish() {
        return SPUtils.getInstance().getBoolean(SWITCH_WISH, true);
    }

    public static void setSwitchWish(boolean isShow) {
        SPUtils.getInstance().put(SWITCH_WISH, isShow, true);
    }

    //许愿池分享图片
    public static void setSwitchWishImage(String shareAddress) {
        SPUtils.getInstance().put(SWITCH_WISH_IMAGE, shareAddress, true);
    }

    //许愿池分享图片
    public static String getSwitchWishImage() {
        return SPUtils.getInstance().getString(SWITCH_WISH_IMAGE, "");
    }

    // 限制价格
    public static void setLimitBoxMoney(String limitBoxMoney) {
        SPUtils.getInstance().put(LIMIT_BOX_MONEY, limitBoxMoney, true);
    }

    // 限制价格
    public static int getLimitBoxMoney() {
        // An unset key yields the default "1000" and an empty string also gives 1000; any other
        // stored value must be a decimal integer, since Integer.parseInt throws
        // NumberFormatException on text such as "12.5".
        String limitBoxMoney = SPUtils.getInstance().getString(LIMIT_BOX_MONEY, "1000");
        if (TextUtils.isEmpty(limitBoxMoney)) {
            return 1000;
        }
        return Integer.parseInt(limitBoxMoney);
    }

    //限时秒杀开关
    public static boolean getSwitchSeckill() {
        return SPUtils.getInstance().getBoolean(SWITCH_SECKILL, true);
    }

    public static void setSwitchSeckill(boolean isShow) {
        SPUtils.getInstance().put(SWITCH_SECKILL, isShow, true);
    }

    //限制华为渠道
    private static final String HUA_WEI_RULE = "HUA_WEI_RULE";

    public static void setHuaWeiRule(String rule) {
        SPUtils.getInstance().put(HUA_WEI_RULE, rule, true);
    }

    public static String getHuaWeiRule() {
        // The default rule text is rebuilt on each call from inline HTML font markup and the app's
        // integral_name string resource, so it depends on the App instance being available.
        return SPUtils.getInstance().getString(
                HUA_WEI_RULE,
                "<font color=\"#FF8827\">1．本平台禁止未成年消费。</font>\n" +
                        "2.开盒后不支持退款,但可8折回收后自动兑换成" + App.getInstance().getString(R.string.integral_name) + "用于兑换商品，" + App.getInstance().getString(R.string.integral_name) + "不支持提现。\n" +
                        "3. 发货若不满足包邮规则将另支付20元邮费。\n" +
                        "4．开盒必出盒中商品，商品抽奖存在概率性，付费请谨慎！");
    }

    //推送开关
    public static void setPushState(boolean isShow) {
        // When enabling, the stored state is whether the system allows notifications for the app,
        // not isShow; e.g. enabling while notifications are blocked stores false.
        boolean isOpen = false;
        if (isShow) {
            NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(App.getInstance());
            isOpen = notificationManagerCompat.areNotificationsEnabled();
            final CloudPushService cloudPushService = PushServiceFactory.getCloudPushService();
            cloudPushService.register(App.getInstance(), new CommonCallback() {
                @Override
                public void onSuccess(String response) {
                    LogUtils.d("  注册推送6  --- success" + response);

                }

                @Override
                public void onFailed(String errorCode, String errorMsg) {
                    LogUtils.d("  注册推送5  --- onFailed" + errorCode + errorMsg);

                }
            });

            // The numeric user id is turned into a string alias so pushes can target this account.
            String customId = UserManager.getInstance().getUser().getAccountVo().getUserId() + "";
            cloudPushService.addAlias(customId, new CommonCallback() {
                @Override
                public void onSuccess(String response) {
                    LogUtils.d("  注册推送4  --- " + response);
                    // The device id is read inside the alias callback, after registration has been
                    // requested, and is then uploaded with the fixed device type ANDROID.
                    String deviceId = cloudPushService.getDeviceId();

                    DataManager dataManager = App.getInstance().getAppComponent().getDataManager();
                    HashMap<String, String> body = new HashMap<String, String>();
                    body.put("deviceId", deviceId);
                    body.put("deviceType", "ANDROID");
                    // The upload response is ignored; nothing is stored from it.
                    dataManager.UpDeviceId(body).compose(RxUtil.transformer())
                            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DefaultObserver<String>() {
                        @Override
                        protected void onSuccess(String version) {

                        }
                    });
                }

                @Override
                public void onFailed(String errorCode, String errorMsg) {
                    LogUtils.d("  注册推送3  --- " + errorCode + errorMsg);
                }
            });
        } else {
            // Disabling unbinds the user's alias from the push service; the stored state is false
            // in this branch.
            final CloudPushService cloudPushService = PushServiceFactory.getCloudPushService();
            // The alias is removed only for a logged-in user; without one no push call is made,
            // yet false is still stored.
            if (UserManager.getInstance().isLogin()) {
                String customId = UserManager.getInstance().getUser().getAccountVo().getUserId() + "";
                cloudPushService.removeAlias(customId, new CommonCallback() {
                    @Override
                    public void onSuccess(String response) {
                        LogUtils.d("  注册推送2  --- " + response);
                    }

                    @Override
                    public void onFailed(String errorCode, String errorMsg) {
                        LogUtils.d("  注册推送1  --- " + errorCode + errorMsg);
                    }
                });

            }

        }
        // Runs in both branches right away, before any push callback has completed, so the stored
        // flag does not wait for registration results.
        SPUtils.getInstance().put(PUSH_STATE, isOpen, true);
    }


    public static void setLoginFirst(boolean loginFirst) {
        SPUtils.getInstance().put(SPMANAGER_LOGIN_FIRST, loginFirst, true);
    }

    public static boolean getLoginFirst() {
        return SPUtils.getInstance().getBoolean(SPMANAGER_LOGIN_FIRST, false);
    }

    public static boolean getPushState() {
        // Defaults to true, so push counts as on until setPushState writes a value.
        return SPUtils.getInstance().getBoolean(PUSH_STATE, true);
    }


    public static void setTime(long time) {
        SPUtils.getInstance().put(INIT_RE_YUN_T, time, true);
    }


    public static void setFirstOpenApp(boolean isFirstOpenApp) {
        SPUtils.getInstance().put(FIRST_OPEN_APP, isFirstOpenApp, true);
    }

    public static boolean getFirstOpenApp() {
        // Both first-time flags default to true until code writes false.
        return SPUtils.getInstance().getBoolean(FIRST_OPEN_APP, true);
    }

    public static void setFirstDownMusic(boolean isDown) {
        SPUtils.getInstance().put(FIRST_DOWN_MUSIC, isDown, true);
    }

    public static boolean getFirstDownMusic() {
        return SPUtils.getInstance().getBoolean(FIRST_DOWN_MUSIC, true);
    }

    public static void setHomeMusicPath(String homeMusicPath) {
        // Null or empty paths are ignored, so a previously saved path is kept.
        if (TextUtils.isEmpty(homeMusicPath))
            return;
        SPUtils.getInstance().put(HOME_MUSIC_PATH, homeMusicPath, true);
    }

    public static String getHomeMusicPath() {
        return SPUtils.getInstance().getString(HOME_MUSIC_PATH, "");
    }

    public static void setLimitPrice(boolean limitPrice) {
        SPUtils.getInstance().put(LIMIT_PRICE, limitPrice, true);
    }

    public static boolean getLimitPrice() {
        return SPUtils.getInstance().getBoolean(LIMIT_PRICE, false);
    }

    //距上次记录超过5秒时返回 true 并更新记录时间
    public static boolean getTime() {
        // Returns true when more than 5000 ms have passed since the stored stamp and then moves
        // the stamp to now; a false result leaves it unchanged.
        long currentTime = new Date().getTime();
        // 大于5000毫秒  5秒
        boolean res = currentTime - SPUtils.getInstance().getLong(INIT_RE_YUN_T, 0) > 5000;
        if (res) {
            setTime(currentTime);
        }
        return res;
    }
}
