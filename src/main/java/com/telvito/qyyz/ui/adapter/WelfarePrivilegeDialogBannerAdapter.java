/*
 * Supplies banner pages for a welfare privilege dialog. The banner library asks onCreateHolder for
 * a view holder, and onBindView then fills its icon, title and description from one entity. Each
 * holder binds its views through ButterKnife in its constructor, so the views are ready before the
 * first bind.
 */
package com.telvito.qyyz.ui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvito.qyyz.R;
import com.telvito.qyyz.entity.response.WelfarePrivilegeEntity;
import com.telvito.qyyz.utils.ImageLoader;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class WelfarePrivilegeDialogBannerAdapter extends BannerAdapter<WelfarePrivilegeEntity, WelfarePrivilegeDialogBannerAdapter.BannerViewHolder> {
    /**
     * Activity passed to ImageLoader when a page has an icon URL.
     */
    private FragmentActivity mActivity;

    public WelfarePrivilegeDialogBannerAdapter(FragmentActivity activity, List<WelfarePrivilegeEntity> list) {
        super(list);
        mActivity = activity;
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_welfare_privilege_dialog_banner, parent, false);
        return new BannerViewHolder(view);
    }

    @Override
    public void onBindView(BannerViewHolder holder, WelfarePrivilegeEntity data, int position, int size) {
        // A null or empty icon URL uses a local default drawable instead of a network load, which
        // also replaces any image left from a recycled holder.
        if (!TextUtils.isEmpty(data.getAwardIcon())) {
            ImageLoader.loadWithContext(mActivity, holder.image, data.getAwardIcon());
        } else {
            holder.image.setImageResource(R.drawable.bg_default_circle_35);
        }
        // A null or empty name or explanation becomes empty text, so a reused holder never keeps a
        // previous page's text.
        holder.title.setText(TextUtils.isEmpty(data.getAwardName()) ? "" : data.getAwardName());
        holder.desc.setText(TextUtils.isEmpty(data.getAwardExplain()) ? "" : data.getAwardExplain());
    }

    class BannerViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iwpdb_image)
        ImageView image;
        @BindView(R.id.iwpdb_title)
        TextView title;
        @BindView(R.id.iwpdb_desc)
        TextView desc;

        public BannerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
