/*
 * Shows an order's logistics traces in a vertical list. `initEvents` sets up the adapter and asks
 * the presenter for the traces of the `ORDERID` extra. The presenter delivers them through
 * `setListData`.
 */
package com.telvito.qyyz.ui.order

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telvito.qyyz.R
import com.telvito.qyyz.base.activity.BaseActivity
import com.telvito.qyyz.contract.LogisticsContract
import com.telvito.qyyz.entity.KdStateEntity
import com.telvito.qyyz.presenter.LogisticPresenter
import com.telvito.qyyz.ui.adapter.LogisticsAdapter

class LogisticsActivity : BaseActivity<LogisticPresenter>(), LogisticsContract.View {
    var adapter: LogisticsAdapter? = null
    override fun getLayoutId(): Int {
        return R.layout.activity_logistics
    }

    override fun initEvents() {
        findViewById<RecyclerView>(R.id.rv_list).layoutManager = LinearLayoutManager(this)
        adapter = LogisticsAdapter()
        findViewById<RecyclerView>(R.id.rv_list).adapter = adapter
        // `getStringExtra` gives null when the extra is absent, and that null is passed to the
        // presenter unchanged.
        mPresenter.getListData(intent.getStringExtra("ORDERID"))
    }

    override fun initInjector() {
        mActivityComponent.inject(this)
    }


    override fun setListData(data: MutableList<KdStateEntity.TracesBean>) {

        dismiss()
        // `setNewInstance` replaces the whole list rather than appending to it.
        adapter!!.setNewInstance(data)
    }
}
