/*
 * Shows one target good to exchange for (icon, name, cash price, needed count) above a horizontal
 * list of the user's goods, all fed by GoodReplacementPresenter. initEvents sizes the top bar,
 * asks the presenter for data using the IDS extra and installs the adapter. The presenter answers
 * through the contract's setter methods. Taps on the views are forwarded to presenter calls, and
 * setOnSuccess opens the success screen and closes this one.
 */
package com.telvito.qyyz.replacementGoods

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.BarUtils
import com.telvito.qyyz.R
import com.telvito.qyyz.app.Navigator
import com.telvito.qyyz.base.activity.BaseActivity
import com.telvito.qyyz.replacementGoods.adapter.GoodReplacementAdapter
import com.telvito.qyyz.replacementGoods.contract.GoodReplacementContract
import com.telvito.qyyz.replacementGoods.entity.GoodReplacement
import com.telvito.qyyz.replacementGoods.presenter.GoodReplacementPresenter
import com.telvito.qyyz.utils.ImageLoader
import com.telvito.qyyz.widget.plus.StatusBarPlus

import kotlinx.android.synthetic.main.activity_good_replacement.*

/**
 * 兑换商品
 */
class GoodReplacementActivity : BaseActivity<GoodReplacementPresenter>(), GoodReplacementContract.View {
    // Created in initEvents. The setters below dereference it with !!, so they must only run after
    // that.
    var adapter: GoodReplacementAdapter? = null

    override fun initStatusBar() {
        super.initStatusBar()
        StatusBarPlus.setTransparent(this)
        StatusBarPlus.setStatusBarMode(this, false)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_good_replacement
    }

    override fun initEvents() {
        // The status bar is made transparent in initStatusBar, so the bar view is stretched to the
        // status bar height to keep the content below it.
        val param = bar.layoutParams
        param.height = BarUtils.getStatusBarHeight()
        bar.layoutParams = param

        mPresenter.getGoodsList(intent.getStringExtra(IDS))


        rvSelectedGood.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        // Passed an empty lambda, so the adapter's callback does nothing on this screen.
        adapter = GoodReplacementAdapter{}
        rvSelectedGood.adapter = adapter
    }

    override fun initInjector() {
        mActivityComponent.inject(this)
    }

    override fun setGoodsList(data: GoodReplacement, myGoodsListDTOS: MutableList<GoodReplacement.MyGoodsListDTO>) {
        setGoodsData(data.indexData, myGoodsListDTOS)
    }

    override fun setGoodsData(data: GoodReplacement.DataDTO, listData: MutableList<GoodReplacement.MyGoodsListDTO>) {
        ImageLoader.load(this, imgGoodsIcon, data.icon)
        textTitle.text = data.goodsName
        textPrice.text = data.priceCash
        // needCount is turned into a string and substituted into the text_zhihuan format resource.
        textNumber.text = getString(R.string.text_zhihuan, data.needCount.toString())
        adapter!!.setNewInstance(listData)
    }

    override fun setGoodsListData(myGoodsListDTOS: MutableList<GoodReplacement.MyGoodsListDTO>) {
        adapter!!.setNewInstance(myGoodsListDTOS)
    }

    override fun setOnSuccess(data: GoodReplacement.GoodsInfoVoDTO?) {
        Navigator.openGoodReplacementSuccess(this, data)
        // Finishing here means going back from the success screen does not return to this form.
        finish()
    }

    /**
     * click
     */
    override fun onClicks(view: View?) {
        super.onClicks(view)

        if (view == tvPlus) {
            mPresenter.showBottomDialog(this)
        } else if (view == textEnter) {
            mPresenter.showDialog(this)
        }else if (view == imgEnter) {
            mPresenter.enterSelect(this)
        }else if (view == imgLeft){
            // The two arrow views differ only in the offset handed to getGoodsData: -1 for imgLeft
            // and 1 for imgRight.
            mPresenter.getGoodsData(-1)
        }else if (view == imgRight){
            mPresenter.getGoodsData(1)
        }

    }

    companion object {
        const val IDS: String = "IDS"
    }
}
