/*
 * Builds the right-hand category panel from two row types: type 0 shows a title and a three-column
 * grid of sub-types through MenuRightSonAdapter, and type 1 is a spacer whose height comes from h.
 */
package com.telvito.qyyz.ui.adapter

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telvito.qyyz.R
import com.telvito.qyyz.entity.MenuEntity

/**
 * 右菜单
 */
class MenuRightAdapter(var h:Int) :
    BaseMultiItemQuickAdapter<MenuEntity, BaseViewHolder>(null) {

    init {
        addItemType(0, R.layout.item_menu_right_layout)
        addItemType(1, R.layout.empty_layout)
    }

    override fun convert(holder: BaseViewHolder, item: MenuEntity) {
        when(item.index){
            0->{
                holder.setText(R.id.tvtitle, item.name)
                val rvList=holder.getView<RecyclerView>(com.telvito.xxsc.R.id.rv_list)
                // A new layout manager and child adapter are set on every bind, replacing whatever
                // a recycled row held.
                rvList.layoutManager = GridLayoutManager(context, 3)
                rvList.adapter = MenuRightSonAdapter(item.sunTypes)
            }
            1->{
                val param=holder.getView<View>(com.telvito.xxsc.R.id.empty)
                var lp=param.layoutParams
                // The spacer height is h minus 60dp in pixels; e.g. h of 1200px on a 3x density
                // screen gives 1200 - 180 = 1020px.
                lp.height=h-SizeUtils.dp2px(60f)
                param.layoutParams=lp
            }
        }
    }

}
