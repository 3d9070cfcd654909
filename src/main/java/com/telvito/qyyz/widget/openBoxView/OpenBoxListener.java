/*
 * Callback contract passing an image view, an animation view, counts and an id.
 */
package com.telvito.qyyz.widget.openBoxView;

import android.view.View;

import java.util.ArrayList;

public interface OpenBoxListener {
    void onView(View shopImage,View shopAnimate, int nums, ArrayList<Integer> shopNums,String id);
}
