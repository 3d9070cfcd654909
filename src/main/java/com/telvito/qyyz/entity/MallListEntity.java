/*
 * Holds one row of a multi-type list. The index is fixed in the constructor and returned by
 * getItemType, and the adapter uses it to choose the layout. Head rows carry the banner, category,
 * seckill and notice lists; goods rows carry the goods fields. Most accessors read or write one
 * field, while three methods derive display values: the split cash price, the bean price as a
 * number, and the notice titles.
 */
package com.telvito.qyyz.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.telvito.qyyz.entity.response.CommodityEntity;
import com.telvito.qyyz.utils.FormatUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * One row of the mall lists, typed by index: 0 head (banners, categories, seckill boxes, notices)
 * or, in the collection list, a collected goods; 1 wide goods card; 2 grid goods card; 3, 4 and 5
 * empty states. Goods rows copy their fields from RecommendEntity.DataBean or
 * CollectionEntity.DataBean.
 */
public class MallListEntity implements MultiItemEntity {

    /**
     * Set by the constructor and changeable with setIndex; it is the value getItemType hands to
     * the adapter.
     */
    private int index;
    private int id;
    private int goodsId;
    private String name;
    private String icon;
    /**
     * Prices are strings. priceCash has only a setter and is read back split through getPriceCash,
     * while priceFb can be read raw or as a number.
     */
    private String priceCash;
    private String priceFb;
    private String priceFragment;
    /**
     * A primitive boolean, false until set, so rows show no bean discount unless a caller sets it.
     */
    private boolean showFbDiscount;
    private int count;
    private int sales;
    private int sortNum;
    private String status;
    private String isShow;
    private String details;
    private String fragmentId;
    private String fragmentIdName;
    private String csFb;
    private String csFragment;
    private String createDate;
    private String createUser;
    private String updateDate;
    private String updateUser;
    /**
     * These list fields stay null until set. Only sliderNotifyList is guarded against null inside
     * this class, and the getters return the stored lists themselves.
     */
    private List<CommodityEntity.GoodsAttrKeyVosDTO> goodsAttrKeyVos;
    private List<CommodityEntity.GoodsBannerVosDTO> goodsBannerVos;
    private List<RecommendEntity.BannerListBean> bannerList;
    private List<RecommendEntity.SecondTypeListBean> secondTypeList;
    private List<RecommendEntity.SeckillBoxVoListBean> seckillBoxVoListBeans;
    private List<RecommendEntity.SliderNotifyList> sliderNotifyList;

    /**
     * This is the only constructor and it takes the row type, so every row gets its index at
     * creation and there is no no-arg constructor.
     */
    public MallListEntity(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    /**
     * There is no String getter for this field; getPriceCash further down returns the split form
     * instead.
     */
    public void setPriceCash(String priceCash) {
        this.priceCash = priceCash;
    }

    public String getPriceFb() {
        return priceFb;
    }

    public void setPriceFb(String priceFb) {
        this.priceFb = priceFb;
    }

    public String getPriceFragment() {
        return priceFragment;
    }

    public void setPriceFragment(String priceFragment) {
        this.priceFragment = priceFragment;
    }

    public boolean isShowFbDiscount() {
        return showFbDiscount;
    }

    public void setShowFbDiscount(boolean showFbDiscount) {
        this.showFbDiscount = showFbDiscount;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getSales() {
        return sales;
    }

    public void setSales(int sales) {
        this.sales = sales;
    }

    public int getSortNum() {
        return sortNum;
    }

    public void setSortNum(int sortNum) {
        this.sortNum = sortNum;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getIsShow() {
        return isShow;
    }

    public void setIsShow(String isShow) {
        this.isShow = isShow;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public String getFragmentId() {
        return fragmentId;
    }

    public void setFragmentId(String fragmentId) {
        this.fragmentId = fragmentId;
    }

    public String getFragmentIdName() {
        return fragmentIdName;
    }

    public void setFragmentIdName(String fragmentIdName) {
        this.fragmentIdName = fragmentIdName;
    }

    public String getCsFb() {
        return csFb;
    }

    public void setCsFb(String csFb) {
        this.csFb = csFb;
    }

    public String getCsFragment() {
        return csFragment;
    }

    public void setCsFragment(String csFragment) {
        this.csFragment = csFragment;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getCreateUser() {
        return createUser;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public String getUpdateUser() {
        return updateUser;
    }

    public void setUpdateUser(String updateUser) {
        this.updateUser = updateUser;
    }

    public List<CommodityEntity.GoodsAttrKeyVosDTO> getGoodsAttrKeyVos() {
        return goodsAttrKeyVos;
    }

    public void setGoodsAttrKeyVos(List<CommodityEntity.GoodsAttrKeyVosDTO> goodsAttrKeyVos) {
        this.goodsAttrKeyVos = goodsAttrKeyVos;
    }

    public List<CommodityEntity.GoodsBannerVosDTO> getGoodsBannerVos() {
        return goodsBannerVos;
    }

    public void setGoodsBannerVos(List<CommodityEntity.GoodsBannerVosDTO> goodsBannerVos) {
        this.goodsBannerVos = goodsBannerVos;
    }

    public List<RecommendEntity.BannerListBean> getBannerList() {
        return bannerList;
    }

    public void setBannerList(List<RecommendEntity.BannerListBean> bannerList) {
        this.bannerList = bannerList;
    }

    public List<RecommendEntity.SecondTypeListBean> getSecondTypeList() {
        return secondTypeList;
    }

    public void setSecondTypeList(List<RecommendEntity.SecondTypeListBean> secondTypeList) {
        this.secondTypeList = secondTypeList;
    }

    public List<RecommendEntity.SeckillBoxVoListBean> getSeckillBoxVoListBeans() {
        return seckillBoxVoListBeans;
    }

    public void setSeckillBoxVoListBeans(List<RecommendEntity.SeckillBoxVoListBean> seckillBoxVoListBeans) {
        this.seckillBoxVoListBeans = seckillBoxVoListBeans;
    }

    public List<RecommendEntity.SliderNotifyList> getSliderNotifyList() {
        return sliderNotifyList;
    }

    public void setSliderNotifyList(List<RecommendEntity.SliderNotifyList> sliderNotifyList) {
        this.sliderNotifyList = sliderNotifyList;
    }

    /**
     * Returning index is what lets one adapter mix head, card and empty-state rows. Changing index
     * with setIndex changes which layout the row gets.
     */
    @Override
    public int getItemType() {
        return index;
    }

    /**
     * The cash price split for display: {integer part, two-digit decimals, joined text}.
     */
    public String[] getPriceCash() {
        // The raw string goes to FormatUtil.toMoney unchanged, so how null or non-numeric text is
        // shown depends on that helper.
        return FormatUtil.toMoney(priceCash);
    }

    /**
     * The bean price as a number; 0 when it is missing or not a number.
     */
    public double getPriceFbDouble() {
        // The value is trimmed first so that spaces around the number do not fail parsing: " 12.5
        // " gives 12.5.
        try {
            return Double.parseDouble(priceFb.trim());
        } catch (NullPointerException | NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Titles of the notices, in the order of sliderNotifyList, for the scrolling notice bar.
     */
    public List<String> getSliderNotifyListString() {
        // A new list is built on each call, so callers may change it without touching the entity.
        List<String> titles = new ArrayList<>();
        // A null notice list yields an empty list rather than null.
        if (sliderNotifyList != null) {
            for (RecommendEntity.SliderNotifyList notice : sliderNotifyList) {
                // A null title becomes an empty string instead of being skipped, so the result
                // keeps one entry per notice in the same positions.
                titles.add(notice.getTitle() == null ? "" : notice.getTitle());
            }
        }
        return titles;
    }
}
