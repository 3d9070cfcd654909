/*
 * A NestedScrollView that forwards every scroll change to a single replaceable listener.
 * setListener and setTaskListener each install a listener that fades a header's background with
 * the vertical offset. A listener must be installed before the first scroll, because
 * onScrollChanged calls it without checking for null.
 */
package com.telvito.qyyz.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.widget.NestedScrollView;

public class ObservableScrollView extends NestedScrollView {

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyle) {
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
                if (t < 100 && t >= 0) {
                    // The alpha is the offset as a fraction of the header's bottom edge, scaled to
                    // 255 and halved. For example, top 0, height 200 and t 80 give 80 / 200 * 255
                    // = 102, which is halved to 51. Offsets of 100 or more leave the last color in
                    // place.
                    int h = (int) (t * 1.0f / (v.getTop() + v.getMeasuredHeight()) * 255) / 2;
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
                // From an offset of 400 on, the dark overlay is held at alpha 50 and vs is fully
                // opaque. Below that, vs gets h divided by 127, so h of 127 makes it opaque.
                if (t >= 400) {
                    v.setBackgroundColor(Color.argb(50, 0, 0, 0));
                    vs.setAlpha(1);
                } else if (t >= 0) {
                    int h = (int) (t * 1.0f / (v.getTop() + v.getMeasuredHeight()) * 255) / 2;
                    //最后得到的h就是透明度的值
                    v.setBackgroundColor(Color.argb(h, 0, 0, 0));
                    vs.setAlpha(h / 127f);
                }
            }
        };
    }

    public interface OnScrollChangedListener {
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }
}
