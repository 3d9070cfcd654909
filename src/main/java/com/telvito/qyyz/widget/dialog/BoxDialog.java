/*
 * Shows one box from the arguments bundle and lets the user pick how many to buy and then buy
 * them. The price and the stored spending limit give countLimit, which caps the count in etCount.
 * A text watcher and the plus and minus buttons keep the count within that cap. Purchase options
 * from setData fill a two-column grid. Tapping an option checks the agreement toggle and reports
 * the box, a count and a multiple flag through OnBoxOpenListener, then dismisses. setData must be
 * called before initEvents runs, because the grid is built from data only then.
 */
package com.telvito.qyyz.widget.dialog;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.telvito.qyyz.R;
import com.telvito.qyyz.SPManager;
import com.telvito.qyyz.UserManager;
import com.telvito.qyyz.app.Navigator;
import com.telvito.qyyz.entity.BoxEntity;
import com.telvito.qyyz.entity.HomeBoxParamsEntity;
import com.telvito.qyyz.ui.adapter.ProviderAdapter;
import com.telvito.qyyz.utils.AppUtil;
import com.telvito.qyyz.utils.ImageLoader;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * 开盲盒
 */
public class BoxDialog extends BaseDialog {

    /**
     * Bundle key that getInstance writes the box under and initEvents reads it back from.
     */
    public static final String BOX_DATA = "boxData";

    @BindView(R.id.ivBox)
    ImageView ivBox;
    @BindView(R.id.tvBox)
    TextView tvBox;
    @BindView(R.id.layoutDecrease)
    View layoutDecrease;
    @BindView(R.id.layoutIncrease)
    View layoutIncrease;
    @BindView(R.id.etCount)
    EditText etCount;
    @BindView(R.id.rvParam)
    RecyclerView rvParam;
    @BindView(R.id.toggleAgree)
    ImageView toggleAgree;

    /**
     * Stays null when the dialog has no arguments, and then initEvents leaves every view unfilled.
     */
    private BoxEntity mBox;
    /**
     * Purchase options shown in rvParam; setData replaces this list, and each item's times value
     * decides which buy path a tap takes.
     */
    private List<HomeBoxParamsEntity> data = new ArrayList<>();
    private ProviderAdapter providerAdapter;
    /**
     * Largest count allowed in one purchase, found as limit money divided by price. It stays 0
     * when the price is empty, because initEvents returns before computing it.
     */
    private int countLimit;

    /**
     * 获取该弹窗实例（使用该方法打开弹窗）
     */
    public static BoxDialog getInstance(BoxEntity boxEntity) {
        // The box travels in the arguments bundle, not a field, and initEvents reads it back under
        // BOX_DATA.
        Bundle args = new Bundle();
        args.putSerializable(BOX_DATA, boxEntity);
        BoxDialog dialog = new BoxDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_box;
    }

    @Override
    protected void initEvents() {
        // The agreement toggle starts selected when the user is paid; both buy paths refuse to go
        // on while it is unselected.
        toggleAgree.setSelected(UserManager.getInstance().isPaid());

        Bundle args = getArguments();
        if (args != null) {
            mBox = (BoxEntity) args.getSerializable(BOX_DATA);
        }
        if (mBox != null) {
            ImageLoader.loadWithActivity(requireActivity(), ivBox, mBox.getIcon(), AutoSizeUtils.dp2px(requireActivity(), 225), AutoSizeUtils.dp2px(requireActivity(), 180));
            tvBox.setText(mBox.getName());
            String price = mBox.getPrice();
            // With no price, setup stops here: no count cap, no input watcher and no option grid,
            // so rvParam stays empty and countLimit stays 0.
            if (TextUtils.isEmpty(price)) {
                return;
            }

            // 设置购买数量最大限制
            BigDecimal limitBoxDecimal = new BigDecimal(SPManager.getLimitBoxMoney());
            BigDecimal priceDecimal = new BigDecimal(price);
            // The division keeps one decimal rounded down, then intValue drops it. With a limit of
            // "100" and a price of "30", 3.3 becomes 3. With a price of "150", 0.6 becomes 0 and
            // the field starts at "0".
            countLimit = limitBoxDecimal.divide(priceDecimal, 1, BigDecimal.ROUND_DOWN).intValue();
            if (countLimit > 0) {
                etCount.setText("1");
            } else {
                etCount.setText("0");
            }

            // 限制键盘输入
            if (mBox.isSpecialBox()) {
                // TYPE_NULL blocks keyboard entry for special boxes, and the plus and minus
                // handlers also refuse them, so their count stays at the value set above.
                etCount.setInputType(InputType.TYPE_NULL);
            } else {
                etCount.setInputType(InputType.TYPE_CLASS_NUMBER);
            }
            // 限制最大输入数量
            etCount.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    String inputNoStr = s.toString().trim();
                    // An empty field is left alone, so the user can clear it while typing; the buy
                    // path then treats empty as 1.
                    if (TextUtils.isEmpty(inputNoStr)) {
                        return;
                    }
                    int inputNo = Integer.parseInt(inputNoStr);
                    if (inputNo <= 0 && countLimit > 0) {
                        // A typed value of 0 or less becomes 1, unless countLimit is 0.
                        etCount.setText("1");
                    } else if (inputNo > countLimit) {
                        AppUtil.getInstance().showToast("单次购买金额不能超过" + SPManager.getLimitBoxMoney() + "元");
                        // Setting text here runs this watcher again, and the second pass sees an
                        // in-range value and changes nothing. Example: with countLimit 3, typing
                        // "7" shows the toast and rewrites the field to "3".
                        etCount.setText(String.valueOf(countLimit));
                    }
                    // Replacing the text moves the cursor, so it is put back at the end.
                    etCount.setSelection(etCount.getText().toString().length());
                }
            });
            // 设置可以购买的盲盒数
            providerAdapter = new ProviderAdapter(R.layout.item_parameter, data, price);
            providerAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    String times = providerAdapter.getItem(position).getTimes();
                    try {
                        // A times of 1 buys the count typed in etCount. A times above 1 buys
                        // exactly that many as a multiple purchase. Zero, negative or non-numeric
                        // values do nothing.
                        int t = Integer.parseInt(times);
                        if (t == 1) {
                            verificationBeforeBuy();
                        } else if (t > 1) {
                            verificationBeforeMultipleBuy(t);
                        }
                    } catch (NumberFormatException e) {
                        //问题数据暂不处理
                    }
                }
            });

            if (data == null) {
                data = new ArrayList<>();
            }
            // The option count is captured once, so later changes to data do not change how the
            // spans are laid out.
            final int size = data.size();
            GridLayoutManager gridLayoutManager = new GridLayoutManager(requireContext(), 2);
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // 奇数个时最后一项占满一行
                    if (size == 1) {
                        return 2;
                    } else if (size == 2) {
                        return 1;
                    } else if (size == 3) {
                        // Example with three options: positions 0 and 1 share the first row, and
                        // position 2 takes both columns. With more than five options, every item
                        // takes one column.
                        if (position == 2) {
                            return 2;
                        } else {
                            return 1;
                        }
                    } else if (size == 4) {
                        return 1;
                    } else if (size == 5) {
                        if (position == 4) {
                            return 2;
                        } else {
                            return 1;
                        }
                    }
                    return 1;
                }
            });
            // Adding spacing only when none exists keeps a second run of initEvents on the same
            // RecyclerView from stacking the gaps.
            if (rvParam.getItemDecorationCount() == 0) {
                rvParam.addItemDecoration(new GridSpacingItemDecoration(gridLayoutManager.getSpanCount(), AutoSizeUtils.dp2px(getContext(), 8), false));//添加分割线
            }
            rvParam.setLayoutManager(gridLayoutManager);
            rvParam.setAdapter(providerAdapter);
        }
    }

    /**
     * Host callback for purchases and messages, read at click time rather than in initEvents.
     */
    private OnBoxOpenListener onBoxOpenListener;

    public BoxDialog setOnBoxOpenListener(OnBoxOpenListener onBoxOpenListener) {
        this.onBoxOpenListener = onBoxOpenListener;
        return this;
    }

    /**
     * Call before initEvents runs; the list is read into the adapter and the span lookup only
     * then.
     */
    public BoxDialog setData(List<HomeBoxParamsEntity> data) {
        this.data = data;
        return this;
    }

    /**
     * Clicks reach here through the view binding: ivClose dismisses, layoutBox flips agreement,
     * the plus and minus areas change the count, and tvRule opens a web page.
     */
    @OnClick({R.id.ivClose, R.id.tvRule, com.telvito.xxsc.R.id.layoutBox, R.id.layoutIncrease, R.id.layoutDecrease})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.ivClose) {
            dismiss();
        } else if (id == com.telvito.xxsc.R.id.layoutBox) {
            toggleAgree.setSelected(!toggleAgree.isSelected());
        } else if (id == R.id.layoutDecrease) {
            //特殊盲盒不可修改数量
            if (mBox.isSpecialBox()) {
                return;
            }
            plusOrSubtractBox(0);
        } else if (id == R.id.layoutIncrease) {
            //特殊盲盒不可修改数量
            if (mBox.isSpecialBox()) {
                return;
            }
            plusOrSubtractBox(1);
        } else if (id == R.id.tvRule) {
            Navigator.openWeb(requireActivity(), 0);
        }
    }

    /**
     * 加或减盲盒
     *
     * @param type 0减1加
     */
    private void plusOrSubtractBox(int type) {
        String countText = etCount.getText().toString().trim();
        // An empty field is reset to 1 instead of applying the step.
        if (TextUtils.isEmpty(countText)) {
            etCount.setText("1");
            return;
        }
        int rea = Integer.parseInt(countText);
        if (type == 0) {
            // Decreasing stops at 1, so the buttons never produce 0 even though the watcher allows
            // 0 when countLimit is 0.
            if (rea <= 1) {
                return;
            }
            rea--;
        } else if (type == 1) {
            // Example with countLimit 3 and a count of 3: pressing plus sends the limit message
            // through onBoxShow and keeps 3. With countLimit 0, every plus press ends here.
            if (rea >= countLimit) {
                if (onBoxOpenListener != null) {//每个盲盒价格不一样，购买数量也不一样
                    onBoxOpenListener.onBoxShow("单次购买金额不能超过" + SPManager.getLimitBoxMoney() + "元");
                }
                return;
            }
            rea++;
        }
        // This setText also passes through the watcher, which enforces the same range again.
        etCount.setText(String.valueOf(rea));
    }

    /**
     * 购买盲盒之前的验证
     */
    private void verificationBeforeBuy() {
        if (!toggleAgree.isSelected()) {
            onBoxOpenListener.onBoxShow(getString(R.string.hint_user_notice));
            return;
        }
        // The default of 1 covers an empty field and text that does not parse as an int.
        int num = 1;
        String countCx = etCount.getText().toString().trim();
        if (!TextUtils.isEmpty(countCx)) {
            try {
                num = Integer.parseInt(countCx);
            } catch (NumberFormatException e) {
                //无法解析时按1个处理
            }
        }

        // A count of 0, as preset when countLimit is 0, asks the user for input instead of buying.
        if (num <= 0) {
            onBoxOpenListener.onBoxShow(getString(R.string.hint_input));
            return;
        }
        if (onBoxOpenListener != null) {
            // Passes false as the multiple flag: this is the single option, bought at the typed
            // count.
            onBoxOpenListener.onBoxOpen(mBox, num, false);
        }
        dismiss();
    }

    /**
     * 购买盲盒之前的验证
     */
    private void verificationBeforeMultipleBuy(int num) {
        if (!toggleAgree.isSelected()) {
            onBoxOpenListener.onBoxShow(getString(R.string.hint_user_notice));
            return;
        }
        // num comes from the tapped option's times, and etCount is not read on this path.
        if (num <= 0) {
            onBoxOpenListener.onBoxShow(getString(R.string.hint_input));
            return;
        }
        if (onBoxOpenListener != null) {
            onBoxOpenListener.onBoxOpen(mBox, num, true);
        }
        dismiss();
    }

    /**
     * 开盒子
     */
    public interface OnBoxOpenListener {
        /**
         * Receives the box, the count to buy, and true when the count came from a multiple option
         * rather than from etCount.
         */
        void onBoxOpen(BoxEntity boxEntity, int num, boolean isMultiple);

        /**
         * Receives a message for the host to show, such as the agreement hint or the purchase
         * limit.
         */
        void onBoxShow(String showContent);
    }
}
