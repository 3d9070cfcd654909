/*
 * Holds one entry of a ranking list: a phone string, a cost kept as text, an untyped goods id, an
 * ordering number, and a nested goods record (MhGoodsDTO) with its prices, counts, display strings
 * and audit fields. Both classes only store and return values through paired getters and setters.
 * Nothing is computed, converted or checked, so each field keeps exactly what was last set. Unset
 * fields keep Java defaults: null for references and 0 for ints.
 */
package com.telvito.qyyz.entity.response;

/**
 * 排行榜
 */
public class RankEntity {

    private String phone;
    /**
     * Kept as a String, so no numeric parsing or rounding happens here; any arithmetic on the cost
     * means the caller must parse it first.
     */
    private String actualCost;
    /**
     * Typed as Object, so any value can be stored and readers must check the runtime type before
     * casting; nothing ties it to mhGoods.getId().
     */
    private Object goodsId;
    private MhGoodsDTO mhGoods;
    /**
     * An int, so an entry whose order was never set reads as 0; this is separate from MhGoodsDTO's
     * own sort field, which is an Object.
     */
    private int sort;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getActualCost() {
        return actualCost;
    }

    public void setActualCost(String actualCost) {
        this.actualCost = actualCost;
    }

    public Object getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(Object goodsId) {
        this.goodsId = goodsId;
    }

    public MhGoodsDTO getMhGoods() {
        return mhGoods;
    }

    public void setMhGoods(MhGoodsDTO mhGoods) {
        this.mhGoods = mhGoods;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    /**
     * Static nested, so it can be created and filled without an outer RankEntity; an entry just
     * holds a reference to one instance through mhGoods.
     */
    public static class MhGoodsDTO {

        /**
         * The int fields in this class (count, csFb, priceFb, priceFragment, remindCount, ptypeId,
         * isSupplyGoods, id, revision, sales) default to 0, so a value never set cannot be told
         * apart from a real 0.
         */
        private int count;
        private int csFb;
        /**
         * The Object-typed fields here (fragmentId, createUser, sortNum, updateUser, boxRuleId,
         * sort, typeId) accept any value and default to null, so check the runtime type before
         * casting.
         */
        private Object fragmentId;
        private String icon;
        /**
         * isIndex, isShow and isOnSale are stored as raw strings with no boolean conversion in
         * this class, unlike isSupplyGoods, which is an int.
         */
        private String isIndex;
        private String isShow;
        private String name;
        /**
         * Prices use mixed types: priceCash, priceCost and priceOriginal are text, while priceFb
         * and priceFragment are ints, so comparing them means parsing the text ones first.
         */
        private String priceCash;
        private int priceFb;
        private int priceFragment;
        private String priceCost;
        private String channel;
        private String isOnSale;
        private int remindCount;
        private int ptypeId;
        private String priceOriginal;
        private String supplyGoodsId;
        private int isSupplyGoods;
        private int id;
        /**
         * Dates are plain strings, and no format is parsed or checked here.
         */
        private String createDate;
        private Object createUser;
        private int revision;
        private Object sortNum;
        private String status;
        private String updateDate;
        private Object updateUser;
        private Object boxRuleId;
        /**
         * This is separate from the outer RankEntity.sort: it is an Object and defaults to null
         * rather than 0.
         */
        private Object sort;
        private int sales;
        private Object typeId;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public Object getCreateUser() {
            return createUser;
        }

        public void setCreateUser(Object createUser) {
            this.createUser = createUser;
        }

        public int getRevision() {
            return revision;
        }

        public void setRevision(int revision) {
            this.revision = revision;
        }

        public Object getSortNum() {
            return sortNum;
        }

        public void setSortNum(Object sortNum) {
            this.sortNum = sortNum;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getUpdateDate() {
            return updateDate;
        }

        public void setUpdateDate(String updateDate) {
            this.updateDate = updateDate;
        }

        public Object getUpdateUser() {
            return updateUser;
        }

        public void setUpdateUser(Object updateUser) {
            this.updateUser = updateUser;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public int getCsFb() {
            return csFb;
        }

        public void setCsFb(int csFb) {
            this.csFb = csFb;
        }

        public Object getFragmentId() {
            return fragmentId;
        }

        public void setFragmentId(Object fragmentId) {
            this.fragmentId = fragmentId;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getIsIndex() {
            return isIndex;
        }

        public void setIsIndex(String isIndex) {
            this.isIndex = isIndex;
        }

        public String getIsShow() {
            return isShow;
        }

        public void setIsShow(String isShow) {
            this.isShow = isShow;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPriceCash() {
            return priceCash;
        }

        public void setPriceCash(String priceCash) {
            this.priceCash = priceCash;
        }

        public int getPriceFb() {
            return priceFb;
        }

        public void setPriceFb(int priceFb) {
            this.priceFb = priceFb;
        }

        public int getPriceFragment() {
            return priceFragment;
        }

        public void setPriceFragment(int priceFragment) {
            this.priceFragment = priceFragment;
        }

        public int getSales() {
            return sales;
        }

        public void setSales(int sales) {
            this.sales = sales;
        }
        public Object getTypeId() {
            return typeId;
        }

        public void setTypeId(Object typeId) {
            this.typeId = typeId;
        }

        public Object getBoxRuleId() {
            return boxRuleId;
        }

        public void setBoxRuleId(Object boxRuleId) {
            this.boxRuleId = boxRuleId;
        }

        public Object getSort() {
            return sort;
        }

        public void setSort(Object sort) {
            this.sort = sort;
        }

        public String getPriceOriginal() {
            return priceOriginal;
        }

        public void setPriceOriginal(String priceOriginal) {
            this.priceOriginal = priceOriginal;
        }

        public int getIsSupplyGoods() {
            return isSupplyGoods;
        }

        public void setIsSupplyGoods(int isSupplyGoods) {
            this.isSupplyGoods = isSupplyGoods;
        }

        public String getSupplyGoodsId() {
            return supplyGoodsId;
        }

        public void setSupplyGoodsId(String supplyGoodsId) {
            this.supplyGoodsId = supplyGoodsId;
        }

        public String getPriceCost() {
            return priceCost;
        }

        public void setPriceCost(String priceCost) {
            this.priceCost = priceCost;
        }

        public String getChannel() {
            return channel;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }

        public String getIsOnSale() {
            return isOnSale;
        }

        public void setIsOnSale(String isOnSale) {
            this.isOnSale = isOnSale;
        }

        public int getRemindCount() {
            return remindCount;
        }

        public void setRemindCount(int remindCount) {
            this.remindCount = remindCount;
        }

        public int getPtypeId() {
            return ptypeId;
        }

        public void setPtypeId(int ptypeId) {
            this.ptypeId = ptypeId;
        }
    }
}
