/*
 * Shows the single prize of a one-item result: it inflates its layout and fills the image, rank
 * badge, price and name from the first entry of goodsList. Unlike the tile views, it has no
 * placeholder branch, so an index 1 item is shown with its own data. An empty list makes get(0)
 * throw.
 */
package com.telvito.qyyz.widget.openBoxView;

import android.content.Context;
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
import java.util.List;

public class OpenBoxOneView extends LinearLayout {
    public Context context;
    public OpenBoxOneView(Context context, List<CxmOpenBoxEntity.GoodsListDTO> goodsList) {
        super(context);
        LayoutInflater inflate = LayoutInflater.from(context);

        View view = inflate.inflate(R.layout.include_opentone_view_layout, this);
        ImageView shopImage = view.findViewById(R.id.shopImage);
        ImageLoader.load(context,shopImage, goodsList.get(0).getIcon());
        ImageView prank0 = view.findViewById(R.id.prank0);
        Glide.with(context).load(goodsList.get(0).getRankIcon()).into(prank0);
        TextView tvPrices = view.findViewById(R.id.tvPrice0);
        TextView title = view.findViewById(R.id.title);
        // stripTrailingZeros plus toPlainString turns a price of 100.00 into 100 rather than 1E+2.
        tvPrices.setText(new BigDecimal(goodsList.get(0).getPriceCash()).stripTrailingZeros().toPlainString());
        title.setText(goodsList.get(0).getGoodsName());
    }
}
