/*
 * Binds a mixed list of MallListEntity rows into four registered layouts and sends taps either to
 * Navigator screens or back to the caller through onClick. The constructor registers the layouts,
 * and convert branches on item.index to fill the views and attach listeners.
 */
package com.telvito.qyyz.ui.adapter

import android.app.Activity
import android.view.View

import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telvito.qyyz.R
import com.telvito.qyyz.app.Navigator
import com.telvito.qyyz.entity.MallListEntity
import com.telvito.qyyz.utils.ImageLoader

class CollectionAdapter : BaseMultiItemQuickAdapter<MallListEntity, BaseViewHolder> {
    /**
     * Receives the holder's position read at tap time, the item, and isRecycle. isRecycle is true
     * for a row tap and false for a tvCancel tap.
     */
    var onClick: (position: Int, mallListEntity: MallListEntity, isRecycle: Boolean) -> Unit
    constructor(onClick: (position: Int, mallListEntity: MallListEntity, isRecycle: Boolean) -> Unit) : super(
        null
    ) {
        this.onClick = onClick
        addItemType(0, R.layout.item_recommend_collection)
        addItemType(1, R.layout.item_recommend)
        addItemType(4, R.layout.item_recommend_empty)
        addItemType(3, R.layout.item_collection_empty)
    }

    override fun convert(holder: BaseViewHolder, item: MallListEntity) {
        when (item.index) {
            0, 1 -> {
                // Index 0 requests a 128x128 dp image and index 1 a 343x165 dp image, with
                // zhanweifu_5 as the placeholder.
                ImageLoader.loadCrossFade(
                    context,
                    holder.getView(R.id.ivThumb),
                    item.icon,
                    R.drawable.zhanweifu_5,
                    SizeUtils.dp2px(if (item.index == 0) 128F else 343F),
                    SizeUtils.dp2px(if (item.index == 0) 128F else 165F)
                )
                holder.setText(R.id.tvDescription, item.name)
                val strings = item.priceFb;
                holder.setText(R.id.tvCoin, strings)
                // The coin text stays hidden when priceFbDouble is zero or negative.
                holder.setVisible(R.id.tvCoin, item.priceFbDouble > 0);
                // priceCash must hold at least two strings, or pair[1] throws.
                val pair: Array<String> = item.priceCash
                holder.setText(R.id.money, pair[0])
                holder.setText(R.id.money1, pair[1])
                holder.getView<View>(R.id.layout).setOnClickListener {
                    Navigator.openPreview(context as Activity?, item.id)
                }

                // A View keeps only one click listener, so for index 0 this replaces the preview
                // listener set above. The row tap then reports to onClick instead.
                if (item.index == 0) {
                    holder.getView<View>(R.id.tvCancel).setOnClickListener {
                        onClick(holder.adapterPosition, item, false)
                    }
                    holder.getView<View>(R.id.layout).setOnClickListener {
                        onClick(holder.adapterPosition, item, true)
                    }
                }
                if (item.index == 1) {
                    holder.getView<View>(R.id.layout).setOnClickListener {
                        Navigator.openPreview(context as Activity?, item.id)
                    }
                }
            }
            // Index 3 rows only wire empty_enter to open the main screen with 3, and index 4 rows
            // bind nothing.
            3 -> holder.getView<View>(R.id.empty_enter)
                .setOnClickListener { Navigator.openMain(context as Activity, 3) }
            4 -> {}
        }
    }


}
