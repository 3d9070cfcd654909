/*
 * Shows the details of one box order, identified by the "ORDERID" intent extra. initEvents
 * registers with EventBus, sets up the list and asks the presenter for the details. The presenter
 * answers through setOrderDetails, which fills the views and picks the bottom buttons from the
 * order status. Clicks pass through onViewClicked to the presenter, whose callbacks either
 * navigate or reload. A cancellation posts EvenBusMessage(4), which this screen also receives, so
 * it reloads itself.
 */
package com.telvito.qyyz.ui.order

import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.SizeUtils
import com.telvito.qyyz.R
import com.telvito.qyyz.UserManager
import com.telvito.qyyz.app.Navigator
import com.telvito.qyyz.base.activity.BaseActivity
import com.telvito.qyyz.contract.BoxContract
import com.telvito.qyyz.entity.BoxDetailsEntity
import com.telvito.qyyz.entity.BusinessEntity
import com.telvito.qyyz.entity.CxmOpenBoxData
import com.telvito.qyyz.entity.EvenBusMessage
import com.telvito.qyyz.entity.FreeExtractEntity
import com.telvito.qyyz.entity.event.HomeEvent
import com.telvito.qyyz.entity.response.CaseEntity
import com.telvito.qyyz.presenter.BoxPresenter
import com.telvito.qyyz.ui.adapter.OrderDetails
import com.telvito.qyyz.utils.DialogUtils
import com.telvito.qyyz.utils.ImageLoader

import kotlinx.android.synthetic.main.activity_box_details.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import per.goweii.anylayer.AnyLayer

class BoxDetailsActivity : BaseActivity<BoxPresenter>(), BoxContract.View {
    var adapter: OrderDetails? = null
    /**
     * Set by each setOrderDetails call. The right-button branch of onViewClicked dereferences it
     * with !!, so it must be filled before that button is handled.
     */
    var data: BoxDetailsEntity? = null


    override fun getLayoutId(): Int {
        return R.layout.activity_box_details
    }

    override fun initInjector() {
        mActivityComponent.inject(this)
    }

    override fun initEvents() {
        // EventBus throws if the same subscriber registers twice, so registration only happens
        // when it is not already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        orderList.layoutManager = LinearLayoutManager(this)
        adapter = OrderDetails()
        orderList.adapter = adapter
        text_server.setOnClickListener {
            Navigator.openProblem(mActivity)
        }
        mPresenter.getOrderBoxDetails(intent.getStringExtra("ORDERID"))
    }

    override fun setOrderDetails(item: BoxDetailsEntity, listData: MutableList<BoxDetailsEntity>?) {
        this.data = item
        orderState.text = item.title
        orderUpDate.text = item.updateDate
        orderName.text = item.name
        orderPrice0.visibility = View.VISIBLE
        allPrice.text = getString(R.string.text_rmb, item.orderPrice)
        // Splits the price at the decimal point into whole and fractional parts. For example, 12.5
        // gives orderPrice "12" and "5" formatted with text_d. Without a dot, orderPrice1 is not
        // touched.
        if (item.boxPrice.toString().contains(".")) {
            val prices = item.boxPrice.toString().split(".")
            orderPrice.text = prices[0]
            orderPrice1.text = getString(R.string.text_d, prices[1])
        } else {
            orderPrice.text = item.boxPrice.toString()
        }
        orderNumber.text = this.resources.getString(R.string.text_x, item.count.toString())
        ImageLoader.loadCrossFade(this, ivThumb, item.boxIcon, 0, SizeUtils.dp2px(88f), SizeUtils.dp2px(88f))
        adapter!!.setNewInstance(listData)
        // The buttons are hidden first so that a reload after a status change does not keep
        // buttons from the previous status. A status other than "1", "2" or "5" leaves both hidden
        // while the bottom bar stays visible.
        left.visibility = View.GONE
        right.visibility = View.GONE
        bottomlayout.visibility = View.VISIBLE
        textCoupon.text = item.userCouponDiscountType

        if (item.orderStatus != null) {
            when (item.orderStatus) {
                "1" -> {
                    // Status "1" shows both left (cancel) and right (pay now).
                    left.visibility = View.VISIBLE
                    right.visibility = View.VISIBLE
                    right.text = getString(R.string.text_now_pay)
                }
                "2" -> {
                    // For status "2", a boxType1 of "2" hides the button and the bar, and "1"
                    // shows them.
                    right.visibility = if (item.boxType1.toInt() > 1) View.GONE else View.VISIBLE
                    right.text = getString(R.string.text_again)
                    bottomlayout.visibility = if (item.boxType1.toInt() > 1) View.GONE else View.VISIBLE
                }
                "5" -> {
                    // Unlike status "2", this checks that boxType is non-empty before parsing it.
                    // An empty boxType therefore keeps the button and the bar visible.
                    right.visibility = if (!TextUtils.isEmpty(item.boxType) && item.boxType.toInt() > 1) View.GONE else View.VISIBLE
                    right.text = getString(R.string.text_again)
                    bottomlayout.visibility = if (!TextUtils.isEmpty(item.boxType) && item.boxType.toInt() > 1) View.GONE else View.VISIBLE
                }
            }
        }

    }

    override fun ConfirmReceive() {
        dismiss()
        // Reloads the details after receipt is confirmed, so the status and buttons refresh.
        mPresenter.getOrderBoxDetails(intent.getStringExtra("ORDERID"))
    }

    override fun CancelOrder() {
        dismiss()
        // This activity's own onGetMessage receives id 4 and reloads. Any other subscriber to
        // EvenBusMessage receives it too.
        EventBus.getDefault().post(EvenBusMessage(4))
    }

    override fun loadTargetBox(item: CaseEntity?, ds: BoxDetailsEntity) {
        dismiss()
        // An isOnSale value of 1 opens the box detail screen. Any other value only shows an
        // offline toast.
        if (item!!.isOnSale == 1) {
            Navigator.openBoxDetail2(this, item.id)
        } else {
            toast(getString(R.string.text_box_offline))
        }
    }

    override fun setFirstLevel(data: FreeExtractEntity?, orderData: BusinessEntity) {
        // Picks which dialogs come before openBox. Null data opens directly. isCanFullReturn shows
        // the coupon dialog first, then the home dialog if canOpen is set. canOpen alone shows
        // only the home dialog. Otherwise the box opens at once.
        when {
            data == null -> openBox(orderData)

            data.isCanFullReturn -> {
                // Touches outside the dialog and the back key are both disabled, so its enter
                // button is the way forward.
                AnyLayer.dialog(this)
                        .contentView(R.layout.dialog_receive_coupons)
                        .backgroundDimDefault()
                        .cancelableOnTouchOutside(false)
                        .cancelableOnClickKeyBack(false)
                        .gravity(Gravity.CENTER)
                        .bindData { holder ->
                            ImageLoader.load(this, holder.getView(R.id.ivDayDayImage) as ImageView, data.image)
                            val enter = holder.getView(com.telvito.xxsc.R.id.enter) as View
                            enter.setOnClickListener {
                                holder.dismiss()
                                if (data.canOpen) {
                                    DialogUtils().showHomeDialog(this, data) {
                                        openBox(orderData)
                                    }
                                } else {
                                    openBox(orderData)
                                }
                            }
                        }
                        .show()
            }
            data.canOpen -> DialogUtils().showHomeDialog(this, data) {
                openBox(orderData)
            }
            else -> openBox(orderData)
        }
    }

    fun openBox(orderData: BusinessEntity) {
        // For a cashback order ("1"), the payment screen opens with the order data, the user is
        // marked as paid, and HomeEvent(11, 5) is posted. Otherwise the event is posted first and
        // the single-box screen opens.
        if (orderData.isCashBackOrder.equals("1")) {
            Navigator.openNewPayment(this, CxmOpenBoxData(orderData.boxId, orderData.orderId, orderData.count.toInt(),
                    orderData.isNew, orderData.isMultipleOpen, orderData.isGroup, orderData.orderPrice))
            UserManager.getInstance().setPaid()
            EventBus.getDefault().post(HomeEvent(11, 5))
        } else {
            EventBus.getDefault().post(HomeEvent(11, 5))
            Navigator.openSingleBox(this, orderData.isMultipleOpen, orderData.count.toInt(),
                    orderData.orderId, orderData.boxId, orderData.isGroup, orderData.isNew)
        }
    }

    /**
     * Left cancels the order with flag "1". Right pays when the status is "1", and otherwise
     * requests the target box, whose result comes back through loadTargetBox.
     */
    fun onViewClicked(view: View) {
        when {
            view == left -> {
                if (mPresenter != null) {
                    mPresenter.postCancelOrder(intent.getStringExtra("ORDERID"), "1")
                }
            }
            view == right -> {
                if (data!!.orderStatus != null && "1" == data!!.orderStatus) {
                    mPresenter.payBox(data, this)
                    return
                }
                if (mPresenter != null) {
                    mPresenter.getTargetBox(data)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the registration in initEvents.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivered on the main thread, so the reload request starts from the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetMessage(message: EvenBusMessage) {
        if (message.id == 4) {
            mPresenter.getOrderBoxDetails(intent.getStringExtra("ORDERID"))
        }
    }
}
