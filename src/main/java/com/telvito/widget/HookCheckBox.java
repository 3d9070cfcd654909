/*
 * Round check box that draws itself on a canvas and keeps its state in one boolean. A tap reaches
 * performClick, which flips the state, redraws and tells the listener; setCheck changes the state
 * without telling anyone. onMeasure asks for a 20 dp square plus padding. onDraw derives the
 * radius, stroke width and hook points from the padded content area on every pass, so the drawing
 * scales to whatever size the layout gives. The constructor makes the view clickable unless the
 * layout sets android:clickable itself.
 */
package com.telvito.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Round check box drawn in code: checked it is a filled circle (check circle colour) with a hook
 * (hook colour); unchecked an outlined circle filled with the uncheck colour. A tap toggles it and
 * reports the new state, unless the view is set not clickable (e.g. android:clickable="false" in a
 * list row whose parent handles the tap).
 */
public class HookCheckBox extends View {
    /**
     * Namespace under which the raw android:clickable value is looked up in the AttributeSet.
     */
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    /**
     * One paint shared by both branches of onDraw; each branch sets style, colour and width before
     * it draws, so nothing left over from the other branch changes the result.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused on every checked draw and reset first, so onDraw allocates no new path.
     */
    private final Path hookPath = new Path();
    /**
     * Changed only by setCheck and performClick.
     */
    private boolean check;
    private int checkCircleColor = Color.parseColor("#0080ff");
    private int uncheckCircleColor = Color.WHITE;
    private int checkHookColor = Color.WHITE;
    // Outline of the unchecked circle, so a white circle still shows on a white background.
    private int uncheckStrokeColor = Color.parseColor("#CCCCCC");
    private OnCheckChangeListener onCheckChangeListener;

    public HookCheckBox(Context context) {
        this(context, null);
    }

    public HookCheckBox(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HookCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A plain View is not clickable, so a tap would never reach performClick. It is made
        // clickable only when the layout gave no android:clickable value, which lets an explicit
        // "false" in the layout stand.
        if (attrs == null || attrs.getAttributeValue(ANDROID_NS, "clickable") == null) {
            setClickable(true);
        }
    }

    public boolean isCheck() {
        return check;
    }

    /**
     * Sets the state without notifying the listener (only taps notify).
     */
    public void setCheck(boolean check) {
        // Redraws only on a real change; setting the same state does nothing.
        if (this.check != check) {
            this.check = check;
            invalidate();
        }
    }

    public void setCheckCircleColor(int color) {
        this.checkCircleColor = color;
        invalidate();
    }

    public void setUncheckCircleColor(int color) {
        this.uncheckCircleColor = color;
        invalidate();
    }

    public void setCheckHookColor(int color) {
        this.checkHookColor = color;
        invalidate();
    }

    public void setOnCheckChangeListener(OnCheckChangeListener listener) {
        this.onCheckChangeListener = listener;
    }

    @Override
    public boolean performClick() {
        // The state is flipped before the listener runs, so the listener receives the new value.
        // super.performClick then runs any OnClickListener, and its result is returned.
        check = !check;
        invalidate();
        if (onCheckChangeListener != null) {
            onCheckChangeListener.onCheckChange(check);
        }
        return super.performClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 20 dp rounded to whole pixels: at density 3 this is 60.5, which becomes 60 px.
        int defaultSize = (int) (20 * getResources().getDisplayMetrics().density + 0.5f);
        // resolveSize keeps the wish under UNSPECIFIED, caps it under AT_MOST and takes the
        // parent's size under EXACTLY. Example at density 2 with 4 px padding on each side: 40 + 4
        // + 4 = 48 px.
        int w = resolveSize(defaultSize + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int h = resolveSize(defaultSize + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Example for a 48 x 48 view with 4 px padding: the content is 40 x 40, the radius is 20,
        // the centre is (24, 24) and the stroke is max(1, 2) = 2.
        int contentW = getWidth() - getPaddingLeft() - getPaddingRight();
        int contentH = getHeight() - getPaddingTop() - getPaddingBottom();
        float radius = Math.min(contentW, contentH) / 2f;
        // When the padding uses up all the space, the radius is zero or negative and nothing is
        // drawn.
        if (radius <= 0) {
            return;
        }
        float cx = getPaddingLeft() + contentW / 2f;
        float cy = getPaddingTop() + contentH / 2f;
        float stroke = Math.max(1f, radius / 10f);
        if (check) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(checkCircleColor);
            canvas.drawCircle(cx, cy, radius, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeWidth(stroke * 1.6f);
            paint.setColor(checkHookColor);
            hookPath.reset();
            // The hook points are fractions of the radius. With radius 20 they sit at (-9, +0.4),
            // (-2, +7) and (+9.6, -6) from the centre, drawn 3.2 px wide with round ends and
            // joins.
            hookPath.moveTo(cx - radius * 0.45f, cy + radius * 0.02f);
            hookPath.lineTo(cx - radius * 0.1f, cy + radius * 0.35f);
            hookPath.lineTo(cx + radius * 0.48f, cy - radius * 0.3f);
            canvas.drawPath(hookPath, paint);
        } else {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(uncheckCircleColor);
            // The circle is inset by half a stroke so the outline stays inside the content area:
            // with radius 20 and stroke 2 it is drawn at 19, and the line covers 18 to 20.
            canvas.drawCircle(cx, cy, radius - stroke / 2f, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(stroke);
            paint.setColor(uncheckStrokeColor);
            canvas.drawCircle(cx, cy, radius - stroke / 2f, paint);
        }
    }

    /**
     * Called only from performClick, that is, on a tap, never by setCheck.
     */
    public interface OnCheckChangeListener {
        void onCheckChange(boolean isCheck);
    }
}
