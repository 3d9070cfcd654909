/*
 * Binds each settings row's icon and label and turns a tap on the row into navigation chosen by
 * the item's ids. Every tap first checks login, and a logged-out user is sent to the login screen
 * whatever the row. Ids 0 to 7 and 9 open screens through Navigator, id 8 hands control back to
 * the owner through the onClick callback, and id 10 opens a stored URL in another app.
 */
package com.telvito.qyyz.ui.adapter

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telvito.qyyz.R
import com.telvito.qyyz.SPManager
import com.telvito.qyyz.UserManager
import com.telvito.qyyz.app.Navigator
import com.telvito.qyyz.entity.SettingFragmentEntity

/**
 * onClick runs only for rows whose ids is 8, and only once the login check has passed.
 */
class SettingAdapter(
    data: MutableList<SettingFragmentEntity>,
    var onClick: () -> Unit
) :
    BaseQuickAdapter<SettingFragmentEntity, BaseViewHolder>(R.layout.item_setting, data) {
    override fun convert(holder: BaseViewHolder, item: SettingFragmentEntity) {

        // The icon is set as the view's background, not its image source.
        holder.setBackgroundResource(R.id.ivSetting, item.iconRes)
        val view = holder.getView<TextView>(R.id.tvSetting)

        // Multi-line names are shown as plain text, others are rendered as HTML
        if (item.settingName.contains("\n")) {
            view.text = item.settingName
        } else {
            // Single-line names may carry HTML markup, which Html.fromHtml turns into styled text.
            view.text = Html.fromHtml(item.settingName)
        }



        // A new listener is set on every bind, so a recycled row always acts on the item it
        // currently shows.
        holder.getView<View>(com.telvito.xxsc.R.id.layout).setOnClickListener {
            // The login check comes before the switch, so no destination, not even the onClick
            // callback, is reachable while logged out.
            if (!UserManager.getInstance().isLogin) {
                Navigator.openLogin(context as Activity)
                return@setOnClickListener
            }
            // There is no else branch, so an ids value outside 0 to 10 makes the tap do nothing.
            when (item.ids) {
                0 -> Navigator.openManage(context as Activity)
                1 -> Navigator.openCollection(context as Activity)
                2 -> Navigator.openProblem(context as Activity)
                3 -> Navigator.openFeedback(context as Activity)
                4 -> Navigator.openCoupon(context as Activity, 0)
                5 -> Navigator.openCard(context as Activity)
                6 -> Navigator.openMatch(context as Activity)
                7 -> Navigator.openWish(
                    context as Activity,
                    "2",
                    ""
                )
                8 -> onClick()
                9 -> Navigator.openGroup(context as Activity)
                10 -> {
                    // TextUtils.isEmpty is true for null as well as "", so a missing URL ends the
                    // tap silently.
                    if (TextUtils.isEmpty(SPManager.getWxflUrl())) return@setOnClickListener
                    val uri = Uri.parse(SPManager.getWxflUrl())
                    val intent = Intent()
                    // ACTION_VIEW with only a URI lets the system pick whichever installed app
                    // handles that link.
                    intent.action = Intent.ACTION_VIEW
                    intent.data = uri
                    context.startActivity(intent)
                }
            }


        }
    }
}
