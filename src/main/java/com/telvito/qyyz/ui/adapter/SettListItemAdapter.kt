/*
 * Binds one settings grid cell: its HTML name, red-dot state and a Glide-loaded icon. A tap
 * switches on the item's id. Most ids open a screen through Navigator. Id 4 posts a HomeEvent on
 * the default EventBus, and id 15 alone is passed back to onClick. An id outside 0 to 18 makes the
 * tap do nothing.
 */
package com.telvito.qyyz.ui.adapter

import android.app.Activity
import android.text.Html
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telvito.qyyz.R
import com.telvito.qyyz.app.Navigator
import com.telvito.qyyz.entity.SettingListEntity
import com.telvito.qyyz.entity.event.HomeEvent
import org.greenrobot.eventbus.EventBus

class SettListItemAdapter(mutableList: MutableList<SettingListEntity.SettingItemEntity>, var onClick:((SettingListEntity.SettingItemEntity) -> Unit)) : BaseQuickAdapter<SettingListEntity.SettingItemEntity, BaseViewHolder>(R.layout.item_setting_item1, mutableList) {
    override fun convert(holder: BaseViewHolder, item: SettingListEntity.SettingItemEntity) {
        // settingName is parsed as HTML, so any markup in it is rendered instead of shown as
        // literal text.
        holder.setText(R.id.itemTitle,Html.fromHtml(item.settingName))
        holder.getView<View>(R.id.itemRed).isSelected = item.isShowRed
        Glide.with(context).load(item.iconRes).into(holder.getView<ImageView>(R.id.itemImage1))
        holder.getView<View>(com.telvito.xxsc.R.id.layout).setOnClickListener {
            when(item.id){
                // Ids 0 to 3 all open the order screen and forward the id itself as the argument.
                0 ,1 ,2,3 -> Navigator.openOrder(context as Activity, item.id!!)
                // Id 4 opens no screen. It posts HomeEvent(8, 0), leaving the response to EventBus
                // subscribers.
                4 -> EventBus.getDefault().post(HomeEvent(8,0))
                5 ->{
                    Navigator.openDailyTasks(context as Activity)
                }
                6 ->{
                    Navigator.openLuckyRoulette(context)
                }
                7 -> Navigator.openRedeemCoupons(context as Activity)
                8 -> Navigator.openManage(context as Activity)
                9 -> Navigator.openCollection(context as Activity)
                10 -> Navigator.openCoupon(context as Activity,0)
                11 -> Navigator.openCard(context as Activity)
                12 -> Navigator.openMatch(context as Activity)
                13 -> Navigator.openFeedback(context as Activity)
                14 -> Navigator.openProblem(context as Activity)
                15 ->{
                    onClick.invoke(item)
                }
                16 -> Navigator.openGroup(context as Activity)
                17 -> Navigator.openWish(context as Activity,"2","")
                18 -> Navigator.openAbout(context as Activity)

            }
        }
    }
}
