/*
 * Shows sub-category tiles, each with a name and a 64dp image. A tap first checks reachability by
 * pinging the address stored in the PING_IP_PROPERTY system property. If the check passes it opens
 * the book page for the item's id; otherwise it shows a network error toast.
 */
package com.telvito.qyyz.ui.adapter

import android.app.Activity
import android.view.View
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telvito.qyyz.R
import com.telvito.qyyz.app.Navigator
import com.telvito.qyyz.core.http.RetrofitManager
import com.telvito.qyyz.entity.MenuEntity
import com.telvito.qyyz.utils.AppUtil
import com.telvito.qyyz.utils.ImageLoader

/**
 * 右菜单
 */
class MenuRightSonAdapter(data: MutableList<MenuEntity.SunTypesBean>) :
    BaseQuickAdapter<MenuEntity.SunTypesBean, BaseViewHolder>(R.layout.item_menu_right_son, data) {

    override fun convert(holder: BaseViewHolder, item: MenuEntity.SunTypesBean) {
        holder.setText(com.telvito.xxsc.R.id.name, item.name)
        // The image loads with a cross-fade and the placeholder drawable, at 64dp by 64dp
        // converted to pixels.
        ImageLoader.loadCrossFade(context,holder.getView(R.id.image),item.icon,R.drawable.zhanweifu_5,SizeUtils.dp2px(64f),SizeUtils.dp2px(64f))
        holder.getView<View>(com.telvito.xxsc.R.id.layout).setOnClickListener {
            // isAvailableByPing blocks on a network ping, so the async form pings off the main
            // thread; a failed ping shows an error toast instead of opening the page.
            NetworkUtils.isAvailableByPingAsync(System.getProperty(RetrofitManager.PING_IP_PROPERTY)) { available ->
                if (available){
                    // Requires the context to be an Activity; the numeric id is passed as a
                    // string.
                    Navigator.openBook((context as Activity), item.id.toString());
                }else{
                    AppUtil.getInstance().showToast(context.getString(R.string.text_network_error))
                }
            }

        }
    }

}
