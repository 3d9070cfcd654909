/*
 * Shows a two-prize result from one inflated layout. The first entry of goodsList is always shown
 * with its icon, rank badge, price and name. The second entry becomes a placeholder when its
 * getIndex() is 1, with 万能卡 as the title, no price, a hidden rank badge and the bundled
 * icon_single_wan image; otherwise it shows its own rank badge, price and name. The list needs at
 * least two entries or get throws.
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

public class OpenBoxTowView extends LinearLayout {

    public Context context;

    public OpenBoxTowView(Context context, List<CxmOpenBoxEntity.GoodsListDTO> goodsList) {
        super(context);
        LayoutInflater inflate = LayoutInflater.from(context);
        View view = inflate.inflate(R.layout.include_opentow_view_layout, this);
        ImageView shopImage = view.findViewById(R.id.shopImage);
        ImageLoader.load(context,shopImage, goodsList.get(0).getIcon());
        ImageView prank0 = view.findViewById(R.id.prank0);
        Glide.with(context).load(goodsList.get(0).getRankIcon()).into(prank0);
        ImageView shopImage1 = view.findViewById(R.id.shopImage1);
        TextView tvPrices = view.findViewById(R.id.tvPrice0);
        TextView tvPrices1 = view.findViewById(R.id.tvPrice1);
        TextView title = view.findViewById(R.id.title);
        TextView title1 = view.findViewById(R.id.title1);
        tvPrices.setText(new BigDecimal(goodsList.get(0).getPriceCash()).stripTrailingZeros().toPlainString());
        title.setText(goodsList.get(0).getGoodsName());

        CxmOpenBoxEntity.GoodsListDTO goodsListDTO = goodsList.get(1);
        // goodsListDTO is the same object as goodsList.get(1), so both expressions below refer to
        // the second item.
        if (goodsListDTO.getIndex() == 1) {
            title1.setText("万能卡");
            tvPrices1.setText("");
            ImageView prank1 = view.findViewById(R.id.prank1);
            prank1.setVisibility(GONE);
        } else {
            ImageView prank1 = view.findViewById(R.id.prank1);
            Glide.with(context).load(goodsList.get(1).getRankIcon()).into(prank1);
            tvPrices1.setText(new BigDecimal(goodsList.get(1).getPriceCash()).stripTrailingZeros().toPlainString());
            title1.setText(goodsList.get(1).getGoodsName());
            prank1.setVisibility(VISIBLE);
            ImageView prank2 = view.findViewById(R.id.prank2);
            Glide.with(context).load(goodsListDTO.getRankIcon()).into(prank2);
        }

        // This sits after the branch and uses the same index test, so the second image is the
        // bundled drawable exactly when the text shows the placeholder.
        Glide.with(context).load(goodsListDTO.getIndex() == 1 ? R.drawable.icon_single_wan : goodsListDTO.getIcon()).into(shopImage1);
    }
}
