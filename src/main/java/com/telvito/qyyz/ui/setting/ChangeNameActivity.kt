/*
 * Edits the nickname. The field is pre-filled with nickName, or with phone when nickName is empty,
 * the cursor moves to the end and the keyboard opens. enter posts non-empty text through the
 * presenter, and setName closes the screen. finish hides the keyboard before closing.
 */
package com.telvito.qyyz.ui.setting

import android.text.TextUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.telvito.qyyz.R
import com.telvito.qyyz.UserManager
import com.telvito.qyyz.base.activity.BaseActivity
import com.telvito.qyyz.contract.ChangeNameContract
import com.telvito.qyyz.presenter.ChangeNamePresenter
import kotlinx.android.synthetic.main.activity_change_name.*

class ChangeNameActivity : BaseActivity<ChangeNamePresenter>(), ChangeNameContract.View {

    override fun initInjector() {
        mActivityComponent.inject(this)
    }

    override fun initEvents() {
        enter.setOnClickListener {
            // Rejects only empty text with a toast; TextUtils.isEmpty checks length, so text made
            // only of spaces is still posted.
            if (TextUtils.isEmpty(changeName.text.toString())) {
                toast(R.string.text_name)
                return@setOnClickListener
            }
            mPresenter.postName(changeName.text.toString())
        }
        val user = UserManager.getInstance().user
        changeName.setText(if (TextUtils.isEmpty(user.nickName)) user.phone else user.nickName)
        // Puts the cursor after the pre-filled text so typing appends to it.
        changeName.setSelection(changeName.text.length)
        KeyboardUtils.showSoftInput(changeName)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_change_name
    }

    override fun setName(name: String?) {
        finish()
    }

    override fun setHeaderUrl(headerUrl: String?) {}
    // Every exit through finish, including the setName success path, hides the keyboard first.
    override fun finish() {
        KeyboardUtils.hideSoftInput(this)
        super.finish()
    }
}
