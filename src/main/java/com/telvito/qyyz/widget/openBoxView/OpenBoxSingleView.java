/*
 * Displays one product with its image, rank icon, name and price, plus a stock label that stays as
 * the layout leaves it until setButton shows it in a given typeface. Every constructor runs
 * initView, which inflates the layout and binds the child views, so setData and setButton must run
 * only after construction. setData takes all its values as strings and has no placeholder
 * handling.
 */
package com.telvito.qyyz.widget.openBoxView;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvito.qyyz.R;
import com.telvito.qyyz.utils.ImageLoader;

import java.math.BigDecimal;

public class OpenBoxSingleView extends LinearLayout {

    public Context context;

    ImageView shopImage;
    ImageView rankIcon;
    TextView goodsName;
    TextView myStock;
    TextView price;

    public OpenBoxSingleView(Context context) {
        super(context);
        initView(context);
    }

    public OpenBoxSingleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public OpenBoxSingleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public OpenBoxSingleView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    /**
     * The context is cast to Activity for the loader, so a view built with a non-Activity context
     * throws ClassCastException here. nums must be a decimal string: "12.50" shows as 12.5, while
     * null throws NullPointerException and non-numeric text throws NumberFormatException.
     */
    public void setData(String shopImageUrl,String rankIconUrl,String goodsNames,String nums) {
        goodsName.setText(goodsNames);
        ImageLoader.load((Activity) context, this.shopImage,shopImageUrl);
        ImageLoader.load((Activity) context, this.rankIcon,rankIconUrl);
        price.setText(new BigDecimal(nums).stripTrailingZeros().toPlainString() );
    }

    void initView(Context context) {
        this.context = context;
        LayoutInflater inflate = LayoutInflater.from(context);
        View view = inflate.inflate(R.layout.include_opensingle_view_layout, this);
        shopImage = view.findViewById(R.id.shopImage);
        rankIcon = view.findViewById(R.id.rankIcon);
        goodsName = view.findViewById(R.id.goodsName);
        myStock = view.findViewById(R.id.myStock);
        price = view.findViewById(com.telvito.xxsc.R.id.price);
    }

    public void setButton(Typeface font){
        myStock.setVisibility(View.VISIBLE);
        myStock.setTypeface(font);
    }
}
