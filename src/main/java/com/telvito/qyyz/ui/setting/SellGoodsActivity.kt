/*
 * Lets the user choose how many units of one stock item to sell, then submits the sale. The item
 * arrives as a Serializable extra under DATA. initEvents fills in the thumbnail, name and unit
 * price, and next() draws the quantity state. Clicks on add and del change mNumber and redraw;
 * enter sends the quantity and item id to the presenter. onSuccess opens the success screen, posts
 * an EventBus message and closes.
 */
package com.telvito.qyyz.ui.setting

import android.view.View
import android.widget.TextView
import com.telvito.qyyz.app.Navigator
import com.telvito.qyyz.base.activity.BaseActivity
import com.telvito.qyyz.contract.SellGoodsContract
import com.telvito.qyyz.entity.EvenBusMessage
import com.telvito.qyyz.entity.StockEntity
import com.telvito.qyyz.presenter.SellGoodsPresenter
import com.telvito.qyyz.utils.ImageLoader
import me.jessyan.autosize.utils.AutoSizeUtils
import org.greenrobot.eventbus.EventBus

class SellGoodsActivity : BaseActivity<SellGoodsPresenter>(),
    SellGoodsContract.View {
    var item: StockEntity.DataBean? = null
    /**
     * Starts at 1; add never raises it past item.count and del never lowers it below 1.
     */
    var mNumber = 1
    override fun initEvents() {
        // Without the item nothing can be drawn, so the screen closes at once; every later item!!
        // depends on this check.
        if (intent.getSerializableExtra(DATA) == null) {
            finish()
            return
        }
        item = intent.getSerializableExtra(DATA) as StockEntity.DataBean
        ImageLoader.loadCrossFade(
            this, findViewById(com.telvito.qyyz.R.id.ivThumb), item!!.icon,
            com.telvito.qyyz.R.drawable.zhanweifu_5, AutoSizeUtils.dp2px(this, 68f),
            AutoSizeUtils.dp2px(this, 68f)

        )
        findViewById<TextView>(com.telvito.qyyz.R.id.mtitle).text = item!!.name
        findViewById<TextView>(com.telvito.qyyz.R.id.tvDescription).text = item!!.csFb.toString()


        next()
    }


    override fun initInjector() {
        mActivityComponent.inject(this)

    }


    /**
     * Each clicked view is compared with each button by identity. next() runs even when a limit
     * blocked the change, so the display always matches mNumber.
     */
    fun onViewClicked(v: View) {
        if (v == findViewById<TextView>(com.telvito.qyyz.R.id.add)) {
            if (mNumber < item!!.count) {
                mNumber++
            }
            next()
        } else if (v == findViewById<TextView>(com.telvito.qyyz.R.id.del)) {
            if (mNumber > 1) {
                mNumber--
            }
            next()
        } else if (v == findViewById<TextView>(com.telvito.qyyz.R.id.enter)) {
            mPresenter.upData(mNumber.toString(), item!!.id)
        }
    }

    fun next() {
        findViewById<TextView>(com.telvito.qyyz.R.id.allPrice).text =
            (mNumber * item!!.csFb).toString()
        findViewById<TextView>(com.telvito.qyyz.R.id.number).text = mNumber.toString()
        // isSelected shows whether each button can still act: del while above 1, add while below
        // item.count.
        findViewById<TextView>(com.telvito.qyyz.R.id.del).isSelected = mNumber > 1

        findViewById<TextView>(com.telvito.qyyz.R.id.add).isSelected =
            item!!.count > mNumber
    }


    override fun onSuccess() {
        dismiss()
        Navigator.openSellSuccess(
            this,
            findViewById<TextView>(com.telvito.qyyz.R.id.allPrice).text.toString()
        )
        // Posts EvenBusMessage(3) on the default bus so subscribers can react to the sale before
        // this screen finishes.
        EventBus.getDefault().post(EvenBusMessage(3))
        this.finish()
    }

    override fun getLayoutId(): Int {
        return com.telvito.qyyz.R.layout.activity_sell_goods
    }


    companion object {
        @JvmStatic
        var DATA: String = "DATA"
    }
}
