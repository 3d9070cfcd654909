package com.telvito.qyyz.ui.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telvito.qyyz.R
import com.telvito.qyyz.entity.ProblemEntity

class ProblemAdapter(var onClick: (Int) -> Unit) :
    BaseQuickAdapter<ProblemEntity, BaseViewHolder>(R.layout.item_problem_layout, null) {
    /**
     * Binds each question and answer as an expandable row, using the item's isOpen flag as the
     * only record of whether it is open.
     */
    override fun convert(holder: BaseViewHolder, item: ProblemEntity) {
        holder.setText(R.id.title, item.problem)
            .setText(R.id.content, item.answer)
            .setGone(R.id.content, !item.isOpen)
        val title = holder.getView<View>(R.id.title)
        val selectTitle = holder.getView<View>(R.id.selectTitle)
        val content = holder.getView<View>(R.id.content)
        val imageRight = holder.getView<ImageView>(R.id.imageRight)
        selectTitle.isSelected = item.isOpen
        imageRight.isSelected = item.isOpen
        title.setOnClickListener {
            // Flipping isOpen on the data item, not just on the views, means the row comes back in
            // the same state after it is recycled and bound again.
            item.isOpen = !item.isOpen
            title.isSelected = item.isOpen
            content.visibility = if (item.isOpen) View.VISIBLE else View.GONE
            imageRight.isSelected = item.isOpen
            // After the row's views have been updated locally, the host is told which position was
            // toggled.
            onClick(holder.adapterPosition)
        }
    }
}
