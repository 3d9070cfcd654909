/*
 * Hosts three MyCardFragment pages in a ViewPager2 with matching tabs, each page built with a
 * different STATE argument. A click routed through onClicks asks the presenter for the rules text,
 * and the presenter's setCardRelu reply shows it in a centered dialog.
 */
package com.telvito.qyyz.ui

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.telvito.qyyz.R
import com.telvito.qyyz.base.activity.BaseActivity
import com.telvito.qyyz.contract.CardActivityContract
import com.telvito.qyyz.presenter.CardActivityPresenter
import com.telvito.qyyz.ui.adapter.CardPageAdapter
import com.google.android.material.tabs.TabLayoutMediator
import per.goweii.anylayer.AnyLayer
import per.goweii.anylayer.Layer

class MyCardActivity : BaseActivity<CardActivityPresenter>(), CardActivityContract.View {
    override fun initEvents() {
        // Tab titles are matched by position, so arrayOfType must follow the page order from
        // getListCard: entry 0 labels state 1, entry 1 state 0 and entry 2 state 2.
        val tabTitles: Array<String> = resources.getStringArray(R.array.arrayOfType)
        val demoCollectionAdapter = CardPageAdapter(this, getListCard())
        findViewById<ViewPager2>(R.id.vpCard).adapter = demoCollectionAdapter
        // The two true arguments turn on autoRefresh, which rebuilds the tabs when the adapter
        // changes, and smoothScroll, which animates the page on a tab tap.
        TabLayoutMediator(
            findViewById(R.id.tabCard),
            findViewById(R.id.vpCard),
            true, true
        ) { tab, position ->
            tab.text = tabTitles[position]
        }.attach()
        findViewById<TextView>(R.id.tvPlus).text = "规则"
    }

    /**
     * Every click the base class routes here requests the rules. None is filtered by view.
     */
    override fun onClicks(view: View?) {
        super.onClicks(view)
        mPresenter.getCardRelu()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_my_card
    }

    override fun initInjector() {
        mActivityComponent.inject(this)
    }

    /**
     * The page order is 1, 0, 2, so the first tab is the state "1" page, the only one that runs a
     * refresh timer.
     */
    fun getListCard(): ArrayList<MyCardFragment> {
        val list = ArrayList<MyCardFragment>()
        list.add(getCardFragment(1))
        list.add(getCardFragment(0))
        list.add(getCardFragment(2))
        return list
    }

    fun getCardFragment(state: Int): MyCardFragment {
        val instance = MyCardFragment()
        val bundle = Bundle()
        // The state is stored as a String because MyCardFragment compares it with "0" and "1" as
        // strings.
        bundle.putString(MyCardFragment.STATE, state.toString())
        instance.arguments = bundle
        return instance
    }


    /**
     * A tap outside does not close the dialog; only the close view does. The !! calls throw if
     * dialog_rule lacks either view.
     */
    override fun setCardRelu(relu: String?) {
        AnyLayer.dialog(this)
            .contentView(R.layout.dialog_rule)
            .backgroundDimDefault()
            .cancelableOnTouchOutside(false)
            .gravity(Gravity.CENTER)
            .bindData { layer: Layer ->
                val tvContent = layer.getView<TextView>(R.id.tvContent)!!
                tvContent.text = relu

                val close = layer.getView<View>(com.telvito.xxsc.R.id.close)!!
                close.setOnClickListener { layer.dismiss() }
            }.show()
    }
}
