/*
 * Builds one row of a box confirmation list from a SelectBoxConfirmEntity, with the row kind fixed
 * by the index given to the constructor and returned by getItemType. getInstance copies the shared
 * box fields into every row. It then fills only the fields its index needs: level lists, goods,
 * coupon and card flags, pay methods or system config. Each row also gets the discount price at
 * the end.
 */
package com.telvito.qyyz.entity;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.telvito.qyyz.utils.flow.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class NoteEntity implements MultiItemEntity {

    /**
     * These constants are static but not final, so they cannot be case labels; getInstance
     * switches on the literals 0 to 5 instead, and reassigning a constant does not change which
     * branch runs.
     */
    public static int HEAD = 0;
    public static int BOX_STAR = 1;
    public static int BOX_LIST = 2;
    public static int BOX_COUPON = 3;
    public static int BOX_PAY = 4; // 支付列表
    public static int BOX_RULE = 5;

    /**
     * getInstance has no case for this value, so an empty row gets only the shared box fields and
     * the discount price.
     */
    public static int BOX_EMPTY = 100;

    /**
     * Set once by the constructor and never changed by any member of this class, so a row keeps
     * its item type.
     */
    private int index;

    /**
     * 公共资料
     */
    private String boxIcon;
    private String boxId;
    private String boxName;
    private String boxType;
    private String count;
    private String price;
    private String isCashBackOrder; // 是否返现

    /**
     * The index chooses the item type, and in getInstance it also chooses which extra fields get
     * filled.
     */
    public NoteEntity(int index) {
        this.index = index;
    }

    @Override
    public int getItemType() {
        return index;
    }

    private String copywriting;

    public String getCopywriting() {
        return copywriting;
    }

    public void setCopywriting(String copywriting) {
        this.copywriting = copywriting;
    }


    public String getCashBackText() {
        // Returns "" for both null and empty, so views can show the result directly.
        return TextUtils.isEmpty(cashBackText) ? "" : cashBackText;
    }

    public void setCashBackText(String cashBackText) {
        this.cashBackText = cashBackText;
    }


    private String cashBackText;

    public void setIsCashBackOrder(String isCashBackOrder) {
        this.isCashBackOrder = isCashBackOrder;
    }

    public String getIsCashBackOrder() {
        return isCashBackOrder;
    }

    private boolean isShowCouponList;

    public boolean isShowCouponList() {
        return isShowCouponList;
    }

    public void setShowCouponList(boolean showCouponList) {
        isShowCouponList = showCouponList;
    }

    private String goodsVoListTopText;

    public String getGoodsVoListTopText() {
        return goodsVoListTopText;
    }

    public void setGoodsVoListTopText(String goodsVoListTopText) {
        this.goodsVoListTopText = goodsVoListTopText;
    }

    /**
     * Declared without a modifier, so it is package-private; in getInstance only case 4 fills it,
     * with the pay entry marked as default.
     */
    SelectBoxConfirmEntity.PayListDTO payData; // 选中的支付

    public SelectBoxConfirmEntity.PayListDTO getPayData() {
        return payData;
    }

    public void setPayData(SelectBoxConfirmEntity.PayListDTO payData) {
        this.payData = payData;
    }

    private String discountPrice;

    public String getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(String discountPrice) {
        this.discountPrice = discountPrice;
    }

    private boolean isShowCard; // 无可用卡片为false

    /**
     * Boolean accessors here are named getIsShowCard and setIsShowCard rather than the usual isX
     * and setX form.
     */
    public boolean getIsShowCard() {
        return isShowCard;
    }

    public void setIsShowCard(boolean showCard) {
        isShowCard = showCard;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    private SelectBoxConfirmEntity.SystemCofigVoDTO systemCofigVo;

    public SelectBoxConfirmEntity.SystemCofigVoDTO getSystemCofigVo() {
        return systemCofigVo;
    }

    public void setSystemCofigVo(SelectBoxConfirmEntity.SystemCofigVoDTO systemCofigVo) {
        this.systemCofigVo = systemCofigVo;
    }

    private List<SelectBoxConfirmEntity.PayListDTO> payList;

    public List<SelectBoxConfirmEntity.PayListDTO> getPayList() {
        return payList;
    }

    public void setPayList(List<SelectBoxConfirmEntity.PayListDTO> payList) {
        this.payList = payList;
    }

    private List<CouponEntity> mhUserConuponVoList;

    public List<CouponEntity> getMhUserConuponVoList() {
        // Returns a new empty list when nothing was set, so items added to that list are not
        // stored on this row.
        if (mhUserConuponVoList == null) {
            return new ArrayList<>();
        }
        return mhUserConuponVoList;
    }

    public void setMhUserConuponVoList(List<CouponEntity> mhUserConuponVoList) {
        this.mhUserConuponVoList = mhUserConuponVoList;
    }

    private List<SelectBoxConfirmEntity.GoodsVoListDTO> goodsVoList;

    public List<SelectBoxConfirmEntity.GoodsVoListDTO> getGoodsVoList() {
        return goodsVoList;
    }

    public void setGoodsVoList(List<SelectBoxConfirmEntity.GoodsVoListDTO> goodsVoList) {
        this.goodsVoList = goodsVoList;
    }

    private List<SelectBoxConfirmEntity.LevelVoListDTO> levelVoList;

    public List<SelectBoxConfirmEntity.LevelVoListDTO> getLevelVoList() {
        return levelVoList;
    }

    public void setLevelVoList(List<SelectBoxConfirmEntity.LevelVoListDTO> levelVoList) {
        this.levelVoList = levelVoList;
    }

    public String getBoxIcon() {
        return boxIcon;
    }

    public void setBoxIcon(String boxIcon) {
        this.boxIcon = boxIcon;
    }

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

    /**
     * Reads data for the shared fields on every call, and reads further parts of data only in the
     * branch that matches index.
     */
    public static NoteEntity getInstance(int index, SelectBoxConfirmEntity data) {
        NoteEntity note = new NoteEntity(index);
        note.setBoxIcon(data.getBoxIcon());
        note.setBoxId(data.getBoxId());
        note.setBoxName(data.getBoxName());
        note.setBoxType(data.getBoxType());
        note.setCount(data.getCount());
        note.setPrice(data.getPrice());
        note.setIsCashBackOrder(data.getIsCashBackOrder());

        switch (index) {

            case 0:
                // Keeps only levels whose showProbability is not exactly "0"; for example, values
                // "0", "5" and "12" leave two levels. The for-each needs a non-null list.
                List<SelectBoxConfirmEntity.LevelVoListDTO> backLevelVoLists = data.getLevelVoList();
                List<SelectBoxConfirmEntity.LevelVoListDTO> dtoList = new ArrayList<>();
                for (SelectBoxConfirmEntity.LevelVoListDTO vo : backLevelVoLists) {
                    if (!vo.getShowProbability().equals("0")) {
                        dtoList.add(vo);
                    }
                }
                note.setLevelVoList(dtoList);
                break;
            // Applies the same zero-probability filter as case 0, so both row kinds show the same
            // levels.
            case 1:
                // 几率为0的不显示
                List<SelectBoxConfirmEntity.LevelVoListDTO> levelVoLists = data.getLevelVoList();
                List<SelectBoxConfirmEntity.LevelVoListDTO> levelVoListDTOS = new ArrayList<>();
                for (SelectBoxConfirmEntity.LevelVoListDTO vo : levelVoLists) {
                    if (!vo.getShowProbability().equals("0")) {
                        levelVoListDTOS.add(vo);
                    }
                }
                note.setLevelVoList(levelVoListDTOS);
                break;
            case 2:
                note.setGoodsVoListTopText(data.getGoodsVoListTopText());
                // Stores data's goods list reference itself, so this row and data share one list.
                note.setGoodsVoList(data.getGoodsVoList());
                break;
            case 3:

                // True when the user's card list has at least one entry; for example, an empty
                // list gives false.
                note.setIsShowCard(data.getMhUserCardVoList().size() > 0);
                // Compares with String.equals, so only the exact text "1" turns the coupon list
                // on; for example, "true" or " 1" leave it off.
                note.setShowCouponList(data.getIsShowCouponList().equals("1"));
                note.setMhUserConuponVoList(data.getMhUserConuponVoList());
                note.setCashBackText(data.getCashBackText());
                note.setCopywriting(data.getCopywriting());
                LogUtils.d(" ------------aaa---------- data.getIsShowCouponList().equals(1)  -- " + data.getIsShowCouponList());
                break;
            case 4:
                SelectBoxConfirmEntity.PayListDTO defaultPay = null;
                List<SelectBoxConfirmEntity.PayListDTO> payListDTOS = data.getPayList();
                // Marks each pay entry as selected when its isDefault is "Y" in any letter case.
                // If several entries match, the last one wins, and if none match, payData stays
                // null.
                for (SelectBoxConfirmEntity.PayListDTO dto : payListDTOS) {
                    if (dto.getIsDefault().equalsIgnoreCase("Y")) {
                        defaultPay = dto;
                        note.setPayData(defaultPay);
                    }
                    // Written on every entry, not only the default one, so any earlier selection
                    // on an entry is cleared when that entry is not the default.
                    dto.setSelect(dto.getIsDefault().equalsIgnoreCase("Y"));
                }
                // Passes the same list whose entries were just changed, so data sees the new
                // select flags too.
                note.setPayList(payListDTOS);
                break;
            case 5:
                note.setSystemCofigVo(data.getSystemCofigVo());
                break;
        }
        // Runs after the switch for every index, including 100 and any value without a branch.
        note.setDiscountPrice(data.getDiscountPrice());
        return note;
    }
}
