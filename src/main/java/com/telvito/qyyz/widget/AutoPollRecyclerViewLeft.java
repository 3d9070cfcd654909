/*
 * Scrolls a RecyclerView repeatedly by a fixed horizontal distance: start posts a weakly
 * referenced Runnable that smooth-scrolls by w pixels and reposts itself after TIME_AUTO_POLL
 * milliseconds. The running and canRun flags gate every tick, and onDestroy nulls the task so a
 * still queued run returns without reposting. Lifting a finger restarts the loop with the
 * previously stored distance.
 */
package com.telvito.qyyz.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;

public class AutoPollRecyclerViewLeft extends RecyclerView {
    private int TIME_AUTO_POLL = 10;
    private boolean running; //判断是不是处于 自动滚动的状态
    private boolean canRun;//判断是否可以 自动滚动
    AutoPollTask autoPollTask;
    private int w;

    public AutoPollRecyclerViewLeft(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
        autoPollTask = new AutoPollTask(this);
    }

    /**
     * Fixes the tick delay at 20 ms; -1 keeps the earlier distance, which is how the touch handler
     * restarts without knowing it. Pending callbacks are removed so only one task stays queued.
     */
    public void start(int w) {
        if (running) {
            stop(-1);
        }
        TIME_AUTO_POLL = 20;
        canRun = true;
        if (w != -1) {
            this.w = w;
        }
        running = true;
        if (autoPollTask == null) {
            return;
        }
        removeCallbacks(this.autoPollTask);
        this.postDelayed(this.autoPollTask, 20);

    }

    /**
     * Like start(int) but with a caller-chosen delay in milliseconds, used for the first post and
     * for every later tick.
     */
    public void start(int w, int time) {
        if (running) {
            stop(-1);
        }
        TIME_AUTO_POLL = time;
        canRun = true;
        if (w != -1) {
            this.w = w;
        }
        running = true;
        if (autoPollTask == null) {
            return;
        }
        this.postDelayed(this.autoPollTask, time);

    }

    public void onDestroy() {
        removeCallbacks(this.autoPollTask);
        this.autoPollTask = null;
    }

    public void stop(int position) {

    }

    @Override
    public boolean onTouchEvent(MotionEvent paramMotionEvent) {
        int action = paramMotionEvent.getAction();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                if (running) {
                    stop(-1);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_OUTSIDE:
                // 开始滚动
                if (canRun) {
                    start(-1);
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(paramMotionEvent);
    }

    static class AutoPollTask implements Runnable {
        private final WeakReference<AutoPollRecyclerViewLeft> mReference;//使用弱引用,防止内存泄漏

        public AutoPollTask(AutoPollRecyclerViewLeft reference) {
            this.mReference = new WeakReference<>(reference);
        }

        @Override
        public void run() {
            // 取出rv
            AutoPollRecyclerViewLeft recyclerView = mReference.get();
            if (recyclerView.autoPollTask == null) {
                return;
            }
            if (recyclerView.running && recyclerView.canRun) {

                // 继续
                recyclerView.smoothScrollBy(recyclerView.w, 0);

                recyclerView.postDelayed(recyclerView.autoPollTask, recyclerView.TIME_AUTO_POLL);


            }
        }
    }
}
