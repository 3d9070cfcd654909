/*
 * Pull-to-refresh header for SmartRefreshLayout that shows a 60 dp frame animation centred in a
 * LinearLayout. The refresh layout drives it through RefreshHeader callbacks; onStateChanged
 * starts and stops the frames, a few others return fixed values, and the rest are left empty.
 */
package com.telvito.qyyz.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.telvito.qyyz.R;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class CustomHeader extends LinearLayout implements RefreshHeader {

    private ImageView ivHeader;
    private AnimationDrawable headerAnimation;

    public CustomHeader(Context context) {
        this(context, null);
    }

    public CustomHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setGravity(Gravity.CENTER);

        ivHeader = new ImageView(context);
        ivHeader.setImageResource(R.drawable.refresh_anim);
        // refresh_anim must be an animation-list drawable, since it is cast to AnimationDrawable
        // here.
        headerAnimation = (AnimationDrawable) ivHeader.getDrawable();

        // AutoSizeUtils converts 60 dp to pixels for both the image size and the minimum height,
        // so the header is never shorter than the image.
        addView(ivHeader, AutoSizeUtils.dp2px(context, 60), AutoSizeUtils.dp2px(context, 60));
        setMinimumHeight(AutoSizeUtils.dp2px(context, 60));
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate makes the header slide along with the content while it is pulled.
        return SpinnerStyle.Translate;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // Frames play only during Refreshing; the idle, pull and release states stop them, and any
        // other state leaves them as they are.
        switch (newState) {
            case None:
            case PullDownToRefresh:
                headerAnimation.stop();
                break;
            case Refreshing:
                headerAnimation.start();
                break;
            case ReleaseToRefresh:
                headerAnimation.stop();
                break;
        }
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        // The refresh layout waits this many milliseconds after the refresh finishes before
        // closing the header.
        return 500;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {

    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {

    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public void setPrimaryColors(int... colors) {

    }
}
