/*
 * Lists boxes in two row kinds chosen by each BoxEntity's item type: COMMON_BOX rows use
 * item_open_box_list and LIMIT_BOX rows use item_open_box_list_special. Common rows show icon,
 * name, details, an optional max-discount badge, a price, hot and card markers, and a nested
 * four-column grid of goods icons. Limited rows show only icon, name, details, card marker and
 * price. One Holder class serves both layouts and looks up every view id once when a row is
 * created.
 */
package com.telvito.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telvito.qyyz.R;
import com.telvito.qyyz.entity.BoxEntity;
import com.telvito.qyyz.utils.ImageLoader;
import com.telvito.qyyz.widget.StyleTextView;
import com.telvito.util.BaseUtil;
import com.telvito.widget.MoneyView;

public class OpenBoxListAdapter extends BaseMultiItemQuickAdapter<BoxEntity, OpenBoxListAdapter.Holder> {

    /**
     * Item-type keys registered in the constructor and compared in convert to pick which views to
     * fill.
     */
    public static final int COMMON_BOX = 0;
    public static final int LIMIT_BOX = 1;

    public OpenBoxListAdapter() {
        addItemType(COMMON_BOX, R.layout.item_open_box_list);
        addItemType(LIMIT_BOX, R.layout.item_open_box_list_special);
    }

    @Override
    protected void convert(Holder holder, BoxEntity boxEntity) {
        if (boxEntity.getItemType() == COMMON_BOX) {
            ImageLoader.load(getContext(), holder.ivBoxIcon, boxEntity.getIcon(), 135, 137);
            holder.tvBoxName.setText(boxEntity.getName());
            holder.tvBoxDescribe.setText(boxEntity.getDetails());
            // For daily-open boxes, the price view gets the daily price followed by the regular
            // price.
            if (boxEntity.getIsDailyOpenBox()) {

                if (!BaseUtil.isEmpty(boxEntity.getMaxDiscount())) {
                    holder.stvMaxDiscount.setVisibility(View.VISIBLE);
                    holder.stvMaxDiscount.setStvText(boxEntity.getMaxDiscount());

                } else {

                    // Visibility is set in both branches because rows are recycled, and a badge
                    // shown for an earlier box would otherwise stay visible.
                    holder.stvMaxDiscount.setVisibility(View.GONE);
                }
                holder.mvPrice.setText("", String.valueOf(boxEntity.getDailyOpenBoxPrice()), boxEntity.getPrice());
            } else {
                if (!BaseUtil.isEmpty(boxEntity.getMaxDiscount())) {
                    holder.stvMaxDiscount.setVisibility(View.VISIBLE);
                    holder.stvMaxDiscount.setStvText(boxEntity.getMaxDiscount());

                } else {

                    holder.stvMaxDiscount.setVisibility(View.GONE);
                }
                // When the discount price is the string "0", only the regular price is passed; any
                // other value passes the discount price followed by the regular price.
                if (!BaseUtil.equals(boxEntity.getDiscountPrice(), "0")) {
                    holder.mvPrice.setText("", boxEntity.getDiscountPrice(), boxEntity.getPrice());
                } else {
                    holder.mvPrice.setText("", boxEntity.getPrice(), "");
                }
            }

            holder.ivHotIcon.setVisibility(boxEntity.isHot() ? View.VISIBLE : View.GONE);
            // A hot box shows the hot icon and also puts the card container into its selected
            // state.
            holder.clyItemView.setSelected(boxEntity.isHot());
            holder.tvCanCardRemark.setVisibility(boxEntity.isCanUseCard() ? View.VISIBLE : View.GONE);
            holder.rvBoxGoods.setLayoutManager(new GridLayoutManager(getContext(), 4));
            // The decoration is added only on the first bind of a holder, since each added
            // decoration would stack another gap onto the grid.
            if (holder.rvBoxGoods.getItemDecorationCount() == 0) {
                holder.rvBoxGoods.addItemDecoration(new GridSpacingItemDecoration(4, 10, false));
            }
            // Forwards each touch on the goods grid to the card container's onTouchEvent and
            // returns its result, so the grid area reacts like the rest of the card.
            holder.rvBoxGoods.setOnTouchListener((view, event) -> holder.clyItemView.onTouchEvent(event));
            ItemImageAdapter itemImageAdapter;
            // The nested adapter is created once per holder and kept in the grid's tag; later
            // binds fetch it from the tag and only swap its data with setNewInstance.
            if (holder.rvBoxGoods.getAdapter() == null) {
                itemImageAdapter = new ItemImageAdapter(ItemImageAdapter.Type.OPEN_BOX_ALL_BOX_GOODS);
                holder.rvBoxGoods.setAdapter(itemImageAdapter);
                holder.rvBoxGoods.setTag(itemImageAdapter);
            } else {
                itemImageAdapter = (ItemImageAdapter) holder.rvBoxGoods.getTag();
            }
            itemImageAdapter.setNewInstance(boxEntity.getGoodsIcons());
        } else if (boxEntity.getItemType() == LIMIT_BOX) {
            // Limited rows skip the badge, hot and goods-grid views, so those holder fields are
            // not touched here.
            ImageLoader.load(getContext(), holder.ivBoxIcon, boxEntity.getIcon(), 135, 137);
            holder.tvBoxName.setText(boxEntity.getName());
            holder.tvBoxDescribe.setText(boxEntity.getDetails());
            holder.tvCanCardRemark.setVisibility(boxEntity.isCanUseCard() ? View.VISIBLE : View.GONE);
            if (!BaseUtil.equals(boxEntity.getDiscountPrice(), "0")) {
                holder.mvPrice.setText(boxEntity.getDiscountPrice(), boxEntity.getPrice());
            } else {
                holder.mvPrice.setText(boxEntity.getPrice());
            }
        }

    }


    class Holder extends BaseViewHolder {

        private ConstraintLayout clyItemView;
        private ImageView ivBoxIcon;
        private TextView tvBoxName;
        private TextView tvBoxDescribe;
        private MoneyView mvPrice;
        private RecyclerView rvBoxGoods;
        private ImageView ivHotIcon;
        private TextView tvCanCardRemark;
        private StyleTextView stvMaxDiscount;

        public Holder(View itemView) {
            super(itemView);
            clyItemView = itemView.findViewById(R.id.cly_item_view);
            ivBoxIcon = itemView.findViewById(R.id.iv_box_icon);
            ivHotIcon = itemView.findViewById(R.id.iv_hot_icon);
            tvCanCardRemark = itemView.findViewById(R.id.tv_can_card_remark);
            stvMaxDiscount = itemView.findViewById(R.id.stv_max_discount);

            tvBoxName = itemView.findViewById(R.id.tv_box_name);
            tvBoxDescribe = itemView.findViewById(R.id.tv_box_describe);
            mvPrice = itemView.findViewById(R.id.mv_price);
            rvBoxGoods = itemView.findViewById(R.id.rv_box_goods);

        }

    }


}
