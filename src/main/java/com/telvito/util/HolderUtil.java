/*
 * Static helpers for Android views: showing and hiding the soft keyboard, measuring the keyboard
 * and views, resizing, scaling and positioning views, hit-testing touches, and collecting child
 * views. Most methods that resize or reposition a view wrap the work in view.post. The change, and
 * any read of measured sizes, therefore runs later on the UI thread's queue, not when the method
 * returns. Methods that edit the current layout params cast them to the type that matches the
 * parent, so the view must already hold params of that type. Results of the deferred methods reach
 * callers only through the HolderCallback and OnKeyBoardListener interfaces.
 */
package com.telvito.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.KeyboardUtils;

import java.util.ArrayList;

/**
 * Holds no state; every method is static and acts only on the views, activity or context passed
 * in.
 */
public class HolderUtil {

    //给view设置监听同时调用系统键盘
    public static void setViewInputListener(Context context, View view, ViewInputCallback callback) {
        // A click focuses the view and asks for the soft keyboard. Every key event is handed to
        // the callback, whose return value decides whether the event counts as consumed. Any
        // earlier click or key listener on the view is replaced.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showKeyBoard(context, v);
            }
        });
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                return callback.onKey(v, keyCode, event);
            }
        });
    }

    //删除view点击监听
    public static void cancelViewInputListener(View view) {
        // Clears both listeners set by setViewInputListener, and with them any other click or key
        // listener the view had.
        view.setOnClickListener(null);
        view.setOnKeyListener(null);
    }

    //显示键盘
    public static void showKeyBoard(Context context, View view) {
        // The view is made focusable and focused first because the input method attaches to the
        // focused view; flag 0 makes it an ordinary, non-forced request.
        view.setFocusableInTouchMode(true);
        view.setFocusable(true);
        view.requestFocus();
        // 显示键盘
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(view, 0);
    }

    //隐藏键盘
    public static void hideKeyBoard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Only the window token of the given view is used, so any attached view in the same window
        // works; HIDE_NOT_ALWAYS leaves a keyboard opened with SHOW_FORCED on screen.
        imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    // 获取键盘高度
    public static void getKeyBoardHeight(Activity activity, OnKeyBoardListener listener) {
        // Kept in a final local so the anonymous listener can reach the same view to unregister
        // itself.
        final View decorView = activity.getWindow().getDecorView();
        // Layouts before the keyboard shows are skipped; the first layout with the keyboard shown
        // reports its height, and the listener then removes itself, so it fires at most once.
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (!KeyboardUtils.isSoftInputVisible(activity)) {
                    return;
                }
                Rect rect = new Rect();
                // getWindowVisibleDisplayFrame fills rect with the part of the window not covered
                // by system windows such as the keyboard, in screen coordinates.
                activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
                // Root height minus the bottom of the visible frame; with a 2400 px root and the
                // frame ending at 1600 the reported height is 800.
                int keyHeight = activity.getWindow().getDecorView().getRootView().getHeight() - rect.bottom;
                listener.onKeyBoardHeight(keyHeight);
                decorView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }


    //获取view的宽高，调用时间较晚，不宜频繁调用
    public static void getWidthAndHeight(View view, HolderCallback callback) {
        // post defers the read to the UI thread queue, so the callback fires after this method
        // returns. It gets the measured sizes as they are at that moment, 0 for a view not yet
        // measured.
        view.post(new Runnable() {
            @Override
            public void run() {
                int w = view.getMeasuredWidth();
                int h = view.getMeasuredHeight();
                callback.onHolderCallback(w, h);
            }
        });
    }

    //根据比例更改View的宽高
    public static void setHolderScale(View view, String s) {
        // The ratio must be two integers written as "width/height". Parsing runs before post, so a
        // bad string throws NumberFormatException or ArrayIndexOutOfBoundsException to the caller
        // right away.
        String[] split = s.split("/");
        int w = Integer.parseInt(split[0]);
        int h = Integer.parseInt(split[1]);
        view.post(new Runnable() {
            @Override
            public void run() {
                // Width is kept and only height follows the ratio; the params must be
                // MarginLayoutParams or the cast throws inside the posted task.
                int width = view.getMeasuredWidth();
                // Integer math: height = h * width / w, so "16/9" on a 900 px view gives 506, and
                // a "w" of 0 throws ArithmeticException inside the posted task.
                int height = h * width / w;
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                params.width = width;
                params.height = height;
                view.setLayoutParams(params);
            }
        });
    }

    //根据比例缩放View的宽高
    @Deprecated
    public static void setHolderZoom2(View view, float s) {
        // Changes the layout size, unlike setHolderZoom: both measured sizes are multiplied by s
        // and rounded half up, so 301 px at s = 0.5 gives (int)(150.5 + 0.5) = 151.
        view.post(new Runnable() {
            @Override
            public void run() {
                int width = view.getMeasuredWidth();
                int height = view.getMeasuredHeight();
                int x1 = (int) (width * s + 0.5f);
                int y1 = (int) (height * s + 0.5f);
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                params.width = x1;
                params.height = y1;
                view.setLayoutParams(params);
            }
        });
    }

    //根据比例缩放View的大小
    public static void setHolderZoom(View view, float s) {
            // Scaling only changes how the view is drawn around its pivot; its layout size and the
            // space it takes in the parent stay the same, and it applies at once rather than being
            // posted.
            view.setScaleX(s);
            view.setScaleY(s);
    }

    //设置指定View的宽高
    public static void setHolderSize(View view, int width, int height) {
        // Sizes are raw pixels or the MATCH_PARENT/WRAP_CONTENT constants, written into whatever
        // params the view already has.
        view.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams params = view.getLayoutParams();
                params.width = width;
                params.height = height;
                view.setLayoutParams(params);
            }
        });
    }

    //获取某个View在屏幕中全部可见或不可见
    public static boolean getFullViewIsVisibleInScreen(Activity activity, View view, int offset) {
        // Builds the allowed range for the view's top-left corner. x runs from 0 to screen width
        // minus view width. y runs from 0 to screen height minus view height, plus the status bar
        // height and offset. With a 1080x2340 size from ScreenUtil, a 200x100 view, a 66 px status
        // bar and offset 0, the corner must lie within 0..880 and 0..2306.
        int width = ScreenUtil.getWidthPixel(activity);
        int height = ScreenUtil.getHeightPixel(activity);
        int x = width - view.getWidth();
        int y = height - view.getHeight() + BarUtils.getStatusBarHeight() + offset;
        return getFullViewIsVisibleInRect(view, 0, 0, x, y);
    }

    //获取某个View在指定区域中是否全部可见
    public static boolean getFullViewIsVisibleInRect(View view, int minX, int minY,
                                                     int maxX, int maxY) {
        //判断是否存在
        if (view.getVisibility() != View.VISIBLE || view.getWidth() <= 0) {
            // Views that are INVISIBLE or GONE, or not laid out to a positive width, count as not
            // visible before any coordinates are read.
            return false;
        }
        //获取视图在屏幕中的坐标
        int[] location = new int[2];
        // Only the top-left corner in screen coordinates is compared, and the bounds are
        // inclusive, so a corner exactly on maxX or maxY still counts as inside.
        view.getLocationOnScreen(location);
        if (location[0] < minX || location[0] > maxX
                || location[1] < minY || location[1] > maxY) {
            return false;
        }
        return true;
    }

    //设置dp宽高
    public static void setHolderSizeByDp(View view, int width, int height) {
        view.post(() -> {
            // Each size is converted from dp with the display density and rounded half up, so 10
            // dp at density 2.75 gives (int)(27.5 + 0.5) = 28. Every argument is treated as dp,
            // negative ones included.
            float applyDimension = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, width, view.getResources().getDisplayMetrics()) + 0.5f;
            float applyDimension1 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height, view.getResources().getDisplayMetrics()) + 0.5f;
            ViewGroup.LayoutParams params  = view.getLayoutParams();
            params.width = (int)applyDimension;
            params.height = (int)applyDimension1;
            view.setLayoutParams(params);
        });
    }

    //设置margin
    public static void setMargin(View view, int left, int top, int right, int bottom) {
        view.post(() -> {
            // Margins are raw pixels; the params must be MarginLayoutParams or the cast throws
            // inside the posted task.
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            layoutParams.leftMargin = left;
            layoutParams.topMargin = top;
            layoutParams.rightMargin = right;
            layoutParams.bottomMargin = bottom;
            view.setLayoutParams(layoutParams);

        });
    }

    //获取RootView,android.R.id.content拿到的是FrameLayout，获取FrameLayout的唯一子空间就是RootView
    public static ViewGroup getRootLayout(Activity activity) {
        // Returns the first child of the content frame, which is the layout given to
        // setContentView; it is null when no content view has been set.
        return (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    //判断点击区域是否在view之外
    public static boolean isClickOutsideArea(View view, MotionEvent event) {
        // 点击位置在view区域外返回true；view为null返回false
        if (view != null) {
            // The view's box comes from window coordinates and is compared with the event's
            // getX/getY, so the event must be in the same frame. The comparisons are strict, so a
            // touch exactly on an edge is reported as outside.
            int[] l = {0, 0}; // 左上角在窗口中的坐标
            view.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    right = left + view.getMeasuredWidth(),
                    bottom = top + view.getMeasuredHeight();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    //递归禁止ViewGroup中可能存在的子控件的点击事件
    public static void disableSubControls(ViewGroup viewGroup) {
        // Only leaf views are disabled and made unclickable. ViewGroups at any depth keep their
        // enabled and clickable state, so a group's own click listener still works.
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View child = viewGroup.getChildAt(i);
            if (child instanceof ViewGroup) {
                disableSubControls((ViewGroup) child); //递归检查遍历的是否是含有子控件的布局
            } else {
                child.setEnabled(false);
                child.setClickable(false);
            }
        }
    }

    //创建LayoutParams
    public static void newLayoutParams(View view, int width, int height, int weight, int gravity) {
        // Builds fresh params of the parent's type, so margins, rules and constraints set earlier
        // are dropped. A subclass of one of these layouts takes that layout's branch, and a view
        // with no parent is left unchanged. Weight and gravity of 0 mean "not set";
        // RelativeLayout, ConstraintLayout and plain ViewGroup parents ignore both.
        view.post(new Runnable() {
            @Override
            public void run() {
                if (view.getParent() instanceof LinearLayout) {
                    LinearLayout.LayoutParams params;
                    if (weight != 0) {
                        params = new LinearLayout.LayoutParams(width, height, weight);
                    } else {
                        params = new LinearLayout.LayoutParams(width, height);
                    }
                    if (gravity != 0) {
                        params.gravity = gravity;
                    }
                    view.setLayoutParams(params);
                } else if (view.getParent() instanceof FrameLayout) {
                    FrameLayout.LayoutParams  params;
                    if (gravity != 0) {
                        params = new FrameLayout.LayoutParams(width, height, gravity);
                    } else {
                        params = new FrameLayout.LayoutParams(width, height);
                    }
                    view.setLayoutParams(params);
                } else if (view.getParent() instanceof RelativeLayout) {
                    RelativeLayout.LayoutParams params =
                            new RelativeLayout.LayoutParams(width, height);
                    view.setLayoutParams(params);
                } else if (view.getParent() instanceof ConstraintLayout) {
                    ConstraintLayout.LayoutParams params =
                            new ConstraintLayout.LayoutParams(width, height);
                    view.setLayoutParams(params);
                } else if (view.getParent() instanceof ViewGroup) {
                    ViewGroup.LayoutParams params =
                            new ViewGroup.LayoutParams(width, height);
                    view.setLayoutParams(params);
                }
            }
        });
    }

    //动态设置LayoutParams
    public static void setLayoutParams(View view, int width, int height, int weight, int gravity) {
        // Unlike newLayoutParams, the existing params are edited, so margins and rules survive.
        // They are cast to the parent's params type and must already be of that type. Weight and
        // gravity of 0 keep the current values.
        view.post(new Runnable() {
            @Override
            public void run() {
                if (view.getParent() instanceof LinearLayout) {
                    LinearLayout.LayoutParams params =
                            (LinearLayout.LayoutParams) view.getLayoutParams();
                    params.width = width;
                    params.height = height;
                    if (weight != 0) {
                        params.weight = weight;
                    }
                    if (gravity != 0) {
                        params.gravity = gravity;
                    }
                    view.setLayoutParams(params);
                }  else if (view.getParent() instanceof FrameLayout) {
                    FrameLayout.LayoutParams params =
                            (FrameLayout.LayoutParams) view.getLayoutParams();
                    params.width = width;
                    params.height = height;
                    if (gravity != 0) {
                        params.gravity = gravity;
                    }
                    view.setLayoutParams(params);
                } else if (view.getParent() instanceof RelativeLayout) {
                    RelativeLayout.LayoutParams params =
                            (RelativeLayout.LayoutParams) view.getLayoutParams();
                    params.width = width;
                    params.height = height;
                    view.setLayoutParams(params);
                } else if (view.getParent() instanceof ConstraintLayout) {
                    ConstraintLayout.LayoutParams params =
                            (ConstraintLayout.LayoutParams) view.getLayoutParams();
                    params.width = width;
                    params.height = height;
                    view.setLayoutParams(params);
                } else if (view.getParent() instanceof ViewGroup) {
                    ViewGroup.LayoutParams params =
                            view.getLayoutParams();
                    params.width = width;
                    params.height = height;
                    view.setLayoutParams(params);
                }
            }
        });
    }

    //设置View的位置
    public static void setGravity(View view, int gravity) {
        // Gravity is written only for LinearLayout and FrameLayout parents; for RelativeLayout and
        // ConstraintLayout parents the existing params are set back unchanged.
        view.post(() -> {
            if (view.getParent() instanceof LinearLayout) {
                LinearLayout.LayoutParams params =
                        (LinearLayout.LayoutParams) view.getLayoutParams();
                params.gravity = gravity;
                view.setLayoutParams(params);
            }  else if (view.getParent() instanceof FrameLayout) {
                FrameLayout.LayoutParams params =
                        (FrameLayout.LayoutParams) view.getLayoutParams();
                params.gravity = gravity;
                view.setLayoutParams(params);
            } else if (view.getParent() instanceof RelativeLayout) {
                RelativeLayout.LayoutParams params =
                        (RelativeLayout.LayoutParams) view.getLayoutParams();
                view.setLayoutParams(params);
            } else if (view.getParent() instanceof ConstraintLayout) {
                ConstraintLayout.LayoutParams params =
                        (ConstraintLayout.LayoutParams) view.getLayoutParams();
                view.setLayoutParams(params);
            }
        });
    }

    //递归遍历ViewGroup所有view
    public static ArrayList<View> getAllChildView(ViewGroup vp, ArrayList<View> views) {
        // Collects every non-ViewGroup descendant into views and returns that same list; container
        // views are never added.
        return getViews(vp, views, null);
    }

    public static ArrayList<View> getAllChildView(ViewGroup vp, ArrayList<View> views, String id) {
        return getViews(vp, views, id);
    }

    //获取含有指定id的子View（只能是ViewGroup）
    private static ArrayList<View> getViews(ViewGroup vp, ArrayList<View> views, String id) {
        // Recursion passes the shared views list down, so a nested group's leaves are appended
        // before this level's leaves: children [A, G[B], C] give [B, A, C]. With an id, a leaf is
        // kept when its full resource name, such as package:id/name, contains that text, so
        // "title" also matches "sub_title". Leaves without an id are skipped.
        ArrayList<View> viewArrayList = new ArrayList<>();
        for (int i = 0; i < vp.getChildCount(); i++) {
            View viewChild = vp.getChildAt(i);
            if (viewChild instanceof ViewGroup) {
                getAllChildView((ViewGroup) viewChild, views, id);
            } else {
                if (id != null) {
                    int viewId = viewChild.getId();
                    if (viewId != View.NO_ID) {
                        // getResourceName throws Resources.NotFoundException for an id that is not
                        // a resource, such as one from View.generateViewId.
                        String resourceName = vp.getContext().getResources().getResourceName(viewId);
                        if (resourceName.contains(id)) {
                            viewArrayList.add(viewChild);
                        }
                    }
                } else {
                    viewArrayList.add(viewChild);
                }
            }
        }

        views.addAll(viewArrayList);
        viewArrayList.clear();
        return views;
    }

    //获取rootLayout的ViewGroup下的子view
    public static ArrayList<View> getRootLayoutView(ViewGroup vp, ArrayList<View> views) {
        return getRootLayoutViews(vp, views, null);
    }

    public static ArrayList<View> getRootLayoutView(ViewGroup vp, ArrayList<View> views, String id) {
        return getRootLayoutViews(vp, views, id);
    }

    //获取rootLayout的ViewGroup下的指定子view
    private static ArrayList<View> getRootLayoutViews(ViewGroup vp, ArrayList<View> views, String id) {
        // Looks only at direct children and, unlike getViews, includes child ViewGroups; the id
        // filter works the same way, by substring of the resource name.
        ArrayList<View> viewArrayList = new ArrayList<>();
        for (int i = 0; i < vp.getChildCount(); i++) {
            View viewChild = vp.getChildAt(i);
            if (id != null) {
                int viewId = viewChild.getId();
                if (viewId != View.NO_ID) {
                    String resourceName = vp.getContext().getResources().getResourceName(viewId);
                    if (resourceName.contains(id)) {
                        viewArrayList.add(viewChild);
                    }
                }
            } else {
                viewArrayList.add(viewChild);
            }
        }
        views.addAll(viewArrayList);
        viewArrayList.clear();
        return views;
    }

    //全面屏适配方案1-指定宽或高百分比-屏幕
    public static void percent(Context context, View view, float x, boolean isWidth) {
        percent(context, null, view, x, isWidth);
    }

    //全面屏适配方案1-指定宽或高百分比-容器
    public static void percent(ViewGroup vp, View view, float x, boolean isWidth) {
        percent(null, vp, view, x, isWidth);
    }

    /**
     * x is a divisor, not a percentage: the target is the screen's or container's width or height
     * divided by x. The view is scaled to reach that target while keeping its aspect ratio. The
     * Context is used only when vp is null.
     */
    private static void percent(Context context, ViewGroup vp, View view, float x, boolean isWidth) {
        view.post(new Runnable() {
            @Override
            public void run() {
                float w = 0.0f;
                float h = 0.0f;
                if (vp == null) {
                    DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
                    // Screen size comes from display metrics and container size from vp's current
                    // width and height, both read when the posted task runs.
                    w = displayMetrics.widthPixels / x;
                    h = displayMetrics.heightPixels / x;
                } else {
                    w = (vp.getWidth()) / x;
                    h = vp.getHeight() / x;
                }
                float width = view.getWidth();
                float height = view.getHeight();
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();

                if (isWidth) {
                    // Dividing by scal resizes proportionally: on a 1080 px wide screen with x =
                    // 2, w is 540, and a 300x200 view gets scal = 300 / 540, giving 540x360. The
                    // other branch does the same with heights.
                    float scal = width / w;
                    layoutParams.width = (int) ((width / scal) + 0.5f);
                    layoutParams.height = (int) ((height / scal) + 0.5f);
                } else {
                    float scal = height / h;
                    layoutParams.width = (int) ((width / scal) + 0.5f);
                    layoutParams.height = (int) ((height / scal) + 0.5f);
                }
                view.setLayoutParams(layoutParams);
            }
        });
    }

    // 判断触摸点是否在view内
    public static boolean isTouchInView(View view, MotionEvent ev, int index) {
        // The pointer at index is compared, inclusive on all edges, with the view's on-screen box,
        // so its coordinates must be in screen space. A null view gives false, but ev is read
        // first and must not be null.
        int x = (int) ev.getX(index);
        int y = (int) ev.getY(index);
        if (view == null) {
            return false;
        }
        // 得到view 的 左上角坐标
        int[] l = {0, 0};
        view.getLocationOnScreen(l);
        //  左边x      上边y
        int lx = l[0], ly = l[1];
        int rx = lx + view.getMeasuredWidth(), ry = ly + view.getMeasuredHeight();
        return x >= lx && x <= rx && y >= ly && y <= ry;
    }


    /**
     * Receives the measured width and height from getWidthAndHeight, on the UI thread.
     */
    public interface HolderCallback {
        void onHolderCallback(int width, int height);
    }

    /**
     * Receives the keyboard height in pixels from getKeyBoardHeight, at most once per
     * registration.
     */
    public interface OnKeyBoardListener {
        void onKeyBoardHeight(int height);
    }

    /**
     * Return true to consume the key event, as with View.OnKeyListener.
     */
    public interface ViewInputCallback {
        boolean onKey(View v, int keyCode, KeyEvent event);
    }

}
