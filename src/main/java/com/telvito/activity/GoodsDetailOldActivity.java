/*
 * Shows one commodity's detail screen in one of three launch modes (normal order, pick-up,
 * preview) read from the intent. initEvents wires a scroll-driven toolbar fade, a looping banner
 * pager with a 4-second auto-advance timer, a web view for the HTML details and the spec list,
 * then processEvents configures the views for the mode and asks the presenter for the commodity.
 * The presenter answers through loadCommodity, loadCommodityPrice, loadUserTreasure,
 * modifyCollectionState and loadTargetBox. These share stock, points and selected-spec state held
 * in fields. A purchase is checked in verificationBeforeParam and handed to Navigator.openProcess.
 */
package com.telvito.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.telvito.qyyz.R;
import com.telvito.qyyz.SPManager;
import com.telvito.qyyz.UserManager;
import com.telvito.qyyz.app.App;
import com.telvito.qyyz.app.Navigator;
import com.telvito.qyyz.base.activity.BaseActivity;
import com.telvito.qyyz.contract.PreviewContract;
import com.telvito.qyyz.core.http.DefaultObserver;
import com.telvito.qyyz.entity.BoxEntity;
import com.telvito.qyyz.entity.response.AttributeEntity;
import com.telvito.qyyz.entity.response.CaseEntity;
import com.telvito.qyyz.entity.response.CommodityEntity;
import com.telvito.qyyz.entity.response.TreasureEntity;
import com.telvito.qyyz.presenter.PreviewPresent;
import com.telvito.qyyz.ui.adapter.CircleAdapter;
import com.telvito.qyyz.ui.adapter.ParamsAdapter;
import com.telvito.qyyz.ui.adapter.PreviewAdapter;
import com.telvito.qyyz.utils.FormatUtil;
import com.telvito.qyyz.utils.ImageLoader;
import com.telvito.qyyz.utils.flow.LogUtils;
import com.telvito.qyyz.widget.plus.StatusBarPlus;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import me.jessyan.autosize.utils.AutoSizeUtils;
import me.jessyan.autosize.utils.ScreenUtils;

/**
 * 商品详情（老）
 */
public class GoodsDetailOldActivity extends BaseActivity<PreviewPresent> implements PreviewContract.View {

	/**
	 * Intent extra holding COMMODITY_ORDER, COMMODITY_PICK or COMMODITY_PREVIEW; when absent,
	 * processEvents falls back to COMMODITY_ORDER.
	 */
	public static final String COMMODITY_MODE = "commodityMode";

	/**
	 * Intent extra holding the commodity id; when absent it reads as 0, and onReload then shows an
	 * error toast and finishes.
	 */
	public static final String COMMODITY_ID = "commodityId";

	/**
	 * 普通
	 */
	public static final int COMMODITY_ORDER = 0;

	/**
	 * 自提
	 */
	public static final int COMMODITY_PICK = 1;

	/**
	 * 预览
	 */
	public static final int COMMODITY_PREVIEW = 2;

	@BindView(com.telvito.xxsc.R.id.ivThumb)
	ImageFilterView ivThumb;

	@BindView(R.id.tvProduct)
	TextView tvProduct;

	@BindView(R.id.tvStorage)
	TextView tvStorage;

	@BindView(R.id.vpPreview)
	ViewPager2 vpPreview;

	@BindView(R.id.rvIndicator)
	RecyclerView rvIndicator;

	@BindView(com.telvito.xxsc.R.id.tvPrice)
	TextView tvPrice;

	@BindView(R.id.tvSales)
	TextView tvSales;

	@BindView(R.id.ivCollect)
	ImageView ivCollect;

	@BindView(R.id.layoutPoint)
	View layoutPoint;

	@BindView(R.id.tvPoint)
	TextView tvPoint;

	@BindView(R.id.tvExchange)
	TextView tvExchange;

	@BindView(R.id.tvEqual)
	TextView tvEqual;

	@BindView(R.id.tvHalf)
	TextView tvHalf;

	@BindView(R.id.tvOriginal)
	TextView tvOriginal;

	@BindView(R.id.layoutCombination)
	View layoutCombination;

	@BindView(R.id.tvCombination)
	TextView tvCombination;

	@BindView(R.id.tvBuy)
	TextView tvBuy;

	@BindView(R.id.layoutService)
	View layoutService;

	@BindView(R.id.layoutStorage)
	View layoutStorage;

	@BindView(R.id.layoutDetail)
	View layoutDetail;

	@BindView(R.id.layoutPrice)
	View layoutPrice;

	@BindView(com.telvito.xxsc.R.id.webView)
	WebView webView;

	@BindView(R.id.layoutTool)
	View layoutTool;

	@BindView(R.id.tvAction)
	TextView tvAction;

	@BindView(R.id.layoutAbility)
	View layoutAbility;

	/**
	 * Spec-selection panel: tvBuy opens it for logged-in users; back, dialogClose, layoutClose, a
	 * tap on the panel itself or a successful verificationBeforeParam close it.
	 */
	@BindView(R.id.layoutParams)
	View layoutParams;

	/**
	 * Purchase quantity as text; several methods parse it, and an empty value is treated as 1.
	 */
	@BindView(R.id.tvCount)
	TextView tvCount;

	@BindView(R.id.tvCoin)
	TextView tvCoin;

	@BindView(R.id.tvPay)
	TextView tvPay;

	@BindView(R.id.layoutRoot)
	ConstraintLayout layoutRoot;

	@BindView(R.id.layoutIntroduction)
	View layoutIntroduction;

	@BindView(R.id.rvParams)
	RecyclerView rvParams;

	@BindView(R.id.tvStart)
	TextView tvStart;

	@BindView(R.id.tvEnd)
	TextView tvEnd;

	@BindView(R.id.tvSubtract)
	TextView tvSubtract;

	@BindView(com.telvito.xxsc.R.id.tvPlus)
	TextView tvPlus;

	@BindView(R.id.layoutNested)
	NestedScrollView layoutNested;

	@BindView(com.telvito.xxsc.R.id.tvDescription)
	TextView tvDescription;

	@BindView(R.id.layoutCollect)
	View layoutCollect;

	@BindView(R.id.dialogClose)
	View dialogClose;

	/**
	 * Shortcut to the related box that appears once the page is scrolled past the fade range and
	 * hides again when scrolled back.
	 */
	@BindView(R.id.layoutSticky)
	View layoutSticky;

	@BindView(R.id.ivBox)
	ImageView ivBox;

	@BindView(R.id.tv_box_price)
	TextView tvBoxPrice;

	@BindView(R.id.tv_pop_original)
	TextView tvPopOriginal;

	@BindView(R.id.ivSticky)
	ImageView ivSticky;

	@BindView(R.id.textFree)
	TextView textFree;

	private int commodityId;

	/**
	 * Stock limit for the quantity; loadCommodity sets it from the commodity, then
	 * loadCommodityPrice overwrites it with the selected spec's stock.
	 */
	private int commodityCount;

	private int launchMode;

	/**
	 * Price data of the selected spec; reset to null by each loadCommodity and set by
	 * loadCommodityPrice, and purchases are refused while it is null.
	 */
	private AttributeEntity commodityAttr;

	private PreviewAdapter previewAdapter;

	private CircleAdapter circleAdapter;

	private ParamsAdapter paramsAdapter;

	/**
	 * Points the user owns, set by loadUserTreasure; stays 0 until that arrives, so exchange
	 * starts disabled.
	 */
	private int ownCoinCount;

	/**
	 * Points needed for one unit, from the commodity first and then from the selected spec.
	 */
	private int needCoinCount;

	/**
	 * Related box id; 0 means none, which keeps the sticky shortcut hidden and makes the box
	 * buttons show an error toast.
	 */
	private int combinationBoxId;

	@BindView(R.id.ivTip)
	ImageView ivTip;

	/**
	 * Gates whether the sticky shortcut may appear; loadCommodity recomputes it, only when either
	 * SPManager flag is on, as related box price below 200.
	 */
	boolean isShowOppo = true;

	@Override
	protected void initEvents() {
		// The status bar is made transparent in initStatusBar, so the toolbar grows by the status
		// bar height and pads its content below it.
		layoutTool.getLayoutParams().height = ScreenUtils.getStatusBarHeight() + AutoSizeUtils.dp2px(this, 44f);
		layoutTool.setPadding(0, ScreenUtils.getStatusBarHeight(), 0, 0);
		tvAction.setText("产品介绍");

		// Toolbar background and title alpha follow the scroll offset across a 375dp range; the
		// sticky shortcut is shown only at full opacity.
		layoutNested.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
			@Override
			public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
				// 决定toolbar渐变的标尺
				int maximum = AutoSizeUtils.dp2px(mActivity, 375);

				// 取变化值的绝对值
				scrollY = Math.abs(scrollY);
				// At the top the toolbar is fully transparent and the sticky shortcut is hidden;
				// the visibility checks avoid re-setting the same state on every scroll event.
				if (scrollY == 0) {
					int color = Color.argb(0, 255, 255, 255);
					layoutTool.setBackgroundColor(color);

					tvAction.setTextColor(Color.argb(0, 26, 26, 26));

					if (launchMode != COMMODITY_PREVIEW && combinationBoxId != 0 && layoutSticky.getVisibility() == View.VISIBLE) {
						layoutSticky.setVisibility(View.GONE);
					}
				} else if (scrollY >= maximum) {
					int color = Color.argb(255, 255, 255, 255);
					layoutTool.setBackgroundColor(color);

					tvAction.setTextColor(Color.argb(255, 26, 26, 26));

					// Shown only outside preview, with a linked box, and only when it is currently
					// gone, so the hand animation starts once per appearance.
					if (launchMode != COMMODITY_PREVIEW && combinationBoxId != 0 && layoutSticky.getVisibility() == View.GONE) {

						if (isShowOppo) {
							layoutSticky.setVisibility(View.VISIBLE);
							// Posted so the animation starts on a later turn of the main loop,
							// after the visibility change has been handled.
							ivTip.post(new Runnable() {
								@Override
								public void run() {
									Animation animation = AnimationUtils.loadAnimation(mActivity, R.anim.hand_anim);
									animation.setInterpolator(new LinearInterpolator());
									ivTip.startAnimation(animation);
								}
							});
						}
					}
				} else {
					// 取透明度
					int alpha = Float.valueOf((255f * scrollY) / maximum).intValue();
					// Partial alpha is the scroll fraction of 255; for example, half of the 375dp
					// range gives 127.5, truncated to 127.
					int color = Color.argb(alpha, 255, 255, 255);
					layoutTool.setBackgroundColor(color);

					tvAction.setTextColor(Color.argb(alpha, 26, 26, 26));

					if (launchMode != COMMODITY_PREVIEW && combinationBoxId != 0 && layoutSticky.getVisibility() == View.VISIBLE) {
						layoutSticky.setVisibility(View.GONE);
					}
				}
			}
		});

		// Initial colors match the scrollY == 0 state, so the toolbar starts transparent before
		// any scroll.
		int color = Color.argb(0, 255, 255, 255);
		layoutTool.setBackgroundColor(color);
		tvAction.setTextColor(Color.argb(0, 26, 26, 26));

		vpPreview.setNestedScrollingEnabled(false);
		previewAdapter = new PreviewAdapter(R.layout.item_preview);
		vpPreview.setOffscreenPageLimit(3);
		vpPreview.setUserInputEnabled(true);
		vpPreview.setAdapter(previewAdapter);
		// loadCommodity pads the pager list with a copy of the last banner at the front and of the
		// first at the end, so real banners sit at positions 1..n and the indicator index is
		// position - 1.
		vpPreview.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
			@Override
			public void onPageSelected(int position) {
				super.onPageSelected(position);

				// 需要对首尾位置的元素进行特殊处理
				if (position > 0 && position < previewAdapter.getItemCount() - 1) {
					circleAdapter.setPosition(position - 1);
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {
				super.onPageScrollStateChanged(state);
				if (state == ViewPager2.SCROLL_STATE_IDLE) {
					if (vpPreview == null) {
						return;
					}

					// When scrolling settles on a padding copy, jump without animation to its real
					// twin: with 5 items, 0 goes to 3 and 4 goes to 1, which makes the loop
					// seamless.
					int currentPosition = vpPreview.getCurrentItem();
					if (currentPosition == 0) {
						vpPreview.setCurrentItem(previewAdapter.getItemCount() - 2, false);
					} else if (currentPosition == previewAdapter.getItemCount() - 1) {
						vpPreview.setCurrentItem(1, false);
					}

					// Auto-advance restarts after every settle and stops while the user drags, so
					// the timer never moves a page under the finger.
					startTimer();
				} else if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
					// idle -> drag -> settle
					stopTimer();
				}
			}
		});

		rvIndicator.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
		circleAdapter = new CircleAdapter(R.layout.item_circle);
		rvIndicator.setAdapter(circleAdapter);

		webView.setWebViewClient(new WebViewClient() {
			@Override
			public WebResourceResponse shouldInterceptRequest(WebView view,
																												WebResourceRequest request) {
				String fileName = request.getUrl().toString();

				if (!TextUtils.isEmpty(fileName) && (fileName.endsWith(".jpg")
					|| fileName.endsWith(".png"))) {
				}

				return super.shouldInterceptRequest(view, request);
			}
		});
		WebSettings settings = webView.getSettings();
		//设置混合内容的模式
		settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);

		//页面自适应屏幕
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);

		rvParams.setLayoutManager(new LinearLayoutManager(this));
		paramsAdapter = new ParamsAdapter(R.layout.item_param);
		// Tapping a spec value triggers a price lookup for the current spec combination.
		paramsAdapter.setOnParamClickListener(new ParamsAdapter.OnParamClickListener() {
			@Override
			public void onParam() {
				modifyCommodityPrice();
			}
		});
		rvParams.setAdapter(paramsAdapter);

		// Applies the launch intent's mode and id; onNewIntent repeats this for a reused instance.
		processEvents();

		// Initial visibility of the box row; loadCommodity later sets it again from the commodity
		// data.
		layoutCombination.setVisibility(SPManager.isOppoOpen()|| SPManager.isHuaweiOpen()?View.GONE:View.VISIBLE);
	}

	@Override
	protected void onNewIntent(Intent intent){
		super.onNewIntent(intent);
		// getIntent keeps returning the first intent unless it is replaced here, so processEvents
		// would otherwise reread the old mode and id.
		setIntent(intent); // 必须要调用这句
		processEvents();
	}

	/**
	 * Resets the screen for the current intent's mode and then reloads; runs on creation and on
	 * every new intent.
	 */
	private void processEvents() {

		launchMode = getIntent().getIntExtra(COMMODITY_MODE, COMMODITY_ORDER);
		if (launchMode == COMMODITY_PREVIEW) {
			layoutAbility.setVisibility(View.GONE);

			// Preview hides the action bar, so the scroll view's bottom is re-anchored to the
			// root's bottom to take the freed space.
			ConstraintSet set = new ConstraintSet();
			set.clone(layoutRoot);
			set.clear(R.id.layoutNested, ConstraintSet.BOTTOM);
			set.connect(R.id.layoutNested, ConstraintSet.BOTTOM, R.id.layoutRoot, ConstraintSet.BOTTOM, 0);
			set.applyTo(layoutRoot);
		} else {
			layoutAbility.setVisibility(View.VISIBLE);
		}

		// Closes the spec panel and clears coins and the collected mark until the presenter
		// reports fresh values.
		layoutParams.setVisibility(View.GONE);
		tvCoin.setText("0");
		ivCollect.setSelected(false);

		// 库存默认数量展示
		tvStorage.setText(String.valueOf(commodityCount));
		if (launchMode == COMMODITY_PICK) {
			layoutCollect.setVisibility(View.VISIBLE);
			layoutService.setVisibility(View.VISIBLE);
			layoutStorage.setVisibility(View.GONE);

			// 兑付
			tvExchange.setVisibility(View.GONE);
			tvExchange.setEnabled(false);

			// 支付
			tvPay.setText(R.string.text_commodity_pick);

			// 购买
			tvBuy.setText(R.string.text_commodity_pick);

			// 加减
			tvSubtract.setEnabled(false);
			tvPlus.setEnabled(false);
			tvCount.setText("1");
		} else {
			layoutCollect.setVisibility(View.VISIBLE);
			layoutService.setVisibility(View.VISIBLE);
			layoutStorage.setVisibility(View.VISIBLE);

			// 兑付
			tvExchange.setVisibility(View.GONE);
			tvExchange.setEnabled(false);

			// 支付
			tvPay.setText(R.string.text_money_buy);

			// 购买
			tvBuy.setText(R.string.text_buy);

			// 加减
			tvSubtract.setEnabled(false);
			tvPlus.setEnabled(false);
		}

		if (launchMode == COMMODITY_PREVIEW) {
			layoutPrice.setVisibility(View.VISIBLE);
			layoutPoint.setVisibility(View.GONE);
			layoutDetail.setVisibility(View.GONE);
			layoutIntroduction.setVisibility(View.VISIBLE);
		} else {
			layoutPrice.setVisibility(View.VISIBLE);
			layoutPoint.setVisibility(View.VISIBLE);
			layoutDetail.setVisibility(View.VISIBLE);
			layoutIntroduction.setVisibility(View.GONE);
		}

		// The id is read last, just before onReload, so a new intent's id is what gets requested.
		commodityId = getIntent().getIntExtra(COMMODITY_ID, 0);
		onReload();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_goods_detail_old;
	}

	@Override
	protected void initInjector() {
		mActivityComponent.inject(this);
	}

	@Override
	protected void initStatusBar() {
		StatusBarPlus.setTransparent(this);
		StatusBarPlus.setStatusBarMode(this, true);
	}

	@Override
	public void onReload() {
		if (commodityId == 0) {
			toast(getString(R.string.error_commodity_lost));
			finish();
		} else {
			mPresenter.getCommodity(commodityId);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		webView.onResume();

		// Points are refreshed on each resume, so returning from login or checkout updates the
		// exchange button; preview never needs them.
		if (UserManager.getInstance().isLogin()) {
			// 获取用户参数（仅登录且不为预览模式）
			if (launchMode != COMMODITY_PREVIEW) {
				mPresenter.getUserTreasure();
			}
		}
		startTimer();
	}

	@Override
	protected void onPause() {
		super.onPause();
		webView.onPause();
		stopTimer();
	}

	@Override
	protected void onDestroy() {
		// Stops the banner timer before the web view is destroyed, so no tick runs during
		// teardown.
		stopTimer();
		webView.destroy();
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// Back closes an open spec panel first and leaves the activity only on a second press.
		if (layoutParams.getVisibility() == View.VISIBLE) {
			layoutParams.setVisibility(View.GONE);
			return;
		}
		super.onBackPressed();
	}

	/**
	 * Subscription of the running auto-advance interval, captured in onSubscribe so stopTimer can
	 * dispose it.
	 */
	private Disposable timer;

	/**
	 * Routes clicks; quantity buttons pass 0 for minus and 1 for plus, and verificationBeforeParam
	 * gets 4 for tvExchange, 1 for tvPay in pick mode and 3 otherwise.
	 */
	@OnClick({R.id.layoutBack, R.id.tvBuy, R.id.layoutCollect, R.id.layoutService, R.id.layoutParams, R.id.layoutContent, R.id.layoutClose, R.id.tvSubtract, com.telvito.xxsc.R.id.tvPlus, R.id.tvExchange, R.id.tvPay, R.id.layoutCombination, R.id.layoutSticky,R.id.dialogClose})
	public void onViewClicked(View view) {
		int id = view.getId();
		if (id == R.id.dialogClose) {
			layoutParams.setVisibility(View.GONE);
		} else if (id == R.id.layoutBack) {
			finish();
		} else if (id == R.id.tvBuy) {
			if (!UserManager.getInstance().isLogin()) {
				Navigator.openLogin(this);
			} else {
				layoutParams.setVisibility(View.VISIBLE);
			}
		} else if (id == R.id.layoutCollect) {
			if (!UserManager.getInstance().isLogin()) {
				Navigator.openLogin(this);
			} else {
				cancelOrCollectCommodity();
			}
		} else if (id == R.id.layoutService) {
			// 联系客服
			if (!UserManager.getInstance().isLogin()) {
				Navigator.openLogin(this);
			} else {
				Navigator.openProblem(mActivity);
			}
		} else if (id == R.id.layoutParams) {
			// layout top
			layoutParams.setVisibility(View.GONE);
		} else if (id == R.id.layoutContent) {
			// layout content
		} else if (id == R.id.layoutClose) {
			layoutParams.setVisibility(View.GONE);
		} else if (id == R.id.tvSubtract) {
			plusOrSubtractCount(0);
		} else if (id == com.telvito.xxsc.R.id.tvPlus) {
			plusOrSubtractCount(1);
		} else if (id == R.id.tvExchange) {
			verificationBeforeParam(4);
		} else if (id == R.id.tvPay) {
			if (launchMode != COMMODITY_PICK) {
				verificationBeforeParam(3);
			} else {
				verificationBeforeParam(1);
			}
		} else if (id == R.id.layoutCombination || id == R.id.layoutSticky) {
			// 查看盲盒
			if (combinationBoxId == 0) {
				toast("关联盲盒错误");
				return;
			}
			mPresenter.getTargetBox(combinationBoxId);
		}
	}

	/**
	 * Disposes any running interval first, so at most one is active; a single or empty banner list
	 * (count 0 or 1) never starts one.
	 */
	private void startTimer() {
		stopTimer();
		if (previewAdapter.getItemCount() > 1) {
			// First tick after 4 seconds, then every 4 seconds, computed off the main thread and
			// delivered on it to move the pager.
			Observable.interval(4L, 4L, TimeUnit.SECONDS)
				.compose(bindToLife())
				.subscribeOn(Schedulers.computation())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new DefaultObserver<Long>() {
					@Override
					public void onSubscribe(Disposable disposable) {
						super.onSubscribe(disposable);
						timer = disposable;
					}

					@Override
					protected void onSuccess(Long count) {
						int position = vpPreview.getCurrentItem();
						// Advances only from a real position; reaching the trailing copy triggers
						// the idle callback, which jumps back to position 1.
						if (position > 0 && position < previewAdapter.getItemCount() - 1) {
							vpPreview.setCurrentItem(position + 1);
						}
					}
				});
		}
	}

	private void stopTimer() {
		if (timer != null && !timer.isDisposed()) {
			timer.dispose();
		}
	}

	@Override
	public void loadCommodity(CommodityEntity data) {
		// 销售状态
		if ("1".equals(data.getIsOnSale()) && launchMode != COMMODITY_PREVIEW) {
			layoutAbility.setVisibility(View.VISIBLE);
		} else {
			if (launchMode == COMMODITY_PICK) {
				layoutAbility.setVisibility(View.VISIBLE);
			} else {
				layoutAbility.setVisibility(View.GONE);
			}
		}

		textFree.setText(SPManager.getPinkAgeText());
		// 商品属性
		commodityAttr = null;
		mTargetId = "";

		// 商品图轮播
		List<CommodityEntity.GoodsBannerVosDTO> banners = data.getGoodsBannerVos();

		// 指示器数据
		List<CommodityEntity.GoodsBannerVosDTO> indexList = new ArrayList<>(banners);
		circleAdapter.setNewInstance(indexList);

		// 轮播数据，首尾各补一张以实现循环
		int size = banners.size();
		// Example: [a, b, c] becomes [c, a, b, c, a] and the pager starts at 1 showing a; one
		// banner is left unpadded.
		if (size > 1) {
			CommodityEntity.GoodsBannerVosDTO firstBanner = banners.get(size - 1);
			CommodityEntity.GoodsBannerVosDTO lastBanner = banners.get(0);
			banners.add(0, firstBanner);
			banners.add(lastBanner);
			previewAdapter.setNewInstance(banners);
			vpPreview.setCurrentItem(1);
		} else {
			previewAdapter.setNewInstance(banners);
		}

		// 商品价格
		String priceCash = data.getPriceCash();
		// The rounded price is split with FormatUtil into two parts, shown both in the header and
		// in the spec panel.
		if (!TextUtils.isEmpty(priceCash)) {
			String temp = FormatUtil.getStringByRound(priceCash, 2);
			tvPrice.setText(FormatUtil.getPositiveHalf(temp));
			tvHalf.setText(FormatUtil.getNegativeHalf(temp));
			tvStart.setText(FormatUtil.getPositiveHalf(temp));
			tvEnd.setText(FormatUtil.getNegativeHalf(temp));
		}

		// 所需积分
		needCoinCount = data.getPriceFb();
		// No points price hides exchange entirely; otherwise exchange is enabled when owned points
		// cover one unit, and layoutPoint stays hidden in preview.
		if (needCoinCount <= 0) {
			// 兑付
			tvExchange.setVisibility(View.GONE);
			tvExchange.setEnabled(false);

			layoutPoint.setVisibility(View.GONE);
			tvPoint.setVisibility(View.GONE);
		} else {
			if (launchMode != COMMODITY_PICK) {
				// 兑付
				tvExchange.setVisibility(View.VISIBLE);
				tvExchange.setEnabled(ownCoinCount >= needCoinCount);
			}
			if (launchMode != COMMODITY_PREVIEW) {
				layoutPoint.setVisibility(View.VISIBLE);
			}
			tvPoint.setVisibility(View.VISIBLE);
			tvPoint.setText(String.valueOf(needCoinCount));
			tvEqual.setText(String.valueOf(needCoinCount));
		}

		// 商品划线价格
		String priceOriginal = data.getPriceOriginal();
		// The header shows the crossed price rounded to 2 decimals, while the popup shows the raw
		// string.
		if (!TextUtils.isEmpty(priceOriginal)) {
			String temp = FormatUtil.getStringByRound(priceOriginal, 2);
			tvOriginal.setText(FormatUtil.getCrossText("￥" + temp));
			tvPopOriginal.setText(FormatUtil.getCrossText("￥" + priceOriginal));
		}

		// 商品描述
		tvDescription.setText(data.getName());
		tvDescription.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				if (!TextUtils.isEmpty(data.getName())) {
					ClipboardUtils.copyText(data.getName());
					toast(getString(R.string.text_clipboard));
				}
				// Returning false leaves the long click unconsumed after copying.
				return false;
			}
		});

		// 商品销量
		tvSales.setText("月销：" + data.getSales());

		// 关联盲盒
		if (launchMode != COMMODITY_PREVIEW && data.isRelationBox()) {
			// Only when either SPManager flag is on does the related box price decide the flag;
			// for example, 199 keeps the shortcut allowed and 200 blocks it.
			if(SPManager.isOppoOpen()|| SPManager.isHuaweiOpen()){
				isShowOppo=Double.parseDouble(data.getRelationBoxPrice())<200;
			}
			// The row's final visibility comes from the HOME_TAB preference, which SPUtils reads
			// as false when unset.
			boolean boxVisible = SPUtils.getInstance().getBoolean("HOME_TAB");

			layoutCombination.setVisibility(isShowOppo?View.VISIBLE:View.GONE);
			layoutCombination.setVisibility(boxVisible?View.VISIBLE:View.GONE);
			ImageLoader.loadWithActivity(this, ivBox, data.getRelationBoxIcon(),
				AutoSizeUtils.dp2px(this, 60), AutoSizeUtils.dp2px(this, 60));
			tvCombination.setText(String.format("%s礼盒包含此商品", data.getRelationBoxName()));
			tvBoxPrice.setText(FormatUtil.getStringByRound(data.getRelationBoxPrice(), 0));
			combinationBoxId = data.getRelationBoxId();

			ImageLoader.loadWithActivity(this, ivSticky, data.getRelationBoxIcon(),
				AutoSizeUtils.dp2px(this, 60), AutoSizeUtils.dp2px(this, 60));
		} else {
			layoutCombination.setVisibility(View.GONE);
		}

		// 商品详情
		String desc = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"><style>img{width:100%; height:auto} body{word-break:break-all}</style></head><body>" + data.getDetails() + "</body></html>";
		LogUtils.d(desc);

		webView.loadDataWithBaseURL(null, desc, "text/html", "UTF-8", null);

		// 收藏状态
		if ("1".equals(data.getIsCollect())) {
			ivCollect.setSelected(true);
		} else {
			ivCollect.setSelected(false);
		}

		// Preview stops here: header icon, name, stock, quantity and specs stay unfilled and no
		// price lookup is made.
		if (launchMode == COMMODITY_PREVIEW) {
			return;
		}

		// Analytics event sent only for normal-mode views, carrying the name and both category
		// ids.
		if (launchMode == COMMODITY_ORDER) {
			Map<String, Object> map = new HashMap<>();
			map.put("type", "点击分类商品");
			map.put("name", data.getName());
			map.put("primaryId", String.valueOf(data.getPtypeId()));
			map.put("secondaryId", String.valueOf(data.getTypeId()));
			MobclickAgent.onEventObject(App.getInstance(), "shop_Model", map);
		}

		// 商品图标
		ImageLoader.loadCrossFade(this, ivThumb, data.getIcon(), R.drawable.zhanweifu_5, SizeUtils.dp2px(88), SizeUtils.dp2px(88));

		// 商品名称
		tvProduct.setText(data.getName());

		// 商品库存
		commodityCount = data.getCount();
		tvStorage.setText(String.valueOf(commodityCount));

		// Clamps the quantity to stock; with stock 5, empty becomes 1 (minus off, plus on), 8
		// becomes 5 (plus off), 0 becomes 1, and 3 enables both. Stock 0 shows 0 with both off,
		// and pick mode fixes 1.
		if (launchMode != COMMODITY_PICK) {
			if (commodityCount <= 0) {
				tvCount.setText("0");
				tvSubtract.setEnabled(false);
				tvPlus.setEnabled(false);
			} else {
				String text = tvCount.getText().toString().trim();
				if (TextUtils.isEmpty(text)) {
					tvCount.setText("1");
					tvSubtract.setEnabled(false);
					tvPlus.setEnabled(!(commodityCount <= 1));
				} else {
					int count = Integer.parseInt(text);
					if (count >= commodityCount) {
						tvCount.setText(String.valueOf(commodityCount));
						tvSubtract.setEnabled(!(commodityCount <= 1));
						tvPlus.setEnabled(false);
					} else if (count <= 0) {
						tvCount.setText("1");
						tvSubtract.setEnabled(false);
						tvPlus.setEnabled(!(commodityCount <= 1));
					} else {
						tvSubtract.setEnabled(count > 1);
						tvPlus.setEnabled(true);
					}
				}
			}
		} else {
			tvCount.setText("1");
			tvSubtract.setEnabled(false);
			tvPlus.setEnabled(false);
		}

		// The spec list is loaded first, because modifyCommodityPrice builds its request from the
		// adapter's default selections.
		paramsAdapter.setNewInstance(data.getGoodsAttrKeyVos());

		// 获取默认选中规格的价格信息
		if (launchMode != COMMODITY_PREVIEW) {
			modifyCommodityPrice();
		}
	}

	private void cancelOrCollectCommodity() {
		// Toggles based on the icon's current state; the presenter reports the result through
		// modifyCollectionState.
		if (ivCollect.isSelected()) {
			mPresenter.cancelCommodity(commodityId);
		} else {
			mPresenter.collectCommodity(commodityId);
		}
	}

	@Override
	public void loadUserTreasure(TreasureEntity entity) {
		// A reply arriving after logout is ignored; otherwise the points go to UserManager, the
		// coin view and ownCoinCount.
		if (!UserManager.getInstance().isLogin()) {
			return;
		}

		UserManager.getInstance().setCoin(entity.getFbCount());

		tvCoin.setText(String.valueOf(entity.getFbCount()));

		// 拥有的积分数量
		ownCoinCount = entity.getFbCount();
		if (launchMode != COMMODITY_PICK) {
			modifyEnabledState();
		}
	}

	@Override
	public void modifyCollectionState(boolean collect) {
		ivCollect.setSelected(collect);
	}

	/**
	 * Comma-joined spec ids of the last price request, used to skip repeat requests for the same
	 * combination.
	 */
	String mTargetId = "";

	/**
	 * Joins each spec's chosen id, for example 12 and 34 into "12,34"; if any spec has no choice
	 * (0) it stops silently, and an empty list records "" without sending a request.
	 */
	private void modifyCommodityPrice() {
		List<CommodityEntity.GoodsAttrKeyVosDTO> datas = paramsAdapter.getData();
		StringBuilder stringBuilder = new StringBuilder();
		for (CommodityEntity.GoodsAttrKeyVosDTO data : datas) {
			int targetId = data.getTargetId();
			if (targetId == 0) {
				return;
			}

			if (stringBuilder.length() > 0) {
				stringBuilder.append(",");
			}
			stringBuilder.append(targetId);
		}

		if (mTargetId.equals(stringBuilder.toString())) {
			return;
		}

		mTargetId = stringBuilder.toString();
		if (!TextUtils.isEmpty(stringBuilder.toString())) {
			mPresenter.getCommodityPrice(stringBuilder.toString());
		}
	}

	/**
	 * 0 decrements down to 1 and 1 increments while below stock and 99; with stock 3, pressing
	 * plus at 2 gives 3, disables plus and enables minus. Pick mode ignores both.
	 */
	private void plusOrSubtractCount(int state) {
		if (launchMode == COMMODITY_PICK) {
			return;
		}
		String text = tvCount.getText().toString().trim();
		if (!TextUtils.isEmpty(text)) {
			int count = Integer.parseInt(text);
			if (state == 0) {
				if (count > 1) {
					count--;
				}
			} else if (state == 1) {
				if (count < commodityCount && count < 99) {
					count++;
				}
			}
			tvSubtract.setEnabled(count > 1);
			tvPlus.setEnabled(count < commodityCount);
			tvCount.setText(String.valueOf(count));
		} else {
			tvCount.setText("1");
			tvSubtract.setEnabled(false);
			tvPlus.setEnabled(!(commodityCount <= 1));
		}

		modifyEnabledState();
	}

	@Override
	public void loadCommodityPrice(AttributeEntity entity) {
		commodityAttr = entity;

		// 依据具体规格判断库存数量
		commodityCount = entity.getCount();
		// Zero stock disables pay and shows the empty-stock label; otherwise the labels return to
		// the mode's buy or pick text.
		if (commodityCount <= 0) {
			tvStorage.setText("不足");
			tvPay.setEnabled(false);
			tvPay.setText(R.string.text_storage_empty);
		} else {
			tvStorage.setText(String.valueOf(commodityCount));
			tvPay.setEnabled(true);
			if (launchMode == COMMODITY_PICK) {
				tvPay.setText(R.string.text_commodity_pick);
				tvBuy.setText(R.string.text_commodity_pick);
			} else {
				tvPay.setText(R.string.text_money_buy);
				tvBuy.setText(R.string.text_buy);
			}
		}

		// 所需积分
		needCoinCount = entity.getPriceFb();
		// Only tvEqual takes the spec's points price; tvPoint keeps the commodity-level value.
		if (needCoinCount <= 0) {
			// 兑付
			tvExchange.setVisibility(View.GONE);
			tvExchange.setEnabled(false);
		} else {
			if (launchMode != COMMODITY_PICK) {
				// 兑付
				tvExchange.setVisibility(View.VISIBLE);
				tvExchange.setEnabled(ownCoinCount >= needCoinCount);
			}
			tvEqual.setText(String.valueOf(needCoinCount));
		}

		// Same clamp as in loadCommodity, now against the spec's stock.
		if (launchMode != COMMODITY_PICK) {
			if (commodityCount <= 0) {
				tvCount.setText("0");
				tvSubtract.setEnabled(false);
				tvPlus.setEnabled(false);
			} else {
				String text = tvCount.getText().toString().trim();
				if (TextUtils.isEmpty(text)) {
					tvCount.setText("1");
					tvSubtract.setEnabled(false);
					tvPlus.setEnabled(!(commodityCount <= 1));
				} else {
					int count = Integer.parseInt(text);
					if (count >= commodityCount) {
						tvCount.setText(String.valueOf(commodityCount));
						tvSubtract.setEnabled(!(commodityCount <= 1));
						tvPlus.setEnabled(false);
					} else if (count <= 0) {
						tvCount.setText("1");
						tvSubtract.setEnabled(false);
						tvPlus.setEnabled(!(commodityCount <= 1));
					} else {
						tvSubtract.setEnabled(count > 1);
						tvPlus.setEnabled(true);
					}
				}
			}
		} else {
			tvCount.setText("1");
			tvSubtract.setEnabled(false);
			tvPlus.setEnabled(false);
		}

		// 图片
		ImageLoader.loadCrossFade(this, ivThumb, entity.getIcon(), R.drawable.zhanweifu_5, SizeUtils.dp2px(88), SizeUtils.dp2px(88));

		// 价格
		String priceCash = entity.getPriceCash();
		// Only the panel price views change; the header price stays as loadCommodity set it.
		if (!TextUtils.isEmpty(priceCash)) {
			String temp = FormatUtil.getStringByRound(priceCash, 2);
			tvStart.setText(FormatUtil.getPositiveHalf(temp));
			tvEnd.setText(FormatUtil.getNegativeHalf(temp));
		}

		modifyEnabledState();
	}

	/**
	 * Checks run in order: preview, login, every spec chosen, spec price loaded, quantity within
	 * 1..stock; the first failure shows a hint and stops.
	 */
	private void verificationBeforeParam(int state) {
		if (launchMode == COMMODITY_PREVIEW) {
			return;
		}

		if (!UserManager.getInstance().isLogin()) {
			Navigator.openLogin(this);
			return;
		}

		String text;

		List<CommodityEntity.GoodsAttrKeyVosDTO> datas = paramsAdapter.getData();
		StringBuilder stringBuilder = new StringBuilder();
		for (CommodityEntity.GoodsAttrKeyVosDTO data : datas) {
			int targetId = data.getTargetId();
			if (targetId == 0) {
				toast(R.string.hint_param);
				return;
			}

			if (stringBuilder.length() > 0) {
				stringBuilder.append(",");
			}
			stringBuilder.append(targetId);
		}

		if (commodityAttr == null) {
			toast(R.string.hint_param);
			return;
		}

		// 商品数量
		text = tvCount.getText().toString().trim();
		if (TextUtils.isEmpty(text)) {
			toast(R.string.hint_input);
			return;
		}

		int count = Integer.parseInt(text);
		if (count <= 0 || count > commodityCount) {
			toast(R.string.hint_input);
			return;
		}

		// 积分兑换最大数量
		int maxCount = commodityCount;
		// For exchange the cap is the smaller of stock and affordable units; own 250 points at
		// price 100 with stock 5 gives 2. A price of 0 leaves the cap at stock.
		if (state == 4) {
			// 兑换
			int price = commodityAttr.getPriceFb();
			if (price != 0) {
				int maximum = ownCoinCount / price;
				maxCount = Math.min(commodityCount, maximum);
			}
		}

		// Pick-up always proceeds with one unit, whatever the quantity view shows.
		if (launchMode == COMMODITY_PICK) {
			// 取货
			count = 1;
		}

		// 商品名称
		text = tvProduct.getText().toString().trim();

		Navigator.openProcess(this, commodityAttr, text, maxCount, count, state);
		layoutParams.setVisibility(View.GONE);
	}

	/**
	 * Enables exchange only when points cover price times quantity; own 250, price 100 and
	 * quantity 3 need 300, so it disables and shows the lack label. It does nothing when logged
	 * out, in pick mode, before spec data or with an empty quantity.
	 */
	private void modifyEnabledState() {
		if (!UserManager.getInstance().isLogin()) {
			return;
		}

		if (launchMode == COMMODITY_PICK) {
			return;
		}

		if (commodityAttr == null) {
			return;
		}

		// 兑换至多数量
		if (ownCoinCount <= 0) {
			tvExchange.setEnabled(false);
		} else {
			String content = tvCount.getText().toString().trim();
			if (TextUtils.isEmpty(content)) {
				return;
			}

			// 所需积分
			int needCoin = commodityAttr.getPriceFb();
			int dummyCount = Integer.parseInt(content);
			if (ownCoinCount < (needCoin * dummyCount)) {
				tvExchange.setEnabled(false);
				tvExchange.setText(R.string.text_coin_lack);
			} else {
				tvExchange.setEnabled(true);
				tvExchange.setText(R.string.text_coin_buy);
			}
		}
	}

	@Override
	public void loadTargetBox(CaseEntity data) {
		// Only a box on sale (1) opens the box screen with its data; any other value shows an
		// offline toast.
		if (data.getIsOnSale() == 1) {
			BoxEntity entity = new BoxEntity(data.getId(), data.getName(), data.getIcon(), data.getPrice(), data.getLevelList());
			entity.setProductImg(data.getProductImg());
			Navigator.openProduct(this, entity);
		} else {
			toast(getString(R.string.text_box_offline));
		}
	}
}
