/*
 * First-start consent dialog. The two links open the agreement pages in WebActivity and leave the
 * dialog showing, while accept and reject each close it and then report the choice to the
 * listener.
 */
package com.telvito.qyyz.widget.dialog;

import android.view.View;

import com.telvito.qyyz.R;
import com.telvito.qyyz.app.Navigator;
import com.telvito.qyyz.ui.WebActivity;

/**
 * The consent dialog shown on the first start: the user agreement and privacy policy, with accept
 * and reject. It cannot be dismissed any other way.
 */
public class AdvanceDialog extends BaseDialog {
    private OnAdvanceListener onAdvanceListener;

    public interface OnAdvanceListener {
        void onAccept();

        void onReject();
    }

    public static AdvanceDialog getInstance() {
        return new AdvanceDialog();
    }

    public AdvanceDialog setOnAdvanceListener(OnAdvanceListener onAdvanceListener) {
        this.onAdvanceListener = onAdvanceListener;
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_advance;
    }

    @Override
    protected boolean enableCancelable() {
        return false;
    }

    @Override
    protected void initEvents() {
        View view = requireView();
        view.findViewById(R.id.tvUserAgreement).setOnClickListener(v -> Navigator.openWeb(requireActivity(), WebActivity.MODE_AGREEMENT));
        view.findViewById(R.id.tvPrivacyPolicy).setOnClickListener(v -> Navigator.openWeb(requireActivity(), WebActivity.MODE_PROTOCOL));
        view.findViewById(R.id.btnAccept).setOnClickListener(v -> {
            // The dialog is dismissed first, so a listener that finishes the activity or shows
            // another screen does so with this dialog already closing.
            dismiss();
            if (onAdvanceListener != null) {
                onAdvanceListener.onAccept();
            }
        });
        view.findViewById(R.id.btnReject).setOnClickListener(v -> {
            dismiss();
            if (onAdvanceListener != null) {
                onAdvanceListener.onReject();
            }
        });
    }
}
