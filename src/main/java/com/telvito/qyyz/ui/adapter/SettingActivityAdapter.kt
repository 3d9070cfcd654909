/*
 * Binds settings rows from SettingEntity, and each row's id picks its layout and its tap action.
 * The switch row uses layout0, where tvSwitch's selected state reflects showRightIcon. Other rows
 * use layout1 with title, subtitle and a right icon shown only when showRightIcon is true. A tap
 * on the whole row opens a screen, clears the cache, or dials the subtitle. Only the switch calls
 * back to onClick.
 */
package com.telvito.qyyz.ui.adapter

import android.app.Activity
import android.content.Intent
import android.view.View
import com.blankj.utilcode.util.PhoneUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telvito.qyyz.R
import com.telvito.qyyz.app.Navigator
import com.telvito.qyyz.entity.SettingEntity
import com.telvito.qyyz.ui.PhoneStateActivity
import com.telvito.qyyz.utils.DataCleanManager

class SettingActivityAdapter(var onClick: ((Int, Boolean) -> Unit)) : BaseQuickAdapter<SettingEntity, BaseViewHolder>(R.layout.item_setting_layout) {
    override fun convert(holder: BaseViewHolder, item: SettingEntity) {
        // id 9 is shown as a switch row
        if (item.id == 9){
            holder.getView<View>(R.id.tvSwitch).isSelected = item.showRightIcon
            holder.setGone(R.id.layout0,false)
            holder.setGone(R.id.layout1,true)
            holder.getView<View>(R.id.tvSwitch).setOnClickListener {
                // This passes the current showRightIcon, not a toggled value. The switch changes
                // only after the caller updates the item and rebinds.
                onClick.invoke(holder.adapterPosition,item.showRightIcon)
            }
        }else{
            holder.setText(R.id.title, item.title)
            holder.setText(R.id.subtitle, item.subtitle)
            holder.setVisible(com.telvito.xxsc.R.id.right, item.showRightIcon)
            holder.setGone(R.id.layout0,true)
            holder.setGone(R.id.layout1,false)

        }

        holder.getView<View>(com.telvito.xxsc.R.id.layout).setOnClickListener {
            when(item.id){
                0 -> Navigator.openChangeName(context as Activity)
                10 ->  context.startActivity(Intent(context, PhoneStateActivity::class.java))
                2 -> Navigator.openWeb(context as Activity, 1)
                3 -> Navigator.openReset(context as Activity, 0)
                4 -> Navigator.openAccountCancel(context as Activity)
                5 -> {
                    // After clearing, the cache size is read again and written into the subtitle,
                    // so the row updates in place without rebinding.
                    DataCleanManager.clearAllCache(context)
                    holder.setText(R.id.subtitle, DataCleanManager.getTotalCacheSize(context))
                }
                7 -> Navigator.openWeb(context as Activity, 2)
                // The subtitle text is used as the phone number to dial.
                8 -> PhoneUtils.dial(item.subtitle)
            }
        }
    }
}
