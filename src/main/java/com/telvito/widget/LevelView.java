/*
 * A text view for a user level badge that builds a fixed set of five two-colour gradient
 * backgrounds when it is constructed. The badge name list starts empty.
 */
package com.telvito.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.telvito.util.ScreenUtil;
import com.telvito.util.ShapeUtil;

import java.util.ArrayList;

/**
 * 用户等级角标
 */

public class LevelView extends AppCompatTextView {
    /**
     * Index order follows the add calls in the constructor: 0 is the green pair, 1 cyan-blue, 2
     * purple, 3 yellow-orange and 4 pink-red.
     */
    private ArrayList<GradientDrawable> levelBgList = new ArrayList<>();
    private ArrayList<String> levelNameList = new ArrayList<>();

    /**
     * Passes null attrs so the backgrounds are built only in the two-argument constructor.
     */
    public LevelView(Context context) {
        this(context, null);
    }

    public LevelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The same radius value goes to each getGradient call, in the first and fourth corner
        // arguments, with 0 in the two middle ones.
        int radius = ScreenUtil.dip2px(context, 8);
        levelBgList.add(ShapeUtil.getGradient(new int[]{Color.parseColor("#4FF5BF"), Color.parseColor("#02A87F")}, radius, 0, 0, radius, GradientDrawable.Orientation.TOP_BOTTOM));
        levelBgList.add(ShapeUtil.getGradient(new int[]{Color.parseColor("#22DCFD"), Color.parseColor("#008BEB")}, radius, 0, 0, radius, GradientDrawable.Orientation.TOP_BOTTOM));
        levelBgList.add(ShapeUtil.getGradient(new int[]{Color.parseColor("#E47AFF"), Color.parseColor("#7F00C1")}, radius, 0, 0, radius, GradientDrawable.Orientation.TOP_BOTTOM));
        levelBgList.add(ShapeUtil.getGradient(new int[]{Color.parseColor("#FACC22"), Color.parseColor("#F84600")}, radius, 0, 0, radius, GradientDrawable.Orientation.TOP_BOTTOM));
        levelBgList.add(ShapeUtil.getGradient(new int[]{Color.parseColor("#FFAB96"), Color.parseColor("#FF0F47")}, radius, 0, 0, radius, GradientDrawable.Orientation.TOP_BOTTOM));
    }
}
