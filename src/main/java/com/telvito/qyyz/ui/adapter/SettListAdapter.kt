/*
 * Renders each settings section as a titled card holding a nested grid of its items, built by
 * SettListItemAdapter with this adapter's onClick so item taps reach the same caller. The section
 * titled "我的订单" shows the head view, which opens the welfare screen, and hides llsublayout. Every
 * other title does the reverse.
 */
package com.telvito.qyyz.ui.adapter

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telvito.qyyz.R
import com.telvito.qyyz.app.Navigator
import com.telvito.qyyz.entity.SettingListEntity

class SettListAdapter(mutableList: MutableList<SettingListEntity>, var onClick:((SettingListEntity.SettingItemEntity) -> Unit)) : BaseQuickAdapter<SettingListEntity, BaseViewHolder>(R.layout.item_setting_item, mutableList) {
    override fun convert(holder: BaseViewHolder, item: SettingListEntity) {
        val list = holder.getView<RecyclerView>(R.id.list)
        val head = holder.getView<View>(R.id.head)
        val llsublayout = holder.getView<View>(R.id.llsublayout)
        head.setOnClickListener {
            Navigator.openWelfare(context)
        }
        head.visibility = if (item.title == "我的订单"){
            View.VISIBLE
        }else{
            View.GONE
        }
        llsublayout.visibility = if (item.title == "我的订单"){
            View.GONE
        }else{
            View.VISIBLE
        }
        // A fresh inner adapter and GridLayoutManager are attached on every bind, with item.number
        // columns. This keeps a recycled row from keeping another section's items or column count.
        list.adapter = SettListItemAdapter(item.data, onClick).apply {
            list.layoutManager = GridLayoutManager(list.context,item.number)
        }
        holder.setText(R.id.title, item.title)
    }
}
