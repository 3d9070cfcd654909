/*
 * Binds group-booking participants to avatar cells and shows the leader frame on a cell whose
 * leader flag is "1". A null entry in the data list is drawn as an invite slot, with the invite
 * icon and no name or frames. The isCanGroupBooking flag is true by default and is changed through
 * setIsCanGroupBooking. While it is true, the award frame is hidden on every cell; while false,
 * cells whose award flag is "1" show it.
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
import com.telvito.qyyz.utils.ImageLoader;
import com.google.android.material.imageview.ShapeableImageView;

import java.util.List;

public class GroupBookingPeopleAdapter extends BaseQuickAdapter<GroupBookingDetailEntity.ListBean, GroupBookingPeopleAdapter.Holder> {
    /**
     * Starts true, so award frames stay hidden until the setter passes false.
     */
    private boolean isCanGroupBooking = true;
    private boolean isStep;

    public GroupBookingPeopleAdapter(int layoutId) {
        super(layoutId);
    }

    @Override
    public void setNewInstance(List<GroupBookingDetailEntity.ListBean> data) {
        super.setNewInstance(data);
    }

    public void setIsCanGroupBooking(boolean isCanGroupBooking) {
        this.isCanGroupBooking = isCanGroupBooking;
        // Refreshes all cells, since each cell's award frame depends on this flag.
        super.notifyDataSetChanged();
    }

    public void setIsStep(boolean isStep) {
        this.isStep = isStep;

    }

    @Override
    protected void convert(Holder holder, GroupBookingDetailEntity.ListBean data) {
        if (null != data) {
            if (!TextUtils.isEmpty(data.getHeaderUrl())) {
                ImageLoader.load2(getContext(), holder.sivHeadPortrait, data.getHeaderUrl());
            } else {
                holder.sivHeadPortrait.setImageResource(R.drawable.icon_head_image);
            }
            // An empty or null login name is shown as a single space rather than an empty string.
            holder.tvJoinUserName.setText(TextUtils.isEmpty(data.getUserLoginName()) ? " " : data.getUserLoginName());
            holder.clyTeamHeadFrame.setVisibility("1".equals(data.getIsLeader()) ? View.VISIBLE : View.GONE);
            if (!isCanGroupBooking) {
                holder.ivLuckyPlayerFrame.setVisibility("1".equals(data.getIsGetAward()) ? View.VISIBLE : View.GONE);

            } else {
                holder.ivLuckyPlayerFrame.setVisibility(View.GONE);
            }
        } else {
            // Each view is reset explicitly because the recycled holder may have shown a
            // participant before.
            holder.sivHeadPortrait.setImageResource(R.drawable.icon_group_booking_invite);
            holder.tvJoinUserName.setText("");
            holder.clyTeamHeadFrame.setVisibility(View.GONE);
            holder.ivLuckyPlayerFrame.setVisibility(View.GONE);
        }

    }

    /**
     * Caches the four child views once per created cell for reuse in convert.
     */
    class Holder extends BaseViewHolder {
        private ShapeableImageView sivHeadPortrait;
        private ConstraintLayout clyTeamHeadFrame;
        private ImageView ivLuckyPlayerFrame;
        private TextView tvJoinUserName;

        public Holder(View itemView) {
            super(itemView);

            this.sivHeadPortrait = (ShapeableImageView) itemView.findViewById(R.id.siv_head_portrait);
            this.clyTeamHeadFrame = (ConstraintLayout) itemView.findViewById(R.id.cly_team_head_frame);
            this.ivLuckyPlayerFrame = (ImageView) itemView.findViewById(R.id.iv_lucky_player_frame);
            this.tvJoinUserName = (TextView) itemView.findViewById(R.id.tv_join_user_name);
        }


    }

}
