/*
 * Binds new-player gift goods for a dialog. Each row shows the good's icon, its cash price passed
 * through FormatUtil.toRoundUp, and its name. Holder finds the three views once per inflated row,
 * so convert sets them directly.
 */
package com.telvito.qyyz.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telvito.qyyz.R;
import com.telvito.qyyz.entity.response.GiftEntity;
import com.telvito.qyyz.utils.FormatUtil;
import com.telvito.qyyz.utils.ImageLoader;
import com.telvito.qyyz.widget.StyleTextView;

import java.util.List;

public class DialogNewPlayerGiftGoodsAdapter extends BaseQuickAdapter<GiftEntity.GoodsVosBean, DialogNewPlayerGiftGoodsAdapter.Holder> {

    public DialogNewPlayerGiftGoodsAdapter() {
        super(R.layout.dialog_item_new_player_gift_bug2);
    }

    @Override
    protected void convert(DialogNewPlayerGiftGoodsAdapter.Holder helper, GiftEntity.GoodsVosBean item) {
        ImageLoader.load(getContext(), helper.ifvBoxImg, item.getIcon());
        // The price shown is the string FormatUtil.toRoundUp returns, handed to the StyleTextView
        // as its format text.
        helper.stvBoxPrice.setFormatText(FormatUtil.toRoundUp(item.getPriceCash()));
        helper.tvGoodsName.setText(item.getName());
    }

    @Override
    public void setNewInstance(List<GiftEntity.GoodsVosBean> list) {
        super.setNewInstance(list);
    }

    /**
     * Its fields are filled once, in the constructor, from the view ids in
     * dialog_item_new_player_gift_bug2.
     */
    class Holder extends BaseViewHolder {

        private ImageFilterView ifvBoxImg;
        private StyleTextView stvBoxPrice;
        private TextView tvGoodsName;

        public Holder(View view) {
            super(view);
            ifvBoxImg = view.findViewById(R.id.ifv_box_img);
            stvBoxPrice = view.findViewById(R.id.stv_box_price);
            tvGoodsName = view.findViewById(R.id.tv_goods_name);

        }
    }
}
