/*
 * Shows a preview of the latest customer-service conversation from the Unicorn SDK: the last
 * message text and its time, and a selected service row when unread messages exist. The preview is
 * rebuilt in initEvents, which onResume also runs, so coming back from the chat shows current
 * data. Tapping the row opens the chat.
 */
package com.telvito.qyyz.ui.setting

import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import butterknife.OnClick
import com.blankj.utilcode.util.TimeUtils
import com.telvito.qyyz.R
import com.telvito.qyyz.app.Navigator
import com.telvito.qyyz.base.activity.BaseActivity
import com.telvito.qyyz.presenter.MainPresenter
import com.telvito.qyyz.ui.adapter.CenterAdapter
import com.google.gson.JsonParser
import com.qiyukf.unicorn.api.Unicorn

class TextActivity : BaseActivity<MainPresenter?>() {
    private var centerAdapter: CenterAdapter? = null
    override fun getLayoutId(): Int {
        return R.layout.activity_text
    }

    override fun initInjector() {}
    override fun initEvents() {
        val unicornLastMessage = Unicorn.queryLastMessage()
        val num = Unicorn.getUnreadCount()
        findViewById<LinearLayout>(R.id.server_layout).isSelected = num > 0
        var str = ""
        if (unicornLastMessage != null) {
            // The text is chosen in this order: the content field of the attachment JSON, then the
            // plain message content, then empty. An empty result shows the no-message string
            // below.
            if (!TextUtils.isEmpty(unicornLastMessage.getAttachStr())) {
                // 若为自定义消息，则对其进行解析
                val jsonObject =
                    JsonParser().parse(unicornLastMessage.getAttachStr()).asJsonObject
                val jsonElement = jsonObject["content"]
                str = if (jsonElement != null) {
                    jsonElement.asString
                } else if (!TextUtils.isEmpty(unicornLastMessage.getContent())) {
                    unicornLastMessage.getContent()
                } else {
                    ""
                }
            } else if (!TextUtils.isEmpty(unicornLastMessage.getContent())) {
                str = unicornLastMessage.getContent()
            }
            // The time is set only when a last message exists, so with no message the time view
            // keeps whatever text it already had.
            findViewById<TextView>(R.id.time).text =
                TimeUtils.millis2String(unicornLastMessage.time)
        }
        findViewById<TextView>(R.id.message).text =
            if (TextUtils.isEmpty(str)) getString(R.string.text_no_message) else str
        findViewById<LinearLayout>(R.id.server_layout).setOnClickListener{
            Navigator.openQiyukf(this, "", getString(R.string.text_user_setting))
        }

    }

    override fun onResume() {
        super.onResume()
        initEvents()
    }

    /**
     * Only ivBack has a branch, and it closes the screen.
     */
    @OnClick(R.id.ivBack, R.id.email)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.ivBack -> finish()
        }
    }
}
