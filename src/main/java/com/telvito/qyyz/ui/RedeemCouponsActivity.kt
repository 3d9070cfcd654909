/*
 * Shows BeanExchangeListEntity items in a two-column grid, loaded through RedeemCouponsPresenter
 * by page number, and lets the user exchange one. A tap on an item asks the presenter for that
 * coupon, with repeat taps inside one second ignored. The View contract methods take the results:
 * setData passes a page on to the list callback, and setCouponsDialog opens a result dialog whose
 * enter button navigates according to the gift type.
 */
package com.telvito.qyyz.ui

import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.telvito.qyyz.R
import com.telvito.qyyz.app.Navigator
import com.telvito.qyyz.base.activity.BaseListActivity
import com.telvito.qyyz.contract.RedeemCouponsContract
import com.telvito.qyyz.entity.BeanExchangeListEntity
import com.telvito.qyyz.entity.BoxEntity
import com.telvito.qyyz.entity.MhBeanExchangeEntity
import com.telvito.qyyz.presenter.RedeemCouponsPresenter
import com.telvito.qyyz.ui.adapter.RedeemCouponsListAdapter
import com.telvito.qyyz.utils.ImageLoader
import com.telvito.qyyz.widget.plus.StatusBarPlus

import per.goweii.anylayer.AnyLayer

class RedeemCouponsActivity : BaseListActivity<BeanExchangeListEntity, RedeemCouponsPresenter>(), RedeemCouponsContract.View {


    override fun getLayoutId(): Int = R.layout.activity_redeem_coupons

    /**
     * The transparent bar and status bar mode are applied after super, so they run last.
     */
    override fun initStatusBar() {
        super.initStatusBar()
        StatusBarPlus.setTransparent(this)
        StatusBarPlus.setStatusBarMode(this, true)
    }

    override fun getLayoutLayoutManager(): RecyclerView.LayoutManager =  GridLayoutManager(this,2)

    /**
     * Holds the time in milliseconds of the last accepted tap; starting at 0 lets the first tap
     * through.
     */
    var time = 0L

    override fun getListAdapter(): BaseQuickAdapter<*, *> {
        // Ignore repeated taps within one second
        return RedeemCouponsListAdapter {
            val ctime = System.currentTimeMillis()
            // Ignored taps leave time unchanged, so the window counts from the last accepted tap.
            // For example, with time 4500, a tap at 5000 gives 500 and is dropped, and a tap at
            // 5600 gives 1100 and is sent.
            if (ctime-time > 1000){
                time = ctime
                mPresenter.getCoupons(it)
            }
        }
    }

    override fun initEvents() {
        super.initEvents()
        // Loading starts as soon as events are set up, after the base class's own setup.
        initUrl()
    }

    override fun initUrl() {
        mPresenter.getData(pagerNumber)
    }

    override fun initInjector() {
        mActivityComponent.inject(this)
    }

    override fun setData(data: MutableList<BeanExchangeListEntity>) {
       // This cast requires the list to be an ArrayList at runtime; any other MutableList throws
       // ClassCastException here.
       callBack.onNext(data as ArrayList<BeanExchangeListEntity>)
    }

    override fun setCouponsDialog(data: BeanExchangeListEntity, da: MhBeanExchangeEntity) {
        AnyLayer.dialog(this)
                .contentView(R.layout.dialog_redeem_coupons).backgroundDimDefault().gravity(Gravity.CENTER)
                .bindData { layer ->
                    val title = layer.getView<TextView>(R.id.title)
                    val content = layer.getView<TextView>(R.id.subtitle)
                    val im = layer.getView<ImageView>(R.id.image)
                    ImageLoader.load(this,im,data.giftFrameImg)
                    // The subtitle shows the giftFb amount consumed, and the title shows the
                    // giftName exchanged.
                    content.text = "本次消耗${data.giftFb}奇豆"
                    title.text = "兑换成功 ${data.giftName}"
                    // These views are looked up through com.telvito.xxsc.R, not this module's R.
                    layer.getView<View>(com.telvito.xxsc.R.id.close).setOnClickListener {
                        layer.dismiss()
                    }
                    layer.getView<View>(com.telvito.xxsc.R.id.enter).setOnClickListener {
                        // giftType 1 and 2 open the stock screen with 1 and 0, 4 opens a new note,
                        // 5 opens the product built from da's fields, and 6 opens more with 0. Any
                        // other value navigates nowhere.
                        when(da.giftType){
                            "1"->{
                                Navigator.openStock(this,1)
                            }
                            "2"->{
                                Navigator.openStock(this,0)
                            }
                            "4"->{
                                // The flag is true only for more than one: multiCount 3 passes "3"
                                // and true, and 1 passes "1" and false.
                                Navigator.openNewNote(mActivity,da.id.toString(),da.multiCount.toString(),da.multiCount>1,da.couponId.toString())
                            }
                            "5"->{
                                Navigator.openProduct(this, BoxEntity(da.id,da.name,da.icon,da.price,da.levelList ))
                            }
                            "6"->{
                                Navigator.openMore(this,0)
                            }
                        }
                        // The dialog closes after every branch, including a giftType that matched
                        // nothing.
                        layer.dismiss()
                    }
                }.show()
    }

    override fun getEmptyImage(): Int  = R.drawable.image_empty

    override fun getEmptyText(): Int = R.string.text_empty_shop
}
