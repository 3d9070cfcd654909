package com.telvito.qyyz.widget.openBoxView;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;

import com.telvito.qyyz.entity.CxmOpenBoxEntity;

import java.util.List;

/**
 * Result layout for four or more opened items: a scrolling grid of OpenBox144View cards, three per
 * row (an index-1 entry shows as the "万能卡" card). The grid is kept short enough to leave the
 * dialog's topLayout and bottomLayout on screen; with isGo (a 万能卡 is on offer) it scrolls to the
 * end once laid out, so the trailing card is in view.
 */
public class OpenBoxMoreView extends LinearLayout {
    private static final int COLUMNS = 3;

    private final View bottomLayout;
    private final View topLayout;
    private final NestedScrollView scrollView;

    public OpenBoxMoreView(Context context, List<CxmOpenBoxEntity.GoodsListDTO> goodsList, boolean isGo,
                           View bottomLayout, View topLayout) {
        super(context);
        this.bottomLayout = bottomLayout;
        this.topLayout = topLayout;
        setOrientation(VERTICAL);

        scrollView = new NestedScrollView(context);
        scrollView.setVerticalScrollBarEnabled(false);
        scrollView.setOverScrollMode(OVER_SCROLL_NEVER);
        LinearLayout grid = new LinearLayout(context);
        grid.setOrientation(VERTICAL);
        int spacing = dp(6);
        LinearLayout row = null;
        // A null goodsList is treated as empty: no rows, no fillers and an empty grid.
        int size = goodsList == null ? 0 : goodsList.size();
        for (int i = 0; i < size; i++) {
            // A new row starts every COLUMNS items, so 7 items give rows of 3, 3 and 1.
            if (i % COLUMNS == 0) {
                row = new LinearLayout(context);
                row.setOrientation(HORIZONTAL);
                LayoutParams rowParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Only rows after the first get a top margin, so spacing falls between rows and
                // not above the grid.
                rowParams.topMargin = i == 0 ? 0 : spacing;
                grid.addView(row, rowParams);
            }
            OpenBox144View card = new OpenBox144View(context);
            card.setData(goodsList.get(i));
            // Zero width with weight 1 makes every cell in a row take an equal share of the row
            // width.
            LayoutParams cardParams = new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            // Half the spacing on each side gives dp(6) between neighbouring cards and dp(3) at
            // the outer edges.
            cardParams.leftMargin = spacing / 2;
            cardParams.rightMargin = spacing / 2;
            row.addView(card, cardParams);
        }
        // Pads the last row with empty cells so its cards keep the same width as the rows above.
        int remainder = size % COLUMNS;
        if (row != null && remainder != 0) {
            // With 7 items the remainder is 1, so two fillers are added.
            for (int i = remainder; i < COLUMNS; i++) {
                View filler = new View(context);
                // Zero height lets a filler take width only, without adding to the row height.
                LayoutParams fillerParams = new LayoutParams(0, 0, 1);
                fillerParams.leftMargin = spacing / 2;
                fillerParams.rightMargin = spacing / 2;
                row.addView(filler, fillerParams);
            }
        }
        scrollView.addView(grid, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(scrollView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        if (isGo) {
            // Posted so the scroll runs after layout, once the grid height is known.
            scrollView.post(() -> scrollView.fullScroll(View.FOCUS_DOWN));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxHeight = getMaxGridHeight();
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        int size = MeasureSpec.getSize(heightMeasureSpec);
        // An unbounded or larger height becomes AT_MOST the cap; a smaller bounded height from the
        // parent keeps its own mode.
        if (mode == MeasureSpec.UNSPECIFIED || size > maxHeight) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Screen height minus the visible top and bottom parts of the dialog and a margin; at least a
     * third of the screen.
     */
    private int getMaxGridHeight() {
        int screenHeight = getResources().getDisplayMetrics().heightPixels;
        int reserved = dp(48);
        if (topLayout != null && topLayout.getVisibility() != GONE) {
            // getHeight is 0 until topLayout has been laid out, so an early measure may reserve
            // only the margin.
            reserved += topLayout.getHeight();
        }
        if (bottomLayout != null && bottomLayout.getVisibility() != GONE) {
            reserved += bottomLayout.getHeight();
        }
        // On a 2400 px screen with 900 px reserved this gives 1500; if more than two thirds is
        // reserved, the floor of 800 applies.
        return Math.max(screenHeight / 3, screenHeight - reserved);
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
