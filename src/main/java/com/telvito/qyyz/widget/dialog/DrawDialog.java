/*
 * Shows the user's redraw cards in a list and reports the user's actions through OnDrawListener:
 * claiming one card, claiming every claimable card, or using a card already claimed. The caller
 * passes the list with setData before the views are built, because initEvents creates the adapter
 * from it. Later lists go through setNewData, which needs that adapter to exist. The isOnClick
 * flag gates every click handler: claim-all turns it off and both setters turn it back on. A
 * one-second interval redraws all rows.
 */
package com.telvito.qyyz.widget.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.telvito.qyyz.entity.response.DrawEntity;
import com.telvito.qyyz.ui.adapter.DrawAdapter;
import com.telvito.qyyz.utils.FormatUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 重抽卡领取与使用
 */
public class DrawDialog extends BaseDialog {
    @BindView(R.id.rvDraw)
    RecyclerView rvDraw;
    @BindView(R.id.ivAuto)
    ImageView ivAuto;
    @BindView(R.id.tvChoose)
    TextView tvChoose;
    @BindView(R.id.tvUniversal)
    TextView tvUniversal;

    private OnDrawListener onDrawListener;
    private DrawAdapter drawAdapter;
    /**
     * Read once by initEvents to build the adapter; changing this field afterwards does not reach
     * the screen.
     */
    private List<DrawEntity> data;
    private Disposable timer;
    /**
     * False once claim-all has been sent, so taps on rows, on claim-all and even on close are
     * ignored until setData or setNewData resets it.
     */
    boolean isOnClick = true;

    /**
     * The bundle stays empty; the list and the listener arrive only through setData and
     * setOnDrawListener.
     */
    public static DrawDialog getInstance() {
        Bundle bundle = new Bundle();
        DrawDialog dialog = new DrawDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_draw;
    }

    @Override
    protected void initEvents() {
        tvChoose.setText(FormatUtil.getEmphasizedText("重抽卡：", "开启指定礼盒商品不满意，即可免费再开一次大奖的机会；有效期24小时。"));
        tvUniversal.setText(FormatUtil.getEmphasizedText("万能重抽卡：", "开启任意礼盒商品不满意，即可免费再开一次大奖的机会；有效期72小时，同时适用于连抽。"));
        ivAuto.setEnabled(false);
        // Claim-all starts enabled only when at least one card can be claimed; a null or empty
        // list keeps it disabled.
        if (CollectionUtils.isNotEmpty(data)) {
            for (DrawEntity drawEntity : data) {
                if (drawEntity.isCanGet()) {
                    ivAuto.setEnabled(true);
                    break;
                }
            }
        } else {
            ivAuto.setEnabled(false);
        }
        rvDraw.setLayoutManager(new LinearLayoutManager(requireContext()));
        // Change animations are off because the timer calls notifyItemChanged on every row each
        // second, which would otherwise cross-fade each row on every tick.
        RecyclerView.ItemAnimator itemAnimator = rvDraw.getItemAnimator();
        if (itemAnimator instanceof DefaultItemAnimator) {
            ((DefaultItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        drawAdapter = new DrawAdapter(R.layout.item_draw, data);
        drawAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (!isOnClick) {
                    return;
                }
                if (view.getId() == R.id.ivObtain) {
                    DrawEntity drawEntity = drawAdapter.getItem(position);
                    if (onDrawListener != null) {
                        // A claimable card is claimed alone but sent as a one-element id list, so
                        // onDrawObtain takes the same shape as claim-all.
                        if (drawEntity.isCanGet()) {
                            List<Integer> list = new ArrayList<>();
                            list.add(drawEntity.getId());
                            onDrawListener.onDrawObtain(list);
                        } else {
                            String userEndDate = drawEntity.getUserEndDate();
                            // For a card already held, getTimeSpanByNow gives the seconds from now
                            // until userEndDate. A date 10 seconds in the past gives -10, and the
                            // card is reported as expired; a missing date is handled the same way.
                            if (TextUtils.isEmpty(userEndDate) || TimeUtils.getTimeSpanByNow(userEndDate, TimeConstants.SEC) < 0) {
                                onDrawListener.onDrawText("卡片已失效");
                                return;
                            }
                            String type = drawEntity.getType();
                            // Type "1" names one box. An empty or "0" boxId is reported as
                            // invalid. Otherwise the id is parsed and passed to onDrawUse, and the
                            // dialog closes whether or not parsing succeeded.
                            if ("1".equals(type)) {
                                String boxId = drawEntity.getBoxId();
                                if (TextUtils.isEmpty(boxId) || "0".equals(boxId)) {
                                    onDrawListener.onDrawText("卡片无效");
                                } else {
                                    try {
                                        onDrawListener.onDrawUse(Integer.parseInt(boxId));
                                    } catch (NumberFormatException e) {
                                        onDrawListener.onDrawText("卡片无效");
                                    }
                                    dismiss();
                                }
                            } else if ("2".equals(type)) {
                                onDrawListener.onDrawUniversal();
                            }
                        }
                    }
                }
            }
        });
        rvDraw.setAdapter(drawAdapter);
        startTimer();//开启定时器
    }

    @OnClick({R.id.ivAuto, R.id.ivClose})
    public void onViewClicked(View view) {
        if (!isOnClick) {
            return;
        }
        int id = view.getId();
        if (id == R.id.ivAuto) {
            // Reads the adapter's current rows, which may come from setNewData rather than
            // setData.
            List<DrawEntity> drawEntities = drawAdapter.getData();
            List<Integer> list = new ArrayList<>();
            for (DrawEntity entity : drawEntities) {
                if (entity.isCanGet())
                    list.add(entity.getId());
            }
            // Does nothing if no row is claimable or no listener is set. Otherwise the button and
            // all clicks stay disabled until new data arrives.
            if (list.size() > 0 && onDrawListener != null) {
                ivAuto.setEnabled(false);
                isOnClick = false;
                onDrawListener.onDrawObtain(list);
            }
        } else if (id == R.id.ivClose) {
            dismiss();
        }
    }

    public DrawDialog setData(List<DrawEntity> data) {
        isOnClick = true;
        this.data = data;
        return this;
    }

    /**
     * Requires initEvents to have run, since drawAdapter is created there. Claim-all is enabled
     * only if some new entry is claimable; null or empty data leaves it disabled.
     */
    public void setNewData(List<DrawEntity> newData) {
        isOnClick = true;
        drawAdapter.setNewInstance(newData);
        if (CollectionUtils.isNotEmpty(newData)) {
            for (DrawEntity entity : newData) {
                if (entity.isCanGet()) {
                    ivAuto.setEnabled(true);
                    return;
                }
            }
        }
        ivAuto.setEnabled(false);
    }

    /**
     * 开始计时器
     */
    private void startTimer() {
        stopTimer();
        // Emits at once and then every second. Results are delivered on the main thread because
        // adapter notifications touch views.
        Observable.interval(0, 1, TimeUnit.SECONDS).compose(this.bindToLife()).subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new DefaultObserver<Long>() {
            @Override
            protected void onSuccess(Long t) {
                List<DrawEntity> data = drawAdapter.getData();
                for (int i = 0; i < data.size(); i++) {
                    drawAdapter.notifyItemChanged(i);
                }
            }
        });
    }

    /**
     * 停止计时器
     */
    private void stopTimer() {
        if (null != timer && !timer.isDisposed()) {
            timer.dispose();
        }
    }

    public DrawDialog setOnDrawListener(OnDrawListener onDrawListener) {
        this.onDrawListener = onDrawListener;
        return this;
    }

    /**
     * onDrawObtain receives the card ids to claim, onDrawUse a parsed box id, onDrawUniversal is
     * called for type "2" cards, and onDrawText carries a message for the user.
     */
    public interface OnDrawListener {
        void onDrawObtain(List<Integer> ids);

        void onDrawUniversal();

        void onDrawUse(int id);

        void onDrawText(String text);
    }
}
