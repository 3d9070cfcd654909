/*
 * Hosts the group screen layout under a transparent status bar. Events and injection are left
 * empty, so the screen sets up only its layout and status bar.
 */
package com.telvito.qyyz.ui.home

import com.telvito.qyyz.R
import com.telvito.qyyz.base.activity.BaseActivity
import com.telvito.qyyz.presenter.MainPresenter
import com.telvito.qyyz.widget.plus.StatusBarPlus

class HomeGroupActivity : BaseActivity<MainPresenter>() {
    override fun getLayoutId(): Int = R.layout.activity_home_group

    override fun initEvents() {
    }

    override fun initStatusBar() {
        super.initStatusBar()
        StatusBarPlus.setTransparent(this)
        StatusBarPlus.setStatusBarMode(this, false)
    }

    override fun initInjector() {

    }
}
