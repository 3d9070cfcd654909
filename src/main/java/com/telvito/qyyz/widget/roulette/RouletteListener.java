/*
 * Callbacks from the roulette for spin start, spin end with the prize index, and onGoClick.
 */
package com.telvito.qyyz.widget.roulette;

import android.animation.Animator;

public interface RouletteListener {

	/**
	 * 转盘停止动画的监听
	 *
	 * @param index 该份奖品的索引值
	 */
	void onEndAnimation (int index);

	/**
	 * 转盘开始动画的监听
	 */
	void onStartAnimation (Animator animation);

	void onGoClick ();
}
