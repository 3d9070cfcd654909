/*
 * Builds a horizontal consent row with a round check box followed by a styled statement text.
 * Phrases in the statement that match the configured link texts become clickable links. Their
 * clicks and the check box changes go to one listener that can be set after construction.
 * isChecked is meant for the moment of submitting: it hides the soft keyboard, shows a toast while
 * the box is unchecked, and returns the state.
 */
package com.telvito.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.ToastUtils;
import com.telvito.qyyz.R;
import com.telvito.qyyz.widget.StyleTextView;
import com.telvito.util.BaseUtil;
import com.telvito.util.HolderUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PrivateProtocolView extends LinearLayout {
    private final HookCheckBox hookCheckBox;
    private final StyleTextView stvProtocolStatement;
    // 未勾选提示
    private String noCheckedTip;
    // 勾选框背景色
    private int cbBgColorDef;
    private int cbBgColorSel;
    // 勾选框大小
    private int cbSize;
    // 勾选边距
    private int cbPadding;
    // 协议声明文字内容
    private String textContent;
    // 协议内容颜色
    private int textColor;
    // 协议内容大小
    private int textSize;
    // 超链接文字
    private final String[] hyperLinkTexts;
    // 超链接文字颜色
    private int hyperLinkColor;

    public PrivateProtocolView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER);
        // Holds the raw comma-separated link list from XML until it is split below.
        String hyperLinkText = null;
        // Without attrs, the default sizes and colors below are never set, so size, padding, text
        // size and colors stay 0.
        if (attrs != null) {
            cbPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
            cbSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, getResources().getDisplayMetrics());
            textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, getResources().getDisplayMetrics());
            // Entries are read by their position in the styleable array, not by named constants.
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.PrivateProtocolView);
            cbBgColorDef = ta.getColor(0, Color.WHITE);
            cbBgColorSel = ta.getColor(1, Color.parseColor("#0080ff"));
            cbSize = ta.getDimensionPixelSize(4, cbSize);
            cbPadding = ta.getDimensionPixelSize(3, cbPadding);
            textContent = ta.getString(8);
            textColor = ta.getColor(7, Color.parseColor("#999999"));
            textSize = ta.getDimensionPixelSize(9, textSize);
            hyperLinkColor = ta.getColor(5, Color.parseColor("#333333"));
            hyperLinkText = ta.getString(6);
            noCheckedTip = ta.getString(2);
            ta.recycle();
        }

        if (BaseUtil.isEmpty(textContent)) {
            textContent = "我已阅读并同意《用户协议》和《隐私政策》";
        }

        if (BaseUtil.isEmpty(noCheckedTip)) {
            noCheckedTip = "请勾选并同意隐私政策和用户协议";
        }

        if (BaseUtil.isEmpty(hyperLinkText)) {
            hyperLinkTexts = new String[2];
            hyperLinkTexts[0] = "《用户协议》";
            hyperLinkTexts[1] = "《隐私政策》";
        } else {
            // A value such as "《用户协议》,《隐私政策》" gives two phrases, and each is trimmed before it is
            // searched for.
            hyperLinkTexts = hyperLinkText.split(",");
        }

        hookCheckBox = new HookCheckBox(context);
        hookCheckBox.setCheckCircleColor(cbBgColorSel);
        hookCheckBox.setUncheckCircleColor(cbBgColorDef);
        // The hook uses the unchecked circle color, so it stands out against the checked circle
        // color.
        hookCheckBox.setCheckHookColor(cbBgColorDef);
        hookCheckBox.setPadding(cbPadding, cbPadding, cbPadding, cbPadding);
        addView(hookCheckBox, new LayoutParams(cbSize, cbSize));
        stvProtocolStatement = new StyleTextView(context);
        stvProtocolStatement.setText(textContent);
        stvProtocolStatement.setTextColor(textColor);
        stvProtocolStatement.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        addView(stvProtocolStatement);
        setProtocolStatement();
    }

    private OnPrivateProtocolListener onPrivateProtocolListener;

    public void setOnPrivateProtocolListener(final OnPrivateProtocolListener onPrivateProtocolListener) {
        this.onPrivateProtocolListener = onPrivateProtocolListener;
    }

    public interface OnPrivateProtocolListener {
        void onClick(String text, int index);

        void onCheckboxChange(boolean isCheck);
    }

    /**
     * Returns the state and has side effects: it hides the keyboard for the focused view and
     * toasts noCheckedTip when the box is unchecked.
     */
    public boolean isChecked() {
        // Looks up the focused view in this view's own window.
        View currentFocus = getRootView().findFocus();
        if (currentFocus != null) {
            HolderUtil.hideKeyBoard(getContext(), currentFocus);
        }
        if (!hookCheckBox.isCheck()) {
            ToastUtils.showShort(noCheckedTip);
        }
        return hookCheckBox.isCheck();
    }

    public void setChecked(boolean isChecked) {
        hookCheckBox.setCheck(isChecked);
    }

    private void setProtocolStatement() {
        List<Integer> hyperLinkIndexList = new ArrayList<>();
        Map<Integer, String> hyperLinkMap = new HashMap<>();
        // 9999 is a start value larger than any expected text length, so the first match found
        // replaces it.
        int startIndex = 9999;
        for (int i = 0; i < hyperLinkTexts.length; i++) {
            final String str = hyperLinkTexts[i].trim();
            // Only the first occurrence of each phrase is used; a phrase not found is skipped.
            int index = textContent.indexOf(str);
            if (index < 0) {
                continue;
            }
            hyperLinkIndexList.add(index);
            hyperLinkMap.put(index, str);
            startIndex = Math.min(startIndex, index);
        }
        // Makes the text before the first link tap-toggle the check box. With the default text,
        // 《用户协议》 starts at index 7, so the first seven characters, 我已阅读并同意, become the toggle
        // area. When no phrase matches, the min with the length turns this into the whole text.
        String tempStr = textContent.substring(0, Math.min(startIndex, textContent.length()));
        stvProtocolStatement.setHyperlink(tempStr, 0, 0, new StyleTextView.HyperlinkListener() {
            @Override
            public void onClick(View view) {
                hookCheckBox.setCheck(!hookCheckBox.isCheck());
            }

            @Override
            public void updateDrawState(TextPaint ds) {}
        });
        // Sorting by position makes the index passed to onClick follow the order of the phrases in
        // the text, not the order in the attribute. For example, "《隐私政策》,《用户协议》" still gives
        // 《用户协议》 index 0 for the default text.
        Collections.sort(hyperLinkIndexList);
        for (int i = 0; i < hyperLinkIndexList.size(); i++) {
            final String hyperLinkText = hyperLinkMap.get(hyperLinkIndexList.get(i));
            final int hyperLinkIndex = i;
            stvProtocolStatement.setHyperlink(hyperLinkText, hyperLinkColor, 1, new StyleTextView.HyperlinkListener() {
                @Override
                public void onClick(View view) {
                    // The listener is read when the click happens, so setting it after
                    // construction still takes effect.
                    if (onPrivateProtocolListener != null) {
                        onPrivateProtocolListener.onClick(hyperLinkText, hyperLinkIndex);
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {}
            });
        }

        hookCheckBox.setOnCheckChangeListener(isCheck -> {
            if (onPrivateProtocolListener != null) {
                onPrivateProtocolListener.onCheckboxChange(isCheck);
            }
        });
    }
}
