/*
 * Shows one tab of a paged product grid with two columns, where some rows span the full width. It
 * loads pages through the presenter using the IDS argument, the page number and the
 * mStartFb/mEndFb range. Requests start in initUrl and go to mPresenter.getData, whose answers
 * arrive in setListData or onErrors and are passed to the base class callBack. setSelectRange,
 * onRefresh and the visibility callbacks share the flags isRefresh, isLoad, misVisibleToUser and
 * mIndexType to decide whether a fetch happens now or the next time the tab is shown. A scroll
 * listener tells Listener whether the first row has left the screen.
 */
package com.telvito.qyyz.ui.mall

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.telvito.qyyz.R
import com.telvito.qyyz.app.Navigator
import com.telvito.qyyz.base.fragment.BaseListFragment
import com.telvito.qyyz.contract.MallChildContract
import com.telvito.qyyz.entity.MallListEntity
import com.telvito.qyyz.entity.RecommendEntity
import com.telvito.qyyz.entity.response.MallListTypeEntity
import com.telvito.qyyz.presenter.MallChildPresenter
import com.telvito.qyyz.ui.adapter.RecommendAdapter
import com.telvito.qyyz.utils.flow.LogUtils
import com.telvito.util.DialogRouteUtil
import com.scwang.smart.refresh.layout.api.RefreshLayout

import java.util.Date

class ChildFragment : BaseListFragment<MallListEntity, MallChildPresenter>(),
    MallChildContract.View {
    /**
     * Set when a range is chosen before the list has rows, so that setListData or onFragmentFirst
     * scrolls later and clears it.
     */
    var isLoad = false
    /**
     * Last state sent to listener with type 1; for mIndexType 0 it turns true once less than 36dp
     * of the first row is left on screen.
     */
    var mVisibility = false
    var listener: Listener? = null
    var mIndexType = 0//0默认
    /**
     * Time in ms of the last request sent by initUrl, used to drop calls that arrive within 1000
     * ms of it.
     */
    var l: Long = 0

    var mStartFb = ""
    var mEndFb = ""
    /**
     * Position 0 asks for point data, whose answer arrives in loadPointData; other positions open
     * a notice dialog for a non-empty url, passing true only for position 1.
     */
    override fun getListAdapter(): BaseQuickAdapter<*, *> =
        RecommendAdapter { position, url ->
            if (position == 0) {
                mPresenter.getPointData()
            } else {
                if (TextUtils.isEmpty(url)) return@RecommendAdapter
                DialogRouteUtil.getInstance().showSystemNoticeDialog(mActivity, url, position == 1)
            }
        }


    override fun getLayoutLayoutManager(): RecyclerView.LayoutManager {
        val layoutManager = GridLayoutManager(context, 2)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Before the adapter exists every row spans both columns; after that, items whose
                // index is 0 take the full row and the others pair up two per row.
                if (listAdapter==null) return 2
                val data = listAdapter.data[position] as MallListEntity
                return if (data.index == 0) 2 else 1
            }
        }
        return layoutManager
    }

    var misVisibleToUser = false

    override fun onRefresh(refreshLayout: RefreshLayout) {
        pagerNumber = 1
        isRefresh = true
        // While a range is set, pulling to refresh only clears it and calls onClick(false, 0) on
        // the listener; no request is sent from here in that case.
        if (!TextUtils.isEmpty(mStartFb)) {
            mStartFb = ""
            mEndFb = ""
            if (listener != null) listener?.onClick(false, 0)
            return
        }
        LogUtils.d(" ------ initUrl 1")
        initUrl()
    }

    override fun initUrl() {
        val time = Date().time
        // Example: a call at 1500 ms after one at 1000 ms has a gap of 500, so it only calls
        // closeLoding and sends nothing.
        if (time - l > 1000) {
            l = time
            mPresenter.getData(
                requireArguments().getString(IDS),
                pagerNumber,
                mStartFb,
                mEndFb
            )
        } else {
            closeLoding()
        }
    }

    //一开始 什么都不选择的时候不需要刷新
    var isRefresh = true
    fun setSelectRange(startFb: String, endFb: String, indexType: Int) {
        // An empty range with type 0 both before and now only resets the fields; isRefresh false
        // makes the next onFragmentVisble load the data.
        if (TextUtils.isEmpty(startFb) && TextUtils.isEmpty(endFb) && indexType == 0 && mIndexType == 0) {
            mStartFb = startFb
            mEndFb = endFb
            mIndexType = indexType
            pagerNumber = 1
            isRefresh = false
            mVisibility = indexType != 0
        } else {
            mStartFb = startFb
            mEndFb = endFb
            mIndexType = indexType
            pagerNumber = 1
            isRefresh = false
            mVisibility = indexType != 0
            isLoad = true
            // Rows already shown are scrolled at once; otherwise isLoad stays true and the scroll
            // waits for setListData or onFragmentFirst.
            if (listAdapter.data.size > 0) {
                isLoad = false
                scroll()
            }

            // When the tab is hidden, isRefresh stays false, so onFragmentVisble fetches later.
            if (misVisibleToUser) {//判断刷新case 当前是否展示状态 是就直接刷新否就不需要
                isRefresh = true
                LogUtils.d(" ------ initUrl6")
                initUrl()
            }
        }
    }

    /**
     * Type 0 goes back to item 0 at the top; other types place item 1 36dp below the top edge.
     */
    fun scroll() {
        if (list == null) return
        if (list.layoutManager == null) return
        (list.layoutManager as GridLayoutManager).scrollToPositionWithOffset(
            if (mIndexType == 0) 0 else 1,
            SizeUtils.dp2px(if (mIndexType == 0) 0f else 36f)
        )

    }

    fun visble() {
        misVisibleToUser = true
    }

    override fun onFragmentVisble() {
        super.onFragmentVisble()
        misVisibleToUser = true
        // A refresh left pending by setSelectRange runs here; otherwise data reloads only when the
        // first seckill segment of the first row has ended.
        if (!isRefresh) {
            isRefresh = true
            LogUtils.d(" ------ initUrl5")
            initUrl()
        } else {
            if (listAdapter.data.size > 0) {
                val get = listAdapter.data[0] as MallListEntity
                val timesBeans: List<RecommendEntity.SeckillBoxVoListBean>? =
                    get.seckillBoxVoListBeans
                if (timesBeans != null && timesBeans.size > 0) {
                    val timeSpanByNow = TimeUtils.getTimeSpanByNow(
                        timesBeans[0].segmentEndTime,
                        1000
                    )
                    // The span is taken in units of 1000 ms from segmentEndTime to now; a value
                    // below -1 counts as ended and reloads from page 1.
                    if (timeSpanByNow < -1) {
                        //如果距离最近的时间过期了 需要刷新接口
                        isRefresh = true
                        pagerNumber = 1
                        LogUtils.d(" ------ initUrl4")
                        initUrl()
                    }
                }
            }
        }
    }

    override fun onFragmentInVisible() {
        super.onFragmentInVisible()
        misVisibleToUser = false
    }

    override fun onFragmentFirst() {
        super.onFragmentFirst()
        // For type 0 the listener is told after each scroll, except when true is already known and
        // still holds; other types report true only once.
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (mIndexType == 0) {
                    val layoutManager: GridLayoutManager =
                        recyclerView.layoutManager as GridLayoutManager
                    val topPosition: Int = layoutManager.findFirstVisibleItemPosition()
                    if (topPosition == 0) {
                        val view = layoutManager.findViewByPosition(0)
                        val visibility: Boolean =
                            view!!.height + view.top < SizeUtils.dp2px(36f)
                        if (mVisibility && visibility) {
                            return
                        }
                        mVisibility = visibility
                        if (listener != null) listener?.onClick(mVisibility, 1)
                    } else {
                        if (!mVisibility) if (listener != null) listener?.onClick(true, 1)
                        mVisibility = true
                    }
                } else {
                    if (!mVisibility) if (listener != null) listener?.onClick(true, 1)
                    mVisibility = true
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }
        })
        // A scroll that setSelectRange asked for before the view existed runs 500 ms later.
        if (isLoad) {
            isLoad = false
            Handler().postDelayed({ scroll() }, 500)
        }
        //列表为空时加载数据
        if (listAdapter.data.size == 0 && refreshLayout != null) {
            LogUtils.d(" ------ initUrl3")
            initUrl()
        }
        //通知 listener 更新
        if (listener != null) {
            val index = requireArguments().getInt(INDEX)
            if (index == 0) { //延迟500更新
                Handler().postDelayed(
                    { listener!!.onNextUpData(index) },
                    500
                )
            } else listener!!.onNextUpData(index)
        }
    }


    override fun initInjector() {
        mFragmentComponent.inject(this)
    }


    override fun getLayoutId(): Int = R.layout.fragment_child
    override fun getEmptyImage(): Int = R.drawable.image_empty
    override fun getEmptyText(): Int = R.string.text_empty_shop

    fun onFirstRefresh() {
        //列表为空时加载数据
        if (refreshLayout != null && listAdapter.data.size == 0) {
            initUrl()
        }
    }

    fun isVisibility(): Boolean {
        // Non-zero types always count as visible, like the scroll listener, which forces true for
        // them.
        return if (mIndexType == 0) mVisibility else true
    }

    interface Listener {
        fun onClick(visible: Boolean, type: Int)

        fun onNextUpData(position: Int)
    }

    fun setOnClickListener(listener: Listener) {
        this.listener = listener
    }

    /**
     * Rows go to the base class through callBack; a scroll left pending by setSelectRange runs
     * after them.
     */
    override fun setListData(list: MutableList<MallListEntity>, isLoadMore: Boolean) {
        callBack.onNext(list as ArrayList<MallListEntity>)
        if (isLoad) {
            scroll()
            isLoad = false
        }
    }

    override fun onErrors() {
        // Reports failure to the base class with an empty message.
        callBack.onError(Throwable(""))
    }

    /**
     * Answer to getPointData: true starts a pull refresh, false calls Navigator.openKiller with
     * the host activity.
     */
    override fun loadPointData(isOnClick: Boolean) {
        if (isOnClick) refreshLayout.autoRefresh()
        else Navigator.openKiller(context as Activity)
    }

    companion object {
        var IDS = "IDS"
        var INDEX = "INDEX"

        @JvmStatic
        fun getInstance(data: MallListTypeEntity, index: Int): ChildFragment {
            val args = Bundle()
            val fragment = ChildFragment()
            args.putString(IDS, data.id)
            args.putInt(INDEX, index)
            fragment.arguments = args
            return fragment
        }
    }
}
