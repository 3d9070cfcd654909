/*
 * Runs a search screen with a text field, a tag list of popular entries and a history flow layout.
 * Searches start from three places: the keyboard search action, the search view and a tapped tag.
 * Each one calls Navigator.openBook. Typed searches pass an empty id, and tags pass their own id
 * and content. The presenter reports back through setListData, setHistory and onEmpty. These
 * callbacks switch between the history section and its empty placeholder.
 */
package com.telvito.qyyz.ui.mall

import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.KeyboardUtils
import com.telvito.qyyz.R
import com.telvito.qyyz.app.Navigator
import com.telvito.qyyz.base.activity.BaseActivity
import com.telvito.qyyz.contract.SearchContract
import com.telvito.qyyz.db.HistorySql
import com.telvito.qyyz.entity.HotSearchEntity
import com.telvito.qyyz.presenter.SearchPresenter
import com.telvito.qyyz.ui.adapter.Search1HistoryAdapter
import com.telvito.qyyz.utils.flow.FlowAdapter
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import kotlinx.android.synthetic.main.activity_history.*
import per.goweii.anylayer.AnyLayer
import per.goweii.anylayer.Layer

class HistoryActivity : BaseActivity<SearchPresenter>(), SearchContract.View {
    /**
     * Created in initEvents; setHistory dereferences it with !!, so history must not be delivered
     * before initEvents has run.
     */
    var searchHistoryAdapter: Search1HistoryAdapter? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_history
    }

    override fun initInjector() {
        mActivityComponent.inject(this)
    }

    override fun initEvents() {
        // Only the IME search action is handled; blank text skips navigation but the keyboard is
        // still hidden, and returning false leaves the event unconsumed.
        search_input.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                //点击搜索的时候隐藏软键盘
                if (!TextUtils.isEmpty(search_input.text.toString()))
                    Navigator.openBook(this, "", search_input.text.toString())
                KeyboardUtils.hideSoftInput(v)
            }
            false
        }
        searchHistoryAdapter = Search1HistoryAdapter(this, windowManager.defaultDisplay.width)
        jdlayout.setAdapter(searchHistoryAdapter as FlowAdapter<*>)
        jdlayout.setListener {
        }
        //清除按钮
        val history = findViewById<ImageView>(R.id.close)
        // The clear icon follows the field: typing "a" shows it, deleting back to empty hides it.
        search_input.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                history.visibility = if (s.isNotEmpty()) View.VISIBLE else View.GONE
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable?) {}
        })
        // setText("") also fires onTextChanged with empty text, which hides the icon again.
        history.setOnClickListener {
            it.visibility = View.GONE
            search_input.setText("")
        }
        // getListData loads the history first; getHistory in onActivityResult loads it again, i.e.
        // after returning from an opened search.
        mPresenter.getListData()
    }

    override fun onReload() {
        super.onReload()
        mPresenter.getListData()
    }

    override fun onErrors() {

    }

    /**
     * Shows the empty placeholder and hides the history section and clear button; setHistory
     * reverses exactly these three.
     */
    override fun onEmpty() {
        historyEmpty.visibility = View.VISIBLE
        addlayout.visibility = View.GONE
        clear.visibility = View.GONE
    }

    /**
     * Dispatches by comparing the clicked view with clear and search; any other view does nothing.
     */
    fun search(view: View) {
        if (view == clear) {
            // Clearing requires confirmation: cancel only dismisses, while enter dismisses and
            // then asks the presenter to clear.
            AnyLayer.dialog(this)
                .contentView(R.layout.dialog_cancel)
                .backgroundDimDefault()
                .gravity(Gravity.CENTER)
                .bindData { layer: Layer ->
                    val cancel: View = layer.getView(R.id.cancel)
                    cancel.setOnClickListener { layer.dismiss() }
                    val enter: View = layer.getView(com.telvito.xxsc.R.id.enter)
                    enter.setOnClickListener {
                        layer.dismiss()
                        mPresenter.clearHistory()
                    }
                }
                .show()
        } else if (view == search) {
            // Same path as the keyboard action: empty id with the typed text, blank input ignored.
            if (!TextUtils.isEmpty(search_input.text.toString())) {
                Navigator.openBook(this, "", search_input.text.toString())

            }
            KeyboardUtils.hideSoftInput(view)
        }
    }

    override fun setListData(data: MutableList<HotSearchEntity>?) {
        // A zero-size list shows the popular placeholder; the adapter is still set, so no tags
        // appear.
        popularEmpty.visibility = if (data!!.size == 0) View.VISIBLE else View.GONE
        hotList.setAdapter(
            object : TagAdapter<HotSearchEntity>(data) {
            override fun getView(parent: FlowLayout, position: Int, s: HotSearchEntity): View {
                val view =
                    layoutInflater.inflate(R.layout.table_layout, parent, false)
                view.findViewById<TextView>(com.telvito.xxsc.R.id.name).text = s.content
                return view
            }
        })
        // A tag opens with its id as text plus its content; returning true marks the click
        // handled.
        hotList.setOnTagClickListener { view, position, parent ->
            Navigator.openBook(
                this,
                data[position].id.toString(),
                data[position].content
            )
            true
        }
    }

    override fun setHistory(data: MutableList<HistorySql>) {
        // Returns early if addlayout is not in the current view hierarchy, leaving visibility and
        // data unchanged.
        if(findViewById<LinearLayout>(R.id.addlayout)==null)return
        historyEmpty.visibility = View.GONE
        addlayout.visibility = View.VISIBLE
        clear.visibility = View.VISIBLE
        searchHistoryAdapter!!.setNewData(data)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result, whatever its request or result code, triggers a history reload.
        mPresenter?.getHistory()
    }


}
