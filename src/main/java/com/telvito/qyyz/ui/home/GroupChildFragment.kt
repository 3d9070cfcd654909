/*
 * Shows one page of group activities, filtered by the type string stored in the fragment
 * arguments. The presenter loads the page and answers through setGroupListData, awardList or
 * loadBoxList. Item actions from the adapter go back to the presenter, and each result opens a
 * dialog. initViews starts the first load at page 1. The base list fragment calls initUrl for
 * later loads.
 */
package com.telvito.qyyz.ui.home

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.telvito.qyyz.R
import com.telvito.qyyz.base.fragment.BaseListFragment
import com.telvito.qyyz.contract.GroupContract
import com.telvito.qyyz.entity.GroupAwardListEntity
import com.telvito.qyyz.entity.MhGroupActivityVo
import com.telvito.qyyz.entity.local.CombinationEntity
import com.telvito.qyyz.presenter.GroupPresenter
import com.telvito.qyyz.ui.adapter.GroupListChildAdapter
import com.telvito.qyyz.widget.dialog.GroupBoxListDialog
import com.telvito.util.CommonDialogUtil
import kotlinx.android.synthetic.main.fragment_group_child.*

class GroupChildFragment : BaseListFragment<MhGroupActivityVo, GroupPresenter>(), GroupContract.View {
    override fun getListAdapter(): BaseQuickAdapter<*, *> {
        // The adapter flag is true only when the type argument is "1". In the callback, GROUP_LIST
        // requests awards for the item and passes the flag on; the result arrives in awardList.
        // BOX_LIST requests boxes by the item's groupBoxId, converted to Int; the result arrives
        // in loadBoxList.
        return GroupListChildAdapter(
            requireArguments().getString(TYPE).equals("1", ignoreCase = false)
        ) { type, data, types ->
            if (type == GROUP_LIST) {
                mPresenter.getAwardList(data, types)
            } else if (type == BOX_LIST) {
                mPresenter.getBoxList(data.groupBoxId.toInt())
            }
        }
    }

    override fun initUrl() {
        // Clears any "no more" footer left by an earlier empty page, so at most one footer is
        // shown.
        listAdapter.removeAllFooterView()
        mPresenter.getGroupListData(pagerNumber, requireArguments().getString(TYPE))
    }

    override fun initViews() {
        super.initViews()
        // Uses the same "1" test as the adapter flag.
        childLayout.isSelected = requireArguments().getString(TYPE).equals("1", ignoreCase = false)
        // Resets paging so the first request asks for page 1.
        pagerNumber = 1
        initUrl()
    }

    override fun getLayoutId(): Int = R.layout.fragment_group_child

    override fun initInjector() {
        mFragmentComponent.inject(this)
    }

    override fun setGroupListData(data: MutableList<MhGroupActivityVo>) {
        callBack.onNext(data as ArrayList<MhGroupActivityVo>)
        // An empty page adds the no-more footer after the data has gone to callBack.
        if (data.size == 0) {
            listAdapter.addFooterView(
                layoutInflater.inflate(R.layout.layout_no_more, null, false)
            )
        }
    }

    override fun loadBoxList(data: CombinationEntity) {
        GroupBoxListDialog.getInstance().setData(data).show(childFragmentManager, "GroupBoxListDialog")
    }

    override fun awardList(
        data: ArrayList<GroupAwardListEntity>,
        d: MhGroupActivityVo,
        types: Boolean
    ) {
        CommonDialogUtil.setCreateGroupBooking(requireContext(), data, d, types)
    }

    override fun getEmptyImage(): Int = R.drawable.image_empty

    override fun getEmptyText(): Int = R.string.text_empty_group

    companion object {
        var TYPE = "TYPE"
        /**
         * Action codes that the adapter callback compares in getListAdapter.
         */
        const val GROUP_LIST = 0
        const val BOX_LIST = 1
        /**
         * Every read of TYPE uses requireArguments, so instances must carry this bundle.
         * HomeGroupFragment creates one with "2" and one with "1".
         */
        fun getInstance(type: String): GroupChildFragment {
            val fragment = GroupChildFragment()
            val bundle = Bundle()
            bundle.putString(TYPE, type)
            fragment.arguments = bundle
            return fragment
        }
    }
}
