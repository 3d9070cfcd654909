/*
 * Turns a RecyclerView into a horizontal auto-scroller driven by a weakly referenced Runnable that
 * scrolls 35 pixels and reposts itself every TIME_AUTO_POLL ms. The Runnable reads the view's
 * fields (stop, running, canRun, layoutManager, position, spacing) on every tick, so those fields
 * are the shared state between the public calls and the loop. Handing a layout manager to
 * stop(int, …) makes the loop end with one long smooth scroll, while stop() halts it at the next
 * tick.
 */
package com.telvito.qyyz.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;

public class AutoPollRecyclerView extends RecyclerView {
    /**
     * Delay in milliseconds between ticks of the scroll loop.
     */
    private final int TIME_AUTO_POLL = 10;
    private final float scroll_x = 35f;
    private boolean running; //判断是不是处于 自动滚动的状态
    private boolean canRun;//判断是否可以 自动滚动
    AutoPollTask autoPollTask;
    /**
     * Offset subtracted from the target position: the loop waits until the item this many places
     * before the target is the first visible one.
     */
    private static int POSITION = 3;
    int position = 0;
    int spacing;
    boolean stop = false;
    LinearLayoutManager layoutManager;


    public AutoPollRecyclerView(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
        autoPollTask = new AutoPollTask(this);
    }

    /**
     * Clearing layoutManager puts the loop back into plain scrolling, and removing pending
     * callbacks first keeps a single copy of the task queued.
     */
    public void start() {
        stop = false;
        if (running) {
            stop(-1, null, 0);
        }
        canRun = true;
        running = true;
        layoutManager = null;
        removeCallbacks(this.autoPollTask);
        this.postDelayed(this.autoPollTask, TIME_AUTO_POLL);

    }

    public void onDestroy() {
        removeCallbacks(this.autoPollTask);
        layoutManager = null;
        this.autoPollTask = null;
    }

    /**
     * With -1 the stored target is left untouched. Otherwise later ticks keep scrolling until item
     * position minus POSITION is the first visible item, then finish with a smooth scroll.
     */
    public void stop(int position, LinearLayoutManager layoutManager, int spacing) {
        if (position == -1) {
            return;
        }
        this.position = position;
        this.spacing = spacing;
        this.layoutManager = layoutManager;
    }

    /**
     * Only sets a flag; the task sees it at its next tick and stops reposting itself.
     */
    public void stop() {
        stop = true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent paramMotionEvent) {
        int action = paramMotionEvent.getAction();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                if (running) {
                    stop(-1, null, 0);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_OUTSIDE:
                // 开始滚动
                if (canRun) {
                    start();
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(paramMotionEvent);
    }

    static class AutoPollTask implements Runnable {
        private final WeakReference<AutoPollRecyclerView> mReference;//使用弱引用,防止内存泄漏

        public AutoPollTask(AutoPollRecyclerView reference) {
            this.mReference = new WeakReference<>(reference);
        }

        @Override
        public void run() {
            // 取出rv
            AutoPollRecyclerView recyclerView = mReference.get();
            if (recyclerView.stop) {
                recyclerView.removeCallbacks(recyclerView.autoPollTask);
                return;
            }
            if (recyclerView.layoutManager == null) {
                if (recyclerView.autoPollTask == null) {
                    return;
                }

                if (recyclerView.running && recyclerView.canRun) {

                    // 继续
                    recyclerView.postDelayed(recyclerView.autoPollTask, recyclerView.TIME_AUTO_POLL);

                    recyclerView.scrollBy(35, 0);

                }
            } else {
                if (recyclerView.position - POSITION == recyclerView.layoutManager.findFirstVisibleItemPosition()) {
                    View viewByPosition = recyclerView.layoutManager.findViewByPosition(recyclerView.position - POSITION);
                    int left = viewByPosition.getLeft();
                    // Distance is spacing + spacing*(POSITION-1)*2 + left, so 5*spacing + left for
                    // POSITION 3; with spacing 20 and left -15 that is 85 pixels over 3500 ms,
                    // after which no tick is posted.
                    recyclerView.smoothScrollBy(recyclerView.spacing + recyclerView.spacing * (POSITION - 1) * 2 + left, 0, null, 3500);
                    recyclerView.removeCallbacks(recyclerView.autoPollTask);
                } else {
                    if (recyclerView.running && recyclerView.canRun) {

                        // 继续
                        recyclerView.postDelayed(recyclerView.autoPollTask, recyclerView.TIME_AUTO_POLL);

                        recyclerView.scrollBy(35, 0);
                    }
                }

            }

        }
    }
}
