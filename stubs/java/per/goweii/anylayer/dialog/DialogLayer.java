/*
 * Stand-in for AnyLayer 4.x DialogLayer (per.goweii.anylayer.dialog, JitPack only, not served on
 * Maven Central), written from the app's callers. Shows the content layout inside a full-screen
 * container on the activity's decor view; the container carries the dim background, the content
 * gravity, the outside-touch and back-key cancel. The fluent setters (and bindData and the listener
 * setters, overridden here) return DialogLayer, as the callers assign them to DialogLayer.
 */
package per.goweii.anylayer.dialog;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.FrameLayout;

import per.goweii.anylayer.Layer;

public class DialogLayer extends Layer {
    /** Dim amount used by backgroundDimDefault(). */
    private static final float DIM_DEFAULT = 0.6f;

    private int mContentLayoutId;
    private float mDimAmount;
    private int mGravity = Gravity.NO_GRAVITY;
    private boolean mAvoidStatusBar;
    private boolean mCancelableOnClickKeyBack = true;
    private boolean mCancelableOnTouchOutside = true;
    private AnimatorCreator mContentAnimator;

    private LayerContainer mContainer;
    private View mContent;

    public DialogLayer(Context context) {
        super(context);
    }

    public DialogLayer contentView(int layoutId) {
        mContentLayoutId = layoutId;
        return this;
    }

    public DialogLayer backgroundDimDefault() {
        return backgroundDimAmount(DIM_DEFAULT);
    }

    /** Darkens the area behind the content; 0 is no dim, 1 is black. */
    public DialogLayer backgroundDimAmount(float amount) {
        mDimAmount = Math.max(0f, Math.min(1f, amount));
        return this;
    }

    public DialogLayer gravity(int gravity) {
        mGravity = gravity;
        return this;
    }

    /** When true, the content keeps clear of the status bar. */
    public DialogLayer avoidStatusBar(boolean avoid) {
        mAvoidStatusBar = avoid;
        return this;
    }

    public DialogLayer cancelableOnClickKeyBack(boolean cancelable) {
        mCancelableOnClickKeyBack = cancelable;
        return this;
    }

    public DialogLayer cancelableOnTouchOutside(boolean cancelable) {
        mCancelableOnTouchOutside = cancelable;
        return this;
    }

    public DialogLayer contentAnimator(AnimatorCreator creator) {
        mContentAnimator = creator;
        return this;
    }

    @Override
    public DialogLayer bindData(DataBinder dataBinder) {
        super.bindData(dataBinder);
        return this;
    }

    @Override
    public DialogLayer onShowListener(OnShowListener listener) {
        super.onShowListener(listener);
        return this;
    }

    @Override
    public DialogLayer onDismissListener(OnDismissListener listener) {
        super.onDismissListener(listener);
        return this;
    }

    @Override
    protected View onCreateLayerView(ViewGroup parent) {
        LayerContainer container = createContainer();
        View content = inflateContent(container);
        if (content != null) {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) content.getLayoutParams();
            if (mGravity != Gravity.NO_GRAVITY) {
                lp.gravity = mGravity;
            } else if (lp.gravity == FrameLayout.LayoutParams.UNSPECIFIED_GRAVITY) {
                lp.gravity = Gravity.CENTER;
            }
            container.addView(content, lp);
        }
        mContent = content;
        return container;
    }

    /** A full-screen container with the dim background, system-bar padding and cancel handling. */
    protected LayerContainer createContainer() {
        LayerContainer container = new LayerContainer(getContext());
        mContainer = container;
        if (mDimAmount > 0f) {
            container.setBackgroundColor(Color.argb(Math.round(mDimAmount * 255), 0, 0, 0));
        }
        int top = mAvoidStatusBar ? statusBarHeight() : 0;
        container.setPadding(0, top, 0, 0);
        container.setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
            @Override
            public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
                v.setPadding(0, mAvoidStatusBar ? insets.getSystemWindowInsetTop() : 0,
                        0, insets.getSystemWindowInsetBottom());
                return insets;
            }
        });
        return container;
    }

    /** Inflates the content layout with its layout params taken for a FrameLayout parent. */
    protected View inflateContent(ViewGroup parent) {
        if (mContentLayoutId == 0) {
            return null;
        }
        return LayoutInflater.from(getContext()).inflate(mContentLayoutId, parent, false);
    }

    @Override
    protected View getContentView() {
        return mContent;
    }

    /** Sets the content view built by a subclass's onCreateLayerView. */
    protected void setContent(View content) {
        mContent = content;
    }

    protected float getDimAmount() {
        return mDimAmount;
    }

    @Override
    protected void onAttach() {
        // Focus goes to the container so the back key reaches it.
        if (mContainer != null) {
            mContainer.requestFocus();
            mContainer.requestApplyInsets();
        }
    }

    @Override
    protected void onDetach() {
        mContainer = null;
        mContent = null;
    }

    @Override
    protected Animator onCreateInAnimator(View content) {
        return mContentAnimator == null ? null : mContentAnimator.createInAnimator(content);
    }

    @Override
    protected Animator onCreateOutAnimator(View content) {
        return mContentAnimator == null ? null : mContentAnimator.createOutAnimator(content);
    }

    protected boolean isCancelableOnTouchOutside() {
        return mCancelableOnTouchOutside;
    }

    protected boolean isCancelableOnClickKeyBack() {
        return mCancelableOnClickKeyBack;
    }

    private int statusBarHeight() {
        int id = getContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? getContext().getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * The full-screen layer view. It takes every touch that the content leaves, so nothing below
     * the layer reacts; a tap that starts and ends outside the content cancels the layer when
     * allowed. The back key cancels it when allowed and is consumed either way.
     */
    protected class LayerContainer extends FrameLayout {
        private boolean mDownOutside;

        public LayerContainer(Context context) {
            super(context);
            setClickable(true);
            setFocusable(true);
            setFocusableInTouchMode(true);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mDownOutside = isOutsideContent(event);
                    break;
                case MotionEvent.ACTION_UP:
                    if (mDownOutside && isOutsideContent(event) && isCancelableOnTouchOutside()) {
                        dismiss();
                    }
                    mDownOutside = false;
                    break;
                case MotionEvent.ACTION_CANCEL:
                    mDownOutside = false;
                    break;
                default:
                    break;
            }
            return true;
        }

        private boolean isOutsideContent(MotionEvent event) {
            View content = getContentView();
            if (content == null || content.getVisibility() != View.VISIBLE) {
                return true;
            }
            int[] mine = new int[2];
            int[] theirs = new int[2];
            getLocationInWindow(mine);
            content.getLocationInWindow(theirs);
            int left = theirs[0] - mine[0];
            int top = theirs[1] - mine[1];
            Rect rect = new Rect(left, top, left + content.getWidth(), top + content.getHeight());
            return !rect.contains((int) event.getX(), (int) event.getY());
        }

        @Override
        public boolean dispatchKeyEvent(KeyEvent event) {
            if (super.dispatchKeyEvent(event)) {
                return true;
            }
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                if (event.getAction() == KeyEvent.ACTION_UP && !event.isCanceled()
                        && isCancelableOnClickKeyBack()) {
                    dismiss();
                }
                return true;
            }
            return false;
        }
    }
}
