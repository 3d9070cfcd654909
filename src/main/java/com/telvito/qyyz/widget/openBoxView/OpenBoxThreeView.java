/*
 * Shows a three-prize result from one inflated layout. The first two entries of goodsList are
 * always shown with their own icon, rank badge, price and name, and the third becomes a
 * placeholder when its getIndex() is 1. In that case its title is 万能卡, its price is empty, its
 * rank badge is hidden and its image is the bundled icon_single_wan drawable; otherwise it gets
 * the item's own data. The list needs at least three entries or get throws.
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

public class OpenBoxThreeView extends LinearLayout {

    public OpenBoxThreeView(Context context, List<CxmOpenBoxEntity.GoodsListDTO> goodsList) {
        super(context);
        LayoutInflater inflate = LayoutInflater.from(context);
        View view = inflate.inflate(R.layout.include_openthree_view_layout, this);
        ImageView shopImage = view.findViewById(R.id.shopImage);
        ImageLoader.load(context, shopImage, goodsList.get(0).getIcon());
        ImageView shopImage1 = view.findViewById(R.id.shopImage1);
        ImageLoader.load(context,shopImage1, goodsList.get(1).getIcon());
        ImageView shopImage2 = view.findViewById(R.id.shopImage2);
        TextView tvPrices = view.findViewById(R.id.tvPrice0);
        TextView tvPrices1 = view.findViewById(R.id.tvPrice1);
        TextView tvPrices2 = view.findViewById(R.id.tvPrice2);
        TextView title = view.findViewById(R.id.title);
        TextView title1 = view.findViewById(R.id.title1);
        TextView title2 = view.findViewById(R.id.title2);
        // Prices are shown without trailing zeros, so 100.00 becomes 100 and 12.50 becomes 12.5.
        tvPrices.setText(new BigDecimal(goodsList.get(0).getPriceCash()).stripTrailingZeros().toPlainString());
        tvPrices1.setText(new BigDecimal(goodsList.get(1).getPriceCash()).stripTrailingZeros().toPlainString());
        title.setText(goodsList.get(0).getGoodsName());
        title1.setText(goodsList.get(1).getGoodsName());
        ImageView prank0 = view.findViewById(R.id.prank0);
        Glide.with(context).load(goodsList.get(0).getRankIcon()).into(prank0);
        ImageView prank1 = view.findViewById(R.id.prank1);
        Glide.with(context).load(goodsList.get(1).getRankIcon()).into(prank1);


        CxmOpenBoxEntity.GoodsListDTO goodsListDTO = goodsList.get(2);
        if (goodsListDTO.getIndex() == 1) {
            title2.setText("万能卡");
            tvPrices2.setText("");
            ImageView prank2 = view.findViewById(R.id.prank2);
            prank2.setVisibility(GONE);
        } else {
            tvPrices2.setText(new BigDecimal(goodsListDTO.getPriceCash()).stripTrailingZeros().toPlainString());
            title2.setText(goodsListDTO.getGoodsName());
            ImageView prank2 = view.findViewById(R.id.prank2);
            // Visibility is set in both branches so the badge state depends only on the third
            // item, not on the layout's default.
            prank2.setVisibility(VISIBLE);
            Glide.with(context)
                    .load(goodsListDTO.getRankIcon())
                    .into(prank2);
        }

        // The image is chosen after the branch with the same index test, so an index 1 item never
        // loads its own icon.
        Glide.with(context).load(goodsListDTO.getIndex() == 1 ? R.drawable.icon_single_wan : goodsListDTO.getIcon()).into(shopImage2);
    }
}
