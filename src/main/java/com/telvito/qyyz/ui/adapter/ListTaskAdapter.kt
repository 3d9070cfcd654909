/*
 * Binds each activity task into a row with two images, a title, a description and a progress or
 * completed label, and wires the row's enter button. A tap on that button does nothing when
 * finishType is 2, passes the item straight to onClick when it is 1, and otherwise first opens a
 * page chosen by jumpPage through Navigator and then calls onClick. Apart from the callback, the
 * adapter holds no state.
 */
package com.telvito.qyyz.ui.adapter

import android.app.Activity
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telvito.qyyz.R
import com.telvito.qyyz.app.Navigator
import com.telvito.qyyz.entity.MhChessCombinationVoEntity
import com.telvito.qyyz.entity.event.HomeEvent
import com.telvito.qyyz.entity.response.ClockEntity
import org.greenrobot.eventbus.EventBus

class ListTaskAdapter(var onClick: (entity: MhChessCombinationVoEntity.ActivityTaskVoListDTO) -> Unit) :
    BaseQuickAdapter<MhChessCombinationVoEntity.ActivityTaskVoListDTO,BaseViewHolder>(R.layout.item_list_tasks_layout,null) {
    override fun convert(holder: BaseViewHolder, item: MhChessCombinationVoEntity.ActivityTaskVoListDTO) {
        Glide.with(context).load(item.taskSortIcon).into(holder.getView<ImageView>(R.id.listImage))

        holder
            .setText(R.id.listTitle, item.taskName)
            .setText(R.id.listSubTitle, item.taskDescribe)
            .setText(R.id.listNumber,if (item.finishType==1||item.finishType==2)"已完成" else "完成(${item.finishCount}/${item.taskTargetQuantity})")
            .setGone(R.id.listNumber,item.finishType==2)
        // The button image is loaded from finishTypes, a separate field from the finishType used
        // for the logic.
        Glide.with(context).load(item.finishTypes).into(holder.getView<ImageView>(R.id.listEnter))

        holder.getView<View>(R.id.listEnter).setOnClickListener {
            if (item.finishType==2)return@setOnClickListener
            if (item.finishType==1){
                onClick.invoke(item)
                return@setOnClickListener
            }
            // Each jumpPage value selects one Navigator call; unlisted values fall back to the
            // plain main page.
            when(item.jumpPage){
                1->{
                    // The event is posted on the default bus before openMain runs.
                    EventBus.getDefault().post(HomeEvent(6, 0))
                    Navigator.openMain(context)
                }
                2->Navigator.openStock(context,0)
                // These branches cast the adapter's context to Activity, so they throw
                // ClassCastException if the adapter was built with a non-Activity context.
                3->Navigator.openShare((context as Activity))//去分享
                4->Navigator.openCoupon((context as Activity),0)//去领券
                5->Navigator.openMain(context)

                6->Navigator.openStock(context,0)

                7->Navigator.openMain(context,3)
                8->Navigator.openMain(context)
                9->Navigator.openSign((context as Activity), ClockEntity(),1)//去签到
                else->{
                    Navigator.openMain(context)
                }
            }
            // Runs after navigation for every jumpPage value, including the fallback.
            onClick.invoke(item)
        }
    }

}
