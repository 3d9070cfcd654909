/*
 * Makes smoothScrollToPosition stop with the target item's top edge at the top of the list,
 * instead of the nearest-edge alignment LinearSmoothScroller uses by default. Only the vertical
 * snap preference is overridden, so horizontal lists keep the default.
 */
package com.telvito.qyyz.ui.adapter;

import android.content.Context;
import android.graphics.PointF;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView平滑滚动时将目标项对齐到顶部
 */
public class SnappingLinearLayoutManager extends LinearLayoutManager {

    public SnappingLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // A new scroller is made on each call because a SmoothScroller instance runs only once;
        // startSmoothScroll stops any scroll already in progress.
        RecyclerView.SmoothScroller smoothScroller = new TopSnappedSmoothScroller(recyclerView.getContext());
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    private class TopSnappedSmoothScroller extends LinearSmoothScroller {
        public TopSnappedSmoothScroller(Context context) {
            super(context);
        }

        @Override
        public PointF computeScrollVectorForPosition(int targetPosition) {
            // Delegates to the outer manager so the direction follows its orientation and
            // reverseLayout settings.
            return SnappingLinearLayoutManager.this.computeScrollVectorForPosition(targetPosition);
        }


        //返回-1 表示将目标项对齐到顶部
        @Override
        protected int getVerticalSnapPreference() {
            return -1;
        }
    }
}
