/*
 * Stand-in for AnyLayer 4.x (per.goweii.anylayer, JitPack only, not served on Maven Central),
 * written from the app's callers: the base class of DialogLayer and PopupLayer. It attaches a layer
 * view (built by the subclass) on top of the activity's decor view, runs the data binder, the
 * show/dismiss listeners and the content animators, and removes the view again on dismiss.
 */
package per.goweii.anylayer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class Layer {
    private static final String TAG = "AnyLayer";

    private final Context mContext;
    private DataBinder mDataBinder;
    private final List<OnShowListener> mShowListeners = new ArrayList<>();
    private final List<OnDismissListener> mDismissListeners = new ArrayList<>();

    /** The attached layer view (null while not shown) and the parent it was added to. */
    private View mLayerView;
    private ViewGroup mParent;
    private Animator mAnimator;
    private boolean mDismissing;
    private Runnable mDismissFallback;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    protected Layer(Context context) {
        mContext = context;
    }

    protected Context getContext() {
        return mContext;
    }

    /** The activity behind the context, unwrapping ContextWrappers; null when there is none. */
    protected Activity getActivity() {
        Context context = mContext;
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** Builds the full-screen layer view, holding the content, for the given parent. */
    protected abstract View onCreateLayerView(ViewGroup parent);

    /** The content view inside the layer view (what getView searches and the animators move). */
    protected abstract View getContentView();

    /** Called once the layer view is in the parent, before the data binder runs. */
    protected void onAttach() {
    }

    protected Animator onCreateInAnimator(View content) {
        return null;
    }

    protected Animator onCreateOutAnimator(View content) {
        return null;
    }

    /** Called when a dismissal starts, while the layer is still shown. */
    protected void onDismiss() {
    }

    /** Called after the layer view has been removed. */
    protected void onDetach() {
    }

    /** Sets the binder that fills the content each time it is created (on every show). */
    public Layer bindData(DataBinder dataBinder) {
        mDataBinder = dataBinder;
        return this;
    }

    public Layer onShowListener(OnShowListener listener) {
        if (listener != null) {
            mShowListeners.add(listener);
        }
        return this;
    }

    public Layer onDismissListener(OnDismissListener listener) {
        if (listener != null) {
            mDismissListeners.add(listener);
        }
        return this;
    }

    public boolean isShown() {
        return mLayerView != null;
    }

    /** Finds a view in the shown content; null when the layer is not shown or has no such view. */
    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int id) {
        View content = mLayerView == null ? null : getContentView();
        if (content == null) {
            return null;
        }
        return (V) content.findViewById(id);
    }

    public void show() {
        show(true);
    }

    public void show(boolean withAnim) {
        if (mDismissing) {
            // A show during the out animation finishes that dismissal first.
            finishDismiss();
        }
        if (mLayerView != null) {
            return;
        }
        Activity activity = getActivity();
        if (activity == null || activity.getWindow() == null) {
            Log.w(TAG, "show: no activity behind " + mContext + ", nothing shown");
            return;
        }
        ViewGroup parent = (ViewGroup) activity.getWindow().getDecorView();
        final View layerView = onCreateLayerView(parent);
        mParent = parent;
        mLayerView = layerView;
        parent.addView(layerView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        layerView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // The window went away (activity destroyed) while shown: forget the view quietly.
                if (mLayerView == v && !mDismissing) {
                    cancelAnimator();
                    removeLayerView();
                }
            }
        });
        if (parent.getWidth() > 0 && parent.getHeight() > 0) {
            // Lay out now so that binders and in-animators see real sizes.
            layerView.measure(
                    View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.EXACTLY));
            layerView.layout(0, 0, parent.getWidth(), parent.getHeight());
        }
        onAttach();
        if (mDataBinder != null) {
            mDataBinder.bindData(this);
        }
        if (mLayerView != layerView) {
            return; // dismissed from inside the binder
        }
        for (OnShowListener listener : new ArrayList<>(mShowListeners)) {
            listener.onShowing(this);
        }
        Animator animator = withAnim && getContentView() != null ? onCreateInAnimator(getContentView()) : null;
        if (animator == null) {
            notifyShown();
            return;
        }
        mAnimator = animator;
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean mCanceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                mCanceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (mAnimator == animation) {
                    mAnimator = null;
                }
                if (!mCanceled && mLayerView == layerView && !mDismissing) {
                    notifyShown();
                }
            }
        });
        animator.start();
    }

    private void notifyShown() {
        for (OnShowListener listener : new ArrayList<>(mShowListeners)) {
            listener.onShown(this);
        }
    }

    public void dismiss() {
        dismiss(true);
    }

    public void dismiss(boolean withAnim) {
        if (mLayerView == null || mDismissing) {
            return;
        }
        mDismissing = true;
        cancelAnimator();
        onDismiss();
        for (OnDismissListener listener : new ArrayList<>(mDismissListeners)) {
            listener.onDismissing(this);
        }
        if (!mDismissing) {
            return; // shown again from a listener
        }
        Animator animator = withAnim && getContentView() != null ? onCreateOutAnimator(getContentView()) : null;
        if (animator == null) {
            finishDismiss();
            return;
        }
        mAnimator = animator;
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                finishDismiss();
            }
        });
        // The view is removed even if the animator never reports its end.
        long duration = animator.getTotalDuration();
        mDismissFallback = this::finishDismiss;
        mHandler.postDelayed(mDismissFallback, (duration < 0 ? 1000 : duration) + 200);
        animator.start();
    }

    /** Ends a running dismissal: removes the layer view and reports onDismissed. */
    private void finishDismiss() {
        if (!mDismissing) {
            return;
        }
        mDismissing = false;
        cancelAnimator();
        removeLayerView();
        for (OnDismissListener listener : new ArrayList<>(mDismissListeners)) {
            listener.onDismissed(this);
        }
    }

    private void removeLayerView() {
        if (mDismissFallback != null) {
            mHandler.removeCallbacks(mDismissFallback);
            mDismissFallback = null;
        }
        View layerView = mLayerView;
        ViewGroup parent = mParent;
        mLayerView = null;
        mParent = null;
        if (layerView != null) {
            ViewGroup current = (ViewGroup) layerView.getParent();
            if (current != null) {
                current.removeView(layerView);
            } else if (parent != null) {
                parent.removeView(layerView);
            }
            onDetach();
        }
    }

    private void cancelAnimator() {
        Animator animator = mAnimator;
        mAnimator = null;
        if (animator != null) {
            animator.removeAllListeners();
            animator.cancel();
        }
    }

    /** Fills the content views; runs on every show, right after the content is created. */
    public interface DataBinder {
        void bindData(Layer layer);
    }

    public interface OnShowListener {
        void onShowing(Layer layer);

        void onShown(Layer layer);
    }

    public interface OnDismissListener {
        void onDismissing(Layer layer);

        void onDismissed(Layer layer);
    }

    public interface AnimatorCreator {
        Animator createInAnimator(View target);

        Animator createOutAnimator(View target);
    }
}
