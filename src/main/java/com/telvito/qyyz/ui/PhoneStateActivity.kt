/*
 * Builds a list of label and value pairs from the tracking SDK, android.os.Build and the default
 * Locale, and shows them in a vertical RecyclerView through a BaseQuickAdapter. Tapping a row's
 * clikc view copies that row's value to the clipboard and shows a toast naming its label.
 */
package com.telvito.qyyz.ui

import android.os.Build
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ClipboardUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telvito.qyyz.R
import com.telvito.qyyz.utils.AppUtil
import com.reyun.tracking.sdk.Tracking

import java.util.Locale

class PhoneStateActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_phone_state)
        findViewById<RecyclerView>(R.id.rvlist).layoutManager =LinearLayoutManager(this)
        val adapter = Adapter()
        findViewById<RecyclerView>(R.id.rvlist).adapter = adapter
        // Models takes non-null strings, so if any getter below returns null, Kotlin's parameter
        // check throws while the list is built.
        val data =  ArrayList<Models>()
        data.add(Models("OAID",Tracking.getDeviceId()))
        data.add(Models("IMEI2",Tracking.getImei2()))
        data.add(Models("厂商",Build.MANUFACTURER))
        data.add(Models("产品名",Build.PRODUCT))
        data.add(Models("手机品牌",Build.BRAND))
        data.add(Models("手机型号",Build.MODEL))
        data.add(Models("设备名",Build.DEVICE))
        data.add(Models("硬件名",Build.HARDWARE))
        data.add(Models("主机",Build.HOST))
        data.add(Models("显示ID",Build.DISPLAY))
        data.add(Models("手机用户名",Build.USER))
        data.add(Models("硬件序列号",Build.SERIAL))
        data.add(Models("系统SDK",Build.VERSION.SDK_INT.toString()))
        data.add(Models("版本",Build.VERSION.RELEASE))
        data.add(Models("系统语言",Locale.getDefault().language))
        adapter.setNewData(data)

    }


    /**
     * t is the label bound to title, and s is the value bound to subtitle and copied on tap.
     */
    class Models(var t : String, var s : String)


    class Adapter   : BaseQuickAdapter<PhoneStateActivity.Models, BaseViewHolder>(R.layout.item_phonestate_layout){

       override fun convert(holder: BaseViewHolder, item: PhoneStateActivity.Models) {
           holder.setText(R.id.title, item.t)
           holder.setText(R.id.subtitle, item.s)
           // The listener is set again on every bind and captures that bind's item, so a recycled
           // row copies the item it now shows.
           holder.getView<View>(R.id.clikc).setOnClickListener {
               ClipboardUtils.copyText(item.s)
               AppUtil.getInstance().showToast("已经复制" + item.t +"到粘贴板")
           }
       }
    }


}
