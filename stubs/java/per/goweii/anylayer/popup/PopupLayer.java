/*
 * Stand-in for AnyLayer 4.x PopupLayer (per.goweii.anylayer.popup, JitPack only, not served on
 * Maven Central), written from the app's callers: a DialogLayer whose content hangs below an anchor
 * view. The dim covers only the area below the anchor, and the content is clipped to that area, so
 * a top-in animator slides it out from under the anchor. Fluent setters return PopupLayer.
 */
package per.goweii.anylayer.popup;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import per.goweii.anylayer.dialog.DialogLayer;

public class PopupLayer extends DialogLayer {
    private final View mAnchor;

    public PopupLayer(View anchor) {
        super(anchor.getContext());
        mAnchor = anchor;
    }

    @Override
    public PopupLayer contentView(int layoutId) {
        super.contentView(layoutId);
        return this;
    }

    @Override
    public PopupLayer backgroundDimDefault() {
        super.backgroundDimDefault();
        return this;
    }

    @Override
    public PopupLayer cancelableOnClickKeyBack(boolean cancelable) {
        super.cancelableOnClickKeyBack(cancelable);
        return this;
    }

    @Override
    public PopupLayer cancelableOnTouchOutside(boolean cancelable) {
        super.cancelableOnTouchOutside(cancelable);
        return this;
    }

    @Override
    public PopupLayer contentAnimator(AnimatorCreator creator) {
        super.contentAnimator(creator);
        return this;
    }

    @Override
    public PopupLayer bindData(DataBinder dataBinder) {
        super.bindData(dataBinder);
        return this;
    }

    @Override
    public PopupLayer onDismissListener(OnDismissListener listener) {
        super.onDismissListener(listener);
        return this;
    }

    @Override
    protected View onCreateLayerView(ViewGroup parent) {
        LayerContainer container = createContainer();
        // The dim is drawn by its own view below the anchor, not by the whole container.
        container.setBackground(null);

        int[] anchorLoc = new int[2];
        int[] parentLoc = new int[2];
        mAnchor.getLocationInWindow(anchorLoc);
        parent.getLocationInWindow(parentLoc);
        int anchorLeft = anchorLoc[0] - parentLoc[0];
        int anchorBottom = anchorLoc[1] - parentLoc[1] + mAnchor.getHeight();

        if (getDimAmount() > 0f) {
            View dim = new View(getContext());
            dim.setBackgroundColor(Color.argb(Math.round(getDimAmount() * 255), 0, 0, 0));
            FrameLayout.LayoutParams dimLp = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dimLp.topMargin = anchorBottom;
            container.addView(dim, dimLp);
        }

        FrameLayout clip = new FrameLayout(getContext());
        FrameLayout.LayoutParams clipLp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        clipLp.topMargin = anchorBottom;
        container.addView(clip, clipLp);

        View content = inflateContent(clip);
        if (content != null) {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) content.getLayoutParams();
            lp.gravity = Gravity.TOP | Gravity.START;
            if (lp.width != ViewGroup.LayoutParams.MATCH_PARENT) {
                lp.leftMargin += anchorLeft;
            }
            clip.addView(content, lp);
        }
        setContent(content);
        return container;
    }
}
