/*
 * Describes one entry of a settings menu (numeric id, drawable resource, label) and builds the
 * full menu list. getSettingData ignores the instance's own fields and creates fresh entries on
 * each call, reading labels from the application instance and two switches from SPManager.
 */
package com.telvito.qyyz.entity;

import com.telvito.qyyz.R;
import com.telvito.qyyz.SPManager;
import com.telvito.qyyz.app.App;

import java.util.ArrayList;
import java.util.List;

public class SettingFragmentEntity {
    private int ids;
    private int iconRes;
    private String settingName;

    public SettingFragmentEntity() {

    }

    public SettingFragmentEntity(int ids , int iconRes , String settingName) {
        this.iconRes = iconRes;
        this.ids = ids;
        this.settingName = settingName;
    }


    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public void setSettingName(String settingName) {
        this.settingName = settingName;
    }

    public int getIds() {
        return ids;
    }

    public void setIds(int ids) {
        this.ids = ids;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getSettingName() {
        return settingName;
    }

    /**
     * Fixed entries use ids 0 to 6, 8 and 9 in that order; id 10 is added when the first switch is
     * on and id 7 comes last when the second is on, so list position and id differ and click
     * handling has to go by getIds. With both switches off the list has nine entries, with both on
     * eleven.
     */
    public List<SettingFragmentEntity> getSettingData(){
        List<SettingFragmentEntity> list = new ArrayList<>();
        // Labels are resolved through App.getInstance() at call time, so they follow the string
        // resources of the current configuration.
        list.add(new SettingFragmentEntity(0 , R.drawable.ic_mine_address, App.getInstance().getString(R.string.text_shipping_address)));
        list.add(new SettingFragmentEntity(1, R.drawable.ic_mine_collection, App.getInstance().getString(R.string.text_collection)));
        list.add(new SettingFragmentEntity(2, R.drawable.ic_mine_service, App.getInstance().getString(R.string.text_contact_service)));
        list.add(new SettingFragmentEntity(3 , R.drawable.ic_mine_complaint, App.getInstance().getString(R.string.text_feedBack)));
        list.add(new SettingFragmentEntity(4, R.drawable.ic_mine_coupon, App.getInstance().getString(R.string.text_coupon)));
        list.add(new SettingFragmentEntity(5, R.drawable.ic_mine_mycard, App.getInstance().getString(R.string.text_mycard)));
        list.add(new SettingFragmentEntity(6, R.drawable.ic_mine_notice, App.getInstance().getString(R.string.text_announcements)));
        list.add(new SettingFragmentEntity(8, R.drawable.img_mine_about, App.getInstance().getString(R.string.text_sliver)));
        list.add(new SettingFragmentEntity(9, R.drawable.ic_mine_group, App.getInstance().getString(R.string.text_mine_group)));
        if (SPManager.getSwitchWxfl()){
            list.add(new SettingFragmentEntity(10, R.drawable.ic_mine_welfare, App.getInstance().getString(R.string.text_add_wechat)));
        }
        if (SPManager.getSwitchWish()){
            list.add(new SettingFragmentEntity(7, R.drawable.ic_mine_dream, App.getInstance().getString(R.string.text_mine_dream)));
        }
        return  list;
    }

}
