/*
 * Shows a two-pane category menu in which a left list of categories stays in step with a right
 * list of their contents. Tapping a left row jumps the right list to the same index, and scrolling
 * the right list moves the left selection to the right list's first visible item. Both directions
 * go through initLeftAdapterPosition, which keeps the current index in indexPosition. The
 * presenter delivers categories through setAllType, which fills both adapters from the same list,
 * giving the right list one extra trailing entry.
 */
package com.telvito.qyyz.ui.mall

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

import com.telvito.qyyz.R
import com.telvito.qyyz.app.Navigator
import com.telvito.qyyz.base.activity.BaseActivity
import com.telvito.qyyz.contract.MenuContract
import com.telvito.qyyz.entity.MenuEntity
import com.telvito.qyyz.presenter.MenuPresenter
import com.telvito.qyyz.ui.adapter.MenuLeftAdapter
import com.telvito.qyyz.ui.adapter.MenuRightAdapter

import kotlinx.android.synthetic.main.activity_menu.*

class MenuActivity : BaseActivity<MenuPresenter>(), MenuContract.View {
    var menuLeftAdapter: MenuLeftAdapter? = null
    var rightAdapter: MenuRightAdapter? = null
    var leftManage: LinearLayoutManager? = null
    var smoothScroller: LinearSmoothScroller? = null
    var leftSmoothScroller: LinearSmoothScroller? = null
    override fun initEvents() {
        leftManage =
            LinearLayoutManager(this@MenuActivity)
        leftList.layoutManager = leftManage
        val manager =
            LinearLayoutManager(this@MenuActivity)
        smoothScroller = object : LinearSmoothScroller(this@MenuActivity) {
            override fun getVerticalSnapPreference(): Int {
                return SNAP_TO_ANY
            }
        }
        smoothScroller!!.targetPosition = 0
        // SNAP_TO_START aligns the target row with the top edge of the left list when it scrolls.
        leftSmoothScroller = object : LinearSmoothScroller(this@MenuActivity) {
            override fun getVerticalSnapPreference(): Int {
                return SNAP_TO_START
            }
        }
        leftSmoothScroller!!.targetPosition = 0
        rightList.layoutManager = manager
        leftList.layoutManager!!.startSmoothScroll(leftSmoothScroller)
        menuLeftAdapter =
            MenuLeftAdapter { position: Int ->
                initLeftAdapterPosition(position)
                smoothScroller!!.targetPosition = position
                // An offset of 0 places the tapped category's first row at the top of the right
                // list at once, without animation.
                manager.scrollToPositionWithOffset(position, 0)
            }
        leftList.adapter = menuLeftAdapter
        rightAdapter = MenuRightAdapter(layout.height)
        rightList.adapter = rightAdapter
        rightList.isSelected = true
        rightList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // This runs on every scroll step, but initLeftAdapterPosition returns early while
                // the first visible index is unchanged.
                initLeftAdapterPosition(manager.findFirstVisibleItemPosition())
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }
        })
        mPresenter.getAllType()
        etSearch.setOnClickListener { Navigator.openSearch(this@MenuActivity) }
    }

    var leftScoll = true

    var indexPosition = 0
    // Moves the single selected flag to position, refreshes that row and its neighbours, and
    // scrolls the left list to keep the selection in view.
    fun initLeftAdapterPosition(position: Int) {
        // indexPosition starts at 0, which matches the preselection of item 0 in setAllType.
        if (indexPosition == position) {
            return
        }
        var index = 0
        for (entity in menuLeftAdapter!!.data) {
            if (entity.isSelect) {
                entity.isSelect = false
                menuLeftAdapter!!.notifyItemChanged(index)
                menuLeftAdapter!!.notifyItemChanged(index + 1)
                menuLeftAdapter!!.notifyItemChanged(index - 1)
            }
            // Every entity stores the new selected index, so each row can compare it with its own
            // position when it is bound.
            entity.selectInt = position
            index++
        }
        menuLeftAdapter!!.data[position].isSelect = !menuLeftAdapter!!.data[position].isSelect
        menuLeftAdapter!!.notifyItemChanged(position + 1)
        menuLeftAdapter!!.notifyItemChanged(position - 1)
        menuLeftAdapter!!.notifyItemChanged(position)
        indexPosition = position
        rightList.isSelected = position == 0
        val firstItem = leftManage!!.findFirstVisibleItemPosition()
        val lastItem = leftManage!!.findLastVisibleItemPosition()
        // Example: if rows 3 to 9 are visible and position is 1, the list scrolls until row 1
        // snaps to the top.
        if (firstItem > position) {
            leftSmoothScroller!!.targetPosition = position
            leftList.layoutManager!!.startSmoothScroll(leftSmoothScroller)
        }
        // Selection is near the bottom edge: move the left list down by one row
        if (lastItem - 1 < position) {
            // Example: if rows 0 to 7 are visible and position is 7, then 6 < 7, so the target
            // becomes 1 and the list moves down one row.
            leftSmoothScroller!!.targetPosition = firstItem + 1
            leftList.layoutManager!!.startSmoothScroll(leftSmoothScroller)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_menu
    }

    override fun initInjector() {
        mActivityComponent.inject(this)
    }

    override fun onReload() {
        mPresenter.getAllType()
    }

    override fun setAllType(menu: MutableList<MenuEntity>) {
        // The adapter updates are posted to the UI thread, so this method can be called from any
        // thread.
        runOnUiThread {
            if (menu.size > 0) {
                menu[0].isSelect = true
                menu[0].selectInt = 0
            }
            // The height is read again here because the value given at construction may be taken
            // before layout has measured the view.
            rightAdapter!!.h = layout.height
            // The left adapter gets a copy, so the entry added next appears only in the right
            // list.
            menuLeftAdapter!!.setNewInstance(menu.toMutableList())
            menu.add(MenuEntity(1))
            rightAdapter!!.setNewInstance(menu)
        }
    }

    override fun onErrors() {}
}
