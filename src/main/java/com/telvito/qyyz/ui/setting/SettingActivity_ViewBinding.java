package com.telvito.qyyz.ui.setting;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvito.qyyz.R;

/**
 * Binder for the Kotlin SettingActivity, written from its @OnClick annotation (it has no @BindView
 * fields): routes clicks on the back icon and the log-out button to onViewClicked. unbind detaches
 * the listeners.
 */
public class SettingActivity_ViewBinding implements Unbinder {
    private SettingActivity target;

    private View ivBackClick;
    private View btnExitClick;

    /**
     * Binds against the activity's whole window, so setContentView must have run.
     */
    public SettingActivity_ViewBinding(SettingActivity target) {
        // Binds against the activity's whole window, so setContentView must have run.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every id is required: a missing one throws, naming the method that needed it.
     */
    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
        // Kept so unbind can take this listener off again.
        ivBackClick = view;
        // The debouncing listener lets only one click through until the next frame, so a double
        // tap on back calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnExit, "method 'onViewClicked'");
        // Kept so unbind can take this listener off again.
        btnExitClick = view;
        // Debounced the same way, so a double tap on log out is handled once.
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

        // Removing the listeners drops the views' hold on the activity.
        ivBackClick.setOnClickListener(null);
        ivBackClick = null;
        btnExitClick.setOnClickListener(null);
        btnExitClick = null;
    }
}
