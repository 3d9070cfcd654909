/*
 * Shapes animation progress as a pulse that rises from 0 to 1 along a half sine over the first
 * third, then falls back to 0 along a squared sine.
 */
package com.telvito.qyyz.utils;

import android.animation.TimeInterpolator;

public class BraeTheInterpolator implements TimeInterpolator {
    @Override
    public float getInterpolation(float input) {
        // Scaling by 6 puts the first branch at s in [0, 2), which is input below 1/3, and the
        // second at s in [2, 6). Inputs outside [0, 1), including exactly 1, match neither branch
        // and return 0.
        float s = input*6;
        if (s>=0&&s<(1-0.6666666f)*6) {
            // 前三分之一：半个正弦波，从 0 升到 1
            return (float) (0.5f * Math.sin(3.1416f / (6 * 0.33333334f) * (s - 6 * 0.33333334f / 2 - 0)) + 0.5f);


        }
        if (s>=(1-0.6666666f)*6&&s<6) {
            // 剩余部分：正弦曲线平方，从 1 回落到 0
            return (float) Math.pow(0.5f * Math.sin(3.1416f / (0.6666666f * 6) * (s - 2.6666667f * 6 / 2 - 0)) + 0.5f, 2);

        }

        return 0;
    }


}
