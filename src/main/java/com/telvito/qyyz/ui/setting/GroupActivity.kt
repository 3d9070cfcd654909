/*
 * Hosts a ViewPager2 with two GroupFragment pages, of types "1" and "2", and links it to a
 * TabLayout that takes its tab labels, by position, from the arrayGroup string array. The activity
 * only builds these pages in initEvents. Its GroupContract.View callbacks have empty bodies, so
 * each list is loaded inside its own fragment.
 */
package com.telvito.qyyz.ui.setting

import androidx.viewpager2.widget.ViewPager2

import com.telvito.qyyz.R
import com.telvito.qyyz.base.activity.BaseActivity
import com.telvito.qyyz.base.fragment.BaseLazyLoadFragment
import com.telvito.qyyz.contract.GroupContract
import com.telvito.qyyz.entity.GroupAwardListEntity
import com.telvito.qyyz.entity.MhGroupActivityVo
import com.telvito.qyyz.entity.local.CombinationEntity
import com.telvito.qyyz.presenter.GroupPresenter
import com.telvito.qyyz.ui.adapter.GroupAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 *  describe：拼团列表
 */
class GroupActivity : BaseActivity<GroupPresenter>(), GroupContract.View {

    override fun getLayoutId(): Int {
        return R.layout.activity_assorted_list
    }

    override fun initEvents() {
        // Titles are matched to pages by index, so arrayGroup needs at least as many entries as
        // there are items (two here). With fewer entries, titles[position] throws when the
        // mediator labels a tab.
        val strings = resources.getStringArray(R.array.arrayGroup)
        val titles = strings.toList()
        val items = arrayListOf<BaseLazyLoadFragment<*>>(
            GroupFragment.getInstance("1"),
            GroupFragment.getInstance("2")
        )
        findViewById<ViewPager2>(R.id.vpPager).adapter = GroupAdapter(
            this,
            items
        )
        TabLayoutMediator(
            findViewById<TabLayout>(R.id.tabLayout), findViewById<ViewPager2>(R.id.vpPager), true, true
        ) { tab: TabLayout.Tab, position: Int ->
            tab.text = titles[position]
        }.attach()
    }

    override fun initInjector() {
        mActivityComponent.inject(this)
    }

    /**
     * 设置拼团数据，不需要
     */
    override fun setGroupListData(data: MutableList<MhGroupActivityVo>?) {
    }


    override fun awardList(data: ArrayList<GroupAwardListEntity>?, d: MhGroupActivityVo?, types: Boolean) {
    }

    /**
     * 不需要
     */
    override fun loadBoxList(data: CombinationEntity?) {
    }
}
