/*
 * Displays one reward, whose description and icon come from the arguments stored by getInstance,
 * and offers two buttons that both cancel the dialog.
 */
package com.telvito.qyyz.widget.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telvito.qyyz.utils.ImageLoader;
import com.telvito.xxsc.R;

public class GiftDialog extends BaseDialog {
    /**
     * The imported R is com.telvito.xxsc.R, so the unqualified R.id.close resolves in that package
     * while the other ids name com.telvito.qyyz explicitly.
     */
    @BindView(com.telvito.qyyz.R.id.iv_award_icon)
    ImageView ivGift;
    @BindView(com.telvito.qyyz.R.id.tv_award_name)
    TextView tvGift;

    @BindView(R.id.close)
    View close;
    /**
     * Bundle keys shared by getInstance and initEvents; both must use the same key for a value to
     * arrive.
     */
    private static final String GIFT_DESCRIPTION = "giftDescription";//描述
    private static final String GIFT_ICON = "giftIcon";//icon

    public static GiftDialog getInstance(String giftDescription, String giftIcon) {
        Bundle bundle = new Bundle();
        bundle.putString(GIFT_DESCRIPTION, giftDescription);
        bundle.putString(GIFT_ICON, giftIcon);

        GiftDialog dialog = new GiftDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    protected int getLayout() {
        return com.telvito.qyyz.R.layout.dialog_sign_award_pop;
    }

    @Override
    protected void initEvents() {
        // Without arguments, the text and image keep whatever the layout defines; a missing key
        // yields a null string.
        Bundle arguments = getArguments();
        if (null != arguments) {
            String sDescription = arguments.getString(GIFT_DESCRIPTION);
            tvGift.setText(sDescription);
            String icon = arguments.getString(GIFT_ICON);
            ImageLoader.load(requireActivity(), ivGift, icon);
        }
    }

    @OnClick({com.telvito.qyyz.R.id.iv_take_award, R.id.close})
    public void onViewClicked(View view) {
        int id = view.getId();
        // Both the take-award button and close cancel the dialog, so the caller's cancel listener
        // runs (the sign-in screen reloads); taking the award does nothing else here.
        if (id == com.telvito.qyyz.R.id.iv_take_award) {
            requireDialog().cancel();
        }
        if (id == R.id.close) {
            requireDialog().cancel();
        }
    }
}
