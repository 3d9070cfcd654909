/*
 * Resizes an activity's content child so its height follows the window's visible area. A global
 * layout listener on that child calls possiblyResizeChildOfContent, which compares the visible
 * frame's bottom edge with the last value seen and only touches the layout params when it has
 * moved. A drop of more than a quarter of the root view height is treated as the soft keyboard
 * showing, and the child shrinks to the visible bottom; otherwise it gets the full root height.
 */
package com.telvito.qyyz.widget.plus;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

class AndroidBug5497Workaround {

	// To use this class, simply invoke assistActivity() on an Activity that already has its content view set.

	public static void assistActivity (Activity activity) {
		new AndroidBug5497Workaround(activity);
	}

	private final View mChildOfContent;
	private       int  usableHeightPrevious;
	private final FrameLayout.LayoutParams frameLayoutParams;

	/**
	 * The content view must already be set, since the first child of android.R.id.content is read
	 * here and used straight away.
	 */
	private AndroidBug5497Workaround (Activity activity) {
		FrameLayout content = activity.findViewById(android.R.id.content);
		mChildOfContent = content.getChildAt(0);
		//全局布局监听
		mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			public void onGlobalLayout () {
				possiblyResizeChildOfContent();
			}
		});
		// Assumes the child's params are FrameLayout params, which holds for direct children of
		// the content FrameLayout.
		frameLayoutParams = (FrameLayout.LayoutParams) mChildOfContent.getLayoutParams();
	}

	private void possiblyResizeChildOfContent () {
		//当前页面可用高度
		int usableHeightNow = computeUsableHeight();
		if (usableHeightNow != usableHeightPrevious) {
			int      rootViewHeight     = mChildOfContent.getRootView().getHeight();
			int      heightDifference   = rootViewHeight - usableHeightNow;
			int      quarterRootHeight  = rootViewHeight / 4;
			// 差值超过根布局高度的四分之一时视为软键盘弹出
			if (heightDifference > quarterRootHeight) {
				// This equals usableHeightNow; for example, root 2000 and visible bottom 1200 give
				// a difference of 800, which is above 500, so the height becomes 1200.
				frameLayoutParams.height = rootViewHeight - heightDifference;
			} else {
				frameLayoutParams.height = rootViewHeight;
			}
			mChildOfContent.requestLayout();
			// Caching the bottom edge keeps the requestLayout-triggered layout pass from resizing
			// again.
			usableHeightPrevious = usableHeightNow;
		}
	}

	/**
	 * Returns the visible frame's bottom edge rather than its height, so any area above the
	 * frame's top still counts as usable.
	 */
	private int computeUsableHeight () {
		Rect r = new Rect();
		mChildOfContent.getWindowVisibleDisplayFrame(r);
		//当前页面可用高度
		return (r.bottom);
	}

}
