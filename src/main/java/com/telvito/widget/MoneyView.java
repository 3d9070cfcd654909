/*
 * Builds a price display from five text views: an optional label, a currency symbol, the integer
 * and decimal parts of the selling price, and an optional original price. The constructor inflates
 * the layout and reads XML attributes. It then applies colour, pixel size and bold to each view,
 * and on API 26+ an optional font resource. After that it shows a placeholder price and re-anchors
 * the original price with a ConstraintSet. Every public setText overload splits price strings with
 * FormatUtil.toMoney and ends in the five-argument setText. That method sets all texts and
 * visibilities and stores the label, which the label-less overloads then reuse.
 */
package com.telvito.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.telvito.qyyz.R;
import com.telvito.qyyz.utils.FormatUtil;
import com.telvito.qyyz.widget.StyleTextView;
import com.telvito.util.BaseUtil;
import com.telvito.util.ScreenUtil;

public class MoneyView extends ConstraintLayout {

    private TextView tvLabelAfterCouponPrice;
    private TextView tvPriceSymbol;
    private TextView tvSellPriceInt;
    private TextView tvSellPriceDecimal;
    private StyleTextView stvOriginalPrice;

    /**
     * Comes from XML first and is overwritten on every five-argument setText call. Later overloads
     * without a label argument repeat the last label shown, including the empty one set when a
     * zero selling price is shown.
     */
    private String labelText;
    private int labelColor;
    private ColorStateList cslSymbol;
    private ColorStateList cslSellPriceInt;
    private ColorStateList cslSellPriceDecimal;
    private ColorStateList cslOriginalPrice;
    /**
     * These single colours are only a fallback, turned into ColorStateLists when the matching
     * attribute has no state list.
     */
    private int symbolColor;
    private int sellPriceIntColor;
    private int sellPriceDecimalColor;
    private int originalPriceIntColor;
    private int labelSize;
    private int symbolSize;
    private int sellPriceIntSize;
    private int sellPriceDecimalSize;
    private int originalPriceIntSize;
    private boolean labelIsBold;
    private boolean symbolIsBold;
    private boolean sellPriceIntIsBold;
    private boolean sellPriceDecimalIsBold;
    private boolean originalPriceIntIsBold;
    private int labelFont;
    private int symbolFont;
    private int sellPriceIntFont;
    private int sellPriceDecimalFont;
    private int originalPriceIntFont;
    private int mvSellOriginalPriceSpace;
    /**
     * Replaced by the XML attribute in initAttrs even if that attribute is absent; setText turns
     * it into "" when BaseUtil.isEmpty reports it empty.
     */
    private String originalPricePrefixText = "￥";
    /**
     * Read with a default of 1; value 1 keeps the layout's own placement of the original price,
     * and any other value moves it below the label.
     */
    private int orientation;

    public MoneyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_money, this);
        initView();
        // Attributes are read after the views are found, and both must be ready before the styling
        // calls below.
        initAttrs(context, attrs);

        tvLabelAfterCouponPrice.setTextColor(labelColor);
        tvLabelAfterCouponPrice.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelSize);
        tvLabelAfterCouponPrice.setTypeface(Typeface.DEFAULT, labelIsBold ? Typeface.BOLD : Typeface.NORMAL);
        tvPriceSymbol.setTextColor(cslSymbol);
        tvPriceSymbol.setTextSize(TypedValue.COMPLEX_UNIT_PX, symbolSize);
        tvPriceSymbol.setTypeface(Typeface.DEFAULT, symbolIsBold ? Typeface.BOLD : Typeface.NORMAL);
        tvSellPriceInt.setTextColor(cslSellPriceInt);
        tvSellPriceInt.setTextSize(TypedValue.COMPLEX_UNIT_PX, sellPriceIntSize);
        tvSellPriceInt.setTypeface(Typeface.DEFAULT, sellPriceIntIsBold ? Typeface.BOLD : Typeface.NORMAL);
        tvSellPriceDecimal.setTextColor(cslSellPriceDecimal);
        tvSellPriceDecimal.setTextSize(TypedValue.COMPLEX_UNIT_PX, sellPriceDecimalSize);
        tvSellPriceDecimal.setTypeface(Typeface.DEFAULT, sellPriceDecimalIsBold ? Typeface.BOLD : Typeface.NORMAL);
        stvOriginalPrice.setTextColor(cslOriginalPrice);
        stvOriginalPrice.setTextSize(TypedValue.COMPLEX_UNIT_PX, originalPriceIntSize);
        stvOriginalPrice.setTypeface(Typeface.DEFAULT, originalPriceIntIsBold ? Typeface.BOLD : Typeface.NORMAL);
        // An original price size of 0, the attribute default, starts the view with no original
        // price shown; any size shows a "00" placeholder there.
        if (originalPriceIntSize == 0) {
            setText(labelText, "￥", "00", "00", "");
        } else {
            setText(labelText, "￥", "00", "00", "00");
        }
        // Resources.getFont exists only from API 26. Each font is applied with the style of the
        // typeface set above, so the bold flags survive the font change.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                if (labelFont != 0) {
                    tvLabelAfterCouponPrice.setTypeface(getResources().getFont(labelFont), tvLabelAfterCouponPrice.getTypeface().getStyle());
                }
                if (symbolFont != 0) {
                    tvPriceSymbol.setTypeface(getResources().getFont(symbolFont), tvPriceSymbol.getTypeface().getStyle());
                }
                if (sellPriceIntFont != 0) {
                    tvSellPriceInt.setTypeface(getResources().getFont(sellPriceIntFont), tvSellPriceInt.getTypeface().getStyle());
                }
                if (sellPriceDecimalFont != 0) {
                    tvSellPriceDecimal.setTypeface(getResources().getFont(sellPriceDecimalFont), tvSellPriceDecimal.getTypeface().getStyle());
                }
                if (originalPriceIntFont != 0) {
                    stvOriginalPrice.setTypeface(getResources().getFont(originalPriceIntFont), stvOriginalPrice.getTypeface().getStyle());
                }
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
        }

        // Orientation 1 only adds a start margin to the original price's existing constraints,
        // using the spacing attribute.
        if (orientation == 1) {
            ConstraintSet constraintSet1 = new ConstraintSet();
            constraintSet1.clone(this);
            constraintSet1.setMargin(R.id.stv_original_price, ConstraintSet.START, mvSellOriginalPriceSpace);
            constraintSet1.applyTo(this);
        } else {
            ConstraintSet constraintSet=new ConstraintSet();
            constraintSet.clone(this);
            // The baseline and start links are cleared first so the new start and top links
            // replace the layout's placement instead of conflicting with it.
            constraintSet.clear(R.id.stv_original_price,ConstraintSet.BASELINE);
            constraintSet.clear(R.id.stv_original_price,ConstraintSet.START);
            constraintSet.connect(R.id.stv_original_price,ConstraintSet.START,R.id.tv_label_after_coupon_price,ConstraintSet.START);
            constraintSet.connect(R.id.stv_original_price,ConstraintSet.TOP,R.id.tv_label_after_coupon_price,ConstraintSet.BOTTOM);
            constraintSet.setMargin(R.id.stv_original_price,ConstraintSet.TOP,mvSellOriginalPriceSpace);
            constraintSet.applyTo(this);
        }
    }


    public View getChildView(int index) {
        return getChildAt(index);
    }

    /**
     * In toMoney's result, element 0 fills the integer slot and element 1 the decimal slot; this
     * overload always hides the original price.
     */
    public void setText(String sellPrice) {
        String[] sellPriceArr = FormatUtil.toMoney(sellPrice);
        setText(labelText, "￥", sellPriceArr[0], sellPriceArr[1], "");
    }

    public void setText(String sellPrice, boolean isFillZeroInOriginal) {
        String[] sellPriceArr = FormatUtil.toMoney(sellPrice, isFillZeroInOriginal);
        setText(labelText, "￥", sellPriceArr[0], sellPriceArr[1], "");
    }

    /**
     * The flag is passed to toMoney for both prices, so it changes how both prices are split.
     */
    public void setText(String sellPrice, String originalPrice, boolean isShowOriginal) {
        String[] sellPriceArr = FormatUtil.toMoney(sellPrice, isShowOriginal);
        if (!BaseUtil.isEmpty(originalPrice)) {
            String[] originalPriceArr = FormatUtil.toMoney(originalPrice, isShowOriginal);
            setText(labelText, "￥", sellPriceArr[0], sellPriceArr[1], originalPriceArr[2]);
        } else {
            setText(labelText, "￥", sellPriceArr[0], sellPriceArr[1], "");
        }
    }

    /**
     * Shows element 0 of the original price, the part used as the integer slot elsewhere, where
     * the other overloads show element 2.
     */
    public void setTextByOriginalInt(String sellPrice, String originalPrice) {
        String[] sellPriceArr = FormatUtil.toMoney(sellPrice);
        if (!BaseUtil.isEmpty(originalPrice)) {
            String[] originalPriceArr = FormatUtil.toMoney(originalPrice);
            setText(labelText, "￥", sellPriceArr[0], sellPriceArr[1], originalPriceArr[0]);
        } else {
            setText(labelText, "￥", sellPriceArr[0], sellPriceArr[1], "");
        }
    }

    public void setText(String label, String sellPrice, String originalPrice) {
        String[] sellPriceArr = FormatUtil.toMoney(sellPrice);
        if (!BaseUtil.isEmpty(originalPrice)) {
            String[] originalPriceArr = FormatUtil.toMoney(originalPrice);
            // When the selling price equals 0, the label is hidden and the original price moves
            // into the main integer and decimal slots. The separate original-price view is hidden,
            // and the empty label is stored for later calls.
            if (!BaseUtil.math(sellPrice, "0").equal()) {
                setText(label, "￥", sellPriceArr[0], sellPriceArr[1], originalPriceArr[2]);
            } else {
                setText("", "￥", originalPriceArr[0], originalPriceArr[1], "");
            }
        } else {
            setText(label, "￥", sellPriceArr[0], sellPriceArr[1], "");
        }
    }

    public void setText(String sellPrice, String originalPrice) {
        String[] sellPriceArr = FormatUtil.toMoney(sellPrice);
        if (!BaseUtil.isEmpty(originalPrice)) {
            String[] originalPriceArr = FormatUtil.toMoney(originalPrice);
            setText(labelText, "￥", sellPriceArr[0], sellPriceArr[1], originalPriceArr[2]);
        } else {
            setText(labelText, "￥", sellPriceArr[0], sellPriceArr[1], "");
        }
    }

    /**
     * Every other overload ends here. The decimal text always gets a leading dot, e.g. ("12",
     * "50") shows 12 and .50. An empty label or empty original price hides that view.
     */
    public void setText(String label, String priceSymbol, String sellPriceInt, String sellPriceDecimal, String originalPriceInt) {
        labelText = label;
        if (!BaseUtil.isEmpty(label)) {
            tvLabelAfterCouponPrice.setText(label);
            tvLabelAfterCouponPrice.setVisibility(VISIBLE);
        } else {
            tvLabelAfterCouponPrice.setVisibility(GONE);
        }
        tvPriceSymbol.setText(priceSymbol);
        tvSellPriceInt.setText(sellPriceInt);
        tvSellPriceDecimal.setText(String.format(".%s", sellPriceDecimal));
        if (!BaseUtil.isEmpty(originalPriceInt)) {
            // The normalised prefix is written back to the field, so later calls see "" instead of
            // the attribute value.
            if (BaseUtil.isEmpty(originalPricePrefixText)) {
                originalPricePrefixText = "";
            }
            stvOriginalPrice.setText(String.format("%s%s", originalPricePrefixText, originalPriceInt));
            stvOriginalPrice.setVisibility(VISIBLE);
        } else {
            stvOriginalPrice.setVisibility(GONE);
        }
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        // Attributes are read by index into the MoneyView styleable. Indices 20, 16, 12 and 5 are
        // each read twice: once as a state list and once as a single colour for the fallback.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MoneyView);
        labelText = ta.getString(4);
        labelColor = ta.getColor(0, Color.GRAY);
        cslSymbol = ta.getColorStateList(20);
        cslSellPriceInt = ta.getColorStateList(16);
        cslSellPriceDecimal = ta.getColorStateList(12);
        cslOriginalPrice = ta.getColorStateList(5);
        symbolColor = ta.getColor(20, Color.GRAY);
        sellPriceIntColor = ta.getColor(16, Color.GRAY);
        sellPriceDecimalColor = ta.getColor(12, Color.GRAY);
        originalPriceIntColor = ta.getColor(5, Color.GRAY);

        if (cslSymbol == null) {
            cslSymbol = ColorStateList.valueOf(symbolColor);
        }
        if (cslSellPriceInt == null) {
            cslSellPriceInt = ColorStateList.valueOf(sellPriceIntColor);
        }
        if (cslSellPriceDecimal == null) {
            cslSellPriceDecimal = ColorStateList.valueOf(sellPriceDecimalColor);
        }
        if (cslOriginalPrice == null) {
            cslOriginalPrice = ColorStateList.valueOf(originalPriceIntColor);
        }

        // Unset sizes, and the spacing between the two prices, default to 14 dp in pixels.
        int defaultTextSize = ScreenUtil.dip2px(context, 14.0F);
        labelSize = ta.getDimensionPixelSize(3, defaultTextSize);
        symbolSize = ta.getDimensionPixelSize(23, defaultTextSize);
        sellPriceIntSize = ta.getDimensionPixelSize(19, defaultTextSize);
        sellPriceDecimalSize = ta.getDimensionPixelSize(15, defaultTextSize);
        // This size alone defaults to 0, which the constructor uses to decide whether the
        // placeholder shows an original price.
        originalPriceIntSize = ta.getDimensionPixelSize(8, 0);
        mvSellOriginalPriceSpace = ta.getDimensionPixelSize(11, defaultTextSize);
        labelIsBold = ta.getBoolean(2, false);
        symbolIsBold = ta.getBoolean(22, false);
        sellPriceIntIsBold = ta.getBoolean(18, false);
        sellPriceDecimalIsBold = ta.getBoolean(14, false);
        originalPriceIntIsBold = ta.getBoolean(7, false);

        labelFont = getFont(ta.getString(1));
        symbolFont = getFont(ta.getString(21));
        sellPriceIntFont = getFont(ta.getString(17));
        sellPriceDecimalFont = getFont(ta.getString(13));
        originalPriceIntFont = getFont(ta.getString(6));

        originalPricePrefixText = ta.getString(9);
        orientation = ta.getInt(10, 1);
        // The TypedArray is recycled only after every read, since it cannot be used afterwards.
        ta.recycle();
    }

    // fontStr is a resource reference of the form "type/name"
    private int getFont(String fontStr) {
        // The part after the slash is the resource name and the part before it is the type, e.g.
        // "font/roboto" looks up name "roboto" of type "font". An empty string gives 0, which the
        // constructor treats as no font, and getIdentifier also returns 0 when no resource
        // matches.
        return BaseUtil.isEmpty(fontStr) ? 0 : getResources().getIdentifier(fontStr.split("/")[1], fontStr.split("/")[0], getContext().getPackageName());
    }

    private void initView() {
        tvLabelAfterCouponPrice = findViewById(R.id.tv_label_after_coupon_price);
        tvPriceSymbol = findViewById(R.id.tv_price_symbol);
        tvSellPriceInt = findViewById(R.id.tv_sell_price_int);
        tvSellPriceDecimal = findViewById(R.id.tv_sell_price_decimal);
        stvOriginalPrice = findViewById(R.id.stv_original_price);
    }
}
