/*
 * Binds daily-activity award rows for a dialog. Each row shows the award image, a title formatted
 * as the title followed by x and the count, a remark and a price label. It then chooses the draw
 * button's selector type and enabled state from the item's status and awardType. For status "2"
 * with awardType 0 the choice depends on the whole data list, so that row's look can change when
 * other rows' statuses change. Holder caches the row's views once, when the row is inflated.
 */
package com.telvito.qyyz.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telvito.qyyz.R;
import com.telvito.qyyz.entity.DailyActivityAwardEntity;
import com.telvito.qyyz.utils.ImageLoader;
import com.telvito.qyyz.widget.StyleTextView;
import com.telvito.widget.SelectorButton;
import com.telvito.widget.SelectorLayout;

import java.util.List;

public class DialogDailyActivityAwardAdapter extends BaseQuickAdapter<DailyActivityAwardEntity.ListBean, DialogDailyActivityAwardAdapter.Holder> {


    /**
     * Selector type keys passed to SelectorLayout.setSelectorType. Which look each key selects is
     * defined by that widget.
     */
    private final String BTN_TYPE_LOCK = "1";
    private final String BTN_TYPE_DRAW = "2";
    private final String BTN_TYPE_LOOK = "3";
    private final String BTN_TYPE_TOMORROW = "4";
    private final String BTN_TYPE_BUY = "5";

    public DialogDailyActivityAwardAdapter() {
        super(R.layout.dialog_daily_task_item);
    }


    @Override
    protected void convert(DialogDailyActivityAwardAdapter.Holder helper, DailyActivityAwardEntity.ListBean item) {
        ImageLoader.load(getContext(), helper.ivCardImg, item.getImg());
        // With the title "Card" and the count 3, the format yields "Cardx3". setFixText then
        // receives the title alone.
        helper.stvCardName.setFormatText("%sx%s", item.getTitle(), item.getCount());
        helper.stvCardName.setFixText(item.getTitle());
        helper.stvCardInfo.setText(item.getRemark());
        helper.styleTextView.setStvText(item.getPrice());

        // Both award types follow the same rule: the label shows only when isShowHeadLabel is
        // true. Any other awardType leaves the label's visibility as it was.
        if (item.getAwardType() == 0) {
            helper.styleTextView.setVisibility(item.isShowHeadLabel() ? View.VISIBLE : View.GONE);
        } else if (item.getAwardType() == 1) {
            helper.styleTextView.setVisibility(item.isShowHeadLabel() ? View.VISIBLE : View.GONE);
        }


        String status = item.getStatus();

        // Status "0" and status "1" both keep the button enabled and differ only in selector type.
        // For any awardType other than 0 they also show selbtnOnlySell with the float title. A
        // status outside "0" to "2" matches no case and changes nothing.
        switch (status) {
            case "0":
                helper.btnDraw.setEnabled(true);
                if (item.getAwardType() == 0) {
                    helper.btnDraw.setSelectorType(BTN_TYPE_LOOK);
                    helper.selbtnOnlySell.setVisibility(View.GONE);
                } else {
                    helper.btnDraw.setSelectorType(BTN_TYPE_TOMORROW);
                    helper.selbtnOnlySell.setVisibility(View.VISIBLE);
                    helper.selbtnOnlySell.setText(item.getFloatTitle());
                }
                break;
            case "1":
                helper.btnDraw.setEnabled(true);
                if (item.getAwardType() == 0) {
                    helper.btnDraw.setSelectorType(BTN_TYPE_DRAW);
                    helper.selbtnOnlySell.setVisibility(View.GONE);
                } else {
                    helper.btnDraw.setSelectorType(BTN_TYPE_BUY);
                    helper.selbtnOnlySell.setVisibility(View.VISIBLE);
                    helper.selbtnOnlySell.setText(item.getFloatTitle());

                }
                break;
            case "2":
                if (item.getAwardType() == 0) {
                    // 列表中还有状态为"0"的奖励时显示明日按钮，否则显示锁定
                    boolean isFiendLook = false;
                    // Stops at the first status "0" in the list. For example, statuses 1, 2, 0
                    // give the tomorrow type, while statuses 1, 2, 2 give the lock type.
                    for (DailyActivityAwardEntity.ListBean model : getData()) {
                        if (model.getStatus().equals("0")) {
                            isFiendLook = true;
                            break;
                        } else {
                            isFiendLook = false;
                        }
                    }
                    // This row's button is disabled in both outcomes; only its selector type
                    // differs.
                    helper.btnDraw.setEnabled(false);
                    helper.btnDraw.setSelectorType(isFiendLook ? BTN_TYPE_TOMORROW : BTN_TYPE_LOCK);
                } else {
                    helper.btnDraw.setEnabled(true);
                    helper.btnDraw.setSelectorType(BTN_TYPE_LOCK);
                }
                break;
        }
    }

    @Override
    public void setNewInstance(List<DailyActivityAwardEntity.ListBean> list) {
        super.setNewInstance(list);
    }

    /**
     * Looks up the six child views once per inflated row, so convert can set them without repeated
     * lookups.
     */
    class Holder extends BaseViewHolder {
        private StyleTextView styleTextView;
        private ImageView ivCardImg;
        private StyleTextView stvCardName;
        private StyleTextView stvCardInfo;
        private SelectorLayout btnDraw;
        private final SelectorButton selbtnOnlySell;


        public Holder(View view) {
            super(view);
            styleTextView = view.findViewById(R.id.stv_label_award);
            ivCardImg = view.findViewById(R.id.iv_card_img);
            stvCardName = view.findViewById(R.id.stv_card_name);
            stvCardInfo = view.findViewById(R.id.stv_card_info);
            btnDraw = view.findViewById(R.id.btn_draw);
            selbtnOnlySell = view.findViewById(R.id.selbtn_only_sell);
        }
    }
}
