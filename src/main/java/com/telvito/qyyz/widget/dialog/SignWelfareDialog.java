/*
 * Shows a sign-in level prompt from a ClockEntity: a level icon, a progress bar with a percentage
 * label, and a text. checkShow is the entry point. It creates and shows the dialog only when the
 * entity reports it can open, and routes the caller's OnCancelListener through the dialog's own
 * dismiss listener. The close button and the cancel callback registered in initEvents both call
 * that dismiss listener, so the caller hears about either path. If no entity is set when
 * initEvents runs, the dialog dismisses itself.
 */
package com.telvito.qyyz.widget.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.telvito.qyyz.R;
import com.telvito.qyyz.app.App;
import com.telvito.qyyz.entity.response.ClockEntity;
import com.telvito.qyyz.jk.OnSimpleListener;
import com.telvito.qyyz.utils.ImageLoader;

public class SignWelfareDialog extends BaseDialog {

    @BindView(R.id.dsw_progressBar)
    ProgressBar progressBar;
    @BindView(R.id.dsw_pro_text)
    TextView progressText;
    @BindView(R.id.dsw_content)
    TextView contentTv;
    @BindView(R.id.dsw_content_layout)
    View contentLayout;
    @BindView(R.id.gradeImage)
    ImageView gradeImage;

    /**
     * Set through setData before showing, and read only in initEvents.
     */
    private ClockEntity d;

    private OnSimpleListener onDismissListener;

    /**
     * clockEntity must be non-null because isCanOpen is called on it first. When it cannot open,
     * nothing is created and no listener is called. A null onCancelListener is allowed, since
     * every callback checks it.
     */
    public static void checkShow(ClockEntity clockEntity, Activity context, FragmentManager manager, OnCancelListener onCancelListener) {
        if (clockEntity.isCanOpen()) {
            SignWelfareDialog signWelfareDialog = new SignWelfareDialog();
            // This is the listener that the close button and the cancel callback set in initEvents
            // invoke, so both paths reach the caller's onCancel.
            signWelfareDialog.setOnDismissListener(new OnSimpleListener() {
                @Override
                public void onListen() {
                    if (onCancelListener != null) {
                        onCancelListener.onCancel();
                    }
                }
            });
            signWelfareDialog.setData(clockEntity);
            signWelfareDialog.setOnCancelListener(() -> {
                signWelfareDialog.dismiss();
                if (onCancelListener != null) {
                    onCancelListener.onCancel();
                }
            });
            // The tag lets the FragmentManager find this dialog by name.
            signWelfareDialog.show(manager, "SignWelfareDialog");
        }
    }

    public void setOnDismissListener(OnSimpleListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    public void setData(ClockEntity clockEntity) {
        this.d = clockEntity;
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_sign_notice;
    }

    @Override
    protected void initEvents() {
        // Registered before the data check, so cancelling is forwarded to onDismissListener even
        // on the path that dismisses for lack of data.
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel() {
                if (onDismissListener != null) {
                    onDismissListener.onListen();
                }
            }
        });
        // Without data (e.g. recreated by the system without setData) there is nothing to show.
        if (d == null) {
            dismiss();
            return;
        }
        ImageLoader.loadWithContext(App.getInstance(), gradeImage, d.getCanSignLevelIcon());
        // The same rate drives the bar and the label. For example, 40 sets the progress to 40 and
        // the text to "40%".
        int pro = d.getNextLevelRate();
        progressBar.setProgress(pro);
        progressText.setText(pro + "%");
        contentTv.setText(d.getLevelDialogText());
    }


    @Override
    protected boolean enableCancelable() {
        return false;
    }

    @OnClick({R.id.dsw_close_btn})
    public void onViewClicked(View view) {
        int viewId = view.getId();
        // Notifies the listener before dismissing, so the caller's callback runs while the dialog
        // is still attached.
        if (viewId == R.id.dsw_close_btn) {
            if (onDismissListener != null) {
                onDismissListener.onListen();
            }
            dismiss();
        }
    }
}
