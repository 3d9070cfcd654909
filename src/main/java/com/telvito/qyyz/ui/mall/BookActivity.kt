/*
 * Shows mall goods for a keyword and lets the user change the layout and sort order of the
 * results. initEvents puts the NAME extra in the search box and loads once. After that, initUrl
 * builds each request from the box text, the ID extra, the inherited pagerNumber, sort and grid.
 * Each page or error goes to the base list class's callBack. The sort tabs and the search key
 * change this state and then call refreshLayout.autoRefresh.
 */
package com.telvito.qyyz.ui.mall

import android.graphics.Typeface
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.KeyboardUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.telvito.qyyz.R
import com.telvito.qyyz.base.activity.BaseListActivity
import com.telvito.qyyz.contract.MallChildContract
import com.telvito.qyyz.db.DBHelp
import com.telvito.qyyz.entity.MallListEntity
import com.telvito.qyyz.presenter.MallChildPresenter
import com.telvito.qyyz.ui.adapter.RecommendAdapter
import kotlinx.android.synthetic.main.activity_book.*
import per.goweii.anylayer.AnyLayer

class BookActivity:BaseListActivity<MallListEntity,MallChildPresenter>(),MallChildContract.View{
    override fun getEmptyImage(): Int = R.drawable.image_empty

    override fun getEmptyText(): Int = R.string.text_empty_search

    override fun getNextText(): String = getString(R.string.text_wish_1)

    override fun getListAdapter(): BaseQuickAdapter<*,*> = RecommendAdapter { t, i ->

    }

    /**
     * Passes the page to the base list callback, which expects an ArrayList; isAdd is ignored
     * here.
     */
    override fun setListData(data: List<MallListEntity>?, isAdd: Boolean) {
        callBack.onNext(data as ArrayList<MallListEntity>?)
    }

    override fun onErrors() {
        // Reports failure with an empty-message Throwable so the base list can end its loading
        // state.
        callBack.onError(Throwable(""))
    }

    override fun getLayoutId(): Int = R.layout.activity_book

    override fun initUrl() {
        // The keyword is read from the search box on every load, so text typed later is used by
        // later loads.
        goodName = search.text.toString()
        val id=intent.getStringExtra(ID)
        // Every load, including one with an empty keyword, is saved to the search history.
        DBHelp.saveHistorySQL(goodName,"")

        emptyImage.setImageDrawable(resources.getDrawable(if (TextUtils.isEmpty(goodName)) R.drawable.image_empty else R.drawable.image_empty))
        // With no keyword the empty view shows the shop-empty text; otherwise it shows the
        // search-empty text.
        emptyText.setText(getString(if (TextUtils.isEmpty(goodName)) R.string.text_empty_shop else R.string.text_empty_search))
        mPresenter.getListData(id,pagerNumber.toString(),sort,goodName,grid)
    }
    open override fun onEmptyClick() ///推荐商品
    {
        super.onEmptyClick();
        // Tapping outside does not close the dialog; only the close view or a valid submit does.
        AnyLayer.dialog(this).contentView(R.layout.dialog_add_wish).backgroundDimDefault().gravity(Gravity.CENTER).cancelableOnTouchOutside(false).bindData { dialog ->
            val close = dialog.getView<View>(com.telvito.xxsc.R.id.close)
            close.setOnClickListener { dialog.dismiss() }
            val etBrand = dialog.getView<EditText>(R.id.etBrand)
            val etGoodName = dialog.getView<EditText>(R.id.etGoodName)
            val enter = dialog.getView<View>(com.telvito.xxsc.R.id.enter)
            enter.setOnClickListener{
                val name = etGoodName.text.toString()
                // An empty good name only shows a hint and keeps the dialog open; the brand may be
                // empty.
                if (TextUtils.isEmpty(name)) {
                    toast(R.string.text_input_goodname)
                    return@setOnClickListener
                }
                // Disabled before the call so a second tap cannot send the same wish again.
                enter.isEnabled = false
                val brand = etBrand.text.toString()
                mPresenter.addWish("", brand, name,"2")
                dialog.dismiss()
            }
        }.show();
    }

    override fun getLayoutLayoutManager(): RecyclerView.LayoutManager {
        return GridLayoutManager(this,2);
    }

    override fun loadPointData(isOnClick: Boolean) {

    }

    override fun initEvents() {
        super.initEvents()
        // The cast throws if the NAME extra is missing.
        goodName=intent.getStringExtra(NAME) as String
        search.setText(goodName)
        initUrl()
        zh.isSelected=true
        // Only the search action reloads; returning false leaves the editor's normal handling in
        // place.
        search.setOnEditorActionListener(TextView.OnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                refreshLayout.autoRefresh()
                KeyboardUtils.hideSoftInput(v)
            }
            false
        })
        setTextBold(true,tvzh)
    }

    override fun initInjector() {
        mActivityComponent.inject(this)
    }

    var  goodName="";
    var grid=false;
    /**
     * Direction of the next price tap: true gives sort code 2, false gives code 3.
     */
    var isUp = false //价格次序改变的状态
    /**
     * Sort code sent to the presenter: 1 for zh, 5 for xl, 2 or 3 for jg.
     */
    var sort="1" //排序方式
    fun setTextBold(isSelect: Boolean, textView: TextView) {
        if (isSelect) {
            textView.typeface = Typeface.DEFAULT_BOLD
        } else {
            textView.typeface = Typeface.DEFAULT
        }
    }

    override fun onClicks(v: View?) {
        super.onClicks(v)
        // grid is read before it is toggled. Starting from false, the first tap sets a
        // LinearLayoutManager, sets grid to true and sets each item's index to 2. The next tap
        // restores the two-column grid and sets index to 1. No reload follows.
        if(v==ivOption){
            if(grid){
                list.layoutManager = GridLayoutManager(this, 2)
            }else{
                list.layoutManager = LinearLayoutManager(this)
            }
            grid=!grid
            ivOption.isSelected = grid
            for (i in listAdapter.data){
                (i as MallListEntity).index=if(grid) 2 else 1
            }
            listAdapter.notifyDataSetChanged()
            return
        }
        if (v == zh) {
            // Picking zh or xl clears isUp, so the next jg tap starts at code 3.
            isUp = false
            zh.isSelected = true
            xl.isSelected = false
            jg.isSelected=false
            sort="1"
            setTextBold(true,tvzh)
            setTextBold(false,tvxl)
            setTextBold(false,tvPrice)
            tvPrice.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, resources.getDrawable(R.drawable.jiage_icon_n), null)
        } else if (v == xl) {
            isUp = false
            xl.isSelected = true
            zh.isSelected = false
            jg.isSelected=false
            setTextBold(false,tvzh)
            setTextBold(true,tvxl)
            setTextBold(false,tvPrice)
            sort="5"
            tvPrice.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, resources.getDrawable(R.drawable.jiage_icon_n), null)
        } else if (v == jg) {
            jg.isSelected=true
            zh.isSelected = false
            xl.isSelected = false
            setTextBold(false,tvzh)
            setTextBold(false,tvxl)
            setTextBold(true,tvPrice)
            // Repeated jg taps alternate 3, 2, 3, and so on, because isUp flips after each tap.
            if (isUp) {
                sort="2"
                tvPrice.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, resources.getDrawable(R.drawable.jiage_sheng_icon), null)
            } else {
                sort="3"
                tvPrice.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, resources.getDrawable(R.drawable.jiage_jiang_icon), null)
            }
            isUp =! isUp
        }
        // Any tab tap, including a tap on the tab already selected, starts a refresh with the new
        // sort.
        refreshLayout.autoRefresh()
    }
    companion object{
        const val ID="ID";
        const val NAME="NAME";
    }
}
