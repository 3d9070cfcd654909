/*
 * Binds each goods entry of a GiftEntity to one row of the item_box_detail_goods layout.
 * ImageLoader loads the goods icon and the rank icon, and the row's text and price views get the
 * name and the cash and original prices. Holder looks up the four child views once when a row is
 * created, and convert reuses them on every bind.
 */
package com.telvito.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.utils.widget.ImageFilterView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telvito.qyyz.R;
import com.telvito.qyyz.entity.response.GiftEntity;
import com.telvito.qyyz.utils.ImageLoader;
import com.telvito.widget.MoneyView;
import com.telvito.widget.SelectorImageView;

public class BoxDetailGoodsListAdapter extends BaseQuickAdapter<GiftEntity.GoodsVosBean, BoxDetailGoodsListAdapter.Holder> {
    public BoxDetailGoodsListAdapter() {
        super(R.layout.item_box_detail_goods);
    }
    @Override
    protected void convert(Holder holder, GiftEntity.GoodsVosBean goodsVosBean) {
        ImageLoader.loadNoCache(getContext(),holder.sivBoxImg, goodsVosBean.getIcon());
        ImageLoader.loadNoCache(getContext(),holder.ifvLevel, goodsVosBean.getPrizeRankIcon());
        holder.tvGoodsName.setText(goodsVosBean.getName());
        holder.mvPrice.setText(goodsVosBean.getPriceCash(),goodsVosBean.getPriceOriginal());
    }
    class Holder extends BaseViewHolder {

        private SelectorImageView sivBoxImg;
        private TextView tvGoodsName;
        private MoneyView mvPrice;
        private ImageFilterView ifvLevel;

        public Holder(@NonNull View itemView) {
            super(itemView);
            sivBoxImg = itemView.findViewById(R.id.siv_box_img);
            tvGoodsName = itemView.findViewById(R.id.tv_goods_name);
            mvPrice = itemView.findViewById(R.id.mv_price);
            ifvLevel = itemView.findViewById(R.id.ifv_level);
        }
    }
}
