/*
 * Single-line input row that builds its own children in code: an optional icon, a borderless
 * EditText that takes the width left over, and a clear button. Defaults are set in code first.
 * Standard android attributes read from the layout then override them, and android:src decides
 * whether the icon shows at all. Every text change and every focus change runs updateClearButton.
 * Text changes are also forwarded to the listener. Tapping clear empties the field, and that same
 * text change hides the button again and reports the empty text.
 */
package com.telvito.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Input row: optional leading icon, a borderless EditText and a clear button that shows while the
 * field has focus and text. Configured with standard android attributes in the layout
 * (android:src for the icon, android:hint, android:inputType, android:maxLength,
 * android:textSize, android:textColor, android:textColorHint), so it needs no styleable of its own.
 */
public class IconEditClearView extends LinearLayout {
    // Must stay sorted by attribute id for obtainStyledAttributes.
    private static final int[] ATTRS = {
            android.R.attr.textSize,       // 0x01010095
            android.R.attr.textColor,      // 0x01010098
            android.R.attr.textColorHint,  // 0x0101009a
            android.R.attr.src,            // 0x01010119
            android.R.attr.hint,           // 0x01010150
            android.R.attr.maxLength,      // 0x01010160
            android.R.attr.inputType,      // 0x01010220
    };
    /**
     * Positions in ATTRS; each must match the index of its attribute there, so reordering the
     * array means renumbering these.
     */
    private static final int INDEX_TEXT_SIZE = 0;
    private static final int INDEX_TEXT_COLOR = 1;
    private static final int INDEX_TEXT_COLOR_HINT = 2;
    private static final int INDEX_SRC = 3;
    private static final int INDEX_HINT = 4;
    private static final int INDEX_MAX_LENGTH = 5;
    private static final int INDEX_INPUT_TYPE = 6;

    private final ImageView ivIcon;
    private final EditText etInput;
    private final ImageView ivClear;
    /**
     * May stay null; it is checked on every text change.
     */
    private OnIconEditClearListener onIconEditClearListener;

    public IconEditClearView(Context context) {
        this(context, null);
    }

    public IconEditClearView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IconEditClearView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        ivIcon = new ImageView(context);
        ivIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        LayoutParams iconParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // When the icon is GONE, LinearLayout skips the view and this margin with it.
        iconParams.rightMargin = dp(10);
        addView(ivIcon, iconParams);

        etInput = new EditText(context);
        // With no background the EditText loses its underline and default padding, so the vertical
        // padding is set explicitly.
        etInput.setBackground(null);
        etInput.setPadding(0, dp(8), 0, dp(8));
        etInput.setSingleLine(true);
        etInput.setGravity(Gravity.CENTER_VERTICAL);
        etInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        etInput.setTextColor(Color.parseColor("#333333"));
        etInput.setHintTextColor(Color.parseColor("#999999"));
        // Zero width with weight 1: the input gets whatever width the icon and the clear button
        // leave.
        addView(etInput, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        ivClear = new ImageView(context);
        // A 16 dp intrinsic size. With 8 dp padding on the left, top and bottom, the button takes
        // 24 x 32 dp.
        ivClear.setImageDrawable(new ClearDrawable(dp(16)));
        ivClear.setPadding(dp(8), dp(8), 0, dp(8));
        // Hidden at first; only updateClearButton shows it.
        ivClear.setVisibility(GONE);
        ivClear.setContentDescription("clear");
        // Setting the text to "" fires onTextChanged, which hides the button and reports the empty
        // text to the listener.
        ivClear.setOnClickListener(v -> etInput.setText(""));
        addView(ivClear, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        Drawable icon = null;
        if (attrs != null) {
            // Reads only the attributes in ATTRS, from the layout and from the style behind
            // defStyleAttr, so the index constants address the result.
            TypedArray ta = context.obtainStyledAttributes(attrs, ATTRS, defStyleAttr, 0);
            if (ta.hasValue(INDEX_TEXT_SIZE)) {
                // getDimensionPixelSize has already converted sp or dp to px, so the size is
                // applied as PX to avoid scaling it twice: 14sp at font scale 3 is 42 px.
                etInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, ta.getDimensionPixelSize(INDEX_TEXT_SIZE, 0));
            }
            // Null when the attribute is absent, which keeps the defaults set above.
            ColorStateList textColor = ta.getColorStateList(INDEX_TEXT_COLOR);
            if (textColor != null) {
                etInput.setTextColor(textColor);
            }
            ColorStateList hintColor = ta.getColorStateList(INDEX_TEXT_COLOR_HINT);
            if (hintColor != null) {
                etInput.setHintTextColor(hintColor);
            }
            // Null without android:src; the icon is then hidden below.
            icon = ta.getDrawable(INDEX_SRC);
            CharSequence hint = ta.getText(INDEX_HINT);
            if (hint != null) {
                etInput.setHint(hint);
            }
            // -1 marks an absent attribute. An explicit 0 still installs a filter that admits no
            // characters. setFilters replaces any filters already on the field.
            int maxLength = ta.getInt(INDEX_MAX_LENGTH, -1);
            if (maxLength >= 0) {
                etInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
            }
            // TYPE_NULL (0) marks an absent attribute, so an explicit android:inputType="none"
            // also leaves the default type in place.
            int inputType = ta.getInt(INDEX_INPUT_TYPE, InputType.TYPE_NULL);
            if (inputType != InputType.TYPE_NULL) {
                etInput.setInputType(inputType);
            }
            // Recycled only after every read, because the TypedArray must not be used afterwards.
            ta.recycle();
        }
        ivIcon.setImageDrawable(icon);
        ivIcon.setVisibility(icon == null ? GONE : VISIBLE);

        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The button is updated before the listener runs, so the listener sees the row in
                // its new state.
                updateClearButton();
                if (onIconEditClearListener != null) {
                    onIconEditClearListener.OnTextChanged(s, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Losing focus hides the button; gaining focus shows it again when the field holds text.
        etInput.setOnFocusChangeListener((v, hasFocus) -> updateClearButton());
    }

    /**
     * The entered text without surrounding blanks ("" when empty).
     */
    public String getInputInfo() {
        Editable text = etInput.getText();
        // Example: "  abc " gives "abc", and a field holding only blanks gives "".
        return text == null ? "" : text.toString().trim();
    }

    public void setOnIconEditClearListener(OnIconEditClearListener listener) {
        this.onIconEditClearListener = listener;
    }

    private void updateClearButton() {
        // All three conditions must hold, so a disabled field never shows the button, even with
        // text and focus.
        boolean show = etInput.isEnabled() && etInput.hasFocus() && etInput.length() > 0;
        ivClear.setVisibility(show ? VISIBLE : GONE);
    }

    private int dp(float value) {
        // Rounded like dip2px: 10 dp at density 2.625 gives 26.75, truncated after adding 0.5 to
        // 27.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public interface OnIconEditClearListener {
        /**
         * The capitalised name is what the text watcher calls.
         */
        void OnTextChanged(CharSequence s, int start, int before, int count);
    }

    /**
     * Grey circle with a white cross, drawn in code so the view needs no drawable resource.
     */
    private static final class ClearDrawable extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int size;

        ClearDrawable(int size) {
            this.size = size;
        }

        @Override
        public void draw(Canvas canvas) {
            // Draws into whatever bounds the ImageView assigns; the size passed in is only the
            // intrinsic size it asks for.
            float cx = getBounds().exactCenterX();
            float cy = getBounds().exactCenterY();
            // Example with 32 px bounds: r = 16, the stroke is 16 / 6, about 2.7 px, and each
            // cross arm reaches 6.4 px from the centre on both axes.
            float r = Math.min(getBounds().width(), getBounds().height()) / 2f;
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.parseColor("#C8C8C8"));
            canvas.drawCircle(cx, cy, r, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeWidth(Math.max(1f, r / 6f));
            paint.setColor(Color.WHITE);
            float d = r * 0.4f;
            canvas.drawLine(cx - d, cy - d, cx + d, cy + d, paint);
            canvas.drawLine(cx - d, cy + d, cx + d, cy - d, paint);
        }

        @Override
        public int getIntrinsicWidth() {
            return size;
        }

        @Override
        public int getIntrinsicHeight() {
            return size;
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            // The filter stays on the paint and so applies to both the circle and the cross.
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            // The corners outside the circle are transparent, so the drawable cannot report itself
            // opaque.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
