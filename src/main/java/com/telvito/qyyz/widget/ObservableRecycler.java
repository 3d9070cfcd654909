package com.telvito.qyyz.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.telvito.qyyz.utils.flow.LogUtils;

public class ObservableRecycler extends RecyclerView {

    public ObservableRecycler(Context context) {
        super(context);
    }

    public ObservableRecycler(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableRecycler(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // The listener is dereferenced without a check, so setListener or setTaskListener must be
        // called before the first scroll. RecyclerView scrolls by moving its children and keeps its
        // own scroll position at 0, so the list's scroll offset is passed as t.
        listener.onScrollChanged(l, computeVerticalScrollOffset(), oldl, oldt);
    }

    public OnScrollChangedListener listener;

    public OnScrollChangedListener getListener() {
        return listener;
    }

    // 顶部导航栏背景随滚动渐变
    public void setListener(View v) {
        listener = new OnScrollChangedListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                LogUtils.d("---------------sssssss-------------aaa--- scrollX :" + l + "scrollY:" + t + "oldl:" + oldl + "oldt:" + oldt);
                if (t < 100 && t >= 0) {
                    // Example: t 50, v top 0 and height 200 give 50/200 × 255 = 63. A zero bottom
                    // edge makes the float division infinite, which the int cast clamps.
                    int h = (int) (t * 1.0f / (v.getTop() + v.getMeasuredHeight()) * 255);
                    //最后得到的h就是透明度的值
                    v.setBackgroundColor(Color.argb(h, 255, 255, 255));
                }
            }
        };
    }

    public void setTaskListener(View v, View vs) {
        listener = new OnScrollChangedListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                // From 400 on the overlay is held at alpha 50. Below that it is half the
                // ratio-scaled value, up to 127; the view's alpha is that value over 255.
                if (t >= 400) {
                    v.setBackgroundColor(Color.argb(50, 0, 0, 0));
                    vs.setAlpha(1);
                } else if (t >= 0) {
                    int h = (int) (t * 1.0f / (v.getTop() + v.getMeasuredHeight()) * 255) / 2;
                    //最后得到的h就是透明度的值
                    v.setBackgroundColor(Color.argb(h, 0, 0, 0));
                    vs.setAlpha(h / 255f);
                }
            }
        };
    }

    public interface OnScrollChangedListener {
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }
}
