/*
 * Paints a drawable as a divider between the rows or columns of a RecyclerView list and reserves
 * room for it. getItemOffsets adds the drawable's intrinsic height below vertical items, or its
 * intrinsic width to the right of horizontal items. onDraw then paints the drawable into that
 * reserved strip at the edge of each attached child. The begin and end flags add a divider above
 * the first item and keep the one below the last item. Both default to false, and offsets and
 * drawing read the same flags, so they should be set before the list is laid out.
 */
package com.telvito.qyyz.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class ListDivideDecoration extends RecyclerView.ItemDecoration {
    /**
     * Checked for null in onDraw and getItemOffsets, which then draw nothing and reserve no space.
     */
    private final Drawable mDivider;
    /**
     * Fixed at construction and compared with LinearLayoutManager.VERTICAL, since the layout
     * manager's own orientation is never read. Any other value takes the horizontal path.
     */
    private final int mOrientation;
    /**
     * Scratch rectangle reused for each child's decorated bounds, so no rectangle is allocated per
     * child per frame.
     */
    private final Rect mBounds = new Rect();

    public ListDivideDecoration(Context context, int drawable) {
        mDivider = ContextCompat.getDrawable(context, drawable);
        mOrientation = LinearLayoutManager.VERTICAL;
    }
    public ListDivideDecoration(Context context, int orientation, int drawable) {
        mDivider = ContextCompat.getDrawable(context, drawable);
        mOrientation = orientation;
    }

    private boolean begin,end;
    /**
     * Returns this so the call can be chained after the constructor.
     */
    public ListDivideDecoration setShowBeginAndEnd(boolean begin,boolean end){
        this.begin=begin;
        this.end=end;
        return this;
    }
    @Override
    public void onDraw(@NonNull Canvas c, RecyclerView parent, @NonNull RecyclerView.State state) {
        if (parent.getLayoutManager() == null || mDivider == null) {
            return;
        }
        if (mOrientation == LinearLayoutManager.VERTICAL) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    private void drawVertical(Canvas c, RecyclerView parent) {
        c.save();
        final int left;
        final int right;

        // With clipToPadding, drawing is clipped to the padded area and dividers span only between
        // the left and right padding; otherwise they run the full width.
        if (parent.getClipToPadding()) {
            left = parent.getPaddingLeft() ;
            right = parent.getWidth() - parent.getPaddingRight() ;
            c.clipRect(left, parent.getPaddingTop() , right,
                    parent.getHeight() - parent.getPaddingBottom());
        } else {
            left = 0;
            right = parent.getWidth();
        }

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            // The leading divider sits at the top of the first attached child, inside the space
            // that getItemOffsets reserves only when that child is adapter position 0. After
            // scrolling, child 0 may be another item that has no such space, so it is skipped.
            if(begin){
                if(i==0 && parent.getChildAdapterPosition(parent.getChildAt(i))==0){
                    final View child = parent.getChildAt(i);
                    parent.getDecoratedBoundsWithMargins(child, mBounds);
                    final int top = mBounds.top;
                    final int bottom = top + mDivider.getIntrinsicHeight();
                    mDivider.setBounds(left, top, right, bottom);
                    mDivider.draw(c);
                }
            }
            // When end is false, the last attached child gets no bottom divider, matching the zero
            // bottom offset given to the last adapter item.
            if(!end){
                if(i==childCount-1){
                    continue;
                }
            }
            final View child = parent.getChildAt(i);
            parent.getDecoratedBoundsWithMargins(child, mBounds);
            // Adding translationY keeps the divider with a child that is being animated. The
            // divider fills the bottom strip of the decorated bounds: bounds ending at 300 px with
            // a 2 px drawable draw from 298 to 300.
            final int bottom = mBounds.bottom + Math.round(child.getTranslationY());
            final int top = bottom - mDivider.getIntrinsicHeight();
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);

        }
        // Restores the canvas saved at the start, which also removes the clip.
        c.restore();
    }

    private void drawHorizontal(Canvas c, RecyclerView parent) {
        c.save();
        final int top;
        final int bottom;

        // Same clipping rule as the vertical case, applied to the top and bottom padding.
        if (parent.getClipToPadding()) {
            top = parent.getPaddingTop() ;
            bottom = parent.getHeight() - parent.getPaddingBottom() ;
            c.clipRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(),
                    bottom);
        } else {
            top = 0;
            bottom = parent.getHeight();
        }

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            // Horizontal mode has no begin or end handling; getItemOffsets reserves the divider
            // width at the right of every item.
            final View child = parent.getChildAt(i);
            parent.getLayoutManager().getDecoratedBoundsWithMargins(child, mBounds);
            // Same placement along x: a strip of the drawable's intrinsic width at the right edge,
            // shifted by translationX.
            final int right = mBounds.right + Math.round(child.getTranslationX());
            final int left = right - mDivider.getIntrinsicWidth();
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
        c.restore();
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (mDivider == null) {
            // No drawable means zero offsets, so no empty gap is left.
            outRect.set(0, 0, 0, 0);
            return;
        }
        //只是处理单列的，多列不用处理太多
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        // Only LinearLayoutManager and its subclasses get offsets; other managers leave outRect as
        // RecyclerView passed it in.
        if (manager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) parent.getLayoutManager();
            RecyclerView.Adapter adapter = parent.getAdapter();
            if (linearLayoutManager != null && adapter != null) {
                int itemCount = adapter.getItemCount();
                if (mOrientation == LinearLayoutManager.VERTICAL) {  //竖直列表
                    // findViewByPosition returns null for a view not yet laid out. The first item
                    // gets a bottom offset, plus a top offset for the leading divider when begin
                    // is set.
                    if (linearLayoutManager.findViewByPosition(0) == view) { //首个item
                        if(begin){
                            outRect.set(0,mDivider.getIntrinsicHeight(),0, mDivider.getIntrinsicHeight());
                        }else{
                            outRect.set(0,0,0, mDivider.getIntrinsicHeight());
                        }
                    } else if (linearLayoutManager.findViewByPosition(itemCount - 1) == view) { //最后一个item
                        if(!end){
                            outRect.set(0,0,0,  0);
                        }else{
                            outRect.set(0,0,0, mDivider.getIntrinsicHeight());
                        }
                    } else {
                        outRect.set(0,0,0, mDivider.getIntrinsicHeight());
                    }
                } else {
                    // Horizontal lists reserve the divider width to the right of every item, first
                    // and last included.
                    outRect.set(0,0,mDivider.getIntrinsicWidth(),0);
                }
            }
        }
    }
}
