/*
 * Fills a grid of up to eleven prize tiles: the first ten entries of goodsList go to openV1
 * through openV10 in order, and openV11 is only ever shown as a placeholder tile. The list must
 * hold at least ten items or get throws IndexOutOfBoundsException.
 */
package com.telvito.qyyz.widget.openBoxView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.telvito.qyyz.R;
import com.telvito.qyyz.entity.CxmOpenBoxEntity;

import java.util.List;

public class OpenBoxTenView extends LinearLayout {
    public OpenBoxTenView(Context context,  List<CxmOpenBoxEntity.GoodsListDTO> goodsList) {
        super(context);
        LayoutInflater inflate = LayoutInflater.from(context);
        // The layout must contain OpenBox144View children with ids openV1 to openV11.
        View view = inflate.inflate(R.layout.include_openten_view_layout, this);
        OpenBox144View openV1 = view.findViewById(R.id.openV1);
        openV1.setData(goodsList.get(0));
        OpenBox144View openV2 = view.findViewById(R.id.openV2);
        openV2.setData(goodsList.get(1));
        OpenBox144View openV3 = view.findViewById(R.id.openV3);
        openV3.setData(goodsList.get(2));
        OpenBox144View openV4 = view.findViewById(R.id.openV4);
        openV4.setData(goodsList.get(3));
        OpenBox144View openV5 = view.findViewById(R.id.openV5);
        openV5.setData(goodsList.get(4));
        OpenBox144View openV6 = view.findViewById(R.id.openV6);
        openV6.setData(goodsList.get(5));
        OpenBox144View openV7 = view.findViewById(R.id.openV7);
        openV7.setData(goodsList.get(6));
        OpenBox144View openV8 = view.findViewById(R.id.openV8);
        openV8.setData(goodsList.get(7));
        OpenBox144View openV9 = view.findViewById(R.id.openV9);
        openV9.setData(goodsList.get(8));
        OpenBox144View openV10 = view.findViewById(R.id.openV10);
        OpenBox144View openV11 = view.findViewById(R.id.openV11);

        CxmOpenBoxEntity.GoodsListDTO goodsListDTO = goodsList.get(9);

        openV10.setData(goodsList.get(9));
        // Exactly eleven items turns on the extra tile, but the no-argument setData fills it, so
        // the eleventh item's own data is never read. Any other size, including twelve, hides the
        // tile.
        if(goodsList.size() == 11){
            openV11.setVisibility(View.VISIBLE);
            openV11.setData();
        } else {
            openV11.setVisibility(View.GONE);
        }
    }
}
