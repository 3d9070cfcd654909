/*
 * Runs a box-opening draw as a horizontally auto-scrolling strip of goods, with the presenter
 * driving it through the contract callbacks. `initEvents` builds the list and asks the presenter
 * for the goods from the `DATA` extra. `showListData` then fills the strip and starts scrolling
 * and the presenter's timers. Tapping the stop image asks the presenter to open the box. The won
 * goods come back through `stopScroll(data)`, which writes them into a slot ahead of the view and
 * scrolls there, and each idle scroll state is reported back to the presenter. Back presses are
 * ignored while `isFinish` is false.
 */
package com.telvito.qyyz.ui.order

import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.telvito.qyyz.R
import com.telvito.qyyz.app.Navigator
import com.telvito.qyyz.base.activity.BaseActivity
import com.telvito.qyyz.contract.CxmOpenBoxContract
import com.telvito.qyyz.entity.CxmOpenBoxData
import com.telvito.qyyz.entity.CxmOpenBoxEntity
import com.telvito.qyyz.entity.response.CaseEntity
import com.telvito.qyyz.entity.response.GiftEntity
import com.telvito.qyyz.presenter.CxmOpenBoxPresenter
import com.telvito.qyyz.ui.adapter.AutoPollRecyclerViewAdapter
import com.telvito.qyyz.widget.AutoPollRecyclerView
import com.telvito.qyyz.widget.plus.StatusBarPlus

class CxmOpenBoxActivity : BaseActivity<CxmOpenBoxPresenter>(), CxmOpenBoxContract.View {
    var autoPollRecyclerViewAdapter: AutoPollRecyclerViewAdapter? = null

    var looperLayoutManager: LinearLayoutManager? = null
    var position = 0
    var isFinish = false
    /**
     * How many slots past the first visible item the won goods are placed.
     */
    var open_box_size = 4

    override fun getLayoutId(): Int {
        return R.layout.activity_cxm_open_box
    }

    override fun initStatusBar() {
        StatusBarPlus.setTransparent(this)
        StatusBarPlus.setStatusBarMode(this, false)
    }

    override fun initEvents() {
        findViewById<TextView>(R.id.autoStop).setOnClickListener {
        }
        initRecycle()
        findViewById<ImageView>(R.id.imageStop).isEnabled = true
        // The button disables itself on tap so one tap sends one `openBox` request; `starScroll`
        // enables it again.
        findViewById<ImageView>(R.id.imageStop).setOnClickListener {
            it.isEnabled = false
            mPresenter.openBox()
            mPresenter.stopTime()
        }
        // The intent must carry a `CxmOpenBoxData` under `DATA`, otherwise this cast throws.
        mPresenter.getBoxList(intent.getSerializableExtra(DATA) as CxmOpenBoxData, this)

    }


    override fun initInjector() {
        mActivityComponent.inject(this)
    }


    /**
     * The presenter must pass non-null goods, because `data!!` throws on null.
     */
    override fun stopScroll(data: CxmOpenBoxEntity.GoodsListDTO?) {
        // Put the won item a few slots ahead of the first visible one so the scroll lands on it
        position = looperLayoutManager!!.findFirstVisibleItemPosition() + open_box_size
        // For example, if the first visible position is 10, the goods overwrite index 14. That
        // index must already exist in the adapter's data, or the set throws.
        val bean = GiftEntity.GoodsVosBean()
        bean.name = data!!.goodsName
        bean.icon = data.icon
        bean.priceCash = data.priceCash.toString()
        bean.prizeRankIcon = data.rankIcon
        autoPollRecyclerViewAdapter!!.data[position] = bean
        // The display width divided by 4 is passed to `stop` as its last argument, so a 1080 px
        // screen gives 270.
        val width = window.decorView.display.width




        findViewById<AutoPollRecyclerView>(R.id.autoPollRecyclerView).stop(
            position,
            looperLayoutManager,
            width / 4
        )
        findViewById<ImageView>(R.id.imageStop).isEnabled = false
        mPresenter.tickLongStop()
        mPresenter.tickLowStar()
    }

    /**
     * Halts the strip without placing a prize and stops the presenter's timers.
     */
    override fun stopScroll() {
        findViewById<AutoPollRecyclerView>(R.id.autoPollRecyclerView).stop()
        mPresenter.stopTime()

        mPresenter.tickLongStop()
        mPresenter.tickLowStop()
    }

    override fun starScroll() {
        findViewById<AutoPollRecyclerView>(R.id.autoPollRecyclerView).start()
        mPresenter.starTime()
        findViewById<ImageView>(R.id.imageStop).isEnabled = true

        mPresenter.tickLongStar()
    }

    override fun back() {
        super.onBackPressed()
    }

    override fun setImage(image: Int) {
        Glide.with(this).load(image).into(findViewById(R.id.imageCountDown))
    }

    /**
     * Shows the message, stops the presenter's ticks and closes the screen.
     */
    override fun onError(s: String) {
        toast(s)
        mPresenter.tickLongStop()
        mPresenter.tickLowStop()
        finish()
    }

    override fun showListData(data: MutableList<GiftEntity.GoodsVosBean>?) {
        autoPollRecyclerViewAdapter!!.setNewInstance(data)
        findViewById<AutoPollRecyclerView>(R.id.autoPollRecyclerView).start()
        mPresenter.starTime()

        mPresenter.tickLongStar()
    }

    /**
     * Opens the detail screen for the returned case id and then closes this one.
     */
    override fun loadTargetBox(data: CaseEntity?, cont: Int) {
        Navigator.openBoxDetail(this, data!!.id)
        finish()
    }

    fun initRecycle() {
        looperLayoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        findViewById<AutoPollRecyclerView>(R.id.autoPollRecyclerView).layoutManager =
            looperLayoutManager

        autoPollRecyclerViewAdapter = AutoPollRecyclerViewAdapter()

        findViewById<AutoPollRecyclerView>(R.id.autoPollRecyclerView).adapter =
            autoPollRecyclerViewAdapter
        findViewById<AutoPollRecyclerView>(R.id.autoPollRecyclerView).addOnScrollListener(object :
            RecyclerView.OnScrollListener() {

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Only the idle state, reached once a scroll settles, is reported to the
                // presenter.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    mPresenter.stopScroll()
                }
            }
        })
    }

    /**
     * `back()` calls the superclass directly and so bypasses this guard.
     */
    override fun onBackPressed() {
        if (isFinish) {
            super.onBackPressed()
        }
    }

    companion object {
        const val DATA = "DATA_DATA"
    }

}
