package com.telvito.qyyz.widget.dialog;

import android.view.View;

import com.telvito.qyyz.R;

/**
 * Asks before the storage and location permissions are requested for the flash-sale reminder:
 * accept reports onAgree, reject and close only close.
 */
public class NotifyDialog extends BaseDialog {
    private OnAgreeListener onAgreeListener;

    public interface OnAgreeListener {
        void onAgree();
    }

    public static NotifyDialog getInstance() {
        return new NotifyDialog();
    }

    public NotifyDialog setOnAgreeListener(OnAgreeListener onAgreeListener) {
        this.onAgreeListener = onAgreeListener;
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_notify;
    }

    @Override
    protected void initEvents() {

    }

    /**
     * Every click closes the dialog first; only btnAccept, with a listener set, then reports
     * onAgree, so the listener always runs after the dialog is dismissed.
     */
    public void onViewClicked(View view) {
        dismiss();
        if (view.getId() == R.id.btnAccept && onAgreeListener != null) {
            onAgreeListener.onAgree();
        }
    }
}
