/*
 * Sizes and styles ImageFilterView item images. Two methods turn dp sizes into pixels and apply a
 * centre crop, a corner radius and a background. A third method sets a fixed size only. When the
 * view has no layout params yet, each method waits for a global layout pass in which params exist,
 * applies the same sizes there and then unregisters its listener. The first two methods differ
 * only in the background drawable.
 */
package com.telvito.util;

import android.util.TypedValue;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.constraintlayout.utils.widget.ImageFilterView;

import com.telvito.qyyz.R;

 public class ItemLayoutUtil {

     /**
      * width and heigh are dp values, except that MATCH_PARENT (-1) and WRAP_CONTENT (-2) pass
      * through unchanged. Other values are scaled by density and rounded half up, so 80 dp at
      * density 3 gives (int)(240 + 0.5) = 240.
      */
     public static void setOpenBoxAllBoxGoodsHolder(ImageFilterView icon, int width, int heigh) {
         final int finalWidth;
         final int finalHeigh;
         if (width == ViewGroup.LayoutParams.MATCH_PARENT) { // -1
             finalWidth = ViewGroup.LayoutParams.MATCH_PARENT;
         } else if (width == ViewGroup.LayoutParams.WRAP_CONTENT) { // -2
             finalWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
         } else { // dp转px
             finalWidth = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                     width, icon.getResources().getDisplayMetrics()) + 0.5f);
         }
         if (heigh == ViewGroup.LayoutParams.MATCH_PARENT) { // -1
             finalHeigh = ViewGroup.LayoutParams.MATCH_PARENT;
         } else if (heigh == ViewGroup.LayoutParams.WRAP_CONTENT) { // -2
             finalHeigh = ViewGroup.LayoutParams.WRAP_CONTENT;
         } else { // dp转px
             finalHeigh = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                     heigh, icon.getResources().getDisplayMetrics()) + 0.5f);
         }
         ViewGroup.LayoutParams layoutParams = icon.getLayoutParams();
         // With params already present, sizes and styling are applied at once on the calling
         // thread.
         if (layoutParams != null) {
             layoutParams.width = finalWidth;
             layoutParams.height = finalHeigh;
             //整张纵向裁剪 类似CenterCrop的效果。
             icon.setScaleType(ImageView.ScaleType.CENTER_CROP);
             // The sizes take effect through setLayoutParams, which requests a new layout with the
             // updated width and height.
             icon.setLayoutParams(layoutParams);
             //宽度不变，自动高度：调整ViewBounds边界
             icon.setAdjustViewBounds(true);
             icon.setRound(ScreenUtil.dip2px(icon.getContext(), 5f)); //圆角imageView
             icon.setBackgroundResource(R.drawable.shape_f2f3f7_cr3);
         } else {
             // Without params the work waits for a layout pass. The listener stays registered
             // until a pass finds params, then removes itself, so it applies the sizes at most
             // once. This path leaves the scale type as it was.
             icon.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                 @Override
                 public void onGlobalLayout() {
                     ViewGroup.LayoutParams layoutParams = icon.getLayoutParams();
                     if (layoutParams != null) {
                         layoutParams.width = finalWidth;
                         layoutParams.height = finalHeigh;
                         icon.setLayoutParams(layoutParams);
                         icon.setAdjustViewBounds(true);
                         //弧角大小
                         icon.setRound(ScreenUtil.dip2px(icon.getContext(), 5f));
                         icon.setBackgroundResource(R.drawable.shape_f2f3f7_cr3);
                         // Removal happens only after params were found, so passes before that
                         // keep the listener alive.
                         icon.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                     }
                 }
             });
         }
     }

     /**
      * Same sizing rules and deferral as setOpenBoxAllBoxGoodsHolder, with the shape_white_5
      * background instead.
      */
     public static void setFirstOrderFreeHolder(ImageFilterView icon, int width, int heigh) {
         // Not declared final, but each is assigned exactly once, so the anonymous listener can
         // still capture them.
         int finalWidth;
         int finalHeigh;
         if (width == ViewGroup.LayoutParams.MATCH_PARENT) { // -1
             finalWidth = ViewGroup.LayoutParams.MATCH_PARENT;
         } else if (width == ViewGroup.LayoutParams.WRAP_CONTENT) { // -2
             finalWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
         } else { // dp转px
             finalWidth = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                     width, icon.getResources().getDisplayMetrics()) + 0.5f);
         }
         if (heigh == ViewGroup.LayoutParams.MATCH_PARENT) { // -1
             finalHeigh = ViewGroup.LayoutParams.MATCH_PARENT;
         } else if (heigh == ViewGroup.LayoutParams.WRAP_CONTENT) { // -2
             finalHeigh = ViewGroup.LayoutParams.WRAP_CONTENT;
         } else { // dp转px
             finalHeigh = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                     heigh, icon.getResources().getDisplayMetrics()) + 0.5f);
         }
         ViewGroup.LayoutParams layoutParams = icon.getLayoutParams();
         if (layoutParams != null) {
             layoutParams.width = finalWidth;
             layoutParams.height = finalHeigh;
             //整张纵向裁剪 类似CenterCrop的效果。
             icon.setScaleType(ImageView.ScaleType.CENTER_CROP);
             icon.setLayoutParams(layoutParams);
             //宽度不变，自动高度：调整ViewBounds边界
             icon.setAdjustViewBounds(true);
             icon.setRound(ScreenUtil.dip2px(icon.getContext(), 5f)); //圆角imageView
             icon.setBackgroundResource(R.drawable.shape_white_5);
         } else {
             icon.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                 @Override
                 public void onGlobalLayout() {
                     ViewGroup.LayoutParams layoutParams = icon.getLayoutParams();
                     if (layoutParams != null) {
                         layoutParams.width = finalWidth;
                         layoutParams.height = finalHeigh;
                         icon.setLayoutParams(layoutParams);
                         icon.setAdjustViewBounds(true);
                         //弧角大小
                         icon.setRound(ScreenUtil.dip2px(icon.getContext(), 5f));
                         icon.setBackgroundResource(R.drawable.shape_white_5);
                         icon.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                     }
                 }
             });
         }
     }

     /**
      * Applies a fixed 165.5 by 102 size through ScreenUtil.dip2px, with no crop, corner or
      * background changes; the same deferral applies when params are missing.
      */
     public static void setOpenBoxRecommendHolder(ImageFilterView icon) {
         ViewGroup.LayoutParams layoutParams = icon.getLayoutParams();
         if (layoutParams != null) {
             layoutParams.width = ScreenUtil.dip2px(icon.getContext(), 165.5f);
             layoutParams.height = ScreenUtil.dip2px(icon.getContext(), 102f);
             icon.setLayoutParams(layoutParams);
         } else {
             icon.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                 @Override
                 public void onGlobalLayout() {
                     ViewGroup.LayoutParams layoutParams = icon.getLayoutParams();
                     if (layoutParams != null) {
                         layoutParams.width =
                                 ScreenUtil.dip2px(icon.getContext(), 165.5f);
                         layoutParams.height =
                                 ScreenUtil.dip2px(icon.getContext(), 102f);
                         icon.setLayoutParams(layoutParams);
                         icon.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                     }
                 }
             });
         }
     }

 }
