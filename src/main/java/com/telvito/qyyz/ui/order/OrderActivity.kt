package com.telvito.qyyz.ui.order

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.telvito.qyyz.R
import com.telvito.qyyz.base.activity.BaseActivity
import com.telvito.qyyz.presenter.SettingPresenter
import kotlinx.android.synthetic.main.activity_order.*

/**
 * 我的订单: one OrderFragment per order status in tabs. The "choosePosition" extra picks the tab
 * shown first (0 all, 1 waiting for payment, 2 waiting for delivery, 3 waiting for receipt, as in
 * the order shortcuts of the mine tab). No presenter: each fragment loads its own list.
 */
class OrderActivity : BaseActivity<SettingPresenter>() {

    companion object {
        const val CHOOSE_POSITION = "choosePosition"

        /**
         * Tab titles, and the orderStatus each tab lists (0 = every order; 1 待付款, 3 待发货,
         * 4 待收货 and 5 已完成 as in OrderEntity.DataBean.getStatus).
         */
        private val TITLES = arrayOf("全部", "待付款", "待发货", "待收货", "已完成")
        /**
         * TITLES and STATUSES must keep the same length and order: the pager counts STATUSES while
         * the tabs index TITLES with the same position.
         */
        private val STATUSES = intArrayOf(0, 1, 3, 4, 5)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_order
    }

    override fun getTitles(): String {
        return "我的订单"
    }

    // Nothing to inject; the activity never calls its presenter.
    override fun initInjector() {}

    override fun initEvents() {
        vpOrder.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = STATUSES.size

            override fun createFragment(position: Int): Fragment {
                return OrderFragment.getInstance(STATUSES[position])
            }
        }
        // Attached after the pager adapter is set, because attach reads it to create the tabs.
        TabLayoutMediator(tabOrder, vpOrder) { tab: TabLayout.Tab, position: Int ->
            tab.text = TITLES[position]
        }.attach()
        // An index outside the tabs shows the first tab.
        val position = intent.getIntExtra(CHOOSE_POSITION, 0)
        // Example: choosePosition 7 opens tab 0, and choosePosition 2 opens 待发货. The jump is made
        // without a scroll animation.
        vpOrder.setCurrentItem(if (position in TITLES.indices) position else 0, false)
    }
}
