/*
 * Lists coupons and lets the user claim one, claim every claimable one at once, or use a claimed
 * coupon that has not expired. Every action goes out through OnCouponListener. The isOnClick flag
 * blocks all clicks after a bulk claim until setData or setNewData supplies fresh data. ivAuto is
 * enabled only while at least one coupon can be claimed. A once-per-second tick redraws the rows
 * that cannot be claimed.
 */
package com.telvito.qyyz.widget.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.constant.TimeConstants;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.telvito.qyyz.R;
import com.telvito.qyyz.core.http.DefaultObserver;
import com.telvito.qyyz.entity.DiscountEntity;
import com.telvito.qyyz.ui.adapter.DiscountAdapter;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 优惠券列表
 */
public class CouponDialog extends BaseDialog {
    @BindView(R.id.rvCoupon)
    RecyclerView rvCoupon;

    private DiscountAdapter discountAdapter;
    @BindView(R.id.ivAuto)
    ImageView ivAuto;

    /**
     * 获取该弹窗实例（使用该方法打开弹窗）
     */
    public static CouponDialog getInstance() {
        Bundle args = new Bundle();
        CouponDialog dialog = new CouponDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_coupon;
    }

    /**
     * Set by setData before the dialog shows. Null or empty leaves ivAuto disabled and the list
     * blank.
     */
    private List<DiscountEntity> data;

    @Override
    protected void initEvents() {
        //初始化是否可以领取
        ivAuto.setEnabled(false);
        // One claimable coupon is enough to enable the claim-all button, so the scan stops at the
        // first.
        if (CollectionUtils.isNotEmpty(data)) {
            for (DiscountEntity datum : data) {
                if (datum.isCanGet()) {
                    ivAuto.setEnabled(true);
                    break;
                }
            }
        } else {
            ivAuto.setEnabled(false);
        }
        discountAdapter = new DiscountAdapter(R.layout.item_discount, data);
        rvCoupon.setLayoutManager(new LinearLayoutManager(requireContext()));
        // The timer calls notifyItemChanged every second, so change animations are turned off to
        // stop each tick from animating.
        RecyclerView.ItemAnimator animator = rvCoupon.getItemAnimator();
        if (animator instanceof DefaultItemAnimator) {
            ((DefaultItemAnimator) animator).setSupportsChangeAnimations(false);//解决刷新时图标闪烁问题
        }
        discountAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Row taps are ignored while a claim-all request is pending.
                if (!isOnClick) {
                    return;
                }
                int i = view.getId();
                if (i == R.id.ivObtain) {
                    DiscountEntity discountEntity = discountAdapter.getItem(position);
                    if (onCouponListener != null) {
                        // A single claim sends a one-element id list and, unlike claim-all, does
                        // not lock clicks.
                        if (discountEntity.isCanGet()) {
                            List<Integer> ids = new ArrayList<>();
                            ids.add(discountEntity.getId());
                            onCouponListener.onCouponObtain(ids);
                        } else {
                            //已领取：未过期则去使用
                            String userEndDate = discountEntity.getUserEndDate();
                            if (TextUtils.isEmpty(userEndDate)) {
                                onCouponListener.onCouponText("优惠券已失效");
                                return;
                            }
                            // The span is the end date minus now, in seconds. An end 30 seconds
                            // away gives 30 and allows use, while one already past is negative and
                            // is reported as expired.
                            long timeSpanByNow = TimeUtils.getTimeSpanByNow(userEndDate, TimeConstants.SEC);//已经过期时间为负数
                            if (timeSpanByNow >= 0) {
                                int id = discountEntity.getTargetId();
                                int useId = discountEntity.getUserCouponId();
                                // A zero target id or user coupon id is treated as an invalid
                                // coupon, and nothing is used.
                                if (id == 0 || useId == 0) {
                                    onCouponListener.onCouponText("优惠券无效");
                                    return;
                                }
                                onCouponListener.onCouponUse(id, useId);
                                // The dialog closes only after a successful use; the message
                                // branches leave it open.
                                dismiss();
                            } else {
                                onCouponListener.onCouponText("优惠券已失效");
                            }
                        }
                    }
                }
            }
        });
        rvCoupon.setAdapter(discountAdapter);
        startTimer();
    }

    /**
     * Call before the dialog shows; it also lifts any click lock.
     */
    public CouponDialog setData(List<DiscountEntity> data) {
        this.data = data;
        isOnClick = true;
        return this;
    }

    /**
     * Call only after initEvents, since it needs discountAdapter. It replaces the shown list,
     * lifts the click lock, and rechecks the claim-all button the same way initEvents does.
     */
    public void setNewData(List<DiscountEntity> data) {
        isOnClick = true;
        discountAdapter.setNewInstance(data);
        //一键领取是否可用
        if (CollectionUtils.isNotEmpty(data)) {
            for (DiscountEntity datum : data) {
                if (datum.isCanGet()) {
                    ivAuto.setEnabled(true);
                    return;
                }
            }
            // Reached only when no coupon in a non-empty list is claimable.
            ivAuto.setEnabled(false);
        } else {
            ivAuto.setEnabled(false);
        }
    }

    private OnCouponListener onCouponListener;

    public CouponDialog setOnCouponListener(OnCouponListener onCouponListener) {
        this.onCouponListener = onCouponListener;
        return this;
    }

    @OnClick({R.id.ivClose, R.id.ivAuto})
    public void onViewClicked(View view) {
        // While locked, the close button is ignored too, so the dialog cannot be closed until new
        // data arrives.
        if (!isOnClick) {
            return;
        }
        int i = view.getId();
        if (i == R.id.ivAuto) {
            //逻辑：将可以领取的优惠券取出
            List<DiscountEntity> data = discountAdapter.getData();
            List<Integer> ids = new ArrayList<>();
            for (DiscountEntity datum : data) {
                if (datum.isCanGet()) {
                    ids.add(datum.getId());
                }
            }
            // Nothing is sent when no coupon is claimable or no listener is set, and then clicks
            // stay unlocked.
            if (ids.size() > 0 && onCouponListener != null) {
                isOnClick = false;
                onCouponListener.onCouponObtain(ids);
            }
        } else if (i == R.id.ivClose) {
            dismiss();
        }
    }

    /**
     * Click gate shared by row taps and the buttons: cleared by claim-all, and set again by
     * setData or setNewData.
     */
    boolean isOnClick = true;

    private Disposable timer;

    /**
     * 开始轮询定时器
     */
    private void startTimer() {
        stopTimer();
        // Ticks start at once and repeat every second; they are counted on the computation
        // scheduler but delivered on the main thread, where the adapter is touched.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .compose(bindToLife())
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<Long>() {
                    @Override
                    protected void onSuccess(Long aLong) {
                        //刷新倒计时
                        List<DiscountEntity> data = discountAdapter.getData();
                        for (int i = 0; i < data.size(); i++) {
                            // Only rows that cannot be claimed are refreshed each tick, since
                            // those are the ones the countdown applies to.
                            if (!data.get(i).isCanGet()) {
                                discountAdapter.notifyItemChanged(i);
                            }
                        }
                    }
                });
    }

    /**
     * 停止倒计时
     */
    private void stopTimer() {
        // Disposes the held subscription only when one exists and is still live.
        if (timer != null && !timer.isDisposed()) {
            timer.dispose();
        }
    }

    /**
     * Host callbacks: coupon ids to claim, the target and user coupon ids to use, and message text
     * to show.
     */
    public interface OnCouponListener {
        /**
         * 领取优惠券
         */
        void onCouponObtain(List<Integer> ids);

        /**
         * 使用优惠券
         */
        void onCouponUse(int targetId, int useId);

        /**
         * 提示信息
         */
        void onCouponText(String text);
    }
}
