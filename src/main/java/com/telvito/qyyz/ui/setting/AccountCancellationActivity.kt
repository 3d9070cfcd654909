/*
 * Runs account deletion: the user requests a verification code, types it, ticks the agreement box
 * and confirms a dialog before the presenter cancels the account. The presenter calls back into
 * this view. sendCode starts a 60-step countdown on the getCode button. CancelOk shows a toast and
 * logs out through Navigator. onErrors only calls dismiss. The countdown's Disposable is kept in
 * timer so that starting a new countdown first disposes the old one.
 */
package com.telvito.qyyz.ui.setting

import android.annotation.SuppressLint
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.telvito.qyyz.R
import com.telvito.qyyz.UserManager
import com.telvito.qyyz.app.Navigator
import com.telvito.qyyz.base.activity.BaseActivity
import com.telvito.qyyz.contract.AccountContract
import com.telvito.qyyz.core.http.DefaultObserver
import com.telvito.qyyz.presenter.AccountPresenter
import com.telvito.qyyz.utils.DialogUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_account_cancellation.*
import java.util.concurrent.TimeUnit

class AccountCancellationActivity : BaseActivity<AccountPresenter>(), AccountContract.View {
    /**
     * Subscription of the running countdown; null until the first code is sent, and replaced each
     * time startTimer subscribes.
     */
    private var timer: Disposable? = null
    override fun getLayoutId(): Int {
        return R.layout.activity_account_cancellation
    }

    override fun initInjector() {
        mActivityComponent.inject(this)
    }

    override fun initEvents() {
        // getCode starts selected and enter starts disabled until the code field holds enough
        // characters.
        getCode.isSelected = true
        enter.isEnabled = false
        phone.text = UserManager.getInstance().user.phone
        code.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Needs at least two characters: "1" keeps enter disabled and unselected, while
                // "12" enables and selects it.
                enter.isSelected = s.toString().length > 1
                enter.isEnabled = s.toString().length > 1
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        details.setOnClickListener {
            Navigator.openWeb(this, 4)
        }
    }

    /**
     * Dispatches by view identity. getCode requests a code. left checks the agreement box, then
     * asks for confirmation. right closes the screen.
     */
    fun onViewClicked(v: View) {
        if (v === getCode) {
            mPresenter.getCode()
        } else if (v === left) {
            if (!boxCheck.isChecked) {
                toast(getString(R.string.account_hint))
                return
            }
            // Only a dialog callback with position 0 sends the typed code to cancelAccount; any
            // other position does nothing.
            DialogUtils().showDelDialog(this, "确认注销账号", "注销后您的个人信息及在本平台的财产将不可恢复",
                    "确定注销", "再考虑一下") { position: Int -> if (position == 0) mPresenter.cancelAccount(code.text.toString()) }
        } else if (v === right) {
            finish()
        }
    }

    @SuppressLint("CheckResult")
    private fun startTimer() {
        stopTimer()
        // Emits 0 at once and then once a second, 60 values in all (0 to 59), counted on the
        // computation scheduler and delivered on the main thread because views are touched.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(60)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : DefaultObserver<Long>() {
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        // Stores the Disposable for stopTimer and locks the button for the length
                        // of the countdown.
                        timer = d
                        getCode.isEnabled = false
                        getCode.isSelected = false
                    }

                    override fun onSuccess(data: Long?) {
                        // The label is 59 minus the tick, so tick 0 shows 59秒 and tick 59 shows
                        // 0秒.
                        getCode.text = (59 - data!!).toString() + "秒"
                    }

                    // After the last tick the button is re-enabled, re-selected and shows the
                    // request-code text again.
                    override fun onComplete() {
                        super.onComplete()
                        getCode.isEnabled = true
                        getCode.isSelected = true
                        getCode.setText(R.string.hint_auth)
                    }
                })
    }

    /**
     * Does nothing when no countdown exists or when it is already disposed.
     */
    private fun stopTimer() {
        timer?.run {
            if (!isDisposed) {
                dispose()
            }
        }
    }

    override fun CancelOk() {
        toast(getString(R.string.cancel_ok))
        Navigator.exitLogin(this)
    }

    override fun sendCode() {
        // A successful send dismisses first, then toasts and restarts the countdown, so a fresh 60
        // steps begin on every send.
        dismiss()
        toast(R.string.text_send)
        startTimer()
    }

    override fun onErrors() {
        dismiss()
    }
}
