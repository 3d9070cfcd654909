/*
 * Shows the detail screen for one box whose id comes from the launching intent: the presenter
 * fetches box info and goods, and the loadBoxInfo, loadBoxGoodsList and loadLink5DataByBoxId
 * callbacks bind them into the price area, level grid, goods list and image slideshow. The first
 * fetch and pull-to-refresh pass isRefresh false, which rebinds everything, while each onResume
 * passes true, which updates prices and buttons but leaves levels, slideshow and goods list as
 * they were. Side requests through ApiHttpUtil fetch the hide-box flag and the coupon count and
 * write straight to views. The fields data, checkIsHideBoxBean and getLink5InfoByBoxIdBean keep
 * the latest responses for click listeners and for loadBoxInfo, so the price branch chosen depends
 * on which response arrived first. Tap handlers send signed-out users to login and otherwise call
 * Navigator.openNewNote or show a message.
 */
package com.telvito.activity;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvito.adapters.BoxDetailGoodsListAdapter;
import com.telvito.adapters.GridSpacingItemDecoration;
import com.telvito.adapters.LevelAdapter;
import com.telvito.bean.CheckIsHideBoxBean;
import com.telvito.bean.GetLink5InfoByBoxIdBean;
import com.telvito.contract.BoxDetailContract;
import com.telvito.presenter.BoxDetailPresenter;
import com.telvito.qyyz.R;
import com.telvito.qyyz.UserManager;
import com.telvito.qyyz.app.Navigator;
import com.telvito.qyyz.base.activity.BaseActivity;
import com.telvito.qyyz.entity.BoxEntity;
import com.telvito.qyyz.entity.DiscountEntity;
import com.telvito.qyyz.entity.Paging;
import com.telvito.qyyz.entity.response.GiftEntity;
import com.telvito.qyyz.utils.ImageLoader;
import com.telvito.qyyz.utils.ListSpaceItemDecoration;
import com.telvito.qyyz.widget.StyleTextView;
import com.telvito.qyyz.widget.plus.StatusBarPlus;
import com.telvito.util.ApiHttpUtil;
import com.telvito.util.BaseUtil;
import com.telvito.util.ClickUtil;
import com.telvito.util.CommonDialogUtil;
import com.telvito.util.DialogRouteUtil;
import com.telvito.util.ScreenUtil;
import com.telvito.widget.ActionBarLayout;
import com.telvito.widget.BadgeTextView;
import com.telvito.widget.MoneyView;
import com.telvito.widget.SelectorButton;
import com.telvito.widget.SlideshowView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

public class BoxDetailActivity extends BaseActivity<BoxDetailPresenter> implements BoxDetailContract.View {
    /**
     * Read from the "boxId" intent extra and reused by every fetch; it is 0 when the extra is
     * missing.
     */
    private int boxId;
    private SmartRefreshLayout srlyBoxDetail;
    private NestedScrollView nsvBoxDetail;
    private SlideshowView ssvBoxImg;
    private RecyclerView rvLevel;
    private StyleTextView stvBoxGoodsTotalNum;
    private RecyclerView rvBoxGoods;
    private MoneyView mvPrice;
    private AppCompatTextView tvBoxDescribe;
    private LevelAdapter levelAdapter;
    private BoxDetailGoodsListAdapter boxDetailGoosListAdapter;
    private ActionBarLayout ablTitle;
    private View sbtnAnewDrawCardPop;
    private TextView sbtnDiscountPop;
    private SelectorButton sbtnCasePop;
    private ConstraintLayout clyCoupon;
    private BadgeTextView btvCoupon;
    private MoneyView mvOneTimesPrice;
    private SelectorButton sbtnMaxDiscount;
    private LinearLayout llyOpenBox;
    private FrameLayout flyThirdTimes;
    private GetLink5InfoByBoxIdBean getLink5InfoByBoxIdBean;
    /**
     * Latest box info, null until the first loadBoxInfo call; the click handlers and the title
     * layout listener check it for null before use.
     */
    private BoxEntity data;
    private ImageView ivTopStreamer;
    private TextView tvLimitName;
    private ConstraintLayout clyMultiTimes;
    /**
     * Stays null until the hide-box request succeeds, so a tap before that takes the normal
     * isCanOpen path.
     */
    private CheckIsHideBoxBean checkIsHideBoxBean = null;

    @Override
    protected void initInjector() {
        mActivityComponent.inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_box_detail;
    }

    @Override
    protected void initEvents() {
        StatusBarPlus.setTransparent(this);
        StatusBarPlus.setStatusBarMode(this, true);
        initUI();
    }

    private void initUI() {
        srlyBoxDetail = findViewById(R.id.srly_box_detail);
        nsvBoxDetail = findViewById(R.id.nsv_box_detail);
        ssvBoxImg = findViewById(R.id.ssv_box_img);
        mvPrice = findViewById(R.id.mv_price);
        tvBoxDescribe = findViewById(R.id.tv_box_describe);
        rvLevel = findViewById(R.id.rv_level);
        stvBoxGoodsTotalNum = findViewById(R.id.stv_box_goods_total_num);
        rvBoxGoods = findViewById(R.id.rv_box_goods);
        ablTitle = findViewById(R.id.abl_title);
        sbtnAnewDrawCardPop = findViewById(R.id.sbtn_anew_draw_card_pop);
        sbtnDiscountPop = findViewById(R.id.sbtn_discount_pop);
        sbtnCasePop = findViewById(R.id.sbtn_case_pop);
        clyCoupon = findViewById(R.id.cly_coupon);
        btvCoupon = findViewById(R.id.btv_coupon);
        mvOneTimesPrice = findViewById(R.id.mv_one_times_price);
        sbtnMaxDiscount = findViewById(R.id.sbtn_max_discount);
        flyThirdTimes = findViewById(R.id.fly_third_times);
        llyOpenBox = findViewById(R.id.lly_open_box);
        ivTopStreamer = findViewById(R.id.iv_top_streamer);
        tvLimitName = findViewById(R.id.tv_limit_name);
        clyMultiTimes = findViewById(R.id.cly_multi_times);

        // Only pull-to-refresh is used; the goods list is not paged.
        srlyBoxDetail.setEnableLoadMore(false);
        ssvBoxImg.setShowIndicator(false);
        ablTitle.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Waits until the title bar has been measured and the streamer has either been
                // measured or is known to be absent for this box. Only then is the listener
                // removed, so an earlier layout pass with a zero height is skipped rather than
                // fixing the margins at zero.
                if (ablTitle.getHeight() > 0 && (ivTopStreamer.getHeight()>0 || (data != null && BaseUtil.isEmpty(data.getTopStreamer()))) && ssvBoxImg.getLayoutParams() != null) {
                    ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) ssvBoxImg.getLayoutParams();
                    // The slideshow sits below both the title bar and the streamer image, so its
                    // margin is their summed heights, e.g. a 120 px bar and a 60 px streamer give
                    // a 180 px margin; a gone streamer adds 0.
                    mlp.topMargin = ablTitle.getHeight()+ivTopStreamer.getHeight();
                    ssvBoxImg.setLayoutParams(mlp);
                    ViewGroup.MarginLayoutParams mlp1 = (ViewGroup.MarginLayoutParams) ivTopStreamer.getLayoutParams();
                    mlp1.topMargin = ablTitle.getHeight();
                    ivTopStreamer.setLayoutParams(mlp1);
                    ablTitle.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
        rvLevel.setNestedScrollingEnabled(false);
        // Five columns is a starting layout only; the first non-refresh loadBoxInfo replaces the
        // manager with one column per level.
        rvLevel.setLayoutManager(new GridLayoutManager(this, 5));
        // The guard keeps the spacing decoration from being added twice if this setup runs again
        // on the same RecyclerView.
        if (rvLevel.getItemDecorationCount() == 0) {
            rvLevel.addItemDecoration(new GridSpacingItemDecoration(5, 12, true));
        }
        levelAdapter = new LevelAdapter();
        rvLevel.setAdapter(levelAdapter);

        rvBoxGoods.setNestedScrollingEnabled(false);
        rvBoxGoods.setLayoutManager(new LinearLayoutManager(this));
        if (rvBoxGoods.getItemDecorationCount() == 0) {
            rvBoxGoods.addItemDecoration(new ListSpaceItemDecoration(10));
        }
        boxDetailGoosListAdapter = new BoxDetailGoodsListAdapter();
        rvBoxGoods.setAdapter(boxDetailGoosListAdapter);

        boxDetailGoosListAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The position is the adapter position, so the goods id comes from the adapter's
            // current list rather than from the view.
            int goodsId = boxDetailGoosListAdapter.getItem(position).getId();
            Navigator.openGoodsDetail(mActivity, goodsId);
        });

        boxId = getIntent().getIntExtra("boxId", 0);
        // The first load passes isRefresh false so levels, slideshow and goods list are bound;
        // onResume then fetches again with true.
        mPresenter.getBoxInfo(boxId, false);

        srlyBoxDetail.setOnRefreshListener(refreshLayout -> {
            mPresenter.getBoxInfo(boxId, false);
            // The refresh indicator is closed at once instead of waiting for the response, which
            // arrives later through loadBoxInfo.
            refreshLayout.finishRefresh();
        });
        setListener();
    }

    private void checkIsHideBox() {
        ApiHttpUtil.checkIsHideBox(boxId, new ApiHttpUtil.Callback<CheckIsHideBoxBean>() {
            @Override
            public void onSuccess(CheckIsHideBoxBean checkIsHideBoxBean) {
                BoxDetailActivity.this.checkIsHideBoxBean = checkIsHideBoxBean;
                // The multi-times option is removed from layout, not just hidden, when the server
                // marks the box as hidden.
                clyMultiTimes.setVisibility(checkIsHideBoxBean.isHideBox() ?View.GONE : View.VISIBLE);
            }
        });


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Passing true here makes loadBoxInfo skip rebinding the level grid and makes
        // loadBoxGoodsList do nothing, so returning to the screen only refreshes prices, badges
        // and buttons.
        mPresenter.getBoxInfo(boxId, true);
        // The hide-box flag is fetched on every resume, so the single-open and multi-open taps use
        // the state from the latest visit.
        checkIsHideBox();
    }

    private void setListener() {
        ablTitle.setOnClickCallback(position -> {
            // Only the position value 100 closes the screen; every other position from the title
            // bar is ignored.
            if (position == 100) {
                finish();
            }
        });
        // The title bar reacts to scrolling of the nested scroll view over a distance of 375 dp
        // converted to pixels.
        ablTitle.setScrollGradient(nsvBoxDetail, false, false, false, true, ScreenUtil.dip2px(mActivity, 375));

        View.OnClickListener onClickListener = v -> {
            // Taps the click helper reports as too fast within its 1000 window are dropped before
            // any login or open check.
            if (ClickUtil.build(2).isFastClick(1000)) {
                return;
            }
            if (!UserManager.getInstance().isLogin()) {
                Navigator.openLogin(mActivity);
            } else {
                //开盒
                if (data != null) {
                    // When isCanOpen returns true the level message is shown instead of the open
                    // dialog; false opens CommonDialogUtil.showOpenBox with the current box.
                    if (data.isCanOpen()) {
                        toast(data.getLevelReturnMsg());
                    } else {
                        CommonDialogUtil.showOpenBox(mActivity, data);
                    }
                }
            }
        };
        // The single-open tap checks the hide-box response first: a hidden box is opened only when
        // isCanBuy is true and otherwise shows the server message, while a box not marked hidden
        // falls back to the same isCanOpen rule as the multi-open tap.
        findViewById(R.id.cly_one_times).setOnClickListener(v -> {
            if (!UserManager.getInstance().isLogin()) {
                Navigator.openLogin(mActivity);
            } else {
                //开盒
                if (checkIsHideBoxBean != null && checkIsHideBoxBean.isHideBox()) {

                    // This branch reads data.getId() only once box info has loaded, as the other
                    // branch does.
                    if (checkIsHideBoxBean.isCanBuy()) {
                        if (data != null) {
                            Navigator.openNewNote(mActivity,String.valueOf(data.getId()), "1",false,"");
                        }
                    }else {
                        toast(checkIsHideBoxBean.getMsg());
                    }

                }else {
                    if (data != null) {
                        if (data.isCanOpen()) {
                            toast(data.getLevelReturnMsg());
                        } else {
                            Navigator.openNewNote(mActivity,String.valueOf(data.getId()), "1",false,"");
                        }
                    }
                }

            }
        });
        clyMultiTimes.setOnClickListener(onClickListener);
        //优惠券
        ApiHttpUtil.getCouponList(boxId, new ApiHttpUtil.Callback<Paging<DiscountEntity>>() {
            @Override
            public void onSuccess(Paging<DiscountEntity> discountEntityPaging) {
                // The badge shows the total number of coupons reported by the paging response,
                // e.g. 3 coupons show "3".
                btvCoupon.setText(String.valueOf(discountEntityPaging.getTotalCount()));
            }
        });
        clyCoupon.setOnClickListener(v -> DialogRouteUtil.getInstance().setCouponDialog(mActivity, boxId));

    }

    @Override
    public void loadBoxInfo(BoxEntity data, boolean isRefresh) {
        this.data = data;
        ((CardView)tvLimitName.getParent()).setVisibility(View.GONE);
        ablTitle.setTitleText(data.getName());
        sbtnAnewDrawCardPop.setVisibility(data.isCanUseCard() ? View.VISIBLE : View.GONE);
        //有最高折扣
        sbtnDiscountPop.setVisibility(!BaseUtil.isEmpty(data.getMaxDiscount()) ? View.VISIBLE : View.GONE);
        if (sbtnDiscountPop.getVisibility() == View.VISIBLE) {
            String maxDiscount = data.getMaxDiscount();
            sbtnDiscountPop.setText("折扣已减" + data.getMaxDiscount());
        }
        if (!BaseUtil.isEmpty(data.getBubbleText())) {
            sbtnCasePop.setText(data.getBubbleText());
            sbtnCasePop.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the bubble's space in the layout when there is no
            // bubble text.
            sbtnCasePop.setVisibility(View.INVISIBLE);
        }
        //开盒方式
        llyOpenBox.setVisibility(View.VISIBLE);
        flyThirdTimes.setVisibility(View.GONE);
        if (data.isOnlyShowThirdTimes()) {
            llyOpenBox.setVisibility(View.GONE);
            flyThirdTimes.setVisibility(View.VISIBLE);
            flyThirdTimes.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (flyThirdTimes.getHeight() > 0) {
                        // Bottom padding equal to the third-times bar's measured height reserves
                        // room after the last goods row; the listener waits for a non-zero height
                        // and then removes itself.
                        rvBoxGoods.setPadding(0, 0, 0, flyThirdTimes.getHeight());
                        flyThirdTimes.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }
            });
            //开盒三连的view
            View view = View.inflate(mActivity, R.layout.dialog_open_box_item_type, null);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.dip2px(mActivity, 70), Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            // The layout id doubles as the view tag, so a view inflated by an earlier load is
            // found and removed before the new one is added, and repeated loads never stack
            // copies.
            View oldView = flyThirdTimes.findViewWithTag(R.layout.dialog_open_box_item_type);
            if (oldView != null) {
                flyThirdTimes.removeView(oldView);
            }
            view.setTag(R.layout.dialog_open_box_item_type);
            flyThirdTimes.addView(view, layoutParams);
            ConstraintLayout cly = view.findViewById(R.id.cly_item_view);
            TextView tvTimesName = view.findViewById(R.id.tv_times_name);
            // This local mvPrice shadows the field; the inflated item gets the discount text, and
            // the screen's own price view is reached through this.mvPrice below.
            MoneyView mvPrice = view.findViewById(R.id.mv_price);
            StyleTextView stvDiscount = view.findViewById(R.id.stv_discount);
            ImageView iv = view.findViewById(R.id.iv_can_use_card);
            iv.setVisibility(View.GONE);
            stvDiscount.setVisibility(View.GONE);
            tvTimesName.setText("欧气三连");
            // Tag "3" sets activated true and selected false on the name, price and container of
            // the inflated item.
            setStyle(tvTimesName, "3");
            setStyle(mvPrice, "3");
            setStyle(cly, "3");
            TextView tv = (TextView) mvPrice.getChildView(0);
            tv.setTextColor(0xFFFFFFFF);
            flyThirdTimes.setOnClickListener(v -> {
                // Always opens with count "3" and flag true, using the box passed to this call.
                Navigator.openNewNote(mActivity,String.valueOf(data.getId()), "3",true,"");
            });
            double threePrice = BaseUtil.math(data.getPrice(), "3").mul().doubleValue(2, true);
            double maxDiscount = BaseUtil.parseDouble(data.getMaxDiscount());
            // An empty max discount is shown as "0"; when signed out the next line overwrites this
            // with the price derived from the box price and the count 3, rounded through
            // doubleValue(2, true).
            mvPrice.setText("最高优惠", BaseUtil.isEmpty(data.getMaxDiscount()) ? "0" : data.getMaxDiscount(), "");
            if (!UserManager.getInstance().isLogin()) {
                mvPrice.setText("", String.valueOf(threePrice), "");
            }


            //每日开盒价格
            if(!data.getIsDailyOpenBox()) {
                this.mvPrice.setText("券后价", String.valueOf(data.getDiscountPrice()), data.getPrice());
            }else{
                this.mvPrice.setText("券后价", String.valueOf(data.getDaydayOpenBoxPrice()), data.getPrice());
            }
        } else {
            // True when no link-5 data has arrived yet or its special type is empty; this choice
            // depends on loadLink5DataByBoxId having run before this call.
            boolean isNotDeflate =  getLink5InfoByBoxIdBean == null || BaseUtil.isEmpty(getLink5InfoByBoxIdBean.getSpecialType());
            if (isNotDeflate) {
                if(data.getIsDailyOpenBox()){
                    mvPrice.setText("券后价", String.valueOf(data.getDailyOpenBoxPrice()), data.getPrice());
                    // A discount price equal to "0" means the single-open price is shown as the
                    // plain price with empty labels, e.g. price "59" gives ("", "59", "").
                    if (BaseUtil.equals(data.getDiscountPrice(), "0")) {
                        mvOneTimesPrice.setText("", data.getPrice(), "");
                    } else {
                        mvOneTimesPrice.setText("券后价", String.valueOf(data.getDiscountPrice()), data.getPrice());
                    }
                }else if(data.isSpecialBox()){
                    mvPrice.setText("券后价", String.valueOf(data.getDiscountPrice()), data.getPrice());
                    mvOneTimesPrice.setText("券后价", String.valueOf(data.getDiscountPrice()), data.getPrice());
                }else {
                    if (!BaseUtil.equals(data.getDiscountPrice(), "0")) {
                        mvPrice.setText("券后价", String.valueOf(data.getDiscountPrice()), data.getPrice());
                        mvOneTimesPrice.setText("券后价", String.valueOf(data.getDiscountPrice()), data.getPrice());
                    } else {
                        mvPrice.setText("", data.getPrice(), "");
                        mvOneTimesPrice.setText("", data.getPrice(), "");
                    }
                }
            } else {
                // With mustOut the open row stays visible and both prices follow the same "0" rule
                // as an ordinary box.
                if (getLink5InfoByBoxIdBean.isMustOut()) {
                    if (!BaseUtil.equals(data.getDiscountPrice(), "0")) {
                        mvPrice.setText("券后价", String.valueOf(data.getDiscountPrice()), data.getPrice());
                        mvOneTimesPrice.setText("券后价", String.valueOf(data.getDiscountPrice()), data.getPrice());
                    } else {
                        mvPrice.setText("", data.getPrice(), "");
                        mvOneTimesPrice.setText("", data.getPrice(), "");
                    }
                } else {
                    // Otherwise the open row is hidden and the limit card with the server copy
                    // takes its place as the way to open the box.
                    llyOpenBox.setVisibility(View.GONE);
                    ((CardView)tvLimitName.getParent()).setVisibility(View.VISIBLE);
                    tvLimitName.setText(getLink5InfoByBoxIdBean.getCopywritingOne());
                    tvLimitName.setOnClickListener(v -> {
                        int num = getLink5InfoByBoxIdBean.getContinuityCount();
                        // A continuity count of 1 opens with "1" and flag false; any other count
                        // passes that number with flag true, e.g. 5 gives "5" and true.
                        if (num == 1) {
                            Navigator.openNewNote(mActivity,String.valueOf(data.getId()), "1",false,"");
                        } else {
                            Navigator.openNewNote(mActivity,String.valueOf(data.getId()), String.valueOf(num),true,"");
                        }
                    });
                    if (!BaseUtil.equals(data.getDiscountPrice(), "0")) {
                        mvPrice.setText("券后价", String.valueOf(data.getDiscountPrice()), data.getPrice());
                        mvOneTimesPrice.setText("券后价", String.valueOf(data.getDiscountPrice()), data.getPrice());
                    } else {
                        mvPrice.setText("", data.getPrice(), "");
                        mvOneTimesPrice.setText("", data.getPrice(), "");
                    }
                }
            }

        }
        //优惠券
        clyCoupon.setVisibility(data.getIsHaveBoxCoupon() ? View.VISIBLE : View.GONE);
        // The formatting of the overflow max discount is left to SelectorButton.setTextFormat.
        sbtnMaxDiscount.setTextFormat(data.getOverFlowMaxDiscount());

        // Levels are bound only on the first load. The grid uses one column per level, and an
        // empty level list uses one column, because GridLayoutManager rejects a span count below 1.
        if (!isRefresh) {
            //等级
            List<GiftEntity> levelList = data.getLevelList();
            // One column per level puts all levels on a single row, e.g. 4 levels make 4 columns.
            rvLevel.setLayoutManager(new GridLayoutManager(this, Math.max(1, levelList.size())));
            levelAdapter.setNewInstance(levelList);
        }

        // A streamer is shown and loaded only for a non-empty URL; when it is gone its height is
        // 0, which lets the title layout listener in initUI apply its margins and finish.
        if(!BaseUtil.isEmpty(data.getTopStreamer())){
            ivTopStreamer.setVisibility(View.VISIBLE);
            ImageLoader.load(mActivity,ivTopStreamer,data.getTopStreamer());
        }else{
            ivTopStreamer.setVisibility(View.GONE);
        }
    }

    /**
     * Maps a count tag to view state: "1" clears both flags, "3" sets activated only, "5" sets
     * selected only, and any other tag leaves the view unchanged.
     */
    private void setStyle(View view, String tag) {
        switch (tag) {
            case "1":
                view.setSelected(false);
                view.setActivated(false);
                break;
            case "3":
                view.setSelected(false);
                view.setActivated(true);
                break;
            case "5":
                view.setActivated(false);
                view.setSelected(true);
                break;
            default:
                break;
        }
    }

    @Override
    public void loadBoxGoodsList(List<GiftEntity.GoodsVosBean> list, boolean isRefresh) {
        // Refresh calls leave the slideshow, goods list and count untouched, so only the first
        // load and pull-to-refresh rebuild them.
        if (!isRefresh) {
            //启动轮播
            ssvBoxImg.loadData(list, true, new SlideshowView.OnSlideshowListener<ImageFilterView, GiftEntity.GoodsVosBean>() {
                @Override
                public ImageFilterView onBindView(ViewGroup container, GiftEntity.GoodsVosBean entity, int position) {
                    ImageFilterView ifv = new ImageFilterView(mActivity);
                    ImageLoader.load(mActivity, ifv, entity.getIcon());
                    return ifv;
                }

                @Override
                public void onItemClick(ImageFilterView itemView, GiftEntity.GoodsVosBean entity, int position) {
                    Navigator.openGoodsDetail(mActivity, entity.getId());
                }

                @Override
                public void onPageSelected(int position) {
                    // The description line follows the slideshow, showing the name of the goods
                    // item at the selected position in the list passed to this call.
                    tvBoxDescribe.setText(list.get(position).getName());
                }
            });
            // The slideshow cycles on its own with an interval of 5000, shows 80 of the side pages
            // and scales pages as they move.
            ssvBoxImg.setAutoCycle(true, 5000);
            ssvBoxImg.setShowBothSidesPart(80, 0);
            ssvBoxImg.setPageScale();

            boxDetailGoosListAdapter.setNewInstance(list);
            //盒子商品总件数
            stvBoxGoodsTotalNum.setStvText(String.format("%s款", list.size()));
        }
    }

    @Override
    public void loadLink5DataByBoxId(GetLink5InfoByBoxIdBean getLink5InfoByBoxIdBean) {
        // The field is written before the null check, so a null response clears earlier link-5
        // data and the next loadBoxInfo falls back to the normal price branch.
        this.getLink5InfoByBoxIdBean = getLink5InfoByBoxIdBean;
        if (getLink5InfoByBoxIdBean == null) return;
        if (!BaseUtil.isEmpty(getLink5InfoByBoxIdBean.getSpecialType())) {
            // Special type "1" plays animation 1 and "2" plays animation 2; any other non-empty
            // value plays nothing, but loadBoxInfo still treats it as a special type.
            if (getLink5InfoByBoxIdBean.getSpecialType().equals("1")) {
                CommonDialogUtil.showSvga(mActivity, 1);
            } else if (getLink5InfoByBoxIdBean.getSpecialType().equals("2")) {
                CommonDialogUtil.showSvga(mActivity, 2);
            }
        }
    }
}
