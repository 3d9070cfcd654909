/*
 * Drives the same scroll-linked dark overlay as ObservableScrollView, with a threshold of 200 and
 * a cap of alpha 100. setListener installs a listener that does nothing, so only setTaskListener
 * produces any visible effect. A listener must be set before the first scroll, because
 * onScrollChanged calls it unconditionally.
 */
package com.telvito.qyyz.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.widget.NestedScrollView;

import com.telvito.qyyz.utils.flow.LogUtils;

public class ObservableScrollView1 extends NestedScrollView {

    public ObservableScrollView1(Context context) {
        super(context);
    }

    public ObservableScrollView1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableScrollView1(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        listener.onScrollChanged(l, t, oldl, oldt);
    }

    public OnScrollChangedListener listener;

    public OnScrollChangedListener getListener() {
        return listener;
    }

    public void setListener(View v) {
        listener = new OnScrollChangedListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
            }
        };
    }

    public void setTaskListener(View v, View vs) {
        listener = new OnScrollChangedListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                // From an offset of 200 on, the overlay is pinned at alpha 100 and vs is opaque.
                // Below that, h is the offset over the header's bottom edge, scaled to 255 and
                // halved: t 100 with a bottom of 200 gives 127 / 2 = 63.
                if (t >= 200) {
                    v.setBackgroundColor(Color.argb(100, 0, 0, 0));
                    vs.setAlpha(1);
                } else if (t >= 0) {
                    int h = (int) (t * 1.0f / (v.getTop() + v.getMeasuredHeight()) * 255) / 2;
                    //最后得到的h就是透明度的值
                    v.setBackgroundColor(Color.argb(h, 0, 0, 0));
                    LogUtils.d(" --------------- " + h);
                    vs.setAlpha(h / 200);
                }
            }
        };
    }

    public interface OnScrollChangedListener {
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }
}
