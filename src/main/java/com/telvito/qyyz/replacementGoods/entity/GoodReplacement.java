/*
 * Holds the replacement screen's response together with the selection state the presenter builds
 * on top of it. goodsVoList lists the possible targets, and index and indexData mark the current
 * one. setIndexData copies that target into goodsInfoVo, which the presenter reads for needCount
 * and hands to the view after a successful submit. myGoodsList holds the user's goods, each with a
 * selected flag and a chosen unit count. selectGoodsList expands those choices into one slot per
 * chosen unit, and allSelectSize keeps the running total of chosen units.
 */
package com.telvito.qyyz.replacementGoods.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GoodReplacement {

    /**
     * Owned goods total; the presenter compares it with needCount to choose a dialog and shows it
     * in the select-all label.
     */
    private int myGoodsCount;
    /**
     * Sum of selectIndex over selected entries of myGoodsList; nothing here recomputes it, so the
     * presenter must adjust it on every selection change.
     */
    private int allSelectSize;
    /**
     * The presenter reads this list without a null check, so a response must always carry it.
     */
    private List<DataDTO> goodsVoList;
    private DataDTO indexData;
    private int index;
    private GoodsInfoVoDTO goodsInfoVo;
    private GoodsVoListPageDTO goodsVoListPage;
    private List<MyGoodsListDTO> myGoodsList;
    /**
     * May hold the same MyGoodsListDTO several times, once per chosen unit, followed by blank
     * placeholder entries up to needCount.
     */
    private List<MyGoodsListDTO> selectGoodsList;

    public List<DataDTO> getGoodsVoList() {
        return goodsVoList;
    }

    public void setGoodsVoList(List<DataDTO> goodsVoList) {
        this.goodsVoList = goodsVoList;
    }

    public int getAllSelectSize() {
        return allSelectSize;
    }

    public void setAllSelectSize(int allSelectSize) {
        this.allSelectSize = allSelectSize;
    }

    public List<GoodReplacement.MyGoodsListDTO> getSelectGoodsList() {
        return selectGoodsList;
    }

    public void setSelectGoodsList(List<GoodReplacement.MyGoodsListDTO> selectGoodsList) {
        this.selectGoodsList = selectGoodsList;
    }

    public DataDTO getIndexData() {
        return indexData;
    }

    /**
     * goodsInfoVo must already be set, or the first line throws NullPointerException. The fields
     * are copied one by one, so goodsInfoVo does not follow later changes made to indexData.
     */
    public void setIndexData(DataDTO indexData) {
        goodsInfoVo.setGoodsId(indexData.getGoodsId());
        goodsInfoVo.setGoodsName(indexData.getGoodsName());
        goodsInfoVo.setIcon(indexData.getIcon());
        goodsInfoVo.setNeedCount(indexData.getNeedCount());
        goodsInfoVo.setPriceCash(indexData.getPriceCash());
        goodsInfoVo.setUseCount(indexData.getUseCount());
        goodsInfoVo.setUserCount(indexData.getUserCount());
        this.indexData = indexData;
    }

    public int getIndex() {
        return index;
    }

    /**
     * Does not touch indexData; callers set both so that index and indexData name the same target.
     */
    public void setIndex(int index) {
        this.index = index;
    }

    public GoodsInfoVoDTO getGoodsInfoVo() {
        return goodsInfoVo;
    }

    public void setGoodsInfoVo(GoodsInfoVoDTO goodsInfoVo) {
        this.goodsInfoVo = goodsInfoVo;
    }

    public GoodsVoListPageDTO getGoodsVoListPage() {
        return goodsVoListPage;
    }

    public void setGoodsVoListPage(GoodsVoListPageDTO goodsVoListPage) {
        this.goodsVoListPage = goodsVoListPage;
    }

    public int getMyGoodsCount() {
        return myGoodsCount;
    }

    public void setMyGoodsCount(int myGoodsCount) {
        this.myGoodsCount = myGoodsCount;
    }

    public List<MyGoodsListDTO> getMyGoodsList() {
        return myGoodsList;
    }

    public void setMyGoodsList(List<MyGoodsListDTO> myGoodsList) {
        this.myGoodsList = myGoodsList;
    }

    /**
     * Same fields as DataDTO; it is the copy of the current target that the presenter reads
     * needCount from and passes to setOnSuccess.
     */
    public static class GoodsInfoVoDTO implements Serializable {

        private String goodsId;
        private String goodsName;
        private String icon;
        private int needCount;
        private String priceCash;
        private String useCount;
        private String userCount;

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public int getNeedCount() {
            return needCount;
        }

        public void setNeedCount(int needCount) {
            this.needCount = needCount;
        }

        public String getPriceCash() {
            return priceCash;
        }

        public void setPriceCash(String priceCash) {
            this.priceCash = priceCash;
        }

        public String getUseCount() {
            return useCount;
        }

        public void setUseCount(String useCount) {
            this.useCount = useCount;
        }

        public String getUserCount() {
            return userCount;
        }

        public void setUserCount(String userCount) {
            this.userCount = userCount;
        }
    }

    /**
     * Paging values arrive as strings and are not parsed here.
     */
    public static class GoodsVoListPageDTO {

        private String pageNo;
        private String pageSize;
        private String timestamp;
        private String totalCount;
        private String totalPage;
        private List<DataDTO> data;

        public List<DataDTO> getData() {
            // A null list is replaced by a fresh empty list on each call, so items added to that
            // returned list are not kept.
            return data == null ? new ArrayList<>() : data;
        }

        public void setData(List<DataDTO> data) {
            this.data = data;
        }

        public String getPageNo() {
            return pageNo;
        }

        public void setPageNo(String pageNo) {
            this.pageNo = pageNo;
        }

        public String getPageSize() {
            return pageSize;
        }

        public void setPageSize(String pageSize) {
            this.pageSize = pageSize;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

        public String getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(String totalCount) {
            this.totalCount = totalCount;
        }

        public String getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(String totalPage) {
            this.totalPage = totalPage;
        }

    }

    /**
     * One candidate target; needCount is the number of goods units required for it and sets how
     * many slots the presenter builds.
     */
    public static class DataDTO {

        private String goodsId;
        private String goodsName;
        private String icon;
        private int needCount;
        private String priceCash;
        private String useCount;
        private String userCount;

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public int getNeedCount() {
            return needCount;
        }

        public void setNeedCount(int needCount) {
            this.needCount = needCount;
        }

        public String getPriceCash() {
            return priceCash;
        }

        public void setPriceCash(String priceCash) {
            this.priceCash = priceCash;
        }

        public String getUseCount() {
            return useCount;
        }

        public void setUseCount(String useCount) {
            this.useCount = useCount;
        }

        public String getUserCount() {
            return userCount;
        }

        public void setUserCount(String userCount) {
            this.userCount = userCount;
        }
    }

    /**
     * One of the user's goods; unlike the other DTOs, needCount is a String here and useCount an
     * int.
     */
    public static class MyGoodsListDTO {

        private String goodsId;
        private String goodsName;
        private String icon;
        private String needCount;
        private String priceCash;
        private int useCount;
        private String userCount;
        private boolean isSelect = false;
        /**
         * Starts at 1, so an entry counts as one unit as soon as it is selected.
         */
        private int selectIndex = 1;

        public int getSelectIndex() {
            return selectIndex;
        }

        /**
         * Also writes useCount, so the two stay equal when changed through here; setUseCount does
         * not update selectIndex.
         */
        public void setSelectIndex(int selectIndex) {
            this.selectIndex = selectIndex;
            this.useCount = selectIndex;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getNeedCount() {
            return needCount;
        }

        public void setNeedCount(String needCount) {
            this.needCount = needCount;
        }

        public String getPriceCash() {
            return priceCash;
        }

        public void setPriceCash(String priceCash) {
            this.priceCash = priceCash;
        }

        public int getUseCount() {
            return useCount;
        }

        public void setUseCount(int useCount) {
            this.useCount = useCount;
        }

        public String getUserCount() {
            return userCount;
        }

        /**
         * The presenter parses this with Integer.parseInt as the per-entry maximum, so it must
         * hold a number.
         */
        public void setUserCount(String userCount) {
            this.userCount = userCount;
        }
    }
}
