/*
 * Shows one order's details and its status-specific actions for the order id passed in the
 * "ORDERID" intent extra. initEvents sets up the item list, subscribes to EventBus and asks the
 * presenter for the order, which answers through setOrderDetails. setOrderDetails stores the
 * entity in data, fills the views and picks which buttons and sections to show from orderStatus.
 * onViewClicked then routes left and right button taps to presenter actions or navigation. Cancel
 * and confirm callbacks post EvenBusMessage(4), which this activity also receives in onGetMessage
 * and answers by reloading the order.
 */
package com.telvito.qyyz.ui.order

import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.telvito.qyyz.R
import com.telvito.qyyz.app.Navigator
import com.telvito.qyyz.base.activity.BaseActivity
import com.telvito.qyyz.contract.BoxContract
import com.telvito.qyyz.entity.BoxDetailsEntity
import com.telvito.qyyz.entity.BusinessEntity
import com.telvito.qyyz.entity.EvenBusMessage
import com.telvito.qyyz.entity.FreeExtractEntity
import com.telvito.qyyz.entity.response.CaseEntity
import com.telvito.qyyz.presenter.BoxPresenter
import com.telvito.qyyz.ui.adapter.OrderDetails
import com.telvito.qyyz.utils.ImageLoader

import java.math.BigDecimal

import kotlinx.android.synthetic.main.activity_order_details.*

import me.jessyan.autosize.utils.AutoSizeUtils

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class OrderDetailsActivity : BaseActivity<BoxPresenter>(), BoxContract.View {
    var adapter: OrderDetails? = null
    /**
     * Stays null until the first setOrderDetails call, but the click handlers dereference it with
     * !!, so they depend on the order having loaded.
     */
    var data: BoxDetailsEntity? = null

    override fun initEvents() {
        orderList.layoutManager = LinearLayoutManager(this)
        adapter = OrderDetails()
        orderList.adapter = adapter
        // EventBus rejects registering the same subscriber twice, so the check keeps a repeated
        // initEvents call from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        text_server.setOnClickListener(View.OnClickListener {
            //在线客服
            Navigator.openProblem(mActivity)
        })
        // The result comes back asynchronously through setOrderDetails, which also refreshes the
        // item list.
        mPresenter.getOrderDetails(getIntent().getStringExtra("ORDERID"))
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_order_details
    }

    override fun initInjector() {
        mActivityComponent.inject(this)
    }

    override fun loadTargetBox(item: CaseEntity?, data: BoxDetailsEntity?) {}
    override fun setOrderDetails(item: BoxDetailsEntity, listData: MutableList<BoxDetailsEntity>) {
        noData.visibility = View.GONE
        data = item
        // Both buttons start hidden so that each status branch below shows only the ones it needs,
        // including on a reload after the status changes.
        right.visibility = View.GONE
        left.visibility = View.GONE
        orderState.text = item.title
        orderUpDate.text = item.updateDate
        orderName.text = item.goodsName
        kdPriceName.text = item.getKdPriceName()
        //类型1、3按金额显示，其余按分数量显示
        if (item!!.orderType.equals("3") || item!!.orderType.equals("1")) {
            price0.visibility = View.VISIBLE
            // ROUND_DOWN truncates rather than rounds, so 12.349 becomes "12.34". The scale of 2
            // guarantees a dot, so values[1] always exists: "12" goes to price and "34" to price1.
            val value = BigDecimal(item!!.goodsPrice.toString()).setScale(2, BigDecimal.ROUND_DOWN).toString()
            val values = value.split(".");
            price.text = values[0]
            price1.text = getString(R.string.text_d, values[1])
            allPrice.text = getString(R.string.text_rmb, item!!.totalPrice)
        } else {
            // toInt drops the fraction, so a count of 5.0 shows as "5", with the sub-unit label in
            // price1.
            price.text = item.goodsFbCount.toInt().toString()
            price1.text = resources.getString(R.string.text_sub)
            allPrice.text = item!!.orderFbCount + resources.getString(R.string.text_sub)
        }
        orderNumber.text = item.getSkuValue()
        ordercont.text = resources.getString(R.string.text_x, item.count.toString())
        ImageLoader.loadCrossFade(this, ivThumb, item.goodsIcon, R.drawable.zhanweifu_5, AutoSizeUtils.dp2px(this, 88f), AutoSizeUtils.dp2px(this, 88f))
        adapter!!.setNewInstance(listData)

        //默认隐藏
        logisticsLayout.visibility = View.GONE
        // These sections are reset on every call, so a null or unmatched orderStatus leaves all of
        // them, and both buttons, hidden.
        addressLayout.visibility = View.GONE
        line_layout.visibility = View.GONE
        headLayout.setSelected(false)
        if (item.orderStatus != null) when (item.orderStatus) {
            "1" -> {
                right.visibility = View.VISIBLE
                left.visibility = View.VISIBLE
                // Only a non-empty kdPrice replaces the plain kdPriceName set above with the
                // currency-formatted version.
                if (!TextUtils.isEmpty(item!!.kdPrice)) kdPriceName.text = getString(R.string.text_rmb, item!!.kdPriceName)
                line_layout.visibility = View.VISIBLE
            }
            "2" -> {
                right.text = getString(R.string.text_again)
                // For order type "1" the reorder button stays hidden in this status, though
                // headLayout is still marked selected.
                if (!item.orderType.equals("1")) {
                    right.visibility = View.VISIBLE
                    line_layout.visibility = View.VISIBLE
                }
                headLayout.setSelected(true)
            }
            "3" -> {
                logisticsLayout.visibility = View.VISIBLE
                addressLayout.visibility = View.VISIBLE
                line_layout.visibility = View.VISIBLE
                right.visibility = View.VISIBLE
                left.visibility = View.GONE
                right.text = "再次购买";
                star_logistics.visibility = View.GONE
                actionName.text = item!!.kdState.acceptTime + " " + item!!.kdState.acceptStation
                name.text = item!!.contacts
                phone.text = item!!.phone
                addressDel.text = item!!.addressOnly
            }
            "4" -> {
                right.text = getString(R.string.text_confirm_receipt)
                left.text = getString(R.string.text_lookup)
                left.visibility = View.VISIBLE
                line_layout.visibility = View.VISIBLE
                right.visibility = View.VISIBLE
                star_logistics.visibility = View.VISIBLE
                logisticsLayout.visibility = View.VISIBLE
                addressLayout.visibility = View.VISIBLE
                actionName.text = item!!.kdState.acceptTime + " " + item!!.kdState.acceptStation
                name.text = item!!.contacts
                phone.text = item!!.phone
                addressDel.text = item!!.addressOnly
                // This listener is only attached in status "4". It opens logistics for the same
                // intent order id as the left "lookup" button.
                logisticsLayout.setOnClickListener {
                    Navigator.openLogistic(
                        this@OrderDetailsActivity,
                        getIntent().getStringExtra("ORDERID")
                    )
                }
            }
            "5" -> {
                line_layout.visibility = View.VISIBLE
                right.text = getString(R.string.text_again)
                right.visibility = View.VISIBLE
            }
        }
        // Reads the data field when tapped, so it uses whichever order was loaded last.
        orderDetails.setOnClickListener(View.OnClickListener { //商品详情
            Navigator.openPreview(this@OrderDetailsActivity, data!!.goodsId.toInt())
        })
        // Called only after every view for the order has been filled.
        dismiss()
    }

    /**
     * Reloads the order directly and also posts message 4. Because this activity is itself
     * subscribed, onGetMessage requests the details a second time.
     */
    override fun ConfirmReceive() { //确认收货成功
        dismiss()
        EventBus.getDefault().post(EvenBusMessage(4))
        mPresenter.getOrderDetails(getIntent().getStringExtra("ORDERID"))
    }

    /**
     * Unlike ConfirmReceive, this makes no direct reload; the refresh here comes only through the
     * posted message 4 reaching onGetMessage.
     */
    override fun CancelOrder() { //取消订单成功
        dismiss()
        EventBus.getDefault().post(EvenBusMessage(4))
    }

    override fun setFirstLevel(data: FreeExtractEntity?, orderData: BusinessEntity?) {}
    /**
     * Picks the action from which button was tapped and the loaded data.orderStatus, mirroring the
     * labels that setOrderDetails gave left and right for each status.
     */
    fun onViewClicked(v: View) {
        if (v == left) {//左边按钮
            if (data!!.orderStatus == "1") { //待支付
                mPresenter.postCancelOrder(getIntent().getStringExtra("ORDERID"), "2")
            } else if (data!!.orderStatus == "4") { //查看物流
                Navigator.openLogistic(
                    this@OrderDetailsActivity,
                    getIntent().getStringExtra("ORDERID")
                )
            }
        } else if (v == right) {
            // Status "1" pays postage when isNeedKdPrice is true, otherwise the goods. Statuses
            // "2", "3" and "5" reopen the goods preview, and "4" confirms receipt with "2".
            if (data!!.orderStatus != null) when (data!!.orderStatus) {
                "1" -> if (data!!.isNeedKdPrice) {
                    mPresenter.payPostage(data, this)
                } else {
                    mPresenter.payGoods(data, this)
                }
                "2", "3", "5" ->
                    Navigator.openPreview(this, data!!.goodsId.toInt())
                "4" -> mPresenter.postConfirmReceive(
                    getIntent().getStringExtra("ORDERID"),
                    "2"
                ) //确认收货
            }
        }
    }

    /**
     * MAIN delivery lets the reload and the view updates that follow run on the UI thread, even
     * when the message is posted from another thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetMessage(message: EvenBusMessage) {
        if (message.id == 4) {
            mPresenter.getOrderDetails(getIntent().getStringExtra("ORDERID"))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in initEvents so EventBus stops delivering to a destroyed
        // activity.
        EventBus.getDefault().unregister(this)
    }

}
