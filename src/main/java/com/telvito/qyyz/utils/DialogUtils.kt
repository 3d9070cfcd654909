/*
 * Builds the app's modal dialogs with AnyLayer. Each method inflates one layout, dims the
 * background, looks up views inside a bindData block, fills them from its arguments and wires
 * click listeners that dismiss the layer. Results return through caller lambdas, mostly as integer
 * codes (0 reject, 1 accept; some methods also send 2, 5 or -1), or as navigation through
 * Navigator. Methods share no state and each call builds a fresh layer. getNewGifBox and
 * getNewGifGoods return their layer unshown; the rest show it immediately, and one sends a network
 * request before navigating.
 */
package com.telvito.qyyz.utils

import android.animation.Animator
import android.app.Activity
import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.telvito.qyyz.R
import com.telvito.qyyz.SPManager
import com.telvito.qyyz.app.App
import com.telvito.qyyz.app.Navigator
import com.telvito.qyyz.core.http.ApiException
import com.telvito.qyyz.core.http.DefaultObserver
import com.telvito.qyyz.core.http.RxUtil
import com.telvito.qyyz.entity.FreeExtractEntity
import com.telvito.qyyz.entity.StockEntity
import com.telvito.qyyz.entity.response.AttributeEntity
import com.telvito.qyyz.entity.response.GroupBookingDetailEntity
import com.telvito.qyyz.ui.adapter.ButtomListAdapter

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

import per.goweii.anylayer.AnyLayer
import per.goweii.anylayer.Layer
import per.goweii.anylayer.utils.AnimatorHelper

/**
 * Stateless holder of dialog builders. It has no fields, so one instance can serve any number of
 * calls, and each method needs only a host Activity or Context plus its data.
 */
class DialogUtils {
    /**
     * Centered notice after goods are extracted: the title, item icon, name, attribute path and
     * quantity come from the arguments. Both buttons dismiss the layer, finish the host activity
     * and then open another screen, so the caller's activity never outlives a button press here.
     */
    fun showExtractGoods(activity: Activity, data: AttributeEntity, title: String, mNum: String) {
        AnyLayer.dialog(activity)
                .contentView(R.layout.dialog_extract_goods)
                .backgroundDimDefault()
                .gravity(Gravity.CENTER)
                .bindData { layer ->
                    val titles = layer!!.getView<TextView>(R.id.titles)
                    val goodsImage = layer!!.getView<ImageView>(R.id.goodsImage)
                    val goodsName = layer!!.getView<TextView>(R.id.goodsName)
                    val tag = layer!!.getView<TextView>(R.id.tag)
                    val number = layer!!.getView<TextView>(com.telvito.xxsc.R.id.number)
                    val gobackHome = layer!!.getView<View>(R.id.gobackHome)
                    val showGoodDetails = layer!!.getView<View>(R.id.showGoodDetails)
                    titles.setText(title)
                    // Glide loads data.icon asynchronously, and only when the layout supplies
                    // goodsImage.
                    if (goodsImage != null) {
                        Glide.with(activity).load(data.icon).into(goodsImage)
                    }
                    goodsName.setText(data.goodsName)
                    tag.setText(data.attrPath)
                    number.setText("数量:${mNum}")
                    // finish() runs before the navigation call, and the same activity reference is
                    // still used as the Context for opening the next screen.
                    gobackHome.setOnClickListener(View.OnClickListener {
                        layer?.dismiss()
                        activity.finish()
                        Navigator.openMain(activity, 9)
                    })
                    showGoodDetails.setOnClickListener(View.OnClickListener {
                        layer?.dismiss()
                        activity.finish()
                        Navigator.openOrder(activity, 0)
                    })
                }
                .show()
    }

    /**
     * Two-button confirm dialog: reject reports 0 and accept reports 1, and the callback runs
     * before the layer is dismissed. The close area dismisses without calling onClick, so getting
     * no callback means the user backed out.
     */
    fun showDelDialog(activity: Activity, onClick: (p: Int) -> Unit) {
        AnyLayer.dialog(activity)
                .contentView(R.layout.dialog_del)
                .backgroundDimDefault()
                .gravity(Gravity.CENTER)
                .bindData { layer ->
                    layer!!.getView<View>(R.id.layoutClose).setOnClickListener {
                        layer.dismiss()
                    }
                    layer.getView<View>(R.id.btnReject).setOnClickListener {
                        onClick(0)
                        layer.dismiss()
                    }
                    layer.getView<View>(R.id.btnAccept).setOnClickListener {
                        onClick(1)
                        layer.dismiss()
                    }
                }
                .show()
    }

    /**
     * 快速进入房间
     */
    fun showJoinRoom(context: Context, roomNo: String) {
        // time of the last accepted click, used to ignore repeated taps within 1.5 s
        var time: Long = 0
        // The throttle timestamp lives in this call's scope, so each shown dialog has its own
        // throttle. It starts at 0, which makes the first tap always pass.
        AnyLayer.dialog(context)
                .contentView(R.layout.dialog_fast_join_team)
                .backgroundDimDefault()
                .gravity(Gravity.CENTER)
                .bindData { layer ->
                    val etRoomNo = layer!!.getView<EditText>(R.id.et_input_room_no)
                    // Prefills the field with roomNo; the user may still edit it before entering.
                    etRoomNo.setText(roomNo)
                    layer!!.getView<View>(R.id.tv_cancel).setOnClickListener {
                        layer?.dismiss()
                    }
                    layer!!.getView<View>(R.id.tv_enter_room).setOnClickListener {
                        // Taps closer than 1500 ms to the last accepted tap are ignored. Example:
                        // a tap accepted at 10000 ms makes a tap at 11200 give 1200, which is
                        // dropped, while a tap at 11600 gives 1600 and passes. time is updated
                        // before validation, so an empty-input tap also starts the window.
                        if (System.currentTimeMillis() - time > 1500) {
                            time = System.currentTimeMillis()
                            if (TextUtils.isEmpty(etRoomNo.text.toString())) {
                                AppUtil.getInstance().showToast("请输入团队编号")
                                return@setOnClickListener
                            }
                            // Looks the team up by the typed number. RxUtil.transformer() is
                            // composed in, the request subscribes on the IO scheduler and results
                            // are observed on the main thread, so the toast, navigation and
                            // dismiss run on the UI thread.
                            App.getInstance().getAppComponent().getDataManager().getGroupBookingDetail(etRoomNo.text.toString())
                                    .compose(RxUtil.transformer())
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(object : DefaultObserver<GroupBookingDetailEntity>() {
                                        // The returned entity is not read; success only lets the
                                        // flow continue. The number is read again from the
                                        // EditText, so whatever the field holds when the response
                                        // arrives is what gets opened.
                                        override fun onSuccess(data: GroupBookingDetailEntity) {
                                            Navigator.openGroupBookingInfo(context, etRoomNo.text.toString(), "")
                                            layer!!.dismiss()
                                        }

                                        // A failure leaves the dialog open and shows the error's
                                        // message as a toast, so the user can correct the number
                                        // and retry after the throttle window.
                                        override fun onError(e: Throwable) {
                                            val e = e as ApiException
                                            AppUtil.getInstance().showToast(e.errMsg)
                                        }
                                    })
                        }
                    }
                }
                .show()
    }


    /**
     * Same contract as the two-argument version (0 reject, 1 accept, close gives no callback), but
     * on dialog_del1 with a caller-supplied title, body and button labels.
     */
    fun showDelDialog(activity: Activity, title: String, mContent: String, cancel: String, enter: String, onClick: (p: Int) -> Unit) {
        AnyLayer.dialog(activity)
                .contentView(R.layout.dialog_del1)
                .backgroundDimDefault()
                .gravity(Gravity.CENTER)
                .bindData { layer ->
                    val btnReject = layer!!.getView<TextView>(R.id.btnReject)
                    val btnAccept = layer!!.getView<TextView>(R.id.btnAccept)
                    val content = layer!!.getView<TextView>(R.id.content)
                    val tvTitle = layer!!.getView<TextView>(R.id.title)
                    btnReject.setText(cancel)
                    btnAccept.setText(enter)
                    content.setText(mContent)
                    tvTitle.setText(title)
                    layer.getView<View>(R.id.layoutClose).setOnClickListener {
                        layer.dismiss()
                    }
                    btnReject.setOnClickListener {
                        onClick(0)
                        layer.dismiss()
                    }
                    btnAccept.setOnClickListener {
                        onClick(1)
                        layer.dismiss()
                    }
                }

                .show()
    }

    /**
     * Variant on dialog_tixing with an optional picture. An empty imageUrl hides linkImage and
     * skips loading; any other value shows the view and loads the URL with Glide. Button codes
     * match the other overloads.
     */
    fun showDelDialog(activity: Activity, title: String, mContent: String, cancel: String, enter: String, imageUrl: String, onClick: (p: Int) -> Unit) {
        AnyLayer.dialog(activity)
                .contentView(R.layout.dialog_tixing)
                .backgroundDimDefault()
                .gravity(Gravity.CENTER)
                .bindData { layer ->
                    val btnReject = layer!!.getView<TextView>(R.id.btnReject)
                    val btnAccept = layer!!.getView<TextView>(R.id.btnAccept)
                    val content = layer!!.getView<TextView>(R.id.content)
                    val tvTitle = layer!!.getView<TextView>(R.id.title)
                    val linkImage = layer!!.getView<ImageView>(R.id.linkImage)
                    linkImage.visibility = if (TextUtils.isEmpty(imageUrl)) View.GONE else View.VISIBLE
                    btnReject.setText(cancel)
                    btnAccept.setText(enter)
                    content.setText(mContent)
                    tvTitle.setText(title)
                    if (!TextUtils.isEmpty(imageUrl)) {
                        Glide.with(activity).load(imageUrl).into(linkImage)
                    }
                    layer.getView<View>(R.id.layoutClose).setOnClickListener {
                        layer.dismiss()
                    }
                    btnReject.setOnClickListener {
                        onClick(0)
                        layer.dismiss()
                    }
                    btnAccept.setOnClickListener {
                        onClick(1)
                        layer.dismiss()
                    }
                }
                .show()
    }

    /**
     * Single-button notice on dialog_del1 with the reject button hidden, so the user can only
     * accept or use the close area. Both paths dismiss the layer and reach onDismissed. After
     * accept the callback therefore sees 1 followed by 2, and after close it sees only 2.
     */
    fun showDelDialog(activity: Activity, title: String, mContent: String, enter: String, onClick: (p: Int) -> Unit) {
        AnyLayer.dialog(activity)
                .contentView(R.layout.dialog_del1)
                .backgroundDimDefault()
                .gravity(Gravity.CENTER)
                .onDismissListener(object : Layer.OnDismissListener {
                    // Runs once the layer has been dismissed. Code 2 marks the dialog as gone, not
                    // a button choice.
                    override fun onDismissed(layer: Layer) {
                        onClick(2)
                    }

                    override fun onDismissing(layer: Layer) {}
                })
                .bindData { layer ->
                    val btnReject = layer!!.getView<TextView>(R.id.btnReject)
                    val btnAccept = layer!!.getView<TextView>(R.id.btnAccept)
                    val content = layer!!.getView<TextView>(R.id.content)
                    val tvTitle = layer!!.getView<TextView>(R.id.title)
                    btnAccept.setText(enter)
                    content.setText(mContent)
                    btnReject.setVisibility(View.GONE)
                    tvTitle.setText(title)
                    layer.getView<View>(R.id.layoutClose).setOnClickListener {
                        layer.dismiss()
                    }
                    btnReject.setOnClickListener {
                        onClick(0)
                        layer.dismiss()
                    }
                    btnAccept.setOnClickListener {
                        onClick(1)
                        layer.dismiss()
                    }
                }

                .show()
    }

    /**
     * 首页提示弹窗
     */
    fun showHomeDialog(activity: Activity, data: FreeExtractEntity, onClick: () -> Unit) {
        // Home notice showing the current level icon and a message from data. No button calls
        // onClick directly: it is reached only from onDismissed, so it fires once the layer is
        // dismissed, for example via dsw_close_btn.
        AnyLayer.dialog(activity)
                .contentView(R.layout.dialog_sign_notice1)
                .backgroundDimDefault()
                .gravity(Gravity.CENTER)
                .onDismissListener(object : Layer.OnDismissListener {
                    override fun onDismissed(layer: Layer) {
                        onClick()
                    }

                    override fun onDismissing(layer: Layer) {}
                })
                .bindData { layer ->
                    val dialog_image = layer!!.getView<ImageView>(R.id.gradeImage)
                    val dialog_percent = layer!!.getView<TextView>(R.id.dsw_pro_text)
                    val dsw_content = layer!!.getView<TextView>(R.id.dsw_content)
                    val dsw_close_btn = layer!!.getView<TextView>(R.id.dsw_close_btn)
                    dsw_close_btn.setOnClickListener { layer?.dismiss() }
                    // The icon is loaded with the application instance as its context, not the
                    // activity.
                    ImageLoader.loadWithContext(App.getInstance(), dialog_image, data.thisLevelIcon)
                    data.nextLevelRate
                    dsw_content.setText(data.msg)
                }
                .show()
    }

    /**
     * Sell confirmation with two optional promotions. It reports 0 for reject, 1 for accept and 5
     * for the ads button, each followed by a dismiss. Tapping the cashback image opens its screen
     * without dismissing the dialog or calling onClick.
     */
    fun showSellGoods(activity: Activity, mContent: String, sendOutFullReturnImage: String, cashbackUrl: String, onClick: (p: Int) -> Unit) {
        AnyLayer.dialog(activity)
                .contentView(R.layout.dialog_del2)
                .backgroundDimDefault()
                .gravity(Gravity.CENTER)
                .bindData { layer ->
                    val btnReject = layer!!.getView<TextView>(R.id.btnReject)
                    val btnAccept = layer!!.getView<TextView>(R.id.btnAccept)
                    val content = layer!!.getView<TextView>(R.id.content)
                    val adsLayout = layer!!.getView<View>(R.id.adsLayout)
                    val adsImage = layer!!.getView<ImageView>(R.id.adsImage)
                    val cashbackImage = layer!!.getView<ImageView>(R.id.cashbackImage)
                    content.setText(mContent)
                    // The ads block is hidden for an empty sendOutFullReturnImage, but the Glide
                    // load below still runs whenever adsImage exists.
                    adsLayout.setVisibility(if (TextUtils.isEmpty(sendOutFullReturnImage)) View.GONE else View.VISIBLE)
                    if (adsImage != null) {
                        Glide.with(activity).load(sendOutFullReturnImage).into(adsImage)
                    }
                    // cashbackImage is only ever made visible here. With an empty cashbackUrl it
                    // keeps the visibility set by the layout.
                    if (!TextUtils.isEmpty(cashbackUrl)) {
                        cashbackImage.setVisibility(View.VISIBLE)
                        Glide.with(activity).load(cashbackUrl).into(cashbackImage)
                    }
                    layer.getView<View>(R.id.layoutClose).setOnClickListener {
                        layer.dismiss()
                    }
                    cashbackImage.setOnClickListener { Navigator.openFirstOrderFree(activity) }
                    layer.getView<View>(R.id.adsButton).setOnClickListener {
                        onClick(5)
                        layer.dismiss()
                    }
                    btnReject.setOnClickListener {
                        onClick(0)
                        layer.dismiss()
                    }
                    btnAccept.setOnClickListener {
                        onClick(1)
                        layer.dismiss()
                    }
                    btnAccept.setOnClickListener {
                        onClick(1)
                        layer.dismiss()
                    }
                }

                .show()
    }

    /**
     * 提货填写信息
     */
    fun showSliver(activity: Activity, onClick: (name: String, phone: String, mContent: String) -> Unit) {
        // Collects a name, phone and optional note for pickup. Back-key and outside-touch
        // cancelling are turned off, so the layer closes only through the close area or a valid
        // submit, and only a valid submit calls onClick.
        AnyLayer.dialog(activity)
                .contentView(R.layout.dialog_sliver)
                .backgroundDimDefault()
                .gravity(Gravity.CENTER)
                .cancelableOnClickKeyBack(false)
                .cancelableOnTouchOutside(false)
                .bindData { layer ->
                    val tvContent = layer!!.getView<EditText>(R.id.tvContent)
                    val tvPhone = layer!!.getView<EditText>(R.id.tvPhone)
                    val tvName = layer!!.getView<EditText>(R.id.tvName)
                    val textHint = layer!!.getView<TextView>(R.id.textHint)
                    // Keeps a character counter in textHint; 12 typed characters show "12/50". The
                    // watcher only updates the label, and because it fires on change, the label is
                    // not set by this code until the first edit.
                    tvContent.addTextChangedListener(object : TextWatcher {
                        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                            textHint.setText(s.toString().length.toString() + "/50")
                        }

                        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                        override fun afterTextChanged(s: Editable?) {}
                    })
                    layer.getView<View>(R.id.layoutClose).setOnClickListener {
                        layer.dismiss()
                    }
                    layer.getView<View>(com.telvito.xxsc.R.id.enter).setOnClickListener {
                        val tvNAme = tvName.text.toString()
                        // Checks run in order: name present, phone present, phone format. The
                        // first failure shows a toast and leaves the dialog open. The note is
                        // passed on unchecked and may be empty.
                        if (TextUtils.isEmpty(tvNAme)) {
                            AppUtil.getInstance().showToast("请填写您的姓名")
                            return@setOnClickListener
                        }
                        val phone = tvPhone.text.toString()
                        if (TextUtils.isEmpty(phone)) {
                            AppUtil.getInstance().showToast("请填写您正确的手机号码")
                            return@setOnClickListener
                        }
                        // A non-empty number that fails RegexUtils.isMobileSimple gets the same
                        // toast as an empty one.
                        if (!RegexUtils.isMobileSimple(phone)) {
                            AppUtil.getInstance().showToast("请填写您正确的手机号码")
                            return@setOnClickListener
                        }
                        onClick(tvNAme, phone, tvContent.text.toString())
                        layer.dismiss()
                    }
                }

                .show()
    }

    /**
     * Builds a non-cancelable box dialog for one stock item and returns it without showing it, so
     * the caller decides when to show it. btnPick calls onClick and then dismisses; iamgeEnter
     * only dismisses.
     */
    fun getNewGifBox(activity: Activity, mdata: StockEntity.DataBean, onClick: () -> Unit): Layer {
        val layer = AnyLayer.dialog(activity)
                .contentView(R.layout.dialog_new_gif_box)
                .backgroundDimDefault()
                .gravity(Gravity.CENTER)
                .cancelableOnClickKeyBack(false)
                .cancelableOnTouchOutside(false)
                .bindData(object : Layer.DataBinder {
                    override fun bindData(layer: Layer?) {
                        val btnPick = layer!!.getView<TextView>(R.id.btnPick)
                        val ivThumb = layer!!.getView<ImageView>(com.telvito.xxsc.R.id.ivThumb)
                        val titles = layer!!.getView<TextView>(R.id.title)
                        val tvDescription = layer!!.getView<TextView>(com.telvito.xxsc.R.id.tvDescription)
                        val tvAmount = layer!!.getView<TextView>(R.id.tvAmount)
                        btnPick.setOnClickListener {
                            onClick()
                            layer!!.dismiss()
                        }
                        layer!!.getView<View>(R.id.iamgeEnter).setOnClickListener { layer!!.dismiss() }
                        btnPick.text = "开盒"
                        titles.text = mdata.name
                        // Formats the order-number string resource with the item count as text, so
                        // a count of 3 is passed as "3".
                        tvDescription.text = activity.getString(R.string.text_order_number, mdata.count.toString())
                        // Calls ImageLoader.loadCrossFade with mdata.icon, R.drawable.zhanweifu_5
                        // and 68 dp converted to pixels for both size arguments.
                        ImageLoader.loadCrossFade(activity, ivThumb, mdata.icon, R.drawable.zhanweifu_5, SizeUtils.dp2px(68f), SizeUtils.dp2px(68f))
                    }
                })
        return layer
    }

    /**
     * Like getNewGifBox but for goods, also returned unshown; it relabels btnPick and shows
     * btnSell. Both btnPick and iamgeEnter call SPManager.setShowFBDialog() before dismissing, so
     * the flag is written on either path, but only btnPick calls onClick.
     */
    fun getNewGifGoods(activity: Activity, mdata: StockEntity.DataBean, onClick: () -> Unit): Layer {
        val layer = AnyLayer.dialog(activity)
                .contentView(R.layout.dialog_new_gif_box1)
                .backgroundDimDefault()
                .gravity(Gravity.CENTER)
                .cancelableOnClickKeyBack(false)
                .cancelableOnTouchOutside(false)
                .bindData { layer ->
                    val btnPick = layer!!.getView<TextView>(R.id.btnPick)
                    val btnSell = layer!!.getView<TextView>(R.id.btnSell)
                    val ivThumb = layer!!.getView<ImageView>(com.telvito.xxsc.R.id.ivThumb)
                    val titles = layer!!.getView<TextView>(R.id.title)
                    val tvDescription = layer!!.getView<TextView>(com.telvito.xxsc.R.id.tvDescription)
                    val tvAmount = layer!!.getView<TextView>(R.id.tvAmount)
                    btnPick.setOnClickListener {
                        SPManager.setShowFBDialog()
                        onClick()
                        layer!!.dismiss()
                    }
                    layer!!.getView<View>(R.id.iamgeEnter).setOnClickListener {
                        SPManager.setShowFBDialog()
                        layer!!.dismiss()
                    }
                    btnPick.text = "兑换奇豆"
                    btnSell.text = "提取"
                    btnSell.setVisibility(View.VISIBLE)
                    titles.text = mdata.name
                    tvDescription.text = activity.getString(R.string.text_order_number, mdata.count.toString())
                    ImageLoader.loadCrossFade(activity, ivThumb, mdata.icon, R.drawable.zhanweifu_5, SizeUtils.dp2px(68f), SizeUtils.dp2px(68f))
                }
        return layer
    }

    /**
     * 底部对话框
     *
     * @param activity
     * @param mConten
     * @param onClick
     */
    fun showButtomList(activity: Activity, mConten: String, onClick: (p: Int, description: String) -> Unit) {
        // Bottom sheet listing the selectTab string array, with mConten passed to
        // ButtomListAdapter alongside the items. A row click reports its position and content, and
        // the close area reports -1 with an empty string. Since onDismissed also reports -1, every
        // dismissal ends with onClick(-1, ""): a row pick is followed by -1, and a close tap
        // reports -1 twice.
        AnyLayer.dialog(activity)
                .contentView(R.layout.dialog_bottom_list)
                .backgroundDimDefault()
                .gravity(Gravity.BOTTOM)
                .contentAnimator(object : Layer.AnimatorCreator {
                    override fun createInAnimator(target: View): Animator? {
                        return AnimatorHelper.createBottomInAnim(target)
                    }

                    override fun createOutAnimator(target: View): Animator? {
                        return AnimatorHelper.createBottomOutAnim(target)
                    }
                })
                .onDismissListener(object : Layer.OnDismissListener {
                    // Fires after the sheet is dismissed by any path, including the row-click and
                    // close-area handlers below.
                    override fun onDismissed(layer: Layer) {
                        onClick(-1, "")
                        layer.dismiss()
                    }

                    override fun onDismissing(layer: Layer) {}
                })
                .bindData { layer ->
                    layer!!.getView<View>(R.id.layoutClose).setOnClickListener {
                        onClick(-1, "")
                        layer.dismiss()
                    }
                    val rvlist = layer!!.getView<RecyclerView>(com.telvito.xxsc.R.id.rvlist)
                    rvlist.layoutManager = LinearLayoutManager(activity)
                    val stringArray = activity.resources.getStringArray(R.array.selectTab)
                    // Copies the resource array into an ArrayList, which is the list type handed
                    // to the adapter.
                    val mData = ArrayList<String>()
                    for (title in stringArray) {
                        mData.add(title)
                    }
                    // The adapter's click lambda forwards the row's position and content to the
                    // caller before dismissing the sheet.
                    val pickAdapter = ButtomListAdapter(mConten, { position: Int, content: String ->
                        onClick(position, content)
                        layer!!.dismiss()
                    }, mData)
                    rvlist.adapter = pickAdapter
                }
                .show()
    }

    /**
     * 全额退款
     */
    fun showFullRefundDialog(activity: Activity) {
        // Information-only dialog with no callback. Tapping the layout view dismisses it, and its
        // onDismissed handler calls dismiss() on the layer again.
        AnyLayer.dialog(activity)
                .contentView(R.layout.dialog_full_refund)
                .backgroundDimDefault()
                .gravity(Gravity.CENTER)
                .onDismissListener(object : Layer.OnDismissListener {
                    override fun onDismissed(layer: Layer) {
                        layer.dismiss()
                    }

                    override fun onDismissing(layer: Layer) {}
                })
                .bindData { layer ->
                    layer!!.getView<View>(com.telvito.xxsc.R.id.layout).setOnClickListener { layer!!.dismiss() }
                }
                .show()
    }
}
