/*
 * Builds the settings screen as a list of SettingEntity rows and keeps the push-notification row
 * in step with the stored preference and the system check. Rows are created in initEvents. Later
 * code reaches the nickname row at index 0 and the push row at index 2 by position, and the
 * hotline row by id 8. Turning push on either stores the preference or, when
 * NotificationUtils.isInitPush reports false, requests the permissions in arrayOf through
 * EasyPermissions; the grant and deny callbacks then lead to a notification-settings dialog or the
 * app settings screen. onResume and loadConfig refresh rows after the user returns or the
 * presenter answers.
 */
package com.telvito.qyyz.ui.setting

import android.Manifest
import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.core.app.NotificationManagerCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.OnClick
import com.telvito.qyyz.SPManager
import com.telvito.qyyz.UserManager
import com.telvito.qyyz.app.Navigator
import com.telvito.qyyz.base.activity.BaseActivity
import com.telvito.qyyz.contract.NoteContract
import com.telvito.qyyz.entity.CouponEntity
import com.telvito.qyyz.entity.OpenBoxShowGoods
import com.telvito.qyyz.entity.Paging
import com.telvito.qyyz.entity.SettingEntity
import com.telvito.qyyz.entity.response.ConfigEntity
import com.telvito.qyyz.entity.response.PaymentEntity
import com.telvito.qyyz.presenter.NotePresenter
import com.telvito.qyyz.ui.adapter.SettingActivityAdapter
import com.telvito.qyyz.utils.DataCleanManager
import com.telvito.qyyz.utils.NotificationUtils
import per.goweii.anylayer.AnyLayer
import per.goweii.anylayer.Layer
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions
import pub.devrel.easypermissions.PermissionRequest

/**
 * One request code is shared by the permission request, both result callbacks and
 * AppSettingsDialog, so results can be matched to this flow.
 */
private const val RC_ALL_PERMISSION = 1234

class SettingActivity : BaseActivity<NotePresenter>(), NoteContract.View {
    /**
     * Null until initEvents creates it; onResume and loadConfig skip their work while it is null.
     */
    var settingActivityAdapter: SettingActivityAdapter? =
        null

    override fun initEvents() {
        val context = this
        // Called only for its side effect; the returned flag is not used here.
        NotificationUtils.isInitPush(context)
        findViewById<RecyclerView>(com.telvito.qyyz.R.id.rv_list).layoutManager =
            LinearLayoutManager(context)

        // Row order matters: index 0 must stay the nickname row and index 2 the push row, because
        // other methods update them by position. Ids do not follow list order, e.g. id 9 sits at
        // index 2.
        val list: ArrayList<SettingEntity> = ArrayList()

        list.add(
            SettingEntity(
                0, getString(com.telvito.qyyz.R.string.text_nikename),
                if (TextUtils.isEmpty(UserManager.getInstance().user.nickName)) UserManager.getInstance().user.userName
                else UserManager.getInstance().user.nickName,
                true
            )
        )
        list.add(
            SettingEntity(
                1,
                getString(com.telvito.qyyz.R.string.text_phoen_number),
                UserManager.getInstance().user.phone, false
            )
        )
        // The push row has no subtitle; its on/off display is set later through setShowRightIcon.
        list.add(SettingEntity(9, "消息推送", "", false))
        list.add(SettingEntity(3, getString(com.telvito.qyyz.R.string.text_change_pasww), "", true))

        list.add(
            SettingEntity(
                5, getString(com.telvito.qyyz.R.string.text_clear_size),
                DataCleanManager.getTotalCacheSize(context), true
            )
        )
        list.add(
            SettingEntity(
                8, getString(com.telvito.qyyz.R.string.text_server_phone),
                getString(com.telvito.qyyz.R.string.text_server_number), true
            )
        )
        list.add(SettingEntity(4, getString(com.telvito.qyyz.R.string.text_account_cancel), "", true))


        settingActivityAdapter =
            SettingActivityAdapter { _, isCheck ->
                if (isCheck) {
                    SPManager.setPushState(false)
                    // The row shows the stored preference only while isInitPush is true, e.g.
                    // isInitPush false with a stored true still shows off.
                    var pushState = NotificationUtils.isInitPush(this)
                    if (pushState) {
                        pushState = SPManager.getPushState()
                    }
                    // Index 2 must be the push row in the order built above.
                    settingActivityAdapter!!.data[2].setShowRightIcon(pushState)

                    settingActivityAdapter!!.notifyItemChanged(2)
                } else {
                    // The preference is stored only when isInitPush is true; otherwise permissions
                    // are requested and the row stays as it is until onResume refreshes it.
                    if (NotificationUtils.isInitPush(this)) {
                        SPManager.setPushState(true)
                        var pushState = NotificationUtils.isInitPush(this)
                        if (pushState) {
                            pushState = SPManager.getPushState()
                        }
                        settingActivityAdapter!!.data[2].setShowRightIcon(pushState)

                        settingActivityAdapter!!.notifyItemChanged(2)
                    } else {
                        EasyPermissions.requestPermissions(
                            PermissionRequest
                                .Builder(this, RC_ALL_PERMISSION, *arrayOf)
                                .setTheme(com.telvito.qyyz.R.style.PermissionTheme)
                                .setRationale(com.telvito.qyyz.R.string.text_permissions_setting)
                                .setPositiveButtonText(com.telvito.qyyz.R.string.text_permissions_apply)
                                .setNegativeButtonText(com.telvito.qyyz.R.string.text_permissions_cancel)
                                .build()
                        )
                    }
                }

            }
        findViewById<RecyclerView>(com.telvito.qyyz.R.id.rv_list).adapter = settingActivityAdapter
        // The list is set after the adapter is attached and becomes the adapter's data, which the
        // later position-based updates read.
        settingActivityAdapter!!.setNewInstance(list)
        findViewById<TextView>(com.telvito.qyyz.R.id.version).text =
            getString(com.telvito.qyyz.R.string.text_version, "1.4.0")
        // The reply arrives in loadConfig, which updates the hotline row.
        mPresenter.getConfig()
        findViewById<TextView>(com.telvito.qyyz.R.id.version).setOnLongClickListener {

            // Returning false leaves the long press unhandled.
            return@setOnLongClickListener false


        }

    }


     /**
      * The permissions asked for by the push switch and checked by both result callbacks; they are
      * set at construction, before initEvents' lambda can use them.
      */
     val arrayOf = arrayOf(
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_PHONE_STATE,
    )

    // 全部权限通过后的回调
    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        when (requestCode) {
            RC_ALL_PERMISSION -> {
                // Acts only if every permission in arrayOf was granted; a partial grant does
                // nothing here.
                if (perms.containsAll(arrayOf.toMutableList())) {

                    val context = this
                    // Even with the permissions granted, notifications can be off for the app, so
                    // the dialog offers to open settings through NotificationUtils.openSetting.
                    if (!isNotificationEnable(context)) {
                        AnyLayer.dialog(context).contentView(com.telvito.qyyz.R.layout.dialog_notificationutils)
                            .backgroundDimDefault().gravity(Gravity.CENTER)
                            .bindData { layer ->
                                layer.getView<TextView>(com.telvito.qyyz.R.id.cancel)!!
                                    .setOnClickListener { layer.dismiss() }
                                layer.getView<TextView>(com.telvito.qyyz.R.id.enter)!!
                                    .setOnClickListener {
                                        NotificationUtils.openSetting(context)
                                        layer.dismiss()
                                    }
                            }.show()
                    }


                }
            }
        }
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        when (requestCode) {
            RC_ALL_PERMISSION -> {
                val context = this
                // The app settings dialog appears if any listed permission is denied or
                // permanently denied, and it carries the same request code.
                if (EasyPermissions.somePermissionDenied(context, *arrayOf) ||
                    EasyPermissions.somePermissionPermanentlyDenied(
                        context,
                        arrayOf.toMutableList()
                    )
                ) {
                    AppSettingsDialog.Builder(context)
                        .setThemeResId(com.telvito.qyyz.R.style.PermissionTheme)
                        .setTitle(com.telvito.qyyz.R.string.text_permissions_preference)
                        .setRationale(com.telvito.qyyz.R.string.text_permissions_setting)
                        .setPositiveButton(com.telvito.qyyz.R.string.text_permissions_apply)
                        .setNegativeButton(com.telvito.qyyz.R.string.text_permissions_cancel)
                        .setRequestCode(RC_ALL_PERMISSION)
                        .build()
                        .show()
                }
            }
        }
    }


    /**
     * Any exception from NotificationManagerCompat counts as notifications disabled, which leads
     * the grant path to show the dialog.
     */
    private fun isNotificationEnable(context: Context): Boolean {
        var areNotificationsEnabled = false
        try {
            areNotificationsEnabled = NotificationManagerCompat.from(context).areNotificationsEnabled()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return areNotificationsEnabled
    }

    override fun initInjector() {
        mActivityComponent.inject(this)
    }

    @OnClick(
        com.telvito.qyyz.R.id.ivBack,
        com.telvito.qyyz.R.id.btnExit
    )
    fun onViewClicked(view: View) {
        when (view.id) {
            com.telvito.qyyz.R.id.ivBack -> finish()
            com.telvito.qyyz.R.id.btnExit -> {
                // The session is cleared before the login screen opens, and then this screen
                // finishes.
                UserManager.getInstance().clearUserManager()
                Navigator.openLogin(this)
                finish()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reads the user and the push state again each time the screen returns to the foreground,
        // e.g. after coming back from system settings.
        if (settingActivityAdapter != null) {
            settingActivityAdapter!!.data[0].setSubtitle(
                if (TextUtils.isEmpty(
                        UserManager.getInstance().user.nickName
                    )
                ) UserManager.getInstance().user.userName
                else UserManager.getInstance().user.nickName
            )
            settingActivityAdapter!!.notifyItemChanged(0)
            // Same rule as the switch callback: the stored preference counts only while isInitPush
            // is true.
            var pushState = NotificationUtils.isInitPush(this)
            if (pushState) {
                pushState = SPManager.getPushState()
            }
            settingActivityAdapter!!.data[2].setShowRightIcon(pushState)
            settingActivityAdapter!!.notifyItemChanged(2)
        }
    }

    /**
     * These NoteContract.View callbacks have empty bodies here; only loadConfig changes the
     * screen.
     */
    override fun loadAvailableCoupon(paging: Paging<CouponEntity>?) {

    }

    override fun loadPaymentMethod(data: List<PaymentEntity>?) {

    }

    override fun loadConfig(data: ConfigEntity?) {
        // A null config keeps the hotline number from resources.
        if (data == null) {
            return
        }
        if (settingActivityAdapter != null) {
            // i tracks the adapter position because the row is found by id 8, not by a fixed
            // index; in the built order id 8 is at index 5, so notifyItemChanged(5) runs.
            var i = 0

            for (datum in settingActivityAdapter!!.data) {
                if (datum.id == 8) {

                    datum.setSubtitle(data.hotLine)
                    settingActivityAdapter!!.notifyItemChanged(i)

                }
                i++
            }
        }
    }

    override fun getCouponFailed() {

    }


    override fun getLayoutId(): Int {
        return com.telvito.qyyz.R.layout.activity_setting
    }

    override fun setOpenGoodsList(datas: OpenBoxShowGoods?) {
    }
}
