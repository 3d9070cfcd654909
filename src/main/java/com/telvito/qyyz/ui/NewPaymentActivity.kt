/*
 * Shows the price from a CxmOpenBoxData passed in the launch intent and offers two exits: receive
 * opens the first-order-free screen, and openbox opens a single box with the same data; either one
 * then finishes this activity.
 */
package com.telvito.qyyz.ui

import android.widget.TextView

import com.telvito.qyyz.R
import com.telvito.qyyz.app.Navigator
import com.telvito.qyyz.base.activity.BaseActivity
import com.telvito.qyyz.entity.CxmOpenBoxData
import com.telvito.qyyz.presenter.MainPresenter

class NewPaymentActivity : BaseActivity<MainPresenter>() {

    override fun initInjector() {
    }

    override fun initEvents() {
       // The extra under DATA must be a CxmOpenBoxData, because a missing extra makes this
       // non-null cast throw.
       val data = intent.getSerializableExtra(DATA) as CxmOpenBoxData
        findViewById<TextView>(R.id.price).text = data.price
        findViewById<TextView>(R.id.receive).setOnClickListener {
            Navigator.openFirstOrderFree(this)
            finish()
        }
        findViewById<TextView>(R.id.openbox).setOnClickListener {
            Navigator.openSingleBox(this,data)
            finish()
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_new_pay_ment

    override fun getTitles(): String = ""

    companion object {
        const val DATA = "data_s"
    }
}
