package com.telvito.qyyz.ui

import com.telvito.qyyz.R
import com.telvito.qyyz.base.activity.BaseActivity
import com.telvito.qyyz.contract.DailyTaskContract
import com.telvito.qyyz.entity.MhChessCombinationVoEntity
import com.telvito.qyyz.presenter.DailyTaskPresenter
import com.telvito.qyyz.widget.plus.StatusBarPlus

/**
 * 每日任务
 * */
class DailyTasksActivity : BaseActivity<DailyTaskPresenter>(), DailyTaskContract.View {
    override fun initStatusBar() {
        super.initStatusBar()
        // The status bar is made transparent after the base setup, then set to mode true.
        StatusBarPlus.setTransparent(this)
        StatusBarPlus.setStatusBarMode(this, true)
    }
    override fun initInjector() {
        mActivityComponent.inject(this)
    }

    override fun getLayoutId(): Int {
        return  R.layout.activity_daily_tasks
    }

    override fun initEvents() {
    }

    override fun showListData(data: MhChessCombinationVoEntity?) {

    }

    override fun showReward(data: String?, name: String?) {

    }

}
