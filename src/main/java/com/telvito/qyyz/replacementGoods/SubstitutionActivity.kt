/*
 * Lists the goods that can be exchanged, page by page, and shows the user's total goods count
 * taken from the same presenter reply. initUrl requests page pagerNumber from
 * SubstitutionPresenter, which answers in setGoodsList, and the rows go to the BaseListActivity
 * callback. It shares SubstitutionContract.View with the exchange record screen, so the record
 * callback is left empty here. tvPlus opens that record screen.
 */
package com.telvito.qyyz.replacementGoods

import com.blankj.utilcode.util.BarUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.telvito.qyyz.R
import com.telvito.qyyz.app.Navigator
import com.telvito.qyyz.base.activity.BaseListActivity
import com.telvito.qyyz.replacementGoods.adapter.SubstitutionAdapter
import com.telvito.qyyz.replacementGoods.contract.SubstitutionContract
import com.telvito.qyyz.replacementGoods.entity.MhMallReplacementGoodsVo.GoodsVoListPageDTO.DataDTO
import com.telvito.qyyz.replacementGoods.entity.MhReplacementGoodsOrder
import com.telvito.qyyz.replacementGoods.presenter.SubstitutionPresenter
import com.telvito.qyyz.widget.plus.StatusBarPlus

import kotlinx.android.synthetic.main.activity_substitution.*

/**
 * 兑换商品
 */
class SubstitutionActivity : BaseListActivity<DataDTO, SubstitutionPresenter>(), SubstitutionContract.View {



    // Replaces the base status bar setup entirely, since super is not called.
    override fun initStatusBar() {
        StatusBarPlus.setTransparent(this)
        StatusBarPlus.setStatusBarMode(this, true)
    }

    override fun getListAdapter(): BaseQuickAdapter<*, *> {
        return SubstitutionAdapter()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_substitution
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
        mPresenter.getGoodsList(pagerNumber)
    }

    override fun setGoodsList(allGoodsSize: String?, data: MutableList<DataDTO>) {
        textMyGoodsNumbers.text = allGoodsSize
        // allGoodsSize is shown as the string given. The cast throws ClassCastException unless
        // data is an ArrayList.
        callBack.onNext(data as ArrayList<DataDTO>)
    }

    override fun setReplacementList(data: MutableList<MhReplacementGoodsOrder>?) {
    }

    override fun initEvents() {
        super.initEvents()
        tvPlus.setOnClickListener {
            Navigator.openReplacementRecord(this)
        }

        // Stretches the bar view to the status bar height, which the transparent status bar would
        // otherwise cover.
        val param = bar.layoutParams
        param.height = BarUtils.getStatusBarHeight()
        bar.layoutParams = param
        initUrl()

    }
}
