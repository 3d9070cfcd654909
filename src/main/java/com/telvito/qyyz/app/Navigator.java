/*
 * Starts the app's screens from one place: each static method builds an explicit Intent for one
 * Activity, fills it with the extras that screen expects, and starts it from the caller's Activity
 * or Context. The class holds no state of its own; it only reads shared state from UserManager and
 * SPManager and, for box details, waits on an ApiHttpUtil callback. Several methods check
 * UserManager.isLogin() first and send the user to the login screen instead when it is false.
 * Overloads that take a plain Context usually add FLAG_ACTIVITY_NEW_TASK so they can be called
 * from outside an Activity. Many extras share key names across methods ("launchMode",
 * "orderAmount", "IS_NEW"), but their value ranges differ from one target screen to the next.
 */
package com.telvito.qyyz.app;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.telvito.activity.BoxDetailActivity;
import com.telvito.activity.FirstOrderFreeActivity;
import com.telvito.activity.ForgetPswActivity;
import com.telvito.activity.GoodsDetailActivity;
import com.telvito.activity.GoodsDetailOldActivity;
import com.telvito.activity.GoodsOrderActivity;
import com.telvito.activity.LoginNewActivity;
import com.telvito.activity.MainNewActivity;
import com.telvito.activity.RegisterNewActivity;
import com.telvito.activity.WebBrowserActivity;
import com.telvito.qyyz.R;
import com.telvito.qyyz.SPManager;
import com.telvito.qyyz.UserManager;
import com.telvito.qyyz.entity.BoxEntity;
import com.telvito.qyyz.entity.CxmOpenBoxData;
import com.telvito.qyyz.entity.ManageEntity;
import com.telvito.qyyz.entity.NotePostEntity;
import com.telvito.qyyz.entity.RecommendEntity;
import com.telvito.qyyz.entity.StockEntity;
import com.telvito.qyyz.entity.response.AttributeEntity;
import com.telvito.qyyz.entity.response.ClockEntity;
import com.telvito.qyyz.entity.response.ConfigEntity;
import com.telvito.qyyz.entity.response.RushEntity;
import com.telvito.qyyz.replacementGoods.GoodReplacementActivity;
import com.telvito.qyyz.replacementGoods.ReplacementRecordActivity;
import com.telvito.qyyz.replacementGoods.ReplacementSucceededActivity;
import com.telvito.qyyz.replacementGoods.SubstitutionActivity;
import com.telvito.qyyz.replacementGoods.entity.GoodReplacement;
import com.telvito.qyyz.ui.DailyTasksActivity;
import com.telvito.qyyz.ui.FeedbackActivity;
import com.telvito.qyyz.ui.GroupBookingActivity;
import com.telvito.qyyz.ui.ImageActivity;
import com.telvito.qyyz.ui.KillerActivity;
import com.telvito.qyyz.ui.LuckyRouletteActivity;
import com.telvito.qyyz.ui.MatchActivity;
import com.telvito.qyyz.ui.MoreActivity;
import com.telvito.qyyz.ui.MyCardActivity;
import com.telvito.qyyz.ui.NewNoteActivity;
import com.telvito.qyyz.ui.NewPaymentActivity;
import com.telvito.qyyz.ui.PaymentActivity;
import com.telvito.qyyz.ui.RankActivity;
import com.telvito.qyyz.ui.RedeemCouponsActivity;
import com.telvito.qyyz.ui.ShareActivity;
import com.telvito.qyyz.ui.SignActivity;
import com.telvito.qyyz.ui.WebActivity;
import com.telvito.qyyz.ui.WishActivity;
import com.telvito.qyyz.ui.home.HomeGroupActivity;
import com.telvito.qyyz.ui.login.CashierActivity;
import com.telvito.qyyz.ui.mall.BookActivity;
import com.telvito.qyyz.ui.mall.HistoryActivity;
import com.telvito.qyyz.ui.mall.MenuActivity;
import com.telvito.qyyz.ui.order.BoxDetailsActivity;
import com.telvito.qyyz.ui.order.CxmOpenBoxActivity;
import com.telvito.qyyz.ui.order.LogisticsActivity;
import com.telvito.qyyz.ui.order.OrderActivity;
import com.telvito.qyyz.ui.order.OrderDetailsActivity;
import com.telvito.qyyz.ui.setting.AboutActivity;
import com.telvito.qyyz.ui.setting.AccountCancellationActivity;
import com.telvito.qyyz.ui.setting.ChangeHeaderUrlActivity;
import com.telvito.qyyz.ui.setting.ChangeNameActivity;
import com.telvito.qyyz.ui.setting.CollectionActivity;
import com.telvito.qyyz.ui.setting.CouponActivity;
import com.telvito.qyyz.ui.setting.GroupActivity;
import com.telvito.qyyz.ui.setting.ManageActivity;
import com.telvito.qyyz.ui.setting.NewActivity;
import com.telvito.qyyz.ui.setting.NewStockActivity;
import com.telvito.qyyz.ui.setting.ProblemActivity;
import com.telvito.qyyz.ui.setting.SelectorCouponActivity;
import com.telvito.qyyz.ui.setting.SellGoodsActivity;
import com.telvito.qyyz.ui.setting.SettingActivity;
import com.telvito.qyyz.ui.setting.StarrySkyActivity;
import com.telvito.qyyz.ui.setting.SuccessSellGoodsActivity;
import com.telvito.qyyz.ui.setting.TextActivity;
import com.telvito.qyyz.ui.welfare.WebViewActivity;
import com.telvito.qyyz.ui.welfare.WelfareActivity;
import com.telvito.qyyz.utils.AppUtil;
import com.telvito.qyyz.utils.flow.LogUtils;
import com.telvito.util.ApiHttpUtil;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.Unicorn;

/**
 * Every member is static and stateless, so callers never create an instance. A key string written
 * here must match the key the target screen reads, so renaming one side alone silently loses the
 * value.
 */
public class Navigator {

    /**
     * Asynchronous: the method returns at once and the screen may open later or never. Any fast
     * repeated taps each trigger their own sale check and can each open a screen.
     */
    public static void openBoxDetail(Context context, final int boxId) {
        // The detail screen opens only after the sale check reports true. If it reports false,
        // nothing is shown, and no failure handler is overridden here. The context is captured by
        // the callback; NEW_TASK lets a context that is not an Activity start the screen.
        ApiHttpUtil.checkBoxIsSale(boxId, new ApiHttpUtil.Callback<Boolean>() {
            @Override
            public void onSuccess(Boolean isSale) {
                // isSale is a boxed Boolean, so this unboxes it; only true proceeds.
                if (isSale) {
                    Intent intent = new Intent(context, BoxDetailActivity.class);
                    intent.putExtra("boxId", boxId);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            }
        });

    }


    /**
     * Opens the same detail screen as openBoxDetail but directly: no sale check and no NEW_TASK
     * flag, so the context should be an Activity.
     */
    public static void openBoxDetail2(Context context, int boxId) {
        Intent intent = new Intent(context, BoxDetailActivity.class);
        intent.putExtra("boxId", boxId);
        context.startActivity(intent);

    }


    /**
     * The id parameter is sent under the key "goodsId", which is the key the goods detail screen
     * receives.
     */
    public static void openGoodsDetail(Context context, int boxId) {
        Intent intent = new Intent(context, GoodsDetailActivity.class);
        intent.putExtra("goodsId", boxId);
        context.startActivity(intent);

    }

    public static void openFirstOrderFree(Context context) {
        context.startActivity(new Intent(context, FirstOrderFreeActivity.class));
    }

    /**
     * 跳转到 WebBrowserActivity
     *
     * @param context 上下文
     * @param title   标题
     * @param content 内容
     */
    public static void gotoWebBrowser(Context context, String title, String content) {

        Intent intent = new Intent(context, WebBrowserActivity.class);

        intent.putExtra("WEB_BROWSER_TITLE", title);
        intent.putExtra("WEB_BROWSER_CONTENT", content);
        context.startActivity(intent);
    }


    /**
     * The user data is cleared before the login screen starts, so the login screen already sees a
     * logged-out UserManager. The calling activity is not finished here.
     */
    public static void exitLogin(Activity activity) {
        UserManager.getInstance().clearUserManager();
        activity.startActivity(new Intent(activity, LoginNewActivity.class));
    }


    public static void openMain(Activity activity) {
        activity.startActivity(new Intent(activity, MainNewActivity.class));
    }

    /**
     * Same result as openMain(Context) but typed for an Activity; launchMode is fixed at 2 and
     * NEW_TASK is set even though an Activity context does not need it.
     */
    public static void openMainActivity(Activity activity) {
        Intent intent = new Intent(activity, MainNewActivity.class);
        intent.putExtra("launchMode", 2);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    public static void openMain(Activity activity, int mode) {
        Intent intent = new Intent(activity, MainNewActivity.class);
        intent.putExtra("launchMode", mode);
        activity.startActivity(intent);
    }

    /**
     * Context overloads of openMain add NEW_TASK; the Activity overloads, apart from
     * openMainActivity, do not. Example: openMain(appContext, 3) sends launchMode 3 with NEW_TASK.
     */
    public static void openMain(Context activity, int mode) {
        Intent intent = new Intent(activity, MainNewActivity.class);
        intent.putExtra("launchMode", mode);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    public static void openMain(Context activity) {
        Intent intent = new Intent(activity, MainNewActivity.class);
        intent.putExtra("launchMode", 2);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    /**
     * The BoxEntity is put as an extra, so it travels through a Bundle and must be Parcelable or
     * Serializable; launchMode is fixed at 2.
     */
    public static void openMain(Activity activity, BoxEntity boxEntity) {
        Intent intent = new Intent(activity, MainNewActivity.class);
        intent.putExtra("launchMode", 2);
        intent.putExtra("targetBox", boxEntity);
        activity.startActivity(intent);
    }

    /**
     * This overload and the Context one are the fallback used by the login-gated methods below, so
     * both set NEW_TASK and carry no launchMode.
     */
    public static void openLogin(Activity activity) {
        Intent intent = new Intent(activity, LoginNewActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    public static void openLogin(Context activity) {
        Intent intent = new Intent(activity, LoginNewActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    /**
     * Unlike the other openLogin overloads, this passes a launchMode and starts without NEW_TASK.
     */
    public static void openLogin(Activity activity, int mode) {
        Intent intent = new Intent(activity, LoginNewActivity.class);
        intent.putExtra("launchMode", mode);
        activity.startActivity(intent);
    }

    public static void openRegister(Context context) {
        context.startActivity(new Intent(context, RegisterNewActivity.class));
    }

    /**
     * The int mode is turned into a boolean: 0 gives isForget false, any other value, for example
     * 2, gives true.
     */
    public static void openReset(Activity activity, int mode) {
        activity.startActivity(new Intent(activity, ForgetPswActivity.class).putExtra("isForget", mode != 0));
    }

    /**
     * All three openProduct overloads go through openBoxDetail, so they inherit its asynchronous
     * sale check and may open nothing.
     */
    public static void openProduct(Activity activity, BoxEntity boxEntity) {
        openBoxDetail(activity, boxEntity.getId());
    }

    public static void openProduct(Context context, BoxEntity boxEntity) {
        openBoxDetail(context, boxEntity.getId());
    }

    public static void openProduct(Context context, int id) {
        openBoxDetail(context, id);
    }

    /**
     * Login-gated: a logged-out user is sent to the login screen and never reaches the text
     * screen, even after logging in.
     */
    public static void openText(Activity activity) {
        if (UserManager.getInstance().isLogin()) {
            activity.startActivity(new Intent(activity, TextActivity.class));
        } else {
            openLogin(activity);
        }

    }

    public static void openSetting(Activity activity) {
        activity.startActivity(new Intent(activity, SettingActivity.class));
    }

    public static void openFeedback(Activity activity) {
        activity.startActivity(new Intent(activity, FeedbackActivity.class));
    }

    public static void openWebKF(Activity activity, String url) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }

    public static void openOrder(Activity activity, int index) {
        if (UserManager.getInstance().isLogin()) {
            Intent intent = new Intent(activity, OrderActivity.class);
            intent.putExtra("choosePosition", index);
            activity.startActivity(intent);
        } else {
            openLogin(activity);
        }

    }

    /**
     * Login-gated like openOrder, but takes a Context; the login fallback then uses the Context
     * overload with NEW_TASK, while the stock screen itself starts without it.
     */
    public static void openStock(Context activity, int index) {
        if (UserManager.getInstance().isLogin()) {
            Intent intent = new Intent(activity, NewStockActivity.class);
            // The value 100 is mapped to index 0 and every other value passes unchanged. Example:
            // 100 gives INDEX 0, 3 gives INDEX 3.
            intent.putExtra("INDEX", index == 100 ? 0 : index);
            activity.startActivity(intent);
        } else {
            openLogin(activity);
        }

    }

    /**
     * The mode is sent under "modeUniversal", not the "launchMode" key most other methods use.
     */
    public static void openMore(Context activity, int mode) {
        Intent intent = new Intent(activity, MoreActivity.class);
        intent.putExtra("modeUniversal", mode);
        activity.startActivity(intent);
    }

    public static void openBoxDetails(Activity activity, String id) {
        Intent intent = new Intent(activity, BoxDetailsActivity.class);
        intent.putExtra("ORDERID", id);
        activity.startActivity(intent);
    }

    public static void openAccountCancel(Activity activity) {
        activity.startActivity(new Intent(activity, AccountCancellationActivity.class));
    }

    public static void openDetails(Activity activity, String id) {
        Intent intent = new Intent(activity, OrderDetailsActivity.class);
        intent.putExtra("ORDERID", id);
        activity.startActivity(intent);
    }

    public static void openLogistic(Activity activity, String id) {
        Intent intent = new Intent(activity, LogisticsActivity.class);
        intent.putExtra("ORDERID", id);
        activity.startActivity(intent);
    }

    public static void openManage(Activity activity) {

        activity.startActivity(new Intent(activity, ManageActivity.class));
    }

    /**
     * Starts for a result with request code 1, so the reply arrives in the caller's
     * onActivityResult with requestCode 1; launchMode 1 here separates this use from plain
     * openManage, which sends no launchMode.
     */
    public static void openManageForResult(Activity activity) {
        Intent intent = new Intent(activity, ManageActivity.class);
        intent.putExtra("launchMode", 1);
        activity.startActivityForResult(intent, 1);
    }

    /**
     * Only index 0 produces TYPE true; 1, 2 or any negative value produce false.
     */
    public static void openCoupon(Context activity, int index) {
        Intent intent = new Intent(activity, CouponActivity.class);
        intent.putExtra("TYPE", index == 0);
        activity.startActivity(intent);
    }

    public static void openCollection(Activity activity) {
        activity.startActivity(new Intent(activity, CollectionActivity.class));
    }

    /**
     * Cashier entries with launchMode 2 carry the order fields: amount, address id, count, SKU id,
     * payment type, remark and coin. IS_NEW is written as false in this overload.
     */
    public static void openCashier(Activity activity, String orderAmount, int id, int count, long orderSku, int orderPayment, String orderRemark, String orderCoin, boolean oNew) {
        Intent intent = new Intent(activity, CashierActivity.class);
        intent.putExtra("launchMode", 2);
        intent.putExtra("orderAmount", orderAmount);
        intent.putExtra("orderAddress", id);
        intent.putExtra("orderCount", count);
        intent.putExtra("orderSku", orderSku);
        intent.putExtra("orderPayment", orderPayment);
        intent.putExtra("orderRemark", orderRemark);
        intent.putExtra("orderCoin", orderCoin);
        intent.putExtra("IS_NEW", false);
        activity.startActivity(intent);
    }

    /**
     * Same extras as the overload above, plus the chosen AttributeEntity under "SKU", which must
     * be Parcelable or Serializable to be put in the Intent.
     */
    public static void openCashier(Activity activity, String orderAmount, int id, int count, long orderSku, int orderPayment, String orderRemark, String orderCoin, AttributeEntity attributeEntity) {
        Intent intent = new Intent(activity, CashierActivity.class);
        intent.putExtra("launchMode", 2);
        intent.putExtra("orderAmount", orderAmount);
        intent.putExtra("orderAddress", id);
        intent.putExtra("orderCount", count);
        intent.putExtra("orderSku", orderSku);
        intent.putExtra("orderPayment", orderPayment);
        intent.putExtra("orderRemark", orderRemark);
        intent.putExtra("orderCoin", orderCoin);
        intent.putExtra("IS_NEW", false);
        intent.putExtra("SKU", attributeEntity);
        activity.startActivity(intent);
    }

    /**
     * This entry uses launchMode 1 and carries box fields (boxId, coupon, multi-open flag, config)
     * instead of the order fields of launchMode 2.
     */
    public static void openCashier(Activity activity, String orderAmount, int boxId, int count, Integer couponId, boolean isChoose, ConfigEntity marketst, boolean isNew) {
        LogUtils.d(" ----- 0219 --- " + marketst);
        Intent intent = new Intent(activity, CashierActivity.class);
        intent.putExtra("launchMode", 1);
        intent.putExtra("orderAmount", orderAmount);
        intent.putExtra("boxId", boxId);
        intent.putExtra("orderCount", count);
        // couponId is a boxed Integer, so putExtra picks the Serializable overload and null is
        // allowed; a reader using getIntExtra then gets its default value.
        intent.putExtra("couponId", couponId);
        intent.putExtra("multipleOpen", isChoose);
        intent.putExtra("MARKETST", marketst);
        intent.putExtra("IS_NEW", isNew);      // 新用户标识
        activity.startActivity(intent);
    }

    /**
     * Activity purchase entry with launchMode 5: activity, segment and award ids go alongside the
     * box id, and IS_NEW is fixed at false.
     */
    public static void openCashier(Activity activity, String orderAmount, int boxId, int activityId, int segmentId, String activityAwardId) {
        Intent intent = new Intent(activity, CashierActivity.class);
        intent.putExtra("launchMode", 5);
        intent.putExtra("orderAmount", orderAmount);
        intent.putExtra("boxId", boxId);
        intent.putExtra("activityId", activityId);
        intent.putExtra("segmentId", segmentId);
        intent.putExtra("activityAwardId", activityAwardId);
        intent.putExtra("IS_NEW", false);      // 新用户标识
        activity.startActivity(intent);
    }

    /**
     * launchMode 6 passes the whole RushEntity under "DATA_S" instead of separate ids.
     */
    public static void openCashier(Activity activity, String orderAmount, RushEntity rushEntity) {
        Intent intent = new Intent(activity, CashierActivity.class);
        intent.putExtra("launchMode", 6);
        intent.putExtra("orderAmount", orderAmount);
        intent.putExtra("DATA_S", rushEntity);
        intent.putExtra("IS_NEW", false);      // 新用户标识
        activity.startActivity(intent);
    }


    /**
     * Here the caller chooses launchMode through useCoupon, and orderIndex is always 1. The order
     * id goes under "orderId", unlike the launchMode 2 overloads, which send an address id under
     * "orderAddress".
     */
    public static void openCashier(Activity activity, int useCoupon,
                                   String orderAmount, int id,
                                   String coin, int type, String countdown, boolean isNew) {
        Intent intent = new Intent(activity, CashierActivity.class);
        intent.putExtra("launchMode", useCoupon);
        intent.putExtra("orderAmount", orderAmount);
        intent.putExtra("orderId", id);
        intent.putExtra("orderCoin", coin);
        intent.putExtra("orderPayment", type);
        intent.putExtra("orderIndex", 1);
        intent.putExtra("orderTime", countdown);
        intent.putExtra("IS_NEW", isNew);
        activity.startActivity(intent);
    }

    /**
     * Same extras as the overload above plus "multipleOpen"; the plural name is what separates the
     * two, since their other parameter lists match.
     */
    public static void openCashiers(Activity activity, int useCoupon,
                                    String orderAmount, int id,
                                    String coin, int type, String countdown, boolean isChoose, boolean isNew) {
        Intent intent = new Intent(activity, CashierActivity.class);
        intent.putExtra("launchMode", useCoupon);
        intent.putExtra("orderAmount", orderAmount);
        intent.putExtra("orderId", id);
        intent.putExtra("orderCoin", coin);
        intent.putExtra("orderPayment", type);
        intent.putExtra("orderIndex", 1);
        intent.putExtra("orderTime", countdown);
        intent.putExtra("multipleOpen", isChoose);
        intent.putExtra("IS_NEW", isNew);
        activity.startActivity(intent);
    }

    /**
     * Coupon id is passed through, and multipleOpen is derived from the count rather than given by
     * the caller.
     */
    public static void openNote(Activity activity, int useCoupon, BoxEntity boxData, int count, int idCoupon) {
        Intent intent = new Intent(activity, NewNoteActivity.class);
        intent.putExtra("launchMode", useCoupon);
        intent.putExtra("boxData", boxData);
        intent.putExtra("boxCount", count);
        intent.putExtra("couponId", idCoupon);
        // Any count other than 1 counts as multiple: 5 gives true, 1 gives false, and 0 also gives
        // true.
        intent.putExtra("multipleOpen", count != 1);
        activity.startActivity(intent);
    }

    /**
     * The coupon id is fixed at -1 here; the caller supplies multipleOpen and the new-user flag
     * directly.
     */
    public static void openNote(Activity activity, int useCoupon, BoxEntity boxData, int count, boolean isChoose, boolean isNewPeople) {
        Intent intent = new Intent(activity, NewNoteActivity.class);
        intent.putExtra("launchMode", useCoupon);
        intent.putExtra("boxData", boxData);
        intent.putExtra("boxCount", count);
        intent.putExtra("couponId", -1);
        intent.putExtra("multipleOpen", isChoose);
        intent.putExtra("NEW_PEOPLE", isNewPeople);
        activity.startActivity(intent);
    }

    /**
     * Unlike the openNote overloads, the fields are packed into one NotePostEntity under
     * "POST_DATA", with string ids and type 1.
     */
    public static void openNewNote(Activity activity, String id, String count, boolean isChoose, String couponId) {
        Intent intent = new Intent(activity, NewNoteActivity.class);
        NotePostEntity param = new NotePostEntity();
        param.setBoxId(id);
        param.setCount(count);
        // The multi-open choice is stored as the string "1" or "0", not as a boolean.
        param.setMultipleOpen(isChoose ? "1" : "0");
        param.setType(1);
        param.setCouponId(couponId);
        intent.putExtra("POST_DATA", param);
        activity.startActivity(intent);
    }

    /**
     * Also fills "POST_DATA", and sets its type to 2, 3 or 4 depending on the RushEntity, while
     * the raw entity is sent as well under "secBoxData".
     */
    public static void openSec(Activity activity, RushEntity data) {
        Intent intent = new Intent(activity, NewNoteActivity.class);
        intent.putExtra("secBoxData", data);
        NotePostEntity param = new NotePostEntity();
        // A non-empty group activity id picks the group branch; null or "" picks the activity and
        // segment branch, which sends type 2.
        boolean isSec = !TextUtils.isEmpty(data.getGroupActivityId());
        if (!isSec) {
            param.setActivityId(String.valueOf(data.getActivityId()));
            param.setSegmentId(String.valueOf(data.getSegmentId()));
            param.setType(2);
            param.setBoxId(String.valueOf(data.getBoxId()));
        } else {// 拼团
            param.setBoxId(String.valueOf(data.getBoxId()));
            param.setGroupActivityId(String.valueOf(data.getGroupActivityId()));
            param.setIsLeader(data.getIsLeader());
            param.setRoomId(data.getRoomId());
            param.setPkType(data.getType());
            param.setActivityAwardId(data.getActivityAwardId());
            // Only the exact string "2" maps to type 3; any other value, for example "1", maps to
            // 4. getType() must not be null here, or equals throws before the screen starts.
            param.setType(data.getType().equals("2") ? 3 : 4);
        }
        intent.putExtra("POST_DATA", param);
        activity.startActivity(intent);

    }

    public static void openPreview(Activity activity, int id) {
        Intent intent = new Intent(activity, GoodsDetailOldActivity.class);
        intent.putExtra("commodityId", id);
        activity.startActivity(intent);
    }

    /**
     * Context overload of openPreview: same "commodityId" extra, plus NEW_TASK so it can start
     * from outside an Activity.
     */
    public static void openPreview(Context activity, int id) {
        Intent intent = new Intent(activity, GoodsDetailOldActivity.class);
        intent.putExtra("commodityId", id);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    public static void openPreview(Activity activity, int id, int mode) {
        Intent intent = new Intent(activity, GoodsDetailOldActivity.class);
        intent.putExtra("commodityId", id);
        intent.putExtra("commodityMode", mode);
        activity.startActivity(intent);
    }

    public static void openMenu(Activity activity) {
        activity.startActivity(new Intent(activity, MenuActivity.class));
    }

    /**
     * NAME is sent as an empty string here, so the reader always finds the key present; the
     * two-name overload below starts for a result instead.
     */
    public static void openBook(Activity activity, String id) {
        Intent intent = new Intent(activity, BookActivity.class);
        intent.putExtra("ID", id);
        intent.putExtra("NAME", "");
        activity.startActivity(intent);
    }

    /**
     * The extra key comes from the target's companion object, so sender and receiver share one
     * constant rather than matching string literals by hand.
     */
    public static void openSellGoods(Activity activity, StockEntity.DataBean dataBean) {
        Intent intent = new Intent(activity, SellGoodsActivity.class);
        intent.putExtra(SellGoodsActivity.Companion.getDATA(), dataBean);
        activity.startActivity(intent);
    }


    public static void openSellSuccess(Activity activity, String  dataBean) {
        Intent intent = new Intent(activity, SuccessSellGoodsActivity.class);
        intent.putExtra(SuccessSellGoodsActivity.Companion.getDATA(), dataBean);
        activity.startActivity(intent);
    }

    /**
     * Starts for a result with request code 1001, which the caller's onActivityResult must check
     * to pick up the reply.
     */
    public static void openBook(Activity activity, String id, String name) {
        Intent intent = new Intent(activity, BookActivity.class);
        intent.putExtra("ID", id);
        intent.putExtra("NAME", name);
        activity.startActivityForResult(intent, 1001);
    }

    public static void openSearch(Activity activity) {
        activity.startActivity(new Intent(activity, HistoryActivity.class));
    }

    public static void openNew(Activity activity) {
        Intent intent = new Intent(activity, NewActivity.class);
        intent.putExtra("editMode", 0);
        activity.startActivity(intent);
    }

    public static void openNew(Activity activity,ManageEntity data) {
        Intent intent = new Intent(activity, NewActivity.class);
        intent.putExtra("editMode", 1);
        intent.putExtra("editData", data);
        activity.startActivity(intent);
    }

    /**
     * Delegates with an empty key; for mode 6 that empty string lands in BUSINESS_IDS, for any
     * other mode in businessUrl.
     */
    public static void openWeb(Activity activity, int mode) {
        openWeb(activity, mode, "");
    }

    /**
     * Sends the slider entry as an object under BUSINESS_DATA, not as a URL or id string.
     */
    public static void openWeb(Activity activity, int mode, RecommendEntity.SliderNotifyList data) {
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra("businessMode", mode);
        intent.putExtra("BUSINESS_DATA", data);
        activity.startActivity(intent);
    }

    public static void openWish(Activity activity, String name, String time) {
        Intent intent = new Intent(activity, WishActivity.class);
        intent.putExtra("INDEX", name);
        intent.putExtra("BOX_ID", time);
        activity.startActivity(intent);
    }

    public static void openAbout(Activity activity) {
        activity.startActivity(new Intent(activity, AboutActivity.class));
    }

    public static void openGroup(Activity activity) {
        activity.startActivity(new Intent(activity, GroupActivity.class));
    }

    /**
     * The same key string goes under a different extra depending on mode. Example: mode 6 with
     * "12,15" sets BUSINESS_IDS; mode 3 with a URL sets businessUrl.
     */
    public static void openWeb(Activity activity, int mode, String key) {
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra("businessMode", mode);
        // Only mode 6 takes this branch; every other mode, including 9 from the Context overload,
        // treats the key as a URL.
        if (mode == 6) {
            intent.putExtra("BUSINESS_IDS", key);
        } else {
            intent.putExtra("businessUrl", key);
        }
        activity.startActivity(intent);
    }

    /**
     * Fixed businessMode 9 with a URL and a title; no NEW_TASK flag, so a non-Activity context
     * here has no flag to start a new task.
     */
    public static void openWeb(Context context, String title, String key) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("businessMode", 9);
        intent.putExtra("businessUrl", key);
        intent.putExtra("businessTitle", title);
        context.startActivity(intent);
    }

    /**
     * Passes the selected SKU, product name, purchase limit, count and payment type to the goods
     * order screen.
     */
    public static void openProcess(Activity activity, AttributeEntity skuEntity, String name, int index, int count, int paymentType) {
        Intent intent = new Intent(activity, GoodsOrderActivity.class);
        intent.putExtra("paySku", skuEntity);
        intent.putExtra("payCommodity", name);
        intent.putExtra("payLimit", index);
        intent.putExtra("payCount", count);
        intent.putExtra("payType", paymentType);
        activity.startActivity(intent);
    }

    public static void openNewPayment(Activity activity, CxmOpenBoxData boxData) {
        Intent intent = new Intent(activity, NewPaymentActivity.class);
        intent.putExtra("data_s", boxData);
        activity.startActivity(intent);
    }

    public static void openPayment(Activity activity, int id, int type, boolean coin, boolean isNew) {
        Intent intent = new Intent(activity, PaymentActivity.class);
        intent.putExtra("sourceState", id);
        intent.putExtra("orderId", type);
        intent.putExtra("IS_GROUP", coin);
        intent.putExtra("ORDER_IS_NEW", isNew);
        activity.startActivity(intent);
    }

    /**
     * Full payment entry: box count and box id are sent as strings, next to the numeric order id
     * and the group and new-order flags.
     */
    public static void openPayment(Activity activity, int sourceState,
                                   int orderId, boolean multipleOpen
            , String boxCount,
                                   String boxId, boolean isGroup, boolean isNew) {
        Intent intent = new Intent(activity, PaymentActivity.class);
        intent.putExtra("sourceState", sourceState);
        intent.putExtra("orderId", orderId);
        intent.putExtra("multipleOpen", multipleOpen);
        intent.putExtra("boxCount", boxCount);
        intent.putExtra("boxId", boxId);
        intent.putExtra("IS_GROUP", isGroup);
        intent.putExtra("ORDER_IS_NEW", isNew);
        activity.startActivity(intent);
    }

    /**
     * Both string overloads fix sourceState at 3 and pass the data under "orderGet"; the second
     * also sends SHOW001.
     */
    public static void openPayment(Activity activity, String data) {
        Intent intent = new Intent(activity, PaymentActivity.class);
        intent.putExtra("sourceState", 3);
        intent.putExtra("orderGet", data);
        intent.putExtra("ORDER_IS_NEW", false);
        activity.startActivity(intent);
    }

    public static void openPayment(Activity activity, String data, Boolean hide) {
        Intent intent = new Intent(activity, PaymentActivity.class);
        intent.putExtra("sourceState", 3);
        intent.putExtra("orderGet", data);
        intent.putExtra("SHOW001", hide);
        intent.putExtra("ORDER_IS_NEW", false);
        activity.startActivity(intent);
    }


    public static void openKiller(Activity activity) {
        activity.startActivity(new Intent(activity, KillerActivity.class));
    }

    public static void openKiller(Context context) {
        Intent intent = new Intent(context, KillerActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Builds the open-box data here and sends it under "DATA_DATA", the same key the openSingleBox
     * overloads use, so the opening screen reads one key in every case.
     */
    public static void openBox(Activity activity, String data, int count, Boolean demo, boolean isNew) {
        CxmOpenBoxData boxData = new CxmOpenBoxData(data, count, 1, false, false, false);
        Intent intent = new Intent(activity, CxmOpenBoxActivity.class);
        intent.putExtra("DATA_DATA", boxData);
        activity.startActivity(intent);
    }

    /**
     * Demo entry: when SPManager.getDemo() allows it, the box opens with count -1 and demo true.
     */
    public static void openBox(Activity activity, String id, boolean isNew) {
        // When the check fails, the user only sees a toast and no screen starts.
        if (SPManager.getDemo()) {
            openBox(activity, id, -1, true, isNew);
        } else {
            AppUtil.getInstance().showToast("今日试玩次数已上限");
        }

    }

    /**
     * The caller's values are packed into CxmOpenBoxData in the constructor's order: the string
     * first, then id, couponId, isMy, multipleOpen and isNew.
     */
    public static void openSingleBox(Activity activity, boolean multipleOpen, int couponId, int id, String demo, boolean isNew, boolean isMy) {
        CxmOpenBoxData boxData = new CxmOpenBoxData(demo, id, couponId, isMy, multipleOpen, isNew);
        Intent intent = new Intent(activity, CxmOpenBoxActivity.class);
        intent.putExtra("DATA_DATA", boxData);
        activity.startActivity(intent);
    }

    /**
     * Takes ready-made open-box data and forwards it under the same "DATA_DATA" key.
     */
    public static void openSingleBox(Activity activity, CxmOpenBoxData btnData) {
        Intent intent = new Intent(activity, CxmOpenBoxActivity.class);
        intent.putExtra("DATA_DATA", btnData);
        activity.startActivity(intent);
    }

    /**
     * The coupon argument is the request code, so the selected coupon returns to onActivityResult
     * with that code; a negative value starts the screen without expecting a result.
     */
    public static void openSelectCoupon(Activity activity, int id, int count, int coupon) {
        Intent intent = new Intent(activity, SelectorCouponActivity.class);
        intent.putExtra(SelectorCouponActivity.Companion.getBOX_DATA(), id);
        intent.putExtra(SelectorCouponActivity.Companion.getBOX_COUNT(), count);
        // Box id and count use keys from the target's companion object, so both sides read the
        // same constants.
        activity.startActivityForResult(intent, coupon);
    }

    /**
     * Three outcomes: logged out opens login; logged in with the Unicorn SDK initialised opens the
     * service chat; logged in with the SDK not initialised does nothing.
     */
    public static void openQiyukf(Activity context, String index, String name) {
        if (UserManager.getInstance().isLogin()) {
            ConsultSource source = new ConsultSource(index, name, null);
            // The chat title comes from the app_customer_service string resource, and the
            // ConsultSource carries the two given strings.
            if (Unicorn.isInit()) {
                // 返回true表示初始化成功
                Unicorn.openServiceActivity(context, context.getResources().getString(R.string.app_customer_service), // 聊天窗口的标题
                        source // 指定咨询的技能组
                );
            }
        } else {
            openLogin(context);
        }

    }

    public static void openRank(Activity context) {
        context.startActivity(new Intent(context, RankActivity.class));
    }

    public static void openProblem(Activity activity) {
        activity.startActivity(new Intent(activity, ProblemActivity.class));
    }

    public static void openShare(Activity activity) {
        openShare(activity, 1);
    }

    public static void openShare(Activity activity, int mode) {
        Intent intent = new Intent(activity, ShareActivity.class);
        intent.putExtra("shareMode", mode);
        activity.startActivity(intent);
    }

    public static void openChangeName(Activity activity) {
        activity.startActivity(new Intent(activity, ChangeNameActivity.class));
    }

    /**
     * Login-gated; when logged in, the header screen starts with a shared-element transition from
     * starView.
     */
    public static void openChangeHeaderUrl(Activity activity, View starView) {
        if (UserManager.getInstance().isLogin()) {
            Intent startIntent = new Intent(activity, ChangeHeaderUrlActivity.class);
            // The name "headUrl" links the animation; the target layout has to give its view the
            // same transition name, or the screen opens without the shared element.
            ActivityOptions activityOptions = ActivityOptions.makeSceneTransitionAnimation(activity, starView, "headUrl");
            activity.startActivity(startIntent, activityOptions.toBundle());
        } else {
            openLogin(activity);
        }

    }

    public static void openMatch(Context context) {
        context.startActivity(new Intent(context, MatchActivity.class));
    }

    /**
     * DATA and INDEX_TYPE are constants on SignActivity, so the keys match on both sides; this
     * Activity overload sets no flag.
     */
    public static void openSign(Activity activity, ClockEntity clockEntity, int indexType) {
        Intent intent = new Intent(activity, SignActivity.class);
        intent.putExtra(SignActivity.DATA, clockEntity);
        intent.putExtra(SignActivity.INDEX_TYPE, indexType);
        activity.startActivity(intent);
    }

    /**
     * Same extras as the Activity overload, plus NEW_TASK for contexts that are not an Activity.
     */
    public static void openSign(Context context, ClockEntity clockEntity, int indexType) {
        Intent intent = new Intent(context, SignActivity.class);
        intent.putExtra(SignActivity.DATA, clockEntity);
        intent.putExtra(SignActivity.INDEX_TYPE, indexType);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void openSign(Context context) {
        context.startActivity(new Intent(context, SignActivity.class));
    }

    public static void openCard(Context context) {
        context.startActivity(new Intent(context, MyCardActivity.class));
    }

    /**
     * With CLEAR_TOP, if a group booking screen already exists in the task, the activities above
     * it are closed and that instance receives the new room code and order id.
     */
    public static void openGroupBookingInfo(Context context, String roomCode, String orderId) {
        Intent intent = new Intent(context, GroupBookingActivity.class);
        // RESET_TASK_IF_NEEDED only matters when this start brings a task to the foreground.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        intent.putExtra("roomCode", roomCode);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }

    public static void openImage(Context context, String title, String url) {
        Intent intent = new Intent(context, ImageActivity.class);
        intent.putExtra("imgUrl", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    public static void openWelfare(Context context) {
        context.startActivity(new Intent(context, WelfareActivity.class));
    }

    public static void openDailyTasks(Activity context) {
        context.startActivity(new Intent(context, DailyTasksActivity.class));
    }

    public static void openDailyTasks(Context context) {
        context.startActivity(new Intent(context, DailyTasksActivity.class));
    }

    public static void openLuckyRoulette(Context context) {
        context.startActivity(new Intent(context, LuckyRouletteActivity.class));
    }

    public static void openRedeemCoupons(Activity context) {
        context.startActivity(new Intent(context, RedeemCouponsActivity.class));
    }

    public static void openRedeemCoupons(Context context) {
        context.startActivity(new Intent(context, RedeemCouponsActivity.class));
    }

    public static void openHomeGroup(Context context) {
        context.startActivity(new Intent(context, HomeGroupActivity.class));
    }

    public static void openStarrySky(Context context) {
        context.startActivity(new Intent(context, StarrySkyActivity.class));
    }

    public static void openSubstitution(Context context) {
        context.startActivity(new Intent(context, SubstitutionActivity.class));
    }

    public static void openReplacementRecord(Context context) {
        context.startActivity(new Intent(context, ReplacementRecordActivity.class));
    }

    /**
     * The ids are sent as one string under "IDS", so the caller joins them before this call.
     */
    public static void openGoodReplacement(Context context, String ids) {
        Intent intent = new Intent(context, GoodReplacementActivity.class);
        intent.putExtra("IDS", ids);
        context.startActivity(intent);
    }

    /**
     * The goods info object is put into the Intent under "DATA", so it must be Parcelable or
     * Serializable.
     */
    public static void openGoodReplacementSuccess(Context context, GoodReplacement.GoodsInfoVoDTO goodsInfoVoDTO) {
        Intent intent = new Intent(context, ReplacementSucceededActivity.class);
        intent.putExtra("DATA", goodsInfoVoDTO);
        context.startActivity(intent);
    }
}
