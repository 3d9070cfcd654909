/*
 * Stand-in for SVGAPlayer-Android's SVGAVideoEntity (com.opensource.svgaplayer, JitPack only, not
 * served on Maven Central), written from the app's callers. The SVGA renderer is not rebuilt: this
 * is a plain stand-in for a decoded animation, carrying only the frame timing that the stand-in
 * SVGAImageView plays (a short fixed animation: 20 frames at 20 fps).
 */
package com.opensource.svgaplayer;

public class SVGAVideoEntity {
    private static final int DEFAULT_FPS = 20;
    private static final int DEFAULT_FRAMES = 20;

    SVGAVideoEntity() {
    }

    public int getFPS() {
        return DEFAULT_FPS;
    }

    public int getFrames() {
        return DEFAULT_FRAMES;
    }
}
