/*
 * Pages between two GroupChildFragment lists, type "2" at index 0 and "1" at index 1. Tab clicks
 * and swipes both go through select0 and select1, which set the tab selection states and the pager
 * item. position records the last page handled, so repeated callbacks are skipped. On first
 * display the adapter is refreshed.
 */
package com.telvito.qyyz.ui.home

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewpager2.widget.ViewPager2
import androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
import com.telvito.qyyz.R
import com.telvito.qyyz.UserManager
import com.telvito.qyyz.app.Navigator
import com.telvito.qyyz.base.fragment.BaseLazyLoadFragment
import com.telvito.qyyz.presenter.MainPresenter
import com.telvito.qyyz.ui.adapter.GroupAdapter
import kotlinx.android.synthetic.main.fragment_home_group.*

class HomeGroupFragment : BaseLazyLoadFragment<MainPresenter>() {
    var groupAdapter: GroupAdapter? = null
    // Index of the last page handled by onPageSelected. It starts at 0, matching the select0 call
    // at the end of initViews.
    var position = 0
    override fun initViews() {
        super.initViews()
        setOnClick(
            tab0,
            tab1
        )
        val fragments: MutableList<BaseLazyLoadFragment<*>> = ArrayList()
        fragments.add(GroupChildFragment.getInstance("2"))
        fragments.add(GroupChildFragment.getInstance("1"))
        groupAdapter = GroupAdapter(requireActivity(), fragments)
        groupPager.adapter = groupAdapter
        groupPager.registerOnPageChangeCallback(object : OnPageChangeCallback() {
            override fun onPageSelected(p: Int) {
                super.onPageSelected(p)
                // select0 and select1 set the pager item again. This check stops a page that is
                // already recorded from being handled twice.
                if (position == p) return
                if (p == 0) {
                    select0()
                } else {
                    select1()
                }
                position = p
            }
        })
        MyGroup.setOnClickListener {
            // A user who is not logged in is sent to login instead of the group screen.
            if (!UserManager.getInstance().isLogin) {
                Navigator.openLogin(requireActivity())
                return@setOnClickListener
            }
            Navigator.openGroup(context as Activity)
        }
        back.setOnClickListener {
            requireActivity().finish()
        }
        // Starts on the first tab and page 0.
        select0()
    }

    override fun getLayoutId(): Int = R.layout.fragment_home_group

    override fun initInjector() {
        mFragmentComponent.inject(this);
    }

    fun select0() {
        // tabLayout is selected only while the second tab is active; select1 sets it true.
        tabLayout.isSelected = false
        tab0.isSelected = true
        tab1.isSelected = false
        groupPager.setCurrentItem(0)
    }

    fun select1() {
        tab0.isSelected = false
        tab1.isSelected = true
        tabLayout.isSelected = true
        groupPager.setCurrentItem(1)
    }

    public fun setOnClick(vararg ids: View) {
        for (view in ids) {
            view.setOnClickListener {
                onViewClicked(it)
            }
        }
    }

    // Matches the clicked view by identity against tab0 and tab1; any other view is ignored.
    fun onViewClicked(v: View) {
        when (v) {
            tab0 ->
                select0()
            tab1 ->
                select1()
        }
    }

    override fun onFragmentFirst() {
        super.onFragmentFirst()
        // The !! relies on initViews having created groupAdapter before this first-show callback.
        groupAdapter!!.refresh()
    }
}
