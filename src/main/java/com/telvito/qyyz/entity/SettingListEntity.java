/*
 * Models a grouped menu: each SettingListEntity is a titled section with an id and an ArrayList of
 * SettingItemEntity rows (icon, label, id, red-dot flag). getSettingData builds three sections in
 * a fixed order, adding some rows only when the stored "HOME_TAB" flag is true. Because
 * SettingItemEntity is an inner, non-static class, its rows can only be created through an
 * enclosing SettingListEntity, so the builder needs an instance to run.
 */
package com.telvito.qyyz.entity;

import com.blankj.utilcode.util.SPUtils;
import com.telvito.qyyz.R;
import com.telvito.qyyz.app.App;

import java.util.ArrayList;
import java.util.List;

public class SettingListEntity {

    private String title;
    private int number;
    private String subTitle;
    //0 : 我的订单；2 : 我的服务；3 : 其它服务；
    private int ids;
    /**
     * Public and also exposed through getData and setData; the setter stores the given list
     * reference as is.
     */
    public ArrayList<SettingItemEntity> data;

    /**
     * Holds a reference to its enclosing SettingListEntity, since it is not declared static.
     */
    public class SettingItemEntity {
        private int id;
        private int iconRes;
        private String settingName;
        private boolean showRed;

        public SettingItemEntity(int iconRes, String settingName, int id, boolean showRed) {
            this.iconRes = iconRes;
            this.settingName = settingName;
            this.id = id;
            this.showRed = showRed;
        }

        public int getIconRes() {
            return iconRes;
        }

        public void setIconRes(int iconRes) {
            this.iconRes = iconRes;
        }

        public String getSettingName() {
            return settingName;
        }

        public void setSettingName(String settingName) {
            this.settingName = settingName;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public boolean isShowRed() {
            return showRed;
        }

        public void setShowRed(boolean showRed) {
            this.showRed = showRed;
        }
    }

    public ArrayList<SettingItemEntity> getData() {
        return data;
    }

    public void setData(ArrayList<SettingItemEntity> data) {
        this.data = data;
    }

    public int getIds() {
        return ids;
    }

    public void setIds(int ids) {
        this.ids = ids;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public SettingListEntity() {
    }

    public SettingListEntity(String title, int number, String subTitle, int ids, ArrayList<SettingItemEntity> data) {
        this.title = title;
        this.number = number;
        this.subTitle = subTitle;
        this.ids = ids;
        this.data = data;
    }

    public List<SettingListEntity> getSettingData() {
        List<SettingListEntity> list = new ArrayList<>();
        //0 : 我的订单；2 : 我的服务；3 : 其它服务；
        ArrayList<SettingItemEntity> myOrder = new ArrayList<>();
        myOrder.add(new SettingItemEntity(R.drawable.ic_mine_waitting_pay, "待付款", 1,false));
        myOrder.add(new SettingItemEntity(R.drawable.ic_mine_waitting_send, "待发货", 2,false));
        myOrder.add(new SettingItemEntity(R.drawable.ic_mine_waitting_get, "待收货", 3,false));
        // "全部订单" uses id 0 but is placed last, after ids 1, 2 and 3, so position and id do not
        // match in this section.
        myOrder.add(new SettingItemEntity(R.drawable.ic_mine_all_order, "全部订单", 0,false));
        // number is passed as 4 here and for the other two sections, independent of each section's
        // actual row count.
        list.add(new SettingListEntity("我的订单", 4, "全部订单", 0, myOrder));

        //服务（收货地址、我的收藏、优惠券、我的卡包，是否显示优惠券）
        ArrayList<SettingItemEntity> myService = new ArrayList<>();
        myService.add(new SettingItemEntity(R.drawable.ic_mine_add, "收货地址", 8,false));
        myService.add(new SettingItemEntity(R.drawable.ic_mine_like, "我的收藏", 9,false));
        // SPUtils getBoolean returns false for a missing key, so when HOME_TAB was never stored
        // the coupon and card rows (ids 10 and 11) are left out and this section has two rows.
        if (SPUtils.getInstance().getBoolean("HOME_TAB")) {
            myService.add(new SettingItemEntity(R.drawable.ic_mine_coupon, "优惠券", 10,false));
            myService.add(new SettingItemEntity(R.drawable.ic_mine_card, "我的卡包", 11,false));
        }
        list.add(new SettingListEntity("我的服务", 4, "", 2, myService));
        //客服（联系客服、意见反馈、商务合作、关于我们、活动公告）
        ArrayList<SettingItemEntity> other = new ArrayList<>();
        // This label is the only one in the method read from string resources; the rest are
        // literal text.
        other.add(new SettingItemEntity(R.drawable.ic_mine_service, App.getInstance().getString(R.string.text_contact_service), 14,false));
        other.add(new SettingItemEntity(R.drawable.ic_mine_feedback, "意见反馈", 13,false));
        other.add(new SettingItemEntity(R.drawable.ic_mine_cooperation, "商务合作", 15,false));
        other.add(new SettingItemEntity(R.drawable.ic_mine_aboutus, "关于我们", 18,false));
        // Same flag as above: the announcements row, id 12, appears only when HOME_TAB is true,
        // and is then the fifth row.
        if (SPUtils.getInstance().getBoolean("HOME_TAB")) {
            other.add(new SettingItemEntity(R.drawable.ic_mine_notice, "活动公告", 12,false));
        }

        list.add(new SettingListEntity("其它服务", 4, "", 3, other));
        return list;
    }


}
