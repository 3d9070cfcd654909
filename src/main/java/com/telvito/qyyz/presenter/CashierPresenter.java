/*
 * Runs the cashier screen's payment flows. Each public method builds an RxJava chain that calls
 * dataManager on the io scheduler, turns the server reply into a BusinessEntity or a detail
 * entity, and hands it to mView on the Android main thread. Most flows make two requests in
 * sequence through flatMap: the first creates or loads an order, the second asks for a payment
 * payload for that order's id, so a failure in either step ends in onError and payFailed. The
 * dispatchers near the end choose a flow by the integer cash code held in the CASH_ constants. The
 * query methods check payment status once, after a delay read from SPManager.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.R;
import com.telvito.qyyz.SPManager;
import com.telvito.qyyz.app.App;
import com.telvito.qyyz.base.mvp.BasePresenter;
import com.telvito.qyyz.contract.CashierContract;
import com.telvito.qyyz.core.http.DefaultObserver;
import com.telvito.qyyz.core.http.RxUtil;
import com.telvito.qyyz.entity.BoxDetailsEntity;
import com.telvito.qyyz.entity.BusinessEntity;
import com.telvito.qyyz.entity.EvenBusMessage;
import com.telvito.qyyz.entity.FreeExtractEntity;
import com.telvito.qyyz.entity.SwitchReYunEntity;
import com.telvito.qyyz.entity.ZSPayEntity;
import com.telvito.qyyz.entity.event.CouponEvent;
import com.telvito.qyyz.entity.response.BoxResponse;
import com.telvito.qyyz.entity.response.PayEntity;
import com.telvito.qyyz.entity.response.PaymentEntity;
import com.telvito.qyyz.entity.response.SecResponse;
import com.reyun.tracking.sdk.Tracking;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements CashierContract.Presenter against its View. The class declares only the CASH_ codes
 * and isSwitchOpen, so mView, dataManager, getMap, addObservable and stopTask come from
 * BasePresenter or the contract interface. Every chain that composes bindToLife calls it on mView
 * directly, so a view must be attached before any request method is called.
 */
public class CashierPresenter extends BasePresenter<CashierContract.View>
        implements CashierContract.Presenter {
    /**
     * Payment codes used by the switch statements and sent to the server as payType. Each is final
     * with a constant initializer, which makes it a constant variable; that is what lets instance
     * fields serve as case labels. CASH_NONE is in no case label, so a cash value of 0 always
     * reaches a default branch: a toast in the dispatchers, and the postPayCmb request in
     * createSecBoxOrder, createGroupBoxOrder and payOddSecBoxOrder.
     */
    private final int CASH_NONE = 0;
    private final int CASH_ALI_PAY = 1;
    private final int CASH_WECHAT_PAY = 2;
    /**
     * Codes 4 and 5 share one case group in every dispatcher and both lead to the cmb requests.
     * The chosen code itself is then forwarded as payType, so a dispatch with 5 sends "5" and a
     * dispatch with 4 sends "4".
     */
    private final int CASH_CMB_PAY = 4;
    private final int CASH_CMB_ALI_PAY = 5;
    /**
     * Code 7 is the only value that routes to the hsty requests, both in the dispatchers and in
     * queryForPay. In the sec and group order flows, any code other than 1, 2 and 7 falls through
     * to the cmb request.
     */
    private final int CASH_HSTY_ALI_PAY = 7;

    /**
     * Injected constructor that does no setup of its own. Every dependency used below is
     * inherited.
     */
    @Inject
    public CashierPresenter() {
        super();
    }

    /**
     * Loads the list of payment methods and passes it to loadPaymentMethod. The view is called
     * with an empty list rather than null when the server sends nothing.
     */
    @Override
    public void getPaymentMethod() {
        // bindToLife and RxUtil.transformer are applied first. subscribeOn(io) runs the request
        // off the main thread, and observeOn(mainThread) delivers onSuccess on the thread where
        // the view may be touched. Most methods below repeat this pattern.
        dataManager.getPaymentMethod()
                .compose(mView.bindToLife())
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<List<PaymentEntity>>(mView, 1) {
                    @Override
                    protected void onSuccess(List<PaymentEntity> entities) {
                        if (mView != null) {
                            // Replacing null with a new ArrayList means the view is still called,
                            // and loadPaymentMethod never has to handle null.
                            if (entities == null) {
                                entities = new ArrayList<>();
                            }
                            mView.loadPaymentMethod(entities);
                        }
                    }
                });
    }

    /**
     * Creates a product order through dataManager.pay and hands the raw PayEntity to payResult
     * without asking for a payment payload. Compare alipay, wechatPay, hstypay and cmbPay, which
     * chain a second request onto this same call.
     */
    @Override
    public void pay(int type, int productId, long amount, int paymentId, String strProductId) {
        dataManager.pay(type, productId, amount, paymentId, strProductId)
                .compose(mView.bindToLife())
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                //成功保存订单ID，支付成功后检测使用
                .doOnNext(new Consumer<PayEntity>() {
                    @Override
                    public void accept(PayEntity payEntity) throws Throwable {
                        if (mView != null) {
                            mView.saveOrderId(payEntity.getId());
                        }
                    }
                })
                .subscribe(new DefaultObserver<PayEntity>(mView, 1) {
                    @Override
                    protected void onSuccess(PayEntity payEntity) {
                        if (mView != null) {
                            mView.payResult(payEntity);
                            // postSticky makes EventBus keep this EvenBusMessage(1), so
                            // subscribers that register later still receive it. Every other flow
                            // in this class uses a plain post, which reaches only the subscribers
                            // registered at that moment.
                            EventBus.getDefault().postSticky(new EvenBusMessage(1));
                        }
                    }

                    // super.onError runs first so DefaultObserver's own error handling still
                    // happens. payFailed then tells the view that this attempt ended without a
                    // result.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mView != null) {
                            mView.payFailed();
                        }
                    }
                });
    }

    /**
     * Requests a payment payload for an existing order's postage and wraps the returned string in
     * a BusinessEntity of type 1 that carries the same id. The second request argument is the
     * fixed string "1".
     */
    @Override
    public void payForPostage(int id, int type) {
        dataManager.payForPostage(id, String.valueOf(1))
                .compose(mView.bindToLife())
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .map(new Function<String, BusinessEntity>() {
                    @Override
                    public BusinessEntity apply(String s) throws Throwable {
                        EventBus.getDefault().post(new EvenBusMessage(1));
                        return new BusinessEntity(id, s, 1);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BusinessEntity>(mView, 1) {
                    @Override
                    protected void onSuccess(BusinessEntity businessEntity) {
                        if (mView != null) {
                            mView.alipayResult(businessEntity);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mView != null) {
                            mView.payFailed();
                        }
                    }
                });
    }

    /**
     * Same shape as payForPostage, except that dataManager.payForPostageByWeChatPay takes only the
     * order id and the entity goes to wechatPayResult. The event is again posted inside map,
     * before the switch to the main thread.
     */
    @Override
    public void payForPostageByWeChatPay(int id, int type) {
        dataManager.payForPostageByWeChatPay(id)
                .compose(mView.bindToLife())
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .map(new Function<String, BusinessEntity>() {
                    @Override
                    public BusinessEntity apply(String s) throws Throwable {
                        EventBus.getDefault().post(new EvenBusMessage(1));
                        return new BusinessEntity(id, s, 1);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BusinessEntity>(mView, 1) {
                    @Override
                    protected void onSuccess(BusinessEntity businessEntity) {
                        if (mView != null) {
                            mView.wechatPayResult(businessEntity);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mView != null) {
                            mView.payFailed();
                        }
                    }
                });
    }

    /**
     * Pays an order's postage through payHstyPostage using a map from getMap with orderId and
     * payType; no orderType key is put here. The ZSPayEntity reply is attached to a BusinessEntity
     * whose payload string is empty, and paymentId is echoed to cmbPayResult.
     */
    @Override
    public void payForPostageByHsty(int id, int paymentId) {
        Map<String, String> map = getMap();
        map.put("orderId", String.valueOf(id));
        // paymentId is the cash code handed over by payForFBPostage, so code 7 becomes payType
        // "7".
        map.put("payType", String.valueOf(paymentId));
        dataManager.payHstyPostage(map)
                .compose(mView.bindToLife())
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .map(new Function<ZSPayEntity, BusinessEntity>() {
                    @Override
                    public BusinessEntity apply(ZSPayEntity zsPayEntity) throws Throwable {
                        // The string slot is left empty, and the payload travels in setZsPayEntity
                        // instead. Type 1 matches the other postage flows.
                        BusinessEntity entity = new BusinessEntity(id, "", 1);
                        entity.setZsPayEntity(zsPayEntity);
                        EventBus.getDefault().post(new EvenBusMessage(1));
                        return entity;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BusinessEntity>(mView, 1) {
                    @Override
                    protected void onSuccess(BusinessEntity businessEntity) {
                        if (mView != null) {
                            mView.cmbPayResult(businessEntity, paymentId);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mView != null) {
                            mView.payFailed();
                        }
                    }
                });
    }

    /**
     * Same as payForPostageByHsty, except that the request goes to payCmbPostage. payForFBPostage
     * reaches it for cash codes 4 and 5, and that code becomes payType, so 5 sends "5".
     */
    @Override
    public void payForPostageByCmb(int id, int paymentId) {
        Map<String, String> map = getMap();
        map.put("orderId", String.valueOf(id));
        map.put("payType", String.valueOf(paymentId));
        dataManager.payCmbPostage(map)
                .compose(mView.bindToLife())
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .map(new Function<ZSPayEntity, BusinessEntity>() {
                    @Override
                    public BusinessEntity apply(ZSPayEntity zsPayEntity) throws Throwable {
                        BusinessEntity entity = new BusinessEntity(id, "", 1);
                        entity.setZsPayEntity(zsPayEntity);
                        EventBus.getDefault().post(new EvenBusMessage(1));
                        return entity;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BusinessEntity>(mView, 1) {
                    @Override
                    protected void onSuccess(BusinessEntity businessEntity) {
                        if (mView != null) {
                            mView.cmbPayResult(businessEntity, paymentId);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mView != null) {
                            mView.payFailed();
                        }
                    }
                });
    }

    /**
     * Two-step product flow: dataManager.pay creates the order, then flatMap uses its id to
     * request the payload through dataManager.alipay with "2" and "1". If the first call fails,
     * the second is never made and onError fires once.
     */
    @Override
    public void alipay(int type, int productId, long amount, int paymentId, String strProductId) {
        dataManager.pay(type, productId, amount, paymentId, strProductId)
                .compose(mView.bindToLife())
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<PayEntity, ObservableSource<BusinessEntity>>() {
                    @Override
                    public ObservableSource<BusinessEntity> apply(PayEntity payEntity) throws Throwable {
                        // The inner request gets only RxUtil.transformer, not bindToLife or its
                        // own subscribeOn. flatMap therefore subscribes it on the thread that
                        // delivered the PayEntity.
                        return dataManager.alipay(payEntity.getId(), String.valueOf(2), String.valueOf(1))
                                .compose(RxUtil.transformer())
                                .map(new Function<String, BusinessEntity>() {
                                    @Override
                                    public BusinessEntity apply(String s) throws Throwable {
                                        // The created order's id travels with the payload string,
                                        // so the doOnNext below can save it. Type 1 is the value
                                        // that all product and postage flows here use.
                                        return new BusinessEntity(payEntity.getId(), s, 1);
                                    }
                                });
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<BusinessEntity>() {
                    @Override
                    public void accept(BusinessEntity businessEntity) throws Throwable {
                        if (mView != null) {
                            mView.saveOrderId(businessEntity.getOrderId());
                            EventBus.getDefault().post(new EvenBusMessage(1));
                        }
                    }
                })
                .subscribe(new DefaultObserver<BusinessEntity>(mView, 1) {
                    @Override
                    protected void onSuccess(BusinessEntity businessEntity) {
                        if (mView != null) {
                            mView.alipayResult(businessEntity);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mView != null) {
                            mView.payFailed();
                        }
                    }
                });
    }

    /**
     * Mirror of alipay. The inner request is dataManager.wechatPay with only the "2" argument
     * after the id, and the result goes to wechatPayResult.
     */
    @Override
    public void wechatPay(int type, int productId, long amount, int paymentId, String strProductId) {
        dataManager.pay(type, productId, amount, paymentId, strProductId)
                .compose(mView.bindToLife())
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<PayEntity, ObservableSource<BusinessEntity>>() {
                    @Override
                    public ObservableSource<BusinessEntity> apply(PayEntity payEntity) throws Throwable {
                        return dataManager.wechatPay(payEntity.getId(), String.valueOf(2))
                                .compose(RxUtil.transformer())
                                .map(new Function<String, BusinessEntity>() {
                                    @Override
                                    public BusinessEntity apply(String s) throws Throwable {
                                        return new BusinessEntity(payEntity.getId(), s, 1);
                                    }
                                });
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<BusinessEntity>() {
                    @Override
                    public void accept(BusinessEntity businessEntity) throws Throwable {
                        if (mView != null) {
                            mView.saveOrderId(businessEntity.getOrderId());
                            EventBus.getDefault().post(new EvenBusMessage(1));
                        }
                    }
                })
                .subscribe(new DefaultObserver<BusinessEntity>(mView, 1) {
                    @Override
                    protected void onSuccess(BusinessEntity businessEntity) {
                        if (mView != null) {
                            mView.wechatPayResult(businessEntity);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mView != null) {
                            mView.payFailed();
                        }
                    }
                });
    }

    /**
     * Creates the product order, then posts it to postPayHsty with orderId, orderType "2" and
     * payType set to the cash code. The ZSPayEntity reply reaches cmbPayResult together with that
     * code.
     */
    @Override
    public void hstypay(int type, int productId, long amount, int paymentId, String strProductId, int cash) {
        dataManager.pay(type, productId, amount, paymentId, strProductId)
                .compose(mView.bindToLife())
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<PayEntity, ObservableSource<BusinessEntity>>() {
                    @Override
                    public ObservableSource<BusinessEntity> apply(PayEntity payEntity) throws Throwable {
                        // The map is built inside flatMap because the orderId key needs the id
                        // that the first request just returned.
                        Map<String, String> map = getMap();
                        map.put("orderId", String.valueOf(payEntity.getId()));
                        map.put("orderType", String.valueOf(2));
                        map.put("payType", String.valueOf(cash));
                        return dataManager.postPayHsty(map)
                                .compose(RxUtil.transformer())
                                .map(new Function<ZSPayEntity, BusinessEntity>() {
                                    @Override
                                    public BusinessEntity apply(ZSPayEntity zsPayEntity) throws Throwable {
                                        // The entity carries the new order id, an empty payload
                                        // string and the ZSPayEntity. createpay passes code 7
                                        // here, so the view later gets cmbPayResult(entity, 7).
                                        BusinessEntity entity = new BusinessEntity(payEntity.getId(), "", 1);
                                        entity.setZsPayEntity(zsPayEntity);
                                        return entity;
                                    }
                                });
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<BusinessEntity>() {
                    @Override
                    public void accept(BusinessEntity businessEntity) throws Throwable {
                        if (mView != null) {
                            mView.saveOrderId(businessEntity.getOrderId());
                            EventBus.getDefault().post(new EvenBusMessage(1));
                        }
                    }
                })
                .subscribe(new DefaultObserver<BusinessEntity>(mView, 1) {
                    @Override
                    protected void onSuccess(BusinessEntity businessEntity) {
                        if (mView != null) {
                            mView.cmbPayResult(businessEntity, cash);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mView != null) {
                            mView.payFailed();
                        }
                    }
                });
    }

    /**
     * Same as hstypay, except that the second request goes to postPayCmb. createpay reaches it for
     * cash codes 4 and 5, and that code is sent as payType.
     */
    @Override
    public void cmbPay(int type, int productId, long amount, int paymentId, String strProductId, int cash) {
        dataManager.pay(type, productId, amount, paymentId, strProductId)
                .compose(mView.bindToLife())
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<PayEntity, ObservableSource<BusinessEntity>>() {
                    @Override
                    public ObservableSource<BusinessEntity> apply(PayEntity payEntity) throws Throwable {
                        // Keys match hstypay: the new order id, orderType "2" as in the other
                        // product flows, and the cash code as payType.
                        Map<String, String> map = getMap();
                        map.put("orderId", String.valueOf(payEntity.getId()));
                        map.put("orderType", String.valueOf(2));
                        map.put("payType", String.valueOf(cash));
                        return dataManager.postPayCmb(map)
                                .compose(RxUtil.transformer())
                                .map(new Function<ZSPayEntity, BusinessEntity>() {
                                    @Override
                                    public BusinessEntity apply(ZSPayEntity zsPayEntity) throws Throwable {
                                        BusinessEntity entity = new BusinessEntity(payEntity.getId(), "", 1);
                                        entity.setZsPayEntity(zsPayEntity);
                                        return entity;
                                    }
                                });
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<BusinessEntity>() {
                    @Override
                    public void accept(BusinessEntity businessEntity) throws Throwable {
                        if (mView != null) {
                            mView.saveOrderId(businessEntity.getOrderId());
                            EventBus.getDefault().post(new EvenBusMessage(1));
                        }
                    }
                })
                .subscribe(new DefaultObserver<BusinessEntity>(mView, 1) {
                    @Override
                    protected void onSuccess(BusinessEntity businessEntity) {
                        if (mView != null) {
                            mView.cmbPayResult(businessEntity, cash);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mView != null) {
                            mView.payFailed();
                        }
                    }
                });
    }

    /**
     * Creates a box order, reports it to Tracking, then requests a payload through
     * dataManager.alipay with "1" and "1". The payload string and the box fields from BoxResponse
     * are packed into a type 2 BusinessEntity for alipayResult. useCouponId is an Integer and is
     * passed to createBoxOrder as given, null included.
     */
    @Override
    public void getBoxOrder(int boxId, int num, Integer useCouponId, String useDisplacing) {
        dataManager.createBoxOrder(boxId, num, useCouponId, useDisplacing)
                .compose(mView.bindToLife())
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<BoxResponse>() {
                    @Override
                    public void accept(BoxResponse boxResponse) throws Throwable {
                        // The price is rounded half-up to two decimals before it becomes a float:
                        // 12.125 becomes 12.13, then roughly 12.13f. If the BigDecimal constructor
                        // rejects the value, the exception ends the chain in onError, and no
                        // payload request is made.
                        float orderPriceFl = new BigDecimal(boxResponse.getOrderPrice())
                                .setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
                        // Reports the order id and the rounded price, with currency "CNY", to the
                        // Tracking SDK for each order this flow creates.
                        Tracking.setOrder(String.valueOf(boxResponse.getId()),
                                "CNY", orderPriceFl);
                    }
                })
                .observeOn(Schedulers.io())
                .flatMap(new Function<BoxResponse, ObservableSource<BusinessEntity>>() {
                    @Override
                    public ObservableSource<BusinessEntity> apply(BoxResponse boxResponse) throws Throwable {
                        // Box orders send "1" as the second argument, where the product flows send
                        // "2"; the third argument is "1" in both.
                        return dataManager.alipay(boxResponse.getId(), String.valueOf(1), String.valueOf(1))
                                .compose(RxUtil.transformer())
                                .map(new Function<String, BusinessEntity>() {
                                    @Override
                                    public BusinessEntity apply(String s) throws Throwable {
                                        // Type 2 is the value used for box-order entities here.
                                        // The remaining setters copy the box id, the price and the
                                        // count, turned into strings with String.valueOf.
                                        BusinessEntity entity = new BusinessEntity(boxResponse.getId(), s, 2);
                                        entity.setBoxId(String.valueOf(boxResponse.getBoxId()));
                                        entity.setOrderPrice(boxResponse.getOrderPrice());
                                        // Only the exact string "1" counts as multiple-open; null,
                                        // "0" or any other text gives false. Putting the constant
                                        // first avoids a NullPointerException when the field is
                                        // missing.
                                        entity.setMultipleOpen("1".equals(boxResponse.getIsMultiOpen()));
                                        entity.setCount(String.valueOf(boxResponse.getCount()));
                                        return entity;
                                    }
                                });
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<BusinessEntity>() {
                    // Besides saving the order id, the four getBoxOrder flows post a CouponEvent,
                    // then EvenBusMessage(1). The sec and group flows post only EvenBusMessage(1).
                    @Override
                    public void accept(BusinessEntity businessEntity) throws Throwable {
                        if (mView != null) {
                            mView.saveOrderId(businessEntity.getOrderId());
                            EventBus.getDefault().post(new CouponEvent());
                            EventBus.getDefault().post(new EvenBusMessage(1));
                        }
                    }
                })
                .subscribe(new DefaultObserver<BusinessEntity>(mView, 1) {
                    @Override
                    protected void onSuccess(BusinessEntity businessEntity) {
                        if (mView != null) {
                            mView.alipayResult(businessEntity);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mView != null) {
                            mView.payFailed();
                        }
                    }
                });
    }

    /**
     * Same steps as getBoxOrder, with dataManager.wechatPay(id, "1") as the payload request and
     * wechatPayResult as the final view call. The Tracking report and both events are unchanged.
     */
    @Override
    public void getBoxOrderByWeChatPay(int boxId, int num, Integer useCouponId, String useDisplacing) {
        dataManager.createBoxOrder(boxId, num, useCouponId, useDisplacing)
                .compose(mView.bindToLife())
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<BoxResponse>() {
                    @Override
                    public void accept(BoxResponse boxResponse) throws Throwable {
                        float orderPriceFl = new BigDecimal(boxResponse.getOrderPrice())
                                .setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
                        Tracking.setOrder(String.valueOf(boxResponse.getId()),
                                "CNY", orderPriceFl);
                    }
                })
                .observeOn(Schedulers.io())
                .flatMap(new Function<BoxResponse, ObservableSource<BusinessEntity>>() {
                    @Override
                    public ObservableSource<BusinessEntity> apply(BoxResponse boxResponse) throws Throwable {
                        return dataManager.wechatPay(boxResponse.getId(), String.valueOf(1))
                                .compose(RxUtil.transformer())
                                .map(new Function<String, BusinessEntity>() {
                                    @Override
                                    public BusinessEntity apply(String s) throws Throwable {
                                        BusinessEntity entity = new BusinessEntity(boxResponse.getId(), s, 2);
                                        entity.setBoxId(String.valueOf(boxResponse.getBoxId()));
                                        entity.setOrderPrice(boxResponse.getOrderPrice());
                                        entity.setMultipleOpen("1".equals(boxResponse.getIsMultiOpen()));
                                        entity.setCount(String.valueOf(boxResponse.getCount()));
                                        return entity;
                                    }
                                });
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<BusinessEntity>() {
                    @Override
                    public void accept(BusinessEntity businessEntity) throws Throwable {
                        if (mView != null) {
                            mView.saveOrderId(businessEntity.getOrderId());
                            EventBus.getDefault().post(new CouponEvent());
                            EventBus.getDefault().post(new EvenBusMessage(1));
                        }
                    }
                })
                .subscribe(new DefaultObserver<BusinessEntity>(mView, 1) {
                    @Override
                    protected void onSuccess(BusinessEntity businessEntity) {
                        if (mView != null) {
                            mView.wechatPayResult(businessEntity);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mView != null) {
                            mView.payFailed();
                        }
                    }
                });
    }

    /**
     * Box order paid through postPayHsty. The map carries orderId, orderType "1" (the product
     * flows use "2") and payType set to the cash code. The ZSPayEntity reply is added to an entity
     * that also keeps the box fields.
     */
    @Override
    public void getBoxOrderByHsty(int boxId, int num, Integer useCouponId, String useDisplacing, int cash) {
        dataManager.createBoxOrder(boxId, num, useCouponId, useDisplacing)
                .compose(mView.bindToLife())
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<BoxResponse>() {
                    @Override
                    public void accept(BoxResponse boxResponse) throws Throwable {
                        float orderPriceFl = new BigDecimal(boxResponse.getOrderPrice())
                                .setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
                        Tracking.setOrder(String.valueOf(boxResponse.getId()),
                                "CNY", orderPriceFl);
                    }
                })
                .observeOn(Schedulers.io())
                .flatMap(new Function<BoxResponse, ObservableSource<BusinessEntity>>() {
                    @Override
                    public ObservableSource<BusinessEntity> apply(BoxResponse boxResponse) throws Throwable {
                        // getMap is called inside flatMap, once the BoxResponse id is known. For
                        // example, id 42 with cash 7 adds orderId=42, orderType=1 and payType=7.
                        Map<String, String> map = getMap();
                        map.put("orderId", String.valueOf(boxResponse.getId()));
                        map.put("orderType", String.valueOf(1));
                        map.put("payType", String.valueOf(cash));
                        return dataManager.postPayHsty(map)
                                .compose(RxUtil.transformer())
                                .map(new Function<ZSPayEntity, BusinessEntity>() {
                                    @Override
                                    public BusinessEntity apply(ZSPayEntity zsPayEntity) throws Throwable {
                                        BusinessEntity entity = new BusinessEntity(boxResponse.getId(), "", 2);
                                        entity.setBoxId(String.valueOf(boxResponse.getBoxId()));
                                        entity.setOrderPrice(boxResponse.getOrderPrice());
                                        entity.setMultipleOpen("1".equals(boxResponse.getIsMultiOpen()));
                                        entity.setCount(String.valueOf(boxResponse.getCount()));
                                        entity.setZsPayEntity(zsPayEntity);
                                        return entity;
                                    }
                                });
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<BusinessEntity>() {
                    @Override
                    public void accept(BusinessEntity businessEntity) throws Throwable {
                        if (mView != null) {
                            mView.saveOrderId(businessEntity.getOrderId());
                            EventBus.getDefault().post(new CouponEvent());
                            EventBus.getDefault().post(new EvenBusMessage(1));
                        }
                    }
                })
                .subscribe(new DefaultObserver<BusinessEntity>(mView, 1) {
                    @Override
                    protected void onSuccess(BusinessEntity businessEntity) {
                        if (mView != null) {
                            mView.cmbPayResult(businessEntity, cash);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mView != null) {
                            mView.payFailed();
                        }
                    }
                });
    }

    /**
     * Same as getBoxOrderByHsty, except that the payment request goes to postPayCmb.
     * getCreateBoxOrder reaches it for cash codes 4 and 5, and the result goes to cmbPayResult
     * with that code.
     */
    @Override
    public void getBoxOrderByCmb(int boxId, int num, Integer useCouponId, String useDisplacing, int cash) {
        dataManager.createBoxOrder(boxId, num, useCouponId, useDisplacing)
                .compose(mView.bindToLife())
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<BoxResponse>() {
                    @Override
                    public void accept(BoxResponse boxResponse) throws Throwable {
                        float orderPriceFl = new BigDecimal(boxResponse.getOrderPrice())
                                .setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
                        Tracking.setOrder(String.valueOf(boxResponse.getId()),
                                "CNY", orderPriceFl);
                    }
                })
                .observeOn(Schedulers.io())
                .flatMap(new Function<BoxResponse, ObservableSource<BusinessEntity>>() {
                    @Override
                    public ObservableSource<BusinessEntity> apply(BoxResponse boxResponse) throws Throwable {
                        Map<String, String> map = getMap();
                        map.put("orderId", String.valueOf(boxResponse.getId()));
                        map.put("orderType", String.valueOf(1));
                        map.put("payType", String.valueOf(cash));
                        return dataManager.postPayCmb(map)
                                .compose(RxUtil.transformer())
                                .map(new Function<ZSPayEntity, BusinessEntity>() {
                                    @Override
                                    public BusinessEntity apply(ZSPayEntity zsPayEntity) throws Throwable {
                                        BusinessEntity entity = new BusinessEntity(boxResponse.getId(), "", 2);
                                        entity.setBoxId(String.valueOf(boxResponse.getBoxId()));
                                        entity.setOrderPrice(boxResponse.getOrderPrice());
                                        entity.setMultipleOpen("1".equals(boxResponse.getIsMultiOpen()));
                                        entity.setCount(String.valueOf(boxResponse.getCount()));
                                        entity.setZsPayEntity(zsPayEntity);
                                        return entity;
                                    }
                                });
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<BusinessEntity>() {
                    @Override
                    public void accept(BusinessEntity businessEntity) throws Throwable {
                        if (mView != null) {
                            mView.saveOrderId(businessEntity.getOrderId());
                            EventBus.getDefault().post(new CouponEvent());
                            EventBus.getDefault().post(new EvenBusMessage(1));
                        }
                    }
                })
                .subscribe(new DefaultObserver<BusinessEntity>(mView, 1) {
                    @Override
                    protected void onSuccess(BusinessEntity businessEntity) {
                        if (mView != null) {
                            mView.cmbPayResult(businessEntity, cash);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mView != null) {
                            mView.payFailed();
                        }
                    }
                });
    }

    /**
     * Creates an order through createSecBoxOrder, with all three ids turned into strings, so a
     * couponId of 0 is sent as "0". flatMap then picks the payload request by paymentId, and
     * onSuccess picks the matching view method. The two switches must stay in step: 1 and 2 each
     * have their own request and callback, while 7 has its own request but shares cmbPayResult
     * with the default.
     */
    @Override
    public void createSecBoxOrder(int groupId, int count, int couponId, int paymentId) {
        dataManager.createSecBoxOrder(String.valueOf(groupId), String.valueOf(count), String.valueOf(couponId))
                .compose(mView.bindToLife())
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<SecResponse>() {
                    @Override
                    public void accept(SecResponse secResponse) throws Throwable {
                        float orderPriceFl = new BigDecimal(secResponse.getOrderPrice())
                                .setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
                        Tracking.setOrder(String.valueOf(secResponse.getId()),
                                "CNY", orderPriceFl);
                    }
                })
                .observeOn(Schedulers.io())
                .flatMap(new Function<SecResponse, ObservableSource<BusinessEntity>>() {
                    @Override
                    public ObservableSource<BusinessEntity> apply(SecResponse secResponse) throws Throwable {
                        // Every case returns, so nothing falls through. Any code other than 1, 2
                        // and 7, including 4, 5 and 0, takes the default postPayCmb path.
                        switch (paymentId) {
                            case CASH_ALI_PAY:
                                return dataManager.alipay(secResponse.getId(), String.valueOf(1), String.valueOf(1))
                                        .compose(RxUtil.transformer())
                                        .map(new Function<String, BusinessEntity>() {
                                            @Override
                                            public BusinessEntity apply(String s) throws Throwable {
                                                // Type 3 is the value used for entities from the sec
                                                // and group order flows. The box fields are copied
                                                // from SecResponse just as the box flows copy them
                                                // from BoxResponse.
                                                BusinessEntity entity = new BusinessEntity(secResponse.getId(), s, 3);
                                                entity.setBoxId(String.valueOf(secResponse.getBoxId()));
                                                entity.setOrderPrice(secResponse.getOrderPrice());
                                                entity.setMultipleOpen("1".equals(secResponse.getIsMultiOpen()));
                                                entity.setCount(String.valueOf(secResponse.getCount()));
                                                return entity;
                                            }
                                        });
                            case CASH_WECHAT_PAY:
                                return dataManager.wechatPay(secResponse.getId(), String.valueOf(1))
                                        .compose(RxUtil.transformer())
                                        .map(new Function<String, BusinessEntity>() {
                                            @Override
                                            public BusinessEntity apply(String s) throws Throwable {
                                                BusinessEntity entity = new BusinessEntity(secResponse.getId(), s, 3);
                                                entity.setBoxId(String.valueOf(secResponse.getBoxId()));
                                                entity.setOrderPrice(secResponse.getOrderPrice());
                                                entity.setMultipleOpen("1".equals(secResponse.getIsMultiOpen()));
                                                entity.setCount(String.valueOf(secResponse.getCount()));
                                                return entity;
                                            }
                                        });
                            case CASH_HSTY_ALI_PAY:
                                // This map is a new HashMap, so the hsty request carries only the
                                // three keys put here. The default branch starts from getMap
                                // instead.
                                Map<String, String> hstyMap = new HashMap<>();
                                hstyMap.put("orderId", String.valueOf(secResponse.getId()));
                                hstyMap.put("orderType", String.valueOf(1));
                                hstyMap.put("payType", String.valueOf(paymentId));
                                return dataManager.postPayHsty(hstyMap)
                                        .compose(RxUtil.transformer())
                                        .map(new Function<ZSPayEntity, BusinessEntity>() {
                                            @Override
                                            public BusinessEntity apply(ZSPayEntity zsPayEntity) throws Throwable {
                                                BusinessEntity entity = new BusinessEntity(secResponse.getId(), "", 3);
                                                entity.setBoxId(String.valueOf(secResponse.getBoxId()));
                                                entity.setOrderPrice(secResponse.getOrderPrice());
                                                entity.setMultipleOpen("1".equals(secResponse.getIsMultiOpen()));
                                                entity.setCount(String.valueOf(secResponse.getCount()));
                                                entity.setZsPayEntity(zsPayEntity);
                                                return entity;
                                            }
                                        });
                            default:
                                // orderType is "1" here, the same as for box orders, and payType
                                // is the raw paymentId. For example, 5 sends payType "5".
                                Map<String, String> cmbMap = getMap();
                                cmbMap.put("orderId", String.valueOf(secResponse.getId()));
                                cmbMap.put("orderType", String.valueOf(1));
                                cmbMap.put("payType", String.valueOf(paymentId));
                                return dataManager.postPayCmb(cmbMap)
                                        .compose(RxUtil.transformer())
                                        .map(new Function<ZSPayEntity, BusinessEntity>() {
                                            @Override
                                            public BusinessEntity apply(ZSPayEntity zsPayEntity) throws Throwable {
                                                BusinessEntity entity = new BusinessEntity(secResponse.getId(), "", 3);
                                                entity.setBoxId(String.valueOf(secResponse.getBoxId()));
                                                entity.setOrderPrice(secResponse.getOrderPrice());
                                                entity.setMultipleOpen("1".equals(secResponse.getIsMultiOpen()));
                                                entity.setCount(String.valueOf(secResponse.getCount()));
                                                entity.setZsPayEntity(zsPayEntity);
                                                return entity;
                                            }
                                        });
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<BusinessEntity>() {
                    @Override
                    public void accept(BusinessEntity businessEntity) throws Throwable {
                        if (mView != null) {
                            mView.saveOrderId(businessEntity.getOrderId());
                            EventBus.getDefault().post(new EvenBusMessage(1));
                        }
                    }
                })
                .subscribe(new DefaultObserver<BusinessEntity>(mView, 1) {
                    @Override
                    protected void onSuccess(BusinessEntity businessEntity) {
                        if (mView != null) {
                            // The routing mirrors the switch above. For paymentId 7 the view gets
                            // cmbPayResult(entity, 7), the same callback as for 4 and 5, so the
                            // code passed along is what tells them apart.
                            if (paymentId == CASH_ALI_PAY) {
                                mView.alipayResult(businessEntity);
                            } else if (paymentId == CASH_WECHAT_PAY) {
                                mView.wechatPayResult(businessEntity);
                            } else {
                                mView.cmbPayResult(businessEntity, paymentId);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mView != null) {
                            mView.payFailed();
                        }
                    }
                });
    }

    /**
     * Creates an order from a group id plus the receiver name, phone, address and remark. It then
     * follows the same paymentId routing as createSecBoxOrder, including type 3 entities and
     * orderType "1". paymentId is used only for routing and payType; it is not sent with the order
     * creation.
     */
    @Override
    public void createGroupBoxOrder(String boxGroupId, String receiverName, String phone,
                                    String consigneeAddress, int paymentId, String remark) {
        dataManager.createGroupBoxOrder(boxGroupId, receiverName, phone, consigneeAddress, remark)
                .compose(mView.bindToLife())
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<SecResponse>() {
                    @Override
                    public void accept(SecResponse secResponse) throws Throwable {
                        // The same Tracking report as the other order-creating flows: the price is
                        // rounded half-up to two decimals, so 12.125 is reported as 12.13.
                        float orderPriceFl = new BigDecimal(secResponse.getOrderPrice())
                                .setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
                        Tracking.setOrder(String.valueOf(secResponse.getId()),
                                "CNY", orderPriceFl);
                    }
                })
                .observeOn(Schedulers.io())
                .flatMap(new Function<SecResponse, ObservableSource<BusinessEntity>>() {
                    @Override
                    public ObservableSource<BusinessEntity> apply(SecResponse secResponse) throws Throwable {
                        // Identical routing to createSecBoxOrder: 1 goes to alipay, 2 to
                        // wechatPay, 7 to postPayHsty through a fresh HashMap, and everything else
                        // to postPayCmb through getMap.
                        switch (paymentId) {
                            case CASH_ALI_PAY:
                                return dataManager.alipay(secResponse.getId(), String.valueOf(1), String.valueOf(1))
                                        .compose(RxUtil.transformer())
                                        .map(new Function<String, BusinessEntity>() {
                                            @Override
                                            public BusinessEntity apply(String s) throws Throwable {
                                                BusinessEntity entity = new BusinessEntity(secResponse.getId(), s, 3);
                                                entity.setBoxId(String.valueOf(secResponse.getBoxId()));
                                                entity.setOrderPrice(secResponse.getOrderPrice());
                                                entity.setMultipleOpen("1".equals(secResponse.getIsMultiOpen()));
                                                entity.setCount(String.valueOf(secResponse.getCount()));
                                                return entity;
                                            }
                                        });
                            case CASH_WECHAT_PAY:
                                return dataManager.wechatPay(secResponse.getId(), String.valueOf(1))
                                        .compose(RxUtil.transformer())
                                        .map(new Function<String, BusinessEntity>() {
                                            @Override
                                            public BusinessEntity apply(String s) throws Throwable {
                                                BusinessEntity entity = new BusinessEntity(secResponse.getId(), s, 3);
                                                entity.setBoxId(String.valueOf(secResponse.getBoxId()));
                                                entity.setOrderPrice(secResponse.getOrderPrice());
                                                entity.setMultipleOpen("1".equals(secResponse.getIsMultiOpen()));
                                                entity.setCount(String.valueOf(secResponse.getCount()));
                                                return entity;
                                            }
                                        });
                            case CASH_HSTY_ALI_PAY:
                                Map<String, String> hstyMap = new HashMap<>();
                                hstyMap.put("orderId", String.valueOf(secResponse.getId()));
                                hstyMap.put("orderType", String.valueOf(1));
                                hstyMap.put("payType", String.valueOf(paymentId));
                                return dataManager.postPayHsty(hstyMap)
                                        .compose(RxUtil.transformer())
                                        .map(new Function<ZSPayEntity, BusinessEntity>() {
                                            @Override
                                            public BusinessEntity apply(ZSPayEntity zsPayEntity) throws Throwable {
                                                BusinessEntity entity = new BusinessEntity(secResponse.getId(), "", 3);
                                                entity.setBoxId(String.valueOf(secResponse.getBoxId()));
                                                entity.setOrderPrice(secResponse.getOrderPrice());
                                                entity.setMultipleOpen("1".equals(secResponse.getIsMultiOpen()));
                                                entity.setCount(String.valueOf(secResponse.getCount()));
                                                entity.setZsPayEntity(zsPayEntity);
                                                return entity;
                                            }
                                        });
                            default:
                                Map<String, String> cmbMap = getMap();
                                cmbMap.put("orderId", String.valueOf(secResponse.getId()));
                                cmbMap.put("orderType", String.valueOf(1));
                                cmbMap.put("payType", String.valueOf(paymentId));
                                return dataManager.postPayCmb(cmbMap)
                                        .compose(RxUtil.transformer())
                                        .map(new Function<ZSPayEntity, BusinessEntity>() {
                                            @Override
                                            public BusinessEntity apply(ZSPayEntity zsPayEntity) throws Throwable {
                                                BusinessEntity entity = new BusinessEntity(secResponse.getId(), "", 3);
                                                entity.setBoxId(String.valueOf(secResponse.getBoxId()));
                                                entity.setOrderPrice(secResponse.getOrderPrice());
                                                entity.setMultipleOpen("1".equals(secResponse.getIsMultiOpen()));
                                                entity.setCount(String.valueOf(secResponse.getCount()));
                                                entity.setZsPayEntity(zsPayEntity);
                                                return entity;
                                            }
                                        });
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<BusinessEntity>() {
                    @Override
                    public void accept(BusinessEntity businessEntity) throws Throwable {
                        if (mView != null) {
                            mView.saveOrderId(businessEntity.getOrderId());
                            EventBus.getDefault().post(new EvenBusMessage(1));
                        }
                    }
                })
                .subscribe(new DefaultObserver<BusinessEntity>(mView, 1) {
                    @Override
                    protected void onSuccess(BusinessEntity businessEntity) {
                        if (mView != null) {
                            if (paymentId == CASH_ALI_PAY) {
                                mView.alipayResult(businessEntity);
                            } else if (paymentId == CASH_WECHAT_PAY) {
                                mView.wechatPayResult(businessEntity);
                            } else {
                                mView.cmbPayResult(businessEntity, paymentId);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mView != null) {
                            mView.payFailed();
                        }
                    }
                });
    }

    /**
     * Fetches order details with a map that holds only orderId, and passes them to
     * loadOrderDetail. There is no onError override here, so failures are handled by
     * DefaultObserver alone.
     */
    @Override
    public void getOrderDetail(int orderId) {
        Map<String, String> map = new HashMap<>();
        map.put("orderId", String.valueOf(orderId));
        dataManager.getOrderDetails(map)
                .compose(mView.bindToLife())
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BoxDetailsEntity>(mView) {
                    @Override
                    protected void onSuccess(BoxDetailsEntity boxDetailsEntity) {
                        if (mView != null) mView.loadOrderDetail(boxDetailsEntity);
                    }
                });
    }

    /**
     * Same as getOrderDetail, but it calls the getBoxDetails endpoint and the result goes to
     * loadBoxDetail. The payOddBoxOrder flows call the same endpoint to read box fields.
     */
    @Override
    public void getBoxDetail(int orderId) {
        Map<String, String> map = new HashMap<>();
        map.put("orderId", String.valueOf(orderId));
        dataManager.getBoxDetails(map)
                .compose(mView.bindToLife())
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BoxDetailsEntity>(mView) {
                    @Override
                    protected void onSuccess(BoxDetailsEntity boxDetailsEntity) {
                        if (mView != null) mView.loadBoxDetail(boxDetailsEntity);
                    }
                });
    }

    /**
     * Pays an existing product order. Order creation is skipped, and dataManager.alipay is asked
     * for a payload with the same "2" and "1" arguments that alipay uses; the payload is wrapped
     * with type 1. Unlike alipay, this path neither calls saveOrderId nor posts events.
     */
    @Override
    public void payOddCommodityOrder(int orderId) {
        dataManager.alipay(orderId, String.valueOf(2), String.valueOf(1))
                .compose(mView.bindToLife())
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .map(new Function<String, BusinessEntity>() {
                    @Override
                    public BusinessEntity apply(String s) throws Throwable {
                        return new BusinessEntity(orderId, s, 1);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BusinessEntity>(mView, 1) {
                    @Override
                    protected void onSuccess(BusinessEntity businessEntity) {
                        if (mView != null) {
                            mView.alipayResult(businessEntity);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mView != null) {
                            mView.payFailed();
                        }
                    }
                });
    }

    /**
     * WeChat-method counterpart of payOddCommodityOrder. It calls dataManager.wechatPay(orderId,
     * "2") and hands the type 1 entity to wechatPayResult.
     */
    @Override
    public void payOddCommodityOrderByWeChatPay(int orderId) {
        dataManager.wechatPay(orderId, String.valueOf(2))
                .compose(mView.bindToLife())
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .map(new Function<String, BusinessEntity>() {
                    @Override
                    public BusinessEntity apply(String s) throws Throwable {
                        return new BusinessEntity(orderId, s, 1);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BusinessEntity>(mView, 1) {
                    @Override
                    protected void onSuccess(BusinessEntity businessEntity) {
                        if (mView != null) {
                            mView.wechatPayResult(businessEntity);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mView != null) {
                            mView.payFailed();
                        }
                    }
                });
    }

    /**
     * Pays an existing product order through postPayHsty with a fresh HashMap. For example,
     * orderId 15 with cash 7 sends orderId=15, orderType=2 and payType=7. The entity holds only
     * the order id, an empty string and the ZSPayEntity.
     */
    @Override
    public void payOddCommodityOrderByHtsyPay(int orderId, int cash) {
        Map<String, String> map = new HashMap<>();
        map.put("orderId", String.valueOf(orderId));
        map.put("orderType", String.valueOf(2));
        map.put("payType", String.valueOf(cash));
        dataManager.postPayHsty(map)
                .compose(mView.bindToLife())
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .map(new Function<ZSPayEntity, BusinessEntity>() {
                    @Override
                    public BusinessEntity apply(ZSPayEntity zsPayEntity) throws Throwable {
                        BusinessEntity entity = new BusinessEntity(orderId, "", 1);
                        entity.setZsPayEntity(zsPayEntity);
                        return entity;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BusinessEntity>(mView, 1) {
                    @Override
                    protected void onSuccess(BusinessEntity businessEntity) {
                        if (mView != null) {
                            mView.cmbPayResult(businessEntity, cash);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mView != null) {
                            mView.payFailed();
                        }
                    }
                });
    }

    /**
     * Same as payOddCommodityOrderByHtsyPay, except that the request goes to postPayCmb.
     * payOddOrder reaches it for cash codes 4 and 5.
     */
    @Override
    public void payOddCommodityOrderByCmbPay(int orderId, int cash) {
        Map<String, String> map = new HashMap<>();
        map.put("orderId", String.valueOf(orderId));
        map.put("orderType", String.valueOf(2));
        map.put("payType", String.valueOf(cash));
        dataManager.postPayCmb(map)
                .compose(mView.bindToLife())
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .map(new Function<ZSPayEntity, BusinessEntity>() {
                    @Override
                    public BusinessEntity apply(ZSPayEntity zsPayEntity) throws Throwable {
                        BusinessEntity entity = new BusinessEntity(orderId, "", 1);
                        entity.setZsPayEntity(zsPayEntity);
                        return entity;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BusinessEntity>(mView, 1) {
                    @Override
                    protected void onSuccess(BusinessEntity businessEntity) {
                        if (mView != null) {
                            mView.cmbPayResult(businessEntity, cash);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mView != null) {
                            mView.payFailed();
                        }
                    }
                });
    }

    /**
     * Pays an existing box order. getBoxDetails is fetched first only to copy the box id, price,
     * multi-open flag and count into the entity; then dataManager.alipay is called for the same
     * orderId. If the details request fails, no payload is requested and payFailed is called.
     */
    @Override
    public void payOddBoxOrder(int orderId) {
        Map<String, String> map = new HashMap<>();
        map.put("orderId", String.valueOf(orderId));
        dataManager.getBoxDetails(map)
                .compose(mView.bindToLife())
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<BoxDetailsEntity, ObservableSource<BusinessEntity>>() {
                    @Override
                    public ObservableSource<BusinessEntity> apply(BoxDetailsEntity boxDetailsEntity) throws Throwable {
                        return dataManager.alipay(orderId, String.valueOf(1), String.valueOf(1))
                                .compose(RxUtil.transformer())
                                .map(new Function<String, BusinessEntity>() {
                                    @Override
                                    public BusinessEntity apply(String s) throws Throwable {
                                        BusinessEntity entity = new BusinessEntity(orderId, s, 2);
                                        // The getters are passed straight to the setters here,
                                        // where the create flows wrap BoxResponse values in
                                        // String.valueOf.
                                        entity.setBoxId(boxDetailsEntity.getBoxId());
                                        entity.setOrderPrice(boxDetailsEntity.getOrderPrice());
                                        entity.setMultipleOpen("1".equals(boxDetailsEntity.getIsMultiOpen()));
                                        entity.setCount(boxDetailsEntity.getCount());
                                        return entity;
                                    }
                                });
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BusinessEntity>(mView, 1) {
                    @Override
                    protected void onSuccess(BusinessEntity businessEntity) {
                        if (mView != null) {
                            mView.alipayResult(businessEntity);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mView != null) {
                            mView.payFailed();
                        }
                    }
                });
    }

    /**
     * WeChat-method counterpart of payOddBoxOrder. It fetches the same details, requests
     * dataManager.wechatPay(orderId, "1") and hands the type 2 entity to wechatPayResult.
     */
    @Override
    public void payOddBoxOrderByWeChatPay(int orderId) {
        Map<String, String> map = new HashMap<>();
        map.put("orderId", String.valueOf(orderId));
        dataManager.getBoxDetails(map)
                .compose(mView.bindToLife())
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<BoxDetailsEntity, ObservableSource<BusinessEntity>>() {
                    @Override
                    public ObservableSource<BusinessEntity> apply(BoxDetailsEntity boxDetailsEntity) throws Throwable {
                        return dataManager.wechatPay(orderId, String.valueOf(1))
                                .compose(RxUtil.transformer())
                                .map(new Function<String, BusinessEntity>() {
                                    @Override
                                    public BusinessEntity apply(String s) throws Throwable {
                                        BusinessEntity entity = new BusinessEntity(orderId, s, 2);
                                        entity.setBoxId(boxDetailsEntity.getBoxId());
                                        entity.setOrderPrice(boxDetailsEntity.getOrderPrice());
                                        entity.setMultipleOpen("1".equals(boxDetailsEntity.getIsMultiOpen()));
                                        entity.setCount(boxDetailsEntity.getCount());
                                        return entity;
                                    }
                                });
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BusinessEntity>(mView, 1) {
                    @Override
                    protected void onSuccess(BusinessEntity businessEntity) {
                        if (mView != null) {
                            mView.wechatPayResult(businessEntity);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mView != null) {
                            mView.payFailed();
                        }
                    }
                });
    }

    /**
     * Unlike payOddBoxOrder, no details are fetched. The entity carries only the order id, type 2
     * and the ZSPayEntity, and the box id, price, count and multi-open flag are never set. The map
     * is a fresh HashMap with orderType "1".
     */
    @Override
    public void payOddBoxOrderByHstyPay(int orderId, int cash) {
        Map<String, String> map = new HashMap<>();
        map.put("orderId", String.valueOf(orderId));
        map.put("orderType", String.valueOf(1));
        map.put("payType", String.valueOf(cash));
        dataManager.postPayHsty(map)
                .compose(mView.bindToLife())
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .map(new Function<ZSPayEntity, BusinessEntity>() {
                    @Override
                    public BusinessEntity apply(ZSPayEntity zsPayEntity) throws Throwable {
                        BusinessEntity entity = new BusinessEntity(orderId, "", 2);
                        entity.setZsPayEntity(zsPayEntity);
                        return entity;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BusinessEntity>(mView, 1) {
                    @Override
                    protected void onSuccess(BusinessEntity businessEntity) {
                        if (mView != null) {
                            mView.cmbPayResult(businessEntity, cash);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mView != null) {
                            mView.payFailed();
                        }
                    }
                });
    }

    /**
     * Same as payOddBoxOrderByHstyPay, except that the request goes to postPayCmb. nextPay reaches
     * it for cash codes 4 and 5, and that code is sent as payType.
     */
    @Override
    public void payOddBoxOrderByCmbPay(int orderId, int cash) {
        Map<String, String> map = new HashMap<>();
        map.put("orderId", String.valueOf(orderId));
        map.put("orderType", String.valueOf(1));
        map.put("payType", String.valueOf(cash));
        dataManager.postPayCmb(map)
                .compose(mView.bindToLife())
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .map(new Function<ZSPayEntity, BusinessEntity>() {
                    @Override
                    public BusinessEntity apply(ZSPayEntity zsPayEntity) throws Throwable {
                        BusinessEntity entity = new BusinessEntity(orderId, "", 2);
                        entity.setZsPayEntity(zsPayEntity);
                        return entity;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BusinessEntity>(mView, 1) {
                    @Override
                    protected void onSuccess(BusinessEntity businessEntity) {
                        if (mView != null) {
                            mView.cmbPayResult(businessEntity, cash);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mView != null) {
                            mView.payFailed();
                        }
                    }
                });
    }

    /**
     * Combines the details fetch of payOddBoxOrder with the cash routing of createSecBoxOrder and
     * produces type 3 entities. Cash 1 and 2 go to the string-payload calls, 7 goes to
     * postPayHsty, and any other code goes to postPayCmb.
     */
    @Override
    public void payOddSecBoxOrder(int orderId, int cash) {
        Map<String, String> map = new HashMap<>();
        map.put("orderId", String.valueOf(orderId));
        dataManager.getBoxDetails(map)
                .compose(mView.bindToLife())
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<BoxDetailsEntity, ObservableSource<BusinessEntity>>() {
                    @Override
                    public ObservableSource<BusinessEntity> apply(BoxDetailsEntity boxDetailsEntity) throws Throwable {
                        switch (cash) {
                            case CASH_ALI_PAY:
                                return dataManager.alipay(orderId, String.valueOf(1), String.valueOf(1))
                                        .compose(RxUtil.transformer())
                                        .map(new Function<String, BusinessEntity>() {
                                            @Override
                                            public BusinessEntity apply(String s) throws Throwable {
                                                BusinessEntity entity = new BusinessEntity(orderId, s, 3);
                                                entity.setBoxId(boxDetailsEntity.getBoxId());
                                                entity.setOrderPrice(boxDetailsEntity.getOrderPrice());
                                                entity.setMultipleOpen("1".equals(boxDetailsEntity.getIsMultiOpen()));
                                                entity.setCount(boxDetailsEntity.getCount());
                                                return entity;
                                            }
                                        });
                            case CASH_WECHAT_PAY:
                                return dataManager.wechatPay(orderId, String.valueOf(1))
                                        .compose(RxUtil.transformer())
                                        .map(new Function<String, BusinessEntity>() {
                                            @Override
                                            public BusinessEntity apply(String s) throws Throwable {
                                                BusinessEntity entity = new BusinessEntity(orderId, s, 3);
                                                entity.setBoxId(boxDetailsEntity.getBoxId());
                                                entity.setOrderPrice(boxDetailsEntity.getOrderPrice());
                                                entity.setMultipleOpen("1".equals(boxDetailsEntity.getIsMultiOpen()));
                                                entity.setCount(boxDetailsEntity.getCount());
                                                return entity;
                                            }
                                        });
                            case CASH_HSTY_ALI_PAY:
                                // In this method the hsty branch starts from getMap, while the
                                // default branch below uses a fresh HashMap with only three keys.
                                Map<String, String> hstyMap = getMap();
                                hstyMap.put("orderId", String.valueOf(orderId));
                                hstyMap.put("orderType", String.valueOf(1));
                                hstyMap.put("payType", String.valueOf(cash));
                                return dataManager.postPayHsty(hstyMap)
                                        .compose(RxUtil.transformer())
                                        .map(new Function<ZSPayEntity, BusinessEntity>() {
                                            @Override
                                            public BusinessEntity apply(ZSPayEntity zsPayEntity) throws Throwable {
                                                BusinessEntity entity = new BusinessEntity(orderId, "", 3);
                                                entity.setBoxId(boxDetailsEntity.getBoxId());
                                                entity.setOrderPrice(boxDetailsEntity.getOrderPrice());
                                                entity.setMultipleOpen("1".equals(boxDetailsEntity.getIsMultiOpen()));
                                                entity.setCount(boxDetailsEntity.getCount());
                                                entity.setZsPayEntity(zsPayEntity);
                                                return entity;
                                            }
                                        });
                            default:
                                Map<String, String> cmbMap = new HashMap<>();
                                cmbMap.put("orderId", String.valueOf(orderId));
                                cmbMap.put("orderType", String.valueOf(1));
                                cmbMap.put("payType", String.valueOf(cash));
                                return dataManager.postPayCmb(cmbMap)
                                        .compose(RxUtil.transformer())
                                        .map(new Function<ZSPayEntity, BusinessEntity>() {
                                            @Override
                                            public BusinessEntity apply(ZSPayEntity zsPayEntity) throws Throwable {
                                                BusinessEntity entity = new BusinessEntity(orderId, "", 3);
                                                entity.setBoxId(boxDetailsEntity.getBoxId());
                                                entity.setOrderPrice(boxDetailsEntity.getOrderPrice());
                                                entity.setMultipleOpen("1".equals(boxDetailsEntity.getIsMultiOpen()));
                                                entity.setCount(boxDetailsEntity.getCount());
                                                entity.setZsPayEntity(zsPayEntity);
                                                return entity;
                                            }
                                        });
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BusinessEntity>(mView, 1) {
                    @Override
                    protected void onSuccess(BusinessEntity businessEntity) {
                        if (mView != null) {
                            // This branch must match the switch in flatMap. Codes 4, 5 and 7 all
                            // reach cmbPayResult, and the view tells them apart only by the cash
                            // value passed along.
                            if (cash == CASH_ALI_PAY) {
                                mView.alipayResult(businessEntity);
                            } else if (cash == CASH_WECHAT_PAY) {
                                mView.wechatPayResult(businessEntity);
                            } else {
                                mView.cmbPayResult(businessEntity, cash);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mView != null) {
                            mView.payFailed();
                        }
                    }
                });
    }

    /**
     * Chooses the status query by code. Only 7 goes to queryForHtsy; every other value, 1 and 2
     * included, goes to queryForCmb. The code is passed on as a string, so 4 becomes "4".
     */
    @Override
    public void queryForPay(String orderNo, String orderType, int payType, boolean showToast) {
        if (payType == CASH_HSTY_ALI_PAY) {
            queryForHtsy(orderNo, orderType, String.valueOf(payType), showToast);
        } else {
            queryForCmb(orderNo, orderType, String.valueOf(payType), showToast);
        }
    }

    /**
     * Waits SPManager.getWaitingPayTime() seconds, then asks getPayHsty once whether the order
     * with orderNo is paid, and reports the Boolean to loadQueryResult. The view always receives
     * false as the second argument of that call.
     */
    @Override
    public void queryForHtsy(String orderNo, String orderType, String payType, boolean showToast) {
        Map<String, String> map = getMap();
        map.put("orderNo", orderNo);
        map.put("orderType", orderType);
        map.put("payType", payType);
        // interval with take(1) emits a single 0 after the initial delay and then completes, so
        // the one-second period never takes effect. With a waiting time of 3, the query is sent
        // once, about three seconds after the call. The delay and the period share the SECONDS
        // unit.
        Observable.interval(SPManager.getWaitingPayTime(), 1, TimeUnit.SECONDS)
                .take(1)
                .compose(mView.bindToLife())
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<Long, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(Long aLong) throws Throwable {
                        return dataManager.getPayHsty(map).compose(RxUtil.transformer());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<Boolean>(mView, 1) {
                    @Override
                    protected void onSuccess(Boolean aBoolean) {
                        if (mView != null) {
                            // loadQueryResult is called for both true and false. Only a true
                            // result goes on to stopTask.
                            mView.loadQueryResult(aBoolean, false);
                            //如果成功，停止任务
                            if (aBoolean) {
                                stopTask();
                            }
                        }
                    }

                    // After DefaultObserver has handled the error, loadQueryError is called rather
                    // than payFailed, so status-query failures stay separate from payment
                    // failures.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mView != null) mView.loadQueryError();
                    }
                });
    }

    /**
     * Same one-shot delayed check as queryForHtsy, except that it queries getPayCmb. queryForPay
     * sends every code except 7 here.
     */
    @Override
    public void queryForCmb(String orderNo, String orderType, String payType, boolean showToast) {
        Map<String, String> map = getMap();
        map.put("orderNo", orderNo);
        map.put("orderType", orderType);
        map.put("payType", payType);
        Observable.interval(SPManager.getWaitingPayTime(), 1, TimeUnit.SECONDS)
                .take(1)
                .compose(mView.bindToLife())
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<Long, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(Long aLong) throws Throwable {
                        return dataManager.getPayCmb(map).compose(RxUtil.transformer());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<Boolean>(mView, 1) {
                    @Override
                    protected void onSuccess(Boolean aBoolean) {
                        if (mView != null) {
                            mView.loadQueryResult(aBoolean, false);
                            //如果成功，停止任务
                            if (aBoolean) {
                                stopTask();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mView != null) mView.loadQueryError();
                    }
                });
    }

    /**
     * Pays an existing box order by cash code: 1 goes to payOddBoxOrder, 2 to
     * payOddBoxOrderByWeChatPay, 4 and 5 to payOddBoxOrderByCmbPay, and 7 to
     * payOddBoxOrderByHstyPay. For example, cash 5 with id 9 sends orderId=9, orderType=1 and
     * payType=5 to postPayCmb.
     */
    @Override
    public void nextPay(int cash, int id) {
        switch (cash) {
            case CASH_ALI_PAY:
                payOddBoxOrder(id);
                break;
            case CASH_WECHAT_PAY:
                payOddBoxOrderByWeChatPay(id);
                break;
            case CASH_CMB_PAY:
            case CASH_CMB_ALI_PAY:
                payOddBoxOrderByCmbPay(id, cash);
                break;
            case CASH_HSTY_ALI_PAY:
                payOddBoxOrderByHstyPay(id, cash);
                break;
            default:
                // Unknown codes, 0 included, make no request and only show text_payment_error
                // through mView.toast.
                mView.toast(App.getInstance().getString(R.string.text_payment_error));
                break;
        }
    }

    /**
     * Dispatches a new product order by cash code to alipay, wechatPay, cmbPay (codes 4 and 5) or
     * hstypay (code 7). Every branch creates the order through dataManager.pay before requesting a
     * payload, and any other code only shows the payment error toast.
     */
    @Override
    public void createpay(int cash, int productId, int productType, long amount, int paymentId,
                          String strProductId) {
        switch (cash) {
            case CASH_ALI_PAY:
                alipay(productId, productType, amount, paymentId, strProductId);
                break;
            case CASH_WECHAT_PAY:
                wechatPay(productId, productType, amount, paymentId, strProductId);
                break;
            case CASH_CMB_PAY:
            case CASH_CMB_ALI_PAY:
                cmbPay(productId, productType, amount, paymentId, strProductId, cash);
                break;
            case CASH_HSTY_ALI_PAY:
                hstypay(productId, productType, amount, paymentId, strProductId, cash);
                break;
            default:
                mView.toast(App.getInstance().getString(R.string.text_payment_error));
                break;
        }
    }

    /**
     * Pays an existing product order by cash code: 1 goes to payOddCommodityOrder, 2 to its WeChat
     * counterpart, 4 and 5 to the cmb request, and 7 to the hsty request. Each of these sends
     * orderType "2".
     */
    @Override
    public void payOddOrder(int cash, int id, int mode) {
        switch (cash) {
            case CASH_ALI_PAY:
                payOddCommodityOrder(id);
                break;
            case CASH_WECHAT_PAY:
                payOddCommodityOrderByWeChatPay(id);
                break;
            case CASH_CMB_PAY:
            case CASH_CMB_ALI_PAY:
                payOddCommodityOrderByCmbPay(id, cash);
                break;
            case CASH_HSTY_ALI_PAY:
                payOddCommodityOrderByHtsyPay(id, cash);
                break;
            default:
                mView.toast(App.getInstance().getString(R.string.text_payment_error));
                break;
        }
    }

    /**
     * Pays postage by cash code. The cmb and hsty branches pass the cash code, not type, as
     * paymentId, so code 4 reaches payCmbPostage with payType "4".
     */
    @Override
    public void payForFBPostage(int cash, int id, int type) {
        switch (cash) {
            case CASH_ALI_PAY:
                payForPostage(id, type);
                break;
            case CASH_WECHAT_PAY:
                payForPostageByWeChatPay(id, type);
                break;
            case CASH_CMB_PAY:
            case CASH_CMB_ALI_PAY:
                payForPostageByCmb(id, cash);
                break;
            case CASH_HSTY_ALI_PAY:
                payForPostageByHsty(id, cash);
                break;
            default:
                mView.toast(App.getInstance().getString(R.string.text_payment_error));
                break;
        }
    }

    /**
     * Reads the remote switch through addObservable, reports it to the view, then stores it in
     * isSwitchOpen. Because the view is called first, a view callback that reads isSwitchOpen
     * synchronously still sees the previous value.
     */
    @Override
    public void getSwitchReYunOpen() {
        addObservable(dataManager.getReYunSwitch(), new DefaultObserver<SwitchReYunEntity>() {
            @Override
            protected void onSuccess(SwitchReYunEntity switchReYunEntity) {
                mView.switchReYunOpen(switchReYunEntity.isOpenSwitch());
                isSwitchOpen = switchReYunEntity.isOpenSwitch();
            }

            @Override
            public void onError(Throwable e) {
                // On failure the view is told true, super.onError is not called, and isSwitchOpen
                // keeps its previous value. That value is true unless an earlier success changed
                // it.
                mView.switchReYunOpen(true);
            }
        });
    }

    /**
     * Fetches the first-level data and passes the caller's orderId, isMultiOpen, count and boxId
     * back unchanged, so the view gets its order context with the result.
     */
    @Override
    public void getFirstLevel(int orderId, boolean isMultiOpen, String count, String boxId) {
        addObservable(dataManager.getFirstLevel(), new DefaultObserver<FreeExtractEntity>(mView, 1) {
            @Override
            protected void onSuccess(FreeExtractEntity s) {
                if (mView != null) mView.setFirstLevel(s, orderId, isMultiOpen, count, boxId);
            }

            @Override
            public void onError(Throwable e) {
                // On error the same view call is made with null as the entity, and super.onError
                // is skipped. The view must therefore accept a null FreeExtractEntity.
                if (mView != null) mView.setFirstLevel(null, orderId, isMultiOpen, count, boxId);
            }
        });
    }

    /**
     * Creates a box order by cash code: 1 goes to getBoxOrder, 2 to getBoxOrderByWeChatPay, 4 and
     * 5 to getBoxOrderByCmb, and 7 to getBoxOrderByHsty. For example, cash 5 with boxId 3 and num
     * 2 calls getBoxOrderByCmb(3, 2, coupon, displacing, 5), which later sends payType "5".
     */
    @Override
    public void getCreateBoxOrder(int cash, int boxId, int num, Integer useCouponId, String useDisplacing) {
        switch (cash) {
            case CASH_ALI_PAY:
                getBoxOrder(boxId, num, useCouponId, useDisplacing);
                break;
            case CASH_WECHAT_PAY:
                getBoxOrderByWeChatPay(boxId, num, useCouponId, useDisplacing);
                break;
            case CASH_CMB_PAY:
            case CASH_CMB_ALI_PAY:
                getBoxOrderByCmb(boxId, num, useCouponId, useDisplacing, cash);
                break;
            case CASH_HSTY_ALI_PAY:
                getBoxOrderByHsty(boxId, num, useCouponId, useDisplacing, cash);
                break;
            default:
                mView.toast(App.getInstance().getString(R.string.text_payment_error));
                break;
        }
    }

    /**
     * Last known state of the remote switch. It starts as true, and in this class only a
     * successful getSwitchReYunOpen overwrites it. It is package-private, so classes in the same
     * package can read it directly.
     */
    boolean isSwitchOpen = true;

}
