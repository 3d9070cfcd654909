/*
 * Shows a task list with two row kinds registered in init: type 0 is a section header and type 1
 * is a task row. A header shows one of three head images chosen by taskType. A task row shows the
 * task's name, award and done state, and its button runs the owner's onclick callback and then
 * opens the screen named by taskRoute. The list starts empty (null data), and the owner fills it
 * and toggles isRefreshShow.
 */
package com.telvito.qyyz.ui.adapter

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telvito.qyyz.R
import com.telvito.qyyz.app.Navigator
import com.telvito.qyyz.entity.RelationEntity
import com.telvito.qyyz.utils.ImageLoader

class StarryAdapter(
    var onclick: () -> Unit
) : BaseMultiItemQuickAdapter<RelationEntity.ChestsDTO, BaseViewHolder>(null) {

    /**
     * While true, the task button ignores taps entirely: neither onclick nor navigation runs.
     * Nothing in this class changes it, so the owner must set and clear it.
     */
    var isRefreshShow = false

    override fun convert(holder: BaseViewHolder, item: RelationEntity.ChestsDTO) {

        // Branches on item.type; values other than 0 and 1 leave the holder's views as they were.
        when (item.type) {
            0 -> {

                // Each case makes exactly one of the three head images visible. Case "2" switches
                // only the images and does not set the title texts. Any other taskType changes
                // nothing.
                when (item.taskType) {
                    "0" -> {
                        holder.setGone(R.id.imageHead, false)
                            .setGone(R.id.imageHead1, true)
                            .setGone(R.id.imageHead2, true)
                            .setText(R.id.textHeadTitle, "每日任务")
                            .setText(R.id.textHeadSubTitle, "每天0点刷新，天天可以玩")
                    }
                    "1" -> {
                        holder.setGone(R.id.imageHead, true)
                            .setGone(R.id.imageHead1, false)
                            .setGone(R.id.imageHead2, true)
                            .setText(R.id.textHeadTitle, "日常任务")
                            .setText(R.id.textHeadSubTitle, "活动周期内可完成1次")
                    }

                    "2" -> {
                        holder.setGone(R.id.imageHead, true)
                            .setGone(R.id.imageHead1, true)
                            .setGone(R.id.imageHead2, false)
                    }
                }

            }
            1 -> {
                // Name and frequency are joined with no separator, so "Sign in" and "(0/1)"
                // display as "Sign in(0/1)".
                holder.setText(R.id.textHead, item.taskName + item.taskFrequency)
                    .setText(R.id.textSub, context.getString(R.string.text_starry_nengliang,item.taskAward))
                val view = holder.getView<TextView>(com.telvito.xxsc.R.id.textEnter)
                val view1 = holder.getView<ImageView>(R.id.imageLogo)
                ImageLoader.load(context, view1, item.taskPicture)
                // Only the exact string "0" counts as not done. Any other value, null included,
                // shows the done label.
                view.text = if (item.isDone == "0") {
                    "去完成"
                } else {
                    "已完成"
                }
                // The selected state mirrors the done flag, so a selector drawable can style
                // finished tasks differently.
                view.isSelected = item.isDone != "0"
                // The listener does not check isDone, so a finished task's button still runs
                // onclick and navigates.
                view.setOnClickListener {
                    if (isRefreshShow) return@setOnClickListener
                    // The callback runs before navigation, so the owner is notified even when the
                    // route opens another screen.
                    onclick()

                    // Open the page that belongs to the task route
                    when (item.taskRoute) {
                        "1" -> {
                            // Routes "1", "5" and "8" all open the main screen at index 9. Routes
                            // "2" and "6" both open stock at 0, and route "7" opens main at index
                            // 3.
                            Navigator.openMain(context,9)
                        }
                        "2" -> {
                            Navigator.openStock(context,0)
                        }
                        "3" -> {
                            Navigator.openShare(context as Activity)
                        }
                        "4" -> {
                            Navigator.openCoupon(context as Activity,0)
                        }
                        "5" -> {
                            Navigator.openMain(context,9)
                        }
                        "6" -> {
                            Navigator.openStock(context,0)
                        }
                        "7" -> {
                            Navigator.openMain(context,3)
                        }
                        "8" -> {
                            Navigator.openMain(context,9)
                        }
                        "9" -> {
                            Navigator.openDailyTasks(context as Activity)
                        }
                        else -> {
                            // Any other route, including null, opens the main screen with no
                            // index.
                            Navigator.openMain(context)
                        }
                    }
                }
            }
        }

    }

    /**
     * Registers a layout for each row type. The numbers 0 and 1 must match the branches in
     * convert, or rows inflate a layout the binding code does not expect.
     */
    init {
        addItemType(0, R.layout.item_starry_head)
        addItemType(1, R.layout.item_starry_body)
    }
}
