/*
 * Shows the daily-task screen: an activity name, a description, a board grid and a task list, all
 * filled from one presenter result. onResume asks the presenter for data, and the presenter
 * answers through showListData, which replaces the contents of both adapters. Tapping a board cell
 * asks for its award. The presenter's showReward reply opens a dialog whose callback reloads the
 * whole screen. Both adapters are created with the activity, so initEvents only attaches them to
 * their RecyclerViews.
 */
package com.telvito.qyyz.ui

import com.telvito.qyyz.R
import com.telvito.qyyz.base.activity.BaseActivity
import com.telvito.qyyz.contract.DailyTaskContract
import com.telvito.qyyz.entity.MhChessCombinationVoEntity
import com.telvito.qyyz.presenter.DailyTaskPresenter
import com.telvito.qyyz.ui.adapter.GridTaskAdapter
import com.telvito.qyyz.ui.adapter.ListTaskAdapter
import com.telvito.qyyz.widget.plus.StatusBarPlus
import com.telvito.util.CommonDialogUtil
import kotlinx.android.synthetic.main.activity_daily_tasks.*

/**
 * 每日任务
 * */
class DailyTasksActivity : BaseActivity<DailyTaskPresenter>(), DailyTaskContract.View {
    override fun initStatusBar() {
        super.initStatusBar()
        StatusBarPlus.setTransparent(this)
        StatusBarPlus.setStatusBarMode(this, true)
    }
    override fun initInjector() {
        mActivityComponent.inject(this)
    }

    override fun getLayoutId(): Int {
        return  R.layout.activity_daily_tasks
    }

    // A finished task's button plays it (collects its piece); an unfinished one has opened its page.
    private val taskAdapter = ListTaskAdapter { if (it.finishType == 1) mPresenter.postPlayChess(it) }
    private val boardAdapter = GridTaskAdapter { mPresenter.postChessAward(it) }

    override fun initEvents() {
        rv_tasks.adapter = taskAdapter
        rv_board.adapter = boardAdapter
    }

    // Loads the board on start and again when a task's page is left.
    override fun onResume() {
        super.onResume()
        mPresenter.getListData()
    }

    // When data is null every safe call yields null, and that null is passed to both text views
    // and both adapters.
    override fun showListData(data: MhChessCombinationVoEntity?) {
        tv_activity_name.text = data?.activityName
        tv_game_shows.text = data?.gameShows
        boardAdapter.setNewInstance(data?.mhPlayChessAndAwardVoList)
        taskAdapter.setNewInstance(data?.activityTaskVoList)
    }

    // The dialog's callback reloads the data, so the board shows the award's effect after the
    // dialog is done.
    override fun showReward(data: String?, name: String?) {
        CommonDialogUtil.showGroupBookingAward(this, name, data) { mPresenter.getListData() }
    }

}
