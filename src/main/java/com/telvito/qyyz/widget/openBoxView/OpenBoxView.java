/*
 * Drives the open-box screen: initView inflates the screen layout, starts a continuous rotation on
 * the animate view, sizes a spacer to the status bar height and wires up the back row and the open
 * button. Pressing the button shows an SVGA view and starts it, and the callback given to star
 * hides it again. Releasing the button calls Listener.onClick when isEnter is true and a listener
 * is set. setIsEnabled switches isEnter, the back row and the button together, and setListener can
 * be called any time after construction because the listener is read on each release.
 */
package com.telvito.qyyz.widget.openBoxView;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.BarUtils;
import com.telvito.qyyz.R;
import com.telvito.qyyz.widget.SVGAImageViewS;

public class OpenBoxView extends LinearLayout {

    View btn;
    View llBack;

    TextView subtitle;

    Listener listener;

    /**
     * Gates the onClick callback on release, and starts true so a new view reacts before
     * setIsEnabled is called.
     */
    boolean isEnter = true;

    public OpenBoxView(Context context) {
        super(context);
        initView(context);
    }

    public OpenBoxView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public OpenBoxView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public OpenBoxView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    public void setTitle(String str,Typeface font){
        if(subtitle != null){
            subtitle.setText(str);
            subtitle.setTypeface(font);
        }
    }

    public void initView(Context context) {
        LayoutInflater inflate = LayoutInflater.from(context);
        View view = inflate.inflate(R.layout.include_open_box_view_layout, this);
        View animate = view.findViewById(R.id.animate);
        subtitle = view.findViewById(R.id.subtitle);
        Animation loadAnimation = AnimationUtils.loadAnimation(context,R.anim.anim_round_rotate);
        // A linear interpolator keeps the rotation at a constant speed rather than easing in and
        // out.
        loadAnimation.setInterpolator(new LinearInterpolator());
        animate.startAnimation(loadAnimation);
        SVGAImageViewS svgOpenBox = view.findViewById(R.id.svgOpenBox);
        btn = view.findViewById(R.id.btn);
        llBack = view.findViewById(R.id.llBack);
        View bar = view.findViewById(com.telvito.xxsc.R.id.bar);
        ViewGroup.LayoutParams barLayoutParams = bar.getLayoutParams();
        // Matching the spacer to the status bar height keeps the content below it from sitting
        // under the status bar.
        barLayoutParams.height = BarUtils.getStatusBarHeight();
        bar.setLayoutParams(barLayoutParams);

        // The context must be an Activity, because any other context makes this cast throw
        // ClassCastException on click.
        llBack.setOnClickListener(v -> {
            ((Activity)context).finish();
        });

        btn.setOnTouchListener((v, event) -> {
            if(event.getAction() == MotionEvent.ACTION_DOWN){
                svgOpenBox.setVisibility(VISIBLE);
                svgOpenBox.star(()->{
                    svgOpenBox.setVisibility(GONE);
                    return null;
                });
            }

            if (event.getAction() == MotionEvent.ACTION_UP) {
                //进行后续逻辑的处理
                if (isEnter) {
                    if (listener != null) {
                        listener.onClick();
                    }
                }

            }
            // Returning false leaves the event to the button's own touch handling instead of
            // consuming it.
            return false;
        });
    }

    public void setIsEnabled(boolean isEnable) {
        isEnter=isEnable;
        if (llBack != null) {
            llBack.setVisibility(isEnable?VISIBLE:GONE);
        }
        if (btn != null) {
            btn.setEnabled(isEnable);
        }
    }

    public void setBackGone() {
        if (llBack != null) {
            llBack.setVisibility(GONE);
        }
    }


    public Listener getListener() {
        return listener;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }


    public interface Listener {
        void onClick();
    }
}
