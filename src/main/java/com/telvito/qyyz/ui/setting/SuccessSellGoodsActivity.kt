/*
 * Confirmation screen that shows the string passed as the DATA extra. Both the back view and
 * onViewClicked open the main screen with value 2 rather than just finishing.
 */
package com.telvito.qyyz.ui.setting

import android.view.View
import android.widget.TextView
import com.telvito.qyyz.R
import com.telvito.qyyz.app.Navigator
import com.telvito.qyyz.base.activity.BaseActivity
import com.telvito.qyyz.presenter.MainPresenter

class SuccessSellGoodsActivity : BaseActivity<MainPresenter?>() {
    override fun getLayoutId(): Int {
        return R.layout.activity_success_sell_goods
    }

    override fun initInjector() {}
    override fun initEvents() {
        val number = intent.getStringExtra(DATA)
        findViewById<TextView>(R.id.number).text = number
        findViewById<View>(R.id.ivBack).setOnClickListener{
            Navigator.openMain(this, 2)
        }

    }

    fun onViewClicked(view: View) {
        Navigator.openMain(this, 2)
    }

    companion object{
        /**
         * Extra key read in initEvents. A missing extra leaves the number view empty.
         */
        var DATA = "DATA"
    }
}
