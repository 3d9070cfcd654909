/*
 * Shows the good just obtained by an exchange, read from the DATA intent extra. It offers two
 * exits: imgleft goes to the main screen and imgRight to the substitution screen, and each of them
 * closes this screen.
 */
package com.telvito.qyyz.replacementGoods

import android.view.View

import com.telvito.qyyz.R
import com.telvito.qyyz.app.Navigator
import com.telvito.qyyz.base.activity.BaseActivity
import com.telvito.qyyz.presenter.MainPresenter
import com.telvito.qyyz.replacementGoods.entity.GoodReplacement
import com.telvito.qyyz.utils.ImageLoader

import kotlinx.android.synthetic.main.activity_replacement_succeeded.*

/**
 * 兑换成功
 */
class ReplacementSucceededActivity : BaseActivity<MainPresenter>() {
    override fun getLayoutId(): Int {
        return R.layout.activity_replacement_succeeded
    }

    override fun initEvents() {
       // The cast throws if the DATA extra is missing or is not a GoodReplacement.GoodsInfoVoDTO.
       val dto = intent.getSerializableExtra(DATA) as GoodReplacement.GoodsInfoVoDTO

        ImageLoader.load(this, imgGoodsIcon, dto.icon)
        textTitle.text = dto.goodsName
        textPrice.text = dto.priceCash
    }

    override fun initInjector() {
        mActivityComponent.inject(this)
    }

    override fun onClicks(view: View?) {
        super.onClicks(view)
        if (view == imgleft){
            Navigator.openMain(this, 7)
            finish()
        }else if (view == imgRight){
            Navigator.openSubstitution(this)
            finish()
        }
    }

    companion object {
        /**
         * Intent key that initEvents reads for the exchanged good.
         */
        const val DATA: String = "DATA"
    }


}
