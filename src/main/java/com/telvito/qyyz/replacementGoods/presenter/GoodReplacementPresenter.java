/*
 * Drives the replacement screen. getGoodsList fetches targets and owned goods into mData, which
 * every other method reads and changes; enterSelect and showDialog use it without a null check, so
 * the fetch must succeed first. getGoodsData steps to another target and refits the current
 * selection to that target's required count. showDialog lets the user pick goods and unit counts,
 * keeps allSelectSize in step and writes the expanded slot list back. enterSelect posts mData once
 * enough units are chosen, and otherwise opens either the web-page bottom sheet of
 * showBottomDialog or a prompt dialog.
 */
package com.telvito.qyyz.replacementGoods.presenter;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvito.qyyz.R;
import com.telvito.qyyz.app.Navigator;
import com.telvito.qyyz.base.mvp.BasePresenter;
import com.telvito.qyyz.core.http.DefaultObserver;
import com.telvito.qyyz.replacementGoods.adapter.DialogAllGoodsAdapter;
import com.telvito.qyyz.replacementGoods.contract.GoodReplacementContract;
import com.telvito.qyyz.replacementGoods.entity.GoodReplacement;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.Layer;

public class GoodReplacementPresenter extends BasePresenter<GoodReplacementContract.View>
        implements GoodReplacementContract.Presenter {
    @Inject
    public GoodReplacementPresenter() {
    }

    /**
     * Last successful response plus all selection state; each getGoodsList replaces it whole.
     */
    GoodReplacement mData;
    /**
     * Reassigned each time showDialog binds; the dialog callbacks refresh rows through this field.
     */
    DialogAllGoodsAdapter dialogAllGoodsAdapter;
    /**
     * Time in ms of the last accepted enterSelect tap; starting at 0 lets the first tap through.
     */
    long time = 0;

    @Override
    public void getGoodsList(String goodsId) {
        Map<String, String> map = getMap();
        map.put("goodsId", String.valueOf(goodsId));
        // The lambda prepares the response before the observer stores it: it picks the current
        // target and builds empty slots.
        addObservable1(dataManager.getSelectMallReplacementGoodsInfo(map),
                goodReplacement -> {
                    List<GoodReplacement.DataDTO> data = goodReplacement.getGoodsVoList();
                    // The first target is the default when no entry matches goodsId.
                    if (data.size() > 0) {
                        goodReplacement.setIndexData(data.get(0));
                        goodReplacement.setIndex(0);
                    }
                    // An entry whose goodsId matches overrides the default; with duplicate ids the
                    // last match wins.
                    for (int i = 0; i < data.size(); i++) {
                        GoodReplacement.DataDTO dataDTO = data.get(i);
                        if (dataDTO.getGoodsId().equals(goodsId)) {
                            goodReplacement.setIndexData(dataDTO);
                            goodReplacement.setIndex(i);
                        }
                    }
                    // With an empty goodsVoList no index data is set, so no slots are needed.
                    int needCount = goodReplacement.getIndexData() == null ? 0
                            : goodReplacement.getIndexData().getNeedCount();
                    // One blank placeholder per required unit; for example, needCount 3 yields
                    // three empty slots.
                    List<GoodReplacement.MyGoodsListDTO> list = new ArrayList<>();
                    for (int i = 0; i < needCount; i++) {
                        list.add(new GoodReplacement.MyGoodsListDTO());
                    }
                    goodReplacement.setSelectGoodsList(list);
                    return goodReplacement;
                }, new DefaultObserver<GoodReplacement>() {
                    @Override
                    protected void onSuccess(GoodReplacement data) {
                        mData = data;
                        if (mView != null) {
                            mView.setGoodsList(mData, mData.getSelectGoodsList());
                        }
                    }
                });
    }

    @Override
    public void getGoodsData(int index) {
        if (mData != null) {
            int oldIndex = mData.getIndex();
            List<GoodReplacement.DataDTO> data = mData.getGoodsVoList();
            // Wraps only one step past either end: with 3 targets, index 2 plus 1 gives 3, which
            // becomes 0, and index 0 minus 1 gives -1, which becomes 2.
            int newIndex = oldIndex + index;
            if (newIndex == -1) {
                newIndex = data.size() - 1;
            }
            if (newIndex == data.size()) {
                newIndex = 0;
            }
            mData.setIndex(newIndex);
            // setIndexData also refreshes goodsInfoVo, so enterSelect then reads the new target's
            // needCount.
            mData.setIndexData(data.get(newIndex));
            //数量

            int needCount = data.get(newIndex).getNeedCount();
            // Walks owned goods in list order, so earlier selected entries keep their units and
            // later ones are trimmed or dropped.
            List<GoodReplacement.MyGoodsListDTO> list = mData.getMyGoodsList();
            List<GoodReplacement.MyGoodsListDTO> selectList = new ArrayList<>();
            int sum = 0;
            for (int i = 0; i < list.size(); i++) {
                GoodReplacement.MyGoodsListDTO dto = list.get(i);
                // Once the slots are full, any remaining entries are unselected.
                if (selectList.size() >= needCount) {
                    dto.setSelect(false);
                } else if (dto.isSelect()) {
                    sum += dto.getSelectIndex();
                    // Trims the entry that crosses the total. Example: needCount 5, A selected
                    // with 2 and B with 4. sum reaches 6, drops back to 2, and B's count becomes
                    // 3, giving 2 + 3 = 5 slots.
                    if (sum >= needCount) {
                        sum -= dto.getSelectIndex();
                        int temp = needCount - sum;
                        dto.setSelectIndex(temp);
                    }
                    // The same object is added once per chosen unit, not copied.
                    for (int j = 0; j < dto.getSelectIndex(); j++) {
                        selectList.add(dto);
                    }
                }
            }

            // Set before padding, so it counts only real chosen units.
            mData.setAllSelectSize(selectList.size());
            // Blank entries fill the rest, so the list always has needCount slots.
            if (selectList.size() < needCount) {
                int missing = needCount - selectList.size();
                for (int i = 0; i < missing; i++) {
                    selectList.add(new GoodReplacement.MyGoodsListDTO());
                }
            }
            mData.setSelectGoodsList(selectList);
            if (mView != null) {
                mView.setGoodsData(data.get(newIndex), mData.getSelectGoodsList());
            }
        }
    }

    @Override
    public void enterSelect(Activity activity) {
        // Ignores taps that come within 1500 ms of the last accepted one.
        long now = System.currentTimeMillis();
        if (now - time > 1500) {
            time = now;
        } else {
            return;
        }
        // Taken from goodsInfoVo, which setIndexData keeps in step with the current target.
        int needCount = mData.getGoodsInfoVo().getNeedCount();
        if (mData.getAllSelectSize() >= needCount) {
            addObservable(dataManager.postReplacementGoods(mData), new DefaultObserver<GoodReplacement>() {
                @Override
                protected void onSuccess(GoodReplacement data) {
                    if (mView != null) {
                        mView.setOnSuccess(mData.getGoodsInfoVo());
                    }
                }
            });
        } else {
            // The user owns enough goods but has not chosen enough, so the bottom sheet opens.
            if (mData.getMyGoodsCount() >= needCount) {
                showBottomDialog(activity);
            } else {
                // The user owns too few goods; this dialog offers a close button and an enter
                // button that opens the main screen.
                AnyLayer.dialog(activity)
                        .contentView(R.layout.dialog_openbox)
                        .backgroundDimDefault()
                        .gravity(Gravity.CENTER)
                        .bindData(new Layer.DataBinder() {
                            @Override
                            public void bindData(Layer layer) {
                                layer.getView(R.id.dialogImgClose).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        layer.dismiss();
                                    }
                                });
                                layer.getView(R.id.dialogTextEnter)
                                        .setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                Navigator.openMain(activity, 9);
                                                layer.dismiss();
                                            }
                                        });
                            }
                        })
                        .show();
            }
        }
    }

    @Override
    public void showDialog(Activity activity) {
        // needCount is captured once when the dialog opens and used by every callback inside it.
        int itemIndex = mData.getIndex();
        int needCount = mData.getGoodsVoList().get(itemIndex).getNeedCount();
        AnyLayer.dialog(activity)
                .contentView(R.layout.dialog_allgoods_layout)
                .backgroundDimDefault()
                .gravity(Gravity.CENTER)
                .cancelableOnClickKeyBack(false)
                .cancelableOnTouchOutside(false)
                .bindData(layer -> {
                    // Recomputes the total from the current selections each time the dialog binds,
                    // so earlier counting drift does not carry over.
                    int count = 0;
                    for (GoodReplacement.MyGoodsListDTO dto : mData.getMyGoodsList()) {
                        if (dto.isSelect()) {
                            count += dto.getSelectIndex();
                        }
                    }
                    mData.setAllSelectSize(count);
                    TextView dialogTextAllGoods = layer.getView(R.id.dialogTextAllGoods);
                    RecyclerView recyclerView = layer.getView(R.id.dialogRvList);
                    View imgClose = layer.getView(R.id.dialogImgClose);
                    TextView dialogTextEnter = layer.getView(R.id.dialogTextEnter);
                    View layoutEnter = layer.getView(R.id.dialogLLEnter);
                    dialogTextAllGoods.setText(activity.getString(R.string.text_dialog_allgoods, "" + mData.getMyGoodsCount()));
                    dialogTextEnter.setText("(" + String.valueOf(mData.getAllSelectSize()) + "/" + needCount + ")");
                    imgClose.setOnClickListener(view -> {
                        layer.dismiss();
                    });
                    layoutEnter.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Expands each selected entry into selectIndex slots; unlike
                            // getGoodsData, this does not pad with blanks up to needCount.
                            List<GoodReplacement.MyGoodsListDTO> list = new ArrayList<>();
                            for (GoodReplacement.MyGoodsListDTO dto : mData.getMyGoodsList()) {
                                if (dto.isSelect()) {
                                    for (int i = 0; i < dto.getSelectIndex(); i++) {
                                        list.add(dto);
                                    }
                                }
                            }
                            mData.setSelectGoodsList(list);
                            mView.setGoodsListData(list);
                            layer.dismiss();
                        }
                    });
                    recyclerView.setLayoutManager(new LinearLayoutManager(activity));
                    // The cast requires getMyGoodsList to be an ArrayList at runtime, or it throws
                    // ClassCastException. The first callback is the count stepper, with add true
                    // meaning plus, and the second toggles selection.
                    recyclerView.setAdapter(dialogAllGoodsAdapter = new DialogAllGoodsAdapter(((ArrayList<GoodReplacement.MyGoodsListDTO>) mData.getMyGoodsList()), (add, pos, dto) -> {
                        if (add) {
                            if (mData.getAllSelectSize() >= needCount) {
                                mView.toast("选中物品超过需要物品");
                                return null;
                            } else if (dto.getSelectIndex() >= Integer.parseInt(dto.getUserCount())) {
                                mView.toast("当前物品最多可选" + dto.getUserCount() + "件");
                                return null;
                            } else {
                                // The count rises even on an unselected entry, but the total
                                // changes only when the entry is selected.
                                dto.setSelectIndex(dto.getSelectIndex() + 1);
                            }
                            if (dto.isSelect()) {
                                mData.setAllSelectSize(mData.getAllSelectSize() + 1);
                                dialogTextEnter.setText("(" + String.valueOf(mData.getAllSelectSize()) + "/" + needCount + ")");
                            }
                        } else {
                            // The count never drops below 1 through the stepper.
                            if (dto.getSelectIndex() <=1){
                                mView.toast("最少选取一件物品");
                                return null;
                            }
                            dto.setSelectIndex(dto.getSelectIndex() - 1);
                            if (dto.isSelect()) {
                                mData.setAllSelectSize(mData.getAllSelectSize() - 1);
                                dialogTextEnter.setText("(" + String.valueOf(mData.getAllSelectSize()) + "/" + needCount + ")");
                            }
                        }
                        dialogAllGoodsAdapter.notifyItemChanged(pos);
                        return null;
                    }, (dto, pos) -> {
                        if (dto.isSelect()) {
                            dto.setSelect(false);
                            // Deselecting removes the entry's whole count from the total, not just
                            // one unit.
                            mData.setAllSelectSize(mData.getAllSelectSize() - dto.getSelectIndex());
                            dialogTextEnter.setText("(" + String.valueOf(mData.getAllSelectSize()) + "/" + needCount + ")");
                        } else {
                            if (mData.getAllSelectSize() >= needCount) {
                                mView.toast("选中物品超过需要物品");
                                return null;
                            }
                            dto.setSelect(true);
                            // Selecting resets the count to 1, so the total grows by exactly one.
                            dto.setSelectIndex(1);
                            int num = mData.getAllSelectSize() + 1;
                            mData.setAllSelectSize(num);
                            dialogTextEnter.setText("(" + String.valueOf(mData.getAllSelectSize()) + "/" + needCount + ")");
                            // The select-all label is highlighted when the total equals the owned
                            // count.
                            dialogTextAllGoods.setSelected(mData.getAllSelectSize() == mData.getMyGoodsCount());
                        }
                        dialogAllGoodsAdapter.notifyItemChanged(pos);
                        return null;
                    }));
                    dialogTextAllGoods.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            List<GoodReplacement.MyGoodsListDTO> list = mData.getMyGoodsList();
                            int num = 0;
                            for (int i = 0; i < list.size(); i++) {
                                // Items past the point where the total is met are unselected.
                                if (num < needCount) {
                                    GoodReplacement.MyGoodsListDTO dto = list.get(i);
                                    dto.setSelect(true);
                                    // Each entry takes up to its userCount. Example: needCount 5
                                    // and userCounts 2, 4, 3: the first gets 2, the second is
                                    // trimmed to 3 for a total of 5, and the third is unselected.
                                    num += Integer.parseInt(dto.getUserCount());
                                    if (num >= needCount) {
                                        num -= Integer.parseInt(dto.getUserCount());
                                        dto.setSelectIndex(needCount - num);
                                        mData.setAllSelectSize(needCount);
                                        num = needCount;
                                    } else {
                                        dto.setSelectIndex(Integer.parseInt(dto.getUserCount()));
                                        mData.setAllSelectSize(num);
                                    }
                                } else {
                                    list.get(i).setSelect(false);
                                }
                            }
                            dialogTextAllGoods.setSelected(mData.getAllSelectSize() == mData.getMyGoodsCount());
                            dialogTextEnter.setText("(" + String.valueOf(mData.getAllSelectSize()) + "/" + needCount + ")");
                            // The whole list is refreshed because any row's flag or count may have
                            // changed.
                            dialogAllGoodsAdapter.notifyDataSetChanged();
                        }
                    });
                })
                .show();
    }

    @Override
    public void showBottomDialog(Activity activity) {
        // Shows a web page in a bottom sheet that outside touches do not close; only the
        // layoutClose view dismisses it.
        AnyLayer.dialog(activity)
                .contentView(R.layout.dialog_bottom_webview)
                .backgroundDimDefault()
                .gravity(Gravity.BOTTOM)
                .cancelableOnTouchOutside(false)
                .bindData(layer -> {
                    WebView webView = layer.getView(R.id.dialogWeb);
                    String url = "https://app.example/displaceGoodsRule.html";
                    webView.loadUrl(url);
                    layer.getView(R.id.layoutClose).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            layer.dismiss();
                        }
                    });
                }).show();
    }
}
