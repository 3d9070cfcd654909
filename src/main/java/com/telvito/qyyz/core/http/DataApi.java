/*
 * Declares the app's HTTP endpoints as a Retrofit service interface. Each abstract method pairs an
 * HTTP verb and a path, resolved against the client's base URL, with arguments bound as query
 * parameters, headers or a converted request body. Every method returns an RxJava3 Observable of a
 * BaseResponse that wraps the typed payload, so callers subscribe to receive the parsed result.
 * The interface keeps no state of its own. Some paths are mapped by more than one method, each
 * parsing the same response into a different payload type.
 */
package com.telvito.qyyz.core.http;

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

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Retrofit creates the implementation from these annotations, so adding an endpoint only needs a
 * new annotated method. Overloaded names, such as getBoxList and postConfirmReceive, are resolved
 * by their parameter lists, and each overload carries its own path or verb.
 */
public interface DataApi {

    /**
     * Only the annotation string names the query key; the Java parameter name never reaches the
     * wire. For example, typeId "3" sends app/index/get/box/list?groupId=3.
     */
    @GET("app/index/get/box/list")
    Observable<BaseResponse<List<BoxEntity>>> getBox(@Query("groupId") String typeId);

    @GET("app/index/get/boxGroup")
    Observable<BaseResponse<List<BoxTypeListBean>>> getBoxTypeList();

    /**
     * The int is written in decimal into the query string, so boxId 12 becomes
     * app/index/get/box/info?boxId=12.
     */
    @GET("app/index/get/box/info")
    Observable<BaseResponse<CaseEntity>> getTargetBox(@Query("boxId") int boxId);

    @GET("app/index/get/count")
    Observable<BaseResponse<TreasureEntity>> getUserTreasure();

    /**
     * This overload shares its name with the map-based getBoxList further down but calls a
     * different path and returns a different payload. The overload the caller picks therefore
     * decides which endpoint is hit.
     */
    @GET("app/index/get/box/detail")
    Observable<BaseResponse<List<GiftEntity>>> getBoxList(@Query("boxId") int boxId);

    /**
     * A MultipartBody is a RequestBody, so Retrofit sends it unchanged, without the converter. The
     * caller builds all parts, and the body supplies its own multipart content type with boundary.
     */
    @POST("app/center/add/complaint")
    Observable<BaseResponse<String>> commitSheet(@Body MultipartBody file);

    @GET("")
    Observable<BaseResponse<List<RecommendEntity>>> getRecommendList();

    /**
     * Each map entry becomes one query parameter. Retrofit rejects a null key or value in a
     * QueryMap when the request is built, so callers must drop empty entries first.
     */
    @GET("app/mall/get/hotSearch/List")
    Observable<BaseResponse<List<HotSearchEntity>>> getHotSearch(@QueryMap Map<String, String> params);

    /**
     * The same path is also mapped by getHomeBoxParams with HomeBoxParamsEntity. The converter
     * parses one server response into whichever list type the called method declares, so a change
     * to this response affects both methods.
     */
    @GET("app/index/get/box/timesAndDiscount")
    Observable<BaseResponse<List<OpenBoxDataBean>>> getOpenBoxData(@Query("boxId") int boxId);

    @GET("app/index/get/goodsSlide")
    Observable<BaseResponse<List<LanternEntity>>> getLanternData();

    /**
     * The payload is parsed as plain strings, not as the typed objects that the timesAndDiscount
     * endpoint returns.
     */
    @GET("app/index/get/box/times")
    Observable<BaseResponse<List<String>>> getBoxParams(@Query("boxId") int boxId);

    @GET("app/seckill/get/indexSeckillList")
    Observable<BaseResponse<List<PointEntity>>> getPointData();

    /**
     * This is a second mapping of the timesAndDiscount path. Only the element type of the parsed
     * list differs from getOpenBoxData.
     */
    @GET("app/index/get/box/timesAndDiscount")
    Observable<BaseResponse<List<HomeBoxParamsEntity>>> getHomeBoxParams(@Query("boxId") int boxId);

    @GET("app/seckill/get/seckillSegment")
    Observable<BaseResponse<List<DurationEntity>>> getDurationData();

    /**
     * Both ints are added in parameter order, for example activityId 5 and segmentId 2 give
     * ?activityId=5&segmentId=2.
     */
    @GET("app/seckill/get/seckillSegmentBoxList")
    Observable<BaseResponse<List<RushEntity>>> getRushData(@Query("activityId") int activityId, @Query("segmentId") int segmentId);

    /**
     * The argument named typeId is sent under the key boxId, so callers must pass a box id here.
     */
    @GET("app/seckill/get/getSeckillBoxDetail")
    Observable<BaseResponse<List<GiftEntity>>> getRushList(@Query("boxId") int typeId);

    @POST("app/seckill/get/getSeckillBoxNotify")
    Observable<BaseResponse<String>> changeNotify(@Body Map<String, String> params);

    /**
     * The deviceId argument is sent as the xDeviceid header, and Retrofit leaves the header out
     * when the value is null. The map is serialized by the converter as the request body.
     */
    @POST("app/seckill/get/seckillBox")
    Observable<BaseResponse<SecResponse>> createSecBoxOrder(@Body Map<String, String> params, @Header("xDeviceid") String deviceId);

    /**
     * createBoxOrder and createNewBoxOrder post to the same path with the same inputs. They differ
     * only in whether the response is parsed as BoxResponse or as SecResponse.
     */
    @POST("app/index/save/box/order")
    Observable<BaseResponse<BoxResponse>> createBoxOrder(@Body Map<String, String> params, @Header("xDeviceid") String deviceId);

    @POST("app/index/save/box/order")
    Observable<BaseResponse<SecResponse>> createNewBoxOrder(@Body Map<String, String> params, @Header("xDeviceid") String deviceId);

    /**
     * The group and linkFive order calls follow the same pattern as the other order creators: a
     * string-map body plus the xDeviceid header, with a SecResponse payload.
     */
    @POST("app/groupActivity/get/groupActivityBoxNew")
    Observable<BaseResponse<SecResponse>> createGroupBoxOrder(@Body Map<String, String> params, @Header("xDeviceid") String deviceId);

    @POST("app/linkFive/save/linkFive/boxOrder")
    Observable<BaseResponse<SecResponse>> createLinkBoxOrder(@Body Map<String, String> params, @Header("xDeviceid") String deviceId);

    /**
     * This returns a single OrderBoxEntity, while the neighbouring open calls return lists.
     * Callers must therefore match the method to the shape that each path sends back.
     */
    @POST("app/index/get/order/box")
    Observable<BaseResponse<OrderBoxEntity>> openBoxByOrderId(@Body Map<String, String> params);

    @POST("app/index/get/order/onceBox")
    Observable<BaseResponse<List<OrderBoxEntity>>> openNewBoxByOrderId(@Body Map<String, String> params);

    /**
     * Map<String, Object> lets the body mix value types such as numbers and lists. The string-map
     * endpoints instead need every value converted to text by the caller.
     */
    @POST("app/index/get/order/multipleBox")
    Observable<BaseResponse<List<OrderBoxEntity>>> openMultipleBox(@Body Map<String, Object> params);

    @POST("app/index/get/order/getDaydayOpenMultipleOrderBox")
    Observable<BaseResponse<List<OrderBoxEntity>>> openMultipleBoxTian(@Body Map<String, Object> params);

    /**
     * The name is kept as it stands; the call posts a string map and returns only a String
     * payload.
     */
    @POST("app/index/post/reyun")
    Observable<BaseResponse<String>> UpReYunLog(@Body Map<String, String> params);

    @POST("app/center/excludeUnBindDevice")
    Observable<BaseResponse<String>> UpDeviceId(@Body Map<String, String> params);

    /**
     * Paged lists take pageNo and pageSize as separate query ints and return a Paging wrapper.
     * Page numbering is whatever the server expects; this interface does not check or adjust it.
     */
    @GET("app/center/get/card")
    Observable<BaseResponse<Paging<DrawEntity>>> getDrawList(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * The body parameter is named observable but is a plain map that the converter serializes; it
     * has no connection to the returned Observable.
     */
    @POST("app/center/post/card")
    Observable<BaseResponse<String>> getDraw(@Body Map<String, Object> observable);

    /**
     * The three-argument overload sends no boxId key at all. The overload below adds boxId as a
     * fourth query parameter on the same path.
     */
    @GET("app/center/get/coupon")
    Observable<BaseResponse<Paging<DiscountEntity>>> getDiscountList(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Query("type") String type);

    @GET("app/center/get/coupon")
    Observable<BaseResponse<Paging<DiscountEntity>>> getDiscountList(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Query("type") String type, @Query("boxId") int boxId);

    /**
     * This endpoint sits under coupon/box and takes free-form query entries. It returns
     * CouponEntity pages rather than the DiscountEntity pages of getDiscountList.
     */
    @GET("app/center/get/coupon/box")
    Observable<BaseResponse<Paging<CouponEntity>>> getEffectiveCoupon(@QueryMap Map<String, String> params);

    @POST("app/center/post/coupon")
    Observable<BaseResponse<String>> getDiscount(@Body Map<String, Object> params);

    /**
     * Here status is an int query key. For example, pageNo 1, pageSize 20 and status 0 give
     * ?pageNo=1&pageSize=20&status=0.
     */
    @GET("app/center/get/coupon/list")
    Observable<BaseResponse<Paging<CouponEntity>>> getCouponList(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Query("status") int status);

    @GET("app/center/get/collection/list")
    Observable<BaseResponse<CollectionEntity>> getCommodityList(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    @GET("app/center/get/address/page")
    Observable<BaseResponse<Paging<ManageEntity>>> getAllAddress(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * The AddressEntity body is converted by the serializer, and the server's stored form comes
     * back as ManageEntity. editAddress below follows the same pattern.
     */
    @POST("app/center/add/address")
    Observable<BaseResponse<ManageEntity>> addNewAddress(@Body AddressEntity requset);

    @GET("app/center/get/address/default")
    Observable<BaseResponse<ManageEntity>> getDefaultAddress();

    @GET("app/center/get/address")
    Observable<BaseResponse<ManageEntity>> getLocationData(@Query("addressId") int addressId);

    @GET("app/center/get/address/postage")
    Observable<BaseResponse<String>> getPostageByAddress(@Query("addressId") int addressId);

    @POST("app/center/edit/address")
    Observable<BaseResponse<ManageEntity>> editAddress(@Body AddressEntity requset);

    /**
     * DELETE carries the address id only in the query string, because the method has no body.
     */
    @DELETE("app/center/delete/address")
    Observable<BaseResponse<String>> removeAddress(@Query("addressId") int addressId);

    /**
     * The key pid is sent as given. The result is a flat list of AreaEntity, so walking several
     * levels takes repeated calls with new pid values.
     */
    @GET("app/center/get/region/list")
    Observable<BaseResponse<List<AreaEntity>>> getAreaById(@Query("pid") int pid);

    @GET("app/mall/get/hot/goods/list")
    Observable<BaseResponse<RecommendEntity>> getHotGoodsList(@QueryMap Map<String, String> params);

    @GET("app/mall/get/goods/page")
    Observable<BaseResponse<RecommendEntity>> getMallList(@QueryMap Map<String, String> params);

    @GET("app/mall/get/mallGoodsTypeBanner")
    Observable<BaseResponse<RecommendEntity>> getMallBannerList(@QueryMap Map<String, String> params);

    @GET("app/mall/get/one/type/list")
    Observable<BaseResponse<List<MallListTypeEntity>>> getMallTypeList();

    @GET("app/mall/get/type/list")
    Observable<BaseResponse<List<MenuEntity>>> getAllType();

    @GET("app/mall/get/goods/details")
    Observable<BaseResponse<CommodityEntity>> getCommodity(@Query("goodsId") int goodsId);

    /**
     * pay and payGroup post to the same path and parse the same type, so the request differs only
     * by the map each caller fills in.
     */
    @POST("app/mall/save/goods/order")
    Observable<BaseResponse<PayEntity>> pay(@Body Map<String, String> params);

    @POST("app/mall/save/goods/order")
    Observable<BaseResponse<PayEntity>> payGroup(@Body Map<String, String> params);

    @GET("app/center/get/goods/page")
    Observable<BaseResponse<StockEntity>> getGoodsList(@QueryMap Map<String, String> params);

    @POST("app/login/send/code")
    Observable<BaseResponse<String>> sendCode(@Body Map<String, String> params);

    /**
     * Login and registration send the ua and deviceid headers. These are lowercase names, distinct
     * from the xDeviceid header used by the order-creation calls.
     */
    @POST("app/login/auth/code")
    Observable<BaseResponse<LoginEntity>> loginByCode(@Body Map<String, String> params, @Header("ua") String userAgent, @Header("deviceid") String deviceId);

    @POST("app/login/register")
    Observable<BaseResponse<LoginEntity>> register(@Body Map<String, String> params, @Header("ua") String userAgent, @Header("deviceid") String deviceId);

    @POST("app/login/auth/aliyunLogin")
    Observable<BaseResponse<LoginEntity>> aliyunlogin(@Body Map<String, String> params, @Header("ua") String userAgent, @Header("deviceid") String deviceId);

    @POST("app/login/auth/pwd")
    Observable<BaseResponse<LoginEntity>> loginByPwd(@Body Map<String, String> params, @Header("ua") String userAgent, @Header("deviceid") String deviceId);

    @POST("app/login/update/upPwdByCaptcha")
    Observable<BaseResponse<String>> reset(@Body Map<String, String> params);

    /**
     * This has no parameters, so the request carries no body argument and no query.
     */
    @POST("app/login/cancel/accountIos")
    Observable<BaseResponse<String>> cancelAccount();

    /**
     * All three values travel as strings, including versionCode, so the caller chooses their text
     * form.
     */
    @GET("app/login/get/check/version")
    Observable<BaseResponse<VersionEntity>> checkVersion(@Query("appType") String appType, @Query("storeType") String storeType, @Query("versionCode") String versionCode);

    @GET("app/login/get/config")
    Observable<BaseResponse<ConfigEntity>> getConfig();

    @GET("app/index/get/fakeOpenCount")
    Observable<BaseResponse<Integer>> getFakeOpenCount();

    @GET("app/login/get/articleList")
    Observable<BaseResponse<Paging<MatchEntity>>> getHistoryNotice(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    @GET("app/login/get/article")
    Observable<BaseResponse<NoticeEntity>> getNotice();

    @POST("app/login/post/article")
    Observable<BaseResponse<String>> drawNotice(@Body Map<String, String> params);

    /**
     * The order detail and courier calls take free-form query maps, so the required keys are set
     * by the callers, not by this interface.
     */
    @GET("app/center/get/order/details")
    Observable<BaseResponse<BoxDetailsEntity>> getOrderDetails(@QueryMap Map<String, String> params);

    @GET("app/center/get/order/kd")
    Observable<BaseResponse<KdStateEntity>> getOrderKd(@QueryMap Map<String, String> params);

    /**
     * OrderBoxEntity is used both as the serialized request body and as the parsed response.
     * postNewOpenBox returns a list of the same type instead.
     */
    @POST("app/center/get/user/box")
    Observable<BaseResponse<OrderBoxEntity>> postOpenBox(@Body OrderBoxEntity entity);

    @POST("app/center/get/user/openBox")
    Observable<BaseResponse<List<OrderBoxEntity>>> postNewOpenBox(@Body OrderBoxEntity entity);

    @POST("app/center/get/user/repeatOpenBox")
    Observable<BaseResponse<List<OrderBoxEntity>>> postRepeatOpenBox(@Body Map<String, Object> params);

    /**
     * The single and multiple newOnce/newMultiple variants share CxmOpenBoxEntity as payload,
     * unlike the older open calls that return OrderBoxEntity lists.
     */
    @POST("app/index/get/order/newOnceBox")
    Observable<BaseResponse<CxmOpenBoxEntity>> postOpenBoxSingle(@Body Map<String, Object> params);

    @POST("app/index/get/order/newMultipleBox")
    Observable<BaseResponse<CxmOpenBoxEntity>> postOpenBoxMore(@Body Map<String, Object> params);

    /**
     * The choice2to1/repeat path is mapped twice, here as CxmRepeatGoodsEntity and below as
     * ChoiceRepeatGoodsVoEntity. The converter fills whichever type the caller's method declares.
     */
    @POST("app/openBox/choice2to1/repeat")
    Observable<BaseResponse<CxmRepeatGoodsEntity>> postCxmRepeat2to1(@Body Map<String, Object> params);

    /**
     * The selection call under the same choice2to1 prefix takes only string values and returns a
     * String payload.
     */
    @POST("app/openBox/choice2to1/choice")
    Observable<BaseResponse<String>> postSelectRepeat2to1(@Body Map<String, String> params);

    @POST("app/openBox/choice2to1/repeat")
    Observable<BaseResponse<ChoiceRepeatGoodsVoEntity>> postRepeat2to1(@Body Map<String, Object> params);

    /**
     * The SellGoodsEntity body is serialized whole; the response carries only a String.
     */
    @POST("app/trans/save/goods/toFb")
    Observable<BaseResponse<String>> postGoodsFb(@Body SellGoodsEntity entity);

    @GET("app/center/get/cardCount")
    Observable<BaseResponse<Integer>> getCardCount();

    @GET("app/login/get/resources")
    Observable<BaseResponse<ResourceFileBean>> getResourceFile();

    /**
     * Here boxId is a String rather than the int used by most box calls, so its text is sent
     * exactly as passed.
     */
    @GET("app/index/get/selectNewOpenBoxShowGoodsList")
    Observable<BaseResponse<OpenBoxShowGoods>> getOpenBoxShowGoods(@Query("boxId") String boxId);

    @GET("app/center/get/cardBagRule")
    Observable<BaseResponse<CardRuleEntity>> getCardRule();

    @GET("app/center/get/user/cardByBoxId")
    Observable<BaseResponse<List<CardBoxIdEntity>>> getCardBoxId(@QueryMap Map<String, String> params);

    @GET("app/center/get/card/list")
    Observable<BaseResponse<Paging<MyCardEntity>>> getCardList(@QueryMap Map<String, String> params);

    /**
     * The Boolean payload can be null if the server omits it, so unboxing it directly may throw.
     */
    @GET("app/pay/order/queryPayHsty")
    Observable<BaseResponse<Boolean>> getPayHsty(@QueryMap Map<String, String> params);

    @GET("app/mall/get/mallBannerDetail")
    Observable<BaseResponse<NoticeDetailsEntity>> getNoticeDetails(@QueryMap Map<String, String> params);

    @GET("app/center/get/boxAndGoodsOrder/list")
    Observable<BaseResponse<OrderEntity>> getOrderList(@QueryMap Map<String, String> params);

    @POST("app/center/post/deleteOrder")
    Observable<BaseResponse<String>> postDeleteOrder(@Body Map<String, String> params);

    /**
     * This overload POSTs a CancelOrderEntity body. The overload below issues a GET on the same
     * path with query parameters, so choosing the overload also changes the HTTP verb.
     */
    @POST("app/center/post/confirmReceive")
    Observable<BaseResponse<String>> postConfirmReceive(@Body CancelOrderEntity requset);

    @GET("app/center/post/confirmReceive")
    Observable<BaseResponse<String>> postConfirmReceive(@QueryMap Map<String, String> params);

    @POST("app/index/get/user/repeatDaydayOpenBox")
    Observable<BaseResponse<List<OrderBoxEntity>>> postRepeatOpenBoxTian(@Body Map<String, Object> upMap);

    /**
     * Although the verb is POST, boxId travels in the URL query, and the method declares no body
     * parameter.
     */
    @POST("app/index/get/selectBlindBoxOnSale")
    Observable<BaseResponse<BoxEntity>> checkBoxIsSale(@Query("boxId") int boxId);

    @GET("app/center/get/wishPoolList")
    Observable<BaseResponse<Paging<WishEntity>>> getWishPoolList(@QueryMap Map<String, String> params);

    /**
     * The parameter is named parms, but it is a normal string map serialized as the body, as in
     * the nickname update below.
     */
    @POST("app/center/updateHeaderUrl")
    Observable<BaseResponse<String>> postUpDateHeaderUrl(@Body Map<String, String> parms);

    @POST("app/center/updateNickName")
    Observable<BaseResponse<String>> postUpDateNickname(@Body Map<String, String> parms);

    @GET("app/center/get/selectMyWelfare")
    Observable<BaseResponse<WelfareCenterEntity>> getWelfareCenterData();

    @GET("app/center/get/selectCouponCardCount")
    Observable<BaseResponse<SelectCouponCardCountEntity>> getSelectCouponCardCount();//获取优惠卷、卡包数量

    @GET("app/center/selectSignRecordList")
    Observable<BaseResponse<ClockEntity>> getPunchClockData();//打卡日历预览

    @POST("app/center/newImmediatelySignIn")
    Observable<BaseResponse<PunchEntity>> punchTheClock(@Body Map<String, String> params);//立即打卡

    /**
     * A Boolean payload here can also arrive null, which callers must handle before unboxing.
     */
    @GET("app/center/get/isNew")
    Observable<BaseResponse<Boolean>> checkIsNew();

    @GET("app/center/get/problemList")
    Observable<BaseResponse<List<ProblemEntity>>> getProblemList();

    @POST("app/index/addWishPool")
    Observable<BaseResponse<String>> addWishPoolList(@Body Map<String, String> params);

    /**
     * DELETE with a QueryMap puts every entry into the URL, because no body is sent.
     */
    @DELETE("app/center/delete/deleteWishPool")
    Observable<BaseResponse<String>> deleteWishPoolList(@QueryMap Map<String, String> params);

    @GET("app/task/selectChessActivityVo")
    Observable<BaseResponse<MhChessCombinationVoEntity>> getActivityList();//获取活动棋子数据

    /**
     * The request body types are nested classes of MhChessCombinationVoEntity, the payload of
     * getActivityList. The same model classes therefore serve in both directions.
     */
    @POST("app/task/playChess")
    Observable<BaseResponse<String>> postPlayChess(@Body MhChessCombinationVoEntity.ActivityTaskVoListDTO entity);//走格子

    @POST("app/task/getChessAward")
    Observable<BaseResponse<ChessAwardEntity>> postChessAward(@Body MhChessCombinationVoEntity.MhPlayChessAndAwardVoListDTO entity);//获取奖励

    @GET("app/task/beanExchangeList")
    Observable<BaseResponse<Paging<BeanExchangeListEntity>>> getBeanExchangeList(@QueryMap Map<String, String> param); // 游戏币兑换列表查询

    @POST("app/task/exchangeById")
    Observable<BaseResponse<MhBeanExchangeEntity>> postExchangeById(@Body Map<String, String> param); // 游戏币兑换

    /**
     * This is the map-based getBoxList overload. It hits the center new-user path and returns
     * StockEntity, not the gift list of the int overload.
     */
    @GET("app/center/get/selectNewUserBox")
    Observable<BaseResponse<StockEntity>> getBoxList(@QueryMap Map<String, String> params);

    @GET("app/index/get/selectIndexDialogList")
    Observable<BaseResponse<List<HomeAutoDialogListBean>>> getHomeAutoDialogList();//首页，弹窗广告图

    @GET("app/index/get/isCanByLimitBox")
    Observable<BaseResponse<BoxEntity>> getNewPlayerGift();//首页，自动弹出新人礼包弹窗

    @GET("app/mall/get/goods/isCollect")
    Observable<BaseResponse<String>> commodityIsCollect(@Query("goodsId") int goodsId);//商品详情，商品是否收藏

    /**
     * The goods id is sent as a query key on a DELETE, mirroring the GET collection check above.
     */
    @DELETE("app/center/delete/collection")
    Observable<BaseResponse<String>> commodityCancellation(@Query("goodsId") int goodsId);
    //商品详情，取消收藏

    @POST("app/center/add/collection")
    Observable<BaseResponse<String>> commodityCollection(@Body Map<String, String> params);//商品详情，收藏

    /**
     * The attr argument is sent as one string query value; any structure inside it is formed by
     * the caller.
     */
    @GET("app/mall/get/goods/attr/price")
    Observable<BaseResponse<AttributeEntity>> getCommodityPrice(@Query("attr") String attr);//获取抽赏价格

    @GET("app/center/get/order/BoxOrderDetails")
    Observable<BaseResponse<BoxDetailsEntity>> getBoxDetails(@QueryMap Map<String, String> params);

    @POST("app/center/post/cancelOrder")
    Observable<BaseResponse<String>> postCancelOrder(@Body CancelOrderEntity requset);//取消订单

    @GET("app/center/get/couponCount")
    Observable<BaseResponse<Integer>> getCouponCount();//获取优惠卷数量

    @GET("app/login/get/reyunSwitch")
    Observable<BaseResponse<SwitchReYunEntity>> getReYunSwitch();//获取热云开关

    @GET("app/thirdParty/addMhUserConuponShare")
    Observable<BaseResponse<DiscountEntity>> getShareGift();//分享礼包回调

    @GET("app/thirdParty/getConuponShareCount")
    Observable<BaseResponse<Boolean>> getShareInfo();//检测分享配置信息

    /**
     * The body is one ListBean element of DailyActivityAwardEntity, the payload type returned by
     * getDailyActivityAward.
     */
    @POST("app/index/post/dailyLimitAward")
    Observable<BaseResponse<String>> drawDailyActivityAward(@Body DailyActivityAwardEntity.ListBean rewardData); //每日限时活动,领取

    /**
     * This path has no app/ prefix but still resolves against the same base URL as the others. The
     * rank endpoints below do the same.
     */
    @GET("banner/manager/getProcessingBanner")
    Observable<BaseResponse<HomeBannerBean>> getHomeBanner(); //首页，获取横幅

    @GET("app/index/get/selectIndexPermissions")
    Observable<BaseResponse<String>> getSplashPermission(); //获取开屏页权限说明开关

    @GET("app/groupActivity/get/getMhGroupActivityAwardList")
    Observable<BaseResponse<List<GroupAwardListEntity>>> getGroupAwardList(@QueryMap Map<String, String> param); //获取团购兑奖

    /**
     * The request and response types differ from the list call above, though both carry the same
     * trailing comment.
     */
    @POST("app/groupActivity/get/sendGroupActivityAwardToUser")
    Observable<BaseResponse<DrawGroupBookingAwardEntity>> drawGroupBookingAward(@Body Map<String, String> param); //获取团购兑奖

    @GET("app/groupActivity/get/groupActivityList")
    Observable<BaseResponse<Paging<MhGroupActivityVo>>> getGroupListData(@QueryMap Map<String, String> params); //获取团购房间

    @GET("app/groupActivity/get/myGroupActivityList")
    Observable<BaseResponse<Paging<MhGroupActivityVo>>> getMyGroupListData(@QueryMap Map<String, String> params); //获取我的团购房间

    /**
     * The room is looked up by the roomCode query. The next method reaches the same detail type
     * through orderId instead.
     */
    @GET("app/groupActivity/get/GroupRoomDetails")
    Observable<BaseResponse<GroupBookingDetailEntity>> getGroupBookingDetail(@Query("roomCode") String code); //团购房间详情

    @GET("app/groupActivity/get/GroupRoomDetailsByOrderId")
    Observable<BaseResponse<GroupBookingDetailEntity>> getGroupBookingDetailByOrderId(@Query("orderId") String orderId); //团购房间详情

    @GET("app/index/get/selectLevelKeFuUrl")
    Observable<BaseResponse<ServerUrlEntity>> getServerUrl(); //获取客服地址

    @GET("app/index/gasRankSort/list")
    Observable<BaseResponse<List<RankEntity>>> getRankData();//排行榜一排行列表

    @GET("app/index/get/indexFloatingWindowSort")
    Observable<BaseResponse<FloatWinDataEntity>> getFloatWinData();//首页，获取浮窗数据

    /**
     * The payload is a plain String, so the result must be interpreted from the wrapper and text,
     * not from a typed object.
     */
    @GET("app/groupActivity/get/checkGroupActivityBoxNew")
    Observable<BaseResponse<String>> checkCanGroupBooking(@Query("roomId") String roomId); //检测能否参与团购

    @GET("rank/getConfig")
    Observable<BaseResponse<RankingListConfigBean>> getRankingListConfig(@Query("rankType") String rankType); //排行榜，排行配置

    /**
     * The current ranking returns the whole RankingListBean. The previous-period call below
     * returns only Paging of its nested DataBean.
     */
    @POST("rank/page")
    Observable<BaseResponse<RankingListBean>> getRankingListData(@Body Map<String, String> params);

    @POST("rank/previous/page")
    Observable<BaseResponse<Paging<RankingListBean.DataBean>>> getRankingListLastPeriodData(@Body Map<String, String> params);

    /**
     * The body map's values are typed Integer, so only numeric entries can be posted here.
     */
    @POST("app/pokerCard/turn/pokerCard")
    Observable<BaseResponse<GetFlipCardAwardBean>> getFlipCardAward
            (@Body Map<String, Integer> params);

    @GET("app/login/get/functionBoxImags")
    Observable<BaseResponse<List<LoginImageEntity>>> getLoginImages();

    @POST("app/login/update/pwd")
    Observable<BaseResponse<String>> modify(@Body Map<String, String> params);

    @GET("app/center/get/selectBigWheelVo")
    Observable<BaseResponse<LuckyRouletteInfoEntity>> getLuckyRouletteInfo();

    /**
     * These POST calls send no parameters at all and rely only on what the client adds to every
     * request.
     */
    @POST("app/center/post/luckyDraw")
    Observable<BaseResponse<LuckyRouletteAwardEntity>> getLuckyRouletteAward();

    @GET("app/index/get/selectIndexBigWheelVo")
    Observable<BaseResponse<LuckyRouletteInfoEntity>> getHomeLuckyRouletteData();

    @POST("app/index/post/indexLuckyDraw")
    Observable<BaseResponse<LuckyRouletteAwardEntity>> getHomeLuckyRouletteAward();

    /**
     * Roulette records are paged through free-form query entries, unlike the pageNo and pageSize
     * ints used elsewhere.
     */
    @GET("app/center/get/selectBigWheelFbLog")
    Observable<BaseResponse<Paging<LuckyRouletteRecordEntity>>> getLuckyRouletteRecord(@QueryMap Map<String, String> params);

    @GET("app/index/get/selectIndexFullReturnImage")
    Observable<BaseResponse<AllMoneyReturnEntity>> getAllMoneyReturnData();

    @GET("app/index/get/dailyLimitAward")
    Observable<BaseResponse<DailyActivityAwardEntity>> getDailyActivityAward();// 获取每日热售,领取

    @GET("app/pay/switch/paySwitchList")
    Observable<BaseResponse<List<PaymentEntity>>> getPaymentMethod();// 获取支付方式

    /**
     * The payload is parsed as BoxEntity, the same type used by several box lookups.
     */
    @GET("app/index/get/user/selectDaydayOpenBox")
    Observable<BaseResponse<BoxEntity>> getNewPlayerBuyGift();// 获取天天省钱礼包剩余数据

    @GET("app/index/get/selectBuyedDayDayOpenBoxDialog")
    Observable<BaseResponse<NewPlayerBoxAfterNextBean>> getNewPlayerBoxAfterNext();// 天天省钱礼包返回的弹窗金额

    @GET("app/index/get/user/selectDaydayOpenBoxGetAwardImage")
    Observable<BaseResponse<String>> getDayDayImage();

    @GET("app/center/get/order/byGroupCount")
    Observable<BaseResponse<ByGoodsContEntity>> getByGroupCont();// 商品待发货数量（分销）

    @GET("app/mall/get/isFirstGetLevel")
    Observable<BaseResponse<FreeExtractEntity>> getFirstLevel();// 获取是否享受首次免费抽数机会

    @GET("app/mall/get/isCanFreeExtract")
    Observable<BaseResponse<FreeExtractEntity>> getCanFreeExtract();// 当用户抽到全等级商品之后，重置免费抽详情（供前端展示详情，不需要用来判断是否免费抽）

    @GET("app/linkFive/get/mhLinkFiveList")
    Observable<BaseResponse<FirstOrderFreeBean>> getFirstOrderFreeData();// 获取首次购买大礼包五连抽

    /**
     * This POST has no parameters and parses the result as WithdrawBean.
     */
    @POST("app/linkFive/post/getFullReturnCashBackMoney")
    Observable<BaseResponse<WithdrawBean>> firstOrderFreeWithdraw();// 购买大礼包提现

    @GET("app/linkFive/get/selectPayLineOneIndexImage")
    Observable<BaseResponse<HomeFloatWinBean>> getHomeFloatWinData();

    @GET("app/index/get/getAppMusicOrGuide")
    Observable<BaseResponse<String>> getMediaData(@Query("code") String code);// 获取音频或指导图片

    /**
     * A single int box id selects the linkFive data. The result type GetLink5InfoByBoxIdBean is
     * specific to this call.
     */
    @GET("app/linkFive/get/linkFiveBoxByBoxId")
    Observable<BaseResponse<GetLink5InfoByBoxIdBean>> getLink5DataByBoxId(@Query("boxId") int boxId); //linkFive，五连抽兑底信息

    @GET("app/linkFive/get/checkLinkFiveBoxOrder")
    Observable<BaseResponse<String>> getCheckLinkBox();//获取link5前置条件

    @GET("app/index/get/box/selectBoxInfoAndDetails")
    Observable<BaseResponse<BoxEntity>> getBoxDetail(@Query("boxId") int boxId);//获取盒子详情

    /**
     * The two-draw and three-draw coupon calls share GetLine2And3CouponBean and send no
     * parameters.
     */
    @POST("app/linkFive/post/getLink2CouponId")
    Observable<BaseResponse<GetLine2And3CouponBean>> getLink2Coupon();//领取二连抽优惠卷

    @POST("app/linkFive/post/getLink3CouponId")
    Observable<BaseResponse<GetLine2And3CouponBean>> getLink3Coupon();//领取三连抽优惠卷

    @GET("app/pokerCard/get/getMhPokerCard")
    Observable<BaseResponse<FlipCardInfoBean>> getFlipCardInfo();//获取扑克牌活动数据

    @GET("app/index/get/dailyLimitHideBoxByBoxId")
    Observable<BaseResponse<CheckIsHideBoxBean>> checkIsHideBox(@Query("boxId") int boxId);//检测是否是隐藏盒子

    /**
     * The payload is declared as ArrayList rather than List, so the converter must build that
     * concrete class.
     */
    @GET("app/task/get/selectEveryDayTaskVo")
    Observable<BaseResponse<ArrayList<SelectEveryDayTask>>> getSelectEveryDayTask();//每日任务数据查询

    /**
     * The body is a SelectEveryDayTask, the element type of the list returned by
     * getSelectEveryDayTask.
     */
    @POST("app/task/post/everyDayTaskGetAward")
    Observable<BaseResponse<EveryDayTaskGetAward>> postDayTaskAward(@Body SelectEveryDayTask requset);//获取每日任务奖励

    @GET("app/mall/get/selectReplacementGoodsLogList")
    Observable<BaseResponse<Paging<MhReplacementGoodsOrder>>> getSelectReplacement(@QueryMap Map<String, String> params);//置换列表查询

    @GET("app/mall/get/selectMallReplacementGoodsList")
    Observable<BaseResponse<MhMallReplacementGoodsVo>> getSelectMallReplacementGoodsList(@QueryMap Map<String, String> params);//置换选择商品

    @GET("app/mall/get/selectMallReplacementGoodsInfo")
    Observable<BaseResponse<GoodReplacement>> getSelectMallReplacementGoodsInfo(@QueryMap Map<String, String> params);//置换商品信息

    /**
     * GoodReplacement is both the serialized request and the parsed response type.
     */
    @POST("app/mall/post/replacementGoods")
    Observable<BaseResponse<GoodReplacement>> postReplacementGoods(@Body GoodReplacement requset);

    @GET("app/index/get/rule/detail")
    Observable<BaseResponse<String>> getPlayInstructions();//获取玩法说明

    /**
     * Values in this Map<String, Object> are turned into query strings by Retrofit's string
     * conversion, so non-string values are sent as their text form.
     */
    @GET("app/index/get/selectBoxConfirmPayPageVo")
    Observable<BaseResponse<SelectBoxConfirmEntity>> getSelectBoxConfirm(@QueryMap Map<String, Object> params);

    /**
     * The payment calls take string-map bodies. Some return a raw String and others a ZSPayEntity,
     * so callers must use the method whose payload type they parse.
     */
    @POST("app/pay/order/pay")
    Observable<BaseResponse<String>> alipay(@Body Map<String, String> params);

    @POST("app/pay/order/payHstyH5")
    Observable<BaseResponse<String>> wechatPay(@Body Map<String, String> params);

    @POST("app/pay/order/payCmbPostage")
    Observable<BaseResponse<ZSPayEntity>> payCmbPostage(@Body Map<String, String> params);//招商支付运费

    @POST("app/pay/order/payPostage")
    Observable<BaseResponse<String>> payForPostage(@Body Map<String, String> params);//支付运费

    @POST("app/pay/order/payHstyH5Postage")
    Observable<BaseResponse<String>> payForPostageByWeChatPay(@Body Map<String, String> params);//微信支付运费

    @POST("app/pay/order/hstyAliPayPostage")
    Observable<BaseResponse<ZSPayEntity>> payHstyPostage(@Body Map<String, String> params);//支付宝支付运费

    /**
     * The payload is a Boolean from a GET with free-form query entries, so it can arrive null like
     * the other Boolean payloads.
     */
    @GET("app/pay/order/queryPayCmb")
    Observable<BaseResponse<Boolean>> getPayCmb(@QueryMap Map<String, String> params);//是否开启招商银行通道

    @POST("app/pay/order/payCmb")
    Observable<BaseResponse<ZSPayEntity>> postPayCmb(@Body Map<String, String> params);//招商确认支付

    @POST("app/pay/order/hstyAliPay")
    Observable<BaseResponse<ZSPayEntity>> postPayHsty(@Body Map<String, String> params);//支付宝确认支付

    /**
     * The star activity calls take no parameters; only their payload types differ.
     */
    @GET("app/activity/star/lottery")
    Observable<BaseResponse<LotteryEntity>> getLottery();

    @GET("app/activity/star/getRelation")
    Observable<BaseResponse<RelationEntity>> getRelation();

    @GET("app/activity/star/getRule")
    Observable<BaseResponse<String>> getStarRule();

    /**
     * The payload is returned as a plain String.
     */
    @GET("app/index/get/selectWxWelfareImage")
    Observable<BaseResponse<String>> getWxWelfareOfficeQrcode();//获取微信公众号二维码
}
