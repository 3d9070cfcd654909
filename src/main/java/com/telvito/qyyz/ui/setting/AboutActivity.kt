/*
 * Shows a fixed version label and opens web page 1 or 2 through Navigator when textYh or textYS is
 * tapped.
 */
package com.telvito.qyyz.ui.setting

import com.telvito.qyyz.R
import com.telvito.qyyz.app.Navigator
import com.telvito.qyyz.base.activity.BaseActivity
import com.telvito.qyyz.presenter.SettingPresenter
import kotlinx.android.synthetic.main.activity_about.*

class AboutActivity : BaseActivity<SettingPresenter>() {

    // Left empty, so nothing is injected; this screen never calls its presenter.
    override fun initInjector() {}

    override fun initEvents() {
        textVersion.text = "版本：v1.4.0"
        textYh.setOnClickListener {
            Navigator.openWeb(this, 1)
        }
        textYS.setOnClickListener {
            Navigator.openWeb(this, 2)
        }

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_about
    }
}
