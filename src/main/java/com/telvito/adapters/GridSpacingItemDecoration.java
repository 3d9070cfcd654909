/*
 * Adds spacing, given in dp, around the children of a RecyclerView laid out by a
 * GridLayoutManager. In a vertical grid, each item's left and right offsets are split by its
 * column index, so two neighbouring columns together add up to one full gap. In any other
 * orientation, the first and last laid-out items are treated as the ends of the row.
 */
package com.telvito.adapters;

import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;
    /**
     * Gap in dp; it is converted to pixels on every getItemOffsets call using the parent's display
     * metrics.
     */
    private int spaceDp;
    private boolean includeEdge;


    public GridSpacingItemDecoration(int spanCount, int spaceDp, boolean includeEdge) {

        this.spanCount = spanCount;
        this.spaceDp = spaceDp;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Rounds to the nearest pixel: 10 dp at density 2.625 is 26.25 px, adding 0.5 gives 26.75,
        // and the cast truncates that to 26.
        int space = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,spaceDp, parent.getResources().getDisplayMetrics()) + 0.5f);
        // The parent must use a GridLayoutManager, because any other manager fails this cast.
        GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
        RecyclerView.Adapter adapter = parent.getAdapter();
        if(layoutManager!=null && adapter!=null) {
            if(layoutManager.getOrientation() == LinearLayoutManager.VERTICAL) {
                int adapterPos = parent.getChildAdapterPosition(view);
                int column = adapterPos % spanCount; // item column  //列
                int spanSize = layoutManager.getSpanSizeLookup().getSpanSize(adapterPos);  //当前占用几个格

                layoutManager.getSpanSizeLookup().getSpanGroupIndex(adapterPos,spanCount);
                layoutManager.getSpanSizeLookup().getSpanIndex(adapterPos, spanCount);

                if (includeEdge) {
                    outRect.left = space - column * space / spanCount;                                 // spacing - column * ((1f / spanCount) * spacing)
                    outRect.right = (column + 1) * space  / (spanCount - spanSize + 1);
                    if (adapterPos < spanCount) {                                                           // top edge
                        outRect.top = space;
                    }
                    outRect.bottom = space;                                                             // item bottom
                } else {
                    // Worked example with spanCount 4 and a 30 px gap: the four columns get
                    // left/right offsets of 0/23, 7/15, 15/8 and 22/0. Each shared border
                    // therefore totals 30 px, and the outer edges get nothing.
                    outRect.left = column * space / spanCount;                                         // column * ((1f / spanCount) * spacing)
                    outRect.right = space - (column + 1) * space / spanCount;                          // spacing - (column + 1) * ((1f /    spanCount) * spacing)
                    if (adapterPos >= spanCount) {                                                         // top edge
                        outRect.top = space;
                    }
                }
            }else {
                // findViewByPosition only finds views that are currently laid out, so the end
                // cases apply only while the first or last adapter item is attached.
                int position = adapter.getItemCount();
                if (layoutManager.findViewByPosition(0) == view) {
                    if (includeEdge)
                        outRect.set(space, 0, space, 0);
                    else
                        outRect.set(0, 0, space, 0);
                } else if (layoutManager.findViewByPosition(position-1) == view) {
                    if (includeEdge)
                        outRect.set(0, 0, space, 0);
                    else
                        outRect.set(0, 0, 0, 0);
                } else
                    outRect.set(0, 0, space, 0);
            }

        }
    }
}
