/*
 * Feeds gift goods into a banner carousel. onCreateHolder inflates item_commdity_banner for every
 * page, ButterKnife fills the holder's image view through the generated binding, and onBindView
 * loads each good's icon into that view.
 */
package com.telvito.qyyz.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvito.qyyz.R;
import com.telvito.qyyz.app.App;
import com.telvito.qyyz.entity.response.GiftEntity;
import com.telvito.qyyz.utils.ImageLoader;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class CommodityBannerAdapter extends BannerAdapter<GiftEntity.GoodsVosBean, CommodityBannerAdapter.CommodityBannerHolder> {


    public CommodityBannerAdapter(List<GiftEntity.GoodsVosBean> datas) {
        //设置数据
        super(datas);
    }

    @Override
    public CommodityBannerHolder onCreateHolder(ViewGroup parent, int viewType) {
        //只返回一种holder
        return new CommodityBannerHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_commdity_banner, parent, false));
    }

    /**
     * The icon loads with the application context from App.getInstance, sized at 250 dp.
     */
    @Override
    public void onBindView(CommodityBannerHolder holder, GiftEntity.GoodsVosBean data, int position, int size) {
        //绑定数据，用图片加载框架为holder.image设值
        ImageLoader.loadWithContext(App.getInstance(), holder.image, data.getIcon(), AutoSizeUtils.dp2px(App.getInstance(),250));
    }

    /**
     * Holds one page's ImageView. ButterKnife.bind in the constructor fills image before
     * onBindView reads it.
     */
    static class CommodityBannerHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.icb_image)
        ImageView image;

        public CommodityBannerHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
