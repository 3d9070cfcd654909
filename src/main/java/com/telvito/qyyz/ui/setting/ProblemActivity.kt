/*
 * Shows a help list loaded in a single request; once it arrives, paging and pull-to-refresh are
 * turned off. When an entry is clicked, any other open entries are collapsed after a short delay.
 * Two buttons either fetch a customer-service URL, which setServerUrl opens, or go to the feedback
 * screen. onReload and initEvents both run the same load through initUrl.
 */
package com.telvito.qyyz.ui.setting

import android.os.Handler
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.telvito.qyyz.R
import com.telvito.qyyz.app.Navigator
import com.telvito.qyyz.base.activity.BaseListActivity
import com.telvito.qyyz.contract.ProblemContract
import com.telvito.qyyz.entity.ProblemEntity
import com.telvito.qyyz.presenter.ProblemPresenter
import com.telvito.qyyz.ui.adapter.ProblemAdapter

class ProblemActivity : BaseListActivity<ProblemEntity, ProblemPresenter>(), ProblemContract.View {
    override fun onReload() {
        super.onReload()
        initUrl()
    }

    override fun initEvents() {
        super.initEvents()
        initUrl()
    }

    override fun initUrl() {
        mPresenter.getListData()
    }

    override fun getListAdapter(): BaseQuickAdapter<*, *> {
        // i is the clicked position. The 200 ms post runs the scan after the click has been
        // handled, and index tracks each entry's position so only that row is redrawn.
        return ProblemAdapter {i->
            val handler = Handler()
            // collapse every other opened entry once the clicked one has toggled
            handler.postDelayed({ var index = 0
                for (t in listAdapter.data as ArrayList<ProblemEntity>) {
                    if (index != i && t.isOpen()) {
                        t.isOpen = (false)
                        listAdapter.notifyItemChanged(index)
                    }
                    index++
                }
            }, 200)
        }
    }

    override fun initInjector() {
        mActivityComponent.inject(this)
    }

    /**
     * The whole list comes in one page, so pagerNumber is fixed at 1 and more loading and refresh
     * are turned off after the first result.
     */
    override fun setListData(data: List<ProblemEntity>?) {
        pagerNumber = 1
        callBack.onNext(data as ArrayList<ProblemEntity>)
        setEnableLoadMore(false)
        refreshLayout.setEnableRefresh(false)
    }

    override fun setServerUrl(url: String) {
        Navigator.openWebKF(this, url)
    }

    override fun onClicks(view: View?) {
        // Clicks are matched by comparing the view with the button found by id; any other view
        // does nothing.
        if (view == findViewById<TextView>(R.id.openQy)) {
            mPresenter.getServerUrl()
        } else if (view == findViewById<TextView>(R.id.openFeedback)) {
            Navigator.openFeedback(this)
        }
    }

    override fun getEmptyText(): Int {
        return R.string.text_empty_problem
    }

    override fun getEmptyImage(): Int {
        return R.drawable.image_empty
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_problem
    }

    override fun getTitles(): String {
        return "客服"
    }
}
