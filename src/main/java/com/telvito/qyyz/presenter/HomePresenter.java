/*
 * Loads the home screen's data for the attached view. Each public method starts one request on the
 * inherited dataManager and, on success, hands the result to one mView callback. Most chains
 * compose mView.bindToLife() and RxUtil.transformer(), subscribe on the io scheduler and deliver
 * on the Android main thread; getFirstLevel and getPunchClockData pass their stream to the
 * inherited addObservable instead. When SPManager.isOppoOpen() or SPManager.isHuaweiOpen() is
 * true, the box, point, coupon and card results keep only items priced under 200. getBox can
 * trigger getMediaData, which clears the first-down-music flag that getBox checks.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.SPManager;
import com.telvito.qyyz.base.mvp.BasePresenter;
import com.telvito.qyyz.contract.HomeContract;
import com.telvito.qyyz.core.http.DefaultObserver;
import com.telvito.qyyz.core.http.RxUtil;
import com.telvito.qyyz.entity.BoxEntity;
import com.telvito.qyyz.entity.DiscountEntity;
import com.telvito.qyyz.entity.FreeExtractEntity;
import com.telvito.qyyz.entity.HomeBoxParamsEntity;
import com.telvito.qyyz.entity.Paging;
import com.telvito.qyyz.entity.response.CaseEntity;
import com.telvito.qyyz.entity.response.ClockEntity;
import com.telvito.qyyz.entity.response.ConfigEntity;
import com.telvito.qyyz.entity.response.DrawEntity;
import com.telvito.qyyz.entity.response.LanternEntity;
import com.telvito.qyyz.entity.response.PointEntity;
import com.telvito.qyyz.entity.response.TreasureEntity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Call the request methods only while a view is attached, because every chain except the two
 * addObservable ones calls mView.bindToLife() as it is built. The null checks in onSuccess only
 * cover mView being null by the time a result arrives.
 */
public class HomePresenter extends BasePresenter<HomeContract.View> implements HomeContract.Presenter {

    /**
     * The constructor sets nothing. dataManager is assigned afterwards by
     * BasePresenter_MembersInjector.injectDataManager, so no request method may run between
     * construction and that injection.
     */
    @Inject
    public HomePresenter() {
    }

    @Override
    public void getBox(String cid) {
        // The map step sits before observeOn, so the price filter runs before the result moves to
        // the main thread, and loadBoxList then runs on the main thread.
        dataManager.getBox(cid)
                .compose(mView.bindToLife())
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .map(new Function<List<BoxEntity>, List<BoxEntity>>() {
                    @Override
                    public List<BoxEntity> apply(List<BoxEntity> boxEntities) throws Throwable {
                        // The flags are read when the response arrives, not when the request
                        // starts. For example, prices "150", "200" and "350" leave only "150",
                        // because 200 is not below 200. With both flags off, the server list
                        // passes through unchanged.
                        if (SPManager.isOppoOpen() || SPManager.isHuaweiOpen()) {
                            List<BoxEntity> list = new ArrayList<>();
                            for (BoxEntity boxEntity : boxEntities) {
                                // A price string that Double.parseDouble cannot read throws inside
                                // map, and RxJava passes that exception to the observer's onError
                                // instead of onSuccess.
                                if (Double.parseDouble(boxEntity.getPrice()) < 200) {
                                    list.add(boxEntity);
                                }
                            }
                            return list;
                        }
                        return boxEntities;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<List<BoxEntity>>(mView) {
                    @Override
                    protected void onSuccess(List<BoxEntity> list) {
                        if (mView != null) {
                            mView.loadBoxList(list);
                            // If the flag is set, the list is shown first and then category "2"
                            // media is requested. getMediaData clears the flag only when it
                            // succeeds, so a failed media request is retried on the next getBox
                            // success.
                            if (SPManager.getFirstDownMusic()) {
                                getMediaData("2");
                            }
                        }
                    }
                });
    }

    @Override
    public void getLanternData() {
        // Plain fetch with no filtering: the lantern list goes to the view exactly as the
        // transformers return it.
        dataManager.getLanternData()
                .compose(mView.bindToLife())
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<List<LanternEntity>>(mView) {
                    @Override
                    protected void onSuccess(List<LanternEntity> list) {
                        if (mView != null) {
                            mView.loadLanternData(list);
                        }
                    }
                });
    }

    @Override
    public void getCouponCount() {
        // The branch is chosen once, when the method is called. With either flag on, the count is
        // computed on the device from the discount list. Otherwise the server's own count is used.
        if (SPManager.isOppoOpen() || SPManager.isHuaweiOpen()) {
            // Only page 1 with 500 entries is fetched, so the computed count can never exceed 500,
            // even if more discounts exist.
            dataManager.getDiscountList(1, 500, "1")
                    .compose(mView.bindToLife())
                    .compose(RxUtil.transformer())
                    .subscribeOn(Schedulers.io())
                    .map(new Function<Paging<DiscountEntity>, Paging<DiscountEntity>>() {
                        @Override
                        public Paging<DiscountEntity> apply(Paging<DiscountEntity> discountEntityPaging) throws Throwable {
                            // The flags are checked again when the response arrives. If both were
                            // switched off after the request started, the page is returned
                            // unfiltered and the count covers all fetched entries.
                            if (!SPManager.isOppoOpen() && !SPManager.isHuaweiOpen()) {
                                return discountEntityPaging;
                            }
                            List<DiscountEntity> list = discountEntityPaging.getData();
                            List<DiscountEntity> l = new ArrayList<>();
                            for (DiscountEntity discountEntity : list) {
                                // getBoxPrice is compared as a number here, with no string
                                // parsing, unlike the card and box filters.
                                if (discountEntity.getBoxPrice() < 200) {
                                    l.add(discountEntity);
                                }
                            }
                            discountEntityPaging.setData(l);
                            return discountEntityPaging;
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DefaultObserver<Paging<DiscountEntity>>(mView, 1) {
                        @Override
                        protected void onSuccess(Paging<DiscountEntity> info) {
                            if (mView != null) {
                                // The count shown is the size of the filtered list. For example, a
                                // page of 8 discounts with 3 priced at 200 or more reports 5.
                                mView.loadCouponCount(info.getData().size());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }
                    });
        } else {
            // Here the server returns the count directly as an Integer, which is passed to the
            // same loadCouponCount callback as the filtered size.
            dataManager.getCouponCount()
                    .compose(mView.bindToLife())
                    .compose(RxUtil.transformer())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DefaultObserver<Integer>(mView) {
                        @Override
                        protected void onSuccess(Integer info) {
                            if (mView != null) {
                                mView.loadCouponCount(info);
                            }
                        }
                    });
        }

    }

    @Override
    public void getCardCount() {
        // Same two-path scheme as getCouponCount, but it reads the draw list and reports through
        // loadCardCount.
        if (SPManager.isHuaweiOpen() || SPManager.isOppoOpen()) {
            dataManager.getDrawList(1, 500)
                    .compose(mView.bindToLife())
                    .compose(RxUtil.transformer())
                    .subscribeOn(Schedulers.io())
                    .map(new Function<Paging<DrawEntity>, Paging<DrawEntity>>() {
                        @Override
                        public Paging<DrawEntity> apply(Paging<DrawEntity> discountEntityPaging) throws Throwable {
                            if (!SPManager.isOppoOpen() && !SPManager.isHuaweiOpen()) {
                                return discountEntityPaging;
                            }
                            // A null data list is replaced with an empty one, so the loop below
                            // runs zero times and the view receives 0.
                            discountEntityPaging.setData(discountEntityPaging.getData() != null ? discountEntityPaging.getData() : new ArrayList<>());
                            List<DrawEntity> list = discountEntityPaging.getData();
                            List<DrawEntity> l = new ArrayList<>();
                            for (DrawEntity discountEntity : list) {
                                // boxPrice is a string here, so each entry is parsed. A value that
                                // cannot be parsed ends the stream in onError.
                                if (Double.parseDouble(discountEntity.getBoxPrice()) < 200) {
                                    l.add(discountEntity);
                                }
                            }
                            discountEntityPaging.setData(l);
                            return discountEntityPaging;
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DefaultObserver<Paging<DrawEntity>>(mView, 1) {
                        @Override
                        protected void onSuccess(Paging<DrawEntity> info) {
                            if (mView != null) {
                                mView.loadCardCount(info.getData().size());
                            }
                        }
                    });
        } else {
            // With both flags off, the server-side card count is passed straight to loadCardCount.
            dataManager.getCardCount()
                    .compose(mView.bindToLife())
                    .compose(RxUtil.transformer())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DefaultObserver<Integer>(mView) {
                        @Override
                        protected void onSuccess(Integer info) {
                            if (mView != null) {
                                mView.loadCardCount(info);
                            }
                        }
                    });
        }

    }

    @Override
    public void getConfig() {
        // Fetches the configuration and forwards it unchanged to loadConfig.
        dataManager.getConfig()
                .compose(mView.bindToLife())
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ConfigEntity>(mView, 1) {
                    @Override
                    protected void onSuccess(ConfigEntity info) {
                        if (mView != null) {
                            mView.loadConfig(info);
                        }
                    }
                });
    }

    @Override
    public void getBoxParams(BoxEntity boxEntity) {
        // boxEntity must be non-null because its id is read before the request. The same object is
        // captured and passed back with the parameters, so the view knows which box they belong
        // to.
        dataManager.getHomeBoxParams(boxEntity.getId())
                .compose(mView.bindToLife())
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<List<HomeBoxParamsEntity>>(mView, 1) {
                    @Override
                    protected void onSuccess(List<HomeBoxParamsEntity> list) {
                        if (mView != null) {
                            mView.loadBoxParams(boxEntity, list);
                        }
                    }
                });
    }

    @Override
    public void getTargetBox(boolean isShow, int boxId, int couponId) {
        // Only boxId is sent to the server. isShow and couponId are captured by the observer and
        // passed to loadTargetBox unchanged next to the fetched case.
        dataManager.getTargetBox(boxId)
                .compose(mView.bindToLife())
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<CaseEntity>(mView, 1) {
                    @Override
                    protected void onSuccess(CaseEntity info) {
                        if (mView != null) {
                            mView.loadTargetBox(info, isShow, couponId);
                        }
                    }
                });
    }

    @Override
    public void getAllBox(String cid, BoxEntity targetBox) {
        // Uses the same request and under-200 filter as getBox, but sends the list to
        // loadAllBoxList together with the caller's targetBox, and never triggers the media
        // download.
        dataManager.getBox(cid)
                .compose(mView.bindToLife())
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .map(new Function<List<BoxEntity>, List<BoxEntity>>() {
                    @Override
                    public List<BoxEntity> apply(List<BoxEntity> boxEntities) throws Throwable {
                        if (SPManager.isOppoOpen() || SPManager.isHuaweiOpen()) {
                            List<BoxEntity> list = new ArrayList<>();
                            for (BoxEntity boxEntity : boxEntities) {
                                if (Double.parseDouble(boxEntity.getPrice()) < 200) {
                                    list.add(boxEntity);
                                }
                            }
                            return list;
                        }
                        return boxEntities;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<List<BoxEntity>>(mView) {
                    @Override
                    protected void onSuccess(List<BoxEntity> list) {
                        if (mView != null) {
                            mView.loadAllBoxList(list, targetBox);
                        }
                    }
                });
    }

    @Override
    @Deprecated
    public void isNewUser() {
        dataManager.checkIsNew()
                .compose(mView.bindToLife())
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<Boolean>(mView) {
                    @Override
                    protected void onSuccess(Boolean aBoolean) {
                    }
                });
    }

    @Override
    public void getUserTreasure() {
        // Forwards the user's treasure data unchanged to loadUserTreasure.
        dataManager.getUserTreasure()
                .compose(mView.bindToLife())
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<TreasureEntity>(mView) {
                    @Override
                    protected void onSuccess(TreasureEntity treasureEntity) {
                        if (mView != null) {
                            mView.loadUserTreasure(treasureEntity);
                        }
                    }
                });
    }

    @Override
    public void getPointData() {
        dataManager.getPointData()
                .compose(mView.bindToLife())
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .map(new Function<List<PointEntity>, List<PointEntity>>() {
                    @Override
                    public List<PointEntity> apply(List<PointEntity> pointEntities) throws Throwable {
                        // The same under-200 filter as the box lists, applied to each point
                        // entry's boxPrice string. An entry of "199.5" is kept, and "200" is
                        // dropped.
                        if (SPManager.isOppoOpen() || SPManager.isHuaweiOpen()) {
                            List<PointEntity> lTurntable = new ArrayList<>();
                            for (PointEntity pointEntity : pointEntities) {
                                if (Double.parseDouble(pointEntity.getBoxPrice()) < 200) {
                                    lTurntable.add(pointEntity);
                                }
                            }
                            return lTurntable;
                        }
                        return pointEntities;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<List<PointEntity>>(mView) {
                    @Override
                    protected void onSuccess(List<PointEntity> list) {
                        if (mView != null) {
                            mView.loadPointData(list);
                        }
                    }
                });
    }

    @Override
    public void getMediaData(String cid) {
        // cid is captured and passed back with the result, so the view can tell which category's
        // media string it received.
        dataManager.getMediaData(cid)
                .compose(mView.bindToLife())
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<String>(mView, 1) {
                    @Override
                    protected void onSuccess(String s) {
                        if (mView != null) {
                            // The flag is cleared before the view callback and only while a view
                            // is attached. After that, getBox no longer requests media on its own.
                            SPManager.setFirstDownMusic(false);
                            mView.loadMediaData(cid, s);
                        }
                    }
                });
    }

    @Override
    public void getFirstLevel() {
        // addObservable is given the raw stream and an observer created without the view.
        // Scheduling and lifecycle binding are whatever that inherited helper applies, not the
        // explicit chain used above.
        addObservable(dataManager.getFirstLevel(), new DefaultObserver<FreeExtractEntity>() {
            @Override
            protected void onSuccess(FreeExtractEntity info) {
                if (mView != null) {
                    mView.setFirstLevel(info);
                }
            }
        });
    }

    @Override
    public void getPunchClockData() {
        // Follows the same addObservable path as getFirstLevel. The clock data is handed to
        // setLabel.
        addObservable(dataManager.getPunchClockData(), new DefaultObserver<ClockEntity>() {
            @Override
            protected void onSuccess(ClockEntity info) {
                if (mView != null) {
                    mView.setLabel(info);
                }
            }
        });
    }
}
