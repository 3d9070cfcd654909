/*
 * Binds lucky-roulette records with the fixed item_lucky_roulette_record layout. Each row shows an
 * award icon, the draw date and the award count as text, and the holder caches its three child
 * views.
 */
package com.telvito.qyyz.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telvito.qyyz.R;
import com.telvito.qyyz.entity.LuckyRouletteRecordEntity;
import com.telvito.qyyz.utils.ImageLoader;

public class LuckyRouletteRecordAdapter extends BaseQuickAdapter<LuckyRouletteRecordEntity, LuckyRouletteRecordAdapter.Holder> {

    public LuckyRouletteRecordAdapter() {
        super(R.layout.item_lucky_roulette_record);
    }

    @Override
    protected void convert(Holder helper, LuckyRouletteRecordEntity item) {
        // Passes 60 to loadWithContext as is, while the other adapters here first convert their
        // sizes from dp with AutoSizeUtils.
        ImageLoader.loadWithContext(getContext(), helper.ivAwardIcon, item.getAwardIcon(), 60);
        helper.tvDrawTime.setText(item.getCreateDate());
        // The award count, not a name, fills tvAwardName, converted to text with String.valueOf.
        helper.tvAwardName.setText(String.valueOf(item.getAwardCount()));
    }

    class Holder extends BaseViewHolder {
        private ImageView ivAwardIcon;
        private TextView tvAwardName;
        private TextView tvDrawTime;

        public Holder(View itemView) {
            super(itemView);

            this.ivAwardIcon = (ImageView) itemView.findViewById(R.id.iv_award_icon);
            this.tvAwardName = (TextView) itemView.findViewById(R.id.tv_award_name);
            this.tvDrawTime = (TextView) itemView.findViewById(R.id.tv_draw_time);
        }

    }
}
