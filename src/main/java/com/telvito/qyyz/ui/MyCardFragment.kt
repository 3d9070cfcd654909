/*
 * Shows one page of cards filtered by the STATE argument ("0", "1" or other) and loads pages
 * through the presenter into BaseListFragment's callBack. On the first show, a state "1" page
 * starts a one-second timer that rebinds every row. Tapping a card either opens the main screen or
 * asks the presenter for its box, and getTargetBox then opens the product page or shows a message.
 * The timer stops when the fragment is destroyed, and also through bindToLife.
 */
package com.telvito.qyyz.ui

import androidx.recyclerview.widget.DefaultItemAnimator
import com.chad.library.adapter.base.BaseQuickAdapter
import com.telvito.qyyz.R
import com.telvito.qyyz.app.Navigator
import com.telvito.qyyz.base.fragment.BaseListFragment
import com.telvito.qyyz.contract.MyCardContract
import com.telvito.qyyz.core.http.DefaultObserver
import com.telvito.qyyz.entity.BoxEntity
import com.telvito.qyyz.entity.MyCardEntity
import com.telvito.qyyz.entity.response.CaseEntity
import com.telvito.qyyz.presenter.MyCardPresenter
import com.telvito.qyyz.ui.adapter.CardAdapter
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class MyCardFragment : BaseListFragment<MyCardEntity, MyCardPresenter>(), MyCardContract.View {
    companion object {
        /**
         * Argument key read by every method here; its value picks the query, the empty text and
         * the adapter mode.
         */
        val STATE = "STATE"
    }

    /**
     * Holds the running interval so stopTimer can cancel it; it stays null until the first
     * subscription.
     */
    var timer: Disposable? = null
    override fun onFragmentFirst() {
        super.onFragmentFirst()
        // Change animations are turned off so the per-second notifyItemChanged calls rebind rows
        // without a cross-fade each tick.
        val itemAnimator = list.itemAnimator
        if (itemAnimator is DefaultItemAnimator) {
            itemAnimator.supportsChangeAnimations = false
        }
        if (requireArguments().getString(STATE) == "1") {
            startTimer()
        }
        initUrl()
    }

    private fun startTimer() {
        // Cancels any earlier interval first so a second call never leaves two timers ticking.
        stopTimer()
        // The first tick fires at once, then one per second; ticks are moved to the main thread
        // before the adapter is touched.
        Observable.interval(0, 1, TimeUnit.SECONDS)
            .compose(bindToLife())
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : DefaultObserver<Long?>() {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    timer = d
                }

                override fun onSuccess(data: Long?) {
                    if (listAdapter == null) {
                        return
                    }
                    val list = listAdapter!!.data
                    if (list.size <= 0) {
                        return
                    }
                    // Every row is notified on each tick, so CardAdapter rebinds all rows once per
                    // second; with 10 cards that is 10 rebinds a second.
                    for ((i, mcy) in list.withIndex()) {
                        listAdapter!!.notifyItemChanged(i)
                    }
                }

            })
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


    override fun getLayoutId(): Int {
        return R.layout.fragment_my_card
    }

    override fun getEmptyText(): Int {
        // State "0" and "1" each get their own message; any other value, including a missing
        // argument, falls to text_empty_card1.
        val string = requireArguments().getString(STATE)
        if (string == "0") {
            return R.string.text_empty_card
        } else if (string == "1") {
            return R.string.error_card_empty
        } else {
            return R.string.text_empty_card1
        }
    }

    override fun getNextText(): String {
        return getString(R.string.text_back_home)
    }

    override fun onEmptyClick() {
        super.onEmptyClick()
        Navigator.openMain(requireActivity(), 9)
    }

    override fun getEmptyImage(): Int {
        return R.drawable.image_empty
    }

    override fun getListAdapter(): BaseQuickAdapter<*, *>? {
        // If STATE is missing, toString on the null String gives the text "null", not an
        // exception.
        return CardAdapter(requireArguments().getString(STATE).toString()) {
            // A card of type 2 goes to the main screen with 9; any other type asks the presenter
            // for its box, which answers in getTargetBox.
            if (it.cardType == 2) {
                Navigator.openMain(requireActivity(), 9)
            } else {
                mPresenter.getTargetBox(it.boxId)
            }
        }
    }


    override fun initUrl() {
        // The page number from BaseListFragment and the state are both sent as strings.
        mPresenter.getListData(pagerNumber.toString(), requireArguments().getString(STATE))
    }

    override fun initInjector() {
        mFragmentComponent.inject(this)
    }

    override fun onError(msg: String?) {
        callBack.onError(Throwable(msg))
    }

    override fun setListData(data: List<MyCardEntity?>?) {
        // The cast requires the presenter to pass an ArrayList or null; any other List type throws
        // ClassCastException.
        callBack.onNext(data as ArrayList<MyCardEntity>?)
    }

    override fun getTargetBox(data: CaseEntity?) {
        // The !! throws if the presenter passes null. An on-sale box (isOnSale 1) opens the
        // product page only when canOpen is false; when canOpen is true, levelReturnMsg is shown
        // instead. Any other isOnSale value shows the offline message.
        if (data!!.isOnSale == 1) {
            if (!data.canOpen) {
                Navigator.openProduct(
                    mActivity,
                    BoxEntity(data.id, data.name, data.icon, data.price,  data.levelList))
            } else {
                toast(data.levelReturnMsg)
            }
        } else {
            toast(getString(R.string.text_box_offline))
        }
    }
}
