package com.telvito.qyyz.ui.setting;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvito.qyyz.R;

/**
 * Binder for the Kotlin TextActivity, written from its @OnClick annotation (it has no @BindView
 * fields): routes clicks on the back icon and the email row to onViewClicked. unbind detaches the
 * listeners.
 */
public class TextActivity_ViewBinding implements Unbinder {
    private TextActivity target;

    /**
     * Kept only so unbind can remove their listeners.
     */
    private View ivBackClick;
    private View emailClick;

    /**
     * Binds against the activity's whole window, so setContentView must have run.
     */
    public TextActivity_ViewBinding(TextActivity target) {
        // Binding to the decor view finds any id in the activity's layout.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every id is required: a missing one throws, naming the method that needed it.
     */
    public TextActivity_ViewBinding(final TextActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
        ivBackClick = view;
        // The debouncing listener ignores further clicks, on any bound view, until the current
        // click has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.email, "method 'onViewClicked'");
        emailClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // unbind may run only once per binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so a second call throws instead of touching the views again.
        target = null;

        ivBackClick.setOnClickListener(null);
        ivBackClick = null;
        emailClick.setOnClickListener(null);
        emailClick = null;
    }
}
