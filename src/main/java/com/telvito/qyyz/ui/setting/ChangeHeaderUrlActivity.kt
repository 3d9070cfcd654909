/*
 * Lets the user replace the avatar. It shows the current headerUrl, opens a single-image gallery
 * picker with cropping, previews the cropped file and uploads it through the presenter's
 * postHeaderUrl. The picked LocalMedia is kept in localMedia, which the picker callback sets and
 * the tvMenu click reads. tvMenu and layoutAvatar appear only after a pick, while enter and
 * headerUrl are hidden. Both presenter callbacks, setHeaderUrl and setName, close the screen.
 */
package com.telvito.qyyz.ui.setting

import android.view.View
import com.bumptech.glide.Glide
import com.telvito.qyyz.R
import com.telvito.qyyz.UserManager
import com.telvito.qyyz.base.activity.BaseActivity
import com.telvito.qyyz.contract.ChangeNameContract
import com.telvito.qyyz.presenter.ChangeNamePresenter
import com.telvito.qyyz.widget.GlideEngine
import com.telvito.qyyz.widget.plus.StatusBarPlus
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import kotlinx.android.synthetic.main.activity_change_headerurl.*

class ChangeHeaderUrlActivity : BaseActivity<ChangeNamePresenter>(), ChangeNameContract.View {

    override fun initInjector() {
        mActivityComponent.inject(this)
    }

    // Paints the status bar black and passes false as its mode flag.
    override fun initStatusBar() {
        StatusBarPlus.setColor(this, resources.getColor(R.color.black), true)
        StatusBarPlus.setStatusBarMode(this, false)
    }


    override fun initEvents() {

        // Shows the stored avatar URL, with ic_logo while it loads and when it fails.
        Glide.with(this)
                .load(UserManager.getInstance().user.headerUrl)
                .placeholder(R.drawable.ic_logo)
                .error(R.drawable.ic_logo)
                .into(headerUrl)

        enter.setOnClickListener {
            // Asks for exactly one compressed image. The crop starts at a 1:1 ratio, free-style
            // cropping lets the user change it, and the request code is 1.
            PictureSelector.create(mActivity)
                    .openGallery(PictureMimeType.ofImage())
                    .minSelectNum(1)
                    .maxSelectNum(1)
                    .isCompress(true)
                    .rotateEnabled(true)
                    .scaleEnabled(true)
                    .enableCrop(true)
                    .withAspectRatio(1, 1)
                    .freeStyleCropEnabled(true)
                    .imageEngine(GlideEngine.createGlideEngine())
                    .forResult(1, object : OnResultCallbackListener<LocalMedia?> {
                        override fun onResult(result: List<LocalMedia?>?) {
                            // Keeps only the first result, in line with maxSelectNum(1).
                            localMedia = result!![0]
                            // Swaps to preview mode: the upload action and avatar preview appear,
                            // while the original avatar and the pick button are hidden.
                            tvMenu.visibility = View.VISIBLE
                            layoutAvatar.visibility = View.VISIBLE
                            headerUrl.visibility = View.GONE
                            enter.visibility = View.GONE
                            // Loads cutPath, the cropped file, into both image views so the
                            // preview matches what will be uploaded.
                            Glide.with(this@ChangeHeaderUrlActivity)
                                    .load(localMedia!!.cutPath)
                                    .placeholder(R.drawable.ic_logo)
                                    .error(R.drawable.ic_logo)
                                    .into(ivAvatars)
                            Glide.with(this@ChangeHeaderUrlActivity)
                                    .load(localMedia!!.cutPath)
                                    .placeholder(R.drawable.ic_logo)
                                    .error(R.drawable.ic_logo)
                                    .into(headerUrl)
                        }

                        // Cancelling keeps the current view state and any earlier pick.
                        override fun onCancel() {}
                    })
        }

        tvBack.setOnClickListener {
            finish()
        }
        tvMenu.setOnClickListener {
            // Uploads only after a pick; tapping earlier does nothing.
            if (localMedia != null) mPresenter.postHeaderUrl(localMedia!!)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_change_headerurl
    }

    // Null until the picker returns, then holds the image that tvMenu uploads.
    var localMedia: LocalMedia? = null

    // The returned URL is not used here; the screen just closes.
    override fun setHeaderUrl(headerUrl: String?) {
        finish()
    }

    override fun setName(name: String?) {
        finish()
    }
}
