/*
 * Shows payment methods as a single-choice list. Each row gets an icon, a label and a toggle, and
 * the toggle is selected only on the row at targetIndex. setNewInstance picks the first choice
 * from the entries' default flags, and setTargetIndex moves the choice later while refreshing just
 * the two rows it affects. A shared postage string, when set, appears on every row.
 */
package com.telvito.qyyz.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.blankj.utilcode.util.CollectionUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telvito.qyyz.R;
import com.telvito.qyyz.entity.response.PaymentEntity;
import com.telvito.qyyz.utils.ImageLoader;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class CashierAdapter extends BaseQuickAdapter<PaymentEntity, BaseViewHolder> {

    /**
     * Index of the chosen row, or -1 when no row is chosen.
     */
    private int targetIndex = -1;
    private String postage;

    public CashierAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, PaymentEntity item) {
        // The icon URL comes from getCssClass and loads at 22 dp.
        ImageLoader.loadWithContext(getContext(),(ImageView) helper.getView(R.id.ivCashier),item.getCssClass(),AutoSizeUtils.dp2px(getContext(),22));
        helper.setText(R.id.tvCashier,item.getDictLabelValue());
        helper.getView(R.id.ivToggle).setSelected(getItemPosition(item) == targetIndex);

        // Empty or null postage blanks the field, which clears stale text from a recycled row.
        // Otherwise postage "8" shows as 运费8元.
        if(TextUtils.isEmpty(postage)){
            helper.setText(R.id.tvPostage,"");
        }else {
            helper.setText(R.id.tvPostage,"运费"+postage+"元");
        }
    }

    /**
     * Selects the first entry whose isDefault is "Y" (case ignored). If no entry matches, or the
     * list is empty or null, targetIndex is reset to -1.
     */
    @Override
    public void setNewInstance(List<PaymentEntity> list) {
        if(CollectionUtils.isNotEmpty(list)){
            targetIndex = -1;
            for (int i = 0; i < list.size(); i++) {
                if(list.get(i).getIsDefault().equalsIgnoreCase("Y")){
                    targetIndex = i;
                    break;
                }
            }
        }else {
            targetIndex = -1;
        }
        super.setNewInstance(list);
    }

    public void setTargetIndex(int position) {
        //修改之前
        if (targetIndex == position) {
            return;
        }
        // Both the old row and the new row are notified, so the old toggle is deselected. For
        // example, moving the choice from 0 to 2 rebinds only rows 0 and 2.
        int indexBefore = targetIndex;
        targetIndex = position;
        notifyItemChanged(indexBefore);
        //修改之后
        notifyItemChanged(targetIndex);
    }

    /**
     * No redraw is requested here, so the new postage appears only on rows bound after this call.
     */
    public void setPostage(String postage){
        this.postage = postage;
    }

    public int getTargetIndex() {
        return targetIndex;
    }
}
