/*
 * Exposes a view's layout-param width and height as getter/setter pairs named width and height,
 * the form ObjectAnimator property names look up. Each set reapplies the params, so the view lays
 * out again.
 */
package com.telvito.qyyz.widget;

import android.view.View;
import android.view.ViewGroup;

/**
 * Gives a view "width"/"height" properties backed by its layout params, so ObjectAnimator can
 * animate its size (ObjectAnimator.ofInt(new WrapperView(view), "height", from, to)).
 */
public class WrapperView {
    private final View target;

    public WrapperView(View target) {
        this.target = target;
    }

    public int getWidth() {
        ViewGroup.LayoutParams params = target.getLayoutParams();
        // With params present this returns params.width, which may be the MATCH_PARENT or
        // WRAP_CONTENT constant rather than pixels; the measured width is used only when the view
        // has no params.
        return params == null ? target.getWidth() : params.width;
    }

    public void setWidth(int width) {
        ViewGroup.LayoutParams params = target.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            params.width = width;
        }
        target.setLayoutParams(params);
    }

    public int getHeight() {
        ViewGroup.LayoutParams params = target.getLayoutParams();
        return params == null ? target.getHeight() : params.height;
    }

    public void setHeight(int height) {
        ViewGroup.LayoutParams params = target.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        } else {
            params.height = height;
        }
        target.setLayoutParams(params);
    }
}
