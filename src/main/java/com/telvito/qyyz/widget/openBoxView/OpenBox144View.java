/*
 * Renders one prize tile: product image, rank badge, name and a price with a currency sign. Every
 * constructor calls initView, which inflates the tile layout into this view and binds the child
 * views, so setData can rely on them being set. When setData gets an item whose getIndex() is 1,
 * or the no-argument setData is called, the tile shows a placeholder instead: a bundled drawable,
 * the 万能卡 title, no price and a hidden rank badge. The grid views in this package fill their
 * OpenBox144View children through setData.
 */
package com.telvito.qyyz.widget.openBoxView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telvito.qyyz.R;
import com.telvito.qyyz.entity.CxmOpenBoxEntity;
import com.telvito.qyyz.utils.ImageLoader;

import java.math.BigDecimal;

public class OpenBox144View extends LinearLayout {

    /**
     * Kept from initView so setData can pass it to the image loaders.
     */
    public Context context;

    ImageView image;
    ImageView prank0;
    TextView text;
    TextView title;
    TextView tvPrices;

    public OpenBox144View(Context context) {
        super(context);
        initView(context);
    }

    public OpenBox144View(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public OpenBox144View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public OpenBox144View(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    public void setData(CxmOpenBoxEntity.GoodsListDTO goodsListDTO) {
        // Any index other than 1 is a real item, and the badge is made visible again in case an
        // earlier placeholder call hid it.
        if (goodsListDTO.getIndex() != 1) {
            prank0.setVisibility(VISIBLE);
            ImageLoader.load(context,image, goodsListDTO.getIcon());
            // Trailing zeros are dropped for display, so a price of 100.00 shows as 100 and 12.50
            // as 12.5.
            tvPrices.setText(new BigDecimal(goodsListDTO.getPriceCash()).stripTrailingZeros().toPlainString());
            title.setText(goodsListDTO.getGoodsName());
            text.setText("￥");
            ImageLoader.load(context, prank0, goodsListDTO.getRankIcon());
        } else {
            Glide.with(context)
                    .load(R.drawable.img_reselect) // 本地资源 ID
                    .into(image);
            title.setText("万能卡");
            // The price text and currency sign are cleared, as in the no-argument overload.
            tvPrices.setText("");
            text.setText("");
            prank0.setVisibility(GONE);
        }
    }

    public void setData() {
        Glide.with(context)
                .load(R.drawable.img_reselect) // 本地资源 ID
                .into(image);
        title.setText("万能卡");
        tvPrices.setText("");
        text.setText("");
        prank0.setVisibility(GONE);
    }

    void initView(Context context) {
        this.context = context;
        LayoutInflater inflate = LayoutInflater.from(context);
        // Passing this as the root attaches the inflated layout as children of this LinearLayout.
        View view = inflate.inflate(R.layout.item_144_layout, this);
        image = view.findViewById(R.id.shopImage);
        tvPrices = view.findViewById(R.id.tvPrice0);
        title = view.findViewById(R.id.title);
        text = view.findViewById(R.id.text);
        prank0 = view.findViewById(R.id.prank0);
    }
}
