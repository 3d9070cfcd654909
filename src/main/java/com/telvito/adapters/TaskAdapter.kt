/*
 * Fills the daily task list with icon, title, description, progress and an action button, and
 * decides what a button tap does. finishType "1" and "2" both count as done for the progress text,
 * while "2" also hides the progress and makes the button inert. Other taps either go straight to
 * the owner's callback or first open a screen through Navigator chosen by jumpPage, then call the
 * callback.
 */
package com.telvito.adapters

import android.annotation.SuppressLint
import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telvito.infos.SelectEveryDayTask
import com.telvito.qyyz.R
import com.telvito.qyyz.app.App
import com.telvito.qyyz.app.Navigator

class TaskAdapter(var onClick: (SelectEveryDayTask) -> Unit) :
    BaseQuickAdapter<SelectEveryDayTask, BaseViewHolder>(R.layout.item_list_tasks_layout_new, null) {
    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: SelectEveryDayTask) {
        Glide.with(context).load(item.taskIcon).into(holder.getView<ImageView>(R.id.listImage))
        // Unfinished tasks show counts, e.g. finishCount 2 and targetCount 5 give "(2/5)".
        holder.setText(R.id.listTitle, item.taskName).setText(R.id.listSubTitle, item.taskDescribe).setText(
            R.id.listNumber,
            if (item.finishType == "1" || item.finishType == "2") "已完成" else "完成(${item.finishCount}/${item.targetCount})"
        ).setGone(R.id.listNumber, item.finishType == "2")
        val enter = holder.getView<TextView>(R.id.listEnter)
        enter.setText(item.finishText)
        // finishbg is used as a drawable resource id passed to getDrawable.
        enter.background = App.getInstance().getDrawable(item.finishbg)
        enter.isSelected = item.finishType == "2"
        enter.setOnClickListener {
            // A finished and claimed task ignores taps; the same state also selects the button
            // above.
            if (item.finishType == "2") return@setOnClickListener
            if (item.jumpPage == "9") {
                onClick.invoke(item)
            } else if (item.finishType == "1") {
                onClick.invoke(item)
            } else {
                // Cases "3" and "4" cast context to Activity, so the adapter needs an Activity
                // context or the cast throws.
                when (item.jumpPage) {
                    "1" -> Navigator.openMain(context, 9)
                    "2" -> Navigator.openStock(context, 0)
                    "3" -> Navigator.openShare(context as Activity)
                    "4" -> Navigator.openCoupon(context as Activity, 0)
                    "5" -> Navigator.openMain(context, 9)
                    "6" -> Navigator.openStock(context, 0)
                    "7" -> Navigator.openMain(context, 3)
                    "8" -> Navigator.openMain(context, 9)
                    "9" -> {}
                    else -> Navigator.openMain(context)
                }
                // The callback also runs after navigation so the owner can react when the user
                // comes back.
                onClick.invoke(item)
            }

        }
    }
}
