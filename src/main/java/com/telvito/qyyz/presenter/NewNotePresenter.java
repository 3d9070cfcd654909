/*
 * Drives the box order-confirmation screen. getData loads confirmation data and turns it into an
 * ordered list of rows for the view. createOrder places an order of the kind chosen by the
 * entity's type, then requests payment parameters for the chosen pay method. queryForPay later
 * asks the server whether that payment went through. The same NotePostEntity passes through these
 * steps, and getData may rewrite its type to 10 so that a later createOrder places a link-box
 * order. Results reach mView through DefaultObserver subscribers, and most callbacks return early
 * when mView is null.
 */
package com.telvito.qyyz.presenter;

import android.text.TextUtils;

import com.telvito.bean.GetLink5InfoByBoxIdBean;
import com.telvito.qyyz.SPManager;
import com.telvito.qyyz.base.mvp.BasePresenter;
import com.telvito.qyyz.contract.NewNoteContract;
import com.telvito.qyyz.core.http.DefaultObserver;
import com.telvito.qyyz.core.http.RxUtil;
import com.telvito.qyyz.entity.BoxDetailsEntity;
import com.telvito.qyyz.entity.BusinessEntity;
import com.telvito.qyyz.entity.EvenBusMessage;
import com.telvito.qyyz.entity.FreeExtractEntity;
import com.telvito.qyyz.entity.NoteEntity;
import com.telvito.qyyz.entity.NotePostEntity;
import com.telvito.qyyz.entity.OpenBoxShowGoods;
import com.telvito.qyyz.entity.SelectBoxConfirmEntity;
import com.telvito.qyyz.entity.ZSPayEntity;
import com.telvito.qyyz.entity.event.DailyActivityEvent;
import com.telvito.qyyz.entity.response.SecResponse;
import com.telvito.qyyz.utils.flow.LogUtils;
import com.google.gson.Gson;
import com.reyun.tracking.sdk.Tracking;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class NewNotePresenter extends BasePresenter<NewNoteContract.View> implements NewNoteContract.Presenter {
    /**
     * Time in milliseconds of the last getOpenGoodsList request that was let through. Because it
     * starts at 0, the first call always passes the 1000 ms check.
     */
    long lastRequestTime = 0; // 上次请求时间

    @Inject
    public NewNotePresenter() {
    }

    /**
     * 获取数据
     */
    @Override
    public void getData(final NotePostEntity data) {
        // Builds the query for getSelectBoxConfirm. multiCount and type are always sent. boxId is
        // sent only when it is neither empty nor "0", and each other optional field only when
        // non-empty, so absent values are left out of the map rather than sent blank.
        Map param = new HashMap<>();
        if (!TextUtils.isEmpty(data.getBoxId()) && !data.getBoxId().equals("0")) {
            param.put("boxId", data.getBoxId());
        }
        param.put("multiCount", data.getCount());
        param.put("type", data.getType());
        if (!TextUtils.isEmpty(data.getActivityId())) {
            param.put("activityId", data.getActivityId());
        }
        if (!TextUtils.isEmpty(data.getSegmentId())) {
            param.put("segmentId", data.getSegmentId());
        }
        if (!TextUtils.isEmpty(data.getMultipleOpen())) {
            param.put("isMulti", data.getMultipleOpen());
        }
        if (!TextUtils.isEmpty(data.getCouponId())) {
            param.put("couponId", data.getCouponId());
        }
        if (!TextUtils.isEmpty(data.getGroupActivityId())) {
            param.put("groupActivityId", data.getGroupActivityId());
        }

        //连抽宝箱有特殊类型时，按连抽宝箱下单
        if (!TextUtils.isEmpty(data.getBoxId())) {
            // This lookup runs alongside the main request below, not before it. It rewrites data's
            // type to 10 only when the box reports a special type. param already holds the old
            // type, so the change reaches later uses of data, such as createOrder's switch, but
            // not this confirmation request. A boxId of "0" still triggers the lookup, and
            // Integer.parseInt throws NumberFormatException for a non-numeric boxId.
            addObservable(dataManager.getLink5DataByBoxId(Integer.parseInt(data.getBoxId())), new DefaultObserver<GetLink5InfoByBoxIdBean>() {
                @Override
                protected void onSuccess(GetLink5InfoByBoxIdBean boxData) {
                    if(!TextUtils.isEmpty(boxData.getSpecialType())){
                        data.setType(10);
                    }
                }
            });
        }


        // mView must be non-null when getData is called, since bindToLife is invoked on it
        // directly. The observer below runs on the main thread because of the observeOn.
        dataManager.getSelectBoxConfirm(param)
                .compose(mView.bindToLife())
                .compose(RxUtil.<SelectBoxConfirmEntity>transformer())
                .subscribeOn(Schedulers.io())
                .map(new Function<SelectBoxConfirmEntity, ArrayList<NoteEntity>>() {
                    @Override
                    public ArrayList<NoteEntity> apply(@NonNull SelectBoxConfirmEntity entity) throws Throwable {
                        // The observer depends on this row order: HEAD first, then BOX_LIST, an
                        // optional BOX_COUPON, then BOX_PAY, BOX_RULE and BOX_EMPTY, giving five
                        // or six rows.
                        ArrayList<NoteEntity> dataList = new ArrayList<>();
                        dataList.add(NoteEntity.getInstance(NoteEntity.HEAD, entity));
                        dataList.add(NoteEntity.getInstance(NoteEntity.BOX_LIST, entity));
                        LogUtils.d(" ------------- " + new Gson().toJson(entity.getMhUserCardVoList()));
                        // The coupon row is added when any one of the four conditions holds. For
                        // example, isShowCouponList "0" with one user card still adds it.
                        // getIsShowCouponList() and getMhUserCardVoList() are dereferenced
                        // directly, so both must be non-null.
                        if(entity.getIsShowCouponList().equals("1") ||
                                entity.getMhUserCardVoList().size() > 0 ||
                                !TextUtils.isEmpty(entity.getCashBackText()) ||
                                !TextUtils.isEmpty(entity.getCopywriting())
                        ){
                            dataList.add(NoteEntity.getInstance(NoteEntity.BOX_COUPON, entity));
                        }
                        dataList.add(NoteEntity.getInstance(NoteEntity.BOX_PAY, entity));
                        dataList.add(NoteEntity.getInstance(NoteEntity.BOX_RULE, entity));
                        dataList.add(NoteEntity.getInstance(NoteEntity.BOX_EMPTY, entity));
                        return dataList;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ArrayList<NoteEntity>>(mView, true, 1) {
                    @Override
                    protected void onSuccess(ArrayList<NoteEntity> data) {
                        if (mView == null) {
                            return;
                        }
                        // head starts as a blank HEAD row only as a fallback, because the list
                        // built above always puts the real HEAD row first.
                        boolean showCard = false;
                        int payType = 0;
                        NoteEntity head = new NoteEntity(NoteEntity.HEAD);
                        for (NoteEntity entity : data) {
                            // showCard is overwritten on every row, so it ends with the flag of
                            // the last row, which the map step always makes BOX_EMPTY.
                            showCard = entity.getIsShowCard();
                            if (entity.getItemType() == NoteEntity.BOX_PAY) {
                                payType = entity.getPayData().getDictLabel();
                            }
                            if (entity.getItemType() == NoteEntity.HEAD) {
                                head = entity;
                            }
                            // HEAD comes before BOX_COUPON in the list, so head already points at
                            // the real header here. The coupon list is therefore copied onto the
                            // header row that setData receives.
                            if (entity.getItemType() == NoteEntity.BOX_COUPON) {
                                head.setMhUserConuponVoList(entity.getMhUserConuponVoList());
                            }
                        }
                        mView.setData(data, showCard, payType, head);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.onErrors();
                    }
                });
    }

    /**
     * 获取开箱展示商品
     */
    @Override
    public void getOpenGoodsList(String boxId) {
        // Drops calls that come within 1000 ms of the last accepted one. Example: a call accepted
        // at 5000 ms means calls at 5800 or exactly 6000 are ignored silently, and one at 6001 is
        // sent. The time is recorded before the request, so a failed request still blocks calls
        // for the next second.
        long now = System.currentTimeMillis();

        if (now - lastRequestTime > 1000) { // 判断时间间隔
            lastRequestTime = now; // 更新上次请求时间

            // 执行请求操作
            addObservable(dataManager.getOpenBoxShowGoods(boxId), new DefaultObserver<OpenBoxShowGoods>(mView) {
                @Override
                protected void onSuccess(OpenBoxShowGoods data) {
                    if (mView == null) {
                        return;
                    }
                    mView.setOpenGoodsList(data);
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                }
            });
        }
    }

    /**
     * 创建订单
     */
    @Override
    public void createOrder(NotePostEntity data) {
        LogUtils.d(" ------sss --- " + new Gson().toJson(data));
        // Chooses the order endpoint from data's type. Types 1 and 10 send box id, count, coupon
        // and multi-open flag; type 2 sends box, activity and segment ids; types 3 and 4 share the
        // group order call. Any other type leaves observable null, and the method returns without
        // contacting the server or the view.
        Observable observable = null;
        switch (data.getType()) {
            case 1://新盲盒
                observable = dataManager.createNewBoxOrder(data.getBoxId(), data.getCount(), data.getCouponId(), data.getMultipleOpen());
                break;
            case 2://二代盲盒
                observable = dataManager.createSecBoxOrder(data.getBoxId(), data.getActivityId(), data.getSegmentId());
                break;
            case 3://拼团
            case 4:
                observable = dataManager.createGroupBoxOrder(data.getGroupActivityId(), data.getIsLeader(), data.getRoomId(),  data.getPkType(),  data.getActivityAwardId());
                break;
            case 10://连抽宝箱
                observable = dataManager.createLinkBoxOrder(data.getBoxId(), data.getCount(),data.getCouponId(),data.getMultipleOpen());
                break;
        }
        if (observable == null) {
            return;
        }
        // The chain places the order, records it for tracking on the main thread, switches to io
        // to request payment parameters, then returns to the main thread to notify EventBus and
        // the view. mView must be non-null here because bindToLife is called on it directly.
        observable.compose(mView.bindToLife())
                .compose(RxUtil.<SecResponse>transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<SecResponse>() {
                    @Override
                    public void accept(@NonNull SecResponse secResponse) throws Throwable {
                        // Rounds the order price to two decimals, half-up, before converting to
                        // float for Tracking.setOrder; for example, 19.999 becomes 20.0. The order
                        // id is passed as a string with currency code CNY.
                        float  orderPrice = new BigDecimal(secResponse.getOrderPrice()).setScale(2, RoundingMode.HALF_UP).floatValue();
                        Tracking.setOrder(String.valueOf(secResponse.getId()), "CNY", orderPrice);
                    }
                })
                .observeOn(Schedulers.io())
                .flatMap(new Function<SecResponse, ObservableSource<BusinessEntity>>() {
                    @Override
                    public ObservableSource<BusinessEntity> apply(@NonNull SecResponse secResponse) throws Throwable {
                        LogUtils.d("-----------aaaaaaaaaaaa----"+new Gson().toJson(secResponse));
                        Observable<BusinessEntity> observableResult = null;
                        // Picks the payment request by data's pay method. Methods 1 and 2 return
                        // an order-info string that is stored in the BusinessEntity. Method 7 and
                        // every other value return a ZSPayEntity, which is attached to an entity
                        // with an empty info string. Each branch copies box id, price, count and
                        // multi-open flag from the order response, so the view gets the order
                        // details together with the payment data.
                        switch (data.getPayMethod()) {
                            case 1: //支付宝
                                observableResult = dataManager.alipay(secResponse.getId(), "" + 1, "" + 1)
                                        .compose(RxUtil.<String>transformer())
                                        .map(new Function<String, BusinessEntity>() {
                                            @Override
                                            public BusinessEntity apply(@NonNull String orderInfo) throws Throwable {
                                                BusinessEntity entity = new BusinessEntity(secResponse.getId(), orderInfo, 3);
                                                entity.setBoxId(secResponse.getBoxId() + "");
                                                entity.setOrderPrice(secResponse.getOrderPrice());
                                                // Multi-open is true only when the response holds
                                                // exactly "1". Null or any other value gives false,
                                                // because the literal is the receiver of equals.
                                                entity.setMultipleOpen("1".equals(secResponse.getIsMultiOpen()));
                                                entity.setCount(secResponse.getCount() + "");
                                                return entity;
                                            }
                                        });
                                break;
                            case 2: //微信
                                observableResult = dataManager.wechatPay(secResponse.getId(), "" + 1)
                                        .compose(RxUtil.<String>transformer())
                                        .map(new Function<String, BusinessEntity>() {
                                            @Override
                                            public BusinessEntity apply(@NonNull String weChatInfo) throws Throwable {
                                                BusinessEntity entity = new BusinessEntity(secResponse.getId(), weChatInfo, 3);
                                                entity.setBoxId(secResponse.getBoxId() + "");
                                                entity.setOrderPrice(secResponse.getOrderPrice());
                                                entity.setMultipleOpen("1".equals(secResponse.getIsMultiOpen()));
                                                entity.setCount(secResponse.getCount() + "");
                                                return entity;
                                            }
                                        });
                                break;
                            case 7:
                                    // Pay method 7 goes to the postPayHsty endpoint, and
                                    // queryForPay later routes method 7 to the matching status
                                    // check, queryForHtsy.
                                    Map<String, String> htstParam = new HashMap<>();
                                    htstParam.put("orderId", String.valueOf(secResponse.getId()));
                                    htstParam.put("orderType", String.valueOf(1));
                                    htstParam.put("payType", String.valueOf(data.getPayMethod()));
                                    observableResult = dataManager.postPayHsty(htstParam).compose(RxUtil.transformer())
                                            .map(new Function<ZSPayEntity, BusinessEntity>() {
                                                @Override
                                                public BusinessEntity apply(@NonNull ZSPayEntity result) throws Throwable {
                                                    BusinessEntity entity = new BusinessEntity(secResponse.getId(), "", 3);
                                                    entity.setBoxId(secResponse.getBoxId() + "");
                                                    entity.setOrderPrice(secResponse.getOrderPrice());
                                                    entity.setMultipleOpen("1".equals(secResponse.getIsMultiOpen()));
                                                    entity.setCount(secResponse.getCount() + "");
                                                    entity.setZsPayEntity(result);
                                                    return entity;
                                                }
                                            });
                                    break;
                            default:
                                    // Every pay method other than 1, 2 and 7, including unknown
                                    // values, goes to postPayCmb. queryForPay routes methods other
                                    // than 7, including 1 and 2, to queryForCmb.
                                    Map<String, String> cmParam = getMap();
                                    cmParam.put("orderId", String.valueOf(secResponse.getId()));
                                    cmParam.put("orderType", String.valueOf(1));
                                    cmParam.put("payType", String.valueOf(data.getPayMethod()));
                                    observableResult = dataManager.postPayCmb(cmParam).compose(RxUtil.transformer())
                                            .map(new Function<ZSPayEntity, BusinessEntity>() {
                                                @Override
                                                public BusinessEntity apply(@NonNull ZSPayEntity result) throws Throwable {
                                                    BusinessEntity entity = new BusinessEntity(secResponse.getId(), "", 3);
                                                    entity.setBoxId(secResponse.getBoxId() + "");
                                                    entity.setOrderPrice(secResponse.getOrderPrice());
                                                    entity.setMultipleOpen("1".equals(secResponse.getIsMultiOpen()));
                                                    entity.setCount(secResponse.getCount() + "");
                                                    entity.setZsPayEntity(result);
                                                    return entity;
                                                }
                                            });
                                    break;
                        }
                        return observableResult;

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<BusinessEntity>() {
                    @Override
                    public void accept(@NonNull BusinessEntity entity) throws Throwable {
                        if (mView == null) {
                            return;
                        }
                        // doOnNext runs before the subscriber for each item, so EventBus listeners
                        // hear about the created order before the view's payment callback runs.
                        EventBus.getDefault().post(new EvenBusMessage(1));
                    }
                })
                .subscribe(new DefaultObserver<BusinessEntity>(mView, 1) {
                    @Override
                    protected void onSuccess(@NonNull BusinessEntity entity) {
                        if (mView == null) {
                            return;
                        }
                        // Dispatch mirrors the flatMap switch. Methods 1 and 2 have their own
                        // callbacks, while 7 and all other methods share cmbPayResult, which also
                        // receives the pay method to tell them apart.
                        if (data.getPayMethod() == 1) {
                            mView.alipayResult(entity);
                        } else if (data.getPayMethod() == 2) {
                            mView.wechatPayResult(entity);
                        } else {
                            mView.cmbPayResult(entity,data.getPayMethod());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // A failure in order creation, tracking or the payment request all ends
                        // here, so payFailed covers every stage of the chain.
                        super.onError(e);
                        if (mView != null) {
                            mView.payFailed();
                        }
                    }
                });
    }

    /**
     * 根据订单id查询开箱数据
     */
    @Override
    public void getBoxDetail(String id) {
        Map<String, String> param = getMap();
        // String.valueOf on a null id gives the text "null" rather than throwing.
        param.put("orderId", String.valueOf(id));
        addObservable(dataManager.getBoxDetails(param), new DefaultObserver<BoxDetailsEntity>() {
            @Override
            protected void onSuccess(BoxDetailsEntity data) {
                if (mView != null) {
                    mView.loadBoxDetail(data);
                }
            }
        });
    }

    /**
     * 判断连抽宝箱是否可用
     */
    @Override
    public void getCheckLinkBox(NotePostEntity datas) {
        // Only type 10 is checked; for any other type the method does nothing. A server answer of
        // exactly "1" places the order with the same entity, and any other answer sends the view
        // to starOrderActivity instead.
        if(datas.getType() == 10){
            addObservable(dataManager.getCheckLinkBox(), new DefaultObserver<String>(){

                @Override
                protected void onSuccess(String code) {
                    if(code.equals("1")){
                        createOrder(datas);
                    }else{
                        if (mView != null) {
                            mView.starOrderActivity();
                        }
                    }
                }
            });
        }
    }

    /**
     * 查询一级弹窗是否显示
     */
    @Override
    public void getFirstLevel(final int orderId, final boolean multipleOpen,
                              final String count, final String boxId, boolean isGoToProductPage) {
        // The sticky DailyActivityEvent is posted before the request and whatever its outcome, so
        // a subscriber that registers later still receives it.
        if (isGoToProductPage) {
            EventBus.getDefault().postSticky(new DailyActivityEvent());
        }
        addObservable(dataManager.getFirstLevel(), new DefaultObserver<FreeExtractEntity>(mView, 1) {
            @Override
            protected void onSuccess(FreeExtractEntity data) {
                if (mView != null) {
                    mView.setFirstLevel(data, orderId, multipleOpen, count, boxId);
                }
            }

            // Unlike the other handlers, this one does not call super.onError. It reports a null
            // result instead, so the view gets setFirstLevel on failure as well as on success,
            // with the order arguments passed through unchanged.
            @Override
            public void onError(Throwable e) {
                if (mView != null) {
                    mView.setFirstLevel(null, orderId, multipleOpen, count, boxId);
                }
            }
        });
    }


    /**
     * Routes the status check by the same pay-method split as createOrder. Method 7 goes to
     * queryForHtsy, and every other value goes to queryForCmb.
     */
    public void queryForPay(String orderNo, String orderType, int payType, boolean showLoading) {
        if (payType != 7) {
            queryForCmb(orderNo, orderType, String.valueOf(payType), showLoading);
        } else {
            queryForHtsy(orderNo, orderType, String.valueOf(payType), showLoading);
        }

    }

    public void queryForHtsy(String orderNo, String orderType, String payType, boolean showLoading) {
        Map<String, String> param = getMap();
        param.put("orderNo", orderNo);
        param.put("orderType", orderType);
        param.put("payType", payType);
        // interval combined with take(1) acts as a one-shot delay. The single status request fires
        // after SPManager.getWaitingPayTime() seconds, and the 1 s period never comes into play.
        // For a waiting time of 3, the query runs 3 s after the call. The param map is built
        // before the delay and captured by the flatMap.
        Observable.interval(SPManager.getWaitingPayTime(), 1, TimeUnit.SECONDS).take(1)
                .compose(mView.bindToLife())
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<Long, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(@NonNull Long aLong) throws Throwable {
                        return dataManager.getPayHsty(param).compose(RxUtil.transformer());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<Boolean>(mView, 1) {
                    @Override
                    protected void onSuccess(Boolean data) {
                        if (mView != null) {
                            mView.loadQueryResult(data, false);
                            // stopTask runs only when the server reports the payment as completed.
                            // A false result is still delivered to the view through
                            // loadQueryResult.
                            if (data) {
                                stopTask();
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        if (mView != null) {
                            mView.loadQueryError();
                        }
                    }
                });
    }

    /**
     * Works the same as queryForHtsy, a one-shot delayed check with identical result and error
     * handling, but against getPayCmb for pay methods other than 7.
     */
    public void queryForCmb(String orderNo, String orderType, String payType, boolean showLoading) {
        Map<String, String> param = getMap();
        param.put("orderNo", orderNo);
        param.put("orderType", orderType);
        param.put("payType", payType);
        Observable.interval(SPManager.getWaitingPayTime(), 1, TimeUnit.SECONDS).take(1)
                .compose(mView.bindToLife())
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<Long, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(@NonNull Long aLong) throws Throwable {
                        return dataManager.getPayCmb(param).compose(RxUtil.transformer());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<Boolean>(mView, 1) {
                    @Override
                    protected void onSuccess(Boolean data) {
                        if (mView != null) {
                            mView.loadQueryResult(data, false);
                            if (data) {
                                stopTask();
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        if (mView != null) {
                            mView.loadQueryError();
                        }
                    }
                });
    }
}
