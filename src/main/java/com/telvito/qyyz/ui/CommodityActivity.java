/*
 * Shows the detail screen for one blind box: a banner of featured prizes, a grid of prize tiers,
 * the full prize list, a collapsible list for switching to other boxes, price and discount labels,
 * and a Huawei payment rule page. processIntent picks the box from the launching intent and asks
 * the presenter for data. The presenter answers through the load* callbacks, which fill the
 * adapters and labels. currentBox is the state all of these share: it is replaced when a box is
 * picked or when loadAllBox finds a match, patched in place by loadTargetBox, and then drawn by
 * modifyBoxState. The open and get buttons need a logged-in user; they request box parameters,
 * whose reply opens BoxDialog and then the next screen.
 */
package com.telvito.qyyz.ui;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.CollectionUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.telvito.qyyz.R;
import com.telvito.qyyz.SPManager;
import com.telvito.qyyz.UserManager;
import com.telvito.qyyz.app.App;
import com.telvito.qyyz.app.Navigator;
import com.telvito.qyyz.base.activity.BaseActivity;
import com.telvito.qyyz.contract.ProductContract;
import com.telvito.qyyz.entity.BoxEntity;
import com.telvito.qyyz.entity.HomeBoxParamsEntity;
import com.telvito.qyyz.entity.response.CaseEntity;
import com.telvito.qyyz.entity.response.GiftEntity;
import com.telvito.qyyz.jk.OnSimpleBannerPageChangeListener;
import com.telvito.qyyz.presenter.ProductPresenter;
import com.telvito.qyyz.ui.adapter.CommodityBannerAdapter;
import com.telvito.qyyz.ui.adapter.ProductAdapter;
import com.telvito.qyyz.ui.adapter.TurnAdapter;
import com.telvito.qyyz.ui.adapter.TypeAdapter;
import com.telvito.qyyz.utils.FormatUtil;
import com.telvito.qyyz.utils.flow.LogUtils;
import com.telvito.qyyz.widget.WrapperView;
import com.telvito.qyyz.widget.dialog.BoxDialog;
import com.telvito.qyyz.widget.plus.StatusBarPlus;
import com.opensource.svgaplayer.SVGAImageView;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.autosize.utils.AutoSizeUtils;
import me.jessyan.autosize.utils.ScreenUtils;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.Layer;

/**
 * 商品详情页面
 */


public class CommodityActivity extends BaseActivity<ProductPresenter> implements ProductContract.View {
    /**
     * Extra key for a Serializable BoxEntity that processIntent reads first; when it is absent,
     * the int extra "boxId" is used instead.
     */
    public static final String BOX_DATA = "boxData";
    @BindView(R.id.preview_banner)
    Banner mBanner;

    @BindView(R.id.tvCommodity)
    TextView tvCommodity;
    @BindView(R.id.tvOriginal)
    TextView tvOriginal;
    @BindView(R.id.layoutTool)
    View layoutTool;
    @BindView(R.id.layoutNested)
    NestedScrollView layoutNested;
    @BindView(R.id.ivArrow)
    ImageView ivArrow;
    @BindView(R.id.btnTurn)
    ImageView btnTurn;
    @BindView(R.id.layoutTurn)
    View layoutTurn;
    @BindView(R.id.rvType)
    RecyclerView rvType;
    @BindView(R.id.rvTurn)
    RecyclerView rvTurn;
    @BindView(R.id.rvProduct)
    RecyclerView rvProduct;
    @BindView(R.id.btnGet)
    Button btnGet;
    @BindView(R.id.tv_get_popup)
    TextView tvGetPopup;
    @BindView(R.id.btnOpen)
    SVGAImageView btnOpen;
    @BindView(R.id.btnDemo)
    View btnDemo;
    @BindView(R.id.layoutPopup)
    View layoutPopup;
    @BindView(R.id.tvAction)
    TextView tvAction;
    @BindView(R.id.tvPopup)
    TextView tvPopup;
    @BindView(com.telvito.xxsc.R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvAmount)
    TextView tvAmount;
    @BindView(R.id.ivDiscount)
    ImageView ivDiscount;

    @BindView(R.id.layoutTip)
    View layoutTip;
    @BindView(R.id.tvTip)
    TextView tvTip;
    @BindView(R.id.iv_notarization)
    ImageView ivNotarization;
    /**
     * The box being shown. It is set by processIntent, by a tap in the switcher list and by
     * loadAllBox, and its fields are overwritten by loadTargetBox; modifyBoxState and most click
     * handlers read it directly.
     */
    private BoxEntity currentBox;

    @BindView(R.id.toggleAgree)
    ImageView toggleAgree;
    @BindView(R.id.noticeTitle)
    TextView noticeTitle;
    @BindView(R.id.huaweiRule)
    WebView huaweiRule;
    @BindView(R.id.huaweilayout)
    View huaweilayout;


    /**
     * typeAdapter feeds the tier grid, turnAdapter the box switcher list and productAdapter the
     * full prize list; all three are created in initEvents before processIntent can trigger any
     * load callback.
     */
    private TypeAdapter typeAdapter;
    private TurnAdapter turnAdapter;
    private ProductAdapter productAdapter;

    @Override
    protected void initEvents() {
        // initStatusBar makes the status bar transparent, so the toolbar is made status-bar height
        // plus 44dp tall, with top padding so its content starts below the status bar.
        layoutTool.getLayoutParams().height = ScreenUtils.getStatusBarHeight() + AutoSizeUtils.dp2px(this, 44f);
        layoutTool.setPadding(0, ScreenUtils.getStatusBarHeight(), 0, 0);

        /**
         * 官方公证图标。
         * 动态设置图标的位置
         */
        ivNotarization.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Runs on every global layout pass, not only once, and each time puts the
                // notarization icon's top margin at the same status bar + 44dp offset so it sits
                // just under the toolbar.
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) ivNotarization.getLayoutParams();
                int i = (ScreenUtils.getStatusBarHeight() + AutoSizeUtils.dp2px(mActivity, 44f));
                layoutParams.topMargin = i;
                ivNotarization.setLayoutParams(layoutParams);
            }
        });

        layoutNested.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView scrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // One 618dp threshold drives both the floating get button and the toolbar fade.
                int height = AutoSizeUtils.dp2px(mActivity, 618);
                int diff = Math.abs(scrollY);

                // The floating get button appears only after scrolling past the threshold; its
                // popup label follows the same rule but stays hidden whenever it has no text.
                btnGet.setVisibility(scrollY < height ? View.GONE : View.VISIBLE);
                if (!TextUtils.isEmpty(tvGetPopup.getText())) {
                    tvGetPopup.setVisibility(scrollY < height ? View.GONE : View.VISIBLE);
                } else {
                    tvGetPopup.setVisibility(View.GONE);
                }
                // The toolbar fades from transparent to opaque white over the threshold. Example
                // at density 3: height = 1854px, scrollY 927 gives alpha 927 * 255 / 1854 = 127.5,
                // truncated to 127; at 1854px or more it is fully opaque.
                if (diff == 0) {
                    int color = Color.argb(0, 255, 255, 255);
                    layoutTool.setBackgroundColor(color);
                } else if (diff >= height) {
                    int color = Color.argb(255, 255, 255, 255);
                    layoutTool.setBackgroundColor(color);
                } else {
                    Float alpha = diff * 255f / height;
                    int color = Color.argb(alpha.intValue(), 255, 255, 255);
                    layoutTool.setBackgroundColor(color);
                }
            }
        });

        rvTurn.setLayoutManager(new LinearLayoutManager(this));
        turnAdapter = new TurnAdapter(R.layout.item_turn);
        turnAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Tapping the box already shown does nothing. Otherwise the labels are redrawn at
                // once from the list entity, the lists are reloaded, and a fresh target-box fetch
                // follows, whose reply redraws the prices again in loadTargetBox.
                BoxEntity boxEntity = turnAdapter.getItem(position);
                if (boxEntity.getId() == currentBox.getId()) {
                    return;
                }
                currentBox = boxEntity;
                if (currentBox != null) {
                    tvAction.setText(currentBox.getName());
                    modifyBoxState();
                    onReload();
                    if (mPresenter != null) {
                        mPresenter.getTargetBox(currentBox.getId());
                    }
                }
            }
        });
        rvTurn.setAdapter(turnAdapter);

        // Nested scrolling is turned off so the grid and the product list scroll with the outer
        // NestedScrollView rather than on their own. The span count of 5 is only a starting value;
        // loadBoxList resets it.
        rvType.setNestedScrollingEnabled(false);
        rvType.setLayoutManager(new GridLayoutManager(this, 5));
        typeAdapter = new TypeAdapter(R.layout.item_type);
        rvType.setAdapter(typeAdapter);

        rvProduct.setNestedScrollingEnabled(false);
        rvProduct.setLayoutManager(new LinearLayoutManager(this));
        productAdapter = new ProductAdapter(R.layout.item_product);
        productAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Logs a "box_Model" analytics event with the prize name, then opens the prize
                // preview by id with mode 2, the same as a banner click.
                GiftEntity.GoodsVosBean giftEntity = productAdapter.getItem(position);
                Map m = new HashMap<String, Object>();
                m.put("type", "点击盲盒奖品");
                m.put("name", giftEntity.getName());
                MobclickAgent.onEventObject(App.getInstance(), "box_Model", m);
                Navigator.openPreview(mActivity, giftEntity.getId(), 2);
            }
        });
        rvProduct.setAdapter(productAdapter);

        // ivArrow's selected state is what turnState reads as "switcher expanded", so the arrow
        // and the button start selected together; the agreement toggle starts checked.
        ivArrow.setSelected(true);
        btnTurn.setSelected(true);
        toggleAgree.setSelected(true);

        // The wish button is shown only when the wish switch stored in SPManager is on; otherwise
        // it keeps its layout visibility.
        if (SPManager.getSwitchWish()) {
            btnDemo.setVisibility(View.VISIBLE);
        }

        btnTurn.setVisibility(View.VISIBLE);

        // The Huawei rule section is shown or hidden by a stored flag, and the web view starts on
        // the short rule text; tapping noticeTitle swaps in the long version.
        huaweilayout.setVisibility(SPManager.isHuaweiOpenButton() ? View.VISIBLE : View.GONE);
        huaweiRule.loadDataWithBaseURL(null, ruleHtml, "text/html", "UTF-8", null);

        //刷新数据
        processIntent();
    }


    /**
     * 设置banner适配器
     *
     * @param mDatas banner展示的商品
     */

    private void setBannerAdapter(List<GiftEntity.GoodsVosBean> mDatas) {

        // Called from loadGiftList with the list the banner should show. The listeners below
        // capture that same list, so a page position indexes straight into it.
        mBanner.addBannerLifecycleObserver(this)//添加生命周期观察者
                .setAdapter(new CommodityBannerAdapter(mDatas));//设置适配器

        //增加画廊效果，具体参数请查阅自定义属性值
        mBanner.setBannerGalleryMZ(50);

        mBanner.addOnPageChangeListener(new OnSimpleBannerPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // When the banner page changes, the original price and name labels switch to the
                // selected prize.
                LogUtils.d("--setBannerAdapter--onPageSelected---  " + position);
                GiftEntity.GoodsVosBean mData = mDatas.get(position);
                tvOriginal.setText("¥" + mData.getPriceCash());
                tvCommodity.setText(mData.getName());
            }
        });
        // A banner click logs the same analytics event and opens the same preview as a tap in the
        // product list.
        mBanner.setOnBannerListener((data, position) -> {
            LogUtils.d("--setBannerAdapter--OnBannerClick---  " + position);
            GiftEntity.GoodsVosBean mData = mDatas.get(position);
            Map m = new HashMap<String, Object>();
            m.put("type", "点击盲盒奖品");
            m.put("name", mData.getName());
            MobclickAgent.onEventObject(App.getInstance(), "box_Model", m);
            Navigator.openPreview(mActivity, mData.getId(), 2);
        });

    }

    @Override
    protected void initInjector() {
        // Injection has to supply mPresenter; processIntent calls it without a null check.
        mActivityComponent.inject(this);
    }

    @Override
    protected void initStatusBar() {
        // Makes the status bar transparent and sets its icon mode; the toolbar sizing in
        // initEvents depends on this.
        StatusBarPlus.setTransparent(this);
        StatusBarPlus.setStatusBarMode(this, true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_product;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // setIntent has to come before processIntent, because processIntent reads getIntent();
        // without it the previous box's extras would be loaded again.
        super.onNewIntent(intent);
        this.setIntent(intent);
        processIntent();
    }

    private void processIntent() {
        // With a full BoxEntity extra, the labels are drawn at once and the lists reloaded, and
        // the target-box refresh comes from onResume. Without one, a placeholder box with only an
        // id (0 if "boxId" is missing) is created and all three requests are sent; the labels fill
        // in when loadTargetBox replies.
        BoxEntity tempBox = (BoxEntity) getIntent().getSerializableExtra(BOX_DATA);
        currentBox = tempBox;
        if (currentBox != null) {
            tvAction.setText(currentBox.getName());
            modifyBoxState();
            onReload();
        } else {
            int id = getIntent().getIntExtra("boxId", 0);
            currentBox = new BoxEntity();
            currentBox.setId(id);
            mPresenter.getBoxList(id);
            mPresenter.getTargetBox(id);
            mPresenter.getAllBox("1");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetches the target box on every resume, so prices and discounts are refreshed after
        // returning from another screen. It also supplies the first target-box fetch for the
        // intent path in processIntent.
        if (currentBox != null && mPresenter != null) {
            mPresenter.getTargetBox(currentBox.getId());
        }
        // The SVGA open-button animation runs only while the screen is in the foreground; onPause
        // pauses it.
        if (btnOpen != null) {
            btnOpen.startAnimation();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (btnOpen != null) {
            btnOpen.pauseAnimation();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void releaseEvents() {
        super.releaseEvents();
    }

    @Override
    public void onReload() {
        // Requests the box's own list and the list of all boxes (argument "1"); the replies come
        // back through the load* callbacks. Nothing is sent until both currentBox and the
        // presenter exist.
        if (currentBox != null && mPresenter != null) {
            mPresenter.getBoxList(currentBox.getId());
            mPresenter.getAllBox("1");
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        // Opens the add-wish dialog, which a touch outside cannot dismiss. A goods name is
        // required and the brand may be empty; the wish is sent for the current box id as a
        // string.
        if (id == R.id.btnDemo) {
            AnyLayer.dialog(this)
                    .contentView(R.layout.dialog_add_wish)
                    .backgroundDimDefault()
                    .gravity(Gravity.CENTER)
                    .cancelableOnTouchOutside(false)
                    .bindData(new Layer.DataBinder() {
                        @Override
                        public void bindData(Layer layer) {
                            layer.getView(com.telvito.xxsc.R.id.close).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    layer.dismiss();
                                }
                            });
                            EditText etBrand = layer.getView(R.id.etBrand);
                            EditText etGoodName = layer.getView(R.id.etGoodName);
                            layer.getView(com.telvito.xxsc.R.id.enter).setOnClickListener(v -> {
                                String name = etGoodName.getText().toString();
                                if (TextUtils.isEmpty(name)) {
                                    toast(R.string.text_input_goodname);
                                    return;
                                }
                                // The enter button is disabled before sending, so repeated taps
                                // before the dismiss cannot submit the same wish twice.
                                v.setEnabled(false);
                                String brand = etBrand.getText().toString();
                                mPresenter.addWish(currentBox.getId() + "", brand, name, "1");
                                layer.dismiss();
                            });
                        }
                    })
                    .show();
        }
    }

    @OnClick({R.id.layoutBack, R.id.tvRule, R.id.layoutTurn, R.id.btnTurn, R.id.layoutHeader, R.id.layoutBox, R.id.btnOpen, R.id.btnGet, com.telvito.xxsc.R.id.tvPlus,
            R.id.noticeTitle})
    public void onViewClicked(View view) {
        // Butter Knife routes the listed ids here; btnDemo is not in the list and is handled in
        // onClick above.
        int id = view.getId();
        if (id == R.id.layoutBack) {
            finish();
        } else if (id == R.id.layoutHeader || id == com.telvito.xxsc.R.id.layoutBox) {
            //同意
            toggleAgree.setSelected(!toggleAgree.isSelected());
        } else if (id == R.id.tvRule) {
            //盲盒规则
            Navigator.openWeb(this, 0);

        } else if (id == R.id.layoutTurn) {
            // The switcher row and the arrow button both call turnState, so they always toggle
            // together.
            turnState();
        } else if (id == R.id.btnTurn) {
            turnState();
        } else if (id == R.id.btnOpen || id == R.id.btnGet) {
            // Opening needs a logged-in user, so the login screen is shown instead. If the box
            // reports canOpen, only its level message is toasted. Otherwise the box parameters are
            // requested, and loadBoxParams shows the dialog.
            if (!UserManager.getInstance().isLogin()) {
                Navigator.openLogin(mActivity);
                return;
            }
            if (currentBox != null) {
                boolean canOpen = currentBox.isCanOpen();
                if (canOpen) {
                    toast(currentBox.getLevelReturnMsg());
                } else {
                    mPresenter.getBoxParams(currentBox);
                }
            }
        } else if (id == R.id.noticeTitle) {
            //华为支付规则
            noticeTitle.setSelected(!noticeTitle.isSelected());
            // The title's selected state picks the text: when selected, the long rule page with
            // every item; when not, the short one.
            if (noticeTitle.isSelected()) {
                huaweiRule.loadDataWithBaseURL(null, ruleHtmlExtended, "text/html", "UTF-8", null);
            } else {
                huaweiRule.loadDataWithBaseURL(null, ruleHtml, "text/html", "UTF-8", null);
            }
        }
    }

    private void turnState() {
        // Reads ivArrow's selected state as "expanded" and flips both views. Example: starting
        // selected (true), the next tap animates rvTurn's height from 300dp to 0 over 300ms and
        // leaves both views unselected.
        boolean isOpen = ivArrow.isSelected();
        ivArrow.setSelected(!isOpen);
        btnTurn.setSelected(!isOpen);

        ObjectAnimator animator;
        WrapperView wrapperView = new WrapperView(rvTurn);
        if (!isOpen) {
            animator = ObjectAnimator.ofInt(wrapperView, "height", 0, AutoSizeUtils.dp2px(this, 300));
        } else {
            animator = ObjectAnimator.ofInt(wrapperView, "height", AutoSizeUtils.dp2px(this, 300), 0);
        }
        animator.setDuration(300);
        animator.start();
    }

    @Override
    public void loadBoxList(List<GiftEntity> list) {
        // Drops tiers whose percent is exactly the string "0"; this is a text comparison, so a
        // value like "0.0" is kept.
        List<GiftEntity> mData = new ArrayList<>();
        for (GiftEntity boxEntity : list) {
            if (!boxEntity.getPercent().equals("0")) {
                mData.add(boxEntity);
            }
        }
        // One column per remaining tier keeps them in a single row; for example, 4 tiers with one
        // at "0" gives 3 columns. Math.max keeps the span count at least 1 when nothing remains.
        RecyclerView.LayoutManager layoutManager = rvType.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            ((GridLayoutManager) layoutManager).setSpanCount(Math.max(1, mData.size()));
        }
        typeAdapter.setNewInstance(mData);
    }

    @Override
    public void loadGiftList(List<GiftEntity.GoodsVosBean> list) {
        // With two or more prizes, the banner prefers those ranked "星耀", then "砖石", then falls
        // back to the whole list, and keeps at most the first 10. Example: 15 prizes, none "星耀"
        // and 12 "砖石", shows the first 10 "砖石" prizes.
        if (list.size() > 1) {
            //兼容星耀级别按顺序显示其他的
            List<GiftEntity.GoodsVosBean> mDatas = new ArrayList<>();
            for (GiftEntity.GoodsVosBean bean : list) {
                if (!TextUtils.isEmpty(bean.getPrizeRank()) && (bean.getPrizeRank().equals("星耀"))) {
                    mDatas.add(bean);
                }
            }
            if (mDatas.size() < 1) {
                for (GiftEntity.GoodsVosBean bean : list) {
                    if (!TextUtils.isEmpty(bean.getPrizeRank()) && (bean.getPrizeRank().equals("砖石"))) {
                        mDatas.add(bean);
                    }
                }
            }

            if (mDatas.size() < 1) {
                //没有星耀和砖石时显示全部
                mDatas.addAll(list);
            }

            if (mDatas.size() == 0) {
                return;
            }
            //最多设置10个数据
            List<GiftEntity.GoodsVosBean> farmAtList = new ArrayList<GiftEntity.GoodsVosBean>();
            if (mDatas.size() > 10) {
                farmAtList.addAll(mDatas.subList(0, 10));
            } else {
                farmAtList.addAll(mDatas);
            }

            setBannerAdapter(farmAtList);

            // The labels are set from the first banner item right away instead of waiting for a
            // page-change callback.
            GiftEntity.GoodsVosBean goodsVosBean = farmAtList.get(0);
            tvOriginal.setText("¥" + goodsVosBean.getPriceCash());
            tvCommodity.setText(goodsVosBean.getName());
        } else {
            // With zero or one prize, the list goes to the banner as it is and the labels are not
            // set here.
            setBannerAdapter(list);
        }

        // The product list always gets the full, unfiltered list, whichever branch above ran.
        productAdapter.setNewInstance(list);

    }

    @Override
    public void loadAllBox(List<BoxEntity> list) {
        // Replaces currentBox with the matching entry from the server list, so fields such as
        // canOpen come from that entry. With no match, the current object stays.
        for (BoxEntity boxEntity : list) {
            if (boxEntity.getId() == currentBox.getId()) {
                currentBox = boxEntity;
            }
        }
        turnAdapter.setNewInstance(list);
    }

    @Override
    public void loadBoxParams(BoxEntity box, List<HomeBoxParamsEntity> paramsDatas) {
        // An empty parameter list shows an error toast and no dialog. Otherwise BoxDialog opens,
        // and confirming an open moves to the next screen with the box id, count, test flag and an
        // empty last argument.
        if (CollectionUtils.isEmpty(paramsDatas)) {
            toast(getString(R.string.text_box_error));
            return;
        }
        BoxDialog.getInstance(box).setData(paramsDatas)
                .setOnBoxOpenListener(new BoxDialog.OnBoxOpenListener() {
                    @Override
                    public void onBoxOpen(BoxEntity boxEntity, int number, boolean testBox) {
                        Navigator.openNewNote(mActivity, boxEntity.getId() + "", number + "", testBox, "");
                    }

                    @Override
                    public void onBoxShow(String msg) {
                        toast(msg);
                    }
                }).show(getSupportFragmentManager(), "BoxDialog");
    }

    @Override
    public void loadTargetBox(CaseEntity data) {
        // Only an on-sale box (isOnSale == 1) updates the screen; otherwise an offline toast is
        // shown and the current labels stay as they are.
        if (data.getIsOnSale() == 1) {
            BoxEntity currentBoxSelf = new BoxEntity(data.getId(), data.getName(), data.getIcon(), data.getPrice(), data.getLevelList());
            currentBoxSelf.setDiscount(data.getDiscount());
            currentBoxSelf.setDiscountPrice(data.getDiscountPrice());
            currentBoxSelf.setHadCardMessage(data.getHadCardMessage());
            currentBoxSelf.setSpecialBox(data.isSpecialBox());
            currentBoxSelf.setSpecialBoxByMsg(data.getSpecialBoxByMsg());
            currentBoxSelf.setMaxDiscount(data.getMaxDiscount());
            tvAction.setText(data.getName());
            // Copies the server fields onto the existing currentBox object instead of replacing
            // it, then redraws. tvAction has already taken the new name, even when currentBox is
            // null.
            if (currentBox != null) {
                currentBox.setDiscount(data.getDiscount());
                currentBox.setDiscountPrice(data.getDiscountPrice());
                currentBox.setHadCardMessage(data.getHadCardMessage());
                currentBox.setSpecialBox(data.isSpecialBox());
                currentBox.setSpecialBoxByMsg(data.getSpecialBoxByMsg());
                currentBox.setMaxDiscount(data.getMaxDiscount());
                currentBox.setIsDaydayOpenBox(data.getIsDailyOpenBox());
                currentBox.setDaydayOpenBoxPrice(data.getDailyOpenBoxPrice());
                currentBox.setDaydayOpenBoxPayOfficial(data.getDailyOpenBoxPayOfficial());
                currentBox.setPrice(data.getPrice());
                currentBox.setName(data.getName());
                currentBox.setIcon(data.getIcon());
                currentBox.setTypeBoxOfficial(data.getTypeBoxOfficial());
                modifyBoxState();
            }
        } else {
            toast(getString(R.string.text_box_offline));
        }
    }

    private void modifyBoxState() {
        // Popup texts are cleared first so the previous box's values cannot carry over; tvGetPopup
        // stays hidden unless the official-type branch shows it.
        tvGetPopup.setText("");
        tvGetPopup.setVisibility(View.GONE);
        if (TextUtils.isEmpty(currentBox.getTypeBoxOfficial())) {
            tvPopup.setText("");
        } else {
            tvPopup.setText(currentBox.getTypeBoxOfficial());
            tvGetPopup.setText(currentBox.getTypeBoxOfficial());
        }
        // The plain-price layout is used only when there is no max discount, no daily open and no
        // official type; in that case every popup and strikethrough view is hidden.
        if (TextUtils.isEmpty(currentBox.getMaxDiscount()) && !currentBox.getIsDailyOpenBox() && TextUtils.isEmpty(currentBox.getTypeBoxOfficial())) {
            //原价
            layoutPopup.setVisibility(View.GONE);
            tvPopup.setVisibility(View.GONE);
            tvPopup.setText("");
            ivDiscount.setVisibility(View.GONE);
            tvPrice.setVisibility(View.GONE);
            tvAmount.setText(currentBox.getPrice() + "/个");
            tvPrice.setText("");
        } else {
            layoutPopup.setVisibility(View.VISIBLE);
            tvPopup.setVisibility(View.VISIBLE);
            // The branches are checked in priority order: official type, then daily open, then
            // special box, then generic max discount. Example: a max discount of "10" with none of
            // the others gives "最高可优惠10元" and the normal price, with the struck-through price
            // hidden.
            if (!TextUtils.isEmpty(currentBox.getTypeBoxOfficial())) {
                tvPopup.setVisibility(View.VISIBLE);
                layoutPopup.setVisibility(View.VISIBLE);
                // The get-button popup copies btnGet's current visibility, so it shows only when
                // the floating button does; the scroll listener keeps them in step afterwards.
                tvGetPopup.setVisibility(btnGet.getVisibility());
                tvAmount.setText(currentBox.getPrice() + "/个");
                tvPrice.setVisibility(View.VISIBLE);
            } else if (currentBox.getIsDailyOpenBox()) {
                tvPopup.setText(currentBox.getDailyOpenBoxPayOfficial());
                tvGetPopup.setText(currentBox.getDailyOpenBoxPayOfficial());
                // For daily boxes, the amount shows the daily price passed through
                // FormatUtil.toRoundUp, and the popup shows the daily payment text.
                tvAmount.setText(FormatUtil.toRoundUp(currentBox.getDailyOpenBoxPrice()) + "/个");
                tvPrice.setVisibility(View.VISIBLE);
            } else if (currentBox.isSpecialBox()) {
                String specialname = "";
                if (!TextUtils.isEmpty(currentBox.getSpecialBoxByMsg())) {
                    specialname = currentBox.getSpecialBoxByMsg();
                }
                // A missing special name leaves only the generic discount wording; the amount
                // shows the discounted price.
                tvPopup.setText(specialname + "最高可优惠" + currentBox.getMaxDiscount() + "元");
                tvAmount.setText(currentBox.getDiscountPrice() + "/个");
                tvPrice.setVisibility(View.VISIBLE);
            } else {
                tvPopup.setText("最高可优惠" + currentBox.getMaxDiscount() + "元");
                tvPrice.setVisibility(View.GONE);
                tvAmount.setText(currentBox.getPrice() + "/个");
            }
            ivDiscount.setVisibility(View.GONE);
            // The whole "原价:price/个" string is struck through. It is set in every discount branch
            // but seen only where tvPrice was made visible.
            SpannableString spannableString = new SpannableString("原价:" + currentBox.getPrice() + "/个");
            spannableString.setSpan(new StrikethroughSpan(), 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tvPrice.setText(spannableString);
        }
        // The gradient is rebuilt after each redraw because its width depends on the current text
        // length.
        modifyTextColor(tvPopup);
        modifyTextColor(tvGetPopup);

        String cardMessage = currentBox.getHadCardMessage();
        // The card tip row is shown only when the box has a non-empty card message.
        if (TextUtils.isEmpty(cardMessage)) {
            layoutTip.setVisibility(View.GONE);
        } else {
            layoutTip.setVisibility(View.VISIBLE);
            tvTip.setText(cardMessage);
        }
    }

    private void modifyTextColor(TextView messageText) {
        //用于水平渐变的颜色
        int firstColor = Color.parseColor("#2871FA");//开头颜色
        int centerColor = Color.parseColor("#6717CD");//中间颜色
        int endColor = Color.parseColor("#2871FA");//结束颜色
        int colors[] = new int[]{firstColor, centerColor, endColor};
        float position[] = new float[]{0f, 0.5f, 1f};//各颜色在渐变中的位置

        //动态设置渐变色
        LinearGradient linearGradient = new LinearGradient(0, 0, messageText.getPaint().getTextSize() * messageText.getText().length(), 0, colors, position, Shader.TileMode.CLAMP);
        // The shader is set on the view's own Paint, so it stays in place until the next call;
        // invalidate makes the view redraw with it.
        messageText.getPaint().setShader(linearGradient);
        messageText.invalidate();
    }

    /**
     * 华为支付规则
     */
    String ruleHtml = "<html lang=\"en\">\n" +
            "<head>\n" +
            "    <meta http-equiv=\"Content-Type\" content=\"application/vnd.wap.xhtml+xml;charset=utf-8\">\n" +
            "    <meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\">\n" +
            "    <title>#title#</title>\n" +
            "    <style>\n" +
            "        p{\n" +
            "        font-size: 13px;\n" +
            "        margin: 6px  0;\n" +
            "        }\n" +
            "    \n" +
            "    </style>\n" +
            "\n" +
            "</head>\n" +
            "<body>\n" +
            "<div>\n" +
            "    <p>1.本公司惊喜礼盒开箱概率已经过公证处鉴定(公证后台设置与app展示一致)。</p>\n" +
            "    <p>2.惊喜礼盒一经购买不支持退款(除商品质量问题)，但可8折回收后自动兑换成" + App.getInstance().getString(R.string.integral_name) + "用于兑换商品，" + App.getInstance().getString(R.string.integral_name) + "为平台积分，暂不支持提现。</p>\n" +
            "    <p>...</p>\n" +
            "</div>\n" +
            "</body>\n" +
            "</html>";


    /**
     * 展开后的完整规则
     */
    String ruleHtmlExtended = "<html lang=\"en\">\n" +
            "<head>\n" +
            "    <meta http-equiv=\"Content-Type\" content=\"application/vnd.wap.xhtml+xml;charset=utf-8\">\n" +
            "    <meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\">\n" +
            "    <title>#title#</title>\n" +
            "    <style>\n" +
            "        p{\n" +
            "        font-size: 13px;\n" +
            "        margin: 6px  0;\n" +
            "        }\n" +
            "    \n" +
            "    </style>\n" +
            "\n" +
            "</head>\n" +
            "<body>\n" +
            "<div>\n" +
            "    <p>1.本公司惊喜礼盒开箱概率已经过公证处鉴定(公证后台设置与app展示一致)。</p>\n" +
            "    <p>2.惊喜礼盒一经购买不支持退款(除商品质量问题)，但可8折回收后自动兑换成" + App.getInstance().getString(R.string.integral_name) + "用于兑换商品，" + App.getInstance().getString(R.string.integral_name) + "为平台积分，暂不支持提现。</p>\n" +
            "    <p><strong style=\"color: rgb(230, 0, 0);\"> 3.本平台禁止未成年人消费。</strong></p>\n" +
            "    <p>4.偏远地区（新疆、西藏、甘肃、青海）请联系客服，若能送达，需运费补差价，内蒙古、宁夏、海南提货需补物流差价20元。</p>\n" +
            "    <p>5.受疫情影响，部分地区物流公司暂时无法接单及派送，为此给您带来的不便我们深表歉意。请您耐心等待我们会在疫情解除的第一时间为您派件。</p>\n" +
            "    <p>6.商品抽奖存在概率性，理性购买，付费请谨慎。</p>\n" +
            "</div>\n" +
            "</body>\n" +
            "</html>";
}
