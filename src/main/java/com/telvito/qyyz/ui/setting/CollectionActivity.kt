/*
 * Shows the user's collected goods in a paged two-column grid built on BaseListActivity. initUrl
 * loads the page given by pagerNumber through the presenter, and setListData or error passes the
 * outcome to callBack. An adapter action either opens a goods preview, remembering the item and
 * its position in mData and p, or removes the item from the collection. onResume rechecks the
 * remembered item's collection state. A removal that empties the list triggers a refresh.
 */
package com.telvito.qyyz.ui.setting

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.OnClick
import com.chad.library.adapter.base.BaseQuickAdapter
import com.telvito.qyyz.R
import com.telvito.qyyz.app.Navigator
import com.telvito.qyyz.base.activity.BaseListActivity
import com.telvito.qyyz.contract.CollectionContract
import com.telvito.qyyz.entity.MallListEntity
import com.telvito.qyyz.presenter.CollectionPresenter
import com.telvito.qyyz.ui.adapter.CollectionAdapter
import kotlinx.android.synthetic.main.activity_collection.*

class CollectionActivity : BaseListActivity<MallListEntity, CollectionPresenter>(), CollectionContract.View {

    override fun initInjector() {
        mActivityComponent.inject(this)
    }

    override fun getListAdapter(): BaseQuickAdapter<*, *> {
        // The boolean picks the action. true opens the preview and remembers data and position for
        // onResume. false asks the presenter to drop the item from the collection.
        return CollectionAdapter { position: Int, data: MallListEntity, isdelete: Boolean ->
            if (isdelete) {
                mData = data
                p = position
                Navigator.openPreview(this, data.goodsId)
            } else {
                mPresenter.cancelCommodity(position, data)
            }
        }
    }

    override fun getLayoutLayoutManager(): RecyclerView.LayoutManager {
        val gridLayoutManager = GridLayoutManager(this, 2)
        // With two spans, entries whose index is 1 take half a row and any other index takes a
        // full row, so two index-1 items sit side by side.
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Before the adapter exists, every position spans the full row.
                if (listAdapter == null) {
                    return 2
                }
                val `object` = listAdapter.data[position] as MallListEntity
                return if (`object`.index == 1) 1 else 2
            }
        }
        return gridLayoutManager
    }

    override fun initUrl() {
        mPresenter.getCollectionData(pagerNumber)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_collection
    }

    override fun initEvents() {
        super.initEvents()
        // Loads the first page as soon as the screen is set up.
        initUrl()
        layoutAction.visibility = View.VISIBLE
    }

    @OnClick(R.id.ivBack)
    fun onViewClicked(view: View) {
        if (view.id == R.id.ivBack) {
            finish()
        }
    }

    override fun cancelSuccessful(position: Int, data: MallListEntity) {
        dismiss()
        // Removes by object but notifies by position, so position must still be the item's place
        // in the adapter data.
        listAdapter.data.remove(data)
        listAdapter.notifyItemRemoved(position)
        // An emptied list starts an automatic refresh rather than leaving a blank grid.
        if (listAdapter.data.size == 0) {
            refreshLayout.autoRefresh()
        }
    }

    override fun onResume() {
        super.onResume()
        // p stays -1 until a preview is opened. mData and p are not cleared here, so every later
        // resume rechecks the same item.
        if (mData != null && p != -1) {
            mPresenter.getIsCollection(p, mData!!)
        }
    }

    var mData: MallListEntity? = null
    var p = -1

    override fun setListData(data: List<MallListEntity?>) {
        dismiss()
        // The presenter's list must be an ArrayList for this cast before it goes to callBack.
        callBack!!.onNext(data as java.util.ArrayList<MallListEntity?>?)
    }

    override fun error() {
        dismiss()
        // Reports a failed load to the list callback after dismissing.
        callBack!!.onError(Throwable(""))
    }

    override fun getNextText(): String {
        return getString(R.string.text_collect_empty)
    }

    override fun onEmptyClick() {
        // After the inherited handling, opens the main screen with argument 3.
        super.onEmptyClick()
        Navigator.openMain(this, 3)
    }

    override fun getEmptyImage(): Int {
        return R.drawable.image_empty
    }

    override fun getEmptyText(): Int {
        return R.string.text_empty_collection
    }

}
