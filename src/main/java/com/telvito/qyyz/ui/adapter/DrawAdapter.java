/*
 * Binds draw-reward cards that have a claim button on ivObtain. Type "1" cards show a box icon, a
 * unit and the box price over one background. Type "2" cards hide the box and unit and blank the
 * price over another background. The bottom line shows a validity span, taken from getEndDate when
 * the card is claimable and from getUserEndDate otherwise.
 */
package com.telvito.qyyz.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telvito.qyyz.R;
import com.telvito.qyyz.entity.response.DrawEntity;
import com.telvito.qyyz.utils.FormatUtil;
import com.telvito.qyyz.utils.ImageLoader;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class DrawAdapter extends BaseQuickAdapter<DrawEntity, BaseViewHolder> {


    public DrawAdapter(int layoutResId, List<DrawEntity> data) {
        super(layoutResId, data);
        addChildClickViewIds(R.id.ivObtain);
    }

    @Override
    protected void convert(BaseViewHolder helper, DrawEntity item) {
        String type = item.getType();

        // Any type other than "1" or "2" skips both blocks, so background, icon and price are not
        // set.
        if ("1".equals(type)){

            helper.setBackgroundResource(R.id.ivCard,R.drawable.bg_anew_draw_card);
            helper.setVisible(R.id.ivBox,true);
            helper.setVisible(R.id.tvUnit,true);
            // The box icon loads at 30 dp.
            ImageLoader.loadWithContext(getContext(),(ImageView) helper.getView(R.id.ivBox),item.getBoxIcon(),AutoSizeUtils.dp2px(getContext(),30));
            helper.setText(R.id.tvCard,item.getName());
            helper.setText(com.telvito.xxsc.R.id.tvPrice,item.getBoxPrice());
        }else if ("2".equals(type)){
            helper.setBackgroundResource(R.id.ivCard,R.drawable.bg_wnk);
            // setGone(true) removes the icon and unit from the layout, so they take up no space.
            helper.setGone(R.id.ivBox,true);
            helper.setGone(R.id.tvUnit,true);
            helper.setText(R.id.tvCard,item.getName());
            helper.setText(com.telvito.xxsc.R.id.tvPrice,"");
        }

        // The claim button's selected state follows isCanGet. In either branch below, a missing
        // date shows 已失效 instead of a span.
        helper.getView(R.id.ivObtain).setSelected(item.isCanGet());
        if (item.isCanGet()){
            String specifiedValidity = item.getEndDate();
            if(TextUtils.isEmpty(specifiedValidity)){
                helper.setText(R.id.tvCounter,"已失效");
            }else {
                helper.setText(R.id.tvCounter,"有效期："+FormatUtil.getTimeSpan1(specifiedValidity));
            }
        }else {
            String userEndDate = item.getUserEndDate();
            if(TextUtils.isEmpty(userEndDate)){
                helper.setText(R.id.tvCounter,"已失效");
            }else {
                helper.setText(R.id.tvCounter,"有效期："+FormatUtil.getTimeSpan1(userEndDate));
            }
        }
    }
}
