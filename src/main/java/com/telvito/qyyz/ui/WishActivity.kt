/*
 * Shows a paged list of wish entities and switches between two modes held in isSelect. In browse
 * mode the bottom button opens a dialog to add a wish. In management mode the same button deletes
 * the entities marked isOnClick. Loading, adding and deleting go through WishPresenter, whose
 * callbacks setListData, onAddOk and onDelOk feed results back. refresh() must run after each mode
 * change so the labels, the entity flags and the refresh and load-more switches stay in step.
 */
package com.telvito.qyyz.ui

import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.EditText
import com.blankj.utilcode.util.BarUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.telvito.qyyz.R
import com.telvito.qyyz.base.activity.BaseListActivity
import com.telvito.qyyz.contract.WishContract
import com.telvito.qyyz.entity.WishEntity
import com.telvito.qyyz.presenter.WishPresenter
import com.telvito.qyyz.ui.adapter.WishAdapter
import com.telvito.qyyz.widget.plus.StatusBarPlus
import kotlinx.android.synthetic.main.activity_wish.*
import per.goweii.anylayer.AnyLayer

class WishActivity : BaseListActivity<WishEntity, WishPresenter>(), WishContract.View {
    override fun getLayoutId() = R.layout.activity_wish
    /**
     * True is browse mode and false is management mode; refresh() copies it onto every loaded
     * entity, and onDelOk resets it to true when the list empties.
     */
    var isSelect = true

    companion object {
        const val box = "1"
        const val other = "2"
        /**
         * Intent extra keys whose values are passed unchanged to addItem when a wish is submitted.
         */
        const val BOX_ID = "BOX_ID"
        const val INDEX = "INDEX"
    }

    override fun initStatusBar() {
        StatusBarPlus.setTransparent(this)
        StatusBarPlus.setStatusBarMode(this, true)
        // The bar view is stretched to the status bar height so the layout under the transparent
        // status bar starts below it.
        val layoutParams = bar.layoutParams
        layoutParams.height = BarUtils.getStatusBarHeight()
        bar.layoutParams = layoutParams
    }


    override fun initEvents() {
        super.initEvents()
        tvPlus.text = getString(R.string.text_administration)
        enter.text = getString(R.string.text_wish_1)
        // The button's selected state mirrors the mode, and the first page is requested only after
        // the labels are set.
        enter.isSelected = isSelect
        initUrl()
    }

    override fun onClicks(view: View?) {
        super.onClicks(view)
        if (view == tvPlus) {
            // Management mode can't be entered while the list is empty, but leaving it is always
            // allowed.
            if (isSelect && listAdapter.data.size == 0) {
                toast("请先添加心愿！")
                return
            }
            isSelect = !isSelect
            refresh()
        } else if (view == enter) {
            if (isSelect) {

                AnyLayer.dialog(this@WishActivity)
                    .contentView(R.layout.dialog_add_wish)
                    .backgroundDimDefault()
                    .cancelableOnTouchOutside(false)
                    .gravity(Gravity.CENTER)
                    .bindData {
                        val close = it.getView<View>(R.id.close)!!
                        close.setOnClickListener { v ->
                            it.dismiss()
                        }
                        val etBrand = it.getView<EditText>(R.id.etBrand)
                        val etGoodName = it.getView<EditText>(R.id.etGoodName)
                        val enter = it.getView<View>(R.id.enter)!!
                        enter.setOnClickListener { v ->
                            val goodName = etGoodName!!.text.toString()
                            if (TextUtils.isEmpty(goodName)) {
                                toast(R.string.text_input_goodname)
                                return@setOnClickListener
                            }
                            // The confirm button is disabled before the request so a quick second
                            // tap can't submit the same wish twice; the brand may be empty, and
                            // only the good name is required.
                            v.isEnabled = false
                            val brandName = etBrand!!.text.toString()
                            mPresenter.addItem(intent.getStringExtra(BOX_ID), brandName, goodName, intent.getStringExtra(INDEX))
                            it.dismiss()

                        }
                    }
                    .show()
            } else {

                // Deletion targets are the entities tapped in management mode, found by their
                // isOnClick flag; nothing is sent when none are marked.
                val es = listAdapter.data as ArrayList<WishEntity>
                val arr = ArrayList<WishEntity>()
                for (entity in es) {
                    if (entity.isOnClick) {
                        arr.add(entity)
                    }
                }
                if (arr.size == 0) {
                    toast(R.string.text_empty_select)
                    return
                }
                mPresenter.delItem(arr)
            }
        }
    }

    fun refresh() {
        tvPlus.text = getString(if (isSelect) R.string.text_administration else R.string.text_enter)
        enter.text = getString(if (isSelect) R.string.text_wish_1 else R.string.text_remove)
        val es = listAdapter.data as ArrayList<WishEntity>
        for (entity in es) {
            // Each entity carries the mode, so the adapter can draw its row for either browsing or
            // selecting.
            entity.isSelect = isSelect
        }
        listAdapter.notifyDataSetChanged()
        // Paging and pull-to-refresh are off while managing, so a reload can't replace the list
        // while items are marked.
        setEnableLoadMore(isSelect)
        refreshLayout.setEnableRefresh(isSelect)
        enter.isSelected = isSelect
    }

    override fun initInjector() {

        mActivityComponent.inject(this)
    }

    override fun getListAdapter(): BaseQuickAdapter<*, *> {
        return WishAdapter() {

        }
    }

    override fun getEmptyImage(): Int {
        return R.drawable.icon_empty_wish
    }

    override fun getEmptyText(): Int {
        return R.string.text_empty_wish
    }

    override fun initUrl() {
        // pagerNumber is the shared page counter; onAddOk and onDelOk set it to 1 before reloading
        // so the list restarts from the first page.
        mPresenter.getListData(pagerNumber)
    }

    override fun setListData(data: MutableList<WishEntity>) {
        // The page is passed on through the base class's callBack rather than put into the adapter
        // here.
        callBack.onNext(data as ArrayList<WishEntity>)
    }

    override fun onDelOk() {
        // After the presenter reports success, the removed rows are found by isOnClick, the same
        // test used to build delItem's list; the index keys only keep entities apart in the map.
        // If the list ends up empty, the screen returns to browse mode and reloads page 1, so the
        // user isn't left managing an empty list.
        val es = listAdapter.data as ArrayList<WishEntity>
        var index = 0
        val map = HashMap<Int, WishEntity>()
        for (entity in es) {
            if (entity.isOnClick) {
                map.put(index, entity)
            }
            index++
        }
        for (i in map.keys) {
            listAdapter.remove(map.get(i)!!)
        }
        if (listAdapter.data.size == 0) {
            pagerNumber = 1
            isSelect = true
            refresh()
            mPresenter.getListData(pagerNumber)
        }
    }

    override fun onAddOk() {
        pagerNumber = 1
        initUrl()
    }


}
