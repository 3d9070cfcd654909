/*
 * Shows pages of group entries in a list fragment and redraws every row once a second. On first
 * display it turns off change animations, starts an RxJava interval timer and asks GroupPresenter
 * for data. Results come back through setGroupListData and are handed to the BaseListFragment
 * callback. The timer's Disposable is kept in the timer field so that startTimer and onDestroy can
 * cancel it.
 */
package com.telvito.qyyz.ui.setting

import android.os.Bundle

import androidx.recyclerview.widget.DefaultItemAnimator

import com.chad.library.adapter.base.BaseQuickAdapter
import com.telvito.qyyz.R
import com.telvito.qyyz.app.Navigator
import com.telvito.qyyz.base.fragment.BaseListFragment
import com.telvito.qyyz.contract.GroupContract
import com.telvito.qyyz.core.http.DefaultObserver
import com.telvito.qyyz.entity.GroupAwardListEntity
import com.telvito.qyyz.entity.MhGroupActivityVo
import com.telvito.qyyz.entity.local.CombinationEntity
import com.telvito.qyyz.presenter.GroupPresenter
import com.telvito.qyyz.ui.adapter.GroupListAdapter
import com.telvito.qyyz.ui.home.GroupChildFragment

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.concurrent.TimeUnit

/**
 *  describe:拼团
 */
class GroupFragment : BaseListFragment<MhGroupActivityVo, GroupPresenter>(), GroupContract.View {
    companion object {
        var TYPE = "TYPE"
        fun getInstance(type: String): GroupFragment {
            val fragment = GroupFragment()
            val bundle = Bundle()
            bundle.putString(TYPE, type)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_group
    }

    override fun onFragmentFirst() {
        super.onFragmentFirst()
        //为什么你的RecyclerView刷新会闪烁？
        val itemAnimator = list.itemAnimator
        // The timer calls notifyItemChanged on every row each second. With change animations on,
        // each of those calls would cross-fade the row and make the list flicker.
        if (itemAnimator is DefaultItemAnimator) {
            itemAnimator.supportsChangeAnimations = false
        }
        // The timer starts before the first request, so ticks that arrive while the adapter is
        // still empty do nothing until data arrives.
        startTimer()
        initUrl()
    }

    override fun initUrl() {
        // Passes the current pagerNumber and the string stored in the arguments under
        // GroupChildFragment.TYPE. requireArguments throws if the fragment was created without a
        // bundle.
        mPresenter.getMyGroupListData(pagerNumber, requireArguments().getString(GroupChildFragment.TYPE))
    }

    override fun getNextText(): String? {
        return "去拼团"
    }

    override fun onEmptyClick() {
        super.onEmptyClick()
        Navigator.openMain(requireActivity(), 5)
    }

    override fun getEmptyImage(): Int {
        return R.drawable.image_empty
    }

    override fun getEmptyText(): Int {
        return R.string.text_empty_group
    }

    override fun getListAdapter(): BaseQuickAdapter<*, *> {
        return GroupListAdapter()
    }

    override fun initInjector() {
        mFragmentComponent.inject(this)
    }


    override fun setGroupListData(data: MutableList<MhGroupActivityVo>?) {
        // The unchecked cast needs a non-null ArrayList; null or another MutableList type throws
        // here.
        getCallBack().onNext(data as ArrayList<MhGroupActivityVo>)
    }

    override fun awardList(data: ArrayList<GroupAwardListEntity>?, d: MhGroupActivityVo?, types: Boolean) {

    }


    /**
     * 不需要
     */
    override fun loadBoxList(data: CombinationEntity?) {
    }

    private var timer: Disposable? = null

    // 每秒刷新一次列表项
    private fun startTimer() {
        // Disposing any earlier interval first stops repeated calls from stacking timers that
        // would all refresh the list.
        stopTimer()
        // Emits 0, 1, 2 and so on, with no initial delay and one second between ticks. Ticks are
        // delivered on the main thread, where adapter calls must run.
        Observable.interval(0, 1, TimeUnit.SECONDS)
            .compose(bindToLife<Long>())
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : DefaultObserver<Long?>() {
                override fun onSuccess(data: Long?) {
                    if (listAdapter != null) {
                        val data = listAdapter!!.data
                        if (data.size > 0) {
                            for ((i, item) in data.withIndex()) {
                                listAdapter!!.notifyItemChanged(i)
                            }
                        }
                    }
                }

                override fun onSubscribe(d: Disposable?) {
                    super.onSubscribe(d)
                    // Saving the Disposable here lets stopTimer cancel this exact subscription
                    // later.
                    setTimer(d)
                }
            })
    }

    fun getTimer(): Disposable? {
        return timer
    }

    fun setTimer(timer: Disposable?) {
        this.timer = timer
    }

    private fun stopTimer() {
        if (timer != null && !timer!!.isDisposed) {
            timer!!.dispose()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        stopTimer()
    }
}
