/*
 * Drives the box-opening screen: it loads a box's goods into a shuffled reel, runs the draw on the
 * server or from a local demo pool, and hands each prize to the view. A prize call returns the
 * prize at index 0 and, optionally, an extra entry at index 1 whose type and card type select a
 * follow-up mode (0, 1 or 2) for the view. getCardBoxId must run before a two-card redraw, because
 * that path reads the card ids it stores. The prize and card fields, the two comparison lists and
 * the debounce timestamp are shared by openBox, repeatOpenBox, repeatOpenBox2to1 and show2to1.
 * Sound players, a ten-step countdown and a two-second delay drive the animation timing.
 */
package com.telvito.qyyz.presenter;

import android.app.Activity;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.telvito.qyyz.R;
import com.telvito.qyyz.SPManager;
import com.telvito.qyyz.app.App;
import com.telvito.qyyz.base.mvp.BasePresenter;
import com.telvito.qyyz.contract.NewOpenBoxContract;
import com.telvito.qyyz.core.http.DefaultObserver;
import com.telvito.qyyz.core.http.RxUtil;
import com.telvito.qyyz.entity.CardBoxIdEntity;
import com.telvito.qyyz.entity.ChoiceRepeatGoodsVoEntity;
import com.telvito.qyyz.entity.OrderBoxEntity;
import com.telvito.qyyz.entity.SellGoodsEntity;
import com.telvito.qyyz.entity.response.CaseEntity;
import com.telvito.qyyz.entity.response.GiftEntity;
import com.telvito.qyyz.utils.ImageLoader;
import com.telvito.qyyz.utils.flow.LogUtils;
import com.telvito.qyyz.widget.SVGAImageViewS;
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
import java.util.Random;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import per.goweii.anylayer.AnyLayer;

public class NewOpenBoxPresenter extends BasePresenter<NewOpenBoxContract.View> implements NewOpenBoxContract.Presenter {


    /**
     * Ten drawables indexed 0 to 9, so a countdown value picks its image directly by index.
     */
    List<Integer> listImage = Arrays.asList(R.drawable.icon_number0, R.drawable.icon_number1, R.drawable.icon_number2, R.drawable.icon_number3
            , R.drawable.icon_number4, R.drawable.icon_number5, R.drawable.icon_number6, R.drawable.icon_number7
            , R.drawable.icon_number8, R.drawable.icon_number9);


    /**
     * Set by getBoxList and read by openBox to pick the local demo draw instead of a server call.
     */
    boolean demo = false;
    /**
     * Demo draw pool; a goods list appears once per copy its rank is given, so a larger count
     * means a higher chance of being drawn.
     */
    ArrayList<GiftEntity.GoodsVosBean> mDemos = new ArrayList<>();

    /**
     * Attempt counter for openBox; errors retry while it is below 2, and a success resets it to 0.
     */
    private int mNumber = 0;
    /**
     * Card id from the extra entry of the last prize response; the repeat calls send it as
     * cancelCardId.
     */
    private String mCardId = "";
    /**
     * Latest prize; repeatOpenBox2to1 is called with its goodsId, so it must be set by an earlier
     * open.
     */
    OrderBoxEntity orderBoxEntity = null;
    /**
     * Cards stored by getCardBoxId: card type 1 goes to cardBoxIdCong and any other type to
     * cardBoxIdWan; openBox reads them for in 1 and 2.
     */
    CardBoxIdEntity cardBoxIdWan = null;
    CardBoxIdEntity cardBoxIdCong = null;

    /**
     * Filled by repeatOpenBox2to1 and read by show2to1: after is shown on the left and before on
     * the right.
     */
    List<OrderBoxEntity> after = new ArrayList<>();
    List<OrderBoxEntity> before = new ArrayList<>();

    @Inject
    public NewOpenBoxPresenter() {
    }

    /**
     * Flattens every rank's goods into one list, tags each good with its rank, and repeats the
     * list so the reel has enough entries to scroll. In demo mode it also builds the weighted pool
     * that openBox draws from.
     */
    @Override
    public void getBoxList(String id, boolean demo) {
        this.demo = demo;
        addObservable(dataManager.getBoxList(Integer.parseInt(id)), new DefaultObserver<List<GiftEntity>>(mView, 1) {
            @Override
            protected void onSuccess(List<GiftEntity> entities) {
                if (mView != null) {
                    List<GiftEntity.GoodsVosBean> goodsVosEntity = new ArrayList<>();
                    for (int i = 0; i < entities.size(); i++) {
                        GiftEntity giftEntity = entities.get(i);
                        List<GiftEntity.GoodsVosBean> goodsVos = giftEntity.getGoodsVos();
                        for (GiftEntity.GoodsVosBean bean : goodsVos) {
                            bean.setPrizeRank(giftEntity.getPrizeRank());
                        }
                        goodsVosEntity.addAll(goodsVos);
                    }
                    if (entities.size() == 0) {
                        mView.onError("当前盲盒无关联商品");
                        return;
                    }

                    // The copy count falls as the goods count grows. For example, 7 goods are
                    // repeated 50 times for 350 reel entries, and 25 goods are repeated 10 times
                    // for 250.
                    int forNumber = 10;
                    if (goodsVosEntity.size() < 5) {
                        forNumber = 100;
                    } else if (goodsVosEntity.size() < 10) {
                        forNumber = 50;
                    } else if (goodsVosEntity.size() < 20) {
                        forNumber = 30;
                    }

                    ArrayList<GiftEntity.GoodsVosBean> giftEntities = new ArrayList<>();
                    for (int i = 0; i < forNumber; i++) {
                        giftEntities.addAll(goodsVosEntity);
                    }
                    if (demo) {
                        // The stored value defaults to 1000 when unset. Only the value 1 is
                        // tested: it gives the first, third and fourth case labels 3, 4 and 1
                        // copies and the second none; any other value gives only the second label
                        // 2 copies.
                        int demoNumber = SPUtils.getInstance().getInt("DEMO_NUMBER", 1000);
                        for (int i = 0; i < entities.size(); i++) {
                            int number = 0;
                            // A rank that matches no case label keeps number 0 and adds nothing to
                            // the pool.
                            switch (entities.get(i).getPrizeRank()) {
                                case "钻石": {
                                    number = demoNumber == 1 ? 3 : 0;
                                    break;
                                }
                                case "星耀": {
                                    number = demoNumber == 1 ? 0 : 2;
                                    break;
                                }
                                case "铂金": {
                                    number = demoNumber == 1 ? 4 : 0;
                                    break;
                                }
                                case "黄金": {
                                    number = demoNumber == 1 ? 1 : 0;
                                    break;
                                }
                            }
                            for (int i1 = 0; i1 < number; i1++) {
                                GiftEntity giftEntity = entities.get(i);
                                List<GiftEntity.GoodsVosBean> goodsVos = entities.get(i).getGoodsVos();
                                for (GiftEntity.GoodsVosBean bean : goodsVos) {
                                    bean.setPrizeRankIcon(giftEntity.getPrizeRankIcon());
                                    bean.setPrizeRank(giftEntity.getPrizeRank());
                                }
                                mDemos.addAll(goodsVos);
                            }
                        }
                    }
                    // The shuffle runs after the demo pool is built, so it only reorders the reel
                    // and does not change the pool's weights.
                    Collections.shuffle(giftEntities);
                    mView.loadBoxList(giftEntities);
                }
            }

            // A failed load reports the same message as an empty box, so the view handles both
            // cases the same way.
            @Override
            public void onError(Throwable t) {
                super.onError(t);
                if (mView != null) {
                    mView.onError("当前盲盒无关联商品");
                }
            }
        });
    }

    /**
     * Has three paths: the demo draw, a two-card redraw when two is true, and a server draw
     * otherwise. The server draw is by order when orderId is not "-1" and a fresh open otherwise.
     * A failed server draw calls this method again with the same arguments.
     */
    @Override
    public void openBox(String id, String orderId, boolean two, int in) {
        if (demo) {
            OrderBoxEntity entity = new OrderBoxEntity();
            // Picks uniformly from the weighted demo pool. An empty pool (list not loaded or no
            // matching rank) reports an error instead.
            if (mDemos.isEmpty()) {
                if (mView != null) {
                    mView.onError("当前盲盒无关联商品");
                }
                return;
            }
            // Draws a random index in the range 0 to size minus 1, so each pool entry is equally
            // likely and ranks with more copies win more often.
            GiftEntity.GoodsVosBean goodsVosBean = mDemos.get(new Random().nextInt(mDemos.size()));
            entity.setGoodsName(goodsVosBean.getName());
            entity.setIcon(goodsVosBean.getIcon());
            entity.setPriceCash(goodsVosBean.getPriceCash());
            entity.setRankIcon(goodsVosBean.getPrizeRankIcon());
            entity.setPrizeRank(goodsVosBean.getPrizeRank());
            // Passes mode 0 with an empty second entity, so no follow-up card is offered in demo
            // mode.
            mView.openBox(entity, 0, new OrderBoxEntity());
            SPManager.setDemoNumber();
            return;
        }
        // Counted before any branch, so the retry check in onError sees this attempt. Starting
        // from 0, the first failure retries at 1, and the second failure, at 2, resets the counter
        // and reports the error.
        mNumber++;
        if (two) {
            // in chooses which stored card to spend: 1 uses the card-type-1 card and 2 the other
            // one. Any other value, or a card that getCardBoxId has not stored, reports a data
            // error.
            switch (in) {
                case 1: {
                    if (cardBoxIdCong == null) {
                        if (mView != null) {
                            mView.onError("数据错误，请重开！");
                        }
                        return;
                    }
                    repeatOpenBox2to1(id, mCardId, cardBoxIdCong.getCardId(), orderBoxEntity.getGoodsId(), false);
                    break;
                }
                case 2: {
                    if (cardBoxIdWan == null) {
                        if (mView != null) {
                            mView.onError("数据错误，请重开！");
                        }
                        return;
                    }
                    repeatOpenBox2to1(id, mCardId, cardBoxIdWan.getCardId(), orderBoxEntity.getGoodsId(), false);
                    break;
                }
                default:
                    if (mView != null) {
                        mView.onError("数据错误，请重开！");
                    }
                    break;
            }
        } else {
            if (!orderId.equals("-1")) {
                Map<String, String> map = getMap();
                map.put("orderId", orderId);
                // Binds to the view's lifecycle and applies the shared transformer before
                // switching threads, so the result arrives on the main thread.
                dataManager.openNewBoxByOrderId(map)
                        .compose(mView.bindToLife())
                        .compose(RxUtil.transformer())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new DefaultObserver<List<OrderBoxEntity>>(mView) {
                            @Override
                            protected void onSuccess(List<OrderBoxEntity> orderBoxEntity) {
                                mNumber = 0;
                                if (mView != null) {
                                    OrderBoxEntity entity = new OrderBoxEntity();
                                    int type = 0;
                                    // Index 1 is optional. When present, its cardId is kept, and a
                                    // type of "4" sets mode 1 for card type "1" and mode 2
                                    // otherwise; every other case gives mode 0.
                                    if (orderBoxEntity.size() > 1) {
                                        entity = orderBoxEntity.get(1);
                                        mCardId = entity.getCardId();
                                        if (entity.getType().equals("4")) {
                                            type = entity.getCardType().equals("1") ? 1 : 2;
                                        } else {
                                            type = 0;
                                        }
                                    } else {
                                        type = 0;
                                    }
                                    // The prize's rank name is copied into prizeRank, so the view
                                    // reads the same field for server and demo prizes.
                                    NewOpenBoxPresenter.this.orderBoxEntity = orderBoxEntity.get(0);
                                    NewOpenBoxPresenter.this.orderBoxEntity.setPrizeRank(NewOpenBoxPresenter.this.orderBoxEntity.getRankName());
                                    mView.openBox(NewOpenBoxPresenter.this.orderBoxEntity, type, entity);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Retries by calling openBox again, which increments the counter,
                                // so at most two attempts are made before the error reaches the
                                // view.
                                if (mNumber < 2) {
                                    openBox(id, orderId, false, in);
                                } else {
                                    mNumber = 0;
                                    super.onError(e);
                                    if (mView != null) {
                                        mView.onError(e.getMessage());
                                    }
                                }
                            }
                        });

            } else {
                // Fresh open with no order: the request body is built from the box id alone.
                addObservable(dataManager.postNewOpenBox(new OrderBoxEntity(id)), new DefaultObserver<List<OrderBoxEntity>>(mView) {
                    @Override
                    protected void onSuccess(List<OrderBoxEntity> orderBoxEntity) {
                        mNumber = 0;
                        if (mView != null) {
                            // A null prize is stored for an empty response, which reports a data
                            // error to the view.
                            NewOpenBoxPresenter.this.orderBoxEntity = orderBoxEntity.size() > 0 ? orderBoxEntity.get(0) : null;
                            if (NewOpenBoxPresenter.this.orderBoxEntity == null) {
                                mView.onError("数据错误，请重开！");
                                return;
                            }
                            int type = 0;
                            OrderBoxEntity entity = new OrderBoxEntity();
                            // Same index-1 rule as the order path: a type "4" entry gives mode 1
                            // for card type "1" and mode 2 otherwise.
                            if (orderBoxEntity.size() > 1) {
                                entity = orderBoxEntity.get(1);
                                mCardId = entity.getCardId();
                                if (entity.getType().equals("4")) {
                                    type = entity.getCardType().equals("1") ? 1 : 2;
                                }
                            }
                            NewOpenBoxPresenter.this.orderBoxEntity.setPrizeRank(NewOpenBoxPresenter.this.orderBoxEntity.getRankName());
                            mView.openBox(NewOpenBoxPresenter.this.orderBoxEntity, type, entity);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Same two-attempt retry as the order path; the re-call keeps orderId
                        // "-1", so it stays on the fresh-open path.
                        if (mNumber < 2) {
                            openBox(id, orderId, false, in);
                        } else {
                            mNumber = 0;
                            super.onError(e);
                            if (mView != null) {
                                mView.onError(e.getMessage());
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Asks which redraw cards apply to a single open and tells the view which redraw button to
     * show.
     */
    @Override
    public void getCardBoxId(String boxId) {
        Map<String, String> map = getMap();
        map.put("boxId", boxId);
        map.put("isMultiOpen", "false");
        addObservable(dataManager.getCardBoxId(map), new DefaultObserver<List<CardBoxIdEntity>>() {
            @Override
            protected void onSuccess(List<CardBoxIdEntity> cardBoxIdEntities) {
                // A null list, an empty list or more than two entries leave the button and the
                // stored cards unchanged.
                if (cardBoxIdEntities == null) return;
                // With two cards the view gets button mode 3, and each card is stored by type.
                // Both entries with type 1 would leave cardBoxIdWan unset.
                if (cardBoxIdEntities.size() == 2) {
                    if (mView != null) {
                        mView.showReBtn(3);
                        for (int i = 0; i < cardBoxIdEntities.size(); i++) {
                            CardBoxIdEntity entity = cardBoxIdEntities.get(i);
                            if (entity.getCardType() == 1) {
                                cardBoxIdCong = entity;
                            } else {
                                cardBoxIdWan = entity;
                            }
                        }
                    }
                }
                // With one card the view gets that card's type as the button mode.
                if (cardBoxIdEntities.size() == 1) {
                    if (mView != null) {
                        CardBoxIdEntity entity = cardBoxIdEntities.get(0);
                        mView.showReBtn(entity.getCardType());
                        if (entity.getCardType() == 1) {
                            cardBoxIdCong = entity;
                        } else {
                            cardBoxIdWan = entity;
                        }
                    }
                }
            }
        });
    }

    /**
     * Sells a drawn good; on success the view receives the price string that was passed in, not a
     * value from the response.
     */
    @Override
    public void sellGoodsData(String id, String price, String name) {
        SellGoodsEntity entity = new SellGoodsEntity(price, id, name);
        addObservable(dataManager.postGoodsFb(entity), new DefaultObserver<String>(mView, 1) {
            @Override
            protected void onSuccess(String s) {
                if (mView != null) {
                    mView.onSellGoodsData(price);
                }
            }
        });
    }

    /**
     * Redraws the box with a chosen card and goods id, cancelling the card remembered from the
     * last prize when there is one. The response is read like a normal open, so the prize, mode
     * and mCardId are all refreshed.
     */
    @Override
    public void repeatOpenBox(String boxId, String cardId, String goodsId, int type) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("boxId", boxId);
        map.put("cardId", cardId);
        map.put("goodsId", goodsId);
        // cancelCardId is left out when no card id has been remembered yet.
        if (!TextUtils.isEmpty(mCardId)) {
            map.put("cancelCardId", mCardId);
        }
        addObservable(dataManager.postRepeatOpenBox(map, false), new DefaultObserver<List<OrderBoxEntity>>(mView) {
            @Override
            protected void onSuccess(List<OrderBoxEntity> orderBoxEntities) {
                mNumber = 0;
                if (mView != null) {
                    OrderBoxEntity entity = new OrderBoxEntity();
                    int types = 0;
                    // Index 1 sets the mode by the same rule as openBox, and its cardId replaces
                    // mCardId for the next redraw.
                    if (orderBoxEntities.size() > 1) {
                        entity = orderBoxEntities.get(1);
                        mCardId = entity.getCardId();
                        if (entity.getType().equals("4")) {
                            types = entity.getCardType().equals("1") ? 1 : 2;
                        } else {
                            types = 0;
                        }
                    } else {
                        types = 0;
                    }
                    NewOpenBoxPresenter.this.orderBoxEntity = orderBoxEntities.get(0);
                    NewOpenBoxPresenter.this.orderBoxEntity.setPrizeRank(NewOpenBoxPresenter.this.orderBoxEntity.getRankName());
                    mView.openBox(NewOpenBoxPresenter.this.orderBoxEntity, types, entity);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (mView != null) {
                    mView.onError(e.getMessage());
                }
            }
        });
    }

    /**
     * Sends the two-card redraw and keeps both candidate results for show2to1. The view is shown
     * the result held in before right away; the player's final choice is made later in the dialog.
     */
    @Override
    public void repeatOpenBox2to1(String boxId, String originCardId, String cardId, String goodsId, boolean isMultiOpen) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("boxId", boxId);
        map.put("cardId", cardId);
        map.put("goodsId", goodsId);
        // The server always receives false for isMultiOpen, whatever the isMultiOpen argument is.
        map.put("isMultiOpen", false);
        if (!TextUtils.isEmpty(mCardId)) {
            map.put("cancelCardId", mCardId);
        }
        addObservable(dataManager.postRepeat2to1(map), new DefaultObserver<ChoiceRepeatGoodsVoEntity>() {
            @Override
            protected void onSuccess(ChoiceRepeatGoodsVoEntity choiceRepeatGoodsVoEntity) {
                // The response's before list is stored in after and its after list in before, so
                // the left side of show2to1 shows the response's before list.
                after = choiceRepeatGoodsVoEntity.getBefore();
                before = choiceRepeatGoodsVoEntity.getAfter();
                int c = 0;
                OrderBoxEntity c2OderBoxEntity = new OrderBoxEntity();
                // In the list, a type "4" entry sets mode 2 and becomes the card entry; any other
                // entry becomes the prize, and the last such entry wins.
                for (OrderBoxEntity orderBoxEntity : before) {
                    if (orderBoxEntity.getType().equals("4")) {
                        c = 2;
                        c2OderBoxEntity = orderBoxEntity;
                    } else {
                        NewOpenBoxPresenter.this.orderBoxEntity = orderBoxEntity;
                    }
                }
                // Runs without a null check: a list with only type "4" entries leaves the prize
                // from the earlier open in place.
                NewOpenBoxPresenter.this.orderBoxEntity.setPrizeRank(NewOpenBoxPresenter.this.orderBoxEntity.getRankName());
                if (mView != null) {
                    mView.openBox(NewOpenBoxPresenter.this.orderBoxEntity, c, c2OderBoxEntity);
                }
            }
        });
    }

    /**
     * Drops the player references and the digit images after the base class detaches the view.
     */
    @Override
    public void detachView() {
        super.detachView();
        tickLong = null;
        click = null;
        ticklow = null;
        winning = null;
        listImage = null;
    }

    /**
     * Created on first use from the app context, so it does not hold a reference to an Activity.
     */
    private MediaPlayer tickLong = null;

    /**
     * MediaPlayer.create returns null when it fails, and the second check skips playback in that
     * case.
     */
    @Override
    public void tickLongStar() {
        if (tickLong == null) {
            tickLong = MediaPlayer.create(App.getInstance(), R.raw.ticklong);
        }
        if (tickLong != null) {
            tickLong.seekTo(0);
            tickLong.start();// 播放音乐
        }
    }

    /**
     * A stopped MediaPlayer must be prepared again before start, so the player is released and
     * recreated to let tickLongStar rewind and play it again.
     */
    @Override
    public void tickLongStop() {
        if (tickLong != null) {
            tickLong.stop();
            tickLong.release();
            tickLong = MediaPlayer.create(App.getInstance(), R.raw.ticklong);
        }
    }

    private MediaPlayer click = null;

    /**
     * Reuses one click player by rewinding it. Both the error and the completion listener call
     * clickError; an error listener that returns false also makes the platform call the completion
     * listener.
     */
    @Override
    public void clickStar(SVGAImageViewS svgaImage) {
        if (click != null) {
            click.seekTo(0);
        }
        if (click == null) {
            click = MediaPlayer.create(App.getInstance(), R.raw.click);
            click.setOnErrorListener((mp, what, extra) -> {
                if (mView != null) {
                    mView.clickError();
                }
                return false;
            });
            click.setOnCompletionListener(mp -> {
                if (mView != null) {
                    mView.clickError();
                }
            });
        }
        if (click != null) {
            click.start();// 播放音乐
        }
        // The animation view is shown only while it plays and is hidden again by the callback when
        // the animation ends.
        if (svgaImage != null) {
            svgaImage.setVisibility(View.VISIBLE);
            svgaImage.star(() -> {
                svgaImage.setVisibility(View.GONE);
                return null;
            });
        }
        // A click cancels any running countdown, so its digit images stop changing.
        stopTime();
    }

    @Override
    public void clickStop() {
        if (click != null) {
            click.stop();
        }

    }

    /**
     * Created on first use like the other players; tickLowStop only stops it and does not recreate
     * it.
     */
    private MediaPlayer ticklow = null;

    @Override
    public void tickLowStar() {
        if (ticklow == null) {
            ticklow = MediaPlayer.create(App.getInstance(), R.raw.tickslow);
        }
        if (ticklow != null) {
            ticklow.seekTo(0);
            ticklow.start();// 播放音乐
        }
    }

    @Override
    public void tickLowStop() {
        if (ticklow != null) {
            ticklow.stop();
        }
    }

    /**
     * Subscription of the running countdown, kept so stopTime can cancel it.
     */
    Disposable ds = null;

    /**
     * Cancels any running countdown first, so only one countdown drives the digit images at a
     * time.
     */
    @Override
    public void starTime() {
        stopTime();
        // Emits 0 through 9 once a second starting immediately, and take ends the countdown after
        // ten emissions.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(10)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<Long>() {
                    @Override
                    protected void onSuccess(Long aLong) {
                        // Maps ticks 0 through 9 to 9 through 0. At 0 the view's stopTime runs and
                        // the 0 image is still set on the same tick.
                        int number = (int) (9 - aLong);
                        if (number < 1) {
                            if (mView != null) {
                                mView.stopTime();
                            }
                        }

                        if (mView != null)
                            mView.setImage(listImage.get(number));
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        ds = d;
                    }
                });
    }

    /**
     * Safe to call repeatedly: an already disposed or missing subscription is skipped.
     */
    @Override
    public void stopTime() {
        if (ds != null && !ds.isDisposed()) {
            ds.dispose();
        }
    }

    /**
     * Stops the countdown and the click, tick and winning sounds when the screen is destroyed.
     */
    public void onDestroy() {
        stopTime();
        clickStop();
        tickLongStop();
        winningStop();
    }

    /**
     * Calls the view's towSecond once, about two seconds after subscribing.
     */
    @Override
    public void towSecond() {
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(3)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<Long>() {
                    @Override
                    protected void onSuccess(Long aLong) {
                        // Ticks are 0, 1 and 2, and only tick 2 makes 2 minus the tick less than
                        // 1. This subscription is not stored, so stopTime does not cancel it.
                        if ((2 - aLong) < 1) {
                            if (mView != null) {
                                mView.towSecond();
                            }
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }
                });
    }

    /**
     * Which side of the 2-to-1 dialog is chosen; reset to false, the right side, each time the
     * dialog opens.
     */
    boolean isleft = false;

    /**
     * Opens a modal choice between the two redraw results kept by repeatOpenBox2to1. Taps outside
     * the dialog and the back key do not close it. Confirming sends the chosen order and goods,
     * and on success shows the chosen prize with openReBox.
     */
    @Override
    public void show2to1(Activity activity) {
        isleft = false;
        AnyLayer.dialog(activity)
                .contentView(R.layout.dialog_show2to1)
                .backgroundDimDefault()
                .gravity(Gravity.CENTER)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .bindData(layer -> {
                    View dialogEnter = layer.getView(R.id.dialogEnter);
                    View leftLayout = layer.getView(R.id.leftLayout);
                    View rightLayout = layer.getView(R.id.rightLayout);
                    ImageView goodsImage1 = layer.getView(R.id.goodsImage1);
                    ImageView goodsImage2 = layer.getView(R.id.goodsImage2);
                    ImageView cardView1 = layer.getView(R.id.card1);
                    ImageView cardView2 = layer.getView(R.id.card2);
                    TextView goodsName1 = layer.getView(R.id.goodsName1);
                    TextView goodsName2 = layer.getView(R.id.goodsName2);
                    TextView tvPrice1 = layer.getView(R.id.tvPrice1);
                    TextView tvPrice2 = layer.getView(R.id.tvPrice2);
                    String orderId1 = "";
                    String orderId2 = "";
                    String goodsId1 = "";
                    String goodsId2 = "";
                    // A type "4" entry shows the reselect image on that side's card view. Other
                    // entries fill the goods fields, and the ids of the last such entry are the
                    // ones sent.
                    for (OrderBoxEntity orderBoxEntity : after) {
                        if (orderBoxEntity.getType().equals("4")) {
                            Glide.with(activity).load(R.drawable.img_reselect).into(cardView1);
                            cardView1.setVisibility(View.VISIBLE);
                        } else {
                            ImageLoader.load(activity, goodsImage1, orderBoxEntity.getIcon());
                            goodsName1.setText(orderBoxEntity.getGoodsName());
                            goodsId1 = String.valueOf(orderBoxEntity.getGoodsId());
                            orderId1 = String.valueOf(orderBoxEntity.getOrderId());
                            tvPrice1.setText(orderBoxEntity.getPriceCash());
                        }
                    }
                    for (OrderBoxEntity orderBoxEntity : before) {
                        if (orderBoxEntity.getType().equals("4")) {
                            Glide.with(activity).load(R.drawable.img_reselect).into(cardView2);
                            cardView2.setVisibility(View.VISIBLE);
                        } else {
                            ImageLoader.load(activity, goodsImage2, orderBoxEntity.getIcon());
                            goodsName2.setText(orderBoxEntity.getGoodsName());
                            goodsId2 = String.valueOf(orderBoxEntity.getGoodsId());
                            orderId2 = String.valueOf(orderBoxEntity.getOrderId());
                            tvPrice2.setText(orderBoxEntity.getPriceCash());
                        }
                    }
                    // Selecting one side deselects the other and marks the confirm button
                    // selected, which the confirm handler checks.
                    leftLayout.setOnClickListener(v -> {
                        v.setSelected(true);
                        rightLayout.setSelected(false);
                        dialogEnter.setSelected(true);
                        isleft = true;
                    });
                    rightLayout.setOnClickListener(v -> {
                        v.setSelected(true);
                        leftLayout.setSelected(false);
                        dialogEnter.setSelected(true);
                        isleft = false;
                    });
                    String finalGoodsId1 = goodsId1;
                    String finalGoodsId2 = goodsId2;
                    String finalOrderId1 = orderId1;
                    String finalOrderId2 = orderId2;
                    dialogEnter.setOnClickListener(v -> {
                        // Blocks confirming without a chosen side. It also blocks repeated taps
                        // while a request runs, because the button is deselected until the result
                        // returns.
                        if (!dialogEnter.isSelected() || (!leftLayout.isSelected() && !rightLayout.isSelected())) {
                            mView.toast("请选择物品");
                            return;
                        }
                        Map<String, String> params = getMap();
                        // isleft false picks the right-hand ids, taken from the before list.
                        params.put("goodsId", !isleft ? finalGoodsId2 : finalGoodsId1);
                        params.put("orderId", !isleft ? finalOrderId2 : finalOrderId1);
                        long l = System.currentTimeMillis();
                        LogUtils.d(" ----- orderId --  -isleft-- " + isleft);
                        // Debounces confirms to one per 1500 ms. The same time field is used by
                        // getTargetBox, so each call also delays the other.
                        if (l - time > 1500) {
                            time = l;
                            dialogEnter.setSelected(false);
                            addObservable(dataManager.postSelectRepeat2to1(params), new DefaultObserver<String>(mView, 1) {
                                @Override
                                protected void onSuccess(String aLong) {
                                    layer.dismiss();
                                    int c = 0;
                                    OrderBoxEntity c2OderBoxEntity = new OrderBoxEntity();

                                    // Resolves the prize and card entry from the chosen list with
                                    // the same rule as repeatOpenBox2to1: a type "4" entry gives
                                    // mode 2.
                                    if (isleft) {
                                        for (OrderBoxEntity orderBoxEntity : NewOpenBoxPresenter.this.after) {
                                            if (orderBoxEntity.getType().equals("4")) {
                                                c = 2;
                                                c2OderBoxEntity = orderBoxEntity;
                                            } else {
                                                NewOpenBoxPresenter.this.orderBoxEntity = orderBoxEntity;
                                            }
                                        }
                                    } else {
                                        for (OrderBoxEntity orderBoxEntity : NewOpenBoxPresenter.this.before) {
                                            if (orderBoxEntity.getType().equals("4")) {
                                                c = 2;
                                                c2OderBoxEntity = orderBoxEntity;
                                            } else {
                                                NewOpenBoxPresenter.this.orderBoxEntity = orderBoxEntity;
                                            }
                                        }
                                    }

                                    LogUtils.d(" ----- orderId --" + c + "  -isleft-- " + isleft + new Gson().toJson(NewOpenBoxPresenter.this.orderBoxEntity));
                                    NewOpenBoxPresenter.this.orderBoxEntity.setPrizeRank(NewOpenBoxPresenter.this.orderBoxEntity.getRankName());
                                    if (mView != null) {
                                        mView.openReBox(NewOpenBoxPresenter.this.orderBoxEntity, c, c2OderBoxEntity);
                                    }
                                    // Restores the selection that was cleared before the request,
                                    // so the button works again on success or on error.
                                    dialogEnter.setSelected(true);
                                }

                                @Override
                                public void onError(Throwable t) {
                                    dialogEnter.setSelected(true);
                                    super.onError(t);
                                }
                            });
                        }
                    });
                }).show();
    }


    /**
     * Last accepted action time in milliseconds, shared by the confirm debounce in show2to1 and by
     * getTargetBox.
     */
    private long time = 0;
    @Override
    public void getTargetBox(int id, int id1) {
        long l = System.currentTimeMillis();
        // Drops calls made within 1000 ms of the last accepted action. id1 is only passed back to
        // the view with the loaded box.
        if (l - time > 1000) {
            time = l;
            dataManager.getTargetBox(id)
                    .compose(mView.bindToLife())
                    .compose(RxUtil.transformer())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DefaultObserver<CaseEntity>(mView) {
                        @Override
                        protected void onSuccess(CaseEntity caseEntity) {
                            if (mView != null)
                                mView.loadTargetBox(caseEntity, id1);
                        }
                    });
        }
    }

    /**
     * Created on first use like the other players, and recreated after each stop.
     */
    private MediaPlayer winning = null;

    @Override
    public void winningStar() {
        if (winning == null) {
            winning = MediaPlayer.create(App.getInstance(), R.raw.winning);
        }
        if (winning != null) {
            winning.seekTo(0);
            winning.start();// 播放音乐
        }
    }

    /**
     * Recreated after release for the same reason as tickLongStop, so the next winningStar can
     * rewind and play it.
     */
    @Override
    public void winningStop() {
        if (winning != null) {
            winning.stop();
            winning.release();
            winning = MediaPlayer.create(App.getInstance(), R.raw.winning);
        }
    }
}
