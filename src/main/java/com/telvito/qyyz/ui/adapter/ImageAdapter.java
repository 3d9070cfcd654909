/*
 * Banner adapter that fills each page from a PointEntity, using a holder inflated from
 * home_banner_layout. It loads the box picture with Glide, splits the seckill price into two text
 * views and shows the box price through FormatUtil.getCrossText. Glide is bound to the Activity
 * passed to the constructor, so image requests follow that Activity's lifecycle.
 */
package com.telvito.qyyz.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.telvito.qyyz.R;
import com.telvito.qyyz.entity.response.PointEntity;
import com.telvito.qyyz.utils.FormatUtil;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class ImageAdapter extends BannerAdapter<PointEntity, ImageAdapter.BannerViewHolder> {
    /**
     * Activity handed to Glide.with on every bind and held for the adapter's whole life.
     */
    Activity context;
    public ImageAdapter(List<PointEntity> datas, Activity activity) {
        super(datas);
        this.context = activity;
    }
    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new ImageAdapter.BannerViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.home_banner_layout, parent, false));
    }
    @Override
    public void onBindView(BannerViewHolder holder, PointEntity data, int position, int size) {

       // Skips the memory cache and keeps only the fetched source data on disk, so each bind
       // decodes the picture again from disk or network.
       Glide.with(context).load(data.getBoxIcon()).skipMemoryCache(true)
               .diskCacheStrategy(DiskCacheStrategy.DATA).into(holder.ivRush);
        String seckillPrice = data.getSeckillPrice();
        // The price string is rounded to 2 decimal places, and the rounded text goes to
        // getPositiveHalf for one view and getNegativeHalf for the other.
        if (!TextUtils.isEmpty(seckillPrice)) {
            holder.tvPositive.setText(FormatUtil.getPositiveHalf(FormatUtil.getStringByRound(seckillPrice, 2)));
            holder.tvNegative.setText(FormatUtil.getNegativeHalf(FormatUtil.getStringByRound(seckillPrice, 2)));
        } else {
            // Both views are cleared for an empty or null price, so a recycled page does not keep
            // another entry's numbers.
            holder.tvPositive.setText("");
            holder.tvNegative.setText("");
        }
        String boxPrice = data.getBoxPrice();
        if (!TextUtils.isEmpty(boxPrice)) {
            holder.tvOriginal.setText(FormatUtil.getCrossText(boxPrice));
        } else {
            // Cleared for the same reason when the box price is empty or null.
            holder.tvOriginal.setText("");
        }
    }
     class BannerViewHolder extends RecyclerView.ViewHolder {

        public ImageView ivRush;  //贴图
        public TextView tvPositive;//正
        public TextView tvNegative;//负
        public TextView tvOriginal;//原价
        public BannerViewHolder(View itemView) {
            super(itemView);
            this.ivRush = (ImageView) itemView.findViewById(R.id.ivRush);
            this.tvPositive = (TextView) itemView.findViewById(R.id.tvPositive);
            this.tvNegative = (TextView) itemView.findViewById(R.id.tvNegative);
            this.tvOriginal = (TextView) itemView.findViewById(R.id.tvOriginal);
        }

    }
}
