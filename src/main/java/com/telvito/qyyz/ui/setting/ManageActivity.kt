package com.telvito.qyyz.ui.setting

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.telvito.qyyz.R
import com.telvito.qyyz.app.Navigator
import com.telvito.qyyz.base.activity.BaseActivity
import com.telvito.qyyz.contract.ManageContract
import com.telvito.qyyz.entity.ManageEntity
import com.telvito.qyyz.entity.Paging
import com.telvito.qyyz.presenter.ManagePresenter
import com.telvito.qyyz.ui.adapter.ManageAdapter
import com.telvito.qyyz.utils.DialogUtils
import kotlinx.android.synthetic.main.activity_manage.*

/**
 * 收货地址: the address list with add, edit, delete and set-default. Opened by
 * Navigator.openManageForResult (launchMode 1) it is also the address picker: a tapped address is
 * returned under "launchData".
 */
class ManageActivity : BaseActivity<ManagePresenter>(), ManageContract.View {

    companion object {
        const val LAUNCH_MODE = "launchMode"

        /**
         * launchMode of Navigator.openManageForResult.
         */
        const val MODE_PICK = 1

        /**
         * Result extra (a ManageEntity) read by the callers' onActivityResult.
         */
        const val LAUNCH_DATA = "launchData"
    }

    private var manageAdapter: ManageAdapter? = null
    private var isPick = false

    /**
     * Number of addresses of the last answer; -1 until one arrived.
     */
    private var addressCount = -1

    override fun getLayoutId(): Int {
        return R.layout.activity_manage
    }

    override fun getTitles(): String {
        return getString(R.string.text_shipping_address)
    }

    override fun initInjector() {
        mActivityComponent.inject(this)
    }

    override fun initEvents() {
        // Any other launchMode, or none, opens the plain list.
        isPick = intent.getIntExtra(LAUNCH_MODE, 0) == MODE_PICK
        val adapter = ManageAdapter()
        adapter.setOnItemClickListener { _, _, position ->
            // Only the picker returns a row; the plain list edits through the edit button.
            if (isPick) {
                val result = Intent()
                result.putExtra(LAUNCH_DATA, adapter.getItem(position))
                setResult(RESULT_OK, result)
                finish()
            }
        }
        adapter.setOnItemChildClickListener { _, view, position ->
            val item: ManageEntity = adapter.getItem(position)
            when (view.id) {
                R.id.layoutEdit -> Navigator.openNew(this, item)
                R.id.selectLayout, R.id.selectLayoutText -> {
                    // editAddress saves the address as the default one.
                    if ("1" != item.isDefault) {
                        mPresenter.editAddress(item)
                    }
                }
                R.id.del -> DialogUtils().showDelDialog(this) { which ->
                    if (which == 1) {
                        mPresenter.removeAddress(item.id)
                    }
                }
            }
        }
        rvManage.layoutManager = LinearLayoutManager(this)
        rvManage.adapter = adapter
        manageAdapter = adapter
        tvManageAdd.setOnClickListener { Navigator.openNew(this) }
    }

    /**
     * Also runs on the way back from adding or editing an address (NewActivity just closes).
     */
    override fun onResume() {
        super.onResume()
        // initEvents requests nothing, so this is also the first load.
        mPresenter.getManageAddress()
    }

    override fun onReload() {
        mPresenter.getManageAddress()
    }

    override fun loadManageAddress(data: Paging<ManageEntity>?) {
        dismiss()
        // A missing answer or a missing list shows as no addresses; the adapter gets its own copy.
        val list = ArrayList<ManageEntity>(data?.data ?: emptyList())
        // Kept for onBackPressed, which must know whether the last answer was empty.
        addressCount = list.size
        manageAdapter?.setNewInstance(list)
        tvManageEmpty.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
    }

    override fun setPosition() {
        // Every change is followed by a full reload; the list is never patched in place.
        mPresenter.getManageAddress()
    }

    override fun onBackPressed() {
        // Picker left after every address was deleted: a result without "launchData" tells the
        // caller to clear the address it holds.
        if (isPick && addressCount == 0) {
            // The result must be set before super finishes the activity, or it is not delivered.
            setResult(RESULT_OK, Intent())
        }
        super.onBackPressed()
    }
}
