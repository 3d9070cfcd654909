/*
 * Holds the data behind the box order confirmation screen as one object, with nested lists for
 * level odds, goods and pay methods, plus one config object. Nearly every field is a String, count
 * and the prices included, so any arithmetic needs a conversion first. GoodsVoListDTO is the only
 * part with logic of its own: getPriceCashs hands priceCash to FormatUtil.toMoney for display.
 * PayListDTO keeps a transient select flag, so the chosen pay method is screen state that Java
 * serialization and Gson's default settings leave out.
 */
package com.telvito.qyyz.entity;

import com.telvito.qyyz.utils.FormatUtil;

import java.util.List;

/**
 * Confirmation data of a box order: the box, price and count, the level odds (levelVoList), the
 * goods, the user's coupons and cards for it, the pay methods and the buyer agreement.
 * isShowCouponList "1" shows the coupon row.
 */
public class SelectBoxConfirmEntity {

    private String boxId;
    private String boxName;
    private String boxIcon;
    /**
     * boxType is text, and its values are not checked here.
     */
    private String boxType;
    /**
     * count is text; parse it before multiplying by price.
     */
    private String count;
    private String price;
    /**
     * discountPrice sits beside price; nothing here computes one from the other.
     */
    private String discountPrice;
    /**
     * isCashBackOrder is a text flag whose values are not checked here. cashBackText is separate
     * text.
     */
    private String isCashBackOrder;
    private String cashBackText;
    private String copywriting;
    private String goodsVoListTopText;
    /**
     * Only "1" shows the coupon row, so null or any other value leaves it hidden.
     */
    private String isShowCouponList;
    private List<LevelVoListDTO> levelVoList;
    private List<GoodsVoListDTO> goodsVoList;
    /**
     * Coupons and cards reuse CouponEntity and MyCardEntity, so those types' fields and rules
     * apply to these entries.
     */
    private List<CouponEntity> mhUserConuponVoList;
    private List<MyCardEntity> mhUserCardVoList;
    private List<PayListDTO> payList;
    /**
     * A single config object, not a list. It is null when absent, so check it before reading
     * buyerAgreement.
     */
    private SystemCofigVoDTO systemCofigVo;

    public String getBoxId() {
        return boxId;
    }

    public void setBoxId(String boxId) {
        this.boxId = boxId;
    }

    public String getBoxName() {
        return boxName;
    }

    public void setBoxName(String boxName) {
        this.boxName = boxName;
    }

    public String getBoxIcon() {
        return boxIcon;
    }

    public void setBoxIcon(String boxIcon) {
        this.boxIcon = boxIcon;
    }

    public String getBoxType() {
        return boxType;
    }

    public void setBoxType(String boxType) {
        this.boxType = boxType;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(String discountPrice) {
        this.discountPrice = discountPrice;
    }

    public String getIsCashBackOrder() {
        return isCashBackOrder;
    }

    public void setIsCashBackOrder(String isCashBackOrder) {
        this.isCashBackOrder = isCashBackOrder;
    }

    public String getCashBackText() {
        return cashBackText;
    }

    public void setCashBackText(String cashBackText) {
        this.cashBackText = cashBackText;
    }

    public String getCopywriting() {
        return copywriting;
    }

    public void setCopywriting(String copywriting) {
        this.copywriting = copywriting;
    }

    public String getGoodsVoListTopText() {
        return goodsVoListTopText;
    }

    public void setGoodsVoListTopText(String goodsVoListTopText) {
        this.goodsVoListTopText = goodsVoListTopText;
    }

    public String getIsShowCouponList() {
        return isShowCouponList;
    }

    public void setIsShowCouponList(String isShowCouponList) {
        this.isShowCouponList = isShowCouponList;
    }

    public List<LevelVoListDTO> getLevelVoList() {
        return levelVoList;
    }

    public void setLevelVoList(List<LevelVoListDTO> levelVoList) {
        this.levelVoList = levelVoList;
    }

    public List<GoodsVoListDTO> getGoodsVoList() {
        return goodsVoList;
    }

    public void setGoodsVoList(List<GoodsVoListDTO> goodsVoList) {
        this.goodsVoList = goodsVoList;
    }

    public List<CouponEntity> getMhUserConuponVoList() {
        return mhUserConuponVoList;
    }

    public void setMhUserConuponVoList(List<CouponEntity> mhUserConuponVoList) {
        this.mhUserConuponVoList = mhUserConuponVoList;
    }

    public List<MyCardEntity> getMhUserCardVoList() {
        return mhUserCardVoList;
    }

    public void setMhUserCardVoList(List<MyCardEntity> mhUserCardVoList) {
        this.mhUserCardVoList = mhUserCardVoList;
    }

    public List<PayListDTO> getPayList() {
        return payList;
    }

    public void setPayList(List<PayListDTO> payList) {
        this.payList = payList;
    }

    public SystemCofigVoDTO getSystemCofigVo() {
        return systemCofigVo;
    }

    public void setSystemCofigVo(SystemCofigVoDTO systemCofigVo) {
        this.systemCofigVo = systemCofigVo;
    }

    /**
     * Odds of one level in percent; "0" hides the level.
     */
    public static class LevelVoListDTO {

        private String levelIcon;
        /**
         * A percent kept as text, such as "12.5" for 12.5 percent. Parse it before adding levels
         * together.
         */
        private String showProbability;

        public String getLevelIcon() {
            return levelIcon;
        }

        public void setLevelIcon(String levelIcon) {
            this.levelIcon = levelIcon;
        }

        public String getShowProbability() {
            return showProbability;
        }

        public void setShowProbability(String showProbability) {
            this.showProbability = showProbability;
        }
    }

    /**
     * A goods of the box.
     */
    public static class GoodsVoListDTO {

        private String name;
        private String icon;
        private String levelIcon;
        /**
         * priceCash has only a setter; read it through getPriceCashs, which returns the split
         * form.
         */
        private String priceCash;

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

        public String getLevelIcon() {
            return levelIcon;
        }

        public void setLevelIcon(String levelIcon) {
            this.levelIcon = levelIcon;
        }

        public void setPriceCash(String priceCash) {
            this.priceCash = priceCash;
        }

        /**
         * The cash price split for display: {integer part, two-digit decimals, joined text}.
         */
        public String[] getPriceCashs() {
            // Delegates to FormatUtil.toMoney. Following the contract above, a price of "12.5"
            // comes back as "12", "50" and the joined text.
            return FormatUtil.toMoney(priceCash);
        }
    }

    /**
     * A pay method: dictLabel is its code (the pay type), dictLabelValue its name, cssClass its
     * icon URL, isDefault "Y" for the default. select is the screen's choice.
     */
    public static class PayListDTO {

        /**
         * An int code, 0 when absent.
         */
        private int dictLabel;
        private String dictLabelValue;
        private String cssClass;
        /**
         * Only "Y" marks the default. Compare with "Y".equals so that null counts as not default.
         */
        private String isDefault;
        /**
         * Being transient, it is skipped by Java serialization and by Gson's default settings.
         * Each freshly read object therefore starts false, and the flag is not written out.
         */
        private transient boolean select;

        public int getDictLabel() {
            return dictLabel;
        }

        public void setDictLabel(int dictLabel) {
            this.dictLabel = dictLabel;
        }

        public String getDictLabelValue() {
            return dictLabelValue;
        }

        public void setDictLabelValue(String dictLabelValue) {
            this.dictLabelValue = dictLabelValue;
        }

        public String getCssClass() {
            return cssClass;
        }

        public void setCssClass(String cssClass) {
            this.cssClass = cssClass;
        }

        public String getIsDefault() {
            return isDefault;
        }

        public void setIsDefault(String isDefault) {
            this.isDefault = isDefault;
        }

        /**
         * Nothing here clears the other methods' flags, so the caller keeps a single method
         * selected.
         */
        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }

    /**
     * Configuration shown on the page: the buyer agreement (HTML).
     */
    public static class SystemCofigVoDTO {

        /**
         * HTML text, stored and returned as given.
         */
        private String buyerAgreement;

        public String getBuyerAgreement() {
            return buyerAgreement;
        }

        public void setBuyerAgreement(String buyerAgreement) {
            this.buyerAgreement = buyerAgreement;
        }
    }
}
