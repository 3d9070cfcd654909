/*
 * Adds blank space between the items of a RecyclerView driven by a LinearLayoutManager, following
 * that manager's own orientation. The space is given in dp and converted to pixels on each
 * getItemOffsets call. Items get it below or to their right, the first item can also get it before
 * itself, and the last item gets it only when end is set. A stored item count from the previous
 * call decides whether a vertical middle item also gets space above it.
 */
package com.telvito.qyyz.utils;

import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class ListSpaceItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Spacing in dp, as passed to the constructor.
     */
    private int spaceDp;


    private boolean begin,end;
    /**
     * 设置头尾是否显示  默认都不显示
     */
    public ListSpaceItemDecoration setShowSpace(boolean begin,boolean end){
        this.begin=begin;
        this.end=end;
        return this;
    }

    public ListSpaceItemDecoration(int space) {
        spaceDp = space;
    }

    /**
     * Adapter item count seen on the previous call, starting at 0.
     */
    private int lastItemCount;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Adding 0.5f before the int cast rounds to the nearest pixel: 10 dp at density 2.75 gives
        // 27.5 + 0.5 = 28 px.
        int space = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                spaceDp, parent.getResources().getDisplayMetrics()) + 0.5f);

        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        if (manager instanceof LinearLayoutManager) {

            LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
            RecyclerView.Adapter adapter = parent.getAdapter();

            if (layoutManager != null && adapter != null) {
                int orientation = layoutManager.getOrientation();
                int itemCount = adapter.getItemCount();

                if (orientation == LinearLayoutManager.VERTICAL) { //竖直列表
                    if (layoutManager.findViewByPosition(0) == view) { //首个item
                        if(begin){
                            outRect.set(0, space, 0, space);
                        }else{
                            outRect.set(0, 0, 0, space);
                        }
                    } else if (layoutManager.findViewByPosition(itemCount - 1) == view) { //最后一个item
                        if(end){
                            outRect.set(0, 0, 0, space);
                        }else{
                            outRect.set(0, 0, 0, 0);
                        }

                    } else {
                        // A middle item gets space above as well only when the adapter count
                        // differs from the one stored on the previous call. For example, after a
                        // list grows from 10 to 15 items, the next item measured gets top and
                        // bottom space if it falls in the middle; from then on, middle items get
                        // bottom space only.
                        if (lastItemCount == itemCount) {
                            outRect.set(0, 0, 0, space);
                        } else {
                            outRect.set(0, space, 0, space);
                        }
                    }
                } else {  //水平列表

                    // Horizontal lists follow the vertical rules on the left and right sides,
                    // without the item-count check.
                    if (layoutManager.findViewByPosition(0) == view) { // 首个item
                        if(begin){
                            outRect.set(space, 0, space, 0);
                        }else{
                            outRect.set(0, 0, space, 0);
                        }
                    } else if (layoutManager.findViewByPosition(itemCount - 1) == view) { //最后一个item
                        if(end){
                            outRect.set(0, 0, space, 0);
                        }else{
                            outRect.set(0, 0, 0, 0);
                        }
                    } else {
                        {
                            outRect.set(0, 0, space, 0);
                        }
                    }
                }
                // Stored after every call where both manager and adapter exist, whichever branch
                // ran.
                lastItemCount = itemCount;
            }
        }
    }
}
