/*
 * Provides a static heartbeat animation for views; the class itself cannot be instantiated.
 */
package com.telvito.qyyz.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.Animation;

/**
 * 动画帮助类
 *
 */
public class AnimateHelper {
	private AnimateHelper() {
		// Throwing instead of leaving the constructor empty also stops creation through
		// reflection.
		throw new AssertionError();
	}
	
	/**
	 * 心跳效果
	 *
	 * @param view
	 * 		目标view
	 * @param duration
	 * 		心跳一次的时长
	 */
	public static void doHeartBeat(View view, int duration) {
		AnimatorSet animatorSet = new AnimatorSet();
		// One beat scales both axes from 1.0 up to 1.4, down to 0.9 and back to 1.0, with the
		// keyframes spread over the duration.
		ObjectAnimator o1 = ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 1.4f, 0.9f, 1.0f);
		ObjectAnimator o2 = ObjectAnimator.ofFloat(view, "scaleY", 1.0f, 1.4f, 0.9f, 1.0f);
		o1.setRepeatCount(Animation.INFINITE);
		o2.setRepeatCount(Animation.INFINITE);
		animatorSet.playTogether(o1, o2);
		// Setting the duration on the set applies it to both child animators, so one beat lasts
		// duration ms and then repeats.
		animatorSet.setDuration(duration);
		animatorSet.start();
	}
}
