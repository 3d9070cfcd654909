/*
 * An auto-complete text field that, once setSelection(true) has been called, moves a collapsed
 * cursor back to the end of the text whenever the selection changes.
 */
package com.telvito.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

/**
 * 使输入框光标始终保持在最末端
 */

public class LastInputEditText extends AppCompatAutoCompleteTextView {

    /**
     * Off by default, so the cursor behaves normally until setSelection(true) is called.
     */
    private boolean isSelection;

    public LastInputEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public LastInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LastInputEditText(Context context) {
        super(context);
    }

    /**
     * This boolean overload only toggles the flag. The int overload used in onSelectionChanged is
     * the inherited one that moves the cursor.
     */
    public void setSelection(boolean selection) {
        isSelection = selection;
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // A range selection (selStart != selEnd) is left alone, so the user can still highlight
        // text; only a plain cursor is forced to the end.
        if (selStart == selEnd) {
            if (isSelection) {
                // For text "abc" with the cursor tapped at 1, this moves it to 3.
                setSelection(getText().length());
            }
        }
    }
}
