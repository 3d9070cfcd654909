/*
 * Lays out five prize tiles from an inflated layout and fills each OpenBox144View, in order, from
 * the first five entries of goodsList. The list must hold at least five items or get throws
 * IndexOutOfBoundsException, and any extra items are ignored. An item whose index is 1 appears as
 * the placeholder tile.
 */
package com.telvito.qyyz.widget.openBoxView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.telvito.qyyz.R;
import com.telvito.qyyz.entity.CxmOpenBoxEntity;

import java.util.List;

public class OpenBoxFiveView extends LinearLayout {

    public Context context;

    public OpenBoxFiveView(Context context,  List<CxmOpenBoxEntity.GoodsListDTO> goodsList) {
        super(context);
        LayoutInflater inflate = LayoutInflater.from(context);
        View view = inflate.inflate(R.layout.include_openfive_view_layout, this);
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
    }

}
