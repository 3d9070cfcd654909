/*
 * Presenter for the box and order screens. Each public method sends one request through
 * dataManager, adapts the reply on a background thread and hands the outcome to the view. The
 * three payment entry points, payBox, payGoods and payPostage, all end in pay. pay runs the Alipay
 * SDK off the main thread and branches on its result status. After a verified success it either
 * shows an extraction dialog or records the payment and calls getFirstLevel. The two detail
 * loaders turn a BoxDetailsEntity into labelled rows, built from string resources and chosen by
 * order status, and pass both to setOrderDetails.
 */
package com.telvito.qyyz.presenter;

import android.app.Activity;
import android.content.res.Resources;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.GsonUtils;
import com.telvito.qyyz.R;
import com.telvito.qyyz.UserManager;
import com.telvito.qyyz.app.App;
import com.telvito.qyyz.base.mvp.BasePresenter;
import com.telvito.qyyz.contract.BoxContract;
import com.telvito.qyyz.core.http.BaseResponse;
import com.telvito.qyyz.core.http.DefaultObserver;
import com.telvito.qyyz.core.http.RxUtil;
import com.telvito.qyyz.entity.BoxDetailsEntity;
import com.telvito.qyyz.entity.BusinessEntity;
import com.telvito.qyyz.entity.CancelOrderEntity;
import com.telvito.qyyz.entity.EvenBusMessage;
import com.telvito.qyyz.entity.FreeExtractEntity;
import com.telvito.qyyz.entity.VerificationEntity;
import com.telvito.qyyz.entity.response.AttributeEntity;
import com.telvito.qyyz.entity.response.CaseEntity;
import com.telvito.qyyz.utils.DialogUtils;
import com.reyun.tracking.sdk.Tracking;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * dataManager and mView are not declared here and come from BasePresenter. The class keeps no
 * fields of its own, so each call depends only on its arguments and the server reply.
 */
public class BoxPresenter extends BasePresenter<BoxContract.View> implements BoxContract.Presenter {
    /**
     * The constructor does no work. dataManager is set after construction by the factory or
     * members injector, so no request can be sent from here.
     */
    @Inject
    public BoxPresenter() {
    }


    @Override
    public void getTargetBox(BoxDetailsEntity data) {
        // parseInt runs before anything subscribes, so a non-numeric boxId throws
        // NumberFormatException straight to the caller instead of reaching the observer.
        dataManager.getTargetBox(Integer.parseInt(data.getBoxId()))
                .compose(mView.bindToLife())
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<CaseEntity>(mView) {
                    @Override
                    protected void onSuccess(CaseEntity entity) {
                        // The original data is handed back with the reply so the view can pair the
                        // fetched case with the box it asked about. Nothing is delivered when
                        // mView is null.
                        if (mView != null) {
                            mView.loadTargetBox(entity, data);
                        }
                    }
                });
    }

    /**
     * Sends two requests in sequence: first the order's box details, then the Alipay order string
     * for the same orderId. Both replies are merged into one BusinessEntity for pay.
     */
    @Override
    public void payBox(BoxDetailsEntity itemData, Activity activity) {
        // orderId is added to the map from getMap, the same key that getOrderBoxDetails sends to
        // getBoxDetails.
        Map<String, String> map = getMap();
        map.put("orderId", itemData.getId());
        dataManager.getBoxDetails(map)
                .compose(mView.<BaseResponse<BoxDetailsEntity>>bindToLife())
                .compose(RxUtil.<BoxDetailsEntity>transformer())
                .subscribeOn(Schedulers.io())
                .flatMap(details -> {
                    // The flatMap body runs on the io scheduler set above. The nested alipay call
                    // gets its own RxUtil.transformer so that its BaseResponse arrives as the bare
                    // payment string s.
                    int orderId = Integer.parseInt(itemData.getId());
                    return dataManager.alipay(orderId, "1", String.valueOf(1)).compose(RxUtil.transformer()).map(s -> {
                        BusinessEntity business = new BusinessEntity(orderId, s, 3);
                        business.setBoxId(details.getBoxId());
                        business.setOrderPrice(details.getOrderPrice());
                        // Multi-open becomes true only when the server sent exactly "1"; any other
                        // value, null included, gives false.
                        business.setMultipleOpen("1".equals(details.getIsMultiOpen()));
                        business.setCount(details.getCount());
                        business.setIsCashBackOrder(itemData.getIsCashBackOrder());
                        business.setNew(itemData.getIsDaydayOpenBox());
                        // Box types "3" and "4" set the group flag. A null boxType throws here
                        // inside the map, which ends the chain in onError.
                        business.setGroup(itemData.getBoxType().equals("3") || itemData.getBoxType().equals("4"));
                        // Concatenating with an empty string turns the total price into its text
                        // form, whatever its type.
                        business.setPrice("" + itemData.getTotalPrice());
                        return business;
                    });
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BusinessEntity>(mView, 1) {
                    @Override
                    protected void onSuccess(BusinessEntity entity) {
                        // itemData is passed along with the entity so that pay can fill the
                        // success dialog from it.
                        pay(itemData, entity, activity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures from either request, or from building the entity, land here.
                        // The default handling runs first, then a payment-failed toast is shown.
                        super.onError(e);
                        if (mView != null) {
                            mView.toast(R.string.text_pay_failed);
                        }
                    }
                });
    }

    @Override
    public void payGoods(BoxDetailsEntity entity, Activity activity) {
        // Sends a single request for the Alipay string with "2" as the second argument, where
        // payBox sends "1". The reply is wrapped and passed straight to pay.
        dataManager.alipay(Integer.parseInt(entity.getId()), String.valueOf(2), String.valueOf(1))
                .compose(mView.bindToLife())
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .map(new Function<String, BusinessEntity>() {
                    @Override
                    public BusinessEntity apply(String s) throws Throwable {
                        // The id was already parsed once to build the request, so a bad id has
                        // failed before this point and cannot fail here.
                        return new BusinessEntity(Integer.parseInt(entity.getId()), s, 1);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BusinessEntity>(mView, 1) {
                    @Override
                    protected void onSuccess(BusinessEntity business) {
                        pay(entity, business, activity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mView != null) {
                            mView.toast(R.string.text_pay_failed);
                        }
                    }
                });
    }

    /**
     * 调起支付宝支付并处理支付结果
     */
    public void pay(BoxDetailsEntity itemData, BusinessEntity mBusiness, Activity activity) {
        // Returns silently when there is no view or when the entity carries no payment string, so
        // no toast appears in those cases.
        if (mView == null) return;
        String result = mBusiness.getPayLicense();
        if (TextUtils.isEmpty(result)) return;
        // orderType is read up front because the success closure below needs it to decide what
        // follows a verified payment.
        int orderType = mBusiness.getOrderType();
        // Unlike the other chains, this one is not composed with bindToLife, and its onSubscribe
        // is empty, so nothing here keeps the Disposable that could cancel the call.
        Observable.just(result)
                .subscribeOn(Schedulers.io())
                .map(s -> {
                    // payV2 blocks until the Alipay flow returns its result map, which is why this
                    // map step runs on the io scheduler.
                    PayTask alipay = new PayTask(activity);
                    return alipay.payV2(s, true);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<Map<String, String>>(mView) {
                    // Left empty, so DefaultObserver's own subscription handling does not run for
                    // this chain.
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    protected void onSuccess(Map<String, String> data) {
                        String resultStatus = data.get("resultStatus");
                        if ("9000".equals(resultStatus)) {// 支付成功，校验返回结果
                            String payResponResult = data.get("result");
                            // A resultStatus of "9000" alone is not enough. The result JSON is
                            // parsed, and only a trade response with code "10000" goes on. A null
                            // parse, a missing response or any other code ends silently with no
                            // toast.
                            VerificationEntity entity = GsonUtils.fromJson(payResponResult, VerificationEntity.class);
                            if (entity != null) {
                                VerificationEntity.AlipayTradeAppPayResponseDTO alipay_trade_app_pay_response = entity.getAlipay_trade_app_pay_response();
                                if (alipay_trade_app_pay_response != null) {
                                    String code = alipay_trade_app_pay_response.getCode();
                                    if ("10000".equals(code)) {
                                        mView.toast(R.string.text_pay_success);
                                        EventBus.getDefault().post(new EvenBusMessage(4));
                                        // orderType 1 shows the extraction dialog with the item's
                                        // icon, name and SKU. The dialog title depends on
                                        // isNeedKdPrice, and the count is passed as text.
                                        if (orderType == 1) {
                                            AttributeEntity attribute = new AttributeEntity();
                                            attribute.setIcon(itemData.getGoodsIcon());
                                            attribute.setGoodsName(itemData.getName());
                                            attribute.setAttrPath(itemData.getSkuValue());
                                            new DialogUtils().showExtractGoods(activity, attribute, itemData.isNeedKdPrice() ? "提取成功" : "购买成功", "" + itemData.getCount());
                                        }else if(orderType == 2 || orderType == 3){
                                            // The paid flag is set only once; later payments skip
                                            // the setter.
                                            if (!UserManager.getInstance().isPaid()) {
                                                UserManager.getInstance().setPaid();
                                            }
                                            //上报支付数据
                                            String  orderPrice = mBusiness.getOrderPrice();
                                            // The amount reported to Tracking is rounded to two
                                            // decimals, half-up. For example, "12.345" becomes
                                            // 12.35 and then the nearest float. A null orderPrice
                                            // throws NullPointerException here, and a non-numeric
                                            // one throws NumberFormatException.
                                            BigDecimal bd = new BigDecimal(orderPrice);
                                            bd = bd.setScale(2, BigDecimal.ROUND_HALF_UP);
                                            float orderPriceFloat =  bd.floatValue();
                                            Tracking.setPayment(String.valueOf(mBusiness.getOrderId()), "alipay_android", "CNY",orderPriceFloat);
                                            // getFirstLevel is requested only after a verified
                                            // payment of type 2 or 3. It carries this
                                            // BusinessEntity through to setFirstLevel.
                                            getFirstLevel(mBusiness);
                                        }
                                    }
                                }
                            }
                        } else if ("8000".equals(resultStatus)) {// 支付宝订单支付结果确认中
                            mView.toast(R.string.text_pay_loading);
                        } else if ("4000".equals(resultStatus)) {// 系统异常
                            mView.toast(R.string.text_pay_failed);
                        } else if ("5000".equals(resultStatus)) {// 重复请求
                            mView.toast(R.string.text_pay_twice);
                        } else if ("6001".equals(resultStatus)) {// 已取消
                            mView.toast(R.string.text_pay_cancel);
                        } else if ("6002".equals(resultStatus)) {//网络连接出错
                            mView.toast(R.string.text_pay_network);
                        } else if ("6004".equals(resultStatus)) {//  支付结果未知
                            mView.toast(R.string.text_pay_loading);
                        } else {//其他
                            mView.toast(R.string.text_pay_failed);
                        }
                    }
                });
    }

    @Override
    public void payPostage(BoxDetailsEntity entity, Activity activity) {
        // Requests the postage payment string and wraps it with the item's multi-open flag, count
        // and price before calling pay.
        dataManager.payForPostage(Integer.parseInt(entity.getId()), String.valueOf(1))
                .compose(mView.bindToLife())
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .map(new Function<String, BusinessEntity>() {
                    @Override
                    public BusinessEntity apply(String s) throws Throwable {
                        // This EventBus message is posted on the io thread as soon as the postage
                        // payment string arrives, before Alipay runs. It does not mean the payment
                        // succeeded.
                        EventBus.getDefault().post(new EvenBusMessage(1));
                        BusinessEntity business = new BusinessEntity(Integer.parseInt(entity.getId()), s, 1);
                        business.setMultipleOpen("1".equals(entity.getIsMultiOpen()));
                        business.setCount(entity.getCount());
                        business.setPrice("" + entity.getTotalPrice());
                        return business;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BusinessEntity>(mView, 1) {
                    @Override
                    protected void onSuccess(BusinessEntity business) {
                        pay(entity, business, activity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mView != null) {
                            mView.toast(R.string.text_pay_failed);
                        }
                    }
                });
    }


    @Override
    public void getFirstLevel(BusinessEntity datas) {
        // datas is not sent to the server; it is only handed back to the view together with the
        // reply.
        addObservable(dataManager.getFirstLevel(), new DefaultObserver<FreeExtractEntity>(mView, 1) {
            @Override
            protected void onSuccess(FreeExtractEntity entity) {
                if (mView != null) {
                    mView.setFirstLevel(entity, datas);
                }
            }

            @Override
            public void onError(Throwable e) {
                // super.onError is not called, so the default error handling is skipped and the
                // view receives a null entity instead. setFirstLevel must accept null.
                if (mView != null) {
                    mView.setFirstLevel(null, datas);
                }
            }
        });
    }


    @Override
    public void getOrderBoxDetails(String id) {
        Map<String, String> map = getMap();
        map.put("orderId", id);
        // Uses the same getBoxDetails request as payBox, here to build display rows rather than to
        // pay.
        addObservable(dataManager.getBoxDetails(map), new DefaultObserver<BoxDetailsEntity>(mView) {
            @Override
            public void onError(Throwable e) {
                // Overridden only to call super, so errors get the default handling.
                super.onError(e);
            }

            @Override
            protected void onSuccess(BoxDetailsEntity entity) {
                if (mView != null) {
                    ArrayList<BoxDetailsEntity> list = new ArrayList<>();
                    Resources resources = App.getInstance().getResources();
                    //订单号
                    list.add(new BoxDetailsEntity(resources.getString(R.string.text_serial), entity.getOrderNo()));
                    // Only statuses "1", "2" and "5" add rows. Any other status leaves just the
                    // order-number row and does not touch the title or subtitle. A null status
                    // throws NullPointerException from the string switch.
                    switch (entity.getOrderStatus()) {
                        case "1"://待支付
                            //下单时间
                            list.add(new BoxDetailsEntity(resources.getString(R.string.text_time), entity.getCreateDate()));
                            //支付状态
                            list.add(new BoxDetailsEntity(resources.getString(R.string.text_pay_state), resources.getString(R.string.text_pending_payment)));
                            //优惠券
                            list.add(new BoxDetailsEntity(resources.getString(R.string.text_coupon), entity.getUserCouponDiscountType()));
                            //实付款
                            list.add(new BoxDetailsEntity(resources.getString(R.string.text_actual_payment), resources.getString(R.string.text_rmb, entity.getOrderPrice())));
                            // For a pending order the title is the pay hint formatted with the
                            // failure time, and the subtitle is the update date.
                            entity.setTitle(resources.getString(R.string.text_pay_hint, entity.getFailureTime()));
                            entity.setSubtitle(entity.getUpdateDate());
                            break;
                        case "2"://已取消
                            //下单时间
                            list.add(new BoxDetailsEntity(resources.getString(R.string.text_time), entity.getCreateDate()));
                            //支付状态
                            list.add(new BoxDetailsEntity(resources.getString(R.string.text_pay_state), resources.getString(R.string.text_canceled)));
                            //优惠券
                            list.add(new BoxDetailsEntity(resources.getString(R.string.text_coupon), entity.getUserCouponDiscountType()));
                            //实付款
                            list.add(new BoxDetailsEntity(resources.getString(R.string.text_actual_payment), resources.getString(R.string.text_rmb, entity.getOrderPrice())));
                            entity.setTitle(resources.getString(R.string.text_canceled));
                            entity.setSubtitle(entity.getUpdateDate());
                            break;
                        case "5":
                            //下单时间
                            list.add(new BoxDetailsEntity(resources.getString(R.string.text_time), entity.getCreateDate()));
                            //支付状态
                            list.add(new BoxDetailsEntity(resources.getString(R.string.text_pay_state), resources.getString(R.string.text_paid_n)));
                            //支付时间
                            list.add(new BoxDetailsEntity(resources.getString(R.string.text_pay_time), entity.getPayTime()));
                            //支付方式
                            list.add(new BoxDetailsEntity(resources.getString(R.string.text_method_n), resources.getString(R.string.text_money_buy)));
                            //优惠券
                            list.add(new BoxDetailsEntity(resources.getString(R.string.text_coupon), entity.getUserCouponDiscountType()));
                            //实付款
                            list.add(new BoxDetailsEntity(resources.getString(R.string.text_actual_payment), resources.getString(R.string.text_rmb, entity.getOrderPrice())));
                            entity.setTitle(resources.getString(R.string.text_pay_ok));
                            entity.setSubtitle(entity.getUpdateDate());
                            break;
                    }
                    ((BoxContract.View) mView).setOrderDetails(entity, list);
                }
            }
        });
    }

    @Override
    public void getOrderDetails(String id) {
        // Resources are fetched once, before the request, and captured by the observer.
        Resources resources = App.getInstance().getResources();
        Map<String, String> map = getMap();
        map.put("orderId", id);
        addObservable(dataManager.getOrderDetails(map), new DefaultObserver<BoxDetailsEntity>(mView, 1) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            protected void onSuccess(BoxDetailsEntity entity) {
                if (mView != null) {
                    ArrayList<BoxDetailsEntity> list = new ArrayList<>();
                    //订单号
                    list.add(new BoxDetailsEntity(resources.getString(R.string.text_serial), entity.getOrderNo()));
                    //下单时间
                    list.add(new BoxDetailsEntity(resources.getString(R.string.text_time), entity.getCreateDate()));
                    // Statuses "1" and "2" add only the pay state. Statuses "3", "4" and "5" also
                    // add pay time and method, and differ from each other only in the title. Any
                    // other status adds nothing here and keeps the existing title.
                    switch (entity.getOrderStatus()) {
                        case "1"://待支付
                            //支付状态
                            list.add(new BoxDetailsEntity(resources.getString(R.string.text_pay_state), resources.getString(R.string.text_pending_payment)));
                            entity.setTitle(resources.getString(R.string.text_pay_hint, entity.getFailureTime()));
                            break;
                        case "2"://已取消
                            //支付状态
                            list.add(new BoxDetailsEntity(resources.getString(R.string.text_pay_state), resources.getString(R.string.text_canceled)));
                            entity.setTitle(resources.getString(R.string.text_canceled));
                            break;
                        // The method text depends on the order type: "1" gives box extraction, "3"
                        // money purchase, and any other value coin purchase.
                        case "3":
                            //支付状态
                            list.add(new BoxDetailsEntity(resources.getString(R.string.text_pay_state), resources.getString(R.string.text_paid_n)));
                            //支付时间
                            list.add(new BoxDetailsEntity(resources.getString(R.string.text_pay_time), entity.getPayTime()));
                            //支付方式
                            list.add(new BoxDetailsEntity(resources.getString(R.string.text_method_n), entity.getOrderType().equals("1") ? resources.getString(R.string.text_box_extraction) : entity.getOrderType().equals("3") ? resources.getString(R.string.text_money_buy) : resources.getString(R.string.text_coin_buy)));
                            entity.setTitle(resources.getString(R.string.menu_deliver));
                            break;
                        case "4":
                            //支付状态
                            list.add(new BoxDetailsEntity(resources.getString(R.string.text_pay_state), resources.getString(R.string.text_paid_n)));
                            //支付时间
                            list.add(new BoxDetailsEntity(resources.getString(R.string.text_pay_time), entity.getPayTime()));
                            //支付方式
                            list.add(new BoxDetailsEntity(resources.getString(R.string.text_method_n), entity.getOrderType().equals("1") ? resources.getString(R.string.text_box_extraction) : entity.getOrderType().equals("3") ? resources.getString(R.string.text_money_buy) : resources.getString(R.string.text_coin_buy)));
                            entity.setTitle(resources.getString(R.string.menu_receive));
                            break;
                        case "5":
                            //支付状态
                            list.add(new BoxDetailsEntity(resources.getString(R.string.text_pay_state), resources.getString(R.string.text_paid_n)));
                            //支付时间
                            list.add(new BoxDetailsEntity(resources.getString(R.string.text_pay_time), entity.getPayTime()));
                            //支付方式
                            list.add(new BoxDetailsEntity(resources.getString(R.string.text_method_n), entity.getOrderType().equals("1") ? resources.getString(R.string.text_box_extraction) : entity.getOrderType().equals("3") ? resources.getString(R.string.text_money_buy) : resources.getString(R.string.text_coin_buy)));
                            entity.setTitle(resources.getString(R.string.text_pay_ok));
                            break;
                    }
                    //运费
                    if (!TextUtils.isEmpty(entity.getKdPrice())) {
                        // The freight row appears only when kdPrice is non-empty, but it displays
                        // kdPriceName, not kdPrice.
                        list.add(new BoxDetailsEntity(resources.getString(R.string.text_freight) + ":", entity.getKdPriceName()));
                    }
                    //实付款
                    if (entity.getOrderType().equals("3") || entity.getOrderType().equals("1")) {
                        // Types "1" and "3" show the total price through the currency string.
                        // Every other type shows getOrderFbCount after a text prefix. getOrderType
                        // must not be null, or equals throws.
                        list.add(new BoxDetailsEntity(resources.getString(R.string.text_actual_payment), resources.getString(R.string.text_rmb, entity.getTotalPrice())));
                    } else
                        list.add(new BoxDetailsEntity(resources.getString(R.string.text_actual_payment), "豌豆" + entity.getOrderFbCount()));
                    ((BoxContract.View) mView).setOrderDetails(entity, list);
                }
            }
        });
    }

    @Override
    public void postConfirmReceive(String orderId, String caseCardId) {
        // Both ids are wrapped in CancelOrderEntity for the confirm request as well. On success
        // the view's ConfirmReceive callback runs; errors get only the default handling.
        addObservable(dataManager.postConfirmReceive(new CancelOrderEntity(orderId, caseCardId)), new DefaultObserver<String>(mView, 1) {
            @Override
            protected void onSuccess(String data) {
                if (mView != null) {
                    mView.ConfirmReceive();
                }
            }
        });
    }

    @Override
    public void postCancelOrder(String orderId, String caseCardId) {
        // Same shape as postConfirmReceive, but with the cancel request and the CancelOrder
        // callback.
        addObservable(dataManager.postCancelOrder(new CancelOrderEntity(orderId, caseCardId)), new DefaultObserver<String>(mView, 1) {
            @Override
            protected void onSuccess(String data) {
                if (mView != null) {
                    mView.CancelOrder();
                }
            }
        });
    }

}
