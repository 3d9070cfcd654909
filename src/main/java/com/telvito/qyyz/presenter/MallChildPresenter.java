/*
 * Loads mall data for a shop tab and passes it to the view as one flat list of MallListEntity
 * rows, where the number given to each row's constructor marks its kind. For the first page,
 * getData calls getBannerListData. That method builds a kind-0 header row from banners,
 * categories, notices and flash-sale boxes, stores it in mallListEntity, then calls the
 * list-taking getListData to append the page 1 goods. Later pages go through the four-string
 * getListData, which puts the stored header first again only for page "1". The search overload,
 * getPointData and addWish are separate requests that share only getMap and dataManager.
 */
package com.telvito.qyyz.presenter;

import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.telvito.qyyz.SPManager;
import com.telvito.qyyz.base.mvp.BasePresenter;
import com.telvito.qyyz.contract.MallChildContract;
import com.telvito.qyyz.core.http.DefaultObserver;
import com.telvito.qyyz.core.http.RxUtil;
import com.telvito.qyyz.entity.MallListEntity;
import com.telvito.qyyz.entity.RecommendEntity;
import com.telvito.qyyz.entity.response.PointEntity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class MallChildPresenter extends BasePresenter<MallChildContract.View> implements MallChildContract.Presenter {
    /**
     * Holds the header row built by the latest getBannerListData reply or error. It is null until
     * one of them has finished, and the four-string getListData reuses it at the top of page "1".
     */
    MallListEntity mallListEntity = null;

    @Inject
    public MallChildPresenter() {
    }


    @Override
    public void getListData(String typeId, String pagerNumber, String starFb, String endFb) {
        // The page size of 20 and sort of 1 match the request that the list-taking getListData
        // makes for page 1, so later pages follow on from it.
        Map<String, String> map = getMap();
        map.put("typeId", typeId);
        map.put("pageNo", pagerNumber);//当前页
        map.put("pageSize", "20");//每页数据
        map.put("sort", "1");
        map.put("startFb", starFb);
        map.put("endFb", endFb);
        addObservable(dataManager.getMallList(map), new DefaultObserver<RecommendEntity>(mView, true) {
            @Override
            protected void onSuccess(RecommendEntity response) {
                ArrayList<MallListEntity> list = new ArrayList<>();
                // Only a pageNo of exactly "1" puts the header row first, so a reloaded first page
                // keeps the banners. Any other page gets goods rows only.
                if (pagerNumber.equals("1")) {
                    list.add(mallListEntity);
                }
                for (RecommendEntity.DataBean data : response.getData()) {
                    // Each product becomes a kind-1 row, copying each field of the response item
                    // one to one.
                    MallListEntity entity1 = new MallListEntity(1);
                    entity1.setFragmentId(data.getFragmentId());
                    entity1.setFragmentIdName(data.getFragmentIdName());
                    entity1.setGoodsAttrKeyVos(data.getGoodsAttrKeyVos());
                    entity1.setGoodsBannerVos(data.getGoodsBannerVos());
                    entity1.setIcon(data.getIcon());
                    entity1.setId(data.getId());
                    entity1.setIsShow(data.getIsShow());
                    entity1.setName(data.getName());
                    entity1.setPriceCash(data.getPriceCash());
                    entity1.setPriceFb(data.getPriceFb());
                    entity1.setPriceFragment(data.getPriceFragment());
                    entity1.setSales(data.getSales());
                    entity1.setSortNum(data.getSortNum());
                    entity1.setStatus(data.getStatus());
                    entity1.setUpdateDate(data.getUpdateDate());
                    entity1.setUpdateUser(data.getUpdateUser());
                    entity1.setCount(data.getCount());
                    entity1.setCreateDate(data.getCreateDate());
                    entity1.setCreateUser(data.getCreateUser());
                    entity1.setCsFragment(data.getCsFragment());
                    entity1.setCsFb(data.getCsFb());
                    entity1.setDetails(data.getDetails());
                    entity1.setShowFbDiscount(data.isShowFbDiscount());//true  商品的价格显示  积分抵扣的价格
                    list.add(entity1);
                }

                if (mView != null)
                    mView.setListData(list, true);

            }

            @Override
            public void onError(Throwable throwable) {
                // The base observer handles the error first, then the view is told through
                // onErrors.
                super.onError(throwable);
                if (mView != null)
                    mView.onErrors();
            }
        });
    }

    @Override
    public void getListData(String typeId, String pageNo, String sort, String goodsName, boolean isGrid) {
        Map<String, String> map = getMap();
        // In search mode a non-empty goodsName is sent instead of typeId, and typeId is sent only
        // when it is non-empty. For example, goodsName "" with typeId "7" sends typeId=7, while
        // goodsName "cup" sends only goodsName, whatever typeId holds.
        if (TextUtils.isEmpty(goodsName)) {
            if (!TextUtils.isEmpty(typeId)) {
                map.put("typeId", typeId);
            }
        } else {
            map.put("goodsName", goodsName);
        }
        map.put("pageNo", pageNo);//当前页
        map.put("pageSize", "20");//每页数据
        map.put("sort", sort);
        addObservable(dataManager.getMallList(map), new DefaultObserver<RecommendEntity>(mView, true) {
            @Override
            protected void onSuccess(RecommendEntity response) {
                ArrayList<MallListEntity> list = new ArrayList<>();
                for (RecommendEntity.DataBean data : response.getData()) {
                    // isGrid picks kind-2 rows instead of kind-1. This overload never adds a
                    // header row, whatever the page.
                    MallListEntity entity1 = new MallListEntity(isGrid ? 2 : 1);
                    entity1.setFragmentId(data.getFragmentId());
                    entity1.setFragmentIdName(data.getFragmentIdName());
                    entity1.setGoodsAttrKeyVos(data.getGoodsAttrKeyVos());
                    entity1.setGoodsBannerVos(data.getGoodsBannerVos());
                    entity1.setIcon(data.getIcon());
                    entity1.setId(data.getId());
                    entity1.setIsShow(data.getIsShow());
                    entity1.setName(data.getName());
                    entity1.setPriceCash(data.getPriceCash());
                    entity1.setPriceFb(data.getPriceFb());
                    entity1.setPriceFragment(data.getPriceFragment());
                    entity1.setSales(data.getSales());
                    entity1.setSortNum(data.getSortNum());
                    entity1.setStatus(data.getStatus());
                    entity1.setUpdateDate(data.getUpdateDate());
                    entity1.setUpdateUser(data.getUpdateUser());
                    entity1.setCount(data.getCount());
                    entity1.setCreateDate(data.getCreateDate());
                    entity1.setCreateUser(data.getCreateUser());
                    entity1.setCsFragment(data.getCsFragment());
                    entity1.setCsFb(data.getCsFb());
                    entity1.setDetails(data.getDetails());
                    entity1.setShowFbDiscount(data.isShowFbDiscount());
                    list.add(entity1);
                }

                if (mView != null)
                    mView.setListData(list, true);

            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                if (mView != null)
                    mView.onErrors();
            }
        });
    }


    @Override
    public void getBannerListData(String goodsTypeId, int loadPager, String starFb, String endFb) {
        // Loads the header data, then chains into the list-taking getListData, so the view gets
        // the header and page 1 in a single setListData call. The loadPager argument is not used.
        Map<String, String> map = getMap();
        map.put("goodsTypeId", goodsTypeId);
        addObservable(dataManager.getMallBanner(map), new DefaultObserver<RecommendEntity>(mView) {
            @Override
            protected void onSuccess(RecommendEntity response) {
                ArrayList<MallListEntity> list = new ArrayList<>();
                // Each reply replaces the stored header with a new row. Banners are set only when
                // the HOME_TAB preference is true.
                mallListEntity = new MallListEntity(0);
                if (SPUtils.getInstance().getBoolean("HOME_TAB")) {
                    mallListEntity.setBannerList(response.getBannerList());
                }
                mallListEntity.setSecondTypeList(response.getSecondTypeList());
                mallListEntity.setSliderNotifyList(response.getSliderNotifyList());
                List<RecommendEntity.SeckillBoxVoListBean> seckillBoxList = response.getSeckillBoxList();
                // When the flash-sale switch is off, the list is emptied first, so both branches
                // below then yield no boxes.
                if (!SPManager.getSwitchSeckill()) {
                    seckillBoxList = new ArrayList<>();
                }
                // With either store flag on, only boxes priced under 200 are kept, whatever
                // HOME_TAB holds: "199.9" stays and "200" is dropped. Otherwise the whole list is
                // used, but only when HOME_TAB is true; if not, the field is left unset.
                if (SPManager.isOppoOpen() || SPManager.isHuaweiOpen()) {
                    ArrayList<RecommendEntity.SeckillBoxVoListBean> strings = new ArrayList<>();
                    for (RecommendEntity.SeckillBoxVoListBean string : seckillBoxList) {
                        if (Double.parseDouble(string.getBoxPrice()) < 200)
                            strings.add(string);
                    }
                    mallListEntity.setSeckillBoxVoListBeans(strings);
                } else {
                    if (SPUtils.getInstance().getBoolean("HOME_TAB")) {
                        mallListEntity.setSeckillBoxVoListBeans(seckillBoxList);
                    }
                }
                list.add(mallListEntity);
                // The page 1 goods are appended to this same list, so the header always comes
                // first.
                getListData(goodsTypeId, list, starFb, endFb);
            }

            @Override
            public void onError(Throwable throwable) {
                // With no goodsTypeId, the view is told of the error. Otherwise an empty header is
                // stored, with empty banner, category and flash-sale lists, and page 1 is still
                // loaded, so goods can appear even when the header request fails.
                if (TextUtils.isEmpty(goodsTypeId) && mView != null) {
                    mView.onErrors();
                } else {
                    ArrayList<MallListEntity> list = new ArrayList<>();
                    mallListEntity = new MallListEntity(0);
                    mallListEntity.setBannerList(new ArrayList<>());
                    mallListEntity.setSecondTypeList(new ArrayList<>());
                    mallListEntity.setSeckillBoxVoListBeans(new ArrayList<>());
                    list.add(mallListEntity);
                    getListData(goodsTypeId, list, starFb, endFb);
                }
            }
        });
    }

    /**
     * index == 1  获取banner 列表数据
     * index != 1  列表数据
     *
     * @param goodsTypeId 商品类型id
     * @param index       下标
     * @param starFb      筛选条件 开始
     * @param endFb       筛选条件 结束
     */
    @Override
    public void getData(String goodsTypeId, int index, String starFb, String endFb) {
        // Example: index 1 loads the header plus page 1, while index 3 requests page "3" through
        // the four-string getListData, which adds no header.
        if (index == 1) {
            getBannerListData(goodsTypeId, index, starFb, endFb);
        } else {
            getListData(goodsTypeId, String.valueOf(index), starFb, endFb);
        }
    }

    @Override
    public void getPointData() {
        // This subscribes directly, as checkVersion does in MainPresenter, so mView must be
        // attached: bindToLife is called on it while the chain is built.
        dataManager.getPointData()
                .compose(mView.bindToLife())
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<List<PointEntity>>(mView) {
                    @Override
                    protected void onSuccess(List<PointEntity> response) {
                        // loadPointData gets true when the reply is null or empty, and false when
                        // it holds at least one entry.
                        if (mView != null)
                            mView.loadPointData(response == null || response.size() == 0);
                    }
                });
    }


    /**
     * Always fetches page 1 and appends its goods to mAdata, which already holds the header row.
     * getBannerListData calls it from both its reply and its error path.
     */
    public void getListData(String typeId, ArrayList<MallListEntity> mAdata, String starFb, String endFb) {
        Map<String, String> map = getMap();
        map.put("typeId", typeId);
        map.put("pageNo", "1");//当前页
        map.put("pageSize", "20");//每页数据
        map.put("sort", "1");
        map.put("endFb", endFb);
        map.put("startFb", starFb);
        addObservable(dataManager.getMallList(map), new DefaultObserver<RecommendEntity>(mView) {
            @Override
            protected void onSuccess(RecommendEntity response) {
                List<RecommendEntity.DataBean> data = response.getData();
                for (RecommendEntity.DataBean data1 : data) {
                    MallListEntity entity1 = new MallListEntity(1);
                    entity1.setFragmentId(data1.getFragmentId());
                    entity1.setFragmentIdName(data1.getFragmentIdName());
                    entity1.setGoodsAttrKeyVos(data1.getGoodsAttrKeyVos());
                    entity1.setGoodsBannerVos(data1.getGoodsBannerVos());
                    entity1.setIcon(data1.getIcon());
                    entity1.setId(data1.getId());
                    entity1.setIsShow(data1.getIsShow());
                    entity1.setName(data1.getName());
                    entity1.setPriceCash(data1.getPriceCash());
                    entity1.setPriceFb(data1.getPriceFb());
                    entity1.setPriceFragment(data1.getPriceFragment());
                    entity1.setSales(data1.getSales());
                    entity1.setSortNum(data1.getSortNum());
                    entity1.setStatus(data1.getStatus());
                    entity1.setUpdateDate(data1.getUpdateDate());
                    entity1.setUpdateUser(data1.getUpdateUser());
                    entity1.setCount(data1.getCount());
                    entity1.setCreateDate(data1.getCreateDate());
                    entity1.setCreateUser(data1.getCreateUser());
                    entity1.setCsFragment(data1.getCsFragment());
                    entity1.setCsFb(data1.getCsFb());
                    entity1.setDetails(data1.getDetails());
                    entity1.setShowFbDiscount(data1.isShowFbDiscount());//true  商品的价格显示  积分抵扣的价格
                    mAdata.add(entity1);
                }
                // Both branches send the whole list. The only difference is the kind-5 row
                // appended after the header when the page has no goods.
                if (data.size() == 0) {//空页面
                    mAdata.add(new MallListEntity(5));
                    if (mView != null)
                        mView.setListData(mAdata, true);
                } else {
                    if (mView != null)
                        mView.setListData(mAdata, true);
                }

            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                if (mView != null) {
                    mView.onErrors();
                    // After onErrors the list is still shown when it is non-empty. Called from
                    // getBannerListData, it holds at least the header row.
                    if (mAdata.size() > 0)
                        mView.setListData(mAdata, true);
                }
            }
        });
    }

    @Override
    public void addWish(String boxId, String brand, String goodsName, String type) {
        Map<String, String> map = getMap();
        // boxId is optional and is left out of the map when it is empty. brand, goodsName and type
        // are always put in.
        if (!TextUtils.isEmpty(boxId)) {
            map.put("boxId", boxId);
        }
        map.put("brand", brand);
        map.put("goodsName", goodsName);
        map.put("type", type);
        addObservable(dataManager.addWishPoolList(map), new DefaultObserver<String>(mView, 1) {
            @Override
            protected void onSuccess(String response) {
                // Success only shows a confirmation toast. Nothing in the view is reloaded.
                if (mView != null)
                    mView.toast("您的心愿我们已经收到");
            }
        });
    }
}
