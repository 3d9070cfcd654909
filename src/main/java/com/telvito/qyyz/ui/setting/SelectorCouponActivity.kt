/*
 * Shows the coupons that can apply to the data passed in by the caller, as one list with no
 * paging. The presenter is asked once for effective coupons and answers through
 * loadAvailableCoupon or onErrors, which both report to the base list's callback.
 */
package com.telvito.qyyz.ui.setting

import com.chad.library.adapter.base.BaseQuickAdapter
import com.telvito.qyyz.base.activity.BaseListActivity
import com.telvito.qyyz.contract.SelectorCouponContract
import com.telvito.qyyz.entity.CouponEntity
import com.telvito.qyyz.presenter.SelectorCouponPresenter
import com.telvito.qyyz.ui.adapter.SelectCouponAdapter

class SelectorCouponActivity : BaseListActivity<CouponEntity, SelectorCouponPresenter>(), SelectorCouponContract.View {

    override fun getListAdapter(): BaseQuickAdapter<*, *> = SelectCouponAdapter()


    override fun initEvents() {
        super.initEvents()
        // The request starts only after super.initEvents has run, and load-more is turned off
        // because the whole result comes at once.
        initUrl()
        setEnableLoadMore(false)

    }

    override fun initUrl() {
        // A missing BOX_DATA extra becomes -1 and a missing BOX_COUNT becomes 0 before both reach
        // the presenter.
        mPresenter.getEffectiveCoupon(intent.getIntExtra(BOX_DATA, - 1), intent.getIntExtra(BOX_COUNT, 0))

    }

    override fun initInjector() {
        mActivityComponent.inject(this)


    }

    override fun loadAvailableCoupon(paging: MutableList<CouponEntity>) {
        // Hands the list to the base list's callback as an ArrayList, then turns load-more off
        // again after each delivery.
        getCallBack().onNext(paging as ArrayList<CouponEntity>)
        setEnableLoadMore(false)

    }

    override fun onErrors() {
        // Failures go to the same callback's onError, so the base list handles success and error
        // the same way.
        getCallBack().onError(Throwable(""))
    }


    override fun getEmptyImage(): Int = com.telvito.qyyz.R.drawable.icon_coupon_empty
    override fun getEmptyText(): Int = com.telvito.qyyz.R.string.text_coupon_empty
    override fun getLayoutId(): Int {
        return com.telvito.qyyz.R.layout.activity_selector_coupon
    }

    companion object {

        val BOX_DATA: String = "boxData"
        val ITEM_DATA: String = "ITEM_DATA"
        val BOX_COUNT: String = "boxCount"
    }


}
