/*
 * Declares the request contract the app uses for its remote calls. Every method returns an RxJava
 * 3 Observable of BaseResponse wrapping a typed payload, so a caller gets its result by
 * subscribing, not from a return value. Inputs come as plain ids and strings, as String or Object
 * maps, or as entity objects. Some parameters carry Retrofit @Query, @QueryMap or @Body
 * annotations, and others carry none. The interface holds no state and fixes no call order, so any
 * required sequence between calls is left to callers and implementations.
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
 * Http请求帮助类
 */

public interface HttpHelper {

    /**
     * 获取上部通告信息
     */
    Observable<BaseResponse<NoticeEntity>> getNotice();

    /**
     * 获取板块
     */
    Observable<BaseResponse<List<MenuEntity>>> getAllTab();

    /**
     * 获取所有盲盒
     */
    Observable<BaseResponse<List<BoxEntity>>> getBox(String categorys);

    /**
     * 获取优惠列表
     */
    Observable<BaseResponse<Paging<DiscountEntity>>> getDiscountList(int page, int pageSize,String roomKey);

    /**
     * 获取优惠列表
     */
    Observable<BaseResponse<Paging<DiscountEntity>>> getDiscountList(int page, int pageSize,String roomKey,int roomId);

    /**
     * 获取历史公告
     */
    Observable<BaseResponse<Paging<MatchEntity>>> getHistoryNotice(int page, int pageSize);

    /**
     * 获取卡片列表
     */
    Observable<BaseResponse<Paging<MyCardEntity>>> getCardList(@QueryMap Map<String, String> map);

    /**
     * 获取地址列表
     */
    Observable<BaseResponse<Paging<ManageEntity>>> getAllAddress(int page, int pageSize);

    /**
     * 获取默认地址
     */
    Observable<BaseResponse<ManageEntity>> getDefaultAddress();

    /**
     * 获取收藏列表
     */
    Observable<BaseResponse<CollectionEntity>> getCommodityList(int page, int pageSize);

    /**
     * 获取抽卡记录
     */
    Observable<BaseResponse<Paging<DrawEntity>>> getDrawList(int page, int pageSize);

    /**
     * 获取公告详情
     */
    Observable<BaseResponse<NoticeDetailsEntity>> getNoticeDetails(@QueryMap Map<String, String> map);

    /**
     * 获取盲盒详情
     */
    Observable<BaseResponse<BoxEntity>> getBoxDetail(@Query("boxId") int boxId);

    /**
     * 获取盲盒列表
     */
    Observable<BaseResponse<List<GiftEntity>>> getBoxList(int boxId);

    /**
     * 加入收藏
     */
    Observable<BaseResponse<String>> collectCommodity(int commodityId);

    /**
     * 删除收藏
     */
    Observable<BaseResponse<String>> cancelCommodity(int commodityId);

    /**
     * 获取优惠券列表
     */
    Observable<BaseResponse<Paging<CouponEntity>>> getCouponList(int page, int pageSize,int state);

    /**
     * 获取交易订单
     */
    Observable<BaseResponse<OrderEntity>> getOrderList(Map<String, String> map);

    /**
     * 获取商品详情
     */
    Observable<BaseResponse<CommodityEntity>> getCommodity(int commodityId);

    /**
     * 获取邮费
     */
    Observable<BaseResponse<String>> getPostageByAddress(int addressId);

    /**
     * 根据编号获取地区
     */
    Observable<BaseResponse<List<AreaEntity>>> getAreaById(int areaId);

    /**
     * 获取轮播页
     */
    Observable<BaseResponse<List<LoginImageEntity>>> getLoginImages();

    /**
     * Takes a whole list of ids in one call instead of one id per request. It hands back only a
     * String payload, not the affected records, so a caller that needs fresh data must fetch it
     * again.
     */
    Observable<BaseResponse<String>> getDraw(List<Integer> id);

    /**
     * Has the same shape as getDraw: a list of Integer ids goes in and a String payload comes
     * back. Code written for one call can be reused for the other, but the two are still separate
     * requests.
     */
    Observable<BaseResponse<String>> getDiscount(List<Integer> id);

    /**
     * 登录
     */
    Observable<BaseResponse<LoginEntity>> aliyunlogin(String accessToken);

    /**
     * 验证码登录
     */
    Observable<BaseResponse<LoginEntity>> loginByCode(String phone, String code);

    /**
     * 密码登录
     */
    Observable<BaseResponse<LoginEntity>> loginByPwd(String phone, String pwd);

    /**
     * 注册
     */
    Observable<BaseResponse<LoginEntity>> register(String phone, String code, String pwd);

    /**
     * 发送验证码
     */
    Observable<BaseResponse<String>> sendCode(String phone, String type);

    /**
     * 重置密码
     */
    Observable<BaseResponse<String>> reset(String phone, String code, String pwd);

    /**
     * 修改密码
     */
    Observable<BaseResponse<String>> modify(String phone, String code, String pwd);

    /**
     * 创建订单
     */
    Observable<BaseResponse<PayEntity>> pay(int goodsId, int addressId, long postage, int type, String pwd);

    /**
     * 支付宝支付
     */
    Observable<BaseResponse<String>> alipay(int orderId, String code, String price);

    /**
     * 微信支付
     */
    Observable<BaseResponse<String>> wechatPay(int orderId, String code);

    /**
     * 支付运费
     */
    Observable<BaseResponse<String>> payForPostage(int addressId, String code);

    /**
     * 删除地址
     */
    Observable<BaseResponse<String>> removeAddress(int id);

    /**
     * 修改地址
     */
    Observable<BaseResponse<ManageEntity>> editAddress(AddressEntity addressEntity);

    /**
     * 新增地址
     */
    Observable<BaseResponse<ManageEntity>> addNewAddress(AddressEntity addressEntity);

    /**
     * Needs no arguments and returns a list of DurationEntity. Callers should be ready for an
     * empty list as well as a populated one.
     */
    Observable<BaseResponse<List<DurationEntity>>> getDurationData();

    /**
     * 获取签到
     */
    Observable<BaseResponse<ClockEntity>> getPunchClockData();

    /**
     * 获取排行
     */
    Observable<BaseResponse<List<RankEntity>>> getRankData();

    /**
     * 获取转盘
     */
    Observable<BaseResponse<LotteryEntity>> getLottery();

    /**
     * Needs no arguments and resolves to a list of LanternEntity wrapped in BaseResponse.
     */
    Observable<BaseResponse<List<LanternEntity>>> getLanternData();

    /**
     * 获取积分
     */
    Observable<BaseResponse<List<PointEntity>>> getPointData();

    /**
     * Sends a box id together with a count as two separate ints. Both are plain int values, so
     * swapping the two arguments still compiles and the mistake only shows up at runtime.
     */
    Observable<BaseResponse<List<RushEntity>>> getRushEntity(int boxId, int count);

    /**
     * 修改通知状态
     */
    Observable<BaseResponse<String>> changeNotify(int status, int type);

    /**
     * Resolves to a List of GiftEntity, the same payload type as getBoxList(int). The same display
     * code can therefore render either result.
     */
    Observable<BaseResponse<List<GiftEntity>>> getRushList(int id);

    /**
     * 推荐商品
     */
    Observable<BaseResponse<List<RecommendEntity>>> getRecommendList();

    /**
     * 获取用户宝箱
     */
    Observable<BaseResponse<TreasureEntity>> getUserTreasure();

    /**
     * 获取热门搜索
     */
    Observable<BaseResponse<List<HotSearchEntity>>> getHotSearch(Map<String, String> map);

    //商品是否已收藏
    Observable<BaseResponse<String>> commodityIsCollect(int id);

    /**
     * 商城商品
     */
    Observable<BaseResponse<RecommendEntity>> getMallList(Map<String, String> map);

    /**
     * 创建盲盒订单
     */
    Observable<BaseResponse<BoxResponse>> createBoxOrder(int type, int otherCount, Integer couponId, String boxCount);

    /**
     * 开盲盒
     */
    Observable<BaseResponse<OrderBoxEntity>> postOpenBox(@Body OrderBoxEntity box);

    /**
     * 获取包连包规则
     */
    Observable<BaseResponse<ByGoodsContEntity>> getByGroupCont();

    /**
     * 获取单个盲盒详情
     */
    Observable<BaseResponse<BoxDetailsEntity>> getBoxDetails(@QueryMap Map<String, String> map);

    /**
     * 订单详情
     */
    Observable<BaseResponse<BoxDetailsEntity>> getOrderDetails(@QueryMap Map<String, String> map);

    /**
     * 获取优惠券数量
     */
    Observable<BaseResponse<Integer>> getCouponCount();

    /**
     * 获取配置
     */
    Observable<BaseResponse<ConfigEntity>> getConfig();

    /**
     * 下单
     */
    Observable<BaseResponse<SecResponse>> createLinkBoxOrder(String boxId, String goodsIds, String addressId, String price);

    /**
     * 批量开盒
     */
    Observable<BaseResponse<List<OrderBoxEntity>>> openMultipleBox(String orderId, boolean can);

    /**
     * 注销账号
     */
    Observable<BaseResponse<String>> cancelAccount(CancellationEntity entity);


    Observable<BaseResponse<List<OrderBoxEntity>>> openNewBoxByOrderId(@Body Map<String, String> map);

    //检测是否是新
    Observable<BaseResponse<Boolean>> checkIsNew();

    /**
     * The payload is a String rather than a Boolean, unlike checkIsNew above. Any yes or no
     * decision has to be read out of that text by the caller.
     */
    Observable<BaseResponse<String>> getSplashPermission();

    /**
     * 获取新的下单信息
     * @param boxId 盒蛋id
     * @param count 乘积数
     * @param goodsIds 商品的ID
     * @param price 价格
     * @return  下单信息
     */
    Observable<BaseResponse<SecResponse>> createNewBoxOrder(String boxId, String count, String goodsIds, String price);

    //第二个申请下单
    Observable<BaseResponse<SecResponse>> createSecBoxOrder(String boxId,String count,String price);

    //重复商品二合一
    Observable<BaseResponse<ChoiceRepeatGoodsVoEntity>> postRepeat2to1(@Body Map<String,Object> map);

    //重复抵缴
    Observable<BaseResponse<CxmRepeatGoodsEntity>> postCxmRepeat2to1(@Body Map<String,Object> map);

    //赞助开盒
    Observable<BaseResponse<CxmOpenBoxEntity>> postOpenCxmBox(Map<String,Object> map, boolean can);

     /**
     * 获取商城分类标签
     */
    Observable<BaseResponse<List<MallListTypeEntity>>> getMallTypeList();

    /**
     * 根据商品类型分类商品
     */
    Observable<BaseResponse<StockEntity>> getGoodsList(Map<String, String> map);

    /**
     * 获取轮播图
     */
    Observable<BaseResponse<RecommendEntity>> getMallBanner(Map<String, String> map);

    /**
     * 获取玩法说明
     */
    Observable<BaseResponse<String>> getPlayInstructions();


    /**
     * 添加愿望池
     * @param map goodId
     */
    Observable<BaseResponse<String>> addWishPoolList(@Body Map<String, String> map);

    //热卖货品
    Observable<BaseResponse<RecommendEntity>> getHotGoodsList(Map<String,String> map);


    /**
     * 愿望池
     * @param map page = 1 , pageSize = 4
     * @return  封装的实体类
     */
    Observable<BaseResponse<Paging<WishEntity>>> getWishPoolList(@QueryMap Map<String, String> map);

    /**
     * 删除愿望池
     */
    Observable<BaseResponse<String>> deleteWishPoolList(@QueryMap Map<String, String> map);

    /**
     * 检查版本更新
     */
    Observable<BaseResponse<VersionEntity>> checkVersion(String version, String type);

    /**
     * 检测开通玩公会
     */
    Observable<BaseResponse<String>> getCheckLinkBox();

    /**
     * 获取我的玩公会
     */
    Observable<BaseResponse<Paging<MhGroupActivityVo>>> getMyGroupListData(@QueryMap Map<String,String> map);

    /**
     * 确认收货
     */
    Observable<BaseResponse<String>> postConfirmReceive(@Body CancelOrderEntity entity);

     /**
     * 货品退回
     */
    Observable<BaseResponse<String>> postGoodsFb(@Body SellGoodsEntity entity);

    Observable<BaseResponse<String>> UpDeviceId(@QueryMap Map<String, String> map);

    Observable<BaseResponse<String>> UpReYunLog(@QueryMap Map<String, String> map);

    Observable<BaseResponse<BoxEntity>> checkBoxIsSale(@Query("boxId") int boxId);

    /**
     * Takes roomId as a String, while the getDiscountList overload takes roomId as an int. A
     * caller holding 42 must first pass it through String.valueOf to get "42".
     */
    Observable<BaseResponse<String>> checkCanGroupBooking(@Query("roomId") String roomId);

    Observable<BaseResponse<CheckIsHideBoxBean>> checkIsHideBox(@Query("boxId") int boxId);

    /**
     * 提交工单
     */
    Observable<BaseResponse<String>> commitSheet(String type, String content, String phone, String orderId, List<String> images, String remark);

    /**
     * All five parameters are Strings, including count and price, so the compiler cannot catch
     * arguments given in the wrong order. Like createNewBoxOrder and createSecBoxOrder, it returns
     * a SecResponse.
     */
    Observable<BaseResponse<SecResponse>> createGroupBoxOrder(String boxId, String count, String price, String roomId, String type);

    Observable<BaseResponse<String>> drawDailyActivityAward(@Body DailyActivityAwardEntity.ListBean bean);

    Observable<BaseResponse<DrawGroupBookingAwardEntity>> drawGroupBookingAward(@Body Map<String, String> map);

    /**
     * Its map parameter has no Retrofit annotation, unlike most map parameters here. It resolves
     * to a String payload.
     */
    Observable<BaseResponse<String>> drawNotice(Map<String, String> map);

    /**
     * Needs no arguments, so nothing the caller supplies identifies the request. The result comes
     * back as a WithdrawBean.
     */
    Observable<BaseResponse<WithdrawBean>> firstOrderFreeWithdraw();

    /**
     * Its payload type, MhChessCombinationVoEntity, nests the DTO classes that postChessAward and
     * postPlayChess take as their bodies.
     */
    Observable<BaseResponse<MhChessCombinationVoEntity>> getActivityList();

    /**
     * Needs no arguments and resolves to an AllMoneyReturnEntity.
     */
    Observable<BaseResponse<AllMoneyReturnEntity>> getAllMoneyReturnData();

    Observable<BaseResponse<Paging<BeanExchangeListEntity>>> getBeanExchangeList(@QueryMap Map<String, String> map);

    /**
     * Overloads getBoxList by parameter type. A call getBoxList(5) selects the int version, which
     * returns a List of GiftEntity. Passing a Map selects this version, which returns a
     * StockEntity, the same payload as getGoodsList.
     */
    Observable<BaseResponse<StockEntity>> getBoxList(Map<String, String> map);

    /**
     * Takes an int box id and returns plain strings. Compare getHomeBoxParams, which takes an int
     * type and returns HomeBoxParamsEntity objects.
     */
    Observable<BaseResponse<List<String>>> getBoxParams(int boxId);

    /**
     * Needs no arguments and returns a list of BoxTypeListBean.
     */
    Observable<BaseResponse<List<BoxTypeListBean>>> getBoxTypeList();

    /**
     * Returns FreeExtractEntity, the same payload type as getFirstLevel, so the same parsing code
     * serves both calls.
     */
    Observable<BaseResponse<FreeExtractEntity>> getCanFreeExtract();

    Observable<BaseResponse<List<CardBoxIdEntity>>> getCardBoxId(@QueryMap Map<String, String> map);

    /**
     * The payload is a boxed Integer, so unboxing it into an int throws NullPointerException if it
     * is null.
     */
    Observable<BaseResponse<Integer>> getCardCount();

    /**
     * Needs no arguments and resolves to a CardRuleEntity.
     */
    Observable<BaseResponse<CardRuleEntity>> getCardRule();

    /**
     * Takes the id as a String, while getCommodity takes an int commodityId. A caller holding the
     * int 7 must first convert it to "7".
     */
    Observable<BaseResponse<AttributeEntity>> getCommodityPrice(String id);

    /**
     * Its payload is the source of DailyActivityAwardEntity.ListBean, the type that
     * drawDailyActivityAward takes as its body.
     */
    Observable<BaseResponse<DailyActivityAwardEntity>> getDailyActivityAward();

    /**
     * Needs no arguments and returns a String payload.
     */
    Observable<BaseResponse<String>> getDayDayImage();

    /**
     * Returns the same Paging of CouponEntity as getCouponList, but takes a map without annotation
     * instead of page, pageSize and state ints.
     */
    Observable<BaseResponse<Paging<CouponEntity>>> getEffectiveCoupon(Map<String, String> map);

    /**
     * The payload is a boxed Integer, so the same null unboxing caution as getCardCount applies.
     */
    Observable<BaseResponse<Integer>> getFakeOpenCount();

    /**
     * Needs no arguments and returns a FreeExtractEntity, the same payload type as
     * getCanFreeExtract.
     */
    Observable<BaseResponse<FreeExtractEntity>> getFirstLevel();

    /**
     * Needs no arguments and resolves to a FirstOrderFreeBean.
     */
    Observable<BaseResponse<FirstOrderFreeBean>> getFirstOrderFreeData();

    /**
     * This is the only body map whose values are Integer rather than String or Object, so numbers
     * go into it without converting them to text.
     */
    Observable<BaseResponse<GetFlipCardAwardBean>> getFlipCardAward(@Body Map<String, Integer> map);

    /**
     * Needs no arguments and returns a FlipCardInfoBean.
     */
    Observable<BaseResponse<FlipCardInfoBean>> getFlipCardInfo();

    /**
     * Returns FloatWinDataEntity, a different payload type from getHomeFloatWinData, which returns
     * HomeFloatWinBean.
     */
    Observable<BaseResponse<FloatWinDataEntity>> getFloatWinData();

    Observable<BaseResponse<List<GroupAwardListEntity>>> getGroupAwardList(@QueryMap Map<String, String> map);

    Observable<BaseResponse<GroupBookingDetailEntity>> getGroupBookingDetail(@Query("roomCode") String roomCode);

    Observable<BaseResponse<GroupBookingDetailEntity>> getGroupBookingDetailByOrderId(@Query("orderId") String orderId);

    /**
     * Has exactly the same signature as getMyGroupListData, so only the method name tells the two
     * calls apart.
     */
    Observable<BaseResponse<Paging<MhGroupActivityVo>>> getGroupListData(@QueryMap Map<String, String> map);

    /**
     * Needs no arguments and returns a list of HomeAutoDialogListBean.
     */
    Observable<BaseResponse<List<HomeAutoDialogListBean>>> getHomeAutoDialogList();

    /**
     * Needs no arguments and returns one HomeBannerBean rather than a list.
     */
    Observable<BaseResponse<HomeBannerBean>> getHomeBanner();

    /**
     * Takes an int type and returns HomeBoxParamsEntity objects, unlike getBoxParams, which
     * returns strings.
     */
    Observable<BaseResponse<List<HomeBoxParamsEntity>>> getHomeBoxParams(int type);

    /**
     * Needs no arguments and returns a HomeFloatWinBean.
     */
    Observable<BaseResponse<HomeFloatWinBean>> getHomeFloatWinData();

    /**
     * Returns the same LuckyRouletteAwardEntity type as getLuckyRouletteAward.
     */
    Observable<BaseResponse<LuckyRouletteAwardEntity>> getHomeLuckyRouletteAward();

    /**
     * Returns the same LuckyRouletteInfoEntity type as getLuckyRouletteInfo.
     */
    Observable<BaseResponse<LuckyRouletteInfoEntity>> getHomeLuckyRouletteData();

    /**
     * Shares the GetLine2And3CouponBean payload type with getLink3Coupon.
     */
    Observable<BaseResponse<GetLine2And3CouponBean>> getLink2Coupon();

    /**
     * Needs no arguments and returns a GetLine2And3CouponBean, the same type as getLink2Coupon.
     */
    Observable<BaseResponse<GetLine2And3CouponBean>> getLink3Coupon();

    Observable<BaseResponse<GetLink5InfoByBoxIdBean>> getLink5DataByBoxId(@Query("boxId") int boxId);

    /**
     * Returns a ManageEntity, the same type as getDefaultAddress and the address edit calls,
     * looked up by an int id.
     */
    Observable<BaseResponse<ManageEntity>> getLocationData(int id);

    /**
     * Needs no arguments and returns a LuckyRouletteAwardEntity.
     */
    Observable<BaseResponse<LuckyRouletteAwardEntity>> getLuckyRouletteAward();

    /**
     * Needs no arguments and returns a LuckyRouletteInfoEntity.
     */
    Observable<BaseResponse<LuckyRouletteInfoEntity>> getLuckyRouletteInfo();

    Observable<BaseResponse<Paging<LuckyRouletteRecordEntity>>> getLuckyRouletteRecord(@QueryMap Map<String, String> map);

    /**
     * Takes a String type and returns a String payload.
     */
    Observable<BaseResponse<String>> getMediaData(String type);

    /**
     * Needs no arguments and returns a NewPlayerBoxAfterNextBean.
     */
    Observable<BaseResponse<NewPlayerBoxAfterNextBean>> getNewPlayerBoxAfterNext();

    /**
     * Returns a BoxEntity, the same payload type as getNewPlayerGift and getBoxDetail.
     */
    Observable<BaseResponse<BoxEntity>> getNewPlayerBuyGift();

    /**
     * Needs no arguments and returns a BoxEntity.
     */
    Observable<BaseResponse<BoxEntity>> getNewPlayerGift();

    /**
     * Takes boxId as an int, while getOpenBoxShowGoods below takes boxId as a String.
     */
    Observable<BaseResponse<List<OpenBoxDataBean>>> getOpenBoxData(@Query("boxId") int boxId);

    Observable<BaseResponse<OpenBoxShowGoods>> getOpenBoxShowGoods(@Query("boxId") String boxId);

    /**
     * 获取物流状态
     */
    Observable<BaseResponse<KdStateEntity>> getOrderKd(@QueryMap Map<String, String> map);

    Observable<BaseResponse<Boolean>> getPayCmb(@QueryMap Map<String, String> map);

    Observable<BaseResponse<Boolean>> getPayHsty(@QueryMap Map<String, String> map);

    /**
     * Needs no arguments and returns a list of PaymentEntity.
     */
    Observable<BaseResponse<List<PaymentEntity>>> getPaymentMethod();

    /**
     * Needs no arguments and returns a list of ProblemEntity.
     */
    Observable<BaseResponse<List<ProblemEntity>>> getProblemList();

    Observable<BaseResponse<RankingListConfigBean>> getRankingListConfig(@Query("rankType") String rankType);

    Observable<BaseResponse<RankingListBean>> getRankingListData(@Body Map<String, String> map);

    /**
     * Returns a Paging of the nested RankingListBean.DataBean, while getRankingListData returns
     * the whole RankingListBean.
     */
    Observable<BaseResponse<Paging<RankingListBean.DataBean>>> getRankingListLastPeriodData(@Body Map<String, String> map);

    /**
     * Needs no arguments and returns a SwitchReYunEntity.
     */
    Observable<BaseResponse<SwitchReYunEntity>> getReYunSwitch();

    /**
     * Needs no arguments and returns a RelationEntity.
     */
    Observable<BaseResponse<RelationEntity>> getRelation();

    /**
     * Needs no arguments and returns a ResourceFileBean.
     */
    Observable<BaseResponse<ResourceFileBean>> getResourceFile();

    /**
     * Takes a map of String to Object without annotation, so values of mixed types can go into it.
     */
    Observable<BaseResponse<SelectBoxConfirmEntity>> getSelectBoxConfirm(Map<String, Object> map);

    /**
     * Needs no arguments and returns a SelectCouponCardCountEntity.
     */
    Observable<BaseResponse<SelectCouponCardCountEntity>> getSelectCouponCardCount();

    /**
     * Returns a concrete ArrayList rather than a List. Each SelectEveryDayTask element is the body
     * type that postDayTaskAward takes.
     */
    Observable<BaseResponse<ArrayList<SelectEveryDayTask>>> getSelectEveryDayTask();

    Observable<BaseResponse<GoodReplacement>> getSelectMallReplacementGoodsInfo(@QueryMap Map<String, String> map);

    Observable<BaseResponse<MhMallReplacementGoodsVo>> getSelectMallReplacementGoodsList(@QueryMap Map<String, String> map);

    Observable<BaseResponse<Paging<MhReplacementGoodsOrder>>> getSelectReplacement(@QueryMap Map<String, String> map);

    /**
     * Needs no arguments and returns a ServerUrlEntity.
     */
    Observable<BaseResponse<ServerUrlEntity>> getServerUrl();

    /**
     * Returns a single DiscountEntity, while getDiscountList returns those entities paged.
     */
    Observable<BaseResponse<DiscountEntity>> getShareGift();

    /**
     * Needs no arguments and returns a boxed Boolean.
     */
    Observable<BaseResponse<Boolean>> getShareInfo();

    /**
     * Needs no arguments and returns a String payload.
     */
    Observable<BaseResponse<String>> getStarRule();

    /**
     * Takes an int box id and returns a CaseEntity.
     */
    Observable<BaseResponse<CaseEntity>> getTargetBox(int boxId);

    /**
     * Needs no arguments and returns a WelfareCenterEntity.
     */
    Observable<BaseResponse<WelfareCenterEntity>> getWelfareCenterData();

    /**
     * Needs no arguments and returns a String payload.
     */
    Observable<BaseResponse<String>> getWxWelfareOfficeQrcode();

    /**
     * Takes an int order id and returns a single OrderBoxEntity. By contrast, openNewBoxByOrderId
     * takes a body map and returns a list.
     */
    Observable<BaseResponse<OrderBoxEntity>> openBoxByOrderId(int orderId);

    Observable<BaseResponse<ZSPayEntity>> payCmbPostage(@QueryMap Map<String, String> map);

    /**
     * Takes only the address id, while payForPostage also takes a String code.
     */
    Observable<BaseResponse<String>> payForPostageByWeChatPay(int addressId);

    Observable<BaseResponse<ZSPayEntity>> payHstyPostage(@QueryMap Map<String, String> map);

    /**
     * Takes the same CancelOrderEntity body as postConfirmReceive, so one built entity can be sent
     * to either call.
     */
    Observable<BaseResponse<String>> postCancelOrder(@Body CancelOrderEntity entity);

    /**
     * The body is MhChessCombinationVoEntity.MhPlayChessAndAwardVoListDTO, a type nested in the
     * payload of getActivityList.
     */
    Observable<BaseResponse<ChessAwardEntity>> postChessAward(@Body MhChessCombinationVoEntity.MhPlayChessAndAwardVoListDTO entity);

    /**
     * Sends one SelectEveryDayTask from the list that getSelectEveryDayTask returns and gets back
     * an EveryDayTaskGetAward.
     */
    Observable<BaseResponse<EveryDayTaskGetAward>> postDayTaskAward(@Body SelectEveryDayTask task);

    Observable<BaseResponse<String>> postDeleteOrder(@Body Map<String, String> map);

    Observable<BaseResponse<MhBeanExchangeEntity>> postExchangeById(@Body Map<String, String> map);

    /**
     * Takes the same OrderBoxEntity body as postOpenBox but returns a list instead of a single
     * entity.
     */
    Observable<BaseResponse<List<OrderBoxEntity>>> postNewOpenBox(@Body OrderBoxEntity box);

    Observable<BaseResponse<ZSPayEntity>> postPayCmb(@QueryMap Map<String, String> map);

    Observable<BaseResponse<ZSPayEntity>> postPayHsty(@QueryMap Map<String, String> map);

    /**
     * The body is MhChessCombinationVoEntity.ActivityTaskVoListDTO, another type nested in the
     * getActivityList payload.
     */
    Observable<BaseResponse<String>> postPlayChess(@Body MhChessCombinationVoEntity.ActivityTaskVoListDTO entity);

    /**
     * The extra boolean can appears the same way in openMultipleBox and postOpenCxmBox. Its
     * meaning is left to the implementation.
     */
    Observable<BaseResponse<List<OrderBoxEntity>>> postRepeatOpenBox(@Body Map<String, Object> map, boolean can);

    /**
     * Sends a GoodReplacement as the body and gets a GoodReplacement back, so the caller receives
     * the server's copy of that entity.
     */
    Observable<BaseResponse<GoodReplacement>> postReplacementGoods(@Body GoodReplacement entity);

    Observable<BaseResponse<String>> postSelectRepeat2to1(@Body Map<String, String> map);

    Observable<BaseResponse<String>> postUpDateHeaderUrl(@Body Map<String, String> map);

    Observable<BaseResponse<String>> postUpDateNickname(@Body Map<String, String> map);

    /**
     * 签到
     */
    Observable<BaseResponse<PunchEntity>> punchTheClock();
}
