/*
 * Binds each recommended goods entry in the horizontal list: it loads the thumbnail and level
 * icon, then sets the name and two price texts taken from priceCashs.
 */
package com.telvito.qyyz.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telvito.qyyz.R
import com.telvito.qyyz.entity.SelectBoxConfirmEntity
import com.telvito.qyyz.utils.ImageLoader

class NoteListItemAdapter(data: MutableList<SelectBoxConfirmEntity.GoodsVoListDTO>) :
    BaseQuickAdapter<SelectBoxConfirmEntity.GoodsVoListDTO, BaseViewHolder>(
        R.layout.item_note_list_recommend, data
    ) {
    override fun convert(baseViewHolder: BaseViewHolder, item: SelectBoxConfirmEntity.GoodsVoListDTO) {
        ImageLoader.loadWithContext(context, baseViewHolder.getView(R.id.ivThumb), item.icon)
        ImageLoader.loadWithContext(context, baseViewHolder.getView(R.id.shopSale), item.levelIcon)
        // Reads priceCashs at indices 0 and 1, so each item needs at least two entries or binding
        // throws IndexOutOfBoundsException.
        baseViewHolder.setText(R.id.tvDescription, item.name)
            .setText(R.id.money, item.priceCashs[0])
            .setText(R.id.money1, item.priceCashs[1])
    }
}
