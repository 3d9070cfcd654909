/*
 * Serves as one facade over the app's data sources. Each public method takes the caller's
 * arguments, passes them to the HttpHelper method of the same name, and returns that helper's
 * RxJava Observable of a BaseResponse without changing it. The only logic of its own is in the
 * four-argument getDiscountList, which picks one of two helper overloads based on the type value.
 * Because the class implements both HttpHelper and DatabaseHelper, a caller can hold one object
 * for both roles. No state is shared between calls beyond the helper reference fixed at
 * construction, and this class needs no particular call order. Subscribing, threading, retries and
 * reading the response status are left to whoever consumes the returned Observable.
 */
package com.telvito.qyyz.core;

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
import com.telvito.qyyz.core.db.DatabaseHelper;
import com.telvito.qyyz.core.http.BaseResponse;
import com.telvito.qyyz.core.http.HttpHelper;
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

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Implementing both helper interfaces lets one instance be injected wherever either type is
 * expected. Every HttpHelper method here is a pass-through, so an abstract method added to
 * HttpHelper needs a matching forwarding method here, or this class stops compiling.
 */
public class DataManager implements HttpHelper, DatabaseHelper {
    /**
     * Final and assigned once in the constructor, so the delegate cannot be swapped at run time.
     * Every HTTP method reads it and none checks it for null, so a null delegate only fails with a
     * NullPointerException on the first call, not at construction.
     */
    private final HttpHelper httpHelper;

    /**
     * Construction does no network work and only records the delegate. Building a DataManager
     * therefore triggers no request, and the first request happens only when a caller invokes one
     * of the methods below.
     */
    public DataManager(final HttpHelper httpHelper, final DatabaseHelper dbHelper) {
        this.httpHelper = httpHelper;
    }

    /**
     * Phone and password are handed over exactly as given, with no trimming, hashing or format
     * check here, so any validation belongs to the caller. The LoginEntity arrives inside the
     * helper's BaseResponse untouched.
     */
    @Override
    public Observable<BaseResponse<LoginEntity>> loginByPwd(String phone, String password) {
        return httpHelper.loginByPwd(phone, password);
    }

    /**
     * This class keeps no state between sendCode and this call, so the caller must carry the
     * mobile number from the send step to this one and supply the code itself.
     */
    @Override
    public Observable<BaseResponse<LoginEntity>> loginByCode(String mobile, String code) {
        return httpHelper.loginByCode(mobile, code);
    }

    @Override
    public Observable<BaseResponse<LoginEntity>> aliyunlogin(String token) {
        return httpHelper.aliyunlogin(token);
    }

    /**
     * Both the string and the flag reach the helper unchanged. This layer gives isHi no meaning of
     * its own, so the result list depends only on what the helper returns for that pair.
     */
    @Override
    public Observable<BaseResponse<List<OrderBoxEntity>>> openMultipleBox(String sword, boolean isHi) {
        return httpHelper.openMultipleBox(sword, isHi);
    }

    /**
     * The type string selects nothing here and is passed as is, so callers must supply whatever
     * value the helper expects for the flow they are in.
     */
    @Override
    public Observable<BaseResponse<String>> sendCode(String phone, String type) {
        return httpHelper.sendCode(phone, type);
    }

    /**
     * Returns a LoginEntity just like the two login calls, so a successful registration response
     * has the same shape as a login response and can be handled by the same code.
     */
    @Override
    public Observable<BaseResponse<LoginEntity>> register(String phone, String code, String password) {
        return httpHelper.register(phone, code, password);
    }

    @Override
    public Observable<BaseResponse<String>> reset(String phone, String code, String password) {
        return httpHelper.reset(phone, code, password);
    }

    /**
     * oldPwd and newPwd are forwarded in that order. Swapping them at a call site would still
     * compile because both are String, so argument order at the call site is the only guard.
     */
    @Override
    public Observable<BaseResponse<String>> modify(String phone, String oldPwd, String newPwd) {
        return httpHelper.modify(phone, oldPwd, newPwd);
    }

    /**
     * Both arguments are Strings, so a numeric version code must be formatted by the caller. The
     * VersionEntity comes back unchanged, and comparing versions is not done here.
     */
    @Override
    public Observable<BaseResponse<VersionEntity>> checkVersion(String version, String type) {
        return httpHelper.checkVersion(version, type);
    }

    @Override
    public Observable<BaseResponse<NoticeEntity>> getNotice() {
        return httpHelper.getNotice();
    }

    /**
     * Keys and values are entirely the caller's choice. This class adds none and removes none, so
     * every parameter the endpoint needs must already be in the map.
     */
    @Override
    public Observable<BaseResponse<String>> drawNotice(Map<String, String> map) {
        return httpHelper.drawNotice(map);
    }

    @Override
    public Observable<BaseResponse<ConfigEntity>> getConfig() {
        return httpHelper.getConfig();
    }

    /**
     * Nothing is cached per type, so each call with the same type asks the helper again instead of
     * reusing an earlier list.
     */
    @Override
    public Observable<BaseResponse<List<BoxEntity>>> getBox(String type) {
        return httpHelper.getBox(type);
    }

    /**
     * This three-argument form is also what the four-argument overload calls when its type is 0,
     * so both overloads build the same helper call for that case.
     */
    @Override
    public Observable<BaseResponse<Paging<DiscountEntity>>> getDiscountList(int page, int pageSize, String period) {
        return httpHelper.getDiscountList(page, pageSize, period);
    }

    /**
     * The only method here with a decision of its own: the type value chooses which helper
     * overload runs.
     */
    @Override
    public Observable<BaseResponse<Paging<DiscountEntity>>> getDiscountList(int page, int pageSize, String period, int type) {
        // Zero means "no type". For example, (1, 20, p, 0) becomes httpHelper.getDiscountList(1,
        // 20, p) with no type sent at all.
        if (type == 0) {
            return httpHelper.getDiscountList(page, pageSize, period);
        }
        // Any non-zero value, negative ones included, goes to the helper's four-argument overload;
        // for example, (1, 20, p, 2) passes 2 along. This calls the helper rather than this
        // class's own overload, so it cannot recurse.
        return httpHelper.getDiscountList(page, pageSize, period, type);
    }

    /**
     * The id list goes on as the same List object. An empty list is not short-circuited here and
     * still results in a helper call.
     */
    @Override
    public Observable<BaseResponse<String>> getDiscount(List<Integer> integers) {
        return httpHelper.getDiscount(integers);
    }

    /**
     * No bounds are checked: a page of 0 or a negative pageSize reaches the helper unchanged.
     * Whether paging starts at 0 or 1 is decided by the endpoint, not by this class.
     */
    @Override
    public Observable<BaseResponse<Paging<DrawEntity>>> getDrawList(int page, int pageSize) {
        return httpHelper.getDrawList(page, pageSize);
    }

    /**
     * Same pattern as getDiscount: the id list is forwarded as given, and an empty list still
     * produces a helper call.
     */
    @Override
    public Observable<BaseResponse<String>> getDraw(List<Integer> integers) {
        return httpHelper.getDraw(integers);
    }

    @Override
    public Observable<BaseResponse<List<LanternEntity>>> getLanternData() {
        return httpHelper.getLanternData();
    }

    /**
     * Returns plain strings for the category. getHomeBoxParams below takes the same id but is a
     * separate helper call with typed items, and neither falls back on the other.
     */
    @Override
    public Observable<BaseResponse<List<String>>> getBoxParams(int categoryId) {
        return httpHelper.getBoxParams(categoryId);
    }
    @Override
    public Observable<BaseResponse<List<HomeBoxParamsEntity>>> getHomeBoxParams(int categoryId) {
        return httpHelper.getHomeBoxParams(categoryId);
    }

    /**
     * The count arrives boxed in an Integer inside BaseResponse and is never unboxed here, so a
     * null data field reaches the subscriber instead of failing in this class.
     */
    @Override
    public Observable<BaseResponse<Integer>> getCouponCount() {
        return httpHelper.getCouponCount();
    }

    @Override
    public Observable<BaseResponse<Integer>> getCardCount() {
        return httpHelper.getCardCount();
    }
    @Override
    public Observable<BaseResponse<SelectCouponCardCountEntity>> getSelectCouponCardCount() {
        return httpHelper.getSelectCouponCardCount();
    }

    /**
     * The data is a boxed Boolean. Auto-unboxing a null value at the call site throws a
     * NullPointerException, so callers comparing it should allow for null.
     */
    @Override
    public Observable<BaseResponse<Boolean>> getShareInfo() {
        return httpHelper.getShareInfo();
    }

    @Override
    public Observable<BaseResponse<DiscountEntity>> getShareGift() {
        return httpHelper.getShareGift();
    }

    @Override
    public Observable<BaseResponse<Boolean>> checkIsNew() {
        return httpHelper.checkIsNew();
    }

    /**
     * The filter map is forwarded as is. Unlike getCouponList further down, which takes explicit
     * page, pageSize and type ints, paging here is whatever keys the caller puts in the map.
     */
    @Override
    public Observable<BaseResponse<Paging<CouponEntity>>> getEffectiveCoupon(Map<String, String> map) {
        return httpHelper.getEffectiveCoupon(map);
    }

    /**
     * Overloaded by getBoxList(Map) further down. The int form yields a list of GiftEntity while
     * the map form yields a StockEntity, so the argument type decides which response shape the
     * caller gets.
     */
    @Override
    public Observable<BaseResponse<List<GiftEntity>>> getBoxList(int page) {
        return httpHelper.getBoxList(page);
    }

    @Override
    public Observable<BaseResponse<String>> getPlayInstructions() {
        return httpHelper.getPlayInstructions();
    }

    @Override
    public Observable<BaseResponse<CommodityEntity>> getCommodity(int id) {
        return httpHelper.getCommodity(id);
    }

    @Override
    public Observable<BaseResponse<TreasureEntity>> getUserTreasure() {
        return httpHelper.getUserTreasure();
    }

    /**
     * Collecting, cancelling and checking use the same int id and are independent helper calls.
     * Nothing here serialises them, so ordering between overlapping requests is up to the caller.
     */
    @Override
    public Observable<BaseResponse<String>> collectCommodity(int id) {
        return httpHelper.collectCommodity(id);
    }

    @Override
    public Observable<BaseResponse<String>> cancelCommodity(int id) {
        return httpHelper.cancelCommodity(id);
    }

    /**
     * The collected state comes back as a String rather than a Boolean, so callers have to
     * interpret the text themselves.
     */
    @Override
    public Observable<BaseResponse<String>> commodityIsCollect(int id) {
        return httpHelper.commodityIsCollect(id);
    }

    /**
     * Unlike the other commodity calls, which take an int id, this one takes the goods id as a
     * String, so a numeric id must be converted before the call.
     */
    @Override
    public Observable<BaseResponse<AttributeEntity>> getCommodityPrice(String goodsId) {
        return httpHelper.getCommodityPrice(goodsId);
    }

    @Override
    public Observable<BaseResponse<CollectionEntity>> getCommodityList(int page, int pageSize) {
        return httpHelper.getCommodityList(page, pageSize);
    }

    @Override
    public Observable<BaseResponse<List<RecommendEntity>>> getRecommendList() {
        return httpHelper.getRecommendList();
    }

    /**
     * The whole CancellationEntity is forwarded as one object, so every field the endpoint needs
     * must be filled before calling.
     */
    @Override
    public Observable<BaseResponse<String>> cancelAccount(CancellationEntity cancellationEntity) {
        return httpHelper.cancelAccount(cancellationEntity);
    }

    @Override
    public Observable<BaseResponse<ManageEntity>> getDefaultAddress() {
        return httpHelper.getDefaultAddress();
    }

    /**
     * Page and pageSize are forwarded without checks, and the result is wrapped in Paging, unlike
     * getDefaultAddress, which yields a single ManageEntity.
     */
    @Override
    public Observable<BaseResponse<Paging<ManageEntity>>> getAllAddress(int page, int pageSize) {
        return httpHelper.getAllAddress(page, pageSize);
    }

    @Override
    public Observable<BaseResponse<List<AreaEntity>>> getAreaById(int id) {
        return httpHelper.getAreaById(id);
    }

    @Override
    public Observable<BaseResponse<OrderBoxEntity>> openBoxByOrderId(int id) {
        return httpHelper.openBoxByOrderId(id);
    }

    /**
     * Add and edit take the same AddressEntity type and both return the resulting ManageEntity. At
     * this layer, the method chosen is the only thing that separates creating an address from
     * updating one.
     */
    @Override
    public Observable<BaseResponse<ManageEntity>> addNewAddress(AddressEntity addressEntity) {
        return httpHelper.addNewAddress(addressEntity);
    }

    @Override
    public Observable<BaseResponse<ManageEntity>> editAddress(AddressEntity addressEntity) {
        return httpHelper.editAddress(addressEntity);
    }

    @Override
    public Observable<BaseResponse<String>> removeAddress(int id) {
        return httpHelper.removeAddress(id);
    }

    @Override
    public Observable<BaseResponse<List<PaymentEntity>>> getPaymentMethod() {
        return httpHelper.getPaymentMethod();
    }

    /**
     * orderAmount is a long and is forwarded with no unit conversion or rounding, so it must
     * already be in the unit the endpoint expects. The five arguments keep exactly the order
     * given.
     */
    @Override
    public Observable<BaseResponse<PayEntity>> pay(int id, int payWay, long orderAmount, int clientType, String paySource) {
        return httpHelper.pay(id, payWay, orderAmount, clientType, paySource);
    }

    /**
     * Returns a String rather than a PayEntity, and this class does not parse it. Any payload
     * inside the string has to be decoded by the caller.
     */
    @Override
    public Observable<BaseResponse<String>> alipay(int id, String expandType, String paySource) {
        return httpHelper.alipay(id, expandType, paySource);
    }

    @Override
    public Observable<BaseResponse<String>> wechatPay(int id, String paySrc) {
        return httpHelper.wechatPay(id, paySrc);
    }

    /**
     * payForPostage carries a paySrc string, while payForPostageByWeChatPay below takes only the
     * id, so the two are not interchangeable by argument list.
     */
    @Override
    public Observable<BaseResponse<String>> payForPostage(int id, String paySrc) {
        return httpHelper.payForPostage(id, paySrc);
    }

    @Override
    public Observable<BaseResponse<String>> payForPostageByWeChatPay(int id) {
        return httpHelper.payForPostageByWeChatPay(id);
    }

    /**
     * isCoupon is a boxed Integer, so the signature allows null, and a null is forwarded as null
     * rather than turned into 0.
     */
    @Override
    public Observable<BaseResponse<BoxResponse>> createBoxOrder(int boxId, int count, Integer isCoupon, String source) {
        return httpHelper.createBoxOrder(boxId, count, isCoupon, source);
    }

    /**
     * Unlike createBoxOrder, every argument here is a String, including boxId and count. For
     * example, box 12 with count 3 must be passed as "12" and "3".
     */
    @Override
    public Observable<BaseResponse<SecResponse>> createNewBoxOrder(String boxId, String count, String couponId, String source) {
        return httpHelper.createNewBoxOrder(boxId, count, couponId, source);
    }

    /**
     * All four Strings go over positionally as given. A swapped pair still compiles, so only the
     * order at the call site keeps them right.
     */
    @Override
    public Observable<BaseResponse<SecResponse>> createLinkBoxOrder(String boxId, String integers, String integer, String source) {
        return httpHelper.createLinkBoxOrder(boxId, integers, integer, source);
    }
    /**
     * This order variant has no coupon argument, unlike createNewBoxOrder, so any coupon choice
     * cannot be expressed through this call.
     */
    @Override
    public Observable<BaseResponse<SecResponse>> createSecBoxOrder(String boxId, String count, String source) {
        return httpHelper.createSecBoxOrder(boxId, count, source);
    }
    /**
     * Here isCoupon is a String, while createBoxOrder takes it as an Integer, so the same idea
     * needs different formatting depending on which order method is used.
     */
    @Override
    public Observable<BaseResponse<SecResponse>> createGroupBoxOrder(String boxId, String count, String isCoupon, String roomCode, String source) {
        return httpHelper.createGroupBoxOrder(boxId, count, isCoupon, roomCode, source);
    }

    /**
     * Nothing is cached, so each call asks the helper again. Callers wanting a stable switch value
     * for a session must keep the result themselves.
     */
    @Override
    public Observable<BaseResponse<SwitchReYunEntity>> getReYunSwitch() {
        return httpHelper.getReYunSwitch();
    }

    @Override
    public Observable<BaseResponse<String>> getCheckLinkBox() {
        return httpHelper.getCheckLinkBox();
    }

    /**
     * picList and image are separate parameters and both are forwarded. A null or empty picList is
     * not replaced here, so the helper receives exactly what the caller gave.
     */
    @Override
    public Observable<BaseResponse<String>> commitSheet(String type, String orderId, String content, String phone,List<String> picList,
                                                        String image) {
        return httpHelper.commitSheet(type, orderId, content, phone, picList, image);
    }

    @Override
    public Observable<BaseResponse<Paging<CouponEntity>>> getCouponList(int page, int pageSize, int type) {
        return httpHelper.getCouponList(page, pageSize, type);
    }

    @Override
    public Observable<BaseResponse<CaseEntity>> getTargetBox(int id) {
        return httpHelper.getTargetBox(id);
    }

    @Override
    public Observable<BaseResponse<String>> getPostageByAddress(int id) {
        return httpHelper.getPostageByAddress(id);
    }

    @Override
    public Observable<BaseResponse<ManageEntity>> getLocationData(int id) {
        return httpHelper.getLocationData(id);
    }

    @Override
    public Observable<BaseResponse<List<RankEntity>>> getRankData() {
        return httpHelper.getRankData();
    }

    @Override
    public Observable<BaseResponse<ClockEntity>> getPunchClockData() {
        return httpHelper.getPunchClockData();
    }

    @Override
    public Observable<BaseResponse<WelfareCenterEntity>> getWelfareCenterData() {
        return httpHelper.getWelfareCenterData();
    }

    @Override
    public Observable<BaseResponse<PunchEntity>> punchTheClock() {
        return httpHelper.punchTheClock();
    }

    @Override
    public Observable<BaseResponse<Paging<MatchEntity>>> getHistoryNotice(int page, int pageSize) {
        return httpHelper.getHistoryNotice(page, pageSize);
    }

    @Override
    public Observable<BaseResponse<List<DurationEntity>>> getDurationData() {
        return httpHelper.getDurationData();
    }

    @Override
    public Observable<BaseResponse<List<PointEntity>>> getPointData() {
        return httpHelper.getPointData();
    }

    /**
     * page and pageSize are sent, but the result is a plain List with no Paging wrapper, so no
     * total is available from this call and the end of data must be judged from the list itself.
     */
    @Override
    public Observable<BaseResponse<List<RushEntity>>> getRushEntity(int page, int pageSize) {
        return httpHelper.getRushEntity(page, pageSize);
    }

    @Override
    public Observable<BaseResponse<List<GiftEntity>>> getRushList(int fee) {
        return httpHelper.getRushList(fee);
    }

    @Override
    public Observable<BaseResponse<String>> changeNotify(int clientType, int boxTimeId) {
        return httpHelper.changeNotify(clientType, boxTimeId);
    }

    @Override
    public Observable<BaseResponse<String>> getMediaData(String phone) {
        return httpHelper.getMediaData(phone);
    }

    @Override
    public Observable<BaseResponse<List<MallListTypeEntity>>> getMallTypeList() {
        return httpHelper.getMallTypeList();
    }

    @Override
    public Observable<BaseResponse<RecommendEntity>> getMallBanner(Map<String, String> map) {
        return httpHelper.getMallBanner(map);
    }

    @Override
    public Observable<BaseResponse<RecommendEntity>> getMallList(Map<String, String> map) {
        return httpHelper.getMallList(map);
    }

    @Override
    public Observable<BaseResponse<RecommendEntity>> getHotGoodsList(Map<String, String> map) {
        return httpHelper.getHotGoodsList(map);
    }

    @Override
    public Observable<BaseResponse<List<MenuEntity>>> getAllTab() {
        return httpHelper.getAllTab();
    }

    @Override
    public Observable<BaseResponse<List<HotSearchEntity>>> getHotSearch(Map<String, String> map) {
        return httpHelper.getHotSearch(map);
    }

    @Override
    public Observable<BaseResponse<ByGoodsContEntity>> getByGroupCont() {
        return httpHelper.getByGroupCont();
    }

    /**
     * The query map is forwarded unchanged. getOrderDetails below also takes a map but returns a
     * BoxDetailsEntity, the same type as getBoxDetails.
     */
    @Override
    public Observable<BaseResponse<OrderEntity>> getOrderList(Map<String, String> map) {
        return httpHelper.getOrderList(map);
    }

    @Override
    public Observable<BaseResponse<StockEntity>> getGoodsList(Map<String, String> map) {
        return httpHelper.getGoodsList(map);
    }

    @Override
    public Observable<BaseResponse<StockEntity>> getBoxList(Map<String, String> map) {
        return httpHelper.getBoxList(map);
    }

    @Override
    public Observable<BaseResponse<String>> postGoodsFb(SellGoodsEntity sellGoodsEntity) {
        return httpHelper.postGoodsFb(sellGoodsEntity);
    }

    @Override
    public Observable<BaseResponse<BoxDetailsEntity>> getBoxDetails(Map<String, String> map) {
        return httpHelper.getBoxDetails(map);
    }

    /**
     * getPayCmb returns a Boolean while postPayCmb returns a ZSPayEntity. They are separate helper
     * calls, so any check-then-post order is the caller's to enforce; this class does not chain
     * them.
     */
    @Override
    public Observable<BaseResponse<Boolean>> getPayCmb(Map<String, String> map) {
        return httpHelper.getPayCmb(map);
    }

    @Override
    public Observable<BaseResponse<ZSPayEntity>> postPayCmb(Map<String, String> map) {
        return httpHelper.postPayCmb(map);
    }

    @Override
    public Observable<BaseResponse<ZSPayEntity>> payCmbPostage(Map<String, String> map) {
        return httpHelper.payCmbPostage(map);
    }

    /**
     * Same structure as the Cmb pair above: a Boolean check, a ZSPayEntity post and a postage
     * call, each forwarded on its own with no chaining.
     */
    @Override
    public Observable<BaseResponse<Boolean>> getPayHsty(Map<String, String> map) {
        return httpHelper.getPayHsty(map);
    }

    @Override
    public Observable<BaseResponse<ZSPayEntity>> postPayHsty(Map<String, String> map) {
        return httpHelper.postPayHsty(map);
    }

    @Override
    public Observable<BaseResponse<ZSPayEntity>> payHstyPostage(Map<String, String> map) {
        return httpHelper.payHstyPostage(map);
    }

    @Override
    public Observable<BaseResponse<BoxDetailsEntity>> getOrderDetails(Map<String, String> map) {
        return httpHelper.getOrderDetails(map);
    }

    /**
     * Confirming receipt and cancelling an order both take a CancelOrderEntity, so the method
     * chosen, not the entity type, decides which action is requested.
     */
    @Override
    public Observable<BaseResponse<String>> postConfirmReceive(CancelOrderEntity cancelOrderEntity) {
        return httpHelper.postConfirmReceive(cancelOrderEntity);
    }

    @Override
    public Observable<BaseResponse<String>> postCancelOrder(CancelOrderEntity cancelOrderEntity) {
        return httpHelper.postCancelOrder(cancelOrderEntity);
    }

    @Override
    public Observable<BaseResponse<KdStateEntity>> getOrderKd(Map<String, String> map) {
        return httpHelper.getOrderKd(map);
    }

    /**
     * postOpenBox yields one OrderBoxEntity, while postNewOpenBox below takes the same entity but
     * yields a list, so callers must pick the variant whose result shape they handle.
     */
    @Override
    public Observable<BaseResponse<OrderBoxEntity>> postOpenBox(OrderBoxEntity orderBoxEntity) {
        return httpHelper.postOpenBox(orderBoxEntity);
    }

    @Override
    public Observable<BaseResponse<List<OrderBoxEntity>>> postNewOpenBox(OrderBoxEntity orderBoxEntity) {
        return httpHelper.postNewOpenBox(orderBoxEntity);
    }

    /**
     * The map values are Objects, so mixed types such as numbers and lists can be sent. The isTime
     * flag is forwarded untouched and has no effect in this class.
     */
    @Override
    public Observable<BaseResponse<List<OrderBoxEntity>>> postRepeatOpenBox(Map<String,Object> map, boolean isTime) {
        return httpHelper.postRepeatOpenBox(map, isTime);
    }

    @Override
    public Observable<BaseResponse<List<OrderBoxEntity>>> openNewBoxByOrderId(@Body Map<String, String> req) {
        return httpHelper.openNewBoxByOrderId(req);
    }

    @Override
    public Observable<BaseResponse<String>> postUpDateHeaderUrl(@Body Map<String, String> req) {
        return httpHelper.postUpDateHeaderUrl(req);
    }

    @Override
    public Observable<BaseResponse<String>> postUpDateNickname(@Body Map<String, String> req) {
        return httpHelper.postUpDateNickname(req);
    }

    @Override
    public Observable<BaseResponse<Paging<MyCardEntity>>> getCardList(@QueryMap Map<String, String> map) {
        return httpHelper.getCardList(map);
    }

    @Override
    public Observable<BaseResponse<List<CardBoxIdEntity>>> getCardBoxId(@QueryMap Map<String, String> map) {
        return httpHelper.getCardBoxId(map);
    }

    @Override
    public Observable<BaseResponse<Integer>> getFakeOpenCount() {
        return httpHelper.getFakeOpenCount();
    }

    @Override
    public Observable<BaseResponse<String>> UpDeviceId(Map<String, String> map) {
        return httpHelper.UpDeviceId(map);
    }
    @Override
    public Observable<BaseResponse<String>> UpReYunLog(Map<String, String> map) {
        return httpHelper.UpReYunLog(map);
    }

    /**
     * The wish-pool list, delete and add calls all take plain string maps and are independent.
     * Refreshing the list after an add or delete is the caller's job.
     */
    @Override
    public Observable<BaseResponse<Paging<WishEntity>>> getWishPoolList(Map<String, String> map) {
        return httpHelper.getWishPoolList(map);
    }

    @Override
    public Observable<BaseResponse<String>> deleteWishPoolList(Map<String, String> map) {
        return httpHelper.deleteWishPoolList(map);
    }

    @Override
    public Observable<BaseResponse<String>> addWishPoolList(Map<String, String> map) {
        return httpHelper.addWishPoolList(map);
    }

    @Override
    public Observable<BaseResponse<List<ProblemEntity>>> getProblemList() {
        return httpHelper.getProblemList();
    }


    @Override
    public Observable<BaseResponse<List<LoginImageEntity>>> getLoginImages() {
        return httpHelper.getLoginImages();
    }

    @Override
    public Observable<BaseResponse<String>> getSplashPermission() {
        return httpHelper.getSplashPermission();
    }
    @Override
    public Observable<BaseResponse<CardRuleEntity>> getCardRule() {
        return httpHelper.getCardRule();
    }

    /**
     * The request map is forwarded as the body argument unchanged, and the String result is passed
     * back without interpretation.
     */
    @Override
    public Observable<BaseResponse<String>> postDeleteOrder(@Body Map<String, String> req) {
        return httpHelper.postDeleteOrder(req);
    }

    @Override
    public Observable<BaseResponse<NoticeDetailsEntity>> getNoticeDetails(@QueryMap Map<String, String> map) {
        return httpHelper.getNoticeDetails(map);
    }
    /**
     * getCanFreeExtract and getFirstLevel return the same FreeExtractEntity type, but they call
     * different helper methods and are not aliases.
     */
    @Override
    public Observable<BaseResponse<FreeExtractEntity>> getCanFreeExtract() {
        return httpHelper.getCanFreeExtract();
    }
    @Override
    public Observable<BaseResponse<FreeExtractEntity>> getFirstLevel() {
        return httpHelper.getFirstLevel();
    }
    //拼团列表接口
    @Override
    public Observable<BaseResponse<Paging<MhGroupActivityVo>>> getGroupListData(@QueryMap Map<String, String> map) {
        // Takes the same query map type as the personal list below; the two differ only in which
        // helper method is called.
        return httpHelper.getGroupListData(map);
    }
    //我的拼团列表接口

    @Override
    public Observable<BaseResponse<Paging<MhGroupActivityVo>>> getMyGroupListData(@QueryMap Map<String,String> map) {
        return httpHelper.getMyGroupListData(map);
    }

    /**
     * The parameter is named id but its annotation names roomCode. At this layer the value is
     * forwarded unchanged, so callers should pass the room code.
     */
    @Override
    public Observable<BaseResponse<GroupBookingDetailEntity>> getGroupBookingDetail(@Query("roomCode") String id) {
        return httpHelper.getGroupBookingDetail(id);
    }

    /**
     * Returns the same GroupBookingDetailEntity as the room-code lookup above, but keyed by an
     * order id string, giving two ways to reach one detail type.
     */
    @Override
    public Observable<BaseResponse<GroupBookingDetailEntity>> getGroupBookingDetailByOrderId(String id) {
        return httpHelper.getGroupBookingDetailByOrderId(id);
    }

    @Override
    public Observable<BaseResponse<DrawGroupBookingAwardEntity>> drawGroupBookingAward(@Body Map<String, String> req) {
        return httpHelper.drawGroupBookingAward(req);
    }

    /**
     * Takes the room id as a String and returns a String result, which is not turned into a
     * boolean here.
     */
    @Override
    public Observable<BaseResponse<String>> checkCanGroupBooking(@Query("roomId") String roomId) {
        return httpHelper.checkCanGroupBooking(roomId);
    }

    @Override
    public Observable<BaseResponse<BoxEntity>> getNewPlayerGift() {
        return httpHelper.getNewPlayerGift();
    }

    @Override
    public Observable<BaseResponse<DailyActivityAwardEntity>> getDailyActivityAward() {
        return httpHelper.getDailyActivityAward();
    }

    /**
     * The parameter type is the nested ListBean of the entity that getDailyActivityAward returns,
     * tying this call to items from that earlier response by type.
     */
    @Override
    public Observable<BaseResponse<String>> drawDailyActivityAward(@Body DailyActivityAwardEntity.ListBean bean) {
        return httpHelper.drawDailyActivityAward(bean);
    }

    @Override
    public Observable<BaseResponse<OpenBoxShowGoods>> getOpenBoxShowGoods(@Query("boxId") String boxId) {
        return httpHelper.getOpenBoxShowGoods(boxId);
    }

    @Override
    public Observable<BaseResponse<BoxEntity>> getNewPlayerBuyGift() {
        return httpHelper.getNewPlayerBuyGift();
    }

    @Override
    public Observable<BaseResponse<String>> getDayDayImage() {
        return httpHelper.getDayDayImage();
    }

    @Override
    public Observable<BaseResponse<MhChessCombinationVoEntity>> getActivityList() {
        return httpHelper.getActivityList();
    }

    /**
     * postPlayChess and postChessAward take nested DTO types of MhChessCombinationVoEntity, the
     * type getActivityList returns, so their inputs come from parts of that response.
     */
    @Override
    public Observable<BaseResponse<String>> postPlayChess(@Body MhChessCombinationVoEntity.ActivityTaskVoListDTO req) {
        return httpHelper.postPlayChess(req);
    }

    @Override
    public Observable<BaseResponse<ChessAwardEntity>> postChessAward(@Body MhChessCombinationVoEntity.MhPlayChessAndAwardVoListDTO req) {
        return httpHelper.postChessAward(req);
    }

    /**
     * postRepeat2to1 and postCxmRepeat2to1 take Object-valued maps and return different entity
     * types. postSelectRepeat2to1 takes a String map and returns only a String.
     */
    @Override
    public Observable<BaseResponse<ChoiceRepeatGoodsVoEntity>> postRepeat2to1(@Body Map<String, Object> req) {
        return httpHelper.postRepeat2to1(req);
    }

    @Override
    public Observable<BaseResponse<CxmRepeatGoodsEntity>> postCxmRepeat2to1(@Body Map<String, Object> req) {
        return httpHelper.postCxmRepeat2to1(req);
    }

    @Override
    public Observable<BaseResponse<String>> postSelectRepeat2to1(@Body Map<String, String> req) {
        return httpHelper.postSelectRepeat2to1(req);
    }

    @Override
    public Observable<BaseResponse<MhBeanExchangeEntity>> postExchangeById(@Body Map<String, String> req) {
        return httpHelper.postExchangeById(req);
    }

    /**
     * Paging keys travel inside the map, so page size and number are the caller's to set.
     */
    @Override
    public Observable<BaseResponse<Paging<BeanExchangeListEntity>>> getBeanExchangeList(@QueryMap Map<String, String> req) {
        return httpHelper.getBeanExchangeList(req);
    }

    @Override
    public Observable<BaseResponse<AllMoneyReturnEntity>> getAllMoneyReturnData() {
        return httpHelper.getAllMoneyReturnData();
    }

    @Override
    public Observable<BaseResponse<String>> getWxWelfareOfficeQrcode() {
        return httpHelper.getWxWelfareOfficeQrcode();
    }

    @Override
    public Observable<BaseResponse<List<GroupAwardListEntity>>> getGroupAwardList(@QueryMap Map<String, String> req) {
        return httpHelper.getGroupAwardList(req);
    }

    @Override
    public Observable<BaseResponse<FloatWinDataEntity>> getFloatWinData() {
        return httpHelper.getFloatWinData();
    }

    /**
     * The map values are Objects here, unlike most map calls in this class, which use Strings, so
     * typed values can be sent without conversion.
     */
    @Override
    public Observable<BaseResponse<SelectBoxConfirmEntity>> getSelectBoxConfirm(Map<String,Object> req) {
        return httpHelper.getSelectBoxConfirm(req);
    }

    @Override
    public Observable<BaseResponse<ArrayList<SelectEveryDayTask>>> getSelectEveryDayTask() {
        return httpHelper.getSelectEveryDayTask();
    }

    /**
     * Takes one SelectEveryDayTask, the element type of the ArrayList that getSelectEveryDayTask
     * returns, so the task to reward is matched to that list by type.
     */
    @Override
    public Observable<BaseResponse<EveryDayTaskGetAward>> postDayTaskAward(@Body SelectEveryDayTask task) {
        return httpHelper.postDayTaskAward(task);
    }

    /**
     * isMultiple is forwarded unchanged, and a single CxmOpenBoxEntity is returned whichever value
     * it has.
     */
    @Override
    public Observable<BaseResponse<CxmOpenBoxEntity>> postOpenCxmBox(Map<String, Object> map, boolean isMultiple) {
        return httpHelper.postOpenCxmBox(map, isMultiple);
    }

    @Override
    public Observable<BaseResponse<HomeBannerBean>> getHomeBanner() {
        return httpHelper.getHomeBanner();
    }

    @Override
    public Observable<BaseResponse<List<BoxTypeListBean>>> getBoxTypeList() {
        return httpHelper.getBoxTypeList();
    }

    /**
     * getBoxDetail and checkBoxIsSale take the same int boxId and both return a BoxEntity, yet
     * they call different helper methods, so their results need not match.
     */
    @Override
    public Observable<BaseResponse<BoxEntity>> getBoxDetail(@Query("boxId") int boxId) {
        return httpHelper.getBoxDetail(boxId);
    }

    @Override
    public Observable<BaseResponse<List<OpenBoxDataBean>>> getOpenBoxData(@Query("boxId") int boxId) {
        return httpHelper.getOpenBoxData(boxId);
    }

    @Override
    public Observable<BaseResponse<BoxEntity>> checkBoxIsSale(@Query("boxId") int boxId) {
        return httpHelper.checkBoxIsSale(boxId);
    }

    @Override
    public Observable<BaseResponse<List<HomeAutoDialogListBean>>> getHomeAutoDialogList() {
        return httpHelper.getHomeAutoDialogList();
    }

    @Override
    public Observable<BaseResponse<NewPlayerBoxAfterNextBean>> getNewPlayerBoxAfterNext() {
        return httpHelper.getNewPlayerBoxAfterNext();
    }

    /**
     * The home roulette calls below return the same info and award types as these. Each pair is a
     * separate helper call, and neither is derived from the other.
     */
    @Override
    public Observable<BaseResponse<LuckyRouletteInfoEntity>> getLuckyRouletteInfo() {
        return httpHelper.getLuckyRouletteInfo();
    }

    @Override
    public Observable<BaseResponse<Paging<LuckyRouletteRecordEntity>>> getLuckyRouletteRecord(@QueryMap Map<String, String> req) {
        return httpHelper.getLuckyRouletteRecord(req);
    }

    @Override
    public Observable<BaseResponse<LuckyRouletteAwardEntity>> getLuckyRouletteAward() {
        return httpHelper.getLuckyRouletteAward();
    }

    @Override
    public Observable<BaseResponse<LuckyRouletteInfoEntity>> getHomeLuckyRouletteData() {
        return httpHelper.getHomeLuckyRouletteData();
    }

    @Override
    public Observable<BaseResponse<LuckyRouletteAwardEntity>> getHomeLuckyRouletteAward() {
        return httpHelper.getHomeLuckyRouletteAward();
    }

    @Override
    public Observable<BaseResponse<RelationEntity>> getRelation() {
        return httpHelper.getRelation();
    }

    @Override
    public Observable<BaseResponse<LotteryEntity>> getLottery() {
        return httpHelper.getLottery();
    }

    @Override
    public Observable<BaseResponse<FlipCardInfoBean>> getFlipCardInfo() {
        return httpHelper.getFlipCardInfo();
    }

    /**
     * The request map holds Integer values, unlike the String maps elsewhere, so numbers are sent
     * without string conversion.
     */
    @Override
    public Observable<BaseResponse<GetFlipCardAwardBean>> getFlipCardAward(Map<String, Integer> req) {
        return httpHelper.getFlipCardAward(req);
    }

    @Override
    public Observable<BaseResponse<String>> getStarRule() {
        return httpHelper.getStarRule();
    }

    @Override
    public Observable<BaseResponse<FirstOrderFreeBean>> getFirstOrderFreeData() {
        return httpHelper.getFirstOrderFreeData();
    }

    @Override
    public Observable<BaseResponse<HomeFloatWinBean>> getHomeFloatWinData() {
        return httpHelper.getHomeFloatWinData();
    }

    /**
     * Returns a WithdrawBean that is unrelated by type to getFirstOrderFreeData's
     * FirstOrderFreeBean, so its result cannot be read as updated first-order data.
     */
    @Override
    public Observable<BaseResponse<WithdrawBean>> firstOrderFreeWithdraw() {
        return httpHelper.firstOrderFreeWithdraw();
    }

    /**
     * getLink2Coupon and getLink3Coupon share the GetLine2And3CouponBean result type but call
     * different helper methods.
     */
    @Override
    public Observable<BaseResponse<GetLine2And3CouponBean>> getLink2Coupon() {
        return httpHelper.getLink2Coupon();
    }

    @Override
    public Observable<BaseResponse<GetLine2And3CouponBean>> getLink3Coupon() {
        return httpHelper.getLink3Coupon();
    }

    @Override
    public Observable<BaseResponse<GetLink5InfoByBoxIdBean>> getLink5DataByBoxId(int boxId) {
        return httpHelper.getLink5DataByBoxId(boxId);
    }

    @Override
    public Observable<BaseResponse<ResourceFileBean>> getResourceFile() {
        return httpHelper.getResourceFile();
    }

    @Override
    public Observable<BaseResponse<CheckIsHideBoxBean>> checkIsHideBox(int boxId) {
        return httpHelper.checkIsHideBox(boxId);
    }

    @Override
    public Observable<BaseResponse<RankingListBean>> getRankingListData(Map<String, String> req) {
        return httpHelper.getRankingListData(req);
    }

    /**
     * Returns a page of RankingListBean.DataBean, the entry type nested in getRankingListData's
     * result, so current and previous periods can be shown with the same item type.
     */
    @Override
    public Observable<BaseResponse<Paging<RankingListBean.DataBean>>> getRankingListLastPeriodData(@Body Map<String, String> req) {
        return httpHelper.getRankingListLastPeriodData(req);
    }

    @Override
    public Observable<BaseResponse<MhMallReplacementGoodsVo>> getSelectMallReplacementGoodsList(Map<String, String> map) {
        return httpHelper.getSelectMallReplacementGoodsList(map);
    }

    @Override
    public Observable<BaseResponse<Paging<MhReplacementGoodsOrder>>> getSelectReplacement(Map<String, String> map) {
        return httpHelper.getSelectReplacement(map);
    }

    @Override
    public Observable<BaseResponse<GoodReplacement>> getSelectMallReplacementGoodsInfo(Map<String, String> map) {
        return httpHelper.getSelectMallReplacementGoodsInfo(map);
    }

    /**
     * Takes a GoodReplacement, the same type getSelectMallReplacementGoodsInfo returns, so a
     * fetched record is type-compatible with this post and is sent as given.
     */
    @Override
    public Observable<BaseResponse<GoodReplacement>> postReplacementGoods(@Body GoodReplacement req) {
        return httpHelper.postReplacementGoods(req);
    }

    /**
     * The version is a String that this class does not check, so any formatting it needs is the
     * caller's responsibility.
     */
    @Override
    public Observable<BaseResponse<RankingListConfigBean>> getRankingListConfig(String version) {
        return httpHelper.getRankingListConfig(version);
    }

    /**
     * The ServerUrlEntity is only passed back. Nothing in this class applies it, so switching to
     * another server based on it is up to the caller.
     */
    @Override
    public Observable<BaseResponse<ServerUrlEntity>> getServerUrl() {
        return httpHelper.getServerUrl();
    }
}
