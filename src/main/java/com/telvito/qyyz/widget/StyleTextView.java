/*
 * Extends a text view so that one part of its text can be restyled with its own color, size in sp
 * and typeface. The part is chosen by fixed text, by a substring, by a list of substrings or by a
 * start/end pair of indexes or strings. The constructor reads XML attributes into fields.
 * initStyle then reapplies the remembered style after each text change made through the
 * setFormatText, setFormatText2, setText2 and setFixText setters. The view can also add clickable
 * link spans, compound icons, a vertical gradient shader and uniform autosizing, and can scroll
 * vertically inside a scrolling parent while still reporting taps as clicks.
 */
package com.telvito.qyyz.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.TextAppearanceSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.telvito.qyyz.R;
import com.telvito.util.BaseUtil;

import java.util.ArrayList;
import java.util.Locale;

public class StyleTextView extends AppCompatTextView {
    /**
     * Added to the computed span start and to its exclusive end. Once set by the seven- or
     * six-argument setStyle overloads, they stay in force for every later setStyle call.
     */
    private int startOffset = 0;//偏移量，默认为0
    private int endOffset = 0;
    /**
     * The last substring passed to setStyle, or the text left after removing the fix text.
     * initStyle restyles its first occurrence.
     */
    private String changeStr;
    private ArrayList<String> changeStrList;
    /**
     * Either an Integer index or a String to search for; any other type leaves the text unstyled.
     */
    private Object startIndex;
    private Object endIndex;
    /**
     * Either an Integer ColorInt or a hex String with or without '#'. An empty value or 0 falls
     * back to the current text color when a span is built.
     */
    private Object changeColor;
    /**
     * Text that initStyle strips from the current text to work out which part to restyle.
     */
    private String stvFixText;
    private String stvTextFormat;//格式化文本格式
    private int stvChangeSize;
    private int stvChangeColor;
    /**
     * When present, this selector replaces the single color in every span built by setStyle.
     */
    private ColorStateList stvChangeColorSelector;
    private int stvChangeTypeface;
    /**
     * Once true, clicks are delivered by the touch listener from setVerScroll instead of by the
     * view's own click handling.
     */
    private boolean isVerScroll;//是否设置允许垂直滑动
    /**
     * The three autosize values are in px as read from the attributes. 0 for min or max turns
     * autosizing off.
     */
    private int stvAutoSizeMin;
    private int stvAutoSizeMax;
    private int stvAutoSizeStepGranularity;
    /**
     * Color strings that onLayout parses with Color.parseColor into the gradient.
     */
    private CharSequence[] gradientColorArray;

    /**
     * Kept so the touch listener installed by setVerScroll can call it directly.
     */
    private View.OnClickListener onClickListener;

    public StyleTextView(Context context) {
        this(context, null);
    }

    public StyleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        //抗锯齿
        getPaint().setAntiAlias(true);

        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.StyleTextView);
            boolean stvIsStrike = typedArray.getBoolean(R.styleable.StyleTextView_stv_is_strike, false);
            boolean stvIsUnderLine = typedArray.getBoolean(R.styleable.StyleTextView_stv_is_underline, false);
            stvFixText = typedArray.getString(R.styleable.StyleTextView_stv_fix_text);
            stvTextFormat = typedArray.getString(R.styleable.StyleTextView_stv_text_format);
            stvChangeColor = typedArray.getColor(R.styleable.StyleTextView_stv_change_color, 0);
            stvChangeColorSelector = typedArray.getColorStateList(R.styleable.StyleTextView_stv_change_color_selector);
            // The dimension is turned from px into sp, because setStyle takes sp and converts back
            // with sp2px. Example: at scaledDensity 3, 42 px gives 42/3 + 0.5 = 14.5, which
            // truncates to 14 sp.
            stvChangeSize = px2sp(getContext(), typedArray.getDimensionPixelSize(R.styleable.StyleTextView_stv_change_size, 0));
            stvChangeTypeface = typedArray.getInt(R.styleable.StyleTextView_stv_change_typeface, 0);
            stvAutoSizeMin = typedArray.getDimensionPixelSize(R.styleable.StyleTextView_stv_autoSizeMinTextSize, 0);
            stvAutoSizeMax = typedArray.getDimensionPixelSize(R.styleable.StyleTextView_stv_autoSizeMaxTextSize, 0);
            stvAutoSizeStepGranularity = typedArray.getDimensionPixelSize(R.styleable.StyleTextView_stv_autoSizeStepGranularity, 0);
            gradientColorArray = typedArray.getTextArray(R.styleable.StyleTextView_stv_linear_gradient_color_array);
            typedArray.recycle();

            if (stvIsStrike) {
                setStrike();
            }

            if (stvIsUnderLine) {
                setUnderline();
            }

            // Seeds the remembered color so that initStyle has one to use for XML-only styling. A
            // value of 0 means the current text color is used later.
            changeColor = stvChangeColor;
        }

        // The style is applied first to the XML text. setFormatText then passes that text as the
        // single argument of stv_text_format, if a format is set, and reruns initStyle on the
        // result.
        initStyle();

        setFormatText(getText());

        // Runs last, so autosizing is configured on the final text.
        autoSizeConfig();
    }

    /**
     * Formats with stvTextFormat when one is set. It does not call initStyle, so any earlier span
     * is not reapplied to the new text.
     */
    public void setStvText(String text) {
        if (!BaseUtil.isEmpty(stvTextFormat)) {
            super.setText(String.format(Locale.getDefault(), stvTextFormat, text));
        } else {
            super.setText(text);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The shader is rebuilt only when the bounds change. It runs top to bottom over the view
        // height with the colors evenly spaced (positions are null) and clamped outside that
        // range. Color.parseColor throws IllegalArgumentException on an unparseable entry.
        if (changed && gradientColorArray != null)//渐变色
        {
            int[] colors = new int[gradientColorArray.length];
            for (int i = 0; i < gradientColorArray.length; i++) {
                colors[i] = Color.parseColor(gradientColorArray[i].toString());
            }
            LinearGradient linearGradient = new LinearGradient(0, 0, 0, getHeight(), colors, null, Shader.TileMode.CLAMP);
            getPaint().setShader(linearGradient);
        }
    }

    private void initStyle() {
        // The setStyle overloads reset stvFixText to "", so it is saved here and restored at the
        // end; otherwise the fix text would be lost after the first restyle.
        String fixText = stvFixText;
        if (!BaseUtil.isEmpty(stvFixText)) {
            // Every occurrence of the fix text is removed to get the part to style. Example: text
            // "¥10" with fix text "¥" gives changeStr "10", whose first occurrence is then styled.
            changeStr = getText().toString().replace(stvFixText, "");
        }

        // Priority order is a non-empty list, then changeStr, then a stored index pair. With none
        // of these set, nothing is styled.
        if (BaseUtil.isEmpty(changeStrList)) {
            if (!BaseUtil.isEmpty(changeStr)) {
                setStyle(changeStr, changeColor, stvChangeSize, stvChangeTypeface);
            } else if (startIndex != null && endIndex != null) {
                setStyle(startIndex, endIndex, changeColor, stvChangeSize, stvChangeTypeface);
            }
        } else {
            setStyle(changeStrList, changeColor, stvChangeSize, stvChangeTypeface);
        }
        stvFixText = fixText;
    }

    //自动适配大小文本
    private void autoSizeConfig() {
        // Autosizing is enabled only when both min and max were given.
        if (stvAutoSizeMin != 0 && stvAutoSizeMax != 0) {
            if (stvAutoSizeStepGranularity == 0) {
                // The default step is 2 sp in px. Example: at scaledDensity 3 this is 6 px.
                stvAutoSizeStepGranularity = sp2px(2);
            }
            // Uniform mode is switched on first, then replaced by the explicit min/max/step
            // configuration given in px.
            setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM);
            setAutoSizeTextTypeUniformWithConfiguration(stvAutoSizeMin, stvAutoSizeMax, stvAutoSizeStepGranularity, TypedValue.COMPLEX_UNIT_PX);
        }
    }

    //设置中划线
    public StyleTextView setStrike() {
        // Returns this so the call can be chained with others.
        getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        return this;
    }

    //设置下划线
    public StyleTextView setUnderline() {
        getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        return this;
    }

    //清除划线
    public StyleTextView clearLine() {
        getPaint().setFlags(0);
        return this;
    }

    //设置固定文字，不需要改变的文字，例如设置¥10，只需要改变数字，¥不需要改变
    public StyleTextView setFixText(String fixText) {
        // The new fix text takes effect at once on the current text through initStyle.
        stvFixText = fixText;
        initStyle();
        return this;
    }

    //格式化文本，例如第%d天
    public StyleTextView setFormatText(Object args) {
        // The object becomes the only format argument. The empty format makes the call fall back
        // to stvTextFormat.
        return setFormatText("", args);
    }

    //格式化文本，例如第%d天
    public StyleTextView setFormatText(String format, Object... args) {
        // A non-empty format argument wins over stvTextFormat. If neither is set, the text is left
        // unchanged but initStyle still restyles it.
        if (!BaseUtil.isEmpty(format)) {
            super.setText(String.format(Locale.getDefault(), format, args));
        } else if (!BaseUtil.isEmpty(stvTextFormat)) {
            super.setText(String.format(Locale.getDefault(), stvTextFormat, args));
        }
        initStyle();
        return this;
    }

    //格式化文本，例如第%d天，args为空时填充empty
    public StyleTextView setFormatText2(String format, String empty, Object... args) {
        // Empty arguments, as judged by BaseUtil.isEmpty, are replaced in the caller's array
        // itself. Example: format "Day %s", empty "-" and args {""} give "Day -".
        for (int i = 0; i < args.length; i++) {
            if (BaseUtil.isEmpty(args[i])) {
                args[i] = empty;
            }
        }
        super.setText(String.format(Locale.getDefault(), format, args));
        initStyle();
        return this;
    }

    //设置文本，text为空时使用empty填充
    public void setText2(CharSequence text, CharSequence empty) {
        // When both are empty, the text is cleared and the method returns without calling
        // initStyle.
        if (BaseUtil.isEmpty(text) && BaseUtil.isEmpty(empty)) {
            super.setText("");
            return;
        } else if (BaseUtil.isEmpty(text)) {
            super.setText(empty);
        } else {
            super.setText(text);
        }
        initStyle();
    }

    //通过px设置文字大小
    public void setSizeByPX(float stvChangeSize) {
        // The size is used as given in px, with no unit conversion.
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, stvChangeSize);
    }

    //十六进制设置颜色
    public void setColorByHex(String stvChangeColorHex) {
        // A missing '#' is added, then only #RRGGBB (7 chars) or #AARRGGBB (9 chars) is applied;
        // any other length is ignored. Example: "ff0000" becomes "#ff0000", 7 chars, so red is
        // set.
        if (!stvChangeColorHex.startsWith("#")) {
            stvChangeColorHex = String.format("#%s", stvChangeColorHex);
        }
        if (stvChangeColorHex.length() == 7 || stvChangeColorHex.length() == 9) {//判断位数是否正确#ffffff
            super.setTextColor(Color.parseColor(stvChangeColorHex));
        }
    }

    //资源颜色
    public void setColorByRes(int stvChangeColorRes) {
        // Takes a color resource id, not a ColorInt.
        super.setTextColor(ContextCompat.getColor(getContext(), stvChangeColorRes));
    }

    //设置字体加粗
    public void setBold(boolean isBold) {
        // Thickens the glyph strokes through the paint instead of switching to a bold typeface.
        getPaint().setFakeBoldText(isBold);
    }

    //设置左边icon
    public void setLeftIcon(int iconRes, int iconWidth, int iconHeight, @ColorInt int color) {
        // Width and height are in dp and truncated to px. A color of 0 means no tint, otherwise
        // the color is drawn over the icon with SRC_ATOP. setCompoundDrawables clears the other
        // three sides, and a missing drawable leaves the view unchanged.
        int stvIconWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, iconWidth, getResources().getDisplayMetrics());
        int stvIconHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, iconHeight, getResources().getDisplayMetrics());
        Drawable leftIcon = ContextCompat.getDrawable(getContext(), iconRes);
        if (leftIcon == null) return;
        if (color != 0) {
            leftIcon.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        }
        leftIcon.setBounds(0, 0, stvIconWidth, stvIconHeight);
        setCompoundDrawables(leftIcon, null, null, null);
    }

    //设置上边icon
    public void setTopIcon(int iconRes, int iconWidth, int iconHeight, @ColorInt int color) {
        // Same steps as setLeftIcon, but the icon goes on top and the other sides are cleared.
        int stvIconWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, iconWidth, getResources().getDisplayMetrics());
        int stvIconHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, iconHeight, getResources().getDisplayMetrics());
        Drawable topIcon = ContextCompat.getDrawable(getContext(), iconRes);
        if (topIcon == null) return;
        if (color != 0) {
            topIcon.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        }
        topIcon.setBounds(0, 0, stvIconWidth, stvIconHeight);
        setCompoundDrawables(null, topIcon, null, null);
    }

    //设置右边icon
    public void setRightIcon(int iconRes, int iconWidth, int iconHeight, @ColorInt int color) {
        // Same steps as setLeftIcon, but the icon goes on the right and the other sides are
        // cleared.
        int stvIconWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, iconWidth, getResources().getDisplayMetrics());
        int stvIconHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, iconHeight, getResources().getDisplayMetrics());
        Drawable rightIcon = ContextCompat.getDrawable(getContext(), iconRes);
        if (rightIcon == null) return;
        if (color != 0) {
            rightIcon.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        }
        rightIcon.setBounds(0, 0, stvIconWidth, stvIconHeight);
        setCompoundDrawables(null, null, rightIcon, null);
    }

    //设置底部icon
    public void setBottomIcon(int iconRes, int iconWidth, int iconHeight, @ColorInt int color) {
        // Same steps as setLeftIcon, but the icon goes on the bottom and the other sides are
        // cleared.
        int stvIconWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, iconWidth, getResources().getDisplayMetrics());
        int stvIconHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, iconHeight, getResources().getDisplayMetrics());
        Drawable bottomIcon = ContextCompat.getDrawable(getContext(), iconRes);
        if (bottomIcon == null) return;
        if (color != 0) {
            bottomIcon.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        }
        bottomIcon.setBounds(0, 0, stvIconWidth, stvIconHeight);
        setCompoundDrawables(null, null, null, bottomIcon);
    }

    //设置允许垂直滑动,输入嵌套滚动的View，不需要可不设置参数
    public void setVerScroll(ScrollView scrollView, RecyclerView recyclerView) {
        isVerScroll = true;
        setVerticalScrollBarEnabled(true);
        // ScrollingMovementMethod lets the text scroll itself once it is taller than the view.
        setMovementMethod(ScrollingMovementMethod.getInstance());

        setOnTouchListener((view, motionEvent) -> {

            // On down, the position is recorded and either parent is asked not to take the
            // gesture, so the text can scroll. On up, the parents are released.
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = motionEvent.getX();
                    downY = motionEvent.getY();

                    if (scrollView != null) {
                        scrollView.requestDisallowInterceptTouchEvent(true);
                    }
                    if (recyclerView != null) {
                        recyclerView.requestDisallowInterceptTouchEvent(true);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if (scrollView != null) {
                        scrollView.requestDisallowInterceptTouchEvent(false);
                    }
                    if (recyclerView != null) {
                        recyclerView.requestDisallowInterceptTouchEvent(false);
                    }

                    // A press that moved under 5 px on both axes counts as a tap. Example: down at
                    // (100,50) and up at (103,52) calls the listener. Only then is true returned;
                    // other events return false so the movement method still scrolls.
                    if (Math.abs(downX - motionEvent.getX()) < 5 && Math.abs(downY - motionEvent.getY()) < 5) {
                        if (onClickListener != null) {
                            onClickListener.onClick(view);
                            return true;
                        }
                    }
                    break;
            }

            return false;
        });
    }

    /**
     * Written on ACTION_DOWN and read on ACTION_UP of the same gesture.
     */
    private float downX;
    private float downY;

    @Override
    public void setOnClickListener(OnClickListener l) {
        onClickListener = l;
        // The listener is always stored. In scroll mode it is not passed to the view, because the
        // touch listener calls it instead.
        if (!isVerScroll) {
            super.setOnClickListener(l);
        }
    }

    /**
     * 设置改变部分的样式
     *
     * @param startIndex  开始位置，支持int类型和String类型
     * @param endIndex    结束位置(包含)，支持int类型和String类型，String时从开始位置向后查找，-1时为最后一个
     * @param changeColor 改变部分颜色,支持16进制颜色字符串和ColorInt(Int)
     * @param changeSize  改变部分文字大小,单位为sp
     * @return StyleTextView
     */
    public StyleTextView setStyle(Object startIndex, Object endIndex, Object changeColor, int changeSize, int changeTypeface) {
        // The arguments are remembered so initStyle can rebuild the span after the text changes.
        // stvFixText is cleared here and initStyle restores it.
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.changeColor = changeColor;
        this.stvChangeSize = changeSize;
        this.stvChangeTypeface = changeTypeface;
        stvFixText = "";
        // The current size is turned into sp, the same unit as changeSize, so a changeSize of 0
        // keeps the text size. sp2px turns it back into px for the span.
        int textSize = px2sp(getContext(), getTextSize());

        Object changeColorTemp = changeColor;

        // An empty color or Integer 0 falls back to the current text color.
        if (BaseUtil.isEmpty(changeColor) || changeColor instanceof Integer && (int) changeColor == 0) {
            changeColorTemp = getCurrentTextColor();
        }

        if (changeSize == 0) {
            changeSize = textSize;
        }

        int start;
        int end;

        String textStr = getText().toString();

        if (!BaseUtil.isEmpty(textStr)) {
            if (startIndex instanceof Integer && endIndex instanceof Integer) {
                // An endIndex at or past the text length is out of range; -2 marks "no match" so
                // nothing is styled.
                if ((int) endIndex >= getText().length()) {
                    // -2 marks "no span" in every branch below; the span is applied only when
                    // neither value is -2.
                    start = -2;
                    end = -2;
                } else {
                    start = (int) startIndex;
                    // -1 means the last character. Example: text length 5 gives end 4.
                    if ((int) endIndex == -1) {
                        end = textStr.length() - 1;
                    } else {
                        end = (int) endIndex;
                    }
                }
            } else if (startIndex instanceof Integer && endIndex instanceof String) {
                if (!textStr.contains((String) endIndex)) {
                    start = -2;
                    end = -2;
                } else {
                    start = (int) startIndex;
                    // endIndex as a String is searched from startIndex, so end is the first char
                    // of that string, inclusive; if it only occurs before startIndex, indexOf
                    // returns -1 and nothing is styled.
                    end = textStr.indexOf((String) endIndex, (int) startIndex);
                    if (end == -1) {
                        start = -2;
                        end = -2;
                    }
                }
            } else if (startIndex instanceof String && endIndex instanceof String) {
                if (!textStr.contains((String) startIndex)) {
                    start = -2;
                    end = -2;
                } else if (!textStr.contains((String) endIndex)) {
                    start = -2;
                    end = -2;
                } else {
                    // start is the first occurrence of startIndex. end is the first character of
                    // endIndex's first occurrence found from start onward, and is inclusive.
                    start = textStr.indexOf((String) startIndex);
                    end = textStr.indexOf((String) endIndex, start);
                }
            } else if (startIndex instanceof String && endIndex instanceof Integer) {
                if (!textStr.contains((String) startIndex)) {
                    start = -2;
                    end = -2;
                } else if ((int) endIndex > getText().length()) {
                    start = -2;
                    end = -2;
                } else {
                    // The Integer end is an offset from the found start. Example: text "abc123",
                    // startIndex "c" and endIndex 2 give start 2 and end 4, which styles "c12". An
                    // end past the text gives no span.
                    start = textStr.indexOf((String) startIndex);
                    if ((int) endIndex == -1) {
                        end = textStr.length() - 1;
                    } else {
                        end = (int) endIndex + start;
                        if (end >= textStr.length()) {
                            start = -2;
                            end = -2;
                        }
                    }
                }
            } else {
                start = -2;
                end = -2;
            }

            if (start != -2 && end != -2) {
                int color = 0;
                if (changeColorTemp instanceof Integer) {
                    color = (int) changeColorTemp;
                } else if (changeColorTemp instanceof String) {
                    // A String color gets '#' added if it lacks one, then is parsed.
                    // Color.parseColor throws IllegalArgumentException on bad input.
                    if (!((String) changeColor).startsWith("#")) {
                        changeColor = String.format("#%s", changeColor);
                    }
                    color = Color.parseColor((String) changeColor);
                }

                // A resolved color of 0 applies no span.
                if (color != 0) {
                    // Building from getText() keeps spans from earlier calls, so styling several
                    // substrings one after another adds up.
                    SpannableStringBuilder builder = new SpannableStringBuilder(getText());
                    //改变部分颜色
                    ColorStateList list;
                    if (stvChangeColorSelector == null) {
                        list = ColorStateList.valueOf(color);
                    } else {
                        list = stvChangeColorSelector;
                    }

                    // end is inclusive, hence the +1 for the exclusive span end; the offsets are
                    // added to both bounds. Example: start 4, end 5 and zero offsets cover [4,6).
                    builder.setSpan(new TextAppearanceSpan(null, changeTypeface, sp2px(changeSize), list, null), start + startOffset, end + 1 + endOffset, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                    //添加文字变化
                    setText(builder);
                }
            }
        }
        return this;
    }

    /**
     * 改变部分文字
     *
     * @param changeStr   改变的文字
     * @param changeColor 改变部分颜色,支持16进制颜色字符串和ColorInt(Int)
     * @param changeSize  改变部分文字大小,单位为sp
     * @return StyleTextView
     */
    public StyleTextView setStyle(String changeStr, Object changeColor, int changeSize, int changeTypeface) {
        // The string and style are remembered for initStyle even when the string is not found.
        this.changeStr = changeStr;
        this.changeColor = changeColor;
        this.stvChangeSize = changeSize;
        this.stvChangeTypeface = changeTypeface;
        stvFixText = "";
        if (!BaseUtil.isEmpty(getText()) && !BaseUtil.isEmpty(changeStr)) {
            if (getText().toString().contains(changeStr)) {
                // Only the first occurrence is styled, and end is inclusive. Example: "¥10" with
                // "10" gives start 1 and end 2.
                int start = getText().toString().indexOf(changeStr);
                int end = start + changeStr.length() - 1;
                return setStyle(start, end, changeColor, changeSize, changeTypeface);
            }
        }
        return this;
    }

    public StyleTextView setStyle(Object startIndex, Object endIndex, Object changeColor, int changeSize, int changeTypeface, int offsetStart, int offsetEnd) {
        // The offsets persist after this call returns.
        this.startOffset = offsetStart;
        this.endOffset = offsetEnd;
        return setStyle(startIndex, endIndex, changeColor, changeSize, changeTypeface);
    }

    public StyleTextView setStyle(String changeStr, Object changeColor, int changeSize, int changeTypeface, int offsetStart, int offsetEnd) {
        this.startOffset = offsetStart;
        this.endOffset = offsetEnd;
        return setStyle(changeStr, changeColor, changeSize, changeTypeface);
    }

    //设置改变部分的样式
    public void setStyle(ArrayList<String> changeStrList, Object changeColor, int changeSize, int changeTypeface) {
        // Stored so that initStyle prefers the list from now on. Each string is styled in turn at
        // its first occurrence, and the spans add up.
        this.changeStrList = changeStrList;
        for (String changeStr : changeStrList) {
            setStyle(changeStr, changeColor, changeSize, changeTypeface);
        }
    }

    /**
     * The span end here is exclusive, unlike setStyle. Nothing is stored in fields, so initStyle
     * does not rebuild the link after the text is replaced.
     */
    public void setHyperlink(String changeStr, Object changeColor, int changeTypeface, HyperlinkListener hyperlinkListener) {
        if (!BaseUtil.isEmpty(getText()) && !BaseUtil.isEmpty(changeStr)) {
            if (getText().toString().contains(changeStr)) {
                int start = getText().toString().indexOf(changeStr);
                int end = start + changeStr.length();
                if (start < 0) return;

                int color = 0;
                if (changeColor instanceof Integer) {
                    color = (int) changeColor;
                } else if (changeColor instanceof String) {
                    if (!((String) changeColor).startsWith("#")) {
                        changeColor = String.format("#%s", changeColor);
                    }
                    color = Color.parseColor((String) changeColor);
                }

                // A missing or 0 color falls back to the current text color.
                if (color == 0) {
                    color = getCurrentTextColor();
                }

                if (color != 0) {
                    SpannableStringBuilder builder = new SpannableStringBuilder(getText());

                    ColorStateList colorStateList = ColorStateList.valueOf(color);
                    // Keeps the current text size in px, truncated, rather than taking a size in
                    // sp.
                    TextAppearanceSpan textAppearanceSpan = new TextAppearanceSpan(null, changeTypeface, (int) getTextSize(), colorStateList, null);

                    builder.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            if (hyperlinkListener != null) {
                                hyperlinkListener.onClick(widget);
                            }
                        }

                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            super.updateDrawState(ds);
                            // The default underline is turned off before the listener runs, so the
                            // listener can turn it back on or change the paint further.
                            ds.setUnderlineText(false);
                            if (hyperlinkListener != null) {
                                hyperlinkListener.updateDrawState(ds);
                            }
                        }
                    }, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                    builder.setSpan(textAppearanceSpan, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    //添加文字变化
                    setText(builder);
                    // LinkMovementMethod sends taps to the ClickableSpan. The transparent
                    // highlight hides the pressed-link background.
                    setMovementMethod(LinkMovementMethod.getInstance());
                    setHighlightColor(Color.TRANSPARENT);
                }
            }
        }
    }

    /**
     * Converts sp to px and rounds to nearest. Example: 14 sp at scaledDensity 3 gives 42.5, which
     * truncates to 42 px.
     */
    private int sp2px(float spValue) {
        final float fontScale = getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    /**
     * Converts px to sp and rounds to nearest. Example: 42 px at scaledDensity 3 gives 14.5, which
     * truncates to 14 sp.
     */
    private int px2sp(Context context, float pxValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (pxValue / fontScale + 0.5f);
    }

    /**
     * Callbacks for a link made by setHyperlink. onClick runs on tap, and updateDrawState runs
     * after the underline has been cleared.
     */
    public interface HyperlinkListener {
        void onClick(@NonNull View widget);

        void updateDrawState(@NonNull TextPaint ds);
    }
}
