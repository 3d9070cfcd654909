/*
 * Base for the fragment dialogs. onCreateDialog builds a title-less WeakDialog; onCreateView
 * inflates getLayout(), binds ButterKnife views and applies enableCancelable; onViewCreated then
 * calls initEvents, and onStart sizes the window. A cancel reaches the caller's OnCancelListener,
 * and both the ButterKnife bindings and the bindToLife streams end with the view.
 */
package com.telvito.qyyz.widget.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.trello.rxlifecycle4.LifecycleTransformer;
import com.trello.rxlifecycle4.android.FragmentEvent;
import com.trello.rxlifecycle4.components.support.RxDialogFragment;

/**
 * Base of the fragment dialogs: inflates getLayout() in a WeakDialog, binds ButterKnife views and
 * reports a cancel (back key or outside touch) to the OnCancelListener set by the caller.
 */
public abstract class BaseDialog extends RxDialogFragment {
    private Unbinder unbinder;
    private OnCancelListener onCancelListener;

    public interface OnCancelListener {
        void onCancel();
    }

    protected abstract int getLayout();

    protected abstract void initEvents();

    /**
     * Whether back and outside touches may close the dialog.
     */
    protected boolean enableCancelable() {
        return true;
    }

    public void setOnCancelListener(OnCancelListener onCancelListener) {
        this.onCancelListener = onCancelListener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        WeakDialog dialog = new WeakDialog(requireContext(), getTheme());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayout(), container, false);
        unbinder = ButterKnife.bind(this, view);
        // Applied here, when the view is created, so a subclass only needs to override
        // enableCancelable.
        setCancelable(enableCancelable());
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the ButterKnife binding in onCreateView, so bound fields and requireView are
        // usable inside initEvents.
        initEvents();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Set in onStart, once the dialog's window exists, so it replaces the theme's size.
            // The window becomes full width and as tall as the content, with a transparent
            // background so only the layout's own drawing shows.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        // onCancel fires only for a cancel such as back or an outside touch; a dismiss() call does
        // not reach this listener.
        if (onCancelListener != null) {
            onCancelListener.onCancel();
        }
    }

    public <T> LifecycleTransformer<T> bindToLife() {
        // Streams composed with this are ended at DESTROY_VIEW, the same point at which the view
        // bindings are released below.
        return this.bindUntilEvent(FragmentEvent.DESTROY_VIEW);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
