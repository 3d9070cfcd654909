/*
 * Binds each level entry from a select-box confirmation into a row, loading its icon into an image
 * view and showing its display probability as a percentage.
 */
package com.telvito.qyyz.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telvito.qyyz.R;
import com.telvito.qyyz.entity.SelectBoxConfirmEntity;
import com.telvito.qyyz.utils.ImageLoader;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class NoteTypeAdapter extends BaseQuickAdapter<SelectBoxConfirmEntity.LevelVoListDTO, BaseViewHolder> {

    public NoteTypeAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, SelectBoxConfirmEntity.LevelVoListDTO entity) {
        ImageView ivType = holder.getView(R.id.ivType);
        // The icon size is 40dp converted to pixels by AutoSizeUtils, so it scales with the
        // screen's density setup.
        ImageLoader.loadWithContext(getContext(), ivType, entity.getLevelIcon(), AutoSizeUtils.dp2px(getContext(), 40));
        // The getter's value is concatenated as-is with no rounding, so 12.5 shows as "12.5%".
        holder.setText(R.id.tvType, entity.getShowProbability()+"%");
    }
}
