/*
 * Welfare screen holding a horizontal sign-in reward strip and a vertical daily task list.
 * initViews wires the adapters and clicks, then asks the presenter for data, which arrives through
 * the setLabel and loadListData callbacks. The latest ClockEntity is kept in data and drives
 * sign() and the rule button. Data is reloaded after a punch-in, after a task award dialog closes,
 * or in onResume when finishType was set to 1 on leaving for a task.
 */
package com.telvito.fragments

import android.annotation.SuppressLint
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.BarUtils
import com.telvito.adapters.SignAdapter
import com.telvito.adapters.TaskAdapter
import com.telvito.contract.WelfareFragContract
import com.telvito.infos.SelectEveryDayTask
import com.telvito.presenter.WelfareFragPresenter
import com.telvito.qyyz.SPManager
import com.telvito.qyyz.app.Navigator
import com.telvito.qyyz.base.fragment.BaseLazyLoadFragment
import com.telvito.qyyz.entity.response.ClockEntity
import com.telvito.qyyz.entity.response.PunchEntity
import com.telvito.qyyz.widget.dialog.SignWelfareDialog
import com.telvito.util.CommonDialogUtil
import kotlinx.android.synthetic.main.fragment_welfare_list.*

class WelfareFrag : BaseLazyLoadFragment<WelfareFragPresenter>(), WelfareFragContract.View {

    override fun getLayoutId() = com.telvito.qyyz.R.layout.fragment_welfare_list

    // Kept so setLabel can scroll the strip to the current day.
    var linearLayoutManager: LinearLayoutManager? = null
    var signAdapter: SignAdapter? = null
    var taskAdapter: TaskAdapter? = null
    // Stays null until setLabel first runs; until then sign() does nothing and the rule button
    // only toasts.
    var data: ClockEntity? = null

    override fun initInjector() {
        mFragmentComponent.inject(this)
    }

    // 1 means a task tap sent the user elsewhere; onResume then reloads once and resets it to 0.
    var finishType = 0
    override fun initViews() {
        super.initViews()
        bar.height = BarUtils.getStatusBarHeight()

        linearLayoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        rv_list.layoutManager = linearLayoutManager
        // A tap on any reward cell runs the same sign() as tv_sign, whichever cell is tapped.
        signAdapter = SignAdapter { sign() }
        // The sign section's visibility is read from SPManager only once, here.
        constraint.visibility = if (SPManager.getSwitchSign()) View.VISIBLE else View.GONE
        rv_list.adapter = signAdapter


        task_list.layoutManager = LinearLayoutManager(requireContext())
        // A claimable task (finishType "1") is claimed through the presenter. Any other task sets
        // the reload flag, and a jumpPage "9" task also scrolls the page back to the top.
        taskAdapter = TaskAdapter {
            if (it.jumpPage == "9") {
                if (it.finishType == "1") {
                    mPresenter.postPlayChess(it)
                } else {
                    finishType = 1
                    scroll_layout.scrollTo(0, 0)
                }
            } else {
                if (it.finishType == "1") {
                    mPresenter.postPlayChess(it)
                } else {
                    finishType = 1
                }
            }
        }
        task_list.adapter = taskAdapter
        tv_sign.isSelected = false
        tv_sign.setOnClickListener {
            sign()
        }
        back.setOnClickListener { requireActivity().finish() }
        tv_banner.setOnClickListener {
            Navigator.openShare(requireActivity())
        }
        rule.setOnClickListener {
            if (data == null) {
                toast("")
                return@setOnClickListener
            }
            Navigator.openImage(requireActivity(), "签到规则", data!!.signRuleImage)
        }

        // The presenter answers through the View callbacks below.
        mPresenter.getBannerData()
        mPresenter.getListData()

    }

    // Three outcomes: if isCanOpen, the sign dialog is shown; else if isCanSignIn is 1, the
    // presenter punches in; otherwise nothing happens.
    fun sign() {
        data?.let {
            if (it.isCanOpen) {
                SignWelfareDialog.checkShow(this.data, requireActivity(), childFragmentManager, null)
            } else if (data!!.isCanSignIn == 1) {
                mPresenter.punchTheClock()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared after one reload so later resumes do not refetch.
        if (finishType == 1) {
            mPresenter.getBannerData()
            mPresenter.getListData()
            finishType = 0
        }
    }

    @SuppressLint("SetTextI18n")
    override fun setLabel(clockEntity: ClockEntity, label: Int, enabled: Boolean) {
        data = clockEntity
        signAdapter!!.setNewInstance(clockEntity.mhSignAwardRes)
        // label is 1-based, e.g. label 3 scrolls to position 2.
        linearLayoutManager!!.scrollToPosition(label - 1)
        days.text = "${clockEntity.continuousSignDays}天"
        // The button looks selected only while signing in is still possible.
        tv_sign.isSelected = clockEntity.isCanSignIn == 1
    }

    override fun loadListData(data: ArrayList<SelectEveryDayTask>?) {
        taskAdapter!!.setNewInstance(data)
    }

    override fun punchSuccessful(data: PunchEntity?) {
        toast("签到成功")
        // With isDialog the reload waits for the award dialog's callback; otherwise it runs at
        // once. A null data throws here.
        if (data!!.isDialog) {
            CommonDialogUtil.showGroupBookingAward(requireContext(), data.dialogTitle, data.dialogImage) {
                mPresenter.getBannerData()
                mPresenter.getListData()
            }
        } else {
            mPresenter.getBannerData()
            mPresenter.getListData()
        }
    }

    override fun playChessSuccessful(data: SelectEveryDayTask?) {
        // After the award dialog's callback, only the task list is reloaded, not the sign data.
        CommonDialogUtil.showGroupBookingAward(requireContext(), data!!.awardDialogText, data.awardDialogIcon) {
            mPresenter.getListData()
        }
    }
}
