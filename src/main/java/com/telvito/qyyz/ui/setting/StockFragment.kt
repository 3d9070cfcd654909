/*
 * Lists the user's stock in pages fetched through StockPresenter and handed to the base list's
 * callBack: goods when the INDEX argument is 0, boxes for any other INDEX. Item taps are routed by
 * a code from the adapter to one of three actions: opening a box, a free-extract check or a bottom
 * sell dialog. All three share a two-second throttle. Results return through the
 * StockContract.View callbacks. A completed sale updates or removes the row, and the host
 * StockActivity, captured in onAttach, runs initTreasure on each first-page load and after each
 * sale. EventBus messages with ids 1, 3 or 4 trigger a refresh.
 */
package com.telvito.qyyz.ui.setting

import android.animation.Animator
import android.app.Activity
import android.content.Context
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
import com.telvito.qyyz.base.fragment.BaseListFragment
import com.telvito.qyyz.contract.StockContract
import com.telvito.qyyz.entity.EvenBusMessage
import com.telvito.qyyz.entity.FreeExtractEntity
import com.telvito.qyyz.entity.StockEntity
import com.telvito.qyyz.entity.response.CaseEntity
import com.telvito.qyyz.presenter.StockPresenter
import com.telvito.qyyz.ui.adapter.StockAdapter
import com.telvito.qyyz.utils.DialogUtils
import com.telvito.qyyz.utils.ImageLoader
import me.jessyan.autosize.utils.AutoSizeUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import per.goweii.anylayer.AnyLayer
import per.goweii.anylayer.Layer
import per.goweii.anylayer.utils.AnimatorHelper

class StockFragment : BaseListFragment<StockEntity.DataBean, StockPresenter>(), StockContract.View {
    /**
     * Epoch milliseconds of the last accepted tap. It is zero until the first tap, so the first
     * tap always passes the throttle.
     */
    var time = 0L

    override fun getListAdapter(): BaseQuickAdapter<*, *> {
        // Read from the fragment arguments on every call. requireArguments throws if the fragment
        // has no arguments, and a missing INDEX counts as 0, the goods list.
        val index = requireArguments().getInt("INDEX",0)
        return StockAdapter(index){
            item,index->
            run {
                // The lambda's index shadows the outer one and is the code the adapter reports: -1
                // and -2 are special actions, and any other value is passed on as the dialog
                // position. The timestamp is shared by all branches, so a -2 or sell tap within
                // two seconds of any accepted tap is dropped. A -1 tap navigates every time.
                when (index) {
                    -1 -> {
                        val curTime=System.currentTimeMillis()
                        if(curTime-time>2*1000){
                            time = curTime
                        }
                        UserManager.getInstance().setNewUserGuide()
                        Navigator.openBox(requireActivity(), item.id, -1, false, false)
                    }
                    -2->{
                        // This comparison is strict, so a tap exactly 2000 ms after the last
                        // accepted one is rejected here but accepted by the else branch.
                        val curTime=System.currentTimeMillis()
                        if(curTime-time>2*1000){
                            time = curTime
                            // The presenter's answer comes back through setCanFreeExtract.
                            mPresenter!!.getCanFreeExtract(item)
                        }
                    }
                    else -> {
                        val curTime=System.currentTimeMillis()
                        // Example: after a tap accepted at t, a tap at t+1500 is ignored and a tap
                        // at t+2000 opens the sell dialog.
                        if(curTime-time>=2*1000){
                            time = curTime
                            showButtomDialog(item,index)
                        }
                    }
                }
            }
        }

    }

    /**
     * Host activity, set in onAttach. initUrl and onSellGoodsOk dereference it with !!, so both
     * need the fragment attached to a StockActivity.
     */
    var mAc: StockActivity? = null


    override fun onErrors(msg: String) {
        dismiss()

    }

    override fun loadTargetBox(data: CaseEntity?) {

    }

    override fun setBoxPage(data: MutableList<StockEntity.DataBean>?) {
        // Both page callbacks forward the presenter's list unchanged to the paging callBack, and
        // the cast requires it to be a java.util.ArrayList at runtime.
        callBack.onNext(data as java.util.ArrayList<StockEntity.DataBean>)
    }

    override fun setGoodsPage(data: MutableList<StockEntity.DataBean>?) {
        callBack.onNext(data as java.util.ArrayList<StockEntity.DataBean>)
    }

    /**
     * Loads the page numbered by the base class's pagerNumber. On page 1 the host first runs
     * initTreasure. Goods are then fetched for INDEX 0 and boxes for any other INDEX.
     */
    protected override fun initUrl() {
        val index = requireArguments().getInt("INDEX",0)
        if (pagerNumber == 1) {
            mAc!!.initTreasure()
        }
        if(index==0){
            mPresenter!!.getGoodsPage(pagerNumber.toString())
        }else{
            mPresenter!!.getBoxPage(pagerNumber.toString())
        }

    }

    /**
     * Target of onShowDialog. It must be set through setOnClickListener before onShowDialog runs,
     * because it is dereferenced with !!.
     */
    var listener: Listener?=null



    override fun onErrors() {
        // Reports the failure to the paging callback as a Throwable with an empty message.
        callBack.onError(Throwable(""))
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_stock
    }

    override fun getEmptyText(): Int {
        return if (requireArguments().getInt("INDEX",0)==0) {
            R.string.text_empty_shop
        }else{
            R.string.text_empty_box
        }
    }

    override fun getEmptyImage(): Int {
        val index = requireArguments().getInt("INDEX",0)
        return if (index==0) {
            R.drawable.image_empty

        }else{
            R.drawable.image_empty

        }
    }

    /**
     * Only the box list gets next-step text for its empty state, and for that list onEmptyClick
     * opens the main screen with value 2.
     */
    override fun getNextText(): String {
        return if (requireArguments().getInt("INDEX",0)==0) {
            ""
        }else{
            getString(R.string.text_next_box)
        }
    }

    override fun onEmptyClick() {
        super.onEmptyClick()
        if (requireArguments().getInt("INDEX",0)!=0) {
            Navigator.openMain(requireActivity(), 2)
        }
    }

    override fun initInjector() {
        mFragmentComponent!!.inject(this)
    }

    override fun onAttach(a: Activity) {
        super.onAttach(a)
        // This cast throws ClassCastException if the fragment is attached to any other activity.
        mAc = a as StockActivity
    }

    /**
     * Called after sellGoods succeeds, with the row position and quantity string given to it. The
     * quantity is subtracted from the row's count, and Integer.parseInt throws on a non-numeric
     * value. Example: count 5 selling 2 leaves 3 and redraws the row, while count 2 selling 2
     * leaves 0 and removes the row. Once the last row is gone, the list auto-refreshes.
     */
    override fun onSellGoodsOk(position: Int, number: String?) {
        mAc!!.initTreasure()
        toast("兑换成功")
        val dataBean = listAdapter.data[position] as StockEntity.DataBean
        dataBean.count -= Integer.parseInt(number!!)
        if (dataBean.count > 0) {
            listAdapter.notifyItemChanged(position)
        } else {
            listAdapter.data.remove(dataBean)
            listAdapter.notifyItemRemoved(position)
        }
        if (listAdapter.data.size == 0) {
            refreshLayout.autoRefresh()
        }
    }


    override fun setLeftText(count: Int) {
    }

    override fun setRightText(count: Int) {
    }


    override fun onShowDialog(dataBean: StockEntity.DataBean, index: Int) {
        // Here index 0 maps to the box dialog and any other value to the goods dialog.
        if(index==0){
            listener!!.onShowBoxDialog(dataBean)
        }else{
            listener!!.onShowGoodsDialog(dataBean)
        }

    }

    interface Listener{
        fun onShowBoxDialog(dataBean: StockEntity.DataBean)
        fun onShowGoodsDialog(dataBean: StockEntity.DataBean)
    }

    fun setOnClickListener(listener: Listener){
        this.listener=listener
    }


    /**
     * Shows a bottom sheet for selling part of a row. The quantity starts at 1 and stays between 1
     * and item.count, and the total is the quantity times item.csFb. Touching outside does not
     * close the sheet; the close view does.
     */
    fun showButtomDialog(item: StockEntity.DataBean,position:Int){
        AnyLayer.dialog(requireActivity() as Context)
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
                (layer.getView<View>(R.id.close))!!.setOnClickListener {
                    layer.dismiss()
                }
                ImageLoader.loadCrossFade(
                    context,
                    layer.getView<ImageView>(R.id.logo),
                    item.icon,
                    R.drawable.zhanweifu_5,
                    AutoSizeUtils.dp2px(App.getInstance() as Context,95f),
                    AutoSizeUtils.dp2px(App.getInstance() as Context,95f)
                )
                val title = layer.getView<TextView>(R.id.mtitle)
                val allPrice = layer.getView<TextView>(R.id.allPrice)
                val number = layer.getView<TextView>(R.id.number)
                val del = layer.getView<TextView>(R.id.del)
                val add = layer.getView<TextView>(R.id.add)
                title!!.text = item.name
                var mNumber = 1
                 // Refreshes every view from mNumber, and the selected state marks whether each
                 // button can still change it. Example: with csFb 10 and count 3 the total starts
                 // at 10. Two taps on add give 3 and 30 and deselect add, and a further tap leaves
                 // the quantity at 3.
                 fun update(){
                    allPrice!!.text = (mNumber * item.csFb).toString()
                    number!!.text = mNumber.toString()
                    del!!.isSelected = mNumber>1
                    add!!.isSelected = item.count>mNumber
                }
                update()
                del!!.setOnClickListener {
                    if(mNumber>1){
                        mNumber--
                    }
                    update()
                }
                add!!.setOnClickListener{
                    if(mNumber<item.count){
                        mNumber++
                    }
                    update()
                }

                (layer.getView<View>(R.id.enter))!!.setOnClickListener{
                    layer.dismiss()
                    // The quantity is sent as a string, and position lets onSellGoodsOk find the
                    // same row again.
                    mPresenter!!.sellGoods(item.id,mNumber.toString(),position,item.boxId)
                }
            }
            .show()

    }

    /**
     * Returns the first loaded row, or null when the list holds no rows.
     */
    fun getShowDaialog():StockEntity.DataBean?{
        if (listAdapter!= null) {
            val mDatas = listAdapter.data as ArrayList<StockEntity.DataBean>
            if(mDatas.isNotEmpty() && mDatas.size>0){
                return mDatas[0]
            }
        }
        return null;
    }

    fun next(dataBean: StockEntity.DataBean, index: Int) {
        // With index 0 the sell dialog is reused with position 0, which onSellGoodsOk later treats
        // as the row index. Any other index opens the box directly.
        if (index == 0) {
            showButtomDialog(dataBean,index)
        } else {
            Navigator.openBox(requireActivity(), dataBean.id, -1, false, false)
        }

    }




    /**
     * Handles the presenter's free-extract answer for a tapped row. If canOpen is true, a dialog
     * shows item.msg: choice 1 opens the main screen with value 9, and any other choice opens the
     * preview for the row's id. If canOpen is false, the preview opens directly.
     */
    override fun setCanFreeExtract(dataBean: StockEntity.DataBean, item: FreeExtractEntity) {
        if (item.canOpen) {
            DialogUtils().showDelDialog(requireActivity() as Activity, "温馨提醒", item.msg, "继续提取", "立即开启"
            ) { integer ->
                if (integer == 1) {
                    Navigator.openMain(requireActivity(), 9)
                } else {
                    Navigator.openPreview(context as Activity?, dataBean.id.toInt(), 1)
                }
            }
        } else {
           Navigator.openPreview(context as Activity?, dataBean.id.toInt(), 1)
        }

    }

    override fun onFragmentFirst() {
        super.onFragmentFirst()
        // EventBus throws if the same subscriber registers twice, so this guard makes a repeated
        // call harmless.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        (list.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
        initUrl()

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetMessage(message: EvenBusMessage) {
        // Delivered on the main thread. Ids 1, 3 and 4 reload the list, and the null check skips
        // messages that arrive while the refresh layout is absent.
        if (message.id == 1 || message.id == 3 || message.id == 4) {
            if (refreshLayout != null) {
                refreshLayout.autoRefresh()
            }
        }
    }

    override fun onDestroy() {
        // Matches the registration in onFragmentFirst. The guard covers a fragment destroyed
        // before it was first shown.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }

}
