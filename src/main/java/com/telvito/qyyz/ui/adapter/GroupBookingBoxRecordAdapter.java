/*
 * Binds group-booking box records to rows. Each row shows an avatar, the user name, the open time,
 * the goods name and a formatted price. The shared flag set by setIsCanGroupBooking switches every
 * row between two states. In the waiting state a row shows the wait text and hides the goods and
 * award marks. In the result state, rows with award flag "1" keep full color and show the award
 * images, and other rows are drawn desaturated. getItemCount caps the visible rows at itemCount,
 * which starts at 2 and is changed by setItemCount; both setters refresh the whole list.
 */
package com.telvito.qyyz.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telvito.qyyz.R;
import com.telvito.qyyz.entity.response.GroupBookingDetailEntity;
import com.telvito.qyyz.utils.FormatUtil;
import com.telvito.qyyz.utils.ImageLoader;
import com.telvito.qyyz.utils.Util;
import com.telvito.qyyz.widget.StyleTextView;
import com.google.android.material.imageview.ShapeableImageView;

import java.util.List;

public class GroupBookingBoxRecordAdapter extends BaseQuickAdapter<GroupBookingDetailEntity.RecordListBean, GroupBookingBoxRecordAdapter.Holder> {

    /**
     * When true, every row is drawn in the waiting state. The field starts false, so rows show
     * results until the setter is called.
     */
    private boolean isCanGroupBooking;
    /**
     * Upper bound on visible rows, used only when there are more than two records; see
     * getItemCount.
     */
    private int itemCount = 2;

    public GroupBookingBoxRecordAdapter(int layoutId) {
        super(layoutId);
    }

    @Override
    protected void convert(Holder holder, GroupBookingDetailEntity.RecordListBean item) {
        // An empty or null header URL falls back to the default head drawable, so a recycled row
        // never keeps another user's avatar.
        if(!TextUtils.isEmpty(item.getHeaderUrl())){
            ImageLoader.load2(getContext(),holder.sivHeadPortrait,item.getHeaderUrl());
        }else {
            holder.sivHeadPortrait.setImageResource(R.drawable.icon_head_image);
        }
        holder.tvUserName.setText(item.getUserLoginName());
        holder.tvBuyTime.setText(item.getOpenBoxTime());
        holder.tvGoodsName.setText(item.getGoodsName());
        // The cash value is rounded by FormatUtil.toRoundUp and placed into the "¥%s" pattern,
        // with "-" passed as the second argument of setFormatText2.
        holder.stvGoodsPrice.setFormatText2("¥%s", "-",FormatUtil.toRoundUp(item.getGoodsCash()));

        // Result state: only award flag "1" shows the victory and frame images and gets saturation
        // 1. Any other value, including null, gets saturation 0 and hides both images.
        if(!isCanGroupBooking){
            holder.ivVictory.setVisibility("1".equals(item.getIsGetAward()) ? View.VISIBLE : View.GONE);
            Util.setSaturation(holder.clyItemView, "1".equals(item.getIsGetAward()) ? 1f : 0f);
            holder.tvWaitLottery.setVisibility(View.GONE);
            holder.tvGoodsName.setVisibility(View.VISIBLE);
            holder.stvGoodsPrice.setVisibility(View.VISIBLE);
            holder.ivLuckyPlayerFrame.setVisibility("1".equals(item.getIsGetAward()) ? View.VISIBLE : View.GONE);

        }else {
            // Waiting state: every row is drawn at full saturation with only the wait text
            // visible, and goods, price and award images are hidden.
            holder.ivVictory.setVisibility(View.GONE);
            Util.setSaturation(holder.clyItemView,1f);
            holder.tvWaitLottery.setVisibility(View.VISIBLE);
            holder.tvGoodsName.setVisibility(View.GONE);
            holder.stvGoodsPrice.setVisibility(View.GONE);
            holder.ivLuckyPlayerFrame.setVisibility(View.GONE);

        }


    }

    @Override
    public void setNewInstance(List<GroupBookingDetailEntity.RecordListBean> data) {
        super.setNewInstance(data);
    }

    public void setIsCanGroupBooking(boolean isCanGroupBooking){
        this.isCanGroupBooking = isCanGroupBooking;
        // All rows are rebound because the flag changes the layout of every row, not just one
        // item.
        super.notifyDataSetChanged();
    }


    /**
     * Changing the cap changes the number of rows shown, so the whole list is refreshed.
     */
    public void setItemCount(int count) {
        this.itemCount = count;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Lists of two or fewer rows are shown in full whatever the cap. Otherwise the smaller of
        // size and cap is used: 5 records with the default cap of 2 show 2 rows, and after
        // setItemCount(10) show all 5.
        int r = getData().size();
        if (r <= 2) {
            return r;
        }
        return Math.min(r, itemCount);
    }


    /**
     * Looks up each child view once when the row is created, so convert sets them without repeated
     * findViewById calls.
     */
    class Holder extends BaseViewHolder {
        private ShapeableImageView sivHeadPortrait;
        private TextView tvUserName;
        private TextView tvBuyTime;
        private TextView tvGoodsName;
        private StyleTextView stvGoodsPrice;
        private ImageView ivLuckyPlayerFrame;
        private ImageView ivVictory;
        private ConstraintLayout clyItemView;
        private TextView tvWaitLottery;

        public Holder(View itemView) {
            super(itemView);

            this.sivHeadPortrait = (ShapeableImageView) itemView.findViewById(R.id.siv_head_portrait);
            this.tvUserName = (TextView) itemView.findViewById(R.id.tv_user_name);
            this.tvBuyTime = (TextView) itemView.findViewById(R.id.tv_buy_time);
            this.tvGoodsName = (TextView) itemView.findViewById(R.id.tv_goods_name);
            this.stvGoodsPrice = (StyleTextView) itemView.findViewById(R.id.stv_goods_price);
            this.ivLuckyPlayerFrame = (ImageView) itemView.findViewById(R.id.iv_lucky_player_frame);
            this.ivVictory = (ImageView) itemView.findViewById(R.id.iv_victory);
            this.clyItemView = (ConstraintLayout) itemView.findViewById(R.id.cly_item_view);
            this.tvWaitLottery = (TextView) itemView.findViewById(R.id.tv_wait_lottery);
        }

    }
}
