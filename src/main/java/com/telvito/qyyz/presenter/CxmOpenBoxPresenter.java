/*
 * Drives a blind-box opening screen: it loads a box's goods into a long shuffled list for the
 * view's scrolling reel, runs a six-step countdown, posts the open request and then shows result
 * dialogs built with AnyLayer. For multi-open orders it walks the result list one entry at a time
 * through `position`, asking the view to scroll again between entries, and it ends on a summary
 * dialog. After a result, a `cong` or `wan` card fetched by getCardBoxId can start
 * repeatOpenBox2to1, whose before and after sets are offered as a choice that againOpenBox
 * confirms. Shared fields such as openBoxData, openRepeatData, isCong, position and error decide
 * which branch each later callback takes. stopScroll and the dialogs expect openBoxData, or
 * openRepeatData once isCong is set, to be filled by an earlier successful request. Failed
 * requests set error and open a retry dialog that remembers which step failed.
 */
package com.telvito.qyyz.presenter;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.telvito.qyyz.R;
import com.telvito.qyyz.app.App;
import com.telvito.qyyz.app.Navigator;
import com.telvito.qyyz.base.mvp.BasePresenter;
import com.telvito.qyyz.contract.CxmOpenBoxContract;
import com.telvito.qyyz.core.http.DefaultObserver;
import com.telvito.qyyz.core.http.RxUtil;
import com.telvito.qyyz.entity.CardBoxIdEntity;
import com.telvito.qyyz.entity.CxmOpenBoxData;
import com.telvito.qyyz.entity.CxmOpenBoxEntity;
import com.telvito.qyyz.entity.CxmRepeatGoodsEntity;
import com.telvito.qyyz.entity.response.CaseEntity;
import com.telvito.qyyz.entity.response.GiftEntity;
import com.telvito.qyyz.ui.adapter.CxmOpenBoxMoreSelectAdapter;
import com.telvito.qyyz.ui.adapter.CxmOpenBoxSelectAdapter;
import com.telvito.qyyz.utils.Util;
import com.telvito.qyyz.utils.flow.LogUtils;
import com.telvito.qyyz.widget.openBoxView.OpenBoxMoreView;
import com.telvito.qyyz.widget.openBoxView.OpenBoxOneView;
import com.telvito.qyyz.widget.openBoxView.OpenBoxThreeView;
import com.telvito.qyyz.widget.openBoxView.OpenBoxTowView;
import com.telvito.util.ScreenUtil;
import com.google.gson.Gson;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.Layer;
import per.goweii.anylayer.dialog.DialogLayer;

public class CxmOpenBoxPresenter extends BasePresenter<CxmOpenBoxContract.View> implements CxmOpenBoxContract.Presenter {
    /**
     * Host screen passed to getBoxList. Every dialog and navigation call uses it, so getBoxList
     * has to run before any of them.
     */
    Activity activity;
    /**
     * Result of the first open request. stopScroll, showMoreShowGoods, getView and
     * repeatOpenBox2to1 all read it once openBox has succeeded.
     */
    public CxmOpenBoxEntity openBoxData;
    /**
     * Result of repeatOpenBox2to1, holding a before set and an after set. While isCong is true it
     * replaces openBoxData in stopScroll and the dialogs.
     */
    CxmRepeatGoodsEntity openRepeatData;
    /**
     * True for a multi-open order. It switches between revealing one item and stepping through
     * `position`.
     */
    boolean mIsMore;
    public int mBoxId;
    public String mOrderId;
    CxmOpenBoxData mBoxData;
    /**
     * Countdown digit images, indexed by the digit they show: index 0 is icon_number0 and index 9
     * is icon_number9.
     */
    List<Integer> listImage = Arrays.asList(R.drawable.icon_number0,
            R.drawable.icon_number1, R.drawable.icon_number2, R.drawable.icon_number3, R.drawable.icon_number4, R.drawable.icon_number5,
            R.drawable.icon_number6, R.drawable.icon_number7, R.drawable.icon_number8, R.drawable.icon_number9);
    /**
     * Subscription of the running countdown, kept so that stopTime can cancel it.
     */
    Disposable ds = null;
    /**
     * Reel contents built by getBoxList. Each goods entry is repeated many times and the whole
     * list is shuffled.
     */
    public List<GiftEntity.GoodsVosBean> mData = new ArrayList<>();
    /**
     * Card with card type 1 from getCardBoxId. Non-null means the `cong` reselect option can be
     * offered.
     */
    CardBoxIdEntity cong;
    /**
     * Card of any other card type from getCardBoxId. Non-null means the `wan` reselect option can
     * be offered.
     */
    CardBoxIdEntity wan;
    /**
     * Set to true when the user picks a reselect button. From then on openBox, stopScroll and
     * getView use openRepeatData instead of openBoxData.
     */
    boolean isCong;
    /**
     * Chooses which card repeatOpenBox2to1 spends: true uses `wan`, false uses `cong`.
     */
    boolean isWan = false;
    /**
     * Last choice sent by againOpenBox. 1 keeps the before set and 2 keeps the after set. It is
     * stored so that the retry dialog can resend the same choice.
     */
    int type = 2;
    /**
     * Set when the most recent request failed. stopScroll returns early while it is true, so no
     * result dialog appears over the error dialog.
     */
    boolean error = false;
    /**
     * Number of countdown ticks. With 6, the images shown run from digit 5 down to digit 0.
     */
    long count = 6;
    /**
     * Index of the entry being revealed in a multi-open result. It is reset to 0 after a repeat
     * and advanced in showMoreShowGoods.
     */
    int position = 0;
    /**
     * Delay in milliseconds used by every Handler.postDelayed step that dismisses a dialog or
     * advances to the next entry.
     */
    private long time = 1000;
    /**
     * Time of the last accepted openBox call, used to drop calls that come within one second of
     * it.
     */
    long openBoxTime = 0;
    /**
     * Time of the last accepted againOpenBox call, used the same way as openBoxTime.
     */
    long againOpenBoxTime = 0;
    boolean playIsWan = false;
    /**
     * Players for the two tick sounds. Each start call replaces the field with a newly created
     * player.
     */
    MediaPlayer ticklow = null;
    MediaPlayer ticklong = null;

    @Inject
    public CxmOpenBoxPresenter() {
    }

    /**
     * Stores the order details, fetches the cards unless the box is a group box, then loads the
     * goods list. The boxId string goes through Integer.parseInt, so a non-numeric id throws
     * NumberFormatException here before any request is made.
     */
    @Override
    public void getBoxList(CxmOpenBoxData data, Activity activity) {
        LogUtils.d(" ----------- ssss ---- " + new Gson().toJson(data));
        this.activity = activity;
        mIsMore = data.isMore;
        mBoxId = Integer.parseInt(data.boxId);
        mOrderId = data.orderId + "";
        mBoxData = data;
        // Group boxes skip the card lookup, so `cong` and `wan` stay null for them and no reselect
        // option appears later.
        if (!data.isGroup) {
            getCardBoxId(mIsMore);
        }
        dataManager.getBoxList(Integer.parseInt(data.boxId)).compose(mView.bindToLife()).compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io()).map(list -> {
                    List<GiftEntity.GoodsVosBean> saveList = new ArrayList<>();

                    List<GiftEntity.GoodsVosBean> list2 = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        GiftEntity giftEntity = list.get(i);
                        List<GiftEntity.GoodsVosBean> goodsVos = giftEntity.getGoodsVos();
                        for (GiftEntity.GoodsVosBean vosBean : goodsVos) {
                            vosBean.setPrizeRank(giftEntity.getPrizeRank());

                            vosBean.setPrizeRankIcon(giftEntity.getPrizeRankIcon());
                        }
                        saveList.addAll(goodsVos);
                    }
                    // Repeat factor chosen so that short lists still fill a long reel. For
                    // example, 3 goods repeat 100 times (300 entries), 8 goods repeat 60 times
                    // (480), 12 goods repeat 50 times (600), and 25 goods repeat 40 times (1000).
                    // An empty source list stays empty.
                    int i = 40;
                    if (saveList.size() < 5) {
                        i = 100;
                    } else if (saveList.size() < 10) {
                        i = 60;
                    } else if (saveList.size() < 20) {
                        i = 50;
                    }
                    for (int j = 0; j < i; j++) {
                        list2.addAll(saveList);
                    }
                    // Shuffling spreads the repeated entries so that the reel does not cycle in a
                    // visible order.
                    Collections.shuffle(list2);
                    return list2;
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new DefaultObserver<List<GiftEntity.GoodsVosBean>>() {

                    @Override
                    protected void onSuccess(List<GiftEntity.GoodsVosBean> list) {
                        // The view may already be detached when the result arrives, so the list is
                        // stored and shown only while mView exists.
                        if (mView != null) {
                            mData = list;
                            mView.showListData(mData);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mView != null) {
                            // Any failure while loading or transforming the list is reported to
                            // the user as a box that has no goods.
                            mView.onError("当前盲盒无关联商品");
                        }
                    }
                });
    }

    /**
     * Asks for the cards that apply to this box and whether it is a multi-open. Entries with card
     * type 1 go to `cong` and all others go to `wan`. If several entries share a kind, the last
     * one wins.
     */
    @Override
    public void getCardBoxId(boolean isMore) {
        Map<String, String> map = this.getMap();
        map.put("boxId", String.valueOf(mBoxId));
        map.put("isMultiOpen", String.valueOf(isMore));
        addObservable(dataManager.getCardBoxId(map), new DefaultObserver<List<CardBoxIdEntity>>() {

            @Override
            protected void onSuccess(List<CardBoxIdEntity> list) {
                // A null list leaves both cards unset, which hides every reselect option.
                if (list == null) {
                    return;
                }
                for (CardBoxIdEntity e : list) {
                    if (e.getCardType() == 1) {
                        cong = e;
                    } else {
                        wan = e;
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A failed card lookup closes the whole screen instead of letting the opening
                // continue without card data.
                if (activity != null) {
                    activity.finish();
                }
            }
        });
    }

    /**
     * Loads the target box and hands it to the view, passing the caller's isCard flag through
     * unchanged.
     */
    @Override
    public void getTargetBox(int isCard) {
        addObservable(dataManager.getTargetBox(mBoxId), new DefaultObserver<CaseEntity>() {
            @Override
            protected void onSuccess(CaseEntity caseEntity) {
                if (mView != null) {
                    mView.loadTargetBox(caseEntity, isCard);
                }
            }
        });
    }

    /**
     * Restarts the countdown: any running one is cancelled first, then a tick is emitted every
     * second starting at once, for `count` ticks on the main thread.
     */
    @Override
    public void starTime() {
        stopTime();
        Observable.interval(0, 1, TimeUnit.SECONDS).take(count)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<Long>() {
                    @Override
                    protected void onSuccess(Long aLong) {
                        // Converts the tick number into the digit to show. With count 6, ticks 0
                        // to 5 give digits 5, 4, 3, 2, 1 and 0.
                        int i = (int) (count - 1 - aLong);
                        // On the final tick (digit 0) the countdown cancels itself and opens the
                        // box. The code below still sets the digit-0 image afterwards.
                        if (i < 1) {
                            stopTime();
                            if (mView != null) {
                                openBox();
                            }
                        }
                        if (mView != null) {
                            mView.setImage(listImage.get(i));
                        }
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        super.onSubscribe(d);
                        ds = d;
                    }
                });

    }

    /**
     * Cancels the countdown if one is running. It is harmless to call when none has started or
     * when it has already ended.
     */
    @Override
    public void stopTime() {
        if (ds != null) {
            if (!ds.isDisposed()) {
                ds.dispose();
            }
        }

    }

    /**
     * Starts or continues the reveal. Calls within one second of the last accepted call are
     * ignored. When isCong is set, it either steps to the current entry of the repeat result or
     * sends the repeat request. Otherwise it steps through an existing multi-open result, or posts
     * the open request and stops the reel on the first item returned.
     */
    @Override
    public void openBox() {
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - openBoxTime < 1000) {
            return;
        }
        openBoxTime = currentTimeMillis;
        Map<String, Object> map = new HashMap<>();

        // During a reselect, a multi-open that already has its repeat result only scrolls to the
        // entry at `position`. Every other case sends repeatOpenBox2to1 with the current isWan
        // choice.
        if (isCong) {
            if (mIsMore && openRepeatData != null) {
                CxmOpenBoxEntity.GoodsListDTO moreGoodsReopBoxDTO = openRepeatData.getAfter().getGoodsList().get(position);
                mView.stopScroll(moreGoodsReopBoxDTO);
            } else {
                repeatOpenBox2to1(isWan);
            }
        } else {
            // For a multi-open, openBoxData is filled by the first request. Later calls reuse it,
            // scrolling to the entry at `position` without a new request.
            if (mIsMore && openBoxData != null) {
                CxmOpenBoxEntity.GoodsListDTO moreGoodsReopBoxDTO = openBoxData.getGoodsList().get(position);
                mView.stopScroll(moreGoodsReopBoxDTO);
                return;
            }
            map.put("orderId", mOrderId);
            map.put("isOpenCard", true);
            map.put("boxId", mBoxId + "");
            // The observer is built with the view and 1, which DefaultObserver uses with the view
            // passed in. On success the reel stops on the first goods item, and an empty list is
            // shown as a data error.
            addObservable(dataManager.postOpenCxmBox(map, mIsMore), new DefaultObserver<CxmOpenBoxEntity>(this.mView, 1) {
                @Override
                protected void onSuccess(CxmOpenBoxEntity data) {
                    // Posts a sticky EventBus event carrying a new presenter instance, so
                    // subscribers registered later still receive it.
                    EventBus.getDefault().postSticky(new CxmOpenBoxPresenter());
                    error = false;
                    openBoxData = data;
                    List<CxmOpenBoxEntity.GoodsListDTO> goodsList = data.getGoodsList();
                    if (goodsList.size() > 0) {
                        mView.stopScroll(goodsList.get(0));
                    } else {
                        mView.onError("数据错误");
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    // Marks the failure so that stopScroll does nothing, then shows the retry
                    // dialog with step 0, which restarts the scroll.
                    error = true;
                    showErrorDialog(0);
                }
            });
        }

        // Also reached by the early-returning branches except the multi-open one above, making
        // sure the countdown is stopped once opening has begun.
        stopTime();
    }

    /**
     * Sends the user's 2-to-1 choice (1 keeps the before set, 2 keeps the after set), debounced by
     * one second. openRepeatData must already hold a result, since its first before entry supplies
     * the order id.
     */
    @Override
    public void againOpenBox(int type) {
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - againOpenBoxTime < 1000) {
            return;
        }
        againOpenBoxTime = currentTimeMillis;
        // Saved before the request so that a retry from the error dialog resends the same choice.
        this.type = type;
        Map<String, String> map = this.getMap();
        map.put("orderId", openRepeatData.getBefore().getGoodsList().get(0).getOrderId());
        map.put("times", type + "");
        addObservable(dataManager.postSelectRepeat2to1(map), new DefaultObserver<String>(this.mView, 1) {
            @Override
            protected void onSuccess(String data) {
                error = false;
                // A multi-open moves straight to the summary dialog, which reads openRepeatData
                // through getView using the saved type. A single open shows the kept item along
                // with the size of that set's card list.
                if (mIsMore) {
                    showMoreGoodsDialog();
                } else {
                    CxmOpenBoxEntity.GoodsListDTO goodsReopBoxDTO;
                    int size;
                    if (type == 1) {
                        CxmRepeatGoodsEntity.BeforeDTO before = openRepeatData.getBefore();
                        goodsReopBoxDTO = before.getGoodsList().get(0);
                        size = before.getCardList().size();
                    } else {
                        CxmRepeatGoodsEntity.AfterDTO after = openRepeatData.getAfter();
                        goodsReopBoxDTO = after.getGoodsList().get(0);
                        size = after.getCardList().size();
                    }
                    showSingleDialogTow(goodsReopBoxDTO, size);

                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                error = true;
                // Step 1 in the retry dialog resends againOpenBox with the saved type.
                showErrorDialog(1);
            }
        });
    }

    /**
     * Requests a repeat of the opened goods using the chosen card. It returns without a request
     * when that card or openBoxData is missing. On success it stores the before/after result,
     * resets `position` and stops the reel on the first after item.
     */
    @Override
    public void repeatOpenBox2to1(boolean isWan) {
        playIsWan = isWan;
        HashMap<String, Object> map = new HashMap<>();
        if (isWan && wan == null) {
            return;
        } else if (!isWan && cong == null) {
            return;
        }
        List<Integer> goodIds = new ArrayList<>();
        if (openBoxData == null) {
            return;
        }
        // Entries whose index is 1 are the card placeholders that getView appends, and entries
        // without a goods id are skipped. Only real goods ids are sent.
        for (CxmOpenBoxEntity.GoodsListDTO goodsDTO : openBoxData.getGoodsList()) {
            if (goodsDTO.getIndex()
                    != 1 && !TextUtils.isEmpty(goodsDTO.getGoodsId())) {
                goodIds.add(Integer.parseInt(goodsDTO.getGoodsId()));
            }
        }
        map.put("boxId", mBoxId);
        map.put("cardId", (isWan ? wan : cong).getCardId());
        map.put("goodsIdList", goodIds);
        map.put("isMultiOpen", false);
        String cardId = "";
        // The loop keeps only the last card's id. An empty card list leaves the string empty, so
        // cancelCardId is then left out of the request.
        for (CxmOpenBoxEntity.CardListDTO cardDTO : openBoxData.getCardList()) {
            cardId = cardDTO.getCardId() + "";
        }
        if (!TextUtils.isEmpty(cardId)) {
            map.put("cancelCardId", cardId);
        }
        addObservable(dataManager.postCxmRepeat2to1(map), new DefaultObserver<CxmRepeatGoodsEntity>(mView, 1) {
            @Override
            protected void onSuccess(CxmRepeatGoodsEntity data) {
                error = false;
                openRepeatData = data;
                CxmRepeatGoodsEntity.AfterDTO after = data.getAfter();
                List<CxmOpenBoxEntity.GoodsListDTO> goodsList = after.getGoodsList();
                position = 0;
                mView.stopScroll(goodsList.get(0));
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                error = true;
                // Step 2 in the retry dialog restarts the scroll.
                showErrorDialog(2);
            }
        });
    }

    /**
     * Runs after the reel has stopped and shows the matching result dialog. It does nothing after
     * a failed request. The item is taken from the before set when isCong is set, otherwise from
     * openBoxData. A multi-open picks the item at `position` and a single open picks the first
     * one.
     */
    @Override
    public void stopScroll() {
        if (error) {
            return;
        }
        CxmOpenBoxEntity.GoodsListDTO goodsListDto = null;
        int cardSize = 0;
        if (isCong) {
            CxmRepeatGoodsEntity.BeforeDTO before = openRepeatData.getBefore();
            List<CxmOpenBoxEntity.GoodsListDTO> goodsList = before.getGoodsList();
            cardSize = before.getCardList().size();
            if (mIsMore) {
                goodsListDto = goodsList.get(position);
            } else {
                // For a single reselect, an empty before list leaves the item null, which leads to
                // the error message below.
                if (goodsList.size() > 0) {
                    goodsListDto = goodsList.get(0);
                }

            }

        } else {
            List<CxmOpenBoxEntity.GoodsListDTO> goodsList = openBoxData.getGoodsList();
            cardSize = openBoxData.getCardList().size();
            if (mIsMore) {
                goodsListDto = goodsList.get(position);
            } else {
                goodsListDto = goodsList.get(0);
            }
        }
        if (goodsListDto == null) {
            mView.onError("商品数据错误");
            return;
        }
        // Reselect results go to the 2-to-1 choice dialogs. Plain results go to the item dialog
        // (multi-open) or the single result dialog.
        if (isCong) {
            if (mIsMore) {
                showMoreShowGoods();
            } else {
                showSingle2to1();
            }
            return;
        }
        if (mIsMore) {
            showMoreShowGoods();
        } else {
            showSingleDialog(goodsListDto, cardSize);
        }
    }

    /**
     * Shows the entry at `position` for `time` milliseconds, then either advances `position` and
     * asks the view to scroll again, or, on the last entry, goes on to the summary or the 2-to-1
     * choice. For example, with 3 entries, positions 0 and 1 each advance after 1000 ms, and
     * position 2 finishes the sequence.
     */
    private void showMoreShowGoods() {
        int size;
        int wanSize;
        List<CxmOpenBoxEntity.CardListDTO> cardList1;
        CxmOpenBoxEntity.GoodsListDTO finalDto;
        List<CxmOpenBoxEntity.GoodsListDTO> goodsList = new ArrayList<>();
        // A reselect walks the after set of openRepeatData, while a first open walks openBoxData.
        // In both cases wanSize is that set's card count.
        if (isCong) {
            int a = openRepeatData.getAfter().getGoodsList().size();
            size = a;
            finalDto = openRepeatData.getAfter().getGoodsList().get(position);
            cardList1 = openRepeatData.getAfter().getCardList();
            wanSize = cardList1.size();
        } else {
            int a = openBoxData.getGoodsList().size();
            size = a;
            finalDto = openBoxData.getGoodsList().get(position);
            cardList1 = openBoxData.getCardList();
            wanSize = cardList1.size();
        }
        // Effectively final copies that the bindData lambda can capture.
        CxmOpenBoxEntity.GoodsListDTO finalDto1 = finalDto;
        int size1 = size;
        DialogLayer dialog = AnyLayer.dialog(activity).contentView(R.layout.dialog_single_goods_layout)
                .backgroundDimDefault()
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .gravity(Gravity.CENTER)
                .bindData(layer -> {
                    ImageView getTargetBox = layer.getView(R.id.imageGoods);
                    ImageView imageWan = layer.getView(R.id.imageWan);
                    TextView tvGoodsName = layer.getView(R.id.tvGoodsName);
                    TextView tvPrice = layer.getView(com.telvito.xxsc.R.id.tvPrice);
                    ImageView tvPrank = layer.getView(R.id.tvPrank);
                    // The card badge appears only on the last entry, and only when the set has at
                    // least one card.
                    imageWan.setVisibility(wanSize > 0 && position == size1 - 1 ? View.VISIBLE : View.GONE);
                    Glide.with(activity).load(finalDto1.getIcon()).into(getTargetBox);
                    tvGoodsName.setText(finalDto1.getGoodsName());
                    tvPrice.setText(activity.getString(R.string.text_rmb, "" + finalDto1.getPriceCash()));
                    Glide.with(activity).load(finalDto1.getRankIcon()).into(tvPrank);
                });
        dialog.show();
        // On the last entry with cards, the card overlay stays for `time` ms and the item dialog
        // is closed `time` ms after that, 2000 ms in total with the default value. Without cards
        // the item dialog closes after 1000 ms.
        if (position == size - 1) {
            if (wanSize > 0) {
                DialogLayer dialog1 = AnyLayer.dialog(activity).contentView(R.layout.dialog_show_wan_bg)
                        .backgroundDimDefault()
                        .cancelableOnTouchOutside(false)
                        .cancelableOnClickKeyBack(false)
                        .gravity(Gravity.CENTER);
                dialog1.show();
                new Handler().postDelayed(() -> {
                    dialog1.dismiss();
                    new Handler().postDelayed(() -> {
                        dialog.dismiss();
                        if (isCong) {
                            showMore2to1();
                        } else {
                            showMoreGoodsDialog();
                        }
                    }, time);
                }, time);
            } else {
                new Handler().postDelayed(() -> {
                    dialog.dismiss();
                    if (isCong) {
                        showMore2to1();
                    } else {
                        showMoreGoodsDialog();
                    }
                }, time);

            }
        } else {
            new Handler().postDelayed(() -> {
                dialog.dismiss();
                position++;
                mView.starScroll();
            }, time);

        }
    }

    /**
     * Summary dialog listing all opened goods. Its buttons open the stock screen, open the box
     * detail, go back, or start a `wan` reselect. The reselect button only shows before any
     * reselect has happened and only when a `wan` card exists.
     */
    private void showMoreGoodsDialog() {
        DialogLayer dialog = AnyLayer.dialog(activity).contentView(R.layout.dialog_show_more_good_list)
                .backgroundDimDefault()
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .gravity(Gravity.CENTER)
                .bindData(new Layer.DataBinder() {
                    @Override
                    public void bindData(@NonNull Layer layer) {
                        View back = layer.getView(com.telvito.xxsc.R.id.back);
                        FrameLayout addView = layer.getView(R.id.addView);
                        View imageView = layer.getView(R.id.imagePlayCong);
                        View bottomLayout = layer.getView(com.telvito.xxsc.R.id.bottomLayout);
                        View topLayout = layer.getView(R.id.topLayout);
                        View imageLeft = layer.getView(R.id.imageLeft);
                        View imageRight = layer.getView(R.id.imageRight);


                        imageLeft.setOnClickListener(v -> {
                            Navigator.openStock(activity, 0);
                            activity.finish();
                        });

                        imageRight.setOnClickListener(v -> {
                            Navigator.openBoxDetail2(activity, mBoxId);
                            activity.finish();
                        });

                        // Choosing the reselect sets isCong and isWan and restarts the reel. The
                        // next openBox call then sends repeatOpenBox2to1 with the `wan` card.
                        imageView.setOnClickListener(v -> {
                            isCong = true;
                            isWan = true;
                            mView.starScroll();
                            layer.dismiss();
                        });
                        boolean isWanCard = !isCong && wan != null;
                        imageView.setVisibility(!isCong && wan != null ? View.VISIBLE : View.GONE);
                        // Passing true for showTow builds the view from the whole result set
                        // instead of a single item.
                        addView.addView(getView(isWanCard, bottomLayout, topLayout, true, null));
                        back.setOnClickListener(v -> {
                            if (mView != null) {
                                mView.back();
                            }
                        });
                    }
                });
        dialog.show();
    }

    /**
     * Builds the view that shows opened goods. The list is the whole current set when showTow is
     * true, or only finalDto otherwise. An index-1 placeholder is appended when the set has cards
     * or finalDto is a card. The list length picks the layout: 1, 2 or 3 entries get a fixed view,
     * and more get OpenBoxMoreView, which also receives isGo and the two layouts.
     */
    private View getView(boolean isGo, View bottomLayout, View topLayout, boolean showTow, CxmOpenBoxEntity.GoodsListDTO finalDto) {
        View view;
        List<CxmOpenBoxEntity.GoodsListDTO> goodsList = new ArrayList<>();
        if (showTow) {
            if (isCong) {
                // During a reselect, the saved againOpenBox choice decides whether the before set
                // or the after set is shown.
                if (type == 1) {
                    goodsList = openRepeatData.getBefore().getGoodsList();
                    if (openRepeatData.getBefore().getCardList().size() > 0) {
                        CxmOpenBoxEntity.GoodsListDTO goodsListDTO = new CxmOpenBoxEntity.GoodsListDTO();
                        goodsListDTO.setIndex(1);
                        goodsList.add(goodsListDTO);
                    }
                } else {
                    goodsList = openRepeatData.getAfter().getGoodsList();
                    if (openRepeatData.getAfter().getCardList().size() > 0) {
                        CxmOpenBoxEntity.GoodsListDTO goodsListDTO = new CxmOpenBoxEntity.GoodsListDTO();
                        goodsListDTO.setIndex(1);
                        goodsList.add(goodsListDTO);
                    }
                }
            } else {
                goodsList = openBoxData.getGoodsList();
                if (openBoxData.getCardList().size() > 0) {
                    CxmOpenBoxEntity.GoodsListDTO goodsListDTO = new CxmOpenBoxEntity.GoodsListDTO();
                    goodsListDTO.setIndex(1);
                    goodsList.add(goodsListDTO);
                }
            }
        } else {
            // Single-item mode. A card item gets a placeholder, so one item with a card has 2
            // entries and uses OpenBoxTowView.
            goodsList.add(finalDto);
            if (finalDto.isCard()) {
                CxmOpenBoxEntity.GoodsListDTO goodsListDTO = new CxmOpenBoxEntity.GoodsListDTO();
                goodsListDTO.setIndex(1);
                goodsList.add(goodsListDTO);
            }

        }
        int size = goodsList.size();
        switch (size) {
            case 1:
                view = new OpenBoxOneView(activity, goodsList);
                break;
            case 2:
                view = new OpenBoxTowView(activity, goodsList);
                break;
            case 3:
                view = new OpenBoxThreeView(activity, goodsList);
                break;
            default:
                view = new OpenBoxMoreView(activity, goodsList, isGo, bottomLayout, topLayout);
                break;
        }
        return view;
    }

    /**
     * Lets the user choose between the before and after sets of a multi-open repeat. The after set
     * starts selected, and tapping an item in either list selects that list's side. Confirming
     * sends againOpenBox(1) for the before side or againOpenBox(2) for the after side.
     */
    private void showMore2to1() {
        DialogLayer dialog = AnyLayer.dialog(activity).contentView(R.layout.dialog_more_2to1_layout)
                .backgroundDimDefault()
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .gravity(Gravity.CENTER)
                .bindData(layer -> {

                    View selectImage = layer.getView(R.id.selectImage0);
                    View selectImage1 = layer.getView(R.id.selectImage1);
                    View goodsLayout0 = layer.getView(R.id.goodsLayout0);
                    View goodsLayout1 = layer.getView(R.id.goodsLayout1);
                    RecyclerView rvlist_0 = layer.getView(R.id.rvlist0);
                    RecyclerView rvlist1 = layer.getView(R.id.rvlist1);
                    ImageView imagewan0 = layer.getView(R.id.imageWan0);
                    ImageView imagewan1 = layer.getView(R.id.imageWan1);
                    int weith = 0;
                    // With fewer than 6 before items, each list becomes a single-row grid with one
                    // column per item of that list. Otherwise both scroll horizontally, and the
                    // screen width is passed to the adapters. A zero width is passed in the grid
                    // case.
                    if (openRepeatData.getBefore().getGoodsList().size() < 6) {
                        rvlist_0.setLayoutManager(new GridLayoutManager(activity, openRepeatData.getBefore().getGoodsList().size()));
                        rvlist1.setLayoutManager(new GridLayoutManager(activity, openRepeatData.getAfter().getGoodsList().size()));
                    } else {
                        int width = ScreenUtil.getWidthDensity(App.getInstance());
                        rvlist_0.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
                        rvlist1.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
                        weith = width;

                    }
                    goodsLayout0.setSelected(false);
                    goodsLayout1.setSelected(true);
                    selectImage.setSelected(false);
                    selectImage1.setSelected(true);
                    rvlist_0.setAdapter(new CxmOpenBoxMoreSelectAdapter(openRepeatData.getBefore().getGoodsList(), () -> {
                        goodsLayout0.setSelected(true);
                        goodsLayout1.setSelected(false);
                        selectImage.setSelected(true);
                        selectImage1.setSelected(false);
                        return null;
                    }, weith));
                    rvlist1.setAdapter(new CxmOpenBoxMoreSelectAdapter(openRepeatData.getAfter().getGoodsList(), () -> {
                        goodsLayout0.setSelected(false);
                        goodsLayout1.setSelected(true);
                        selectImage.setSelected(false);
                        selectImage1.setSelected(true);
                        return null;
                    }, weith));
                    imagewan0.setVisibility(openRepeatData.getBefore().getCardList().size() > 0 ? View.VISIBLE : View.GONE);
                    imagewan1.setVisibility(openRepeatData.getAfter().getCardList().size() > 0 ? View.VISIBLE : View.GONE);
                    View enter = layer.getView(com.telvito.xxsc.R.id.enter);

                    enter.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Taps within one second of the previous one are ignored, so the
                            // choice is sent only once.
                            if (Util.isFastClick(1000)) {
                                return;
                            }
                            if (goodsLayout0.isSelected()) {
                                againOpenBox(1);
                            } else {
                                againOpenBox(2);
                            }
                            layer.dismiss();
                        }
                    });
                });
        dialog.show();
    }

    /**
     * Single-open version of the 2-to-1 choice. Both sets scroll horizontally, the after set
     * starts selected, and tapping either group layout moves the selection to it.
     */
    private void showSingle2to1() {
        DialogLayer dialog = AnyLayer.dialog(activity).contentView(R.layout.dialog_single_2to1_layout)
                .backgroundDimDefault()
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .gravity(Gravity.CENTER)
                .bindData(layer -> {

                    View selectImage = layer.getView(R.id.selectImage0);
                    View selectImage1 = layer.getView(R.id.selectImage1);
                    View goodsLayout0 = layer.getView(R.id.goodsLayout0);
                    View goodsLayout1 = layer.getView(R.id.goodsLayout1);
                    RecyclerView rvlist_0 = layer.getView(R.id.rvlist0);
                    RecyclerView rvlist1 = layer.getView(R.id.rvlist1);
                    ImageView imagewan0 = layer.getView(R.id.imageWan0);
                    ImageView imagewan1 = layer.getView(R.id.imageWan1);
                    rvlist_0.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
                    rvlist1.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
                    imagewan0.setVisibility(openRepeatData.getBefore().getCardList().size() > 0 ? View.VISIBLE : View.GONE);
                    imagewan1.setVisibility(openRepeatData.getAfter().getCardList().size() > 0 ? View.VISIBLE : View.GONE);
                    goodsLayout0.setSelected(false);
                    goodsLayout1.setSelected(true);
                    selectImage.setSelected(false);
                    selectImage1.setSelected(true);
                    goodsLayout0.setOnClickListener(v -> {
                        goodsLayout0.setSelected(true);
                        goodsLayout1.setSelected(false);
                        selectImage.setSelected(true);
                        selectImage1.setSelected(false);
                    });
                    goodsLayout1.setOnClickListener(v -> {
                        goodsLayout0.setSelected(false);
                        goodsLayout1.setSelected(true);
                        selectImage.setSelected(false);
                        selectImage1.setSelected(true);
                    });
                    rvlist_0.setAdapter(new CxmOpenBoxSelectAdapter(openRepeatData.getBefore().getGoodsList()));
                    rvlist1.setAdapter(new CxmOpenBoxSelectAdapter(openRepeatData.getAfter().getGoodsList()));

                    View enter = layer.getView(com.telvito.xxsc.R.id.enter);
                    enter.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (Util.isFastClick(1000)) {
                                return;
                            }
                            // The selection state of goodsLayout0 is the only record of the
                            // choice: selected means the before set (1), otherwise the after set
                            // (2).
                            if (goodsLayout0.isSelected()) {
                                againOpenBox(1);
                            } else {
                                againOpenBox(2);
                            }
                            layer.dismiss();
                        }
                    });
                });
        dialog.show();
    }

    /**
     * Shows the item kept after a single 2-to-1 choice and briefly overlays the card image when
     * the kept set has cards. It reuses the summary layout, so stock, detail, back and reselect
     * buttons behave as in showMoreGoodsDialog.
     */
    private void showSingleDialogTow(CxmOpenBoxEntity.GoodsListDTO finalDto, int cardSize) {
        DialogLayer dialog = AnyLayer.dialog(activity).contentView(R.layout.dialog_show_more_good_list)
                .backgroundDimDefault()
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .gravity(Gravity.CENTER)
                .bindData(new Layer.DataBinder() {
                    @Override
                    public void bindData(@NonNull Layer layer) {
                        View back = layer.getView(com.telvito.xxsc.R.id.back);
                        FrameLayout addView = layer.getView(R.id.addView);
                        View imageView = layer.getView(R.id.imagePlayCong);
                        View bottomLayout = layer.getView(com.telvito.xxsc.R.id.bottomLayout);
                        View topLayout = layer.getView(R.id.topLayout);
                        View imageLeft = layer.getView(R.id.imageLeft);
                        View imageRight = layer.getView(R.id.imageRight);


                        imageLeft.setOnClickListener(v -> {
                            Navigator.openStock(activity, 0);
                            activity.finish();
                        });

                        imageRight.setOnClickListener(v -> {
                            Navigator.openBoxDetail2(activity, mBoxId);
                            activity.finish();
                        });

                        imageView.setOnClickListener(v -> {
                            isCong = true;
                            isWan = true;
                            mView.starScroll();
                            layer.dismiss();
                        });
                        boolean isWanCard = !isCong && wan != null;
                        imageView.setVisibility(!isCong && wan != null ? View.VISIBLE : View.GONE);
                        // The flags are set on the item before getView reads isCard. cardSize
                        // above 0 makes getView append the placeholder, which switches the layout
                        // from one entry to two.
                        finalDto.setCard(cardSize > 0);
                        finalDto.setWan(false);
                        finalDto.setCong(false);
                        addView.addView(getView(isWanCard, bottomLayout, topLayout, false, finalDto));
                        back.setOnClickListener(v -> {
                            if (mView != null) {
                                mView.back();
                            }
                        });
                    }
                });
        dialog.show();
        // The card overlay closes on its own after `time` ms, while the result dialog stays open.
        if (cardSize > 0) {
            DialogLayer dialog1 = AnyLayer.dialog(activity).contentView(R.layout.dialog_show_wan_bg)
                    .backgroundDimDefault()
                    .cancelableOnTouchOutside(false)
                    .cancelableOnClickKeyBack(false)
                    .gravity(Gravity.CENTER);
            dialog1.show();
            new Handler().postDelayed(() -> {
                dialog1.dismiss();
            }, time);
        }
    }

    /**
     * Shows the result of a single open. Group boxes get a dialog whose buttons lead to the
     * group-booking info or close the screen. Other boxes get the summary layout with reselect
     * options that depend on which cards exist. In both cases a card overlay appears for `time` ms
     * when the result has cards.
     */
    private void showSingleDialog(CxmOpenBoxEntity.GoodsListDTO finalDto, int cardSize) {
        if (mBoxData.isGroup) {
            DialogLayer dialog = AnyLayer.dialog(activity).contentView(R.layout.dialog_single_pk_layout)
                    .backgroundDimDefault()
                    .cancelableOnTouchOutside(false)
                    .cancelableOnClickKeyBack(false)
                    .gravity(Gravity.CENTER)
                    .bindData(layer -> {
                        TextView prank = layer.getView(R.id.tvPrank);
                        TextView goodsName = layer.getView(R.id.tvGoodsName);
                        TextView goodsPrice = layer.getView(R.id.tvGoodsPrice);
                        ImageView imageGoods = layer.getView(R.id.imageGoods);
                        ImageView imageWan = layer.getView(R.id.imageWan);
                        imageWan.setVisibility(cardSize > 0 ? View.VISIBLE : View.GONE);
                        Glide.with(activity).load(finalDto.getIcon()).into(imageGoods);
                        prank.setText(finalDto.getRankName());
                        goodsName.setText(finalDto.getGoodsName());
                        // getPriceCash is passed as a format argument here, while
                        // showMoreShowGoods prefixes it with an empty string first.
                        goodsPrice.setText(activity.getString(R.string.text_rmb, finalDto.getPriceCash()));
                        layer.getView(R.id.imageRecovery).setOnClickListener(v -> {
                            Navigator.openGroupBookingInfo(activity, "", String.valueOf(mOrderId));
                            activity.finish();
                        });
                        layer.getView(R.id.imageAgain).setOnClickListener(v -> {
                            activity.finish();
                        });
                    });
            dialog.show();
        } else {
            DialogLayer dialog = AnyLayer.dialog(activity).contentView(R.layout.dialog_show_more_good_list)
                    .backgroundDimDefault()
                    .cancelableOnTouchOutside(false)
                    .cancelableOnClickKeyBack(false)
                    .gravity(Gravity.CENTER)
                    .bindData(new Layer.DataBinder() {
                        @Override
                        public void bindData(@NonNull Layer layer) {
                            View back = layer.getView(com.telvito.xxsc.R.id.back);
                            FrameLayout addView = layer.getView(R.id.addView);
                            ImageView imageView = layer.getView(R.id.imagePlayCong);
                            View bottomLayout = layer.getView(com.telvito.xxsc.R.id.bottomLayout);
                            View topLayout = layer.getView(R.id.topLayout);
                            View imageLeft = layer.getView(R.id.imageLeft);
                            View imageRight = layer.getView(R.id.imageRight);


                            imageLeft.setOnClickListener(v -> {
                                Navigator.openStock(activity, 0);
                                activity.finish();
                            });

                            imageRight.setOnClickListener(v -> {
                                Navigator.openBoxDetail2(activity, mBoxId);
                                activity.finish();
                            });

                            imageView.setOnClickListener(v -> {
                                isCong = true;
                                isWan = true;
                                mView.starScroll();
                                layer.dismiss();
                            });
                            finalDto.setCard(cardSize > 0);
                            finalDto.setWan(false);
                            finalDto.setCong(false);

                            // When both cards exist and no reselect has been used, two separate
                            // buttons appear inside the goods view: imageLeft1 for a `cong`
                            // reselect (isWan false) and imageRight1 for a `wan` reselect (isWan
                            // true).
                            if (wan != null && cong != null && !isCong) {

                                addView.findViewById(R.id.imageLeft1).setVisibility(View.VISIBLE);
                                addView.findViewById(R.id.imageRight1).setVisibility(View.VISIBLE);
                                addView.findViewById(R.id.imageLeft1).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        isCong = true;
                                        isWan = false;
                                        mView.starScroll();
                                        layer.dismiss();
                                    }
                                });
                                addView.findViewById(R.id.imageRight1).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        isCong = true;
                                        isWan = true;
                                        mView.starScroll();
                                        layer.dismiss();
                                    }
                                });
                            } else {
                                // With only one card kind, the single imageView is reused. If both
                                // kinds exist but a reselect has already happened, the `cong`
                                // block below runs last, so its image and click action replace the
                                // `wan` ones while the button stays hidden.
                                if (wan != null) {
                                    imageView.setVisibility(!isCong ? View.VISIBLE : View.GONE);
                                    Glide.with(activity).load(R.drawable.ic_get_all_reselect_single).into(imageView);
                                    imageView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            isCong = true;
                                            isWan = true;
                                            mView.starScroll();
                                            layer.dismiss();
                                        }
                                    });
                                }
                                if (cong != null) {
                                    imageView.setVisibility(!isCong ? View.VISIBLE : View.GONE);
                                    Glide.with(activity).load(R.drawable.ic_get_reselect_single).into(imageView);
                                    imageView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            isCong = true;
                                            isWan = false;
                                            mView.starScroll();
                                            layer.dismiss();
                                        }
                                    });
                                }
                            }
                            // The first argument is true only when a `wan` reselect is still
                            // available, so OpenBoxMoreView gets isGo only in that case.
                            addView.addView(getView(!isCong && wan != null, bottomLayout, topLayout, false, finalDto));
                            back.setOnClickListener(v -> {
                                if (mView != null) {
                                    mView.back();
                                }
                            });
                        }
                    });
            dialog.show();
        }

        if (cardSize > 0) {
            DialogLayer dialog1 = AnyLayer.dialog(activity).contentView(R.layout.dialog_show_wan_bg)
                    .backgroundDimDefault()
                    .cancelableOnTouchOutside(false)
                    .cancelableOnClickKeyBack(false)
                    .gravity(Gravity.CENTER);
            dialog1.show();
            new Handler().postDelayed(() -> {
                dialog1.dismiss();
            }, time);
        }
    }

    /**
     * Stops the reel and offers a retry or a jump to the main screen. The step code says what
     * failed: 0 for openBox, 1 for againOpenBox, 2 for repeatOpenBox2to1. The parameter shadows
     * the field, so the retry for step 1 reads the saved choice through
     * CxmOpenBoxPresenter.this.type.
     */
    public void showErrorDialog(int type) {
        if(mView!=null){
            mView.stopScroll();
        }
        DialogLayer dialog = AnyLayer.dialog(activity).contentView(R.layout.dialog_openbox_error)
                .backgroundDimDefault()
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .gravity(Gravity.CENTER)
                .bindData(new Layer.DataBinder() {
                    @Override
                    public void bindData(@NonNull Layer layer) {
                        layer.getView(R.id.agin).setOnClickListener(v -> {
                            // error is set to true before retrying, so stopScroll keeps ignoring
                            // stops until a new request succeeds and clears it.
                            error = true;
                            switch (type) {
                                case 0:
                                    mView.starScroll();
                                    break;
                                case 1:
                                    againOpenBox(CxmOpenBoxPresenter.this.type);
                                    break;
                                case 2:
                                    mView.starScroll();
                                    break;
                            }
                            layer.dismiss();
                        });
                        layer.getView(R.id.myStock).setOnClickListener(v -> {
                            Navigator.openMain(activity,7);
                            layer.dismiss();
                        });
                    }
                });
        dialog.show();
    }

    /**
     * Plays the slow tick from the start. MediaPlayer.create returns null when the player cannot
     * be built, and that case is skipped.
     */
    public void tickLowStar() {
        ticklow = MediaPlayer.create(App.getInstance(), R.raw.tickslows1);
        if (ticklow != null) {
            ticklow.seekTo(0);
            ticklow.start();
        }
    }

    /**
     * Stops only the player created by the most recent tickLowStar call.
     */
    public void tickLowStop() {
        if (ticklow != null) {
            ticklow.stop();
        }
    }

    /**
     * Plays the long tick sound in the same way as tickLowStar, replacing the previous ticklong
     * player.
     */
    public void tickLongStar() {
        ticklong = MediaPlayer.create(App.getInstance(), R.raw.tickslongs);
        if (ticklong != null) {
            ticklong.seekTo(0);
            ticklong.start();
        }
    }

    /**
     * Stops only the player created by the most recent tickLongStar call.
     */
    public void tickLongStop() {
        if (ticklong != null) {
            ticklong.stop();
        }
    }
}
