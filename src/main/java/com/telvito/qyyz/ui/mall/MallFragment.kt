/*
 * Shows a mall screen made of paged lists, one tab per type, with a balance label and a range
 * selector. After setup the fragment asks the presenter for the type list. The presenter's
 * getTypeList callback builds the pager adapter and ties it to the tabs, while onErrors shows a
 * retry view instead. Choosing a range in the popup updates the label, the shared arrayList
 * selection and the adapter through refresh. mPosition and textView carry state between the pager,
 * the tab listener and the adapter callback.
 */
package com.telvito.qyyz.ui.mall

import android.animation.Animator
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.blankj.utilcode.util.BarUtils
import com.telvito.qyyz.R
import com.telvito.qyyz.UserManager
import com.telvito.qyyz.app.Navigator
import com.telvito.qyyz.base.fragment.BaseLazyLoadFragment
import com.telvito.qyyz.contract.MallContract
import com.telvito.qyyz.entity.SelectTypeEntity
import com.telvito.qyyz.entity.response.MallListTypeEntity
import com.telvito.qyyz.presenter.MallFragmentPresenter
import com.telvito.qyyz.ui.adapter.MyPagerAdapter
import com.telvito.qyyz.ui.adapter.SelectorTabAdapter
import com.google.android.material.tabs.TabLayout

import per.goweii.anylayer.AnyLayer
import per.goweii.anylayer.Layer
import per.goweii.anylayer.popup.PopupLayer
import per.goweii.anylayer.utils.AnimatorHelper

class MallFragment : BaseLazyLoadFragment<MallFragmentPresenter>(), MallContract.View {
    /**
     * Index of the last page reported by onPageSelected; onResume passes it to
     * childAdapter.refresh.
     */
    var mPosition: Int = 0
    var vpPager: ViewPager? = null
    var bar: View? = null
    var tvLoad: View? = null
    var search: View? = null
    var selectMallTop: View? = null
    var tabChild: TabLayout? = null
    /**
     * Custom view of the currently selected tab, recreated on each selection; null until a tab has
     * been selected once.
     */
    var textView: TextView? = null
    /**
     * Built on the first showPPDialog call and reused afterwards, so it stays anchored to the view
     * passed that first time.
     */
    var dialog: PopupLayer? = null
    /**
     * Range entries shared by the popup list and the adapter callback; the code keeps exactly one
     * of them marked selected.
     */
    val arrayList = ArrayList<SelectTypeEntity>()
    var selectRangeLayout: View? = null
    var selectInterval: TextView? = null
    var totalBeans: TextView? = null
    /**
     * Stays null until getTypeList runs, so every other use checks for null first.
     */
    var childAdapter: MyPagerAdapter? = null

    override fun initView(view: View) {
        super.initView(view)
        // These ids are looked up in a different R class from the other views.
        bar = view.findViewById(com.telvito.xxsc.R.id.bar)
        tvLoad = view.findViewById(R.id.tvLoad)
        search = view.findViewById(com.telvito.xxsc.R.id.search)
        selectMallTop = view.findViewById(R.id.select_mall_top)
        tabChild = view.findViewById(R.id.tabChild)
        selectRangeLayout = view.findViewById(R.id.select_range_layout)
        selectInterval = view.findViewById(R.id.select_interval)
        totalBeans = view.findViewById(R.id.totalBeans)

        selectRangeLayout!!.setOnClickListener {

        }
        vpPager = view.findViewById(com.telvito.xxsc.R.id.vpPager)

        view.findViewById<View>(com.telvito.xxsc.R.id.ivOption).setOnClickListener { v: View? -> Navigator.openMenu(mActivity) }
        // Sizes the bar view to the status bar height so the content below starts under the status
        // bar.
        val layoutParams = bar!!.layoutParams
        layoutParams.height = BarUtils.getStatusBarHeight()
        bar!!.layoutParams = layoutParams
        search!!.setOnClickListener { v: View? -> Navigator.openSearch(activity) }
        vpPager!!.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // mPosition is stored before the early returns, so it is recorded even before the
            // adapter exists.
            override fun onPageSelected(position: Int) {
                mPosition = position
                if (childAdapter == null) return
                if (tabChild == null) return
                tabChild!!.setTabTextColors(Color.BLACK, Color.BLACK)
                if (selectMallTop != null) {
                    // The adapter decides per page whether selectMallTop shows as selected.
                    selectMallTop!!.isSelected = childAdapter!!.isVisibility(position)
                }
                if (textView != null) {
                    textView!!.setTextColor(resources.getColor(R.color.color_2e384d))
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
        // Builds one entry per string, using the array index as its id; only entry 0 starts
        // selected.
        val stringArray = resources.getStringArray(R.array.selector_range)
        totalBeans!!.text = UserManager.getInstance().user.accountVo.fbCount.toString()
        for (i in stringArray.indices) {
            val typeEntity = SelectTypeEntity(stringArray[i], i)
            typeEntity.isSelector = i == 0
            arrayList.add(typeEntity)
        }
        // The label stays selected while the popup is open; the popup's dismiss listener clears it
        // again.
        selectInterval!!.setOnClickListener {
            it.isSelected = true
            showPPDialog(it)
        }
        initTab()
        // initTab runs before this request, so the tab listener is already attached when
        // setupWithViewPager later creates the tabs.
        mPresenter.setTypeList()
    }

    fun showPPDialog(i: View) {
        if (dialog == null) {
            dialog = AnyLayer.popup(i)
                    .contentView(R.layout.popup_mall_layout)
                    .contentAnimator(object : Layer.AnimatorCreator {
                        override fun createInAnimator(target: View): Animator {
                            return AnimatorHelper.createTopInAnim(target)
                        }

                        override fun createOutAnimator(target: View): Animator {
                            return AnimatorHelper.createTopOutAnim(target)
                        }

                    })
                    .cancelableOnTouchOutside(true)
                    .backgroundDimDefault()
                    .cancelableOnClickKeyBack(true)
                    .onDismissListener(object : Layer.OnDismissListener {
                        override fun onDismissing(layer: Layer) {
                        }

                        override fun onDismissed(layer: Layer) {
                            i.isSelected = false
                        }
                    })
                    .bindData { s ->
                        val recyclerView = s.getView<RecyclerView>(R.id.selectedList)
                        // Declared before it is built so that the item click lambda can refer to
                        // the adapter itself.
                        var adapter: SelectorTabAdapter? = null
                        // For example, tapping index 2 while 0 is selected clears item 0, selects
                        // item 2, copies its title to the label, closes the popup and calls
                        // refresh(2, left[2], right[2]). Both side arrays need at least as many
                        // entries as selector_range.
                        adapter = SelectorTabAdapter(arrayList) { index ->
                            adapter!!.data.forEachIndexed { index, entity ->
                                if (entity.isSelector) {
                                    entity.isSelector = false
                                    adapter!!.notifyItemChanged(index)
                                }
                            }

                            val entity = adapter!!.data[index] as SelectTypeEntity
                            entity.isSelector = true
                            adapter!!.notifyItemChanged(index)
                            selectInterval!!.text = entity.title
                            s.dismiss()
                            val stringArrayLeft = resources.getStringArray(R.array.selector_range_left)
                            val stringArrayRight = resources.getStringArray(R.array.selector_range_right)
                            if (childAdapter != null) {
                                childAdapter!!.refresh(index, stringArrayLeft[index], stringArrayRight[index])
                            }

                        }
                        recyclerView.layoutManager = LinearLayoutManager(activity)
                        recyclerView.adapter = adapter
                    } as PopupLayer
        }

        dialog!!.show()
    }

    /**
     * Returns early when the tab view is missing; otherwise swaps a bold custom TextView onto the
     * selected tab and removes it again on unselect.
     */
    fun initTab() {
        if (tabChild == null) {
            return
        }

        tabChild!!.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                textView = TextView(activity)
                // With COMPLEX_UNIT_PX, applyDimension returns the value unchanged, so the size
                // set on the next line is 18 sp.
                val textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 18f, resources.displayMetrics)
                textView!!.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
                textView!!.text = tab.text
                textView!!.gravity = Gravity.CENTER
                textView!!.setTextColor(resources.getColor(R.color.color_2e384d))
                textView!!.setTypeface(null, Typeface.BOLD)
                tab.customView = textView
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                tab.customView = null
            }

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }

    override fun initInjector() {
        mFragmentComponent.inject(this)
    }

    /**
     * Rereads the balance and reloads the current page each time the fragment resumes.
     */
    override fun onResume() {
        super.onResume()
        if (totalBeans != null) {
            totalBeans!!.text = UserManager.getInstance().user.accountVo.fbCount.toString()
        }
        if (childAdapter != null) {
            childAdapter!!.refresh(mPosition)
        }
    }

    /**
     * Rereads the balance on every visibility change, whether the fragment is being hidden or
     * shown.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (totalBeans != null) {
            totalBeans!!.text = UserManager.getInstance().user.accountVo.fbCount.toString()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_mall
    }

    /**
     * The adapter callback passes a flag and a page index. Page 1 copies the flag to
     * selectMallTop. Any other page resets the range entries to entry 0, clears selectMallTop and
     * restores the default label text.
     */
    override fun getTypeList(data: List<MallListTypeEntity>) {
        tvLoad!!.visibility = View.GONE
        childAdapter = MyPagerAdapter(childFragmentManager, data) { aBoolean, position ->
            tabChild!!.setTabTextColors(Color.BLACK, Color.BLACK)
            // textView is only set once a tab has been selected.
            textView!!.setTextColor(resources.getColor(R.color.color_2e384d))
            if (position == 1) {
                selectMallTop!!.isSelected = aBoolean
            } else {
                arrayList.forEachIndexed { index, selectTypeEntity ->
                    selectTypeEntity.isSelector = index == 0
                }
                selectMallTop!!.isSelected = false
                selectInterval!!.text = getString(R.string.text_qd_qj)
            }

        }
        // Setting the limit to the number of types keeps every page alive instead of recreating it
        // on swipes.
        vpPager!!.offscreenPageLimit = data.size
        vpPager!!.adapter = childAdapter
        tabChild!!.setupWithViewPager(vpPager)
        // Four types fit as fixed tabs; five or more make the tab strip scrollable.
        if (data.size < 5) {
            tabChild!!.tabMode = TabLayout.MODE_FIXED
        } else {
            tabChild!!.tabMode = TabLayout.MODE_SCROLLABLE
        }
    }

    /**
     * Shows the load view and makes a tap on it repeat the same presenter request.
     */
    override fun onErrors() {
        tvLoad!!.visibility = View.VISIBLE
        tvLoad!!.setOnClickListener {
            mPresenter.setTypeList()
        }
    }

    companion object {
        @JvmStatic
        fun getInstance(): MallFragment {
            val bundle = Bundle()
            val fragment = MallFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
