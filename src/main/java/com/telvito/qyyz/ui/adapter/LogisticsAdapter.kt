/*
 * Shows parcel tracking with two row layouts registered in init. Type 0 is a header with carrier
 * name and tracking code, the address, and copy and dial buttons. Type 1 is a single trace step
 * with its action, time, station and a marker. convert branches on item.index and looks views up
 * by id, so index must match the layout chosen for the item.
 */
package com.telvito.qyyz.ui.adapter

import android.view.View
import android.widget.ImageView
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.PhoneUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telvito.qyyz.R
import com.telvito.qyyz.entity.KdStateEntity
import com.telvito.qyyz.utils.AppUtil

class LogisticsAdapter:
    BaseMultiItemQuickAdapter<KdStateEntity.TracesBean,BaseViewHolder>(null){

    init {
        // Item type 0 uses the header layout and type 1 the trace-step layout.
        addItemType(0,R.layout.item_logistics1_layout)
        addItemType(1,R.layout.item_logistics2_layout)
    }


    override fun convert(holder: BaseViewHolder, item: KdStateEntity.TracesBean) {
        when(item.index){
            0->{
                holder.setText(com.telvito.xxsc.R.id.name,"${item.shipperName} ${item.logisticCode}")
                    .setText(R.id.address,context.getString(R.string.text_shapping_address,item.address))

                holder.getView<View>(R.id.copy).setOnClickListener {
                    // Copies only the tracking code, then confirms with a toast.
                    ClipboardUtils.copyText(item.logisticCode)
                    AppUtil.getInstance().showToast(context.getString(R.string.text_clipboard_logis_hint))
                }
                holder.getView<View>(R.id.callPhone).setOnClickListener {
                    // Passes shipperPhone to PhoneUtils.dial.
                    PhoneUtils.dial(item.shipperPhone)
                }
            }
            1->{
                // Every visibility state is set on each bind because rows are recycled. icon not
                // -1 shows the image marker and hides both text markers. icon -1 hides the image,
                // and isShowLogo then picks mIcon1 over the mIcon text.
                holder.setText(R.id.title,item.actionName)
                    .setText(R.id.subtitle,item.acceptTime)
                    .setText(R.id.desc,item.acceptStation)
                    .setGone(R.id.icon,item.icon==-1)
                    .setGone(R.id.mIcon,item.icon!=-1)
                    .setGone(R.id.mIcon1,true)
                if (item.icon!=-1){
                    Glide.with(context).load(item.icon).into(holder.getView<ImageView>(R.id.icon))
                }else{
                    holder.setText(R.id.mIcon,item.mIcon)
                        .setGone(R.id.mIcon1,!item.isShowLogo)
                        .setGone(R.id.mIcon,item.isShowLogo)

                }
                // isEnter drives the row's selected state; the connector line is made invisible,
                // keeping its space, for the last step.
                holder.getView<View>(com.telvito.xxsc.R.id.layout).isSelected = item.isEnter
                holder.setVisible(R.id.line,!item.isLast)
            }
        }

    }

}
