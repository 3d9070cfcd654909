/*
 * Lists the user's exchange orders page by page, using the paging of BaseListActivity and
 * SubstitutionPresenter. initUrl asks the presenter for page pagerNumber. The presenter's reply
 * arrives in setReplacementList, which hands the rows to the base class callback.
 */
package com.telvito.qyyz.replacementGoods

import com.chad.library.adapter.base.BaseQuickAdapter
import com.telvito.qyyz.R
import com.telvito.qyyz.base.activity.BaseListActivity
import com.telvito.qyyz.replacementGoods.adapter.ReplacementRecordAdapter
import com.telvito.qyyz.replacementGoods.contract.SubstitutionContract
import com.telvito.qyyz.replacementGoods.entity.MhMallReplacementGoodsVo
import com.telvito.qyyz.replacementGoods.entity.MhReplacementGoodsOrder
import com.telvito.qyyz.replacementGoods.presenter.SubstitutionPresenter

/**
 * 兑换记录
 */
class ReplacementRecordActivity : BaseListActivity<MhReplacementGoodsOrder, SubstitutionPresenter>(), SubstitutionContract.View {
    override fun getListAdapter(): BaseQuickAdapter<*, *> {
        return ReplacementRecordAdapter()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_replacement_record
    }

    override fun getEmptyText(): Int {
        return R.string.text_empty_shop
    }

    override fun getEmptyImage(): Int {
        return R.drawable.image_empty;
    }

    override fun initInjector() {
        mActivityComponent.inject(this)
    }

    override fun initUrl() {
        mPresenter.getReplacementList(pagerNumber)
    }

    /**
     * Required by SubstitutionContract.View, which this screen shares with the goods list screen.
     * It shows no goods, so the body is empty.
     */
    override fun setGoodsList(
        allGoodsSize: String?,
        data: MutableList<MhMallReplacementGoodsVo.GoodsVoListPageDTO.DataDTO>?
    ) {
    }

    override fun setReplacementList(data: MutableList<MhReplacementGoodsOrder>) {
        // The cast throws ClassCastException if the presenter supplies a list that is not an
        // ArrayList.
        callBack.onNext(data as ArrayList<MhReplacementGoodsOrder>)
    }

    override fun initEvents() {
        super.initEvents()
        // Requests the current page right after the base setup in super.initEvents.
        initUrl()

    }

}
