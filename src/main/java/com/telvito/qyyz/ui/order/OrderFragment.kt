/*
 * Shows a paged list of orders of one type and turns each row action into a presenter call:
 * paying, confirming receipt, viewing the prize, or deleting. The order type is stored in the
 * arguments by getInstance. initUrl sends it with the current page number, and the presenter
 * answers through setOrderList, or through onErrors on failure, both of which feed the base list's
 * callback. An EventBus message with id 4 makes every registered instance refresh; registration
 * happens in onFragmentFirst and is undone in onDestroy. setFirstLevel decides which dialogs to
 * show before openBox opens the box screen.
 */
package com.telvito.qyyz.ui.order

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.telvito.qyyz.R
import com.telvito.qyyz.UserManager
import com.telvito.qyyz.app.Navigator
import com.telvito.qyyz.base.fragment.BaseListFragment
import com.telvito.qyyz.contract.OrderContract
import com.telvito.qyyz.entity.BusinessEntity
import com.telvito.qyyz.entity.CxmOpenBoxData
import com.telvito.qyyz.entity.EvenBusMessage
import com.telvito.qyyz.entity.FreeExtractEntity
import com.telvito.qyyz.entity.OrderEntity
import com.telvito.qyyz.entity.event.HomeEvent
import com.telvito.qyyz.entity.response.CaseEntity
import com.telvito.qyyz.presenter.OrderPresenter
import com.telvito.qyyz.ui.adapter.OrderAdapter
import com.telvito.qyyz.utils.DialogUtils
import com.telvito.qyyz.utils.ImageLoader

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import per.goweii.anylayer.AnyLayer

class OrderFragment : BaseListFragment<OrderEntity.DataBean, OrderPresenter>(), OrderContract.View {

    override fun getListAdapter(): BaseQuickAdapter<*, *> {
        // The adapter reports a click as an action code plus the row; codes 1 to 4 and 100 are
        // handled, and any other code does nothing.
        return OrderAdapter({ which, data ->
            when (which) {
                1 -> {   //付款
                    // Box orders, where isBoxOrder is exactly "1", go to payBox; other orders pay
                    // postage when isNeedKdPrice is set and pay for the goods otherwise.
                    if (data.isBoxOrder.equals("1")) {
                        mPresenter.payBox(data, requireActivity())
                    } else {
                        if (data.isNeedKdPrice) {
                            mPresenter.payPostage(data, requireActivity())
                        } else {
                            mPresenter.payGoods(data, requireActivity())
                        }
                    }
                }
                2 -> {
                    // Success comes back through ConfirmReceive, which closes the dialog and posts
                    // the refresh message.
                    mPresenter.postConfirmReceive(data.id, "2")
                }
                3 -> {//查看赏品
                    if (data.isBoxOrder.equals("1")) {
                        // The loading dialog opened here is closed in loadTargetBox.
                        showDialog()
                        mPresenter.getTargetBox(data)
                    } else {
                        // The goods id is parsed to an Int before opening the preview.
                        Navigator.openPreview(activity, data.getGoodsId().toInt())
                    }
                }
                4 -> {
                    // Ask for confirmation before deleting the order
                    DialogUtils().showDelDialog(requireActivity(), "确认删除订单?", "删除后不可恢复，请谨慎操作", "取消", "确定", { which ->
                        when (which) {
                            // Only callback value 1 (the confirm button) deletes; any other value
                            // leaves the order untouched.
                            1 -> {
                                mPresenter.postDeleteOrder(data)
                            }
                        }
                    })
                }
                100 -> {
                    Navigator.openPreview(requireActivity(), data.goodsId.toInt())
                }
            }
        })
    }

    companion object {
        const val ORDER_TYPE = "orderType"
        @JvmStatic
        fun getInstance(type: Int): OrderFragment {
            // initUrl reads the type back with requireArguments, so the fragment must be created
            // through this method.
            val bundle = Bundle()
            bundle.putInt(ORDER_TYPE, type)
            val fragment = OrderFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun initInjector() {
        mFragmentComponent.inject(this)
    }

    override fun initUrl() {
        // The type and page number are both sent as strings.
        mPresenter.getOrderList(requireArguments().getInt(ORDER_TYPE).toString(), pagerNumber.toString())
    }

    override fun setOrderList(data: List<OrderEntity.DataBean>?) {
        callBack.onNext(data as ArrayList<OrderEntity.DataBean>)
    }

    override fun ConfirmReceive() {
        dismiss()
        // Every registered OrderFragment receives id 4 in onGetMessage, so all order lists reload,
        // not only this one.
        EventBus.getDefault().post(EvenBusMessage(4))
    }

    override fun loadTargetBox(data: CaseEntity?, databean: OrderEntity.DataBean) {
        dismiss()
        // The presenter must deliver a non-null case. isOnSale 1 opens the box detail, and any
        // other value shows the offline toast.
        if (data!!.isOnSale == 1) {
            Navigator.openBoxDetail2(requireActivity(), data.id)
        } else {
            toast(getString(R.string.text_box_offline))
        }
    }

    override fun postDeleteOrder(data: OrderEntity.DataBean?) {
        // The row is found by id, and the last match wins. For example, with ids a, b, c, deleting
        // b gives index 1. If no id matches, index stays 0.
        var index = 0
        for ((i, position) in (listAdapter.data as ArrayList<OrderEntity.DataBean>).withIndex()) {
            if (position.id.equals(data!!.id)) {
                index = i
            }
        }
        // Removal uses the list's equality on the object, separately from the id scan above.
        listAdapter.data.remove(data)
        listAdapter.notifyItemRemoved(index)
        // Once the last row is removed, autoRefresh reloads the list from the first request.
        if (listAdapter.data.size == 0) {
            refreshLayout.autoRefresh()
        }
    }


    override fun onErrors() {
        // The empty-message Throwable only signals the base list's error path.
        callBack.onError(Throwable(""))
    }

    override fun getEmptyImage(): Int {
        return R.drawable.image_empty
    }

    override fun getEmptyText(): Int {
        return R.string.text_empty_order
    }

    override fun getNextText(): String {
        return getString(R.string.text_back_home)
    }

    override fun onEmptyClick() {
        super.onEmptyClick()
        Navigator.openMain(requireActivity(), 9)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_order
    }

    override fun onDestroy() {
        super.onDestroy()
        // This undoes the registration made in onFragmentFirst.
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetMessage(message: EvenBusMessage) {
        if (message.id == 4) {
            // Guards against a message arriving while refreshLayout is not set.
            if (refreshLayout != null) {
                refreshLayout.autoRefresh()
            }
        }
    }

    override fun onFragmentFirst() {
        super.onFragmentFirst()
        // EventBus throws when the same subscriber registers twice, so repeated first-visit calls
        // check first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        initUrl()
    }

    override fun setFirstLevel(data: FreeExtractEntity?, orderData: BusinessEntity) {
        // Without extraction data, the box opens straight away with no dialog.
        if (data == null) {
            openBox(orderData)
            return
        }
        // Each branch ends in openBox. A full-return coupon dialog comes first when
        // isCanFullReturn is set, and the home dialog comes before opening whenever canOpen is
        // true.
        if (data.isCanFullReturn) {
            AnyLayer.dialog(requireActivity())
                .contentView(R.layout.dialog_receive_coupons)
                .backgroundDimDefault()
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .gravity(Gravity.CENTER)
                .bindData { layer ->
                    ImageLoader.load(requireContext(), layer.getView<ImageView>(R.id.ivDayDayImage), data.getImage())
                    // Outside taps and the back key are disabled, so this button is the only way
                    // to close the coupon dialog.
                    layer.getView<View>(com.telvito.xxsc.R.id.enter)!!.setOnClickListener {
                        if (data.canOpen) {
                            layer.dismiss()
                            DialogUtils().showHomeDialog(requireActivity(), data) {
                                openBox(orderData)
                            }
                        } else {
                            layer.dismiss()
                            openBox(orderData)
                        }
                    }
                }.show()
        } else {
            if (data.canOpen) {
                DialogUtils().showHomeDialog(requireActivity(), data) {
                    openBox(orderData)
                }
            } else {
                openBox(orderData)
            }
        }
    }

    fun openBox(orderData: BusinessEntity) {
        // Cash-back orders ("1") open the payment screen with the box data and mark the user as
        // paid; other orders open the single-box screen. HomeEvent(11, 5) is posted in both cases,
        // after navigating in the first and before it in the second.
        if (orderData.isCashBackOrder.equals("1")) {
            Navigator.openNewPayment(requireActivity(), CxmOpenBoxData(orderData
                .boxId, orderData.orderId, orderData.count.toInt(), orderData.isNew,
                orderData.isMultipleOpen, orderData.isGroup, orderData.price))
            UserManager.getInstance().setPaid()
            EventBus.getDefault().post(HomeEvent(11, 5))
        } else {
            EventBus.getDefault().post(HomeEvent(11, 5))
            Navigator.openSingleBox(requireActivity(),
                orderData.isMultipleOpen,
                orderData.count.toInt(),
                orderData.orderId,
                orderData.boxId,
                orderData.isGroup, orderData.isNew)
        }
    }
}
