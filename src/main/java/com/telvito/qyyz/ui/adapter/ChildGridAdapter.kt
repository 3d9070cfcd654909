/*
 * Shows seckill boxes in a grid, each with its seckill price and an image loaded at 68 by 45 dp
 * through ImageLoader.
 */
package com.telvito.qyyz.ui.adapter

import android.view.View
import android.widget.ImageView
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telvito.qyyz.R
import com.telvito.qyyz.entity.RecommendEntity
import com.telvito.qyyz.utils.ImageLoader

class ChildGridAdapter(data: MutableList<RecommendEntity.SeckillBoxVoListBean>,onClick: (position: Int,ttile:String) -> Unit) : BaseQuickAdapter<RecommendEntity.SeckillBoxVoListBean, BaseViewHolder>(R.layout.item_childgrid_layout,data) {
    var onClick:(position: Int,ttile:String) -> Unit = onClick
    override fun convert(holder: BaseViewHolder, item: RecommendEntity.SeckillBoxVoListBean) {
        holder.setText(R.id.tvPrice,item.seckillPrice)
        ImageLoader.loadWithContext(context,holder.getView<ImageView>(R.id.boxImage),item.boxIcon,SizeUtils.dp2px(68f),SizeUtils.dp2px(45f),true)
        // Every item tap calls onClick with the same fixed position 0 and an empty title, so the
        // callback receives identical arguments whichever box was tapped.
        holder.getView<View>(R.id.item).setOnClickListener {
            onClick.invoke(0,"")
        }
    }
}
