/*
 * Stand-in for SVGAPlayer-Android's SVGACallback (com.opensource.svgaplayer, JitPack only, not
 * served on Maven Central), written from the app's callers: playback events of SVGAImageView.
 */
package com.opensource.svgaplayer;

public interface SVGACallback {
    void onPause();

    void onFinished();

    void onRepeat();

    /** Called for each frame drawn: the frame index and the share of the animation played (0..1). */
    void onStep(int frame, double percentage);
}
