/*
 * Shows the detail page of one goods item. initEvents makes the status bar transparent, binds the
 * views, then asks the presenter for the item whose id came in the launching Intent. When the
 * presenter calls back loadGoodsDetail, the name, price, HTML detail and image carousel are filled
 * in. The title bar changes with the scroll of the outer NestedScrollView and closes the page on
 * its back code.
 */
package com.telvito.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.core.widget.NestedScrollView;

import com.telvito.contract.GoodsDetailContract;
import com.telvito.presenter.GoodsDetailPresenter;
import com.telvito.qyyz.R;
import com.telvito.qyyz.base.activity.BaseActivity;
import com.telvito.qyyz.entity.response.CommodityEntity;
import com.telvito.qyyz.utils.ImageLoader;
import com.telvito.qyyz.widget.plus.StatusBarPlus;
import com.telvito.util.ScreenUtil;
import com.telvito.widget.ActionBarLayout;
import com.telvito.widget.MoneyView;
import com.telvito.widget.SlideshowView;
import com.telvito.widget.chrome.ChromeWebView;

public class GoodsDetailActivity extends BaseActivity<GoodsDetailPresenter> implements GoodsDetailContract.View {
    private NestedScrollView nsvGoodsDetail;//外层滚动
    private SlideshowView ssvGoodsImg;//轮播
    private TextView tvGoodsName;
    private MoneyView mvPrice;
    private ChromeWebView cwvGoodsDetail;
    private ActionBarLayout ablTitle;//标题


    @Override
    protected void initEvents() {
        //设置沉浸式标题栏
        StatusBarPlus.setTransparent(this);
        StatusBarPlus.setStatusBarMode(this, true);
        // initView runs before the request, so the fields that loadGoodsDetail writes to are
        // already set when the result arrives.
        initView();

        // An Intent without "goodsId" yields 0, and the request is still sent with that id.
        int goodsId = getIntent().getIntExtra("goodsId", 0);
        mPresenter.getGoodsDetail(goodsId);

    }

    //初始化控件
    private void initView() {
        nsvGoodsDetail = findViewById(R.id.nsv_goods_detail);
        ssvGoodsImg = findViewById(R.id.ssv_goods_img);
        tvGoodsName = findViewById(R.id.tv_goods_name);
        mvPrice = findViewById(R.id.mv_price);
        cwvGoodsDetail = findViewById(R.id.cwv_goods_detail);
        ablTitle = findViewById(R.id.abl_title);//标题
        ablTitle.setTitleText("产品介绍");//设置标题
        // The gradient range is 375 dp converted to pixels for this screen; for example, 750 px at
        // a density of 2.0.
        ablTitle.setScrollGradient(nsvGoodsDetail, false, true, false, true, ScreenUtil.dip2px(mActivity, 375.0F));
        //set返回
        ablTitle.setOnClickCallback(resCode -> {
            // Only code 100 is handled; every other code from the title bar is ignored.
            switch (resCode) {
                case 100://返回
                    finish();
                    break;
                default:
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_detail;
    }

    @Override
    protected void initInjector() {
        mActivityComponent.inject(this);
    }


    @Override
    public void loadGoodsDetail(CommodityEntity commodityEntity) {
        tvGoodsName.setText(commodityEntity.getName());//设置商品名称
        mvPrice.setText(commodityEntity.getPriceCash());//设置显示价格
        cwvGoodsDetail.loadUrlOrHtml(commodityEntity.getDetails());//设置H5
        ssvGoodsImg.loadData(commodityEntity.getGoodsBannerVos(), true, new SlideshowView.OnSlideshowListener<View, CommodityEntity.GoodsBannerVosDTO>() {
            @Override
            public View onBindView(ViewGroup parent, CommodityEntity.GoodsBannerVosDTO modul, int pos) {
                // Each carousel page gets a new ImageFilterView whose picture is loaded without
                // the image cache.
                ImageFilterView itemView = new ImageFilterView(mActivity);
                ImageLoader.loadNoCache(mActivity, itemView, modul.getPicture());
                return itemView;
            }
        });//设置轮播
    }

}
