/*
 * Shows a paged list of stock entries in one of two modes, chosen by the INDEX intent extra: 0 for
 * goods and any other value for boxes. The list runs on BaseListActivity's refresh and paging.
 * initUrl asks the presenter for the right page, and the reply comes back through setGoodsPage or
 * setBoxPage into the base list callback. Adapter clicks carry a code that decides the action:
 * open a box, check free extraction, or open a bottom sell dialog. A sale is sent through the
 * presenter, and onSellGoodsOk then updates the row in place. The list reloads from page 1 on
 * every resume and on some EventBus messages.
 */
package com.telvito.qyyz.ui.setting

import android.animation.Animator
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DefaultItemAnimator
import com.chad.library.adapter.base.BaseQuickAdapter
import com.telvito.qyyz.R
import com.telvito.qyyz.UserManager
import com.telvito.qyyz.app.App
import com.telvito.qyyz.app.Navigator
import com.telvito.qyyz.base.activity.BaseListActivity
import com.telvito.qyyz.contract.StockContract
import com.telvito.qyyz.entity.BoxEntity
import com.telvito.qyyz.entity.EvenBusMessage
import com.telvito.qyyz.entity.FreeExtractEntity
import com.telvito.qyyz.entity.StockEntity
import com.telvito.qyyz.entity.response.CaseEntity
import com.telvito.qyyz.presenter.StockPresenter
import com.telvito.qyyz.ui.adapter.StockAdapter
import com.telvito.qyyz.utils.DialogUtils
import com.telvito.qyyz.utils.ImageLoader
import com.telvito.qyyz.utils.Util
import me.jessyan.autosize.utils.AutoSizeUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import per.goweii.anylayer.AnyLayer
import per.goweii.anylayer.Layer
import per.goweii.anylayer.utils.AnimatorHelper

/**
 * 仓库
 */
class NewStockActivity : BaseListActivity<StockEntity.DataBean, StockPresenter>(), StockContract.View {

    companion object {
        /**
         * Intent extra key read by every mode check below; a missing extra counts as 0, the goods
         * mode.
         */
        const val INDEX = "INDEX"
    }

    override fun getListAdapter(): BaseQuickAdapter<*, *> {
        return StockAdapter(intent.getIntExtra(INDEX, 0)) { t, index ->
            if (Util.isFastClick(1000)) return@StockAdapter
            when (index) {
                -1 -> {
                    UserManager.getInstance().setNewUserGuide()
                    // The multi-open flag is t.count > 1, so an entry with count 3 passes true and
                    // one with count 1 passes false.
                    Navigator.openSingleBox(this, t.count > 1, t.count, t.boxOrderId, t.boxId, t.boxType, false)
                }
                -2 -> {
                    // The answer comes back in setCanFreeExtract together with the same entry.
                    mPresenter.getCanFreeExtract(t)
                }
                else -> {
                    // Any other code is treated as the row position; it travels through sellGoods
                    // and returns in onSellGoodsOk.
                    showButtomDialog(t, index)
                }
            }
        }
    }

    override fun initUrl() {
        // Page number is sent as a string; onResume and pull-to-refresh reset it to 1 before
        // calling here.
        if (intent.getIntExtra(INDEX, 0) == 0) {
            mPresenter.getGoodsPage(pagerNumber.toString())
        } else {
            mPresenter.getBoxPage(pagerNumber.toString())
        }
    }

    /**
     * Bottom dialog for choosing a quantity from 1 to item.count. Nothing is sent until enter is
     * tapped; closing or tapping outside does nothing, since outside taps are disabled.
     */
    fun showButtomDialog(item: StockEntity.DataBean, position: Int) {
        AnyLayer.dialog(this)
                .contentView(R.layout.dialog_sell_goods)
                .backgroundDimDefault()
                .contentAnimator(object : Layer.AnimatorCreator {
                    override fun createInAnimator(target: View): Animator {

                        return AnimatorHelper.createBottomAlphaInAnim(target)
                    }

                    override fun createOutAnimator(target: View): Animator {

                        return AnimatorHelper.createBottomAlphaOutAnim(target)
                    }
                })
                .cancelableOnTouchOutside(false)
                .gravity(Gravity.BOTTOM)
                .bindData { layer ->

                    val close = layer.getView<View>(com.telvito.xxsc.R.id.close)
                    close!!.setOnClickListener {
                        layer.dismiss()
                    }

                    ImageLoader.loadCrossFade(this@NewStockActivity, layer.getView<ImageView>(R.id.logo), item.icon, R.drawable.zhanweifu_5,
                            AutoSizeUtils.dp2px(App.getInstance(), 95f),
                            AutoSizeUtils.dp2px(App.getInstance(), 95f))

                    var tv_name = layer.getView<TextView>(com.telvito.xxsc.R.id.mtitle)
                    var tv_price = layer.getView<TextView>(com.telvito.xxsc.R.id.allPrice)
                    var tv_number = layer.getView<TextView>(com.telvito.xxsc.R.id.number)
                    var tv_del = layer.getView<TextView>(com.telvito.xxsc.R.id.del)
                    var tv_add = layer.getView<TextView>(com.telvito.xxsc.R.id.add)

                    tv_name!!.text = item.name

                    // The counter lives inside the bindData closure, so each dialog starts at 1,
                    // and the del, add and next handlers all share it.
                    var mNumber = 1

                    // Redraws the total, the count and the button states from mNumber. For
                    // example, with count 3 and mNumber 3, del is selected and add is not.
                    fun next() {
                        tv_price!!.text = (mNumber * item!!.csFb).toString()
                        tv_number!!.text = mNumber.toString()
                        tv_del!!.isSelected = mNumber > 1
                        tv_add!!.isSelected = item.count > mNumber
                    }

                    next()

                    // Stops at 1 and never goes lower; next still runs, so the display stays in
                    // step.
                    tv_del!!.setOnClickListener {
                        if (mNumber > 1) {
                            mNumber--
                        }
                        next()
                    }

                    // Stops at item.count, so the user can never sell more than is held.
                    tv_add!!.setOnClickListener {
                        if (mNumber < item.count) {
                            mNumber++
                        }
                        next()
                    }

                    var enter = layer.getView<View>(com.telvito.xxsc.R.id.enter)
                    enter!!.setOnClickListener {
                        // The dialog closes before the request, and the result arrives in
                        // onSellGoodsOk with this position.
                        layer.dismiss()
                        mPresenter.sellGoods(item.id, mNumber.toString(), position, item.boxId)
                    }
                }
                .show()
    }

    /**
     * Returns the first loaded entry, or null when the adapter is missing or the list is empty.
     */
    fun getShowDaialog(): StockEntity.DataBean? {

        if (listAdapter != null && (listAdapter.data as ArrayList<StockEntity.DataBean>).size > 0) {
            return (listAdapter.data as ArrayList<StockEntity.DataBean>)[0]
        }
        return null
    }

    override fun getTitles(): String {
        return if (intent.getIntExtra(INDEX, 0) == 0) "物品" else "礼盒"
    }

    /**
     * Index 0 opens the sell dialog for position 0; any other index opens the box with this
     * entry's id.
     */
    fun next(dataBean: StockEntity.DataBean, index: Int) {
        if (index == 0) {
            showButtomDialog(dataBean, 0)
        } else {
            Navigator.openBox(this, dataBean.id, -1, false, false)
        }
    }

    /**
     * Reloads page 1 each time the screen returns, so counts changed elsewhere show up; the null
     * check skips this before the presenter is injected.
     */
    override fun onResume() {
        super.onResume()
        if (mPresenter != null) {
            pagerNumber = 1
            initUrl()
        }
    }

    override fun initInjector() {
        mActivityComponent.inject(this)
    }

    override fun setRightText(count: Int) {

    }

    override fun setLeftText(count: Int) {

    }

    override fun setBoxPage(data: List<StockEntity.DataBean>?) {
        // A null page is passed to the base callback unchanged.
        callBack.onNext(data as ArrayList<StockEntity.DataBean>?)
    }

    override fun setGoodsPage(data: List<StockEntity.DataBean>?) {
        callBack.onNext(data as ArrayList<StockEntity.DataBean>?)
    }

    /**
     * Only dismisses the loading state; the list callback is not told.
     */
    override fun onErrors(msg: String) {
        dismiss()
    }

    override fun onErrors() {
        // The no-argument variant reports a failure to the list callback, so the base list can end
        // its refresh or load.
        callBack.onError(Throwable(""))
    }

    /**
     * Subtracts the sold number from the entry at position. With count 5, selling 2 leaves 3 and
     * redraws the row, while selling 5 removes the row. number must be a decimal integer string.
     */
    override fun onSellGoodsOk(position: Int, number: String?) {
        toast("兑换成功")
        var bean = listAdapter.data[position] as StockEntity.DataBean
        bean.count = bean.count - number!!.toInt()
        if (bean.count > 0) {
            listAdapter.notifyItemChanged(position)
        } else {
            listAdapter.data.remove(bean)
            listAdapter.notifyItemRemoved(position)
        }
        // Once the last row is gone, a refresh reloads from the server so the empty state or new
        // data shows.
        if (listAdapter.data.size == 0) {
            refreshLayout.autoRefresh()
        }

    }

    override fun setCanFreeExtract(dataBean: StockEntity.DataBean, item: FreeExtractEntity) {

        // If extraction is not allowed, the preview opens directly. Otherwise the dialog's choice
        // decides: 1 opens the main screen at 9, 5 looks up the full-return box, and anything else
        // opens the preview.
        if (item.canOpen) {
            DialogUtils().showSellGoods(this, item.msg,item.sendOutFullReturnImage ,item.link1SendOutDialogImage) {
                when (it) {
                    1 -> {
                        Navigator.openMain(this@NewStockActivity, 9)
                    }
                    5 -> {
                        mPresenter.getTargetBox(item.fullReturnBoxId)
                    }
                    else -> {
                        Navigator.openPreview(this@NewStockActivity, dataBean.id.toInt(), 1)
                    }
                }
            }
        } else {
            Navigator.openPreview(this@NewStockActivity, dataBean.id.toInt(), 1)
        }
    }

    override fun loadTargetBox(box: CaseEntity) {
        // Only a box with isOnSale equal to 1 opens the product page; any other value shows the
        // offline message.
        if (box.isOnSale == 1) {
            val entity = BoxEntity(box.id, box.name, box.icon, box.price, box.levelList)
            Navigator.openProduct(mActivity, entity)
        } else {
            toast(getString(R.string.text_box_offline))
        }
    }

    override fun getNextText(): String {
        return "返回首页"
    }

    override fun onShowDialog(dataBean: StockEntity.DataBean, index: Int) {
        // The first-time goods guide (index 1): its exchange button leads to the sell screen.
        if (index == 1) {
            DialogUtils().getNewGifGoods(this, dataBean) {
                Navigator.openSellGoods(this, dataBean)
            }.show()
        }
    }

    override fun getEmptyText(): Int {
        // Empty-state text depends on the mode; the image below is the same in both.
        return if (intent.getIntExtra(INDEX, 0) == 0) R.string.text_empty_shop else R.string.text_empty_box

    }

    override fun getEmptyImage(): Int {
        return if (intent.getIntExtra(INDEX, 0) == 0) R.drawable.image_empty else R.drawable.image_empty
    }

    override fun onEmptyClick() {
        super.onEmptyClick()
        // An empty-state tap in box mode opens the main screen at 2; in goods mode only the base
        // behaviour runs.
        if (intent.getIntExtra(INDEX, 0) != 0) {
            Navigator.openMain(this, 2)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_new_stock
    }

    override fun initEvents() {
        super.initEvents()
        // The check prevents registering twice if initEvents runs again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        (list.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
        initUrl()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetMessage(message: EvenBusMessage) {
        // Messages 1, 3 and 4 each trigger a refresh when the layout exists; any other id is
        // ignored.
        when (message.id) {
            1 -> if (refreshLayout != null) {
                refreshLayout.autoRefresh()
            }
            3 -> if (refreshLayout != null) {
                refreshLayout.autoRefresh()
            }
            4 -> if (refreshLayout != null) {
                refreshLayout.autoRefresh()
            }
        }
    }
}
