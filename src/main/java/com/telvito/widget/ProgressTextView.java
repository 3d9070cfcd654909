/*
 * Shows a progress label as prefix + value + suffix, with the prefix and suffix taken from XML
 * attributes. The constructor wraps the text given in the layout once. setupWithProgressBar then
 * rewraps the current text every time the progress bar's layout changes, first removing any prefix
 * and suffix already present.
 */
package com.telvito.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;

import com.telvito.qyyz.R;
import com.telvito.util.BaseUtil;

/**
 * <p>带有文本的ProgressBar的TextView</p>
 * <p>注意：字符串占位需要在标签中进行占据，而非setText的方式</p>
 */
public class ProgressTextView extends AppCompatTextView {
    private String prefixText;
    private String suffixText;

    public ProgressTextView(Context context) {
        this(context, null);
    }

    public ProgressTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ProgressTextView);
            prefixText = ta.getString(R.styleable.ProgressTextView_prefix_text);
            suffixText = ta.getString(R.styleable.ProgressTextView_suffix_text);
            ta.recycle();
        }
        // The prefix and suffix go in through "%s" arguments, so a "%" inside them is copied as
        // written and not read as a format code.
        if (!BaseUtil.isEmpty(prefixText)) {
            super.setText(String.format("%s%s", prefixText, getText()));
        }
        if (!BaseUtil.isEmpty(suffixText)) {
            super.setText(String.format("%s%s", getText(), suffixText));
        }
    }

    private View.OnLayoutChangeListener changeListener;

    /**
     * @param progressView 进度条
     *
     */
    public void setupWithProgressBar(ProgressBar progressView) {
        // Only this view's earlier listener is removed, and only from the bar passed in now. A
        // listener added to a different bar before stays on that bar.
        if (changeListener != null) {
            progressView.removeOnLayoutChangeListener(changeListener);
        }
        progressView.addOnLayoutChangeListener(changeListener = (view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            StringBuilder sb = new StringBuilder();
            String text = getText().toString();
            // With prefix "Loaded " and suffix "%", the text "Loaded 50%" is cut down to "50"
            // here. After setText("60") it is already bare, so it comes back as "Loaded 60%".
            if (!BaseUtil.isEmpty(prefixText) && text.startsWith(prefixText)) {
                text = text.substring(prefixText.length());
            }
            if (!BaseUtil.isEmpty(suffixText) && text.endsWith(suffixText)) {
                text = text.substring(0, text.length() - suffixText.length());
            }
            if (!BaseUtil.isEmpty(prefixText)) {
                sb.append(prefixText);
            }
            // Takes the current text without an earlier prefix and suffix, so each layout pass
            // wraps it only once.
            sb.append(text);
            if (!BaseUtil.isEmpty(suffixText)) {
                sb.append(suffixText);
            }
            setText(sb);
        });
    }
}
