/*
 * Shows a grid of chess award entries as images and forwards a tap on an image to onClick. Only
 * entries with isCan of 1 and type of 2 are forwarded. The adapter starts with no data, so the
 * caller must supply the list later.
 */
package com.telvito.qyyz.ui.adapter

import android.view.View
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telvito.qyyz.R
import com.telvito.qyyz.entity.MhChessCombinationVoEntity

class GridTaskAdapter(var onClick: (item: MhChessCombinationVoEntity.MhPlayChessAndAwardVoListDTO) -> Unit) :
    BaseQuickAdapter<MhChessCombinationVoEntity.MhPlayChessAndAwardVoListDTO, BaseViewHolder>(R.layout.item_grid_tasks_layout,data=null) {
    override fun convert(
        holder: BaseViewHolder,
        item: MhChessCombinationVoEntity.MhPlayChessAndAwardVoListDTO
    ) {
        Glide.with(context).load(item.icon).into(holder.getView<ImageView>(R.id.gridImage))
        holder.getView<View>(R.id.gridImage).setOnClickListener {
            // Taps on any other entry do nothing, although the image still shows.
            if (item.isCan == 1 && item.type == 2) {
                onClick(item)
            }
        }
    }


}
