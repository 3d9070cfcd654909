/*
 * Renders the left category column, where each row's background and text style reflect the
 * selection. The selected row is styled through isSelect, while each item's selectInt gives the
 * selected position, so the rows directly above and below it get their own background drawables.
 * Tapping a row with a non-empty name reports its current position to onClick.
 */
package com.telvito.qyyz.ui.adapter

import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telvito.qyyz.R
import com.telvito.qyyz.entity.MenuEntity
import com.telvito.qyyz.utils.flow.LogUtils

/**
 * 左菜单
 */
class MenuLeftAdapter(var onClick: (position:Int) -> Unit) :
    BaseQuickAdapter<MenuEntity, BaseViewHolder>(R.layout.item_menu_left_layout, null) {

    override fun convert(holder: BaseViewHolder, item: MenuEntity) {
        holder.setText(R.id.tvTitle, item.name)
        val layout= holder.getView<LinearLayout>(com.telvito.xxsc.R.id.layout)
        val name= holder.getView<TextView>(R.id.tvTitle)
        LogUtils.d(" ------ 0219 -- ${holder.adapterPosition} -- ${item.selectInt}")

        // The default background and selection are reset on every bind so a recycled row loses any
        // neighbour styling it had before.
        layout.background = context.resources.getDrawable(R.drawable.selector_menu_left1)
        layout.isSelected = item.isSelect

        // With selectInt 3, the row at position 2 gets selector_menu_left3 and the row at position
        // 4 gets selector_menu_left2; both are marked selected so their selectors draw the
        // selected state.
        if (holder.adapterPosition==(item.selectInt-1)){
            layout.background = context.resources.getDrawable(R.drawable.selector_menu_left3)
            layout.isSelected=true
        }

        if (holder.adapterPosition==(item.selectInt+1)){
            layout.background = context.resources.getDrawable(R.drawable.selector_menu_left2)
            layout.isSelected=true
        }


        holder.getView<View>(R.id.indicator).isSelected=item.isSelect
        name.isSelected=item.isSelect
        // Selected rows use 16sp bold text and the others 14sp regular.
        name.setTextSize(TypedValue.COMPLEX_UNIT_SP,if (item.isSelect)16f else 14f)
        if (item.isSelect){
            name.typeface = Typeface.DEFAULT_BOLD
        }else{
            name.typeface = Typeface.DEFAULT
        }
        if (item.isSelect){
            name.setTextSize(TypedValue.COMPLEX_UNIT_SP,16f)
        }else{
            name.setTextSize(TypedValue.COMPLEX_UNIT_SP,14f)
        }
        layout.setOnClickListener {
            // Rows with an empty name ignore taps; bindingAdapterPosition is read at click time,
            // so it reflects the row's position then, not at bind.
            if (!TextUtils.isEmpty(item.name)){
                onClick.invoke(holder.bindingAdapterPosition)
            }
        }
    }

}
