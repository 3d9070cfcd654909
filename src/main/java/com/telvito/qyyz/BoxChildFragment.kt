/*
 * Shows a paged list of stock entries in one of two modes picked by the TYPE argument: 0 loads
 * boxes, any other value loads goods. initView calls initUrl, which asks the presenter for the
 * current page, and the presenter answers through setBoxPage or setGoodsPage, which hand the list
 * to the base class callBack. The adapter callback sends taps by a code: -2 checks free
 * extraction, -1 opens a single box, and any other value opens a sell dialog for that row. All
 * three require login and share one 2-second tap gate in time. After a sale, onSellGoodsOk adjusts
 * the row locally, and the Listener passes counts and tab refreshes on to the host.
 */
package com.telvito.qyyz

import android.animation.Animator
import android.app.Activity
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.telvito.activity.MainNewActivity
import com.telvito.qyyz.app.App
import com.telvito.qyyz.app.Navigator
import com.telvito.qyyz.base.fragment.BaseListFragment
import com.telvito.qyyz.contract.StockContract
import com.telvito.qyyz.entity.FreeExtractEntity
import com.telvito.qyyz.entity.StockEntity
import com.telvito.qyyz.entity.response.CaseEntity
import com.telvito.qyyz.presenter.StockPresenter
import com.telvito.qyyz.ui.adapter.StockAdapter
import com.telvito.qyyz.utils.DialogUtils
import com.telvito.qyyz.utils.ImageLoader
import me.jessyan.autosize.utils.AutoSizeUtils
import per.goweii.anylayer.AnyLayer
import per.goweii.anylayer.Layer
import per.goweii.anylayer.utils.AnimatorHelper

class BoxChildFragment :
    BaseListFragment<StockEntity.DataBean, StockPresenter>(), StockContract.View {
    /**
     * Host callbacks set through setOnClickListener; while this is null, count and refresh events
     * are dropped by the safe calls.
     */
    var listener: Listener? = null
    /**
     * Time in milliseconds of the last accepted tap, shared by all three row actions, so a tap on
     * one action also blocks the others for two seconds.
     */
    var time: Long = 0
    override fun initInjector() {
        mFragmentComponent.inject(this)
    }

    override fun initView(view: View) {
        super.initView(view)
        initUrl()
    }

    /**
     * A missing TYPE argument reads as 0, so the box empty text is the default.
     */
    override fun getEmptyText(): Int {
        return if (requireArguments().getInt(TYPE, 0) != 0) R.string.text_empty_shop
        else
            R.string.text_empty_box
    }

    override fun getEmptyImage(): Int {
        return R.drawable.image_empty
    }

    override fun onEmptyClick() {
        // Jumps the host to tab 0, which casts the activity and therefore only works inside
        // MainNewActivity.
        super.onEmptyClick()
        (requireActivity() as MainNewActivity).setTab(0)
    }

    override fun getNextText(): String? {
        return if (requireArguments().getInt(TYPE, 0) != 0) "返回首页" else "去开盒"
    }

    /**
     * The adapter's mode flag is the inverse of TYPE: TYPE 0 gives 1 and any other TYPE gives 0.
     */
    override fun getListAdapter(): BaseQuickAdapter<*, *> {
        return StockAdapter(
            if (requireArguments().getInt(TYPE, 0) == 0) 1 else 0
        ) { item, position ->
            if (!UserManager.getInstance().isLogin) {
                // A logged-out tap goes to login without touching time, so it does not start the
                // two-second gate.
                Navigator.openLogin(requireActivity())
                return@StockAdapter
            }
            when (position) {
                -2 -> { //查询能否免费提取
                    val time1 = System.currentTimeMillis()
                    // Example: with time at 10000, a tap at 11500 gives 1500, which is not above
                    // 2000, so it is ignored; a tap at 12001 passes and resets time.
                    if (time1 - time > 2000) {
                        time = time1
                        (mPresenter as StockPresenter).getCanFreeExtract(item)
                    }
                }

                -1 -> { //开单盒
                    val time1 = System.currentTimeMillis()
                    if (time1 - time > 2000) {
                        time = time1
                        UserManager.getInstance().setNewUserGuide()
                        // The first flag is true only when more than one of this box is held.
                        Navigator.openSingleBox(
                            requireActivity(),
                            item.count > 1,
                            item!!.count,
                            item.boxOrderId,
                            item!!.boxId,
                            item!!.boxType,
                            false
                        )
                    }
                }

                else -> { //出售
                    val time1 = System.currentTimeMillis()
                    // Here the gate uses >=, so a gap of exactly 2000 ms opens the sell dialog,
                    // while the two actions above need more than 2000.
                    if (time1 - time >= 2000) {
                        time = time1
                        showButtomDialog(item, position)
                    }
                }
            }
        }
    }

    /**
     * Bottom sheet for selling part of a row: the quantity starts at 1 and stays between 1 and
     * item.count, and confirming passes position on so onSellGoodsOk can find the row again.
     */
    fun showButtomDialog(item: StockEntity.DataBean, position: Int) {
        AnyLayer.dialog(requireActivity())
            .contentView(R.layout.dialog_sell_goods)
            .backgroundDimDefault()
            .contentAnimator(object : Layer.AnimatorCreator {
                override fun createInAnimator(target: View): Animator? {
                    return AnimatorHelper.createBottomAlphaInAnim(target)
                }

                override fun createOutAnimator(target: View): Animator? {
                    return AnimatorHelper.createBottomAlphaOutAnim(target)
                }
            })
            .cancelableOnTouchOutside(false)
            .gravity(Gravity.BOTTOM)
            .bindData { layer ->
                layer.getView<View>(com.telvito.xxsc.R.id.close)!!.setOnClickListener(View.OnClickListener {
                    layer.dismiss()
                })
                val logo = layer.getView<ImageView>(R.id.logo)
                ImageLoader.loadCrossFade(
                    context,
                    logo,
                    item!!.icon,
                    R.drawable.zhanweifu_5,
                    AutoSizeUtils.dp2px(App.getInstance(), 95f),
                    AutoSizeUtils.dp2px(App.getInstance(), 95f)
                )
                val title = layer.getView<TextView>(com.telvito.xxsc.R.id.mtitle)
                val allPrice = layer.getView<TextView>(com.telvito.xxsc.R.id.allPrice)
                val number = layer.getView<TextView>(com.telvito.xxsc.R.id.number)
                val del = layer.getView<TextView>(com.telvito.xxsc.R.id.del)
                val add = layer.getView<TextView>(com.telvito.xxsc.R.id.add)
                title!!.text = item.name
                // Local to this dialog and captured by refresh and both buttons, so each opened
                // dialog counts from 1 on its own.
                var count = 1
                fun refresh(){
                    // Total is quantity times csFb, for example 3 × 10 shows 30.
                    allPrice!!.text = "${count * (item.csFb)}"
                    number!!.text = "$count"
                    // isSelected marks which step buttons can still act: minus only above 1, plus
                    // only while below the held count.
                    del!!.isSelected = count > 1
                    add!!.isSelected = item.count > count
                }
                refresh()
                del!!.setOnClickListener {
                    if (count > 1) {
                        count--
                    }
                    refresh()
                }
                add!!.setOnClickListener {
                    if (count < item.count) {
                        count++
                    }
                    refresh()
                }
                val enter = layer.getView<View>(com.telvito.xxsc.R.id.enter)
                enter!!.setOnClickListener {
                    // The dialog closes before the request, and the quantity goes to the presenter
                    // as a string.
                    layer.dismiss()
                    mPresenter.sellGoods(item!!.id, "$count", position, item.boxId)
                }

            }
            .show()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_box_child
    }

    override fun onResume() {
        super.onResume()
        // When logged out, the list resets to page 1 and is emptied, so it shows no entries from
        // an earlier session.
        if (!UserManager.getInstance().isLogin) {
            pagerNumber = 1
            callBack!!.onNext(ArrayList())
        }

    }

    fun setListData() {
        // Before injection, mPresenter is null and nothing is cleared.
        if (mPresenter != null) {
            callBack!!.onNext(ArrayList())
        }
    }


    override fun initUrl() {
        // The same TYPE test as the empty text picks the goods or box request, with the page
        // number sent as a string.
        if (requireArguments().getInt(TYPE, 0) != 0) {
            mPresenter.getGoodsPage1(pagerNumber.toString())
        } else {
            mPresenter.getBoxPage1(pagerNumber.toString())
        }
    }

    override fun setBoxPage(data: MutableList<StockEntity.DataBean>?) {
        LogUtils.d(" ----------------" + data!!.size)
        // The page is cast to java.util.ArrayList, so the presenter must pass that concrete type.
        callBack!!.onNext(data as java.util.ArrayList<StockEntity.DataBean>)
    }

    override fun setGoodsPage(data: MutableList<StockEntity.DataBean>?) {

        callBack!!.onNext(data as java.util.ArrayList<StockEntity.DataBean>?)
    }

    override fun onErrors(msg: String?) {
        // The message overload only closes the loading state, while the no-argument overload below
        // reports a failure to the list callback.
        dismiss()
    }

    override fun onErrors() {
        callBack!!.onError(Throwable(""))
    }

    fun autoRefreshs() {
        // Restarts from page 1 and reloads, but only after the presenter has been injected.
        pagerNumber = 1
        if (mPresenter != null) initUrl()
    }

    override fun onSellGoodsOk(position: Int, number: String?) {
        toast("兑换成功")
        listener?.onRefreshTab()
        // Example: a row holding 5 that sells 2 is kept with 3 and redrawn; selling all 5 leaves
        // 0, so the row is removed, and an empty list then triggers a full refresh.
        val data = listAdapter.data[position] as StockEntity.DataBean
        data.count -= number!!.toInt()
        if (data.count > 0) {
            listAdapter.notifyItemChanged(position)
        } else {
            listAdapter.data.remove(data)
            listAdapter.notifyItemRemoved(position)
        }
        if (listAdapter!!.data.size == 0) refreshLayout.autoRefresh()
    }

    override fun setCanFreeExtract(dataBean: StockEntity.DataBean, item: FreeExtractEntity) {
        // When free extraction is allowed, the dialog's choice code decides: 1 opens the main
        // screen with 9, 5 loads the full-return box, and any other code opens the preview;
        // otherwise the preview opens directly.
        if (item.canOpen) {
            DialogUtils().showSellGoods(
                requireActivity(),
                item.msg,
                item.sendOutFullReturnImage,
                item.link1SendOutDialogImage
            ) { isSlShow: Int ->
                when (isSlShow) {
                    1 -> Navigator.openMain(requireActivity() as Activity?, 9)
                    5 -> {
                        (mPresenter as StockPresenter?)!!.getTargetBox(item.fullReturnBoxId)
                    }

                    else -> Navigator.openPreview(requireActivity(), dataBean.id.toInt(), 1)
                }
            }
        } else {
            Navigator.openPreview(
                context as Activity?, dataBean.id.toInt(), 1
            )
        }
    }

    override fun setLeftText(count: Int) {
        listener?.setLeftText(count)
    }

    override fun setRightText(count: Int) {
        listener?.setRightText(count)
    }

    override fun loadTargetBox(data: CaseEntity) {
    }

    fun setOnClickListener(listener: Listener) {
        this.listener = listener
    }

    /**
     * Only guide index 1 shows a dialog; other indexes do nothing.
     */
    override fun onShowDialog(dataBean: StockEntity.DataBean, index: Int) {
        // The first-time goods guide (index 1): its exchange button leads to the sell screen.
        if (index == 1) {
            DialogUtils().getNewGifGoods(requireActivity(), dataBean) {
                Navigator.openSellGoods(requireActivity(), dataBean)
            }.show()
        }
    }

    /**
     * Implemented by the host to receive left and right counts and a request to refresh its tabs
     * after a sale.
     */
    interface Listener {
        fun setLeftText(count: Int)
        fun setRightText(count: Int)
        fun onRefreshTab()
    }

    companion object {
        /**
         * Argument key whose int value picks box mode (0) or goods mode (any other value).
         */
        const val TYPE = "TYPE"
    }
}
