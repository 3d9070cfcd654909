/*
 * Runs the home box screen: three banner carousels, tabbed box lists that each page through a
 * RecycleViewFrag, coupon and card badges, menu icons switched by stored flags, background music,
 * and a queue of automatic popup dialogs. initEvents binds the views and listeners, and onLoad
 * asks the presenter for banners, box types and counts, which come back through loadBannerData,
 * loadBoxTypeList and setCount. onLoad also calls ApiHttpUtil directly for the float window and
 * the music. HomeEvent messages from EventBus trigger reloads and dialog queueing. The
 * isHiddenChanged flag decides whether resuming shows the dialog queue and restarts the shared
 * "bgMusic" player.
 */
package com.telvito.fragments;

import android.Manifest;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import com.blankj.utilcode.util.BarUtils;
import com.telvito.bean.BoxTypeListBean;
import com.telvito.bean.HomeAutoDialogListBean;
import com.telvito.bean.HomeBannerBean;
import com.telvito.bean.HomeFloatWinBean;
import com.telvito.bean.NewPlayerBoxAfterNextBean;
import com.telvito.contract.OpenBoxContract;
import com.telvito.infos.SystemNoticeInfo;
import com.telvito.presenter.OpenBoxPresenter;
import com.telvito.qyyz.R;
import com.telvito.qyyz.SPManager;
import com.telvito.qyyz.UserManager;
import com.telvito.qyyz.app.Navigator;
import com.telvito.qyyz.base.fragment.BaseFragment;
import com.telvito.qyyz.entity.BoxEntity;
import com.telvito.qyyz.entity.event.HomeEvent;
import com.telvito.qyyz.utils.ImageLoader;
import com.telvito.qyyz.widget.plus.StatusBarPlus;
import com.telvito.util.ActivityRouteUtil;
import com.telvito.util.ApiHttpUtil;
import com.telvito.util.AudioUtil;
import com.telvito.util.BaseUtil;
import com.telvito.util.DialogRouteUtil;
import com.telvito.util.DownLoadUtil;
import com.telvito.util.PermissionUtil;
import com.telvito.util.ScreenUtil;
import com.telvito.widget.BadgeTextView;
import com.telvito.widget.MediaPlayerControllerView;
import com.telvito.widget.PopAnyLayer;
import com.telvito.widget.SlideshowView;
import com.telvito.widget.StickTabLayout;
import com.telvito.widget.TabViewPager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import per.goweii.anylayer.Layer;

/**
 * 描述：首页开盒列表
 */

public class OpenBoxFrag extends BaseFragment<OpenBoxPresenter> implements OpenBoxContract.View {


    private ConstraintLayout clyContent;
    private NestedScrollView nsvOpenBox;
    private ImageView imgExchange;
    private LinearLayout llyMenu;
    private BadgeTextView btvCoupon, btvCard;
    private SlideshowView ssvOpenBox,ssvOpenBoxM1,ssvOpenBoxM2;
    private TabViewPager tvpBoxList;
    private SmartRefreshLayout srlyOpenBox;
    private StickTabLayout stabStickLayout;
    private ImageView ivDailyTask;
    /**
     * Stays null until the float-window request succeeds, so a tap on the daily task icon before
     * then does nothing.
     */
    private HomeFloatWinBean homeFloatWinBean;
    /**
     * Holds the last value passed to onHiddenChanged; it starts false, so the first onResume shows
     * the popup queue and plays music.
     */
    private boolean isHiddenChanged;
    private MediaPlayerControllerView mediaPlayerControllerView;
    private Layer newPlayerGuideDialog;

    /**
     * Unregisters the EventBus subscription that initEvents(View) registers, so each rebuilt view
     * registers once and the destroyed one stops getting events.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unregisterEventBus();
    }

    /**
     * Runs on the main thread; type 0 reloads and fetches the auto dialogs only for a logged-in
     * user, type 10 only reloads, type 11 rebuilds the new-player follow-up dialogs, and any other
     * type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void homePopEvent(HomeEvent homeEvent){
        if (homeEvent.getType()== 0){
            if (UserManager.getInstance().isLogin()) {
                onLoad();
                getAutoDialogList();
            }
        }else  if (homeEvent.getType()== 10){
            onLoad();
        }else  if (homeEvent.getType()== 11){
            ApiHttpUtil.getNewPlayerBoxAfterNext(new ApiHttpUtil.Callback<NewPlayerBoxAfterNextBean>() {
                @Override
                public void onSuccess(NewPlayerBoxAfterNextBean data) {
                    // Both conditions must hold, the flag equal to the string "1" and a non-empty
                    // image; otherwise the else branch removes all four named dialogs from the
                    // auto-pop queue.
                    if ("1".equals(data.getIsCanDialog()) && !TextUtils.isEmpty(data.getDialogImage())){
                        // With a count of 2, the queued entries whose names end in 1 are removed
                        // before both dialogs are created again with that count.
                        if (data.getDialogCount()==2){
                            if (DialogRouteUtil.getInstance().getAutoPopList().contains(PopAnyLayer.getPopAnyLayer("nextMustBeWinningDialog1"))) {
                                DialogRouteUtil.getInstance().removeAutoPop(PopAnyLayer.getPopAnyLayer("nextMustBeWinningDialog1"));
                            }
                            if (DialogRouteUtil.getInstance().getAutoPopList().contains(PopAnyLayer.getPopAnyLayer("redPacketRainDialog1"))) {
                                DialogRouteUtil.getInstance().removeAutoPop(PopAnyLayer.getPopAnyLayer("redPacketRainDialog1"));
                            }
                        }

                        // boxId must be a decimal integer string, because parseInt throws
                        // NumberFormatException otherwise and neither dialog is then created.
                        SystemNoticeInfo systemNoticeInfo =  new SystemNoticeInfo(Integer.parseInt(data.getBoxId()),data.getDialogImage(),"PAGE_NEW_PLAYER_BOX_AFTER_NEXT",false);
                        DialogRouteUtil. getInstance().createNextMustBeWinningDialog(mActivity,data.getDialogCount(),systemNoticeInfo);
                        DialogRouteUtil. getInstance().createRedPacketRain(mActivity,data.getDialogCount());
                    }else {
                        // Each name is looked up and removed only if the queue holds it, so a
                        // queue without these dialogs is left unchanged.
                        PopAnyLayer popAnyLayer = PopAnyLayer.getPopAnyLayer("nextMustBeWinningDialog1");
                        if (DialogRouteUtil.getInstance().getAutoPopList().contains(popAnyLayer)) {
                            DialogRouteUtil.getInstance().removeAutoPop(popAnyLayer);
                        }
                        popAnyLayer = PopAnyLayer.getPopAnyLayer("redPacketRainDialog1");
                        if (DialogRouteUtil.getInstance().getAutoPopList().contains(popAnyLayer)) {
                            DialogRouteUtil.getInstance().removeAutoPop(popAnyLayer);
                        }
                        popAnyLayer = PopAnyLayer.getPopAnyLayer("nextMustBeWinningDialog2");
                        if (DialogRouteUtil.getInstance().getAutoPopList().contains(popAnyLayer)) {
                            DialogRouteUtil.getInstance().removeAutoPop(popAnyLayer);
                        }
                        popAnyLayer = PopAnyLayer.getPopAnyLayer("redPacketRainDialog2");
                        if (DialogRouteUtil.getInstance().getAutoPopList().contains(popAnyLayer)) {
                            DialogRouteUtil.getInstance().removeAutoPop(popAnyLayer);
                        }
                    }
                }
            });

        }
    }

    /**
     * Only reached from a type 0 home event with a logged-in user.
     */
    private void getAutoDialogList() {
        ApiHttpUtil.getHomeAutoDialogList(new ApiHttpUtil.Callback<List<HomeAutoDialogListBean>>() {
            @Override
            public void onSuccess(List<HomeAutoDialogListBean> data) {
                // The home dialogs are queued and shown; the lucky roulette joins the queue when
                // its data arrives, and setLuckyRouletteDialog then shows the queue again.
                DialogRouteUtil.getInstance().createHomeAutoDialog(mActivity, data, false);
                DialogRouteUtil.getInstance().setLuckyRouletteDialog(mActivity);
                DialogRouteUtil.getInstance().showAutoPop();
            }
        });
    }


    @Override
    protected void initEvents(View view) {
        // Registration happens before any view work, so a HomeEvent posted while the rest of setup
        // runs is still delivered.
        registerEventBus();
        clyContent = view.findViewById(R.id.cly_content);
        nsvOpenBox = view.findViewById(R.id.nsv_open_box);
        imgExchange = view.findViewById(R.id.imgExchange);
        llyMenu = view.findViewById(R.id.lly_menu);
        btvCoupon = view.findViewById(R.id.btv_coupon);
        btvCard = view.findViewById(R.id.btv_card);
        ssvOpenBox = view.findViewById(R.id.ssv_open_box);
        ssvOpenBoxM1 = view.findViewById(R.id.ssv_open_box_m1);
        ssvOpenBoxM2 = view.findViewById(R.id.ssv_open_box_m2);
        tvpBoxList = view.findViewById(R.id.tvp_box_list);
        srlyOpenBox = view.findViewById(R.id.srly_open_box);
        stabStickLayout = view.findViewById(R.id.stab_stick_layout);
        // 15dp converted to pixels; it is reused below as the top padding of both title bars and
        // in the sticky-tab scroll threshold.
        int paddingVer = ScreenUtil.dip2px(mActivity, 15);
        // 标题栏顶部留出状态栏高度再加15dp
        view.findViewById(R.id.cly_title).setPadding(0, BarUtils.getStatusBarHeight() + paddingVer, 0, 0);
        // The same tab styling is applied to the sticky tab layout below, so the two tab rows look
        // identical when the sticky one overlays the list.
        tvpBoxList.setTabTextBold(true, true);
        tvpBoxList.setTabTextSize(16F, 18F);
        tvpBoxList.setTabPadding(0, 8, 50, false);
        tvpBoxList.setSelectedTabIndicator(ContextCompat.getDrawable(mActivity, R.drawable.ic_home_tab_select), 10);
        tvpBoxList.setTabTextColorRes(R.color.cxm_text_color_1A1A1A);
        stabStickLayout.setTabTextBold(true, true);
        // Gets the same status-bar-plus-15dp top padding as the title bar, so its tabs sit below
        // the status bar when shown.
        stabStickLayout.setPadding(0, BarUtils.getStatusBarHeight() + paddingVer, 0, 0);
        stabStickLayout.setTabTextSize(16F, 18F);
        stabStickLayout.setTabPadding(0, 8, 50, false);
        stabStickLayout.setSelectedTabIndicator(ContextCompat.getDrawable(mActivity, R.drawable.ic_home_tab_select), 10);
        stabStickLayout.setTabTextColorRes(R.color.cxm_text_color_1A1A1A);
        //设置自动轮播 间隔时间三秒
        ssvOpenBox.setAutoCycle(true, 3000);
        // Only pull-to-refresh is enabled; it reloads everything and ends the refresh animation
        // after 1000 ms, whether or not the requests have finished.
        srlyOpenBox.setEnableLoadMore(false);
        srlyOpenBox.setOnRefreshListener(refreshLayout -> {
            onLoad();
            srlyOpenBox.finishRefresh(1000);
        });
        tvpBoxList.setMinimumHeight(ScreenUtil.getRealHeight(mActivity) - tvpBoxList.getTop());
        // Each menu icon is shown or hidden by its stored switch; coupon and card-redraw icons are
        // also hidden while isHuaweiOpen is true, and an untagged icon gets the key "" and keeps
        // its layout visibility.
        for (int i = 0; i < llyMenu.getChildCount(); i++) {
            View iconView = llyMenu.getChildAt(i);
            String key = iconView.getTag() == null ? "" : String.valueOf(iconView.getTag());
            if (BaseUtil.equals(key, getString(R.string.tag_coupon))) {
                iconView.setVisibility(SPManager.getSwitchCoupon() && !SPManager.isHuaweiOpen() ? View.VISIBLE : View.GONE);
            } else if (BaseUtil.equals(key, getString(R.string.tag_anew_draw_card))) {
                iconView.setVisibility(SPManager.getSwitchPicked() && !SPManager.isHuaweiOpen() ? View.VISIBLE : View.GONE);
            } else if (BaseUtil.equals(key, getString(R.string.tag_wx_welfare_officer))) {
                iconView.setVisibility(SPManager.getSwitchWxfl() ? View.VISIBLE : View.GONE);
            }else if (BaseUtil.equals(key, getString(R.string.tag_home_bg_music))) {
                iconView.setVisibility(SPManager.getSwitchMusic() ? View.VISIBLE : View.GONE);
                // The music icon's switch also sets the player's own on/off state, so turning the
                // switch off silences music as well as hiding the icon.
                AudioUtil.getInstance("bgMusic").setSwitch(SPManager.getSwitchMusic());
            }
        }
        ivDailyTask = view.findViewById(R.id.iv_daily_task);
        // Routes to whatever jump page the last float-window response gave.
        ivDailyTask.setOnClickListener(v -> {
            if (null!=homeFloatWinBean){
                ActivityRouteUtil.getInstance().matcher(mActivity,homeFloatWinBean.getAndroidJumpPage());
            }
        });
        // Opens the rules page from the stored system config in the in-app browser.
        imgExchange.setOnClickListener(v -> Navigator.gotoWebBrowser(mActivity, "产品规则", SPManager.getSystemConfigInfo(mActivity).getRule()));
        // If this view or the ones below are also children of llyMenu, the loop further down
        // replaces this listener, since a view keeps only its last click listener.
        view.findViewById(R.id.tag_anew_draw_card).setOnClickListener(v -> {
            if (UserManager.getInstance().isLogin()) {
                DialogRouteUtil.getInstance().setAnewDrawCardDialog(mActivity);
            } else {
                Navigator.openLogin(mActivity);
            }
        });
        view.findViewById(R.id.tag_wx_welfare_officer).setOnClickListener(v -> DialogRouteUtil.getInstance().setWxWelfareOfficeQrcode(mActivity));
        view.findViewById(R.id.tag_coupon).setOnClickListener(v -> DialogRouteUtil.getInstance().setCouponDialog(mActivity, 0));
        view.findViewById(R.id.tag_home_rule).setOnClickListener(v -> {
            if (UserManager.getInstance().isLogin()) {
                DialogRouteUtil.getInstance().setCouponDialog(mActivity, 0);
            } else {
                Navigator.openLogin(mActivity);
            }
        });
        // One listener shared by all menu icons; it dispatches on the view's tag string, and a tag
        // matching no branch makes the tap do nothing.
        View.OnClickListener listener = v -> {
            String key = v.getTag() == null ? "" : String.valueOf(v.getTag());
            if (BaseUtil.equals(key, getString(R.string.tag_anew_draw_card))) {
                if (UserManager.getInstance().isLogin()) {
                    DialogRouteUtil.getInstance().setAnewDrawCardDialog(mActivity);
                } else {
                    Navigator.openLogin(mActivity);
                }
            } else if (BaseUtil.equals(key, getString(R.string.tag_wx_welfare_officer))) {
                DialogRouteUtil.getInstance().setWxWelfareOfficeQrcode(mActivity);
            } else if (BaseUtil.equals(key, getString(R.string.tag_coupon))) {
                if (UserManager.getInstance().isLogin()) {
                    DialogRouteUtil.getInstance().setCouponDialog(mActivity, 0);
                } else {
                    Navigator.openLogin(mActivity);
                }
            } else if (BaseUtil.equals(key, getString(R.string.tag_home_rule))) {
                Navigator.gotoWebBrowser(mActivity, "产品规则", SPManager.getSystemConfigInfo(mActivity).getRule());
            } else if (BaseUtil.equals(key, getString(R.string.tag_home_customer_service))) {
                Navigator.openProblem(mActivity);
            }else if (BaseUtil.equals(key, getString(R.string.tag_home_bg_music))) {
                // Toggles by the player's current state rather than the icon's, then sets the
                // icon's selected state to match, so the two stay in step after a pause from
                // elsewhere.
                if (  AudioUtil.getInstance("bgMusic").isPlaying()){
                    v.setSelected(false);
                    AudioUtil.getInstance("bgMusic").setSwitch(false);
                }else {
                    v.setSelected(true);
                    AudioUtil.getInstance("bgMusic").setSwitch(true);
                }

            }else if (BaseUtil.equals(key, getString(R.string.tag_new_player_guide))) {
                Navigator.gotoWebBrowser(mActivity, "产品规则", SPManager.getSystemConfigInfo(mActivity).getRule());

            }
        };
        // Attaches the shared listener to every menu child and marks the music icon selected to
        // start with, matching music playing by default.
        for (int i = 0; i < llyMenu.getChildCount(); i++) {
            View iconView = llyMenu.getChildAt(i);
            iconView.setOnClickListener(listener);
            String tag = iconView.getTag() == null ? "" : String.valueOf(iconView.getTag());
            if (BaseUtil.equals(tag, getString(R.string.tag_home_bg_music))) {
                  iconView.setSelected(true);
            }
        }
        // 设置滑动偏移监听
        nsvOpenBox.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // 达到边界值
                if (scrollY >= tvpBoxList.getTop() - BarUtils.getStatusBarHeight() - paddingVer) {
                    stabStickLayout.setVisibility(View.VISIBLE);
                    StatusBarPlus.setStatusBarMode(getActivity(), true);
                } else {
                    stabStickLayout.setVisibility(View.GONE);
                    StatusBarPlus.setStatusBarMode(getActivity(), false);
                }
            }
        });
        // On a first play the bundled raw track starts at once; onLoad may later replace it with
        // the downloaded track.
        if (SPManager.isFirstPlayMusic()){
            AudioUtil.getInstance("bgMusic").initAudioByRaw(mActivity, R.raw.players, true,null);
            AudioUtil.getInstance("bgMusic").playAudio();
        }
        // Gives the route utility this fragment's activity to use for later matcher calls.
        ActivityRouteUtil.getInstance().setFragmentActivity(getActivity());
    }


    @Override
    protected void initEvents() {
    }

    /**
     * Badge counts are refreshed on every resume; the popup queue and music resume only while the
     * fragment is not hidden, and music stays paused while the guide dialog is showing.
     */
    @Override
    public void onResume() {
        super.onResume();
        getCardAndCouponCount();
        if (!isHiddenChanged){
            DialogRouteUtil.getInstance().showAutoPop();
        }
        if (!isHiddenChanged){
            if (newPlayerGuideDialog==null || !newPlayerGuideDialog.isShown()){
                AudioUtil.getInstance("bgMusic").playAudio();
            }
        }
        if (mediaPlayerControllerView!=null) {
            mediaPlayerControllerView.resumePlay();
        }

    }


    @Override
    public void onPause() {
        // Music is paused on every pause and is resumed only by onResume or onHiddenChanged.
        super.onPause();
        AudioUtil.getInstance("bgMusic").pauseAudio();
        if (mediaPlayerControllerView!=null) {
            mediaPlayerControllerView.pausePlay();
        }
    }

    /**
     * Records the flag for onResume, then shows the queue and plays music when revealed, or pauses
     * music when hidden.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isHiddenChanged = hidden;
        if (!isHiddenChanged){
            DialogRouteUtil.getInstance().showAutoPop();
            if (newPlayerGuideDialog==null || !newPlayerGuideDialog.isShown()){
                AudioUtil.getInstance("bgMusic").playAudio();
            }
        }else {
            AudioUtil.getInstance("bgMusic").pauseAudio();
        }

    }


    @Override
    public void onLoad() {
        // This reloads the banners, box types, badge counts, float window and background music on
        // every call, including pull-to-refresh and home events.
        mPresenter.getBannerData();
        mPresenter.getBoxTypeList();
        getCardAndCouponCount();
        // The float-window icon shows the server's image (none hides it); a tap routes its jump page.
        ApiHttpUtil.getHomeFloatWinData(new ApiHttpUtil.Callback<HomeFloatWinBean>() {
            @Override
            public void onSuccess(HomeFloatWinBean data) {
                homeFloatWinBean = data;
                ivDailyTask.setVisibility(BaseUtil.isEmpty(data.getIndexDialogImage()) ? View.GONE : View.VISIBLE);
                ImageLoader.load(mActivity, ivDailyTask, data.getIndexDialogImage());
            }
        });
        // Picks the music source in order: an already downloaded file; a download when the URL is
        // non-empty and storage permission is granted or the target is a private directory;
        // otherwise the bundled raw track.
        ApiHttpUtil.getMediaData("2", new ApiHttpUtil.Callback<String>() {
            @Override
            public void onSuccess(String url) {
                DownLoadUtil downLoadUtil = new DownLoadUtil();
                DownLoadUtil.DownloadParam param = new DownLoadUtil.DownloadParam("audio/*", url);
                String filePath = downLoadUtil.getFilePath(mActivity, param);
                // An empty path means no local copy exists yet; with a non-empty URL but no
                // permission and no private directory, the raw track plays instead.
                if (BaseUtil.isEmpty(filePath)) {
                    if (!BaseUtil.isEmpty(url)) {
                        if (PermissionUtil.isAllow(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE) || param.isPrivateDir()) {
                            downLoadUtil.request(mActivity, param, new DownLoadUtil.OnDownloadListener() {
                                @Override
                                public void onDownloadProgress(int progress, int max, double percent) {
                                }

                                @Override
                                public void onDownloadFinish(String path) {
                                    AudioUtil.getInstance("bgMusic").initAudioByExternalFile(path, true,null);
                                    AudioUtil.getInstance("bgMusic").playAudio();
                                }
                            });
                        } else {
                            AudioUtil.getInstance("bgMusic").initAudioByRaw(mActivity, R.raw.players, true,null);
                            AudioUtil.getInstance("bgMusic").playAudio();
                        }
                    } else {
                        AudioUtil.getInstance("bgMusic").initAudioByRaw(mActivity, R.raw.players, true,null);
                        AudioUtil.getInstance("bgMusic").playAudio();
                    }
                } else {
                    AudioUtil.getInstance("bgMusic").initAudioByExternalFile(filePath, true,null);
                    AudioUtil.getInstance("bgMusic").playAudio();
                }
            }
        });
    }

    /**
     * The presenter's answer arrives in setCount.
     */
    private void getCardAndCouponCount() {
        mPresenter.getCount();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_open_box;
    }

    @Override
    protected void initInjector() {
        mFragmentComponent.inject(this);
    }

    @Override
    public void loadBoxList(List<BoxEntity> data) {
    }

    /**
     * Fills the main and the two side carousels; every item is a rounded 10dp ImageFilterView
     * stretched with FIT_XY, and a tap routes its Android jump path. Only the main one was set to
     * auto-cycle, every 3000 ms, in initEvents.
     */
    @Override
    public void loadBannerData(HomeBannerBean bannerData) {
        ssvOpenBox.loadData(bannerData.getCarouselList(), true, new SlideshowView.OnSlideshowListener<View, HomeBannerBean.CarouselListBean>() {
            @Override
            public View onBindView(ViewGroup viewGroup, HomeBannerBean.CarouselListBean itemData, int position) {
                ImageFilterView imageFilterView = new ImageFilterView(mActivity);
                imageFilterView.setRound(ScreenUtil.dip2px(mActivity, 10));
                imageFilterView.setScaleType(ImageView.ScaleType.FIT_XY);
                //343  100
                ImageLoader.load(mActivity, imageFilterView, itemData.getBannerPicture(), 343,100);
                return imageFilterView;
            }

            @Override
            public void onItemClick(View view, HomeBannerBean.CarouselListBean itemData, int position) {
                ActivityRouteUtil.getInstance().matcher(mActivity, itemData.getAndroidJumpPath());
            }
        });
        ssvOpenBoxM1.loadData(bannerData.getCarouselLeftList(), true, new SlideshowView.OnSlideshowListener<View, HomeBannerBean.CarouselListBean>() {
            @Override
            public View onBindView(ViewGroup viewGroup, HomeBannerBean.CarouselListBean itemData, int position) {
                ImageFilterView imageFilterView = new ImageFilterView(mActivity);
                imageFilterView.setScaleType(ImageView.ScaleType.FIT_XY);
                imageFilterView.setRound(ScreenUtil.dip2px(mActivity, 10));
                // The side carousels pass 166 by 102 to the loader, where the main carousel passes
                // 343 by 100.
                ImageLoader.load(mActivity, imageFilterView, itemData.getBannerPicture(),166,102);
                return imageFilterView;
            }

            @Override
            public void onItemClick(View view, HomeBannerBean.CarouselListBean itemData, int position) {
                ActivityRouteUtil.getInstance().matcher(mActivity, itemData.getAndroidJumpPath());
            }
        });
        ssvOpenBoxM2.loadData(bannerData.getCarouselRightList(), true, new SlideshowView.OnSlideshowListener<View, HomeBannerBean.CarouselListBean>() {
            @Override
            public View onBindView(ViewGroup viewGroup, HomeBannerBean.CarouselListBean itemData, int position) {
                ImageFilterView imageFilterView = new ImageFilterView(mActivity);
                imageFilterView.setRound(ScreenUtil.dip2px(mActivity, 10));
                imageFilterView.setScaleType(ImageView.ScaleType.FIT_XY);
                ImageLoader.load(mActivity, imageFilterView, itemData.getBannerPicture(),166,102);
                return imageFilterView;
            }

            @Override
            public void onItemClick(View view, HomeBannerBean.CarouselListBean itemData, int position) {
                ActivityRouteUtil.getInstance().matcher(mActivity, itemData.getAndroidJumpPath());
            }
        });
    }

    /**
     * The first call builds one page and one sticky tab per type; later calls only refresh the
     * current page with the id at the current index.
     */
    @Override
    public void loadBoxTypeList(List<BoxTypeListBean> data) {
        if (!tvpBoxList.isCommit()) {
            for (BoxTypeListBean item : data) {
                // Each page is a RecycleViewFrag that gets the type id under the key "typeId".
                tvpBoxList.addPager(item.getTitle(), RecycleViewFrag.class).setParam("typeId", item.getId());
                stabStickLayout.addTab(item.getTitle());
            }
            tvpBoxList.commit(this);
            // The sticky tabs are committed with the pager's own ViewPager, so both tab rows drive
            // the same pages.
            stabStickLayout.commit(tvpBoxList.getViewPager());
        } else {
            RecycleViewFrag fragment = (RecycleViewFrag) tvpBoxList.getCurrFrag();
            // The new list must have an entry at the current index, or get throws
            // IndexOutOfBoundsException; the id used is the one now at that position.
            fragment.notifyDataSetChanged(data.get(tvpBoxList.getCurrIndex()).getId());
        }

    }

    /**
     * A count of zero or less hides its badge; a couponCount of 3 shows the coupon badge with the
     * text "3".
     */
    @Override
    public void setCount(int cardCount, int couponCount) {
        if (couponCount > 0) {
            btvCoupon.setVisibility(View.VISIBLE);
            btvCoupon.setText(String.valueOf(couponCount));
        } else {
            btvCoupon.setVisibility(View.GONE);
        }
        if (cardCount > 0) {
            btvCard.setVisibility(View.VISIBLE);
            btvCard.setText(String.valueOf(cardCount));
        } else {
            btvCard.setVisibility(View.GONE);
        }
    }

}
