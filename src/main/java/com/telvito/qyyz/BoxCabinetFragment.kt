/*
 * Shows a two-page cabinet with a box page and a goods page, keeping the two tab headers in sync
 * with the ViewPager whether the user taps a tab or swipes. Child pages report their counts
 * through the adapter's listener, which writes them into the tab labels, and can ask for a
 * refresh, which calls the presenter's getUserTreasure. The presenter's result arrives in
 * setUserTreasure, which compares counts with the last stored result and reloads only the pages
 * whose count changed. The same request is also made on a CxmOpenBoxPresenter event and whenever
 * the fragment becomes visible again.
 */
package com.telvito.qyyz

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.BarUtils
import com.telvito.qyyz.app.Navigator
import com.telvito.qyyz.base.fragment.BaseLazyLoadFragment
import com.telvito.qyyz.contract.SettingFragmentContract
import com.telvito.qyyz.entity.response.ByGoodsContEntity
import com.telvito.qyyz.entity.response.LoginEntity
import com.telvito.qyyz.entity.response.TreasureEntity
import com.telvito.qyyz.presenter.BoxCabinetPresenter
import com.telvito.qyyz.presenter.CxmOpenBoxPresenter
import com.telvito.qyyz.ui.adapter.BoxCabinetAdapter
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Description：盒柜
 */

class BoxCabinetFragment : BaseLazyLoadFragment<BoxCabinetPresenter>(), SettingFragmentContract.View {
    /**
     * Last treasure result received; null means there is nothing to compare against, so the next
     * result reloads both pages.
     */
    var mData: TreasureEntity? = null
    override fun initInjector() {
        mFragmentComponent.inject(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_box_cabinet
    }

    override fun initViews() {
        super.initViews()
        // Left tab starts selected to match the pager's initial item 0.
        requireView().findViewById<ConstraintLayout>(R.id.leftTab).isSelected = true
        requireView().findViewById<ConstraintLayout>(R.id.rightTab).isSelected = false
        requireView().findViewById<ConstraintLayout>(R.id.leftTab).setOnClickListener {
            requireView().findViewById<ViewPager>(R.id.vpPager).currentItem = 0
            requireView().findViewById<ConstraintLayout>(R.id.leftTab).isSelected = true
            requireView().findViewById<ConstraintLayout>(R.id.rightTab).isSelected = false
        }
        requireView().findViewById<ConstraintLayout>(R.id.rightTab).setOnClickListener {
            requireView().findViewById<ViewPager>(R.id.vpPager).currentItem = 1
            requireView().findViewById<ConstraintLayout>(R.id.leftTab).isSelected = false
            requireView().findViewById<ConstraintLayout>(R.id.rightTab).isSelected = true
        }
        // Goods replacement starts from the cabinet, where the owned goods are; its success page
        // returns here.
        requireView().findViewById<View>(R.id.tvSubstitution).setOnClickListener {
            Navigator.openSubstitution(requireActivity())
        }
        // Sizes the bar view to the status bar height so the content below starts under the system
        // status bar.
        requireView().findViewById<TextView>(R.id.bar).height = BarUtils.getStatusBarHeight()
        boxCabinetAdapter = BoxCabinetAdapter(childFragmentManager, object : BoxChildFragment.Listener {
            override fun setLeftText(index: Int) {
                // Counts of zero or less all show as zero, for example an index of -1 shows
                // "盒子(0)".
                requireView().findViewById<TextView>(R.id.boxTab).text = if (index > 0) "盒子($index)" else "盒子(0)"
            }

            override fun setRightText(index: Int) {
                requireView().findViewById<TextView>(R.id.goodsTab).text = if (index > 0) "物品($index)" else "物品(0)"
            }

            override fun onRefreshTab() {
                if (mPresenter != null) {
                    mPresenter.getUserTreasure()
                }
            }
        })
        requireView().findViewById<ViewPager>(R.id.vpPager).adapter = boxCabinetAdapter
        requireView().findViewById<ViewPager>(R.id.vpPager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                // Keeps tab selection correct when the page changes by swiping rather than by
                // tapping a tab.
                requireView().findViewById<ConstraintLayout>(R.id.leftTab).isSelected = position == 0
                requireView().findViewById<ConstraintLayout>(R.id.rightTab).isSelected = position == 1
            }
        })
    }

    override fun commitState() {
    }

    /**
     * Assigned in initViews; the branch of setUserTreasure that runs when mData is set uses it
     * with !!, so it must be assigned before a second result arrives.
     */
    var boxCabinetAdapter: BoxCabinetAdapter? = null
    override fun setUserData(data: LoginEntity?) {
    }

    override fun setOrderData(data: ByGoodsContEntity) {
    }

    override fun setEmpty() {
    }

    override fun onErrors() {
        // Clearing mData below makes the next successful result reload both pages.
        requireView().findViewById<TextView>(R.id.boxTab).text = "盒子(0)"
        requireView().findViewById<TextView>(R.id.goodsTab).text = "物品(0)"
        mData = null
    }

    override fun setUserTreasure(entity: TreasureEntity) {
        // Only reload the pages whose counts changed since the last result
        if (mData != null) {
            // Example: a previous boxCount of 3, a new boxCount of 4 and an unchanged goodsCount
            // reload only page 0.
            if (entity.boxCount != mData!!.boxCount) {
                boxCabinetAdapter!!.refresh(0)
            }
            if (entity.goodsCount != mData!!.goodsCount) {
                boxCabinetAdapter!!.refresh(1)
            }
            mData = entity
        } else {
            mData = entity
            // First result after start or after an error: both pages reload if the adapter exists.
            if (boxCabinetAdapter != null) {
                boxCabinetAdapter!!.refresh(0)
                boxCabinetAdapter!!.refresh(1)
            }

        }

    }

    /**
     * Returning true has the base class register this fragment with EventBus, which onGetMessage
     * depends on.
     */
    override fun supportEventBus(): Boolean {
        return true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetMessage(message: CxmOpenBoxPresenter) {
        // Any posted CxmOpenBoxPresenter triggers a reload; the message contents are not read.
        mPresenter?.getUserTreasure()
    }


    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Re-requests the counts each time a hide/show transaction makes this fragment visible.
        if (!hidden) {
            mPresenter?.getUserTreasure()
        }
    }

}
