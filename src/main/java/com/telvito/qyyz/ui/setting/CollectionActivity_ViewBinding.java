package com.telvito.qyyz.ui.setting;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvito.qyyz.R;

/**
 * Binder for the Kotlin CollectionActivity, written from its @OnClick annotation (it has no
 * @BindView fields): routes clicks on the back icon to onViewClicked. unbind detaches the
 * listeners.
 */
public class CollectionActivity_ViewBinding implements Unbinder {
    private CollectionActivity target;

    private View ivBackClick;

    /**
     * Binds against the activity's whole window, so setContentView must have run.
     */
    public CollectionActivity_ViewBinding(CollectionActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every id is required: a missing one throws, naming the method that needed it.
     */
    public CollectionActivity_ViewBinding(final CollectionActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
        // Kept so unbind can take the listener off again.
        ivBackClick = view;
        // The debouncing listener lets only one click through until the next frame, so a double
        // tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // unbind may run once; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Removing the listener drops the view's hold on the activity.
        ivBackClick.setOnClickListener(null);
        ivBackClick = null;
    }
}
