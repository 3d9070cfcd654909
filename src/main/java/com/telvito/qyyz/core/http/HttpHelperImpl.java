/*
 * Adapts the app's HttpHelper calls onto one injected DataApi. Plain arguments become the maps,
 * multipart bodies and extra values that DataApi's methods take, and DataApi's Observable is
 * handed back unchanged. Control always runs from the caller into one method here and out to one
 * DataApi method; no method calls another method of this class. The final dataApi reference is the
 * only state, so calls need no ordering. Most methods forward their arguments as they are, while
 * the rest build a fresh HashMap per call, choose between two DataApi methods on a flag, or add
 * fixed values such as the promotion channel or the device id from the ReYun tracking SDK.
 */
package com.telvito.qyyz.core.http;

import android.webkit.WebSettings;

import com.telvito.bean.BoxTypeListBean;
import com.telvito.bean.CheckIsHideBoxBean;
import com.telvito.bean.FirstOrderFreeBean;
import com.telvito.bean.FlipCardInfoBean;
import com.telvito.bean.GetFlipCardAwardBean;
import com.telvito.bean.GetLine2And3CouponBean;
import com.telvito.bean.GetLink5InfoByBoxIdBean;
import com.telvito.bean.HomeAutoDialogListBean;
import com.telvito.bean.HomeBannerBean;
import com.telvito.bean.HomeFloatWinBean;
import com.telvito.bean.NewPlayerBoxAfterNextBean;
import com.telvito.bean.OpenBoxDataBean;
import com.telvito.bean.RankingListBean;
import com.telvito.bean.RankingListConfigBean;
import com.telvito.bean.ResourceFileBean;
import com.telvito.bean.WithdrawBean;
import com.telvito.infos.EveryDayTaskGetAward;
import com.telvito.infos.SelectEveryDayTask;
import com.telvito.qyyz.app.App;
import com.telvito.qyyz.entity.AllMoneyReturnEntity;
import com.telvito.qyyz.entity.BeanExchangeListEntity;
import com.telvito.qyyz.entity.BoxDetailsEntity;
import com.telvito.qyyz.entity.BoxEntity;
import com.telvito.qyyz.entity.CancelOrderEntity;
import com.telvito.qyyz.entity.CardBoxIdEntity;
import com.telvito.qyyz.entity.CardRuleEntity;
import com.telvito.qyyz.entity.ChessAwardEntity;
import com.telvito.qyyz.entity.ChoiceRepeatGoodsVoEntity;
import com.telvito.qyyz.entity.CouponEntity;
import com.telvito.qyyz.entity.CxmOpenBoxEntity;
import com.telvito.qyyz.entity.CxmRepeatGoodsEntity;
import com.telvito.qyyz.entity.DailyActivityAwardEntity;
import com.telvito.qyyz.entity.DiscountEntity;
import com.telvito.qyyz.entity.DrawGroupBookingAwardEntity;
import com.telvito.qyyz.entity.FloatWinDataEntity;
import com.telvito.qyyz.entity.FreeExtractEntity;
import com.telvito.qyyz.entity.GroupAwardListEntity;
import com.telvito.qyyz.entity.HomeBoxParamsEntity;
import com.telvito.qyyz.entity.HotSearchEntity;
import com.telvito.qyyz.entity.KdStateEntity;
import com.telvito.qyyz.entity.LoginImageEntity;
import com.telvito.qyyz.entity.LotteryEntity;
import com.telvito.qyyz.entity.LuckyRouletteAwardEntity;
import com.telvito.qyyz.entity.LuckyRouletteInfoEntity;
import com.telvito.qyyz.entity.LuckyRouletteRecordEntity;
import com.telvito.qyyz.entity.ManageEntity;
import com.telvito.qyyz.entity.MenuEntity;
import com.telvito.qyyz.entity.MhBeanExchangeEntity;
import com.telvito.qyyz.entity.MhChessCombinationVoEntity;
import com.telvito.qyyz.entity.MhGroupActivityVo;
import com.telvito.qyyz.entity.MyCardEntity;
import com.telvito.qyyz.entity.NoticeDetailsEntity;
import com.telvito.qyyz.entity.OpenBoxShowGoods;
import com.telvito.qyyz.entity.OrderBoxEntity;
import com.telvito.qyyz.entity.OrderEntity;
import com.telvito.qyyz.entity.Paging;
import com.telvito.qyyz.entity.ProblemEntity;
import com.telvito.qyyz.entity.RecommendEntity;
import com.telvito.qyyz.entity.RelationEntity;
import com.telvito.qyyz.entity.SelectBoxConfirmEntity;
import com.telvito.qyyz.entity.SelectCouponCardCountEntity;
import com.telvito.qyyz.entity.SellGoodsEntity;
import com.telvito.qyyz.entity.ServerUrlEntity;
import com.telvito.qyyz.entity.StockEntity;
import com.telvito.qyyz.entity.SwitchReYunEntity;
import com.telvito.qyyz.entity.WishEntity;
import com.telvito.qyyz.entity.ZSPayEntity;
import com.telvito.qyyz.entity.request.AddressEntity;
import com.telvito.qyyz.entity.response.AreaEntity;
import com.telvito.qyyz.entity.response.AttributeEntity;
import com.telvito.qyyz.entity.response.BoxResponse;
import com.telvito.qyyz.entity.response.ByGoodsContEntity;
import com.telvito.qyyz.entity.response.CancellationEntity;
import com.telvito.qyyz.entity.response.CaseEntity;
import com.telvito.qyyz.entity.response.ClockEntity;
import com.telvito.qyyz.entity.response.CollectionEntity;
import com.telvito.qyyz.entity.response.CommodityEntity;
import com.telvito.qyyz.entity.response.ConfigEntity;
import com.telvito.qyyz.entity.response.DrawEntity;
import com.telvito.qyyz.entity.response.DurationEntity;
import com.telvito.qyyz.entity.response.GiftEntity;
import com.telvito.qyyz.entity.response.GroupBookingDetailEntity;
import com.telvito.qyyz.entity.response.LanternEntity;
import com.telvito.qyyz.entity.response.LoginEntity;
import com.telvito.qyyz.entity.response.MallListTypeEntity;
import com.telvito.qyyz.entity.response.MatchEntity;
import com.telvito.qyyz.entity.response.NoticeEntity;
import com.telvito.qyyz.entity.response.PayEntity;
import com.telvito.qyyz.entity.response.PaymentEntity;
import com.telvito.qyyz.entity.response.PointEntity;
import com.telvito.qyyz.entity.response.PunchEntity;
import com.telvito.qyyz.entity.response.RankEntity;
import com.telvito.qyyz.entity.response.RushEntity;
import com.telvito.qyyz.entity.response.SecResponse;
import com.telvito.qyyz.entity.response.TreasureEntity;
import com.telvito.qyyz.entity.response.VersionEntity;
import com.telvito.qyyz.entity.response.WelfareCenterEntity;
import com.telvito.qyyz.replacementGoods.entity.GoodReplacement;
import com.telvito.qyyz.replacementGoods.entity.MhMallReplacementGoodsVo;
import com.telvito.qyyz.replacementGoods.entity.MhReplacementGoodsOrder;
import com.reyun.tracking.sdk.Tracking;

import io.reactivex.rxjava3.core.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public class HttpHelperImpl implements HttpHelper {

    /**
     * The class's only field, set once by the constructor and read by every method; nothing else
     * is stored between calls, so concurrent requests share no mutable data here.
     */
    private final DataApi dataApi;

    /**
     * Built by the dependency-injection container through this javax.inject constructor. The
     * reference is stored without a null check, so a null DataApi would only show up as a
     * NullPointerException on the first request method called.
     */
    @Inject
    public HttpHelperImpl(DataApi dataApi) {
        this.dataApi = dataApi;
    }

    /**
     * Sends phone under loginName and pwd under password, and passes the WebView default user
     * agent and the tracking device id as separate arguments. Both extra values are read when this
     * method runs, not when the returned Observable is subscribed. getDefaultUserAgent needs the
     * application Context from App.getInstance(), so App must already exist before any login call.
     */
    @Override
    public Observable<BaseResponse<LoginEntity>> loginByPwd(String phone, String pwd) {
        Map<String, String> map = new HashMap<>();
        map.put("loginName", phone);
        map.put("password", pwd);
        return dataApi.loginByPwd(map, WebSettings.getDefaultUserAgent(App.getInstance()), Tracking.getDeviceId());
    }

    /**
     * Same shape as loginByPwd, but the code key takes the place of password; the user agent and
     * device id are added the same way.
     */
    @Override
    public Observable<BaseResponse<LoginEntity>> loginByCode(String phone, String code) {
        Map<String, String> map = new HashMap<>();
        map.put("loginName", phone);
        map.put("code", code);
        return dataApi.loginByCode(map, WebSettings.getDefaultUserAgent(App.getInstance()), Tracking.getDeviceId());
    }

    /**
     * Token-only login: the map holds just aliyunToken, while the user agent and device id go
     * along as in the other login calls.
     */
    @Override
    public Observable<BaseResponse<LoginEntity>> aliyunlogin(String token) {
        Map<String, String> map = new HashMap<>();
        map.put("aliyunToken", token);
        return dataApi.aliyunlogin(map, WebSettings.getDefaultUserAgent(App.getInstance()), Tracking.getDeviceId());
    }

    /**
     * isOpenCard is always true, whatever tian is; tian only chooses the DataApi method. For
     * example, tian=true sends the same two-entry map to openMultipleBoxTian instead of
     * openMultipleBox.
     */
    @Override
    public Observable<BaseResponse<List<OrderBoxEntity>>> openMultipleBox(String orderId, boolean tian) {
        // The value type is Object so that the Boolean for isOpenCard can be stored as it is, next
        // to the String order id.
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        map.put("isOpenCard", true);
        return tian ? dataApi.openMultipleBoxTian(map) : dataApi.openMultipleBox(map);
    }

    /**
     * The phone goes under loginName, the key also used by the login, register, reset and modify
     * maps; type is passed through without any check.
     */
    @Override
    public Observable<BaseResponse<String>> sendCode(String phone, String type) {
        Map<String, String> map = new HashMap<>();
        map.put("loginName", phone);
        map.put("type", type);
        return dataApi.sendCode(map);
    }

    /**
     * Builds the three-field map and adds the user agent and device id like the login calls; the
     * result is a LoginEntity rather than a plain String.
     */
    @Override
    public Observable<BaseResponse<LoginEntity>> register(String phone, String pwd, String code) {
        Map<String, String> map = new HashMap<>();
        map.put("loginName", phone);
        map.put("password", pwd);
        map.put("code", code);
        return dataApi.register(map, WebSettings.getDefaultUserAgent(App.getInstance()), Tracking.getDeviceId());
    }

    /**
     * Uses the same three keys as register but adds neither the user agent nor the device id, and
     * the result is only a String.
     */
    @Override
    public Observable<BaseResponse<String>> reset(String phone, String pwd, String code) {
        Map<String, String> map = new HashMap<>();
        map.put("loginName", phone);
        map.put("password", pwd);
        map.put("code", code);
        return dataApi.reset(map);
    }

    /**
     * Builds a map identical to reset's; only the DataApi method differs, so changing one map's
     * keys does not carry over to the other.
     */
    @Override
    public Observable<BaseResponse<String>> modify(String phone, String pwd, String code) {
        Map<String, String> map = new HashMap<>();
        map.put("loginName", phone);
        map.put("password", pwd);
        map.put("code", code);
        return dataApi.modify(map);
    }

    /**
     * The first argument is fixed to the literal android; version and code follow it in that
     * order.
     */
    @Override
    public Observable<BaseResponse<VersionEntity>> checkVersion(String version, String code) {
        return dataApi.checkVersion("android", version, code);
    }

    @Override
    public Observable<BaseResponse<NoticeEntity>> getNotice() {
        return dataApi.getNotice();
    }

    /**
     * The caller's map is forwarded as the same object, so every key is chosen by the caller.
     */
    @Override
    public Observable<BaseResponse<String>> drawNotice(Map<String, String> params) {
        return dataApi.drawNotice(params);
    }

    @Override
    public Observable<BaseResponse<ConfigEntity>> getConfig() {
        return dataApi.getConfig();
    }

    @Override
    public Observable<BaseResponse<List<BoxEntity>>> getBox(String type) {
        return dataApi.getBox(type);
    }

    @Override
    public Observable<BaseResponse<Boolean>> checkIsNew() {
        return dataApi.checkIsNew();
    }

    @Override
    public Observable<BaseResponse<Paging<CouponEntity>>> getEffectiveCoupon(Map<String, String> params) {
        return dataApi.getEffectiveCoupon(params);
    }

    /**
     * No type filter: the three-argument DataApi overload is used.
     */
    @Override
    public Observable<BaseResponse<Paging<DiscountEntity>>> getDiscountList(int pageNum, int pageSize, String orderBy) {
        return dataApi.getDiscountList(pageNum, pageSize, orderBy);
    }

    /**
     * A type of 0 means no filter and goes to the three-argument overload, so getDiscountList(1,
     * 20, o, 0) sends the same request as getDiscountList(1, 20, o). Any other value, negatives
     * included, is passed as the fourth argument.
     */
    @Override
    public Observable<BaseResponse<Paging<DiscountEntity>>> getDiscountList(int pageNum, int pageSize, String orderBy, int type) {
        if (type == 0) {
            return dataApi.getDiscountList(pageNum, pageSize, orderBy);
        } else {
            return dataApi.getDiscountList(pageNum, pageSize, orderBy, type);
        }
    }

    /**
     * Wraps the id list under idList in an Object-valued map so that it stays a List. The map
     * holds the caller's list reference, not a copy, and a null or empty list is stored as given.
     */
    @Override
    public Observable<BaseResponse<String>> getDiscount(List<Integer> list) {
        Map<String, Object> map = new HashMap<>();
        map.put("idList", list);
        return dataApi.getDiscount(map);
    }

    @Override
    public Observable<BaseResponse<Paging<DrawEntity>>> getDrawList(int pageNum, int pageSize) {
        return dataApi.getDrawList(pageNum, pageSize);
    }

    /**
     * Uses the same idList wrapping as getDiscount but calls a different DataApi method.
     */
    @Override
    public Observable<BaseResponse<String>> getDraw(List<Integer> list) {
        Map<String, Object> params = new HashMap<>();
        params.put("idList", list);
        return dataApi.getDraw(params);
    }

    @Override
    public Observable<BaseResponse<List<LanternEntity>>> getLanternData() {
        return dataApi.getLanternData();
    }

    @Override
    public Observable<BaseResponse<List<String>>> getBoxParams(int type) {
        return dataApi.getBoxParams(type);
    }

    @Override
    public Observable<BaseResponse<List<HomeBoxParamsEntity>>> getHomeBoxParams(int type) {
        return dataApi.getHomeBoxParams(type);
    }

    @Override
    public Observable<BaseResponse<Integer>> getCouponCount() {
        return dataApi.getCouponCount();
    }

    @Override
    public Observable<BaseResponse<Integer>> getCardCount() {
        return dataApi.getCardCount();
    }

    @Override
    public Observable<BaseResponse<SelectCouponCardCountEntity>> getSelectCouponCardCount() {
        return dataApi.getSelectCouponCardCount();
    }

    @Override
    public Observable<BaseResponse<Boolean>> getShareInfo() {
        return dataApi.getShareInfo();
    }

    @Override
    public Observable<BaseResponse<DiscountEntity>> getShareGift() {
        return dataApi.getShareGift();
    }

    /**
     * The int overload returns a list of GiftEntity, while the Map overload further down returns a
     * StockEntity; the argument type alone decides which request is made.
     */
    @Override
    public Observable<BaseResponse<List<GiftEntity>>> getBoxList(int id) {
        return dataApi.getBoxList(id);
    }

    @Override
    public Observable<BaseResponse<String>> getPlayInstructions() {
        return dataApi.getPlayInstructions();
    }

    @Override
    public Observable<BaseResponse<CommodityEntity>> getCommodity(int itemInfoId) {
        return dataApi.getCommodity(itemInfoId);
    }

    @Override
    public Observable<BaseResponse<TreasureEntity>> getUserTreasure() {
        return dataApi.getUserTreasure();
    }

    /**
     * Converts the int id with + "", so 42 becomes "42", and stores it under goodsId.
     * cancelCommodity and commodityIsCollect pass the raw int to DataApi without a map.
     */
    @Override
    public Observable<BaseResponse<String>> collectCommodity(int itemInfoId) {
        Map<String, String> map = new HashMap<>();
        map.put("goodsId", itemInfoId + "");
        return dataApi.commodityCollection(map);
    }

    /**
     * Takes the same int id as collectCommodity but forwards it directly rather than wrapping it
     * in a map.
     */
    @Override
    public Observable<BaseResponse<String>> cancelCommodity(int itemInfoId) {
        return dataApi.commodityCancellation(itemInfoId);
    }

    @Override
    public Observable<BaseResponse<String>> commodityIsCollect(int itemInfoId) {
        return dataApi.commodityIsCollect(itemInfoId);
    }

    @Override
    public Observable<BaseResponse<AttributeEntity>> getCommodityPrice(String itemInfoId) {
        return dataApi.getCommodityPrice(itemInfoId);
    }

    @Override
    public Observable<BaseResponse<CollectionEntity>> getCommodityList(int pageSize, int pageIndex) {
        return dataApi.getCommodityList(pageSize, pageIndex);
    }

    @Override
    public Observable<BaseResponse<List<RecommendEntity>>> getRecommendList() {
        return dataApi.getRecommendList();
    }

    @Override
    public Observable<BaseResponse<String>> cancelAccount(@Body CancellationEntity entity) {
        return dataApi.cancelAccount();
    }

    @Override
    public Observable<BaseResponse<ManageEntity>> getDefaultAddress() {
        return dataApi.getDefaultAddress();
    }

    /**
     * Arguments go to DataApi in the same order, pageSize before pageIndex, which is the reverse
     * of the pageNum, pageSize order used by the discount and draw lists.
     */
    @Override
    public Observable<BaseResponse<Paging<ManageEntity>>> getAllAddress(int pageSize, int pageIndex) {
        return dataApi.getAllAddress(pageSize, pageIndex);
    }

    @Override
    public Observable<BaseResponse<List<AreaEntity>>> getAreaById(int id) {
        return dataApi.getAreaById(id);
    }

    @Override
    public Observable<BaseResponse<ManageEntity>> addNewAddress(AddressEntity entity) {
        return dataApi.addNewAddress(entity);
    }

    @Override
    public Observable<BaseResponse<ManageEntity>> editAddress(AddressEntity entity) {
        return dataApi.editAddress(entity);
    }

    @Override
    public Observable<BaseResponse<String>> removeAddress(int id) {
        return dataApi.removeAddress(id);
    }

    @Override
    public Observable<BaseResponse<List<PaymentEntity>>> getPaymentMethod() {
        return dataApi.getPaymentMethod();
    }

    /**
     * Each number is turned into text with String.valueOf, so skuId keeps its full long range;
     * 9876543210, for example, becomes "9876543210". prizeId is sent under the key type, not
     * prizeId. remark is stored as given, so a null remark stays a null map value, which HashMap
     * allows.
     */
    @Override
    public Observable<BaseResponse<PayEntity>> pay(int addressId, int count, long skuId, int prizeId, String remark) {
        Map<String, String> map = new HashMap<>();
        map.put("count", String.valueOf(count));
        map.put("addressId", String.valueOf(addressId));
        map.put("skuId", String.valueOf(skuId));
        map.put("type", String.valueOf(prizeId));
        map.put("remark", remark);
        return dataApi.pay(map);
    }

    /**
     * orderRelation is sent under payType, and the int order id becomes a decimal string under
     * orderId.
     */
    @Override
    public Observable<BaseResponse<String>> alipay(int id, String orderType, String orderRelation) {
        Map<String, String> map = new HashMap<>();
        map.put("orderId", String.valueOf(id));
        map.put("orderType", orderType);
        map.put("payType", orderRelation);
        return dataApi.alipay(map);
    }

    /**
     * Same map as alipay minus the payType entry.
     */
    @Override
    public Observable<BaseResponse<String>> wechatPay(int id, String orderType) {
        Map<String, String> map = new HashMap<>();
        map.put("orderId", String.valueOf(id));
        map.put("orderType", orderType);
        return dataApi.wechatPay(map);
    }

    /**
     * The int orderId is converted to text, and payType is passed through as given.
     */
    @Override
    public Observable<BaseResponse<String>> payForPostage(int orderId, String payType) {
        Map<String, String> map = new HashMap<>();
        map.put("orderId", String.valueOf(orderId));
        map.put("payType", payType);
        return dataApi.payForPostage(map);
    }

    /**
     * The map carries only orderId; unlike payForPostage there is no payType entry.
     */
    @Override
    public Observable<BaseResponse<String>> payForPostageByWeChatPay(int orderId) {
        Map<String, String> map = new HashMap<>();
        map.put("orderId", String.valueOf(orderId));
        return dataApi.payForPostageByWeChatPay(map);
    }

    /**
     * userCouponId is added only when a coupon id is given. With integer null the map has four
     * keys; with integer 7 it gains userCouponId "7". promotionChannel is always the fixed value
     * qyyz, and the device id is passed as a separate argument. isMultiOpen is stored as given,
     * including null.
     */
    @Override
    public Observable<BaseResponse<BoxResponse>> createBoxOrder(int id, int count, Integer integer, String isMultiOpen) {
        Map<String, String> map = new HashMap<>();
        map.put("boxId", String.valueOf(id));
        map.put("count", String.valueOf(count));
        // Without this guard, String.valueOf on a null Integer would store the text "null" instead
        // of leaving the key out.
        if (integer != null) {
            map.put("userCouponId", String.valueOf(integer));
        }
        map.put("isMultiOpen", isMultiOpen);
        map.put("promotionChannel", "qyyz");
        return dataApi.createBoxOrder(map, Tracking.getDeviceId());
    }

    /**
     * String-typed twin of createBoxOrder that returns a SecResponse. String.valueOf returns a
     * non-null String unchanged, but turns a null one into the text "null", so a null id or count
     * is sent as that text.
     */
    @Override
    public Observable<BaseResponse<SecResponse>> createNewBoxOrder(String id, String count, String integer, String isMultiOpen) {
        Map<String, String> map = new HashMap<>();
        map.put("boxId", String.valueOf(id));
        map.put("count", String.valueOf(count));
        // The guard is on the String itself, so only a null coupon id is left out of the map.
        if (integer != null) {
            map.put("userCouponId", String.valueOf(integer));
        }
        map.put("isMultiOpen", isMultiOpen);
        map.put("promotionChannel", "qyyz");
        return dataApi.createNewBoxOrder(map, Tracking.getDeviceId());
    }

    /**
     * Builds the same map as createNewBoxOrder. No field tells the two order kinds apart; only the
     * DataApi method called differs.
     */
    @Override
    public Observable<BaseResponse<SecResponse>> createLinkBoxOrder(String id, String count, String integer, String isMultiOpen) {
        Map<String, String> map = new HashMap<>();
        map.put("boxId", String.valueOf(id));
        map.put("count", String.valueOf(count));
        if (integer != null) {
            map.put("userCouponId", String.valueOf(integer));
        }
        map.put("isMultiOpen", isMultiOpen);
        map.put("promotionChannel", "qyyz");
        return dataApi.createLinkBoxOrder(map, Tracking.getDeviceId());
    }

    /**
     * No count, coupon or isMultiOpen here. Because String.valueOf turns a null String into
     * "null", a missing activityId or segmentId is sent as that text rather than left out.
     */
    @Override
    public Observable<BaseResponse<SecResponse>> createSecBoxOrder(String id, String activityId, String segmentId) {
        Map<String, String> map = new HashMap<>();
        map.put("boxId", String.valueOf(id));
        map.put("activityId", String.valueOf(activityId));
        map.put("segmentId", String.valueOf(segmentId));
        map.put("promotionChannel", "qyyz");
        return dataApi.createSecBoxOrder(map, Tracking.getDeviceId());
    }

    /**
     * The first four values go through String.valueOf, so a null becomes the text "null".
     * activityAwardId is stored raw and can stay a null map value. The fixed channel and the
     * device id are added as in the other order builders.
     */
    @Override
    public Observable<BaseResponse<SecResponse>> createGroupBoxOrder(String groupActivityId, String isLeader, String roomId, String type, String activityAwardId) {
        Map<String, String> map = new HashMap<>();
        map.put("groupActivityId", String.valueOf(groupActivityId));
        map.put("isLeader", String.valueOf(isLeader));
        map.put("roomId", String.valueOf(roomId));
        map.put("type", String.valueOf(type));
        map.put("activityAwardId", activityAwardId);
        map.put("promotionChannel", "qyyz");
        return dataApi.createGroupBoxOrder(map, Tracking.getDeviceId());
    }

    @Override
    public Observable<BaseResponse<SwitchReYunEntity>> getReYunSwitch() {
        return dataApi.getReYunSwitch();
    }

    @Override
    public Observable<BaseResponse<String>> getCheckLinkBox() {
        return dataApi.getCheckLinkBox();
    }

    @Override
    public Observable<BaseResponse<String>> commitSheet(String headline, String subhead, String content, String orderNo, List<String> list, String type) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("contacts", headline)
                .addFormDataPart("contactsDetails", subhead)
                .addFormDataPart("content", content)
                .addFormDataPart("orderNo", orderNo)
                .addFormDataPart("type", type);
        // Every part shares the field name files, so the files arrive as repeated values in list
        // order.
        for (int i = 0; i < list.size(); i++) {
            File file = new File(list.get(i));
            // RequestBody.create(File, MediaType) reads the file when the body is written, so a
            // path that does not exist fails at that point, not while the form is built.
            builder.addFormDataPart("files", file.getName(), RequestBody.create(file, MediaType.parse("image/*")));

        }
        return dataApi.commitSheet(builder.build());
    }

    @Override
    public Observable<BaseResponse<Paging<CouponEntity>>> getCouponList(int pageSize, int pageIndex, int type) {
        return dataApi.getCouponList(pageSize, pageIndex, type);
    }

    @Override
    public Observable<BaseResponse<CaseEntity>> getTargetBox(int id) {
        return dataApi.getTargetBox(id);
    }

    /**
     * Wraps the int id as the text value of orderId. openNewBoxByOrderId below takes a map the
     * caller has already built and returns a list instead of a single entity.
     */
    @Override
    public Observable<BaseResponse<OrderBoxEntity>> openBoxByOrderId(int id) {
        Map<String, String> map = new HashMap<>();
        map.put("orderId", String.valueOf(id));
        return dataApi.openBoxByOrderId(map);
    }

    @Override
    public Observable<BaseResponse<String>> getPostageByAddress(int id) {
        return dataApi.getPostageByAddress(id);
    }

    @Override
    public Observable<BaseResponse<ManageEntity>> getLocationData(int id) {
        return dataApi.getLocationData(id);
    }

    @Override
    public Observable<BaseResponse<List<RankEntity>>> getRankData() {
        return dataApi.getRankData();
    }

    @Override
    public Observable<BaseResponse<ClockEntity>> getPunchClockData() {
        return dataApi.getPunchClockData();
    }

    @Override
    public Observable<BaseResponse<WelfareCenterEntity>> getWelfareCenterData() {
        return dataApi.getWelfareCenterData();
    }

    /**
     * Passes an empty map rather than null, so DataApi always gets a non-null argument with no
     * fields in it.
     */
    @Override
    public Observable<BaseResponse<PunchEntity>> punchTheClock() {
        HashMap<String, String> map = new HashMap<>();
        return dataApi.punchTheClock(map);
    }

    @Override
    public Observable<BaseResponse<Paging<MatchEntity>>> getHistoryNotice(int pageSize, int pageIndex) {
        return dataApi.getHistoryNotice(pageSize, pageIndex);
    }

    @Override
    public Observable<BaseResponse<List<DurationEntity>>> getDurationData() {
        return dataApi.getDurationData();
    }

    @Override
    public Observable<BaseResponse<List<PointEntity>>> getPointData() {
        return dataApi.getPointData();
    }

    /**
     * Forwards to DataApi.getRushData; type comes before id in both signatures.
     */
    @Override
    public Observable<BaseResponse<List<RushEntity>>> getRushEntity(int type, int id) {
        return dataApi.getRushData(type, id);
    }

    @Override
    public Observable<BaseResponse<List<GiftEntity>>> getRushList(int id) {
        return dataApi.getRushList(id);
    }

    /**
     * id is sent as activityId and the parameter named type as segmentId. For example,
     * changeNotify(12, 3) sends activityId "12" and segmentId "3".
     */
    @Override
    public Observable<BaseResponse<String>> changeNotify(int id, int type) {
        Map<String, String> map = new HashMap<>();
        map.put("activityId", String.valueOf(id));
        map.put("segmentId", String.valueOf(type));
        return dataApi.changeNotify(map);
    }

    @Override
    public Observable<BaseResponse<String>> getMediaData(String id) {
        return dataApi.getMediaData(id);
    }

    @Override
    public Observable<BaseResponse<List<MallListTypeEntity>>> getMallTypeList() {
        return dataApi.getMallTypeList();
    }

    /**
     * Forwards to DataApi.getMallBannerList; the two names differ, so look for both when tracing
     * the call.
     */
    @Override
    public Observable<BaseResponse<RecommendEntity>> getMallBanner(Map<String, String> map) {
        return dataApi.getMallBannerList(map);
    }

    @Override
    public Observable<BaseResponse<RecommendEntity>> getMallList(Map<String, String> map) {
        return dataApi.getMallList(map);
    }

    @Override
    public Observable<BaseResponse<RecommendEntity>> getHotGoodsList(Map<String, String> map) {
        return dataApi.getHotGoodsList(map);
    }

    /**
     * Forwards to DataApi.getAllType, whose name differs from this method's.
     */
    @Override
    public Observable<BaseResponse<List<MenuEntity>>> getAllTab() {
        return dataApi.getAllType();
    }

    @Override
    public Observable<BaseResponse<List<HotSearchEntity>>> getHotSearch(Map<String, String> map) {
        return dataApi.getHotSearch(map);
    }

    @Override
    public Observable<BaseResponse<ByGoodsContEntity>> getByGroupCont() {
        return dataApi.getByGroupCont();
    }

    @Override
    public Observable<BaseResponse<OrderEntity>> getOrderList(Map<String, String> map) {
        return dataApi.getOrderList(map);
    }

    @Override
    public Observable<BaseResponse<StockEntity>> getGoodsList(Map<String, String> map) {
        return dataApi.getGoodsList(map);
    }

    @Override
    public Observable<BaseResponse<StockEntity>> getBoxList(Map<String, String> map) {
        return dataApi.getBoxList(map);
    }

    /**
     * Retrofit annotations on this class's parameters have no effect; only those declared on
     * DataApi shape the request, so the entity's encoding is decided there.
     */
    @Override
    public Observable<BaseResponse<String>> postGoodsFb(@Body SellGoodsEntity entity) {
        return dataApi.postGoodsFb(entity);
    }

    @Override
    public Observable<BaseResponse<BoxDetailsEntity>> getBoxDetails(@QueryMap Map<String, String> map) {
        return dataApi.getBoxDetails(map);
    }

    /**
     * The two payment channels each follow one pattern of three calls: a post call returning
     * ZSPayEntity, a get call returning Boolean, and a postage call returning ZSPayEntity. Each
     * forwards the caller's map as it is.
     */
    @Override
    public Observable<BaseResponse<ZSPayEntity>> postPayCmb(@QueryMap Map<String, String> map) {
        return dataApi.postPayCmb(map);
    }

    @Override
    public Observable<BaseResponse<Boolean>> getPayCmb(@QueryMap Map<String, String> map) {
        return dataApi.getPayCmb(map);
    }

    @Override
    public Observable<BaseResponse<ZSPayEntity>> payCmbPostage(@QueryMap Map<String, String> map) {
        return dataApi.payCmbPostage(map);
    }

    /**
     * Second channel of the same three-call pattern as the Cmb methods above, with the same return
     * types.
     */
    @Override
    public Observable<BaseResponse<ZSPayEntity>> postPayHsty(@QueryMap Map<String, String> map) {
        return dataApi.postPayHsty(map);
    }

    @Override
    public Observable<BaseResponse<Boolean>> getPayHsty(@QueryMap Map<String, String> map) {
        return dataApi.getPayHsty(map);
    }

    @Override
    public Observable<BaseResponse<ZSPayEntity>> payHstyPostage(@QueryMap Map<String, String> map) {
        return dataApi.payHstyPostage(map);
    }

    @Override
    public Observable<BaseResponse<BoxDetailsEntity>> getOrderDetails(@QueryMap Map<String, String> map) {
        return dataApi.getOrderDetails(map);
    }

    @Override
    public Observable<BaseResponse<KdStateEntity>> getOrderKd(@QueryMap Map<String, String> map) {
        return dataApi.getOrderKd(map);
    }

    @Override
    public Observable<BaseResponse<String>> postConfirmReceive(@Body CancelOrderEntity entity) {
        return dataApi.postConfirmReceive(entity);
    }

    @Override
    public Observable<BaseResponse<String>> postCancelOrder(@Body CancelOrderEntity entity) {
        return dataApi.postCancelOrder(entity);
    }

    @Override
    public Observable<BaseResponse<OrderBoxEntity>> postOpenBox(@Body OrderBoxEntity entity) {
        return dataApi.postOpenBox(entity);
    }

    @Override
    public Observable<BaseResponse<List<OrderBoxEntity>>> postNewOpenBox(@Body OrderBoxEntity entity) {
        return dataApi.postNewOpenBox(entity);
    }

    /**
     * isMore picks postOpenBoxMore, otherwise postOpenBoxSingle; both take the same map and return
     * CxmOpenBoxEntity.
     */
    @Override
    public Observable<BaseResponse<CxmOpenBoxEntity>> postOpenCxmBox(@Body Map<String, Object> entity, boolean isMore) {
        return isMore ? dataApi.postOpenBoxMore(entity) : dataApi.postOpenBoxSingle(entity);
    }

    @Override
    public Observable<BaseResponse<List<OrderBoxEntity>>> openNewBoxByOrderId(@Body Map<String, String> map) {
        return dataApi.openNewBoxByOrderId(map);
    }

    /**
     * tian chooses the method the same way openMultipleBox does, but the caller supplies the whole
     * map, so no isOpenCard entry is added here.
     */
    @Override
    public Observable<BaseResponse<List<OrderBoxEntity>>> postRepeatOpenBox(@Body Map<String, Object> entity, boolean tian) {
        return tian ? dataApi.postRepeatOpenBoxTian(entity) : dataApi.postRepeatOpenBox(entity);
    }

    @Override
    public Observable<BaseResponse<String>> postUpDateHeaderUrl(@Body Map<String, String> entity) {
        return dataApi.postUpDateHeaderUrl(entity);
    }

    @Override
    public Observable<BaseResponse<String>> postUpDateNickname(@Body Map<String, String> entity) {
        return dataApi.postUpDateNickname(entity);
    }

    /**
     * The caller's map is forwarded as the query map, and the result is paged.
     */
    @Override
    public Observable<BaseResponse<Paging<MyCardEntity>>> getCardList(@QueryMap Map<String, String> entity) {
        return dataApi.getCardList(entity);
    }

    @Override
    public Observable<BaseResponse<List<CardBoxIdEntity>>> getCardBoxId(@QueryMap Map<String, String> entity) {
        return dataApi.getCardBoxId(entity);
    }

    @Override
    public Observable<BaseResponse<Integer>> getFakeOpenCount() {
        return dataApi.getFakeOpenCount();
    }

    /**
     * Like UpReYunLog below, this keeps DataApi's capitalised method name and forwards the
     * caller's map as it is.
     */
    @Override
    public Observable<BaseResponse<String>> UpDeviceId(@QueryMap Map<String, String> entity) {
        return dataApi.UpDeviceId(entity);
    }

    @Override
    public Observable<BaseResponse<String>> UpReYunLog(@QueryMap Map<String, String> entity) {
        return dataApi.UpReYunLog(entity);
    }

    @Override
    public Observable<BaseResponse<Paging<WishEntity>>> getWishPoolList(@QueryMap Map<String, String> entity) {
        return dataApi.getWishPoolList(entity);
    }

    @Override
    public Observable<BaseResponse<String>> deleteWishPoolList(@QueryMap Map<String, String> entity) {
        return dataApi.deleteWishPoolList(entity);
    }

    @Override
    public Observable<BaseResponse<String>> addWishPoolList(@Body Map<String, String> entity) {
        return dataApi.addWishPoolList(entity);
    }

    @Override
    public Observable<BaseResponse<List<ProblemEntity>>>  getProblemList() {
        return dataApi.getProblemList();
    }

    @Override
    public Observable<BaseResponse<List<LoginImageEntity>>>  getLoginImages() {
        return dataApi.getLoginImages();
    }

    @Override
    public Observable<BaseResponse<String>>  getSplashPermission() {
        return dataApi.getSplashPermission();
    }

    @Override
    public Observable<BaseResponse<CardRuleEntity>> getCardRule() {
        return dataApi.getCardRule();
    }

    @Override
    public Observable<BaseResponse<String>>  postDeleteOrder(@Body Map<String, String> entity) {
        return dataApi.postDeleteOrder(entity);
    }

    @Override
    public Observable<BaseResponse<NoticeDetailsEntity>>  getNoticeDetails(@Body Map<String, String> entity) {
        return dataApi.getNoticeDetails(entity);
    }

    @Override
    public Observable<BaseResponse<FreeExtractEntity>> getCanFreeExtract() {
        return dataApi.getCanFreeExtract();
    }

    @Override
    public Observable<BaseResponse<FreeExtractEntity>> getFirstLevel() {
        return dataApi.getFirstLevel();
    }

    @Override
    public Observable<BaseResponse<Paging<MhGroupActivityVo>>> getGroupListData(@QueryMap Map<String, String> entity) {
        return dataApi.getGroupListData(entity);
    }

    @Override
    public Observable<BaseResponse<Paging<MhGroupActivityVo>>> getMyGroupListData(@QueryMap Map<String, String> entity) {
        return dataApi.getMyGroupListData(entity);
    }

    @Override
    public Observable<BaseResponse<GroupBookingDetailEntity>> getGroupBookingDetail(@Query("roomCode") String roomCode) {
        return dataApi.getGroupBookingDetail(roomCode);
    }

    /**
     * Returns the same GroupBookingDetailEntity as getGroupBookingDetail but looks it up by order
     * id instead of by room code.
     */
    @Override
    public Observable<BaseResponse<GroupBookingDetailEntity>> getGroupBookingDetailByOrderId(@Query("orderId") String orderId) {
        return dataApi.getGroupBookingDetailByOrderId(orderId);
    }

    @Override
    public Observable<BaseResponse<DrawGroupBookingAwardEntity>> drawGroupBookingAward(@Body Map<String, String> entity) {
        return dataApi.drawGroupBookingAward(entity);
    }

    @Override
    public Observable<BaseResponse<String>> checkCanGroupBooking(@Query("roomId") String id) {
        return dataApi.checkCanGroupBooking(id);
    }

    @Override
    public Observable<BaseResponse<BoxEntity>> getNewPlayerGift() {
        return dataApi.getNewPlayerGift();
    }

    @Override
    public Observable<BaseResponse<OpenBoxShowGoods>> getOpenBoxShowGoods(@Query("boxId") String id) {
        return dataApi.getOpenBoxShowGoods(id);
    }

    @Override
    public Observable<BaseResponse<DailyActivityAwardEntity>> getDailyActivityAward() {
        return dataApi.getDailyActivityAward();
    }

    /**
     * Takes one ListBean, the nested item type of the DailyActivityAwardEntity returned by
     * getDailyActivityAward.
     */
    @Override
    public Observable<BaseResponse<String>> drawDailyActivityAward(@Body DailyActivityAwardEntity.ListBean bean) {
        return dataApi.drawDailyActivityAward(bean);
    }

    @Override
    public Observable<BaseResponse<BoxEntity>> getNewPlayerBuyGift() {
        return dataApi.getNewPlayerBuyGift();
    }

    @Override
    public Observable<BaseResponse<String>>  getDayDayImage() {
        return dataApi.getDayDayImage();
    }

    @Override
    public Observable<BaseResponse<MhChessCombinationVoEntity>> getActivityList() {
        return dataApi.getActivityList();
    }

    /**
     * Sends one ActivityTaskVoListDTO, a nested type of the MhChessCombinationVoEntity returned by
     * getActivityList.
     */
    @Override
    public Observable<BaseResponse<String>> postPlayChess(@Body MhChessCombinationVoEntity.ActivityTaskVoListDTO entity) {
        return dataApi.postPlayChess(entity);
    }

    /**
     * Sends one MhPlayChessAndAwardVoListDTO from the same entity and returns a ChessAwardEntity.
     */
    @Override
    public Observable<BaseResponse<ChessAwardEntity>> postChessAward(@Body MhChessCombinationVoEntity.MhPlayChessAndAwardVoListDTO entity) {
        return dataApi.postChessAward(entity);
    }

    /**
     * The two 2-to-1 lookups take Object-valued maps and return different entities; the selection
     * call below takes a String-valued map and returns only a String.
     */
    @Override
    public Observable<BaseResponse<ChoiceRepeatGoodsVoEntity>> postRepeat2to1(@Body Map<String, Object> entity) {
        return dataApi.postRepeat2to1(entity);
    }

    @Override
    public Observable<BaseResponse<CxmRepeatGoodsEntity>> postCxmRepeat2to1(@Body Map<String, Object> entity) {
        return dataApi.postCxmRepeat2to1(entity);
    }

    @Override
    public Observable<BaseResponse<String>> postSelectRepeat2to1(@Body Map<String, String> entity) {
        return dataApi.postSelectRepeat2to1(entity);
    }

    @Override
    public Observable<BaseResponse<MhBeanExchangeEntity>> postExchangeById(@Body Map<String, String> entity) {
        return dataApi.postExchangeById(entity);
    }

    @Override
    public Observable<BaseResponse<Paging<BeanExchangeListEntity>>> getBeanExchangeList(@QueryMap Map<String, String> entity) {
        return dataApi.getBeanExchangeList(entity);
    }

    @Override
    public Observable<BaseResponse<AllMoneyReturnEntity>> getAllMoneyReturnData() {
        return dataApi.getAllMoneyReturnData();
    }

    @Override
    public Observable<BaseResponse<String>> getWxWelfareOfficeQrcode() {
        return dataApi.getWxWelfareOfficeQrcode();
    }

    /**
     * The caller's map is passed straight through, and the result is a plain list rather than a
     * Paging.
     */
    @Override
    public Observable<BaseResponse<List<GroupAwardListEntity>>> getGroupAwardList(Map<String, String> map) {
        return dataApi.getGroupAwardList(map);
    }

    @Override
    public Observable<BaseResponse<FloatWinDataEntity>> getFloatWinData() {
        return dataApi.getFloatWinData();
    }

    @Override
    public Observable<BaseResponse<SelectBoxConfirmEntity>> getSelectBoxConfirm(Map<String, Object> map) {
        return dataApi.getSelectBoxConfirm(map);
    }

    /**
     * The result type is ArrayList, not List, so callers rely on that concrete type.
     */
    @Override
    public Observable<BaseResponse<ArrayList<SelectEveryDayTask>>> getSelectEveryDayTask() {
        return dataApi.getSelectEveryDayTask();
    }

    /**
     * Sends one SelectEveryDayTask, the element type of the list from getSelectEveryDayTask, and
     * returns an EveryDayTaskGetAward.
     */
    @Override
    public Observable<BaseResponse<EveryDayTaskGetAward>> postDayTaskAward(@Body SelectEveryDayTask entity) {
        return dataApi.postDayTaskAward(entity);
    }

    @Override
    public Observable<BaseResponse<HomeBannerBean>> getHomeBanner() {
        return dataApi.getHomeBanner();
    }

    @Override
    public Observable<BaseResponse<List<BoxTypeListBean>>> getBoxTypeList() {
        return dataApi.getBoxTypeList();
    }

    /**
     * Takes a plain int box id, which is also the argument type of getOpenBoxData, checkBoxIsSale,
     * getLink5DataByBoxId and checkIsHideBox.
     */
    @Override
    public Observable<BaseResponse<BoxEntity>> getBoxDetail(@Query("boxId") int boxId) {
        return dataApi.getBoxDetail(boxId);
    }

    @Override
    public Observable<BaseResponse<List<OpenBoxDataBean>>> getOpenBoxData(@Query("boxId") int boxId) {
        return dataApi.getOpenBoxData(boxId);
    }

    @Override
    public Observable<BaseResponse<BoxEntity>> checkBoxIsSale(@Query("boxId") int boxId) {
        return dataApi.checkBoxIsSale(boxId);
    }

    @Override
    public Observable<BaseResponse<List<HomeAutoDialogListBean>>> getHomeAutoDialogList() {
        return dataApi.getHomeAutoDialogList();
    }

    @Override
    public Observable<BaseResponse<NewPlayerBoxAfterNextBean>> getNewPlayerBoxAfterNext() {
        return dataApi.getNewPlayerBoxAfterNext();
    }

    /**
     * The home roulette calls share their entity types with getLuckyRouletteInfo and
     * getLuckyRouletteAward below; only the DataApi method differs.
     */
    @Override
    public Observable<BaseResponse<LuckyRouletteInfoEntity>> getHomeLuckyRouletteData() {
        return dataApi.getHomeLuckyRouletteData();
    }

    @Override
    public Observable<BaseResponse<LuckyRouletteAwardEntity>> getHomeLuckyRouletteAward() {
        return dataApi.getHomeLuckyRouletteAward();
    }

    @Override
    public Observable<BaseResponse<LuckyRouletteInfoEntity>> getLuckyRouletteInfo() {
        return dataApi.getLuckyRouletteInfo();
    }

    /**
     * The paged roulette record takes the caller's map unchanged.
     */
    @Override
    public Observable<BaseResponse<Paging<LuckyRouletteRecordEntity>>> getLuckyRouletteRecord(@QueryMap Map<String, String> entity) {
        return dataApi.getLuckyRouletteRecord(entity);
    }

    @Override
    public Observable<BaseResponse<LuckyRouletteAwardEntity>> getLuckyRouletteAward() {
        return dataApi.getLuckyRouletteAward();
    }

    @Override
    public Observable<BaseResponse<RelationEntity>> getRelation() {
        return dataApi.getRelation();
    }

    @Override
    public Observable<BaseResponse<LotteryEntity>> getLottery() {
        return dataApi.getLottery();
    }

    @Override
    public Observable<BaseResponse<FlipCardInfoBean>> getFlipCardInfo() {
        return dataApi.getFlipCardInfo();
    }

    /**
     * The map's values are Integers, unlike the String-valued maps most other methods take.
     */
    @Override
    public Observable<BaseResponse<GetFlipCardAwardBean>> getFlipCardAward(@Body Map<String, Integer> entity) {
        return dataApi.getFlipCardAward(entity);
    }

    @Override
    public Observable<BaseResponse<String>> getStarRule() {
        return dataApi.getStarRule();
    }

    @Override
    public Observable<BaseResponse<FirstOrderFreeBean>> getFirstOrderFreeData() {
        return dataApi.getFirstOrderFreeData();
    }

    @Override
    public Observable<BaseResponse<HomeFloatWinBean>> getHomeFloatWinData() {
        return dataApi.getHomeFloatWinData();
    }

    @Override
    public Observable<BaseResponse<WithdrawBean>> firstOrderFreeWithdraw() {
        return dataApi.firstOrderFreeWithdraw();
    }

    /**
     * getLink2Coupon and getLink3Coupon return the same GetLine2And3CouponBean type from two
     * separate DataApi methods.
     */
    @Override
    public Observable<BaseResponse<GetLine2And3CouponBean>> getLink2Coupon() {
        return dataApi.getLink2Coupon();
    }

    @Override
    public Observable<BaseResponse<GetLine2And3CouponBean>> getLink3Coupon() {
        return dataApi.getLink3Coupon();
    }

    @Override
    public Observable<BaseResponse<GetLink5InfoByBoxIdBean>> getLink5DataByBoxId(@Query("boxId") int boxId) {
        return dataApi.getLink5DataByBoxId(boxId);
    }

    @Override
    public Observable<BaseResponse<ResourceFileBean>> getResourceFile() {
        return dataApi.getResourceFile();
    }

    @Override
    public Observable<BaseResponse<CheckIsHideBoxBean>> checkIsHideBox(@Query("boxId") int boxId) {
        return dataApi.checkIsHideBox(boxId);
    }

    /**
     * The current ranking returns a RankingListBean, while the last-period call below returns a
     * Paging of its nested DataBean, taking the same kind of map.
     */
    @Override
    public Observable<BaseResponse<RankingListBean>> getRankingListData(@Body Map<String, String> entity) {
        return dataApi.getRankingListData(entity);
    }

    @Override
    public Observable<BaseResponse<Paging<RankingListBean.DataBean>>> getRankingListLastPeriodData(@Body Map<String, String> entity) {
        return dataApi.getRankingListLastPeriodData(entity);
    }

    /**
     * rankType is a String passed straight through.
     */
    @Override
    public Observable<BaseResponse<RankingListConfigBean>> getRankingListConfig(@Query("rankType") String rankType) {
        return dataApi.getRankingListConfig(rankType);
    }

    /**
     * The replacement-goods list, order and info lookups each forward the caller's map as it is.
     */
    @Override
    public Observable<BaseResponse<MhMallReplacementGoodsVo>> getSelectMallReplacementGoodsList(@QueryMap Map<String, String> entity) {
        return dataApi.getSelectMallReplacementGoodsList(entity);
    }

    @Override
    public Observable<BaseResponse<Paging<MhReplacementGoodsOrder>>> getSelectReplacement(@QueryMap Map<String, String> entity) {
        return dataApi.getSelectReplacement(entity);
    }

    @Override
    public Observable<BaseResponse<GoodReplacement>> getSelectMallReplacementGoodsInfo(@QueryMap Map<String, String> entity) {
        return dataApi.getSelectMallReplacementGoodsInfo(entity);
    }

    /**
     * Sends a GoodReplacement and gets back a response of the same type.
     */
    @Override
    public Observable<BaseResponse<GoodReplacement>> postReplacementGoods(@Body GoodReplacement entity) {
        return dataApi.postReplacementGoods(entity);
    }

    /**
     * No arguments; returns whatever ServerUrlEntity DataApi produces.
     */
    @Override
    public Observable<BaseResponse<ServerUrlEntity>> getServerUrl() {
        return dataApi.getServerUrl();
    }

}
