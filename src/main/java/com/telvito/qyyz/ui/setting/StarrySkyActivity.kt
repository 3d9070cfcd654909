/*
 * Shows a prize-draw screen: it loads a list and up to eight chest prizes, and when a draw result
 * arrives it plays a looping sound, flashes the indicator views group by group, then chases a
 * highlight to the winning slot before showing a prize dialog. The view lists filled in initEvents
 * are read with !! by setListData, openBox and the animation helpers, so initEvents must run
 * before any of them. The noFinish flag is true from openBox until showDialogs, and while it is
 * set back presses and finish() calls do nothing. Closing the dialog reloads the data and
 * re-enables the draw button.
 */
package com.telvito.qyyz.ui.setting

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.media.MediaPlayer
import android.os.Handler
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.telvito.qyyz.R
import com.telvito.qyyz.UserManager
import com.telvito.qyyz.app.App
import com.telvito.qyyz.app.Navigator
import com.telvito.qyyz.base.activity.BaseActivity
import com.telvito.qyyz.contract.StarrySkyContract
import com.telvito.qyyz.entity.LotteryEntity
import com.telvito.qyyz.entity.RelationEntity
import com.telvito.qyyz.presenter.StarrySkyPresenter
import com.telvito.qyyz.ui.adapter.StarryAdapter
import com.telvito.qyyz.utils.BraeTheInterpolator
import com.telvito.qyyz.utils.ImageLoader
import com.telvito.qyyz.widget.ObservableScrollView
import com.telvito.qyyz.widget.plus.StatusBarPlus
import com.telvito.widget.RoundImageView

import per.goweii.anylayer.AnyLayer
import per.goweii.anylayer.Layer

/**
 * description：星空砸蛋
 */
class StarrySkyActivity : BaseActivity<StarrySkyPresenter>(), StarrySkyContract.View {
    /**
     * Created in initEvents; its callback sets isRefreshShow so that the next onResume reloads the
     * data.
     */
    var adapter: StarryAdapter? = null
    override fun initStatusBar() {
        super.initStatusBar()
        StatusBarPlus.setTransparent(this)
        StatusBarPlus.setStatusBarMode(this, false)
    }
    /**
     * Eight slots, index-aligned with imageViews; chest n is written to textViews[n] and
     * imageViews[n].
     */
    var textViews: List<TextView>? = null
    var imageViews: List<ImageView>? = null
    var isRefreshShow = false
    /**
     * Image views in three groups that mirror the grouping and order of ivs.
     */
    var views: List<List<View>>? = null
    /**
     * Indicator views in three groups of four, three and one; openBox picks a group by
     * LotteryEntity.position and a slot in it by LotteryEntity.index.
     */
    var ivs: List<List<View>>? = null
    var cheer: MediaPlayer? = null
    /**
     * Index at which starFirst stops recursing; with 4 the group flash runs five passes (indices 0
     * to 4).
     */
    var position = 4
    var noFinish = false
    override fun initEvents() {
        // tvBar and tvBar1 are given the same LayoutParams instance, so both take the status-bar
        // height.
        val lp: ViewGroup.LayoutParams = findViewById<TextView>(R.id.tvBar).layoutParams
        lp.height = BarUtils.getStatusBarHeight()
        findViewById<TextView>(R.id.tvBar).layoutParams = lp
        findViewById<TextView>(R.id.tvBar1).layoutParams = lp
        ImageLoader.loadCrossFade(this, findViewById<RoundImageView>(R.id.imageHeads), UserManager.getInstance().user.headerUrl, R.drawable.icon_head_image, SizeUtils.dp2px(29F), SizeUtils.dp2px(29F))
        findViewById<RecyclerView>(R.id.rvlist).layoutManager = LinearLayoutManager(this)
        adapter = StarryAdapter {
            isRefreshShow = true
        }
        findViewById<RecyclerView>(R.id.rvlist).adapter = adapter
        textViews = listOf(
            findViewById(R.id.text1),
            findViewById(R.id.text2),
            findViewById(R.id.text3),
            findViewById(R.id.text4),
            findViewById(R.id.text5),
            findViewById(R.id.text6),
            findViewById(R.id.text7),
            findViewById(R.id.text8)
        )
        imageViews =
            listOf(
                findViewById(R.id.image1),
                findViewById(R.id.image2),
                findViewById(R.id.image3),
                findViewById(R.id.image4),
                findViewById(R.id.image5),
                findViewById(R.id.image6),
                findViewById(R.id.image7),
                findViewById(R.id.image8)
            )
        views = listOf(listOf(
            findViewById<ImageView>(R.id.image1),
            findViewById<ImageView>(R.id.image2),
            findViewById<ImageView>(R.id.image4),
            findViewById<ImageView>(R.id.image3)
        ), listOf(
            findViewById<ImageView>(R.id.image5),
            findViewById<ImageView>(R.id.image7),
            findViewById<ImageView>(R.id.image6)
        ), listOf(
            findViewById<ImageView>(R.id.image8)
        ))
        ivs = listOf(listOf(
            findViewById<ImageView>(R.id.iv1),
            findViewById<ImageView>(R.id.iv2),
            findViewById<ImageView>(R.id.iv4),
            findViewById<ImageView>(R.id.iv3)
        ), listOf(
            findViewById<ImageView>(R.id.iv5),
            findViewById<ImageView>(R.id.iv7),
            findViewById<ImageView>(R.id.iv6)
        ), listOf(
            findViewById<ImageView>(R.id.iv8)
        ))
        findViewById<FrameLayout>(R.id.bottomLayout).setOnClickListener {
            mPresenter.clickOnClick()
        }
        findViewById<TextView>(R.id.rules).setOnClickListener {
            Navigator.openWeb(this, 10)
        }
        findViewById<ObservableScrollView>(R.id.scrollview).setListener(findViewById<LinearLayout>(R.id.barLayout))
        mPresenter.getListData()

    }

    override fun initInjector() {
        mActivityComponent.inject(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_starry_sky
    }

    /**
     * Chests beyond the eighth are ignored because only indices below textViews.size are written.
     */
    override fun setListData(data: RelationEntity) {
        adapter!!.setNewInstance(data.listData)
        findViewById<TextView>(R.id.textNum1).text = "${data.user.userActivity}"
        findViewById<TextView>(R.id.textLeft).text = getString(R.string.text_starry_left, data.chestNums)
        data.chests.forEachIndexed { index, dto ->
            if (index < textViews!!.size) {
                textViews!![index].text = dto.chestSize
                Glide.with(this).load(dto.chestPicture).into(imageViews!![index])
            }
        }

    }

    override fun onResume() {
        super.onResume()
        // A single reload per return: the flag is cleared before the request so later resumes do
        // not repeat it.
        if (isRefreshShow) {
            if (mPresenter != null) {
                isRefreshShow = false
                mPresenter.getListData()
            }
        }
    }

    override fun setRule(data: String) {
        //官方规则
    }

    override fun openBox(data: LotteryEntity) {
        //开始砸蛋
        findViewById<FrameLayout>(R.id.bottomLayout).isEnabled = false
        noFinish = true
        adapter!!.isRefreshShow = noFinish
        openCheer()
        starFirst(0) {
            // Group 2 holds one view, so there is nothing to chase and the dialog opens right
            // after the group flash.
            if (data.position == 2) {
                showDialogs(data)
            } else {
                starFirst1(0, ivs!![data.position], data.index, true, data)
            }
        }
    }

    /**
     * Each pass lights group 0, 1 and 2 in turn for 200 ms each with a 50 ms gap, about 750 ms per
     * pass. It recurses until index equals the field position, so starting at 0 with position 4
     * gives five passes (about 3.75 s) before onClick runs.
     */
    fun starFirst(index: Int, onClick: () -> Unit) {
        starFirstTwo(0, true) {
            starFirstTwo(0, false) {
                starFirstTwo(1, true) {
                    starFirstTwo(1, false) {
                        starFirstTwo(2, true) {
                            starFirstTwo(2, false) {
                                if (index == position) {
                                    onClick()
                                } else {
                                    starFirst(index + 1, onClick)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Alternates on and off states: a view stays lit 500 ms, then is cleared and the index moves
     * on 50 ms later. Indices wrap by list size; for example, a target of 5 in a group of four
     * lights slots 0,1,2,3,0,1. The stop case is reached only in the off state at the target
     * index, so the target view is still lit when the dialog opens and is cleared 500 ms later.
     * The parameter position shadows the field of the same name.
     */
    fun starFirst1(index: Int, list: List<View>, position: Int, item: Boolean, data: LotteryEntity) {
        if (position != index || item) {
            list[index % list.size].isSelected = item
            Handler().postDelayed({
                starFirst1(
                    if (item) index else index + 1,
                    list,
                    position,
                    !item,
                    data
                )
            }, if (item) 500L else 50L)
        } else {
            showDialogs(data)
            Handler().postDelayed({ list[index % list.size].isSelected = item }, 500L)

        }
    }

    /**
     * Sets every view in one ivs group to the same selected state and calls onClick after 200 ms
     * when lighting or 50 ms when clearing.
     */
    fun starFirstTwo(position: Int, item: Boolean, onClick: () -> Unit) {
        ivs!![position].forEach {
            it.isSelected = item
        }
        Handler().postDelayed({ onClick() }, if (item) 200L else 50L)
    }

    /**
     * Same as starFirstTwo but always waits 200 ms, whatever the state.
     */
    fun starFirstTwo1(position: Int, item: Boolean, onClick: () -> Unit) {
        ivs!![position].forEach {
            it.isSelected = item
        }
        Handler().postDelayed({ onClick() }, 200L)
    }

    fun showDialogs(data: LotteryEntity) {
        // Clearing noFinish here lets back and finish() work again once the prize is shown.
        noFinish = false
        adapter!!.isRefreshShow = noFinish
        stopCheer()
        // The dialog cannot be dismissed with the back key or by touching outside, so its enter
        // button is the only way to close it.
        AnyLayer.dialog(this)
            .backgroundDimDefault()
            .cancelableOnClickKeyBack(false)
            .cancelableOnTouchOutside(false)
            .gravity(Gravity.CENTER)
            .contentView(R.layout.dialog_starry_layout)
            .onDismissListener(object : Layer.OnDismissListener {
                override fun onDismissing(layer: Layer) {
                    // Runs as the dialog starts closing: it reloads the list and counts and
                    // re-enables the draw button.
                    mPresenter.getListData()
                    findViewById<FrameLayout>(R.id.bottomLayout).isEnabled = true

                }

                override fun onDismissed(layer: Layer) {
                }
            })
            .bindData { layer ->
                val prizeName = layer.getView<TextView>(R.id.prizeName)!!
                val prizeImage = layer.getView<ImageView>(R.id.prizeImage)
                prizeName.text = data.awardName
                ImageLoader.load(this, prizeImage, data.awardPicture)
                layer.getView<View>(com.telvito.xxsc.R.id.enter)!!.setOnClickListener {
                    layer.dismiss()
                }
            }
            .show()
    }

    override fun onErrors() {
        //错误状态页面
        findViewById<FrameLayout>(R.id.empty).visibility = View.VISIBLE
        // Both the back icon and the button on the error view just close the screen.
        findViewById<ImageView>(R.id.ivBack1).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.empty_enter).setOnClickListener {
            finish()
        }
    }

    /**
     * Starts the breathing scale on every view at once and calls onClick after 1000 ms.
     */
    fun starAnimationMore(list: List<View>, onClick: () -> Unit) {
        list.forEach {
            startScaleBreathAnimation(it)
        }
        Handler().postDelayed({ onClick() }, 1000L)
    }

    /**
     * Pulses one view per second, wrapping by list size, and opens the dialog after the pulse at
     * index.
     */
    fun starAnimationSing(list: List<View>, position: Int, index: Int, data: LotteryEntity) {
        startScaleBreathAnimation(list[position % list.size])
        Handler().postDelayed({
            if (position == index) {
                showDialogs(data)
            } else {
                starAnimationSing(list, position + 1, index, data)
            }
        }, 1000L)
    }

    /**
     * Blocked while noFinish is set, so the user cannot leave during the animation.
     */
    override fun onBackPressed() {
        if (noFinish) {
            return
        }
        super.onBackPressed()
    }

    override fun finish() {
        if (noFinish) {
            return
        }
        super.finish()
    }

    private fun startScaleBreathAnimation(v: View) {
        //X轴方向的呼吸动画效果，通过XY轴的缩放来操作
        val AnimationX: ObjectAnimator =
            ObjectAnimator.ofFloat(v, "scaleX", 1.0f, 0.9f)
        //Y轴方向的呼吸动画效果，通过XY轴的缩放来操作
        val AnimationY: ObjectAnimator =
            ObjectAnimator.ofFloat(v, "scaleY", 1.0f, 0.9f)
        //重复的执行的次数
        AnimationX.repeatCount = 1
        AnimationY.repeatCount = 1
        //混合一下动画属性
        val set = AnimatorSet()
        set.playTogether(AnimationX, AnimationY)
        //可以设置 动画的插值
        set.duration = 500L
        set.interpolator = BraeTheInterpolator()
        set.start()


    }

    fun openCheer() {
        // The player is created once and reused. MediaPlayer.create returns null if creation
        // fails, and in that case the sound is skipped.
        if (cheer == null) {
            cheer = MediaPlayer.create(App.getInstance(), R.raw.skymp3)
        }
        if (cheer != null) {
            // Rewinds so each draw plays the sound from the start, looping until stopCheer.
            cheer!!.seekTo(0)
            cheer!!.setLooping(true);
            cheer!!.start()
        }
    }

    fun stopCheer() {
        if (cheer != null) {
            // A stopped MediaPlayer cannot be started again without being prepared, so a new
            // prepared instance replaces it for the next openCheer.
            cheer!!.stop()
            cheer = MediaPlayer.create(App.getInstance(), R.raw.skymp3)
        }
    }
}
