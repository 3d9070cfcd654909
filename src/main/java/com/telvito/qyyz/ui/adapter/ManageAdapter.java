/*
 * Binds address entries with layout item_manage. Each row shows the contact, the phone, a
 * default-address check box and the full address, formed by joining province, city, area and
 * address parts with no separator.
 */
package com.telvito.qyyz.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telvito.qyyz.R;
import com.telvito.qyyz.entity.ManageEntity;
import com.telvito.widget.HookCheckBox;

public class ManageAdapter extends BaseQuickAdapter<ManageEntity, BaseViewHolder> {

    public ManageAdapter() {
        super(R.layout.item_manage);
        // Registering these ids lets the base adapter send taps on these views to its child-click
        // listener; the del id comes from the com.telvito.xxsc R class.
        addChildClickViewIds(R.id.layoutEdit);
        addChildClickViewIds(R.id.selectLayout);
        addChildClickViewIds(R.id.selectLayoutText);
        addChildClickViewIds(com.telvito.xxsc.R.id.del);

    }

    @Override
    protected void convert(BaseViewHolder holder, ManageEntity item) {
        holder.setText(R.id.tvName, item.getContacts());
        holder.setText(R.id.tvPhone, item.getPhone());
        HookCheckBox checkBox = holder.getView(R.id.checkBox);
        // Only the value "1" marks the default; both the check box and selectLayout follow it.
        checkBox.setCheck("1".equals(item.getIsDefault()));
        holder.getView(R.id.selectLayout).setSelected("1".equals(item.getIsDefault()));
        holder.setText(R.id.tvAddress, item.getProvinceName() + item.getCityName() + item.getAreaName() + item.getAddress());
    }
}
