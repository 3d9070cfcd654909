/*
 * Gathers what the mall page shows into one object: a goods list plus four lists for banners,
 * seckill boxes, categories and notices, each with its own nested type. The outer class and its
 * nested beans only store and return values; none of them sorts, filters or checks anything. Any
 * list can be null when absent, so callers check before looping. Only SliderNotifyList implements
 * Serializable, so a single notice can go through Java serialization while the outer object
 * cannot.
 */
package com.telvito.qyyz.entity;

import com.telvito.qyyz.entity.response.CommodityEntity;

import java.io.Serializable;
import java.util.List;

/**
 * Mall page data: goods (data), banners, seckill boxes, second-level categories and notices.
 */
public class RecommendEntity {

    /**
     * The goods in the order received. Nothing here sorts them by sortNum.
     */
    private List<DataBean> data;
    private List<BannerListBean> bannerList;
    /**
     * Seckill boxes, each carrying its own segment end time.
     */
    private List<SeckillBoxVoListBean> seckillBoxList;
    private List<SecondTypeListBean> secondTypeList;
    /**
     * Notices for the scrolling bar. Their element type is the only nested class here that is
     * Serializable.
     */
    private List<SliderNotifyList> sliderNotifyList;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public List<BannerListBean> getBannerList() {
        return bannerList;
    }

    public void setBannerList(List<BannerListBean> bannerList) {
        this.bannerList = bannerList;
    }

    public List<SeckillBoxVoListBean> getSeckillBoxList() {
        return seckillBoxList;
    }

    public void setSeckillBoxList(List<SeckillBoxVoListBean> seckillBoxList) {
        this.seckillBoxList = seckillBoxList;
    }

    public List<SecondTypeListBean> getSecondTypeList() {
        return secondTypeList;
    }

    public void setSecondTypeList(List<SecondTypeListBean> secondTypeList) {
        this.secondTypeList = secondTypeList;
    }

    public List<SliderNotifyList> getSliderNotifyList() {
        return sliderNotifyList;
    }

    public void setSliderNotifyList(List<SliderNotifyList> sliderNotifyList) {
        this.sliderNotifyList = sliderNotifyList;
    }

    /**
     * One goods of the mall; prices are text, showFbDiscount shows the bean-discount price tag.
     */
    public static class DataBean {

        /**
         * The id is 0 when absent.
         */
        private int id;
        private String name;
        private String icon;
        /**
         * The three prices are kept as text. Convert them before comparing or adding, since text
         * order differs from number order: "10" sorts before "9".
         */
        private String priceCash;
        private String priceFb;
        private String priceFragment;
        /**
         * Defaults to false, so the tag stays hidden unless the answer sets it.
         */
        private boolean showFbDiscount;
        /**
         * count, sales and sortNum are ints that default to 0.
         */
        private int count;
        private int sales;
        private int sortNum;
        /**
         * status and isShow are text flags whose values are not checked here.
         */
        private String status;
        private String isShow;
        private String details;
        private String fragmentId;
        private String fragmentIdName;
        /**
         * csFb and csFragment are stored as text next to priceFb and priceFragment. This class
         * does not relate them to each other.
         */
        private String csFb;
        private String csFragment;
        /**
         * createDate through updateUser are kept as plain text; no date is parsed here.
         */
        private String createDate;
        private String createUser;
        private String updateDate;
        private String updateUser;
        /**
         * Attribute keys and banner images reuse nested types of CommodityEntity, so changing
         * those types changes what these lists hold.
         */
        private List<CommodityEntity.GoodsAttrKeyVosDTO> goodsAttrKeyVos;
        private List<CommodityEntity.GoodsBannerVosDTO> goodsBannerVos;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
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

        public String getPriceCash() {
            return priceCash;
        }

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
    }

    /**
     * A mall banner. type "1" no action, "2" pop-up of popPicture (sizeType "1" small), "3" web
     * page of contentId.
     */
    public static class BannerListBean {

        /**
         * A text code; compare it with equals against "1", "2" or "3". A null or other value
         * matches none of them.
         */
        private String type;
        private String picture;
        /**
         * popPicture is separate from picture, and this class never uses one as a fallback for the
         * other.
         */
        private String popPicture;
        private String sizeType;
        /**
         * Read for type "3". It is held as text even when it looks numeric.
         */
        private String contentId;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getPicture() {
            return picture;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }

        public String getPopPicture() {
            return popPicture;
        }

        public void setPopPicture(String popPicture) {
            this.popPicture = popPicture;
        }

        public String getSizeType() {
            return sizeType;
        }

        public void setSizeType(String sizeType) {
            this.sizeType = sizeType;
        }

        public String getContentId() {
            return contentId;
        }

        public void setContentId(String contentId) {
            this.contentId = contentId;
        }
    }

    /**
     * A seckill box; segmentEndTime "yyyy-MM-dd HH:mm:ss" ends its time segment.
     */
    public static class SeckillBoxVoListBean {

        /**
         * All four fields are text. boxPrice and seckillPrice are two separate prices, and no
         * discount is worked out here.
         */
        private String boxIcon;
        private String boxPrice;
        private String seckillPrice;
        /**
         * Parse it with the given pattern before counting down. A null or malformed value is left
         * to the caller.
         */
        private String segmentEndTime;

        public String getBoxIcon() {
            return boxIcon;
        }

        public void setBoxIcon(String boxIcon) {
            this.boxIcon = boxIcon;
        }

        public String getBoxPrice() {
            return boxPrice;
        }

        public void setBoxPrice(String boxPrice) {
            this.boxPrice = boxPrice;
        }

        public String getSeckillPrice() {
            return seckillPrice;
        }

        public void setSeckillPrice(String seckillPrice) {
            this.seckillPrice = seckillPrice;
        }

        public String getSegmentEndTime() {
            return segmentEndTime;
        }

        public void setSegmentEndTime(String segmentEndTime) {
            this.segmentEndTime = segmentEndTime;
        }
    }

    /**
     * A second-level goods category.
     */
    public static class SecondTypeListBean {

        /**
         * Same id, name and icon shape as MenuEntity.SunTypesBean, but a separate type, so neither
         * can be assigned to the other.
         */
        private int id;
        private String name;
        private String icon;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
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
    }

    /**
     * A notice of the scrolling notice bar: its title and its content (HTML or URL).
     */
    public static class SliderNotifyList implements Serializable {

        /**
         * Both fields are Strings, so they serialise along with the class.
         */
        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            // Stored and returned as is; nothing here tells HTML from a URL.
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
