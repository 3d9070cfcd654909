package com.telvito.qyyz.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAVideoEntity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * SVGAImageView with a one-call "play, then tell me when done": star(onFinished) plays the loaded
 * animation once and runs onFinished at its end (callers hide the view there). With no animation
 * loaded there is nothing to play, so onFinished runs at once.
 */
public class SVGAImageViewS extends SVGAImageView {
    private boolean hasVideoItem;

    public SVGAImageViewS(Context context) {
        super(context);
    }

    public SVGAImageViewS(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SVGAImageViewS(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setVideoItem(SVGAVideoEntity videoItem) {
        super.setVideoItem(videoItem);
        hasVideoItem = videoItem != null;
    }

    public void star(Function0<Unit> onFinished) {
        if (!hasVideoItem) {
            if (onFinished != null) {
                onFinished.invoke();
            }
            return;
        }
        setCallback(new SVGACallback() {
            @Override
            public void onPause() {
            }

            @Override
            public void onFinished() {
                setCallback(null);
                if (onFinished != null) {
                    onFinished.invoke();
                }
            }

            @Override
            public void onRepeat() {
            }

            @Override
            public void onStep(int frame, double percentage) {
            }
        });
        setLoops(1);
        startAnimation();
    }
}
