package com.telvito.qyyz.widget.plus;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.core.view.WindowCompat;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Status bar helpers. Screens call setTransparent (layout drawn behind a transparent status bar)
 * and setStatusBarMode (dark or light icons); fragments wrap their layout with setColor(View, int)
 * to get a status-bar-high coloured strip above it; setColor(Activity, int, boolean) gives an
 * activity a solid status bar colour.
 */
public class StatusBarPlus {
    // Content views that already have the keyboard workaround (weak: gone with their activity).
    private static final Map<View, Boolean> KEYBOARD_FIXED = new WeakHashMap<>();

    private StatusBarPlus() {
    }

    /**
     * Transparent status bar with the layout extending behind it. If the window asks for
     * adjustResize, the keyboard workaround is installed so inputs still move above the keyboard.
     */
    public static void setTransparent(Activity activity) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        // A translucent-status flag overrides the colour set below, and the status bar colour only
        // applies with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        WindowCompat.setDecorFitsSystemWindows(window, false);
        window.setStatusBarColor(Color.TRANSPARENT);
        // The mask separates the adjust bits from the state bits that share softInputMode.
        int adjust = window.getAttributes().softInputMode & WindowManager.LayoutParams.SOFT_INPUT_MASK_ADJUST;
        if (adjust == WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE) {
            FrameLayout content = activity.findViewById(android.R.id.content);
            // Needs the content view to be set, and is installed once per activity.
            if (content != null && content.getChildCount() > 0 && !KEYBOARD_FIXED.containsKey(content)) {
                // Marked before installing; the entry is dropped once the content view is
                // collected.
                KEYBOARD_FIXED.put(content, Boolean.TRUE);
                AndroidBug5497Workaround.assistActivity(activity);
            }
        }
    }

    /**
     * dark true: dark status bar icons/text (for light backgrounds); false: light icons.
     */
    public static void setStatusBarMode(Activity activity, boolean dark) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        // A "light" status bar appearance means dark icons, so dark maps straight onto it.
        WindowCompat.getInsetsController(window, window.getDecorView()).setAppearanceLightStatusBars(dark);
    }

    /**
     * Solid status bar colour for the activity. fitSystemWindow true keeps the layout below the
     * status bar (undoing setTransparent); false leaves the layout where it is.
     */
    public static void setColor(Activity activity, int color, boolean fitSystemWindow) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // false leaves the current fitting as it is; it does not set it back to false.
        if (fitSystemWindow) {
            WindowCompat.setDecorFitsSystemWindows(window, true);
        }
        window.setStatusBarColor(color);
    }

    /**
     * Returns a vertical wrapper holding a status-bar-high strip of color above contentView; the
     * wrapper takes over contentView's layout params, so it can be returned as a fragment's view.
     */
    public static View setColor(View contentView, int color) {
        // contentView must not be null; unlike the Activity overloads, this method has no null
        // check.
        Context context = contentView.getContext();
        LinearLayout wrapper = new LinearLayout(context);
        wrapper.setOrientation(LinearLayout.VERTICAL);
        ViewGroup.LayoutParams contentParams = contentView.getLayoutParams();
        // If contentView is already attached, the wrapper takes its slot at the same index, so
        // sibling order is kept.
        if (contentView.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) contentView.getParent();
            int index = parent.indexOfChild(contentView);
            parent.removeView(contentView);
            // MATCH_PARENT in both directions when contentView had no layout params.
            parent.addView(wrapper, index, contentParams != null ? contentParams
                    : new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else if (contentParams != null) {
            wrapper.setLayoutParams(contentParams);
        }
        View statusBarView = new View(context);
        statusBarView.setBackgroundColor(color);
        wrapper.addView(statusBarView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(context)));
        // Zero height with weight 1 gives contentView all the height below the strip; its own
        // layout params are replaced.
        wrapper.addView(contentView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        return wrapper;
    }

    private static int getStatusBarHeight(Context context) {
        // The system status_bar_height dimen is used when present; otherwise 24dp, e.g. 72 px at
        // density 3.
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resId > 0) {
            return context.getResources().getDimensionPixelSize(resId);
        }
        return (int) (24 * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
