/*
 * Stand-in for AnyLayer 4.x (per.goweii.anylayer, JitPack only, not served on Maven Central),
 * written from the app's callers: the entry points that create dialog and popup layers.
 */
package per.goweii.anylayer;

import android.content.Context;
import android.view.View;

import per.goweii.anylayer.dialog.DialogLayer;
import per.goweii.anylayer.popup.PopupLayer;

public final class AnyLayer {
    private AnyLayer() {
    }

    /** A dialog layer shown over the activity behind the context. */
    public static DialogLayer dialog(Context context) {
        return new DialogLayer(context);
    }

    /** A popup layer shown below the anchor view. */
    public static PopupLayer popup(View anchor) {
        return new PopupLayer(anchor);
    }
}
