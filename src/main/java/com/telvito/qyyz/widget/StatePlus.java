package com.telvito.qyyz.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Content-state controller for a screen's layout. init(content) wraps the content view in a
 * FrameLayout that also holds a loading, an empty and an error view (built in code) and returns
 * the wrapper to use as the screen's root. setState switches between them:
 * 0 data (content only), 1 loading (spinner over the content), 2 empty, 3 error. A tap on the
 * error view reports state 3 to the OnStateControllerListener (the screens reload there).
 */
public class StatePlus {
    private static final int STATE_DATA = 0;
    private static final int STATE_LOADING = 1;
    private static final int STATE_EMPTY = 2;
    private static final int STATE_ERROR = 3;

    private View contentView;
    private View loadingView;
    private View emptyView;
    private View errorView;
    private int state = STATE_DATA;
    private OnStateControllerListener onStateControllerListener;

    public void setOnStateControllerListener(OnStateControllerListener listener) {
        this.onStateControllerListener = listener;
    }

    /**
     * Wraps content and returns the wrapper, which takes over content's layout params.
     */
    public View init(View content) {
        Context context = content.getContext();
        FrameLayout root = new FrameLayout(context);
        // The params are read before removal, so the wrapper takes the content's slot and size in
        // the parent.
        ViewGroup.LayoutParams contentParams = content.getLayoutParams();
        if (content.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) content.getParent();
            int index = parent.indexOfChild(content);
            parent.removeView(content);
            parent.addView(root, index, contentParams != null ? contentParams
                    : new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else if (contentParams != null) {
            // Content not yet attached: the wrapper only takes its params, and the caller must add
            // the returned root itself.
            root.setLayoutParams(contentParams);
        }
        root.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        contentView = content;

        loadingView = buildLoadingView(context);
        emptyView = buildMessageView(context, "暂无数据");
        errorView = buildMessageView(context, "加载失败，点击重试");
        errorView.setOnClickListener(v -> {
            if (onStateControllerListener != null) {
                onStateControllerListener.onStateController(STATE_ERROR);
            }
        });
        FrameLayout.LayoutParams full = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        root.addView(emptyView, full);
        root.addView(errorView, new FrameLayout.LayoutParams(full));
        // Loading is added last so it draws on top. It has no background, so the content stays
        // visible under the spinner.
        root.addView(loadingView, new FrameLayout.LayoutParams(full));
        apply();
        return root;
    }

    public void setState(int state) {
        this.state = state;
        apply();
    }

    private void apply() {
        // Before init there is nothing to switch. The state is still stored and takes effect when
        // init calls apply.
        if (contentView == null) {
            return;
        }
        // INVISIBLE rather than GONE keeps the content's layout in place. Values outside 0-3
        // behave like data: content shown, overlays hidden.
        contentView.setVisibility(state == STATE_EMPTY || state == STATE_ERROR ? View.INVISIBLE : View.VISIBLE);
        loadingView.setVisibility(state == STATE_LOADING ? View.VISIBLE : View.GONE);
        emptyView.setVisibility(state == STATE_EMPTY ? View.VISIBLE : View.GONE);
        errorView.setVisibility(state == STATE_ERROR ? View.VISIBLE : View.GONE);
    }

    private static View buildLoadingView(Context context) {
        FrameLayout layout = new FrameLayout(context);
        // Swallows touches so the content cannot be used while it loads.
        layout.setClickable(true);
        ProgressBar progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        layout.addView(progressBar, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return layout;
    }

    private static View buildMessageView(Context context, String message) {
        FrameLayout layout = new FrameLayout(context);
        layout.setBackgroundColor(Color.WHITE);
        // Clickable so taps stop here and never reach the content underneath.
        layout.setClickable(true);
        TextView textView = new TextView(context);
        textView.setText(message);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setTextColor(Color.parseColor("#999999"));
        textView.setGravity(Gravity.CENTER);
        layout.addView(textView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return layout;
    }

    public interface OnStateControllerListener {
        void onStateController(int state);
    }
}
