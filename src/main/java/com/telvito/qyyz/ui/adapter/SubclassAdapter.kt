/*
 * Shows second-level categories, each with its name and a 69dp icon. A tap on the row opens the
 * book screen for that category, with its id converted to a string.
 */
package com.telvito.qyyz.ui.adapter

import android.app.Activity
import android.view.View
import android.widget.ImageView
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telvito.qyyz.R
import com.telvito.qyyz.app.Navigator
import com.telvito.qyyz.entity.RecommendEntity
import com.telvito.qyyz.utils.ImageLoader

class SubclassAdapter(
    data: MutableList<RecommendEntity.SecondTypeListBean>
) : BaseQuickAdapter<RecommendEntity.SecondTypeListBean, BaseViewHolder>(
    R.layout.item_child,
    data
) {
    override fun convert(holder: BaseViewHolder, item: RecommendEntity.SecondTypeListBean) {

        holder.setText(R.id.tvChild, item.name)
        // Loads the icon into a 69dp square with zhanweifu_5 as the placeholder, and passes true
        // as the last argument.
        ImageLoader.loadWithContext(
            context,
            holder.getView<ImageView>(R.id.ivChild),
            item.icon,
            R.drawable.zhanweifu_5,
            SizeUtils.dp2px(69f),
            SizeUtils.dp2px(69f),
            true
        )

        holder.getView<View>(com.telvito.xxsc.R.id.layout).setOnClickListener {
            Navigator.openBook(context as Activity, item.id.toString())
        }

    }
}
