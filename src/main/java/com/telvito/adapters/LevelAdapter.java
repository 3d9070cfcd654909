/*
 * Binds each GiftEntity to an image-and-text row, loading its rank icon into the image and showing
 * its percent as text. Holder looks up the two views once per created row.
 */
package com.telvito.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telvito.qyyz.R;
import com.telvito.qyyz.entity.response.GiftEntity;
import com.telvito.qyyz.utils.ImageLoader;

public class LevelAdapter extends BaseQuickAdapter<GiftEntity, LevelAdapter.Holder> {

    public LevelAdapter() {
        super(R.layout.item_image_text_view);
    }

    @Override
    protected void convert(Holder holder, GiftEntity giftEntity) {
        ImageLoader.loadNoCache(getContext(), holder.ifvImg, giftEntity.getPrizeRankIcon());
        // %s formats the value through its string form and %% appends a literal percent sign, so a
        // percent of 12.5 is shown as 12.5%.
        holder.tvText.setText(String.format("%s%%",giftEntity.getPercent()));
    }


    class Holder extends BaseViewHolder {

        private ImageFilterView ifvImg;
        private TextView tvText;

        public Holder(View itemView) {
            super(itemView);
            ifvImg = itemView.findViewById(R.id.ifv_img);
            tvText = itemView.findViewById(R.id.tv_text);

        }

    }
}
