/*
 * Starts the box animation on the image of the page sitting exactly at position 0 and clears it on
 * every other page, so only the settled page animates.
 */
package com.telvito.qyyz.widget;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import com.telvito.qyyz.R;

import org.litepal.LitePalApplication;

public class AnimationPageTransformer implements ViewPager2.PageTransformer {
    @Override
    public void transformPage(@NonNull View page, float position) {
        ImageView imageView = page.findViewById(R.id.ivAnimation);
        // Clearing first makes each call at position 0 restart the animation from its beginning;
        // each page layout must contain ivAnimation, as the lookup result is used directly.
        imageView.clearAnimation();
        if (position == 0f) {
            Animation animation = AnimationUtils.loadAnimation(LitePalApplication.getContext(), R.anim.box_anim);
            animation.setInterpolator(new LinearInterpolator());
            imageView.startAnimation(animation);
        } else {
            imageView.clearAnimation();
        }
    }
}
