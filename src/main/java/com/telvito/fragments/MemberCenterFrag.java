/*
 * Shows the member-center screen: a swipeable card per membership level, a two-column privilege
 * grid and the user's growth figures, all filled from one WelfareCenterEntity. initView binds
 * views, wires clicks and sends the first getWelfareCenterData(1) request, sent again on
 * pull-to-refresh. Results come back through loadWelfareCenterData, which stores the rule link,
 * fills the header and hands off to setLevelCard. The privilege adapter is shared: it first gets
 * the entity's top-level award list, then each selected level card swaps in that level's own list.
 * Login state from UserManager decides what the header and each card show.
 */
package com.telvito.fragments;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.telvito.adapters.GridSpacingItemDecoration;
import com.telvito.adapters.WelfareGradePrivilegeAdapter;
import com.telvito.qyyz.R;
import com.telvito.qyyz.UserManager;
import com.telvito.qyyz.app.Navigator;
import com.telvito.qyyz.base.fragment.BaseLazyLoadFragment;
import com.telvito.qyyz.contract.WelfareContract;
import com.telvito.qyyz.entity.response.WelfareCenterEntity;
import com.telvito.qyyz.entity.response.WelfareLevelConfigEntity;
import com.telvito.qyyz.entity.response.WelfarePrivilegeEntity;
import com.telvito.qyyz.presenter.WelfarePresenter;
import com.telvito.qyyz.utils.FormatUtil;
import com.telvito.qyyz.utils.ImageLoader;
import com.telvito.qyyz.widget.StyleTextView;
import com.telvito.qyyz.widget.dialog.WelfarePrivilegeDialog;
import com.telvito.util.BaseUtil;
import com.telvito.widget.ActionBarLayout;
import com.telvito.widget.RoundImageView;
import com.telvito.widget.SlideshowView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 *  福利中心-会员中心
 * */
public class MemberCenterFrag extends BaseLazyLoadFragment<WelfarePresenter> implements WelfareContract.View {


    private ActionBarLayout ablTitle;
    private SmartRefreshLayout srlyMemberCenter;
    private NestedScrollView fwScrollview;
    private RoundImageView rivHead;
    private StyleTextView stvGrowthValue;
    private StyleTextView stvLevelUpShort;
    private SlideshowView ssvLevelImg;
    private StyleTextView stvGradePrivilege;
    private RecyclerView rvGradePrivilege;
    /**
     * Each setNewInstance replaces its whole list, so whichever of the initial data or a card
     * selection ran last is what the grid shows.
     */
    private WelfareGradePrivilegeAdapter welfareGradePrivilegeAdapter;
    private ConstraintLayout clyTopImg;
    /**
     * Read by the title bar's 102 action; until loadWelfareCenterData runs it is null, so a tap
     * then shows the failure toast.
     */
    private String levelRuleImage;

    @Override
    protected void initInjector() {
        mFragmentComponent.inject(this);
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        ablTitle =  view.findViewById(R.id.abl_title);
        srlyMemberCenter =  view.findViewById(R.id.srly_member_center);
        fwScrollview =  view.findViewById(R.id.fw_scrollview);
        rivHead =  view.findViewById(R.id.riv_head);
        stvGrowthValue =  view.findViewById(R.id.stv_growth_value);
        stvLevelUpShort =  view.findViewById(R.id.stv_level_up_short);
        ssvLevelImg =  view.findViewById(R.id.ssv_level_img);
        stvGradePrivilege =  view.findViewById(R.id.stv_grade_privilege);
        rvGradePrivilege =  view.findViewById(R.id.rv_grade_privilege);
        clyTopImg =  view.findViewById(R.id.cly_top_img);
        // The level slideshow shows part of the neighbouring cards and never auto-cycles, so the
        // level only changes when the user swipes.
        ssvLevelImg.setShowBothSidesPart(20,10);
        ssvLevelImg.setAutoCycle(false,0);
        srlyMemberCenter.setEnableLoadMore(false);
        rvGradePrivilege.setLayoutManager(new GridLayoutManager(mActivity,2));
        rvGradePrivilege.addItemDecoration(new GridSpacingItemDecoration(2,20,false));
        welfareGradePrivilegeAdapter = new WelfareGradePrivilegeAdapter();
        rvGradePrivilege.setAdapter(welfareGradePrivilegeAdapter);
        // Opens a dialog with the adapter's whole current list plus the tapped position; nothing
        // opens while the list is empty.
        welfareGradePrivilegeAdapter.setOnItemClickListener((adapter, view1, position) -> {
            List<WelfarePrivilegeEntity> data = welfareGradePrivilegeAdapter.getData();
            if (BaseUtil.isEmpty(data)){
                return;
            }
            WelfarePrivilegeDialog welfarePrivilegeDialog = new WelfarePrivilegeDialog();
            welfarePrivilegeDialog.setData(data,position);
            welfarePrivilegeDialog.show(getChildFragmentManager(),"WelfarePrivilegeDialog");
        });
        // Title actions arrive as type codes: 100 closes the host activity, 102 opens the
        // level-rule link in a web page, other codes do nothing.
        ablTitle.setOnClickCallback((type) -> {
            switch (type){
                case 100:
                    mActivity.finish();
                    break;
                case 102:
                    if (TextUtils.isEmpty(levelRuleImage)){
                        toast("获取链接失败");
                        return;
                    }
                    Navigator.openWeb(mActivity, 8, levelRuleImage);
                    break;
            }
        });
        //请求接口 没有检测登录
        mPresenter.getWelfareCenterData(1);
        // The indicator is finished right after the request is sent, without waiting for
        // loadWelfareCenterData.
        srlyMemberCenter.setOnRefreshListener((refreshLayout) -> {
                    mPresenter.getWelfareCenterData(1);
                    refreshLayout.finishRefresh();
                }
        );
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_member_center;
    }

    /**
     * Rebuilds the header, privilege grid and level cards on every result, so a refresh redraws
     * all of them; the rule link is saved first whatever the login state.
     */
    @Override
    public void loadWelfareCenterData(WelfareCenterEntity data) {
        levelRuleImage = data.getLevelRuleImage();
        // Logged in: shows accumulated pay value and the amount to the next level, with the user's
        // avatar, or the default when no URL is given.
        if (UserManager.getInstance().isLogin()){
            stvGrowthValue.setStvText(data.getSumPayMoney());
            stvLevelUpShort.setStvText(data.getNextLevelPayMoney()+"");
            if (!TextUtils.isEmpty(data.getHeaderUrl())) {
                ImageLoader.load(mActivity, rivHead, data.getHeaderUrl(),50,50);
            } else {
                rivHead.setImageResource(R.drawable.icon_head_image);
            }
        }else {
            rivHead.setImageResource(R.drawable.icon_head_image);
            stvGrowthValue.setText("登录/注册");
            stvLevelUpShort.setText("登录后查看成长值");
            View.OnClickListener click = (view)->{Navigator.openLogin(mActivity);};
            rivHead.setOnClickListener(click);
            stvGrowthValue.setOnClickListener(click);
            stvLevelUpShort.setOnClickListener(click);
        }
        welfareGradePrivilegeAdapter.setNewInstance(data.getMhLevelConfigAwardVoList());
        setLevelCard(data);
    }

    /**
     * Builds one card per entry of getMhLevelList and moves to the user's level; the listener
     * captures data, so card binding and page selection read the same entity.
     */
    private void setLevelCard(WelfareCenterEntity data) {
        ssvLevelImg.loadData(data.getMhLevelList(),false, new SlideshowView.OnSlideshowListener<View,WelfareLevelConfigEntity>() {
            @Override
            public View onBindView(ViewGroup parent, WelfareLevelConfigEntity welfareLevelConfigEntity, int position) {
                View view = View.inflate(mActivity, R.layout.layout_member_center_level, null);
                ImageView ivLevelIcon = view.findViewById(R.id.iv_level_icon);
                StyleTextView stvGrowthValueShort = view.findViewById(R.id.stv_growth_value_short);
                ProgressBar pbGradeExp = view.findViewById(R.id.pb_grade_exp);
                TextView tvMin = view.findViewById(R.id.tv_min);
                TextView tvMax = view.findViewById(R.id.tv_max);
                ImageLoader.load(mActivity,ivLevelIcon,welfareLevelConfigEntity.getLevelLogo());
                String sumPayMoney = data.getSumPayMoney();
                if (UserManager.getInstance().isLogin()){
                    if (welfareLevelConfigEntity.isMyLevel()){
                        // Values are strings compared through BaseUtil.math. The card counts as
                        // current only when groupUp <= sum < nextGroupUp: groupUp "100", next
                        // "500", sum "230" gives a bar from 100 to 500 at 230, labelled 100 and
                        // 500, while sum "600" takes the reached branch.
                        if (BaseUtil.math(sumPayMoney,welfareLevelConfigEntity.getGroupUpValueStr()).moreThanEq()
                              && BaseUtil.math(sumPayMoney,welfareLevelConfigEntity.getNextGroupUpValue()).lessThan()){
                            stvGrowthValueShort.setText("您当前等级");
                            // ProgressBar.setMin exists only from API 26; below that the minimum
                            // stays 0, so the bar measures from 0 rather than the level's start.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                pbGradeExp.setMin(Integer.parseInt(FormatUtil.toInt(welfareLevelConfigEntity.getGroupUpValueStr())));
                            }
                            // Max is parsed as a double and truncated, while min and progress go
                            // through FormatUtil.toInt; non-numeric text throws
                            // NumberFormatException.
                            pbGradeExp.setMax((int) Double.parseDouble(welfareLevelConfigEntity.getNextGroupUpValue()));
                            pbGradeExp.setProgress(Integer.parseInt(FormatUtil.toInt(sumPayMoney)));
                            tvMin.setText(FormatUtil.toInt(welfareLevelConfigEntity.getGroupUpValueStr()));
                            tvMax.setText(FormatUtil.toInt(welfareLevelConfigEntity.getNextGroupUpValue()));
                        }else {
                            stvGrowthValueShort.setText("已达成等级");
                            pbGradeExp.setVisibility(View.GONE);
                            tvMin.setVisibility(View.GONE);
                            tvMax.setVisibility(View.GONE);
                        }
                    }else {
                        stvGrowthValueShort.setStvText(FormatUtil.toInt(welfareLevelConfigEntity.getGroupUpValueStr()));
                        pbGradeExp.setVisibility(View.GONE);
                        tvMin.setVisibility(View.GONE);
                        tvMax.setVisibility(View.GONE);
                    }
                }else {
                    stvGrowthValueShort.setText("提升等级解锁更多特权");
                    pbGradeExp.setVisibility(View.GONE);
                    tvMin.setVisibility(View.GONE);
                    tvMax.setVisibility(View.GONE);
                }


                return view;
            }

            @Override
            public void onPageSelected(int position) {
                WelfareLevelConfigEntity item = data.getMhLevelList().get(position);
                stvGradePrivilege.setStvText(item.getLevelName());
                // A CustomTarget lets the drawable become the top layout's background rather than
                // an ImageView image; on clear the current background is left as is.
                Glide.with((Activity) mActivity)
                        .asDrawable()
                        .load(item.getBackgroundImage())
                        .into(new CustomTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                clyTopImg.setBackground(resource);
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {

                            }
                        });
                welfareGradePrivilegeAdapter.setNewInstance(item.getMhLevelConfigAwardVoList());
            }
        });
        //设定当前等级 页数
        int page = 0;
        for (int i = 0; i < data.getMhLevelList().size(); i++) {
            if (data.getMhLevelList().get(i).isMyLevel()){
                page = i;
            }else break;
        }
        ssvLevelImg.setCurrentPage(page);
    }
}
