/*
 * Renders product attribute groups, one row per group: a header with the attribute name above a
 * nested, wrapping RecyclerView of that attribute's values. The outer adapter registers itself as
 * item-click listener on each nested NestedAdapter. A tap records the picked position in that
 * nested adapter, then notifies an optional OnParamClickListener so the screen can react. Each
 * view holder creates its nested layout manager and adapter once and reuses them when rows are
 * recycled.
 */
package com.telvito.qyyz.ui.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telvito.qyyz.R;
import com.telvito.qyyz.entity.response.CommodityEntity;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;

import java.util.List;

public class ParamsAdapter extends BaseQuickAdapter<CommodityEntity.GoodsAttrKeyVosDTO, BaseViewHolder> implements OnItemClickListener {

    /**
     * Null until setOnParamClickListener is called; taps then still update the nested selection
     * but notify no one.
     */
    private OnParamClickListener onParamClickListener;

    public ParamsAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, CommodityEntity.GoodsAttrKeyVosDTO entity) {
        holder.setText(R.id.tvHeader, entity.getAttrName());
        RecyclerView recyclerView = holder.getView(R.id.rvNested);
        // Set only on the holder's first bind; the flex row with start justification makes value
        // items wrap onto new lines.
        if (recyclerView.getLayoutManager() == null) {
            FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(getContext());
            layoutManager.setFlexDirection(FlexDirection.ROW);
            layoutManager.setJustifyContent(JustifyContent.FLEX_START);
            recyclerView.setLayoutManager(layoutManager);
        }
        List<CommodityEntity.GoodsAttrKeyVosDTO.GoodsAttrValVosDTO> goodsAttrValVos = entity.getGoodsAttrValVos();
        // A recycled row already holds a NestedAdapter, so it is handed the new group through
        // setBody and setNewInstance instead of being rebuilt.
        RecyclerView.Adapter nestedAdapter = recyclerView.getAdapter();
        if (nestedAdapter == null) {
            nestedAdapter = new NestedAdapter(R.layout.item_nested, goodsAttrValVos, entity);
            recyclerView.setAdapter(nestedAdapter);
        } else if (nestedAdapter instanceof NestedAdapter) {
            ((NestedAdapter) nestedAdapter).setBody(entity);
            ((NestedAdapter) nestedAdapter).setNewInstance(goodsAttrValVos);
        }
        // Set on every bind so new and reused nested adapters both report clicks here.
        if (nestedAdapter instanceof NestedAdapter) {
            ((NestedAdapter) nestedAdapter).setOnItemClickListener(this);
        }
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Only clicks from a NestedAdapter are handled; setParamId runs before the callback, so
        // the listener sees the updated choice.
        if (adapter instanceof NestedAdapter) {
            ((NestedAdapter) adapter).setParamId(position);
            if (null != onParamClickListener) onParamClickListener.onParam();
        }
    }

    public void setOnParamClickListener(OnParamClickListener listener) {
        onParamClickListener = listener;
    }

    public interface OnParamClickListener {
        void onParam();
    }
}
