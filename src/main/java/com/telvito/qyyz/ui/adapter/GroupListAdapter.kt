/*
 * Binds group-booking records to item_group_layout with box details, prices, member count and a
 * countdown. The row tap opens the group-booking info screen for the record's roomNo. The
 * countdown text comes from FormatUtil.getTimeSpan at bind time, so it only changes when the row
 * is rebound.
 */
package com.telvito.qyyz.ui.adapter

import android.app.Activity
import android.graphics.Paint
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telvito.qyyz.R
import com.telvito.qyyz.app.Navigator
import com.telvito.qyyz.entity.MhGroupActivityVo
import com.telvito.qyyz.utils.FormatUtil

class GroupListAdapter : BaseQuickAdapter<MhGroupActivityVo, BaseViewHolder>(
    R.layout.item_group_layout, null
) {
    override fun convert(holder: BaseViewHolder, item: MhGroupActivityVo) {
        holder.setText(R.id.starTime, item.createDate);
        holder.setText(R.id.boxName, item.boxName);
        holder.setText(R.id.GroupNumber, item.groupNo);
        // With a userCount of 5, this shows "5人团".
        val format = String.format("%s人团", item.userCount)
        holder.setText(R.id.tv_join_people_num, format)
        holder.setText(R.id.price,context.getString(R.string.text_rmb, item.orderPrice))
        holder.setText(R.id.price1,context.getString(R.string.text_rmb, item.boxPrice))
        // Assigning paintFlags replaces all of the view's paint flags with strike-through alone.
        holder.getView<TextView>(R.id.price1).paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
        Glide.with(context).load(item.boxIcon).into(holder.getView<ImageView>(R.id.imageLogo))
        holder.getView<View>(R.id.layout).setOnClickListener {
            Navigator.openGroupBookingInfo(
                context as Activity,
                item.roomNo,
                ""
            )
        }
        // Only a groupType of "1" counts as in progress. Any other value, including null, shows
        // the ended state.
        if ("1" == item.groupType) {
            //拼团中
            holder.setText(R.id.state, "拼团中");
            holder.setVisible(R.id.openGroup, true)
            holder.setVisible(R.id.openGroup1, false)
            val finishTime = item.finishTime
            val timeSpan = FormatUtil.getTimeSpan(finishTime)
            // If getTimeSpan returns "已失效", the row shows the ended state with a zeroed timer,
            // even though groupType is "1".
            if (timeSpan.equals("已失效")) {
                item.groupType = "1"
                holder.setText(R.id.state, "拼团结束");
                holder.setText(R.id.GroupTime, "00:00:00");
                holder.setVisible(R.id.openGroup, false)
                holder.setVisible(R.id.openGroup1, true)
            } else {
                holder.setText(R.id.GroupTime, timeSpan);
            }
        } else {
            holder.setText(R.id.state, "拼团结束");
            holder.setVisible(R.id.openGroup, false)
            holder.setVisible(R.id.openGroup1, true)
            holder.setText(R.id.GroupTime, "00:00:00");
        }

    }


}
