/*
 * Holds one box listing as a serializable bean that can also act as an item in a multi-type list
 * adapter through getItemType. Most members are plain getter and setter pairs. A few methods turn
 * string flags such as "0" or "1" into booleans, put defaults in place of empty strings, or parse
 * and filter values. getLevelList builds a new filtered list on each call, and
 * getDailyOpenBoxPrice parses a string after rounding it with FormatUtil. No call order is needed;
 * fields stay null, zero or false until they are set.
 */
package com.telvito.qyyz.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.telvito.qyyz.entity.response.GiftEntity;
import com.telvito.qyyz.utils.FormatUtil;
import com.telvito.util.BaseUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BoxEntity implements Serializable, MultiItemEntity {

    private int id;
    private String name;
    private String icon;
    private String price;
    private List<GiftEntity> levelList;
    private String productImg;
    private String discount;
    private String discountPrice;
    private String hadCardMessage;
    private String status;
    private String remark;
    private String banner;
    private int count;
    private int sortNum;
    private int revision;
    private String isIndex;
    private String isOnSale;
    private String createUser;
    private String createDate;
    private String updateUser;
    private String updateDate;
    private String details;
    private String isFullReturnBox;
    private String type;
    private String isHaveBoxCoupon;
    private String isDayDayOpenBox;

    /**
     * Starts at 0 and is what getItemType returns, so a list adapter that switches on item type
     * treats every box as type 0 unless setItemType changes it.
     */
    private int itemType = 0;

    public String getLinkFiveLimit() {
        return linkFiveLimit;
    }

    public void setLinkFiveLimit(String linkFiveLimit) {
        this.linkFiveLimit = linkFiveLimit;
    }

    private String linkFiveLimit;

    public String getBubbleText() {
        return bubbleText;
    }

    public void setBubbleText(String bubbleText) {
        this.bubbleText = bubbleText;
    }

    private String bubbleText;
    private String topStreamer;

    public String getTopStreamer() {
        return topStreamer;
    }

    public void setTopStreamer(String topStreamer) {
        this.topStreamer = topStreamer;
    }

    private String  isCanOnlyOpen;

    public String getIsCanOnlyOpen() {
        return isCanOnlyOpen;
    }

    /**
     * True only when isCanOnlyOpen is exactly "0"; null, empty or any other text gives false.
     */
    public boolean isOnlyShowThirdTimes(){
        return "0".equals(isCanOnlyOpen);
    }

    public void setIsCanOnlyOpen(String isCanOnlyOpen) {
        this.isCanOnlyOpen = isCanOnlyOpen;
    }

    /**
     * True only for exactly "1"; null, empty or any other value counts as not on sale.
     */
    public boolean isSale(){
        return "1".equals(isOnSale);
    }

    public List<GiftEntity.GoodsVosBean> getAllGoodsInfoList() {
        return allGoodsInfoList;
    }

    public void setAllGoodsInfoList(List<GiftEntity.GoodsVosBean> allGoodsInfoList) {
        this.allGoodsInfoList = allGoodsInfoList;
    }

    /**
     * Returned and stored as given, with no null check, unlike levelList, whose getter filters it.
     */
    private List<GiftEntity.GoodsVosBean> allGoodsInfoList;
    /**
     * Leaves every field at its Java default (null, 0 or false), and itemType at 0.
     */
    public BoxEntity() {
    }

    /**
     * Sets only these five fields; all others keep their defaults. levelList is stored as passed
     * and is filtered later, in getLevelList.
     */
    public BoxEntity(int id, String name, String icon, String price, List<GiftEntity> levelList) {
        this.id = id;
        this.name = name;
        this.icon = icon;
        this.price = price;
        this.levelList = levelList;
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

    public int getRevision() {
        return revision;
    }

    public void setRevision(int revision) {
        this.revision = revision;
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

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getIsIndex() {
        return isIndex;
    }

    public void setIsIndex(String isIndex) {
        this.isIndex = isIndex;
    }

    public String getIsOnSale() {
        return isOnSale;
    }

    public void setIsOnSale(String isOnSale) {
        this.isOnSale = isOnSale;
    }

    public int getFixedFb() {
        return fixedFb;
    }

    public void setFixedFb(int fixedFb) {
        this.fixedFb = fixedFb;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    private int fixedFb;

    public String getIsDayDayOpenBox() {
        return isDayDayOpenBox;
    }

    public void setIsDayDayOpenBox(String isDayDayOpenBox) {
        this.isDayDayOpenBox = isDayDayOpenBox;
    }

    /**
     * Reads the same field as getDailyOpenBoxPayOfficial, so the two getters always agree.
     */
    public String getDaydayOpenBoxPayOfficial() {
        return daydayOpenBoxPayOfficial;
    }

    public String getDaydayOpenBoxPrice() {
        return daydayOpenBoxPrice;
    }

    private String daydayOpenBoxPrice;

    public String getIsFullReturnBox() {
        return isFullReturnBox;
    }

    public void setIsFullReturnBox(String isFullReturnBox) {
        this.isFullReturnBox = isFullReturnBox;
    }

    private String daydayOpenBoxPayOfficial;
    /**
     * Read through isSpecialBox() and written through setSpecialBox, following the boolean
     * accessor naming.
     */
    private boolean isSpecialBox;

    private String specialBoxByMsg;
    private String maxDiscount;

    public void setIsHaveBoxCoupon(String isHaveBoxCoupon) {
        this.isHaveBoxCoupon = isHaveBoxCoupon;
    }

    /**
     * Returns a boolean even though the setter takes a string. Values that BaseUtil.isEmpty treats
     * as empty go straight to false, and any other value is true only if it equals "1".
     */
    public boolean getIsHaveBoxCoupon() {
        if(BaseUtil.isEmpty(isHaveBoxCoupon)){
            return false;
        }
        return "1".equals(isHaveBoxCoupon);
    }

    /**
     * Returns "0" instead of an empty value, so callers get a string they can parse. For example,
     * unset gives "0" and "15" gives "15".
     */
    public String getOverFlowMaxDiscount() {
        if(!BaseUtil.isEmpty(overFlowMaxDiscount)) {
            return overFlowMaxDiscount;
        }
        return "0";
    }

    public void setOverFlowMaxDiscount(String overFlowMaxDiscount) {
        this.overFlowMaxDiscount = overFlowMaxDiscount;
    }

    private String overFlowMaxDiscount;

    public void setCanUseCard(String canUseCard) {
        this.canUseCard = canUseCard;
    }

    /**
     * Has a setter but no string getter; it is read only through isCanUseCard.
     */
    private String canUseCard;
    private boolean isCanOpen;
    private String levelReturnMsg;
    private int boxId;
    /**
     * Its getter returns the stored list unchanged, which may be null, unlike getLevelList, which
     * filters and never returns null.
     */
    private List<GiftEntity> mhBoxDetailsLevelVoList;

    public void setBoxId(int boxId) {
        this.boxId = boxId;
    }

    public List<GiftEntity> getMhBoxDetailsLevelVoList() {
        return mhBoxDetailsLevelVoList;
    }

    public void setMhBoxDetailsLevelVoList(List<GiftEntity> mhBoxDetailsLevelVoList) {
        this.mhBoxDetailsLevelVoList = mhBoxDetailsLevelVoList;
    }

    /**
     * Any non-empty value other than "0" counts as hot, so "1" and "2" both give true. This is
     * looser than isSale, which requires exactly "1".
     */
    public boolean isHot(){
        return !BaseUtil.isEmpty(isIndex) && !"0".equals(isIndex);
    }

    /**
     * Uses the same rule as isHot: true for any non-empty value other than "0", false when unset.
     */
    public boolean isCanUseCard() {
        return !BaseUtil.isEmpty(canUseCard)&& !"0".equals(canUseCard);
    }

    public String getIconIos() {
        return iconIos;
    }

    public void setIconIos(String iconIos) {
        this.iconIos = iconIos;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public String getDetails() {
        return details;
    }

    private String iconIos;

    public String getTypeBoxOfficial() {
        return typeBoxOfficial;
    }

    public void setTypeBoxOfficial(String typeBoxOfficial) {
        this.typeBoxOfficial = typeBoxOfficial;
    }

    private String typeBoxOfficial;

    public List<GiftEntity.GoodsVosBean> getDaydayOpenBoxIndexShowGoodsVos() {
        return daydayOpenBoxIndexShowGoodsVos;
    }

    public void setDaydayOpenBoxIndexShowGoodsVos(List<GiftEntity.GoodsVosBean> daydayOpenBoxIndexShowGoodsVos) {
        this.daydayOpenBoxIndexShowGoodsVos = daydayOpenBoxIndexShowGoodsVos;
    }

    @Deprecated
    private List<GiftEntity.GoodsVosBean> daydayOpenBoxIndexShowGoodsVos;

    public void setGoodsIcons(List<String> goodsIcons) {
        this.goodsIcons = goodsIcons;
    }

    public List<String> getGoodsIcons() {
        return goodsIcons;
    }

    private List<String> goodsIcons;

    /**
     * Reads the same isDayDayOpenBox field as the string getter getIsDayDayOpenBox but turns it
     * into a boolean that is true only for "1".
     */
    public boolean getIsDailyOpenBox(){
        if(BaseUtil.isEmpty(isDayDayOpenBox)){
            return false;
        }
        return "1".equals(isDayDayOpenBox);
    }

    /**
     * Writes the same field as setIsDayDayOpenBox; the two spellings are aliases for one value.
     */
    public void setIsDaydayOpenBox(String isDaydayOpenBox) {
        this.isDayDayOpenBox = isDaydayOpenBox;
    }

    /**
     * Returns 0 when the price string is null. Otherwise it passes the string through
     * FormatUtil.toRoundUp and then Double.parseDouble. Only null is checked, so an empty or
     * non-numeric string goes on to those calls, and parseDouble throws NumberFormatException if
     * the rounded text is not a number.
     */
    public double getDailyOpenBoxPrice() {
        double dailyOpenBoxPrice = 0;
        if(this.daydayOpenBoxPrice!=null){
            dailyOpenBoxPrice=Double.parseDouble(FormatUtil.toRoundUp(this.daydayOpenBoxPrice));
        }
        return dailyOpenBoxPrice;
    }

    public void setDaydayOpenBoxPrice(String daydayOpenBoxPrice) {
        this.daydayOpenBoxPrice = daydayOpenBoxPrice;
    }

    /**
     * Returns the same field as getDaydayOpenBoxPayOfficial.
     */
    public String getDailyOpenBoxPayOfficial() {
        return daydayOpenBoxPayOfficial;
    }

    public void setDaydayOpenBoxPayOfficial(String daydayOpenBoxPayOfficial) {
        this.daydayOpenBoxPayOfficial = daydayOpenBoxPayOfficial;
    }

    public int getBoxId() {
        return boxId;
    }

    public boolean isSpecialBox() {
        return isSpecialBox;
    }

    public void setSpecialBox(boolean specialBox) {
        isSpecialBox = specialBox;
    }

    public String getSpecialBoxByMsg() {
        return specialBoxByMsg;
    }

    public void setSpecialBoxByMsg(String specialBoxByMsg) {
        this.specialBoxByMsg = specialBoxByMsg;
    }

    public String getMaxDiscount() {
        return maxDiscount;
    }

    public void setMaxDiscount(String maxDiscount) {
        this.maxDiscount = maxDiscount;
    }

    public boolean isCanOpen() {
        return isCanOpen;
    }

    public void setCanOpen(boolean canOpen) {
        isCanOpen = canOpen;
    }

    public String getLevelReturnMsg() {
        return levelReturnMsg;
    }

    public void setLevelReturnMsg(String levelReturnMsg) {
        this.levelReturnMsg = levelReturnMsg;
    }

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

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getProductImg() {
        return productImg;
    }

    public void setProductImg(String productImg) {
        this.productImg = productImg;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    /**
     * Returns "0" when discountPrice is empty, so callers always get a string instead of null.
     */
    public String getDiscountPrice() {
        if(BaseUtil.isEmpty(discountPrice)){
            return "0";
        }
        return discountPrice;
    }

    public void setDiscountPrice(String discountPrice) {
        this.discountPrice = discountPrice;
    }

    public String getHadCardMessage() {
        return hadCardMessage;
    }

    public void setHadCardMessage(String hadCardMessage) {
        this.hadCardMessage = hadCardMessage;
    }

    /**
     * Swaps a null levelList for an empty list stored on the field, then copies only the entries
     * whose percent parses above zero into a new list. For example, percents "0.5", "0" and "2"
     * give a list of two. Changes to the returned list do not touch the field. A null or
     * non-numeric percent makes parseDouble throw.
     */
    public List<GiftEntity> getLevelList() {
        if (levelList == null){
            levelList = new ArrayList<>();
        }
        List<GiftEntity> list=new ArrayList<>();
        for (GiftEntity item : levelList) {
            if (Double.parseDouble(item.getPercent())>0){
                list.add(item);
            }
        }
        return list;
    }

    public void setLevelList(List<GiftEntity> levelList) {
        this.levelList = levelList;
    }

    /**
     * Required by MultiItemEntity; returns the value from setItemType, or 0 by default.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
