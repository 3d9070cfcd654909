/*
 * Runs the order screens. It loads order pages, deletes orders, confirms receipt and takes an
 * order through Alipay. Requests go through dataManager, and their results reach the view only
 * while mView is non-null. payBox, payGoods and payPostage each fetch a payment string from the
 * server, wrap it with order data in a BusinessEntity, and pass that to pay. pay runs the Alipay
 * SDK off the main thread and turns its result into toasts, an EventBus message, a dialog or
 * purchase tracking. For order types 2 and 3, pay then calls getFirstLevel, which hands its answer
 * to the view together with the same BusinessEntity.
 */
package com.telvito.qyyz.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.GsonUtils;
import com.telvito.qyyz.R;
import com.telvito.qyyz.UserManager;
import com.telvito.qyyz.base.mvp.BasePresenter;
import com.telvito.qyyz.contract.OrderContract;
import com.telvito.qyyz.core.http.DefaultObserver;
import com.telvito.qyyz.core.http.RxUtil;
import com.telvito.qyyz.entity.BusinessEntity;
import com.telvito.qyyz.entity.CancelOrderEntity;
import com.telvito.qyyz.entity.EvenBusMessage;
import com.telvito.qyyz.entity.FreeExtractEntity;
import com.telvito.qyyz.entity.OrderEntity;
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
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class OrderPresenter extends BasePresenter<OrderContract.View> implements OrderContract.Presenter {

    /**
     * Time in epoch milliseconds of the last delete request that postDeleteOrder let through. It
     * starts at 0, so the first call always passes. Only postDeleteOrder reads or writes it.
     */
    long time = 0;

    @Inject
    public OrderPresenter() {

    }

    @Override
    public void getOrderList(String orderStatus, String currentPage) {
        // The request starts from the map that getMap supplies; the status and page fields are
        // added to it.
        Map<String, String> map = getMap();
        map.put("orderStatus", orderStatus);
        map.put("pageNo", currentPage);
        // The page size is fixed at 20. The caller only picks the page number, as text.
        map.put("pageSize", "20");
        addObservable(dataManager.getOrderList(map), new DefaultObserver<OrderEntity>(mView, true) {
            @Override
            protected void onSuccess(OrderEntity result) {
                if (mView != null) {
                    mView.setOrderList(result.getData());
                }
            }

            @Override
            public void onError(Throwable e) {
                // The base error handling runs first, then the view is told so it can end its
                // loading or refresh state.
                super.onError(e);
                if (mView != null) {
                    mView.onErrors();
                }
            }
        });
    }

    @Override
    public void getTargetBox(OrderEntity.DataBean dataBean) {
        // boxId must be decimal text. parseInt runs before any request is built, so a non-numeric
        // id throws straight to the caller. The dataBean is passed back to the view along with the
        // box, so the view knows which order it belongs to.
        dataManager.getTargetBox(Integer.parseInt(dataBean.getBoxId()))
                .compose(mView.bindToLife())
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<CaseEntity>(mView) {
                    @Override
                    protected void onSuccess(CaseEntity result) {
                        if (mView != null) {
                            mView.loadTargetBox(result, dataBean);
                        }
                    }
                });
    }

    @Override
    public void postDeleteOrder(OrderEntity.DataBean data) {

        // Guard against repeat taps: a call goes through only if more than 1000 ms have passed
        // since the last call that went through. Example: a call at 5000 passes; one at 5800 (gap
        // 800) is dropped; one at 6001 (gap 1001) passes. time is updated when the request is
        // sent, not when it succeeds, so a failed delete still blocks retries for one second.
        long currentTimeMillis = System.currentTimeMillis();
        if(currentTimeMillis-time>1000){
            time=currentTimeMillis;
            Map<String, String> map = getMap();
            // The server is told whether this is a box order and which order id to delete, both
            // taken from the list item.
            map.put("isBoxGoods", data.getIsBoxOrder());
            map.put("orderId", data.getId());
            addObservable(dataManager.postDeleteOrder(map), new DefaultObserver<String>(mView, 1) {
                @Override
                protected void onSuccess(String result) {
                    if (mView != null) {
                        // The same DataBean is handed back so the view can drop that exact row.
                        mView.postDeleteOrder(data);
                    }
                }
            });
        }

    }

    @Override
    public void postConfirmReceive(String productId, String orderId) {
        // Both ids go in a CancelOrderEntity body. On success the view gets ConfirmReceive, which
        // carries no data.
        addObservable(dataManager.postConfirmReceive(new CancelOrderEntity(productId, orderId)), new DefaultObserver<String>(mView, 1) {
            @Override
            protected void onSuccess(String result) {
                if (mView != null) {
                    mView.ConfirmReceive();
                }
            }
        });
    }

    @Override
    public void payBox(OrderEntity.DataBean itemData, Activity activity) {
        Map<String, String> map = getMap();
        map.put("orderId",itemData.getId());
        // Two-step chain. First getBoxDetails fetches the box order's details by order id. flatMap
        // then requests the Alipay string, and map merges both answers into one BusinessEntity for
        // pay. A failure in either step ends in onError and the pay-failed toast.
        dataManager.getBoxDetails(map).compose(mView.bindToLife())
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .flatMap(entity -> {
                    int parseInt = Integer.parseInt(itemData.getId());
                    // The second argument is "1" when the item's isBoxOrder is "1" and "2" for any
                    // other value, such as "0".
                    return dataManager.alipay(parseInt,itemData.getIsBoxOrder().equals("1")?String.valueOf(1):"2", String.valueOf(1))
                            .compose(RxUtil.transformer())
                            .map(s -> {
                                BusinessEntity businessEntity = new BusinessEntity(parseInt, s, 3);
                                businessEntity.setBoxId(entity.getBoxId());
                                businessEntity.setOrderPrice(entity.getOrderPrice());
                                // Multi-open is true only when the details field is exactly "1".
                                // Any other value or null gives false.
                                businessEntity.setMultipleOpen("1".equals(entity.getIsMultiOpen()));
                                businessEntity.setCount(entity.getCount());
                                businessEntity.setIsCashBackOrder(itemData.getIsCashBackOrder());
                                businessEntity.setNew(itemData.getGetIsDaydayOpenBox());
                                // Group is true only for boxTypes 3 or 4. For example, 2 gives
                                // false.
                                businessEntity.setGroup(itemData.getBoxTypes()==3||itemData.getBoxTypes()==4);

                                businessEntity.setPrice("" + itemData.getTotalPrice());
                                return businessEntity;
                            });
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BusinessEntity>(mView, 1) {
                    @Override
                    protected void onSuccess(BusinessEntity result) {
                        // Payment starts only after both server calls succeed, on the main thread,
                        // with the merged entity.
                        pay(itemData, result, activity);
                    }


                    @Override
                    public void onError(Throwable e) {
                        // Base error handling runs, then a pay-failed toast is shown whichever
                        // step failed.
                        super.onError(e);
                        if (mView != null) {
                            mView.toast(R.string.text_pay_failed);
                        }
                    }
                });
    }

    @Override
    public void payGoods(OrderEntity.DataBean itemData, Activity activity) {
        // Plain goods order: a single request for the Alipay string, with "2" as the type
        // argument. The result is wrapped in a BusinessEntity built from the order id, the payment
        // string and 1. No other order data is added.
        dataManager.alipay(Integer.parseInt(itemData.getId()), String.valueOf(2), String.valueOf(1))
                .compose(mView.bindToLife())
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .map(new Function<String, BusinessEntity>() {
                    @Override
                    public BusinessEntity apply(String s) throws Throwable {
                        return new BusinessEntity(Integer.parseInt(itemData.getId()), s, 1);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BusinessEntity>(mView, 1) {
                    @Override
                    protected void onSuccess(BusinessEntity result) {
                        pay(itemData, result, activity);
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
     * Starts the Alipay payment for the given order and handles the result status.
     */
    public void pay(OrderEntity.DataBean itemData, BusinessEntity mBusiness, Activity activity) {
        // Runs the Alipay SDK with the payment string in mBusiness and reacts to its resultStatus.
        // The call returns at once, without a toast, if there is no view or the string is empty.
        if (mView == null) {
            return;
        }

        String payLicense = mBusiness.getPayLicense();
        if (TextUtils.isEmpty(payLicense)) {
            return;
        }

        // Read before the async call starts, so the success handler branches on this value.
        int orderType = mBusiness.getOrderType();
        // PayTask.payV2 blocks until the user finishes in Alipay, so it runs on the io scheduler.
        // The map it returns is handled back on the main thread.
        Observable.just(payLicense).subscribeOn(Schedulers.io())
                .map(s -> new PayTask(activity).payV2(s, true))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<Map<String, String>>(mView) {

                    @Override
                    protected void onSuccess(Map<String, String> result) {
                        String resultStatus = result.get("resultStatus");
                        // "9000" alone is not treated as success. The "result" JSON must parse and
                        // its inner response code must be "10000" before the success toast and the
                        // follow-up steps run. Otherwise nothing is shown.
                        if ("9000".equals(resultStatus)) {
                            VerificationEntity verification = GsonUtils.fromJson(result.get("result"), VerificationEntity.class);
                            if (verification != null) {
                                VerificationEntity.AlipayTradeAppPayResponseDTO payResponse = verification.getAlipay_trade_app_pay_response();
                                if (payResponse != null) {
                                    String code = payResponse.getCode();
                                    if ("10000".equals(code)) {
                                        mView.toast(R.string.text_pay_success);
                                        // The success event is posted for other screens before the
                                        // type-specific handling below.
                                        EventBus.getDefault().post(new EvenBusMessage(4));

                                        // Type 1 shows an extract/purchase dialog built from the
                                        // list item. Types 2 and 3 mark the user as paid, report
                                        // the payment and fetch the first-level data. Any other
                                        // type stops after the toast and event.
                                        if (orderType == 1) {
                                            AttributeEntity attr = new AttributeEntity();
                                            attr.setIcon(itemData.getIcon());
                                            attr.setGoodsName(itemData.getName());
                                            attr.setAttrPath(itemData.getSkuValue());

                                            // The dialog title is one of two fixed strings, chosen
                                            // by isNeedKdPrice. The count is passed as text.
                                            new DialogUtils().showExtractGoods(activity, attr, itemData.isNeedKdPrice() ? "提取成功" : "购买成功", "" + itemData.getCount());


                                        } else if (orderType == 2 || orderType == 3) {
                                            // setPaid is called only the first time, while the
                                            // user is not yet marked as paid.
                                            if (!UserManager.getInstance().isPaid()) {
                                                UserManager.getInstance().setPaid();

                                            }

                                            String orderPrice = mBusiness.getOrderPrice();
                                            BigDecimal bigDecimal = new BigDecimal(orderPrice);
                                            // The order price is rounded half-up to 2 places
                                            // before it becomes a float. For example, "12.345"
                                            // becomes 12.35 and "12.344" becomes 12.34.
                                            bigDecimal = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
                                            float cash = bigDecimal.floatValue();
                                            //reyun上报购买行为信息
                                            Tracking.setPayment("" + mBusiness.getOrderId(), "alipay_android", "CNY", cash);
                                            // Runs only after a verified payment of type 2 or 3.
                                            // The same entity goes through, so the view can relate
                                            // the result to this order.
                                            getFirstLevel(mBusiness);
                                        }

                                    }
                                }
                            }
                        } else if ("8000".equals(resultStatus)) {
                            // "8000" and "6004" both show the pay-pending toast, not a failure.
                            mView.toast(R.string.text_pay_loading);
                        } else if ("4000".equals(resultStatus)) {
                            mView.toast(R.string.text_pay_failed);
                        } else if ("5000".equals(resultStatus)) {
                            mView.toast(R.string.text_pay_twice);
                        } else if ("6001".equals(resultStatus)) {
                            mView.toast(R.string.text_pay_cancel);
                        } else if ("6002".equals(resultStatus)) {
                            mView.toast(R.string.text_pay_network);
                        } else if ("6004".equals(resultStatus)) {
                            mView.toast(R.string.text_pay_loading);
                        } else {
                            // Any status not matched above, including a missing one, shows the
                            // pay-failed toast.
                            mView.toast(R.string.text_pay_failed);
                        }
                    }

                    // Overridden with an empty body, so the onSubscribe handling in
                    // DefaultObserver does not run for this payment call.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });


    }

    @Override
    public void getFirstLevel(BusinessEntity datas) {
        // The view always gets exactly one setFirstLevel call: with the result on success, or with
        // null on error.
        addObservable(dataManager.getFirstLevel(), new DefaultObserver<FreeExtractEntity>(mView, 1) {
            @Override
            protected void onSuccess(FreeExtractEntity result) {
                if (mView != null) {
                    mView.setFirstLevel(result, datas);
                }
            }

            @Override
            public void onError(Throwable e) {
                // super.onError is not called, so the base error handling is skipped. A null
                // result is how the view learns the call failed.
                if (mView != null) {
                    mView.setFirstLevel(null, datas);
                }
            }
        });
    }


    @Override
    public void payPostage(OrderEntity.DataBean itemData, Activity activity) {
        // Postage payment: requests the Alipay string for this order's postage, builds a
        // BusinessEntity from the list item and hands it to pay.
        dataManager.payForPostage(Integer.parseInt(itemData.getId()), String.valueOf(1))
                .compose(mView.bindToLife())
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .map(new Function<String, BusinessEntity>() {
                    @Override
                    public BusinessEntity apply(String s) throws Throwable {
                        // Posted inside map on the io thread, once the postage payment string has
                        // arrived. This happens before and regardless of how the Alipay payment
                        // turns out.
                        EventBus.getDefault().post(new EvenBusMessage(1));
                        // All fields come from the list item. No details call is made, unlike
                        // payBox.
                        BusinessEntity businessEntity = new BusinessEntity(Integer.parseInt(itemData.getId()), s, 1);
                        businessEntity.setMultipleOpen("1".equals(itemData.getIsMultiOpen()));
                        businessEntity.setCount(itemData.getCount());
                        businessEntity.setIsCashBackOrder(itemData.getIsCashBackOrder());
                        businessEntity.setNew(itemData.getGetIsDaydayOpenBox());
                        businessEntity.setPrice("" + itemData.getTotalPrice());
                        return businessEntity;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BusinessEntity>(mView, 1) {
                    @Override
                    protected void onSuccess(BusinessEntity result) {
                        pay(itemData, result, activity);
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
}
