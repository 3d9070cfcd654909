/*
 * Builds presenters for the app's screens and attaches them to activities, fulfilling the
 * ActivityComponent interface with Dagger's runtime helpers. A Builder takes an ActivityModule and
 * a parent AppComponent, both required, and the private constructor stores the parent and wraps
 * the module's activity-context factory in DoubleCheck so that context is created at most once per
 * component. Each public inject(activity) call forwards to a private injectXActivity helper, which
 * asks a presenter method for a brand-new presenter; that method gets the instance from its
 * factory's newInstance and passes it to an injectXPresenter helper, which sets the data manager
 * taken from the parent component. The data manager is set before the presenter is handed to the
 * activity, so an activity never receives a presenter without one. Presenters are never cached:
 * every inject call gets its own instance, even when two activity types use the same presenter
 * type.
 */
package com.telvito.qyyz.di.component;

import android.content.Context;

import com.telvito.activity.BoxDetailActivity;
import com.telvito.activity.FirstOrderFreeActivity;
import com.telvito.activity.ForgetPswActivity;
import com.telvito.activity.GoodsDetailActivity;
import com.telvito.activity.GoodsDetailOldActivity;
import com.telvito.activity.GoodsOrderActivity;
import com.telvito.activity.LoginNewActivity;
import com.telvito.activity.MainNewActivity;
import com.telvito.activity.RegisterNewActivity;
import com.telvito.presenter.BoxDetailPresenter;
import com.telvito.presenter.BoxDetailPresenter_Factory;
import com.telvito.presenter.FirstOrderFreePresenter;
import com.telvito.presenter.FirstOrderFreePresenter_Factory;
import com.telvito.presenter.GoodsDetailPresenter;
import com.telvito.presenter.GoodsDetailPresenter_Factory;
import com.telvito.qyyz.base.activity.DaggerActivity_MembersInjector;
import com.telvito.qyyz.base.mvp.BasePresenter_MembersInjector;
import com.telvito.qyyz.di.module.ActivityModule;
import com.telvito.qyyz.di.module.ActivityModule_ProvideActivityContextFactory;
import com.telvito.qyyz.presenter.AccountPresenter;
import com.telvito.qyyz.presenter.AccountPresenter_Factory;
import com.telvito.qyyz.presenter.BoxPresenter;
import com.telvito.qyyz.presenter.BoxPresenter_Factory;
import com.telvito.qyyz.presenter.CardActivityPresenter;
import com.telvito.qyyz.presenter.CardActivityPresenter_Factory;
import com.telvito.qyyz.presenter.CashierPresenter;
import com.telvito.qyyz.presenter.CashierPresenter_Factory;
import com.telvito.qyyz.presenter.ChangeNamePresenter;
import com.telvito.qyyz.presenter.ChangeNamePresenter_Factory;
import com.telvito.qyyz.presenter.CollectionPresenter;
import com.telvito.qyyz.presenter.CollectionPresenter_Factory;
import com.telvito.qyyz.presenter.CxmOpenBoxPresenter;
import com.telvito.qyyz.presenter.CxmOpenBoxPresenter_Factory;
import com.telvito.qyyz.presenter.DailyTaskPresenter;
import com.telvito.qyyz.presenter.DailyTaskPresenter_Factory;
import com.telvito.qyyz.presenter.FeedbackPresenter;
import com.telvito.qyyz.presenter.FeedbackPresenter_Factory;
import com.telvito.qyyz.presenter.GroupPresenter;
import com.telvito.qyyz.presenter.GroupPresenter_Factory;
import com.telvito.qyyz.presenter.KillerPresenter;
import com.telvito.qyyz.presenter.KillerPresenter_Factory;
import com.telvito.qyyz.presenter.LoginPresenter;
import com.telvito.qyyz.presenter.LoginPresenter_Factory;
import com.telvito.qyyz.presenter.LogisticPresenter;
import com.telvito.qyyz.presenter.LogisticPresenter_Factory;
import com.telvito.qyyz.presenter.LuckyPresenter;
import com.telvito.qyyz.presenter.LuckyPresenter_Factory;
import com.telvito.qyyz.presenter.MainPresenter;
import com.telvito.qyyz.presenter.MainPresenter_Factory;
import com.telvito.qyyz.presenter.MallChildPresenter;
import com.telvito.qyyz.presenter.MallChildPresenter_Factory;
import com.telvito.qyyz.presenter.ManagePresenter;
import com.telvito.qyyz.presenter.ManagePresenter_Factory;
import com.telvito.qyyz.presenter.MatchPresenter;
import com.telvito.qyyz.presenter.MatchPresenter_Factory;
import com.telvito.qyyz.presenter.MenuPresenter;
import com.telvito.qyyz.presenter.MenuPresenter_Factory;
import com.telvito.qyyz.presenter.MorePresenter;
import com.telvito.qyyz.presenter.MorePresenter_Factory;
import com.telvito.qyyz.presenter.NewNotePresenter;
import com.telvito.qyyz.presenter.NewNotePresenter_Factory;
import com.telvito.qyyz.presenter.NewPresenter;
import com.telvito.qyyz.presenter.NewPresenter_Factory;
import com.telvito.qyyz.presenter.NotePresenter;
import com.telvito.qyyz.presenter.NotePresenter_Factory;
import com.telvito.qyyz.presenter.PKGroupBookingPresenter;
import com.telvito.qyyz.presenter.PKGroupBookingPresenter_Factory;
import com.telvito.qyyz.presenter.PaymentPresenter;
import com.telvito.qyyz.presenter.PaymentPresenter_Factory;
import com.telvito.qyyz.presenter.PreviewPresent;
import com.telvito.qyyz.presenter.PreviewPresent_Factory;
import com.telvito.qyyz.presenter.ProblemPresenter;
import com.telvito.qyyz.presenter.ProblemPresenter_Factory;
import com.telvito.qyyz.presenter.ProcessPresenter;
import com.telvito.qyyz.presenter.ProcessPresenter_Factory;
import com.telvito.qyyz.presenter.ProductPresenter;
import com.telvito.qyyz.presenter.ProductPresenter_Factory;
import com.telvito.qyyz.presenter.RankPresenter;
import com.telvito.qyyz.presenter.RankPresenter_Factory;
import com.telvito.qyyz.presenter.RedeemCouponsPresenter;
import com.telvito.qyyz.presenter.RedeemCouponsPresenter_Factory;
import com.telvito.qyyz.presenter.RegisterPresenter;
import com.telvito.qyyz.presenter.RegisterPresenter_Factory;
import com.telvito.qyyz.presenter.ResetPresenter;
import com.telvito.qyyz.presenter.ResetPresenter_Factory;
import com.telvito.qyyz.presenter.SearchPresenter;
import com.telvito.qyyz.presenter.SearchPresenter_Factory;
import com.telvito.qyyz.presenter.SecPresenter;
import com.telvito.qyyz.presenter.SecPresenter_Factory;
import com.telvito.qyyz.presenter.SelectorCouponPresenter;
import com.telvito.qyyz.presenter.SelectorCouponPresenter_Factory;
import com.telvito.qyyz.presenter.SellGoodsPresenter;
import com.telvito.qyyz.presenter.SellGoodsPresenter_Factory;
import com.telvito.qyyz.presenter.SettingFragmentPresenter;
import com.telvito.qyyz.presenter.SettingFragmentPresenter_Factory;
import com.telvito.qyyz.presenter.SharePresenter;
import com.telvito.qyyz.presenter.SharePresenter_Factory;
import com.telvito.qyyz.presenter.SignPresenter;
import com.telvito.qyyz.presenter.SignPresenter_Factory;
import com.telvito.qyyz.presenter.SplashPresenter;
import com.telvito.qyyz.presenter.SplashPresenter_Factory;
import com.telvito.qyyz.presenter.StarrySkyPresenter;
import com.telvito.qyyz.presenter.StarrySkyPresenter_Factory;
import com.telvito.qyyz.presenter.StockPresenter;
import com.telvito.qyyz.presenter.StockPresenter_Factory;
import com.telvito.qyyz.presenter.WebPresenter;
import com.telvito.qyyz.presenter.WebPresenter_Factory;
import com.telvito.qyyz.presenter.WishPresenter;
import com.telvito.qyyz.presenter.WishPresenter_Factory;
import com.telvito.qyyz.replacementGoods.GoodReplacementActivity;
import com.telvito.qyyz.replacementGoods.ReplacementRecordActivity;
import com.telvito.qyyz.replacementGoods.ReplacementSucceededActivity;
import com.telvito.qyyz.replacementGoods.SubstitutionActivity;
import com.telvito.qyyz.replacementGoods.presenter.GoodReplacementPresenter;
import com.telvito.qyyz.replacementGoods.presenter.GoodReplacementPresenter_Factory;
import com.telvito.qyyz.replacementGoods.presenter.SubstitutionPresenter;
import com.telvito.qyyz.replacementGoods.presenter.SubstitutionPresenter_Factory;
import com.telvito.qyyz.ui.CommodityActivity;
import com.telvito.qyyz.ui.DailyTasksActivity;
import com.telvito.qyyz.ui.FeedbackActivity;
import com.telvito.qyyz.ui.GroupBookingActivity;
import com.telvito.qyyz.ui.KillerActivity;
import com.telvito.qyyz.ui.LuckyRouletteActivity;
import com.telvito.qyyz.ui.MatchActivity;
import com.telvito.qyyz.ui.MoreActivity;
import com.telvito.qyyz.ui.MyCardActivity;
import com.telvito.qyyz.ui.NewNoteActivity;
import com.telvito.qyyz.ui.PaymentActivity;
import com.telvito.qyyz.ui.RankActivity;
import com.telvito.qyyz.ui.RedeemCouponsActivity;
import com.telvito.qyyz.ui.SecActivity;
import com.telvito.qyyz.ui.ShareActivity;
import com.telvito.qyyz.ui.SignActivity;
import com.telvito.qyyz.ui.SplashActivity;
import com.telvito.qyyz.ui.WebActivity;
import com.telvito.qyyz.ui.WishActivity;
import com.telvito.qyyz.ui.home.ProductActivity;
import com.telvito.qyyz.ui.login.CashierActivity;
import com.telvito.qyyz.ui.mall.BookActivity;
import com.telvito.qyyz.ui.mall.HistoryActivity;
import com.telvito.qyyz.ui.mall.MenuActivity;
import com.telvito.qyyz.ui.mall.PreviewActivity;
import com.telvito.qyyz.ui.order.BoxDetailsActivity;
import com.telvito.qyyz.ui.order.CxmOpenBoxActivity;
import com.telvito.qyyz.ui.order.LogisticsActivity;
import com.telvito.qyyz.ui.order.OrderDetailsActivity;
import com.telvito.qyyz.ui.setting.AccountCancellationActivity;
import com.telvito.qyyz.ui.setting.ChangeHeaderUrlActivity;
import com.telvito.qyyz.ui.setting.ChangeNameActivity;
import com.telvito.qyyz.ui.setting.CollectionActivity;
import com.telvito.qyyz.ui.setting.GroupActivity;
import com.telvito.qyyz.ui.setting.ManageActivity;
import com.telvito.qyyz.ui.setting.NewActivity;
import com.telvito.qyyz.ui.setting.NewStockActivity;
import com.telvito.qyyz.ui.setting.ProblemActivity;
import com.telvito.qyyz.ui.setting.SelectorCouponActivity;
import com.telvito.qyyz.ui.setting.SellGoodsActivity;
import com.telvito.qyyz.ui.setting.SettingActivity;
import com.telvito.qyyz.ui.setting.StarrySkyActivity;
import com.telvito.qyyz.ui.setting.StockActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Activity-level component: it owns one memoized activity Context and reaches through appComponent
 * for application-wide objects, namely the application context and the data manager. The only
 * state kept between calls is the context provider and the parent reference, both assigned during
 * construction and not reassigned afterwards, so one instance can serve any number of inject
 * calls. Several presenter types are used by more than one activity type; the presenter methods
 * and activity helpers below note which.
 */
public final class DaggerActivityComponent implements ActivityComponent {
    /**
     * Assigned only in initialize. The DoubleCheck wrapper calls the module's context factory on
     * the first get and returns that same Context on every later get, so getActivityContext yields
     * one instance for this component's lifetime.
     */
    private Provider<Context> provideActivityContextProvider;
    /**
     * Parent component, the source of the application context and of the data manager given to
     * every presenter. It is asked again on each request, so this class never holds on to what it
     * returns.
     */
    private final AppComponent appComponent;
    private final DaggerActivityComponent activityComponent = this;

    /**
     * Private so that Builder.build is the only way to create a component; build has already
     * rejected a null or missing module and parent. The parent is stored before initialize runs;
     * initialize itself reads only the module.
     */
    private DaggerActivityComponent(ActivityModule activityModuleParam, AppComponent appComponentParam) {

        this.appComponent = appComponentParam;
        initialize(activityModuleParam, appComponentParam);
    }

    /**
     * Starting point for callers: set both activityModule and appComponent on the returned Builder
     * before calling build, otherwise build throws.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Each presenter method like this one makes a new presenter on every call through the
     * factory's newInstance, then passes it through its inject helper so the data manager is set
     * before any activity sees it. LoginPresenter goes only to LoginNewActivity.
     */
    private LoginPresenter loginPresenter() {
        return injectLoginPresenter(LoginPresenter_Factory.newInstance());
    }

    /**
     * RegisterPresenter goes only to RegisterNewActivity; a new instance is made for every
     * injection.
     */
    private RegisterPresenter registerPresenter() {
        return injectRegisterPresenter(RegisterPresenter_Factory.newInstance());
    }

    /**
     * ResetPresenter's only consumer is ForgetPswActivity, even though the two names differ.
     */
    private ResetPresenter resetPresenter() {
        return injectResetPresenter(ResetPresenter_Factory.newInstance());
    }

    /**
     * Called for both MainNewActivity and ReplacementSucceededActivity; each call yields a
     * separate MainPresenter, so the two screens never share presenter state.
     */
    private MainPresenter mainPresenter() {
        return injectMainPresenter(MainPresenter_Factory.newInstance());
    }

    /**
     * Feeds both ProductActivity and CommodityActivity, one new instance per injection.
     */
    private ProductPresenter productPresenter() {
        return injectProductPresenter(ProductPresenter_Factory.newInstance());
    }

    /**
     * Feeds both PreviewActivity and GoodsDetailOldActivity; like every presenter method here it
     * caches nothing.
     */
    private PreviewPresent previewPresent() {
        return injectPreviewPresent(PreviewPresent_Factory.newInstance());
    }

    private CollectionPresenter collectionPresenter() {
        return injectCollectionPresenter(CollectionPresenter_Factory.newInstance());
    }

    private NewPresenter newPresenter() {
        return injectNewPresenter(NewPresenter_Factory.newInstance());
    }

    private WebPresenter webPresenter() {
        return injectWebPresenter(WebPresenter_Factory.newInstance());
    }

    /**
     * MallChildPresenter's only consumer is BookActivity.
     */
    private MallChildPresenter mallChildPresenter() {
        return injectMallChildPresenter(MallChildPresenter_Factory.newInstance());
    }

    /**
     * ProcessPresenter's only consumer is GoodsOrderActivity; no inject overload takes a type
     * named after it.
     */
    private ProcessPresenter processPresenter() {
        return injectProcessPresenter(ProcessPresenter_Factory.newInstance());
    }

    private ManagePresenter managePresenter() {
        return injectManagePresenter(ManagePresenter_Factory.newInstance());
    }

    private MenuPresenter menuPresenter() {
        return injectMenuPresenter(MenuPresenter_Factory.newInstance());
    }

    /**
     * SearchPresenter's only consumer is HistoryActivity.
     */
    private SearchPresenter searchPresenter() {
        return injectSearchPresenter(SearchPresenter_Factory.newInstance());
    }

    /**
     * NotePresenter's only consumer is SettingActivity.
     */
    private NotePresenter notePresenter() {
        return injectNotePresenter(NotePresenter_Factory.newInstance());
    }

    private CashierPresenter cashierPresenter() {
        return injectCashierPresenter(CashierPresenter_Factory.newInstance());
    }

    private SellGoodsPresenter sellGoodsPresenter() {
        return injectSellGoodsPresenter(SellGoodsPresenter_Factory.newInstance());
    }

    /**
     * Shared by BoxDetailsActivity and OrderDetailsActivity; each injection builds its own
     * BoxPresenter with its own data-manager assignment.
     */
    private BoxPresenter boxPresenter() {
        return injectBoxPresenter(BoxPresenter_Factory.newInstance());
    }

    private FeedbackPresenter feedbackPresenter() {
        return injectFeedbackPresenter(FeedbackPresenter_Factory.newInstance());
    }

    private MorePresenter morePresenter() {
        return injectMorePresenter(MorePresenter_Factory.newInstance());
    }

    private LogisticPresenter logisticPresenter() {
        return injectLogisticPresenter(LogisticPresenter_Factory.newInstance());
    }

    /**
     * SettingFragmentPresenter's only consumer in this component is StockActivity.
     */
    private SettingFragmentPresenter settingFragmentPresenter() {
        return injectSettingFragmentPresenter(SettingFragmentPresenter_Factory.newInstance());
    }

    /**
     * AccountPresenter's only consumer is AccountCancellationActivity.
     */
    private AccountPresenter accountPresenter() {
        return injectAccountPresenter(AccountPresenter_Factory.newInstance());
    }

    private SplashPresenter splashPresenter() {
        return injectSplashPresenter(SplashPresenter_Factory.newInstance());
    }

    private PaymentPresenter paymentPresenter() {
        return injectPaymentPresenter(PaymentPresenter_Factory.newInstance());
    }

    private SelectorCouponPresenter selectorCouponPresenter() {
        return injectSelectorCouponPresenter(SelectorCouponPresenter_Factory.newInstance());
    }

    private RankPresenter rankPresenter() {
        return injectRankPresenter(RankPresenter_Factory.newInstance());
    }

    private SharePresenter sharePresenter() {
        return injectSharePresenter(SharePresenter_Factory.newInstance());
    }

    private MatchPresenter matchPresenter() {
        return injectMatchPresenter(MatchPresenter_Factory.newInstance());
    }

    private SignPresenter signPresenter() {
        return injectSignPresenter(SignPresenter_Factory.newInstance());
    }

    /**
     * CardActivityPresenter's only consumer is MyCardActivity.
     */
    private CardActivityPresenter cardActivityPresenter() {
        return injectCardActivityPresenter(CardActivityPresenter_Factory.newInstance());
    }

    /**
     * Shared by ChangeNameActivity and ChangeHeaderUrlActivity, a separate instance for each.
     */
    private ChangeNamePresenter changeNamePresenter() {
        return injectChangeNamePresenter(ChangeNamePresenter_Factory.newInstance());
    }

    private KillerPresenter killerPresenter() {
        return injectKillerPresenter(KillerPresenter_Factory.newInstance());
    }

    private SecPresenter secPresenter() {
        return injectSecPresenter(SecPresenter_Factory.newInstance());
    }

    private WishPresenter wishPresenter() {
        return injectWishPresenter(WishPresenter_Factory.newInstance());
    }

    private ProblemPresenter problemPresenter() {
        return injectProblemPresenter(ProblemPresenter_Factory.newInstance());
    }

    private GroupPresenter groupPresenter() {
        return injectGroupPresenter(GroupPresenter_Factory.newInstance());
    }

    /**
     * PKGroupBookingPresenter's only consumer is GroupBookingActivity.
     */
    private PKGroupBookingPresenter pKGroupBookingPresenter() {
        return injectPKGroupBookingPresenter(PKGroupBookingPresenter_Factory.newInstance());
    }

    private DailyTaskPresenter dailyTaskPresenter() {
        return injectDailyTaskPresenter(DailyTaskPresenter_Factory.newInstance());
    }

    private RedeemCouponsPresenter redeemCouponsPresenter() {
        return injectRedeemCouponsPresenter(RedeemCouponsPresenter_Factory.newInstance());
    }

    /**
     * LuckyPresenter's only consumer is LuckyRouletteActivity.
     */
    private LuckyPresenter luckyPresenter() {
        return injectLuckyPresenter(LuckyPresenter_Factory.newInstance());
    }

    private NewNotePresenter newNotePresenter() {
        return injectNewNotePresenter(NewNotePresenter_Factory.newInstance());
    }

    private BoxDetailPresenter boxDetailPresenter() {
        return injectBoxDetailPresenter(BoxDetailPresenter_Factory.newInstance());
    }

    private GoodsDetailPresenter goodsDetailPresenter() {
        return injectGoodsDetailPresenter(GoodsDetailPresenter_Factory.newInstance());
    }

    private CxmOpenBoxPresenter cxmOpenBoxPresenter() {
        return injectCxmOpenBoxPresenter(CxmOpenBoxPresenter_Factory.newInstance());
    }

    /**
     * StockPresenter's only consumer is NewStockActivity; StockActivity receives
     * SettingFragmentPresenter instead.
     */
    private StockPresenter stockPresenter() {
        return injectStockPresenter(StockPresenter_Factory.newInstance());
    }

    private StarrySkyPresenter starrySkyPresenter() {
        return injectStarrySkyPresenter(StarrySkyPresenter_Factory.newInstance());
    }

    private FirstOrderFreePresenter firstOrderFreePresenter() {
        return injectFirstOrderFreePresenter(FirstOrderFreePresenter_Factory.newInstance());
    }

    /**
     * Shared by SubstitutionActivity and ReplacementRecordActivity, a new instance each time.
     */
    private SubstitutionPresenter substitutionPresenter() {
        return injectSubstitutionPresenter(SubstitutionPresenter_Factory.newInstance());
    }

    /**
     * GoodReplacementPresenter's only consumer is GoodReplacementActivity;
     * ReplacementSucceededActivity, in the same package, gets a MainPresenter.
     */
    private GoodReplacementPresenter goodReplacementPresenter() {
        return injectGoodReplacementPresenter(GoodReplacementPresenter_Factory.newInstance());
    }

    /**
     * Runs once, from the constructor. DoubleCheck.provider makes the activity context lazy and
     * memoized: the module is not asked for it until the first getActivityContext, and after that
     * never again. DoubleCheck also locks around the first creation, so concurrent first calls
     * still end up with a single instance.
     */
    private void initialize(final ActivityModule activityModuleParam, final AppComponent appComponentParam) {

        this.provideActivityContextProvider = DoubleCheck.provider(ActivityModule_ProvideActivityContextFactory.create(activityModuleParam));
    }

    @Override
    public Context getActivityContext() {
        // The first call triggers the module's provide method through the memoizing provider;
        // every later call returns the same object without touching the module.
        return provideActivityContextProvider.get();
    }

    @Override
    public Context getApplicationContext() {
        // Delegates to the parent on every call. checkNotNullFromComponent throws a
        // NullPointerException if the parent yields null, so callers never receive a null Context
        // from this method.
        return Preconditions.checkNotNullFromComponent(appComponent.getApplicationContext());
    }

    /**
     * Each inject overload only forwards to its private helper. Java picks the overload from the
     * argument's static type at compile time, so the activity must be passed as its exact declared
     * class. After the call the activity holds a fresh presenter whose data manager is already
     * set.
     */
    @Override
    public void inject(LoginNewActivity loginNewActivity) {
        injectLoginNewActivity(loginNewActivity);
    }

    @Override
    public void inject(RegisterNewActivity registerNewActivity) {
        injectRegisterNewActivity(registerNewActivity);
    }

    @Override
    public void inject(ForgetPswActivity forgetPswActivity) {
        injectForgetPswActivity(forgetPswActivity);
    }

    /**
     * MainNewActivity receives a MainPresenter; ReplacementSucceededActivity also receives one,
     * but a different instance, so state set through one screen is not visible through the other.
     */
    @Override
    public void inject(MainNewActivity mainNewActivity) {
        injectMainNewActivity(mainNewActivity);
    }

    @Override
    public void inject(ProductActivity productActivity) {
        injectProductActivity(productActivity);
    }

    /**
     * Calling inject twice on the same PreviewActivity builds and hands over a second, new
     * PreviewPresent; nothing here reuses or tracks the first one.
     */
    @Override
    public void inject(PreviewActivity previewActivity) {
        injectPreviewActivity(previewActivity);
    }

    @Override
    public void inject(CollectionActivity collectionActivity) {
        injectCollectionActivity(collectionActivity);
    }

    @Override
    public void inject(NewActivity newActivity) {
        injectNewActivity(newActivity);
    }

    @Override
    public void inject(WebActivity webActivity) {
        injectWebActivity(webActivity);
    }

    /**
     * BookActivity is given a MallChildPresenter; the mapping from activity to presenter type
     * lives only in the private helpers, so the helper is the place to change it.
     */
    @Override
    public void inject(BookActivity bookActivity) {
        injectBookActivity(bookActivity);
    }

    @Override
    public void inject(ManageActivity manageActivity) {
        injectManageActivity(manageActivity);
    }

    @Override
    public void inject(MenuActivity menuActivity) {
        injectMenuActivity(menuActivity);
    }

    /**
     * HistoryActivity receives a SearchPresenter, not a type named after history.
     */
    @Override
    public void inject(HistoryActivity historyActivity) {
        injectHistoryActivity(historyActivity);
    }

    /**
     * SettingActivity receives a NotePresenter.
     */
    @Override
    public void inject(SettingActivity settingActivity) {
        injectSettingActivity(settingActivity);
    }

    @Override
    public void inject(CashierActivity cashierActivity) {
        injectCashierActivity(cashierActivity);
    }

    @Override
    public void inject(SellGoodsActivity sellGoodsActivity) {
        injectSellGoodsActivity(sellGoodsActivity);
    }

    /**
     * BoxDetailsActivity and OrderDetailsActivity both end up with BoxPresenter instances through
     * separate helpers, and the two never share one.
     */
    @Override
    public void inject(BoxDetailsActivity boxDetailsActivity) {
        injectBoxDetailsActivity(boxDetailsActivity);
    }

    @Override
    public void inject(OrderDetailsActivity orderDetailsActivity) {
        injectOrderDetailsActivity(orderDetailsActivity);
    }

    @Override
    public void inject(FeedbackActivity feedbackActivity) {
        injectFeedbackActivity(feedbackActivity);
    }

    @Override
    public void inject(MoreActivity moreActivity) {
        injectMoreActivity(moreActivity);
    }

    @Override
    public void inject(LogisticsActivity logisticsActivity) {
        injectLogisticsActivity(logisticsActivity);
    }

    /**
     * StockActivity is injected with a SettingFragmentPresenter, while NewStockActivity gets
     * StockPresenter.
     */
    @Override
    public void inject(StockActivity stockActivity) {
        injectStockActivity(stockActivity);
    }

    @Override
    public void inject(AccountCancellationActivity accountCancellationActivity) {
        injectAccountCancellationActivity(accountCancellationActivity);
    }

    @Override
    public void inject(SplashActivity splashActivity) {
        injectSplashActivity(splashActivity);
    }

    @Override
    public void inject(PaymentActivity paymentActivity) {
        injectPaymentActivity(paymentActivity);
    }

    @Override
    public void inject(SelectorCouponActivity selectorCouponActivity) {
        injectSelectorCouponActivity(selectorCouponActivity);
    }

    @Override
    public void inject(RankActivity rankActivity) {
        injectRankActivity(rankActivity);
    }

    @Override
    public void inject(ShareActivity shareActivity) {
        injectShareActivity(shareActivity);
    }

    @Override
    public void inject(MatchActivity matchActivity) {
        injectMatchActivity(matchActivity);
    }

    @Override
    public void inject(SignActivity signActivity) {
        injectSignActivity(signActivity);
    }

    @Override
    public void inject(MyCardActivity myCardActivity) {
        injectMyCardActivity(myCardActivity);
    }

    @Override
    public void inject(ChangeNameActivity changeNameActivity) {
        injectChangeNameActivity(changeNameActivity);
    }

    /**
     * ChangeHeaderUrlActivity shares its presenter type with ChangeNameActivity.
     */
    @Override
    public void inject(ChangeHeaderUrlActivity changeHeaderUrlActivity) {
        injectChangeHeaderUrlActivity(changeHeaderUrlActivity);
    }

    /**
     * CommodityActivity shares its presenter type with ProductActivity.
     */
    @Override
    public void inject(CommodityActivity commodityActivity) {
        injectCommodityActivity(commodityActivity);
    }

    @Override
    public void inject(KillerActivity killerActivity) {
        injectKillerActivity(killerActivity);
    }

    @Override
    public void inject(SecActivity secActivity) {
        injectSecActivity(secActivity);
    }

    @Override
    public void inject(WishActivity wishActivity) {
        injectWishActivity(wishActivity);
    }

    @Override
    public void inject(ProblemActivity problemActivity) {
        injectProblemActivity(problemActivity);
    }

    @Override
    public void inject(GroupActivity groupActivity) {
        injectGroupActivity(groupActivity);
    }

    @Override
    public void inject(GroupBookingActivity groupBookingActivity) {
        injectGroupBookingActivity(groupBookingActivity);
    }

    @Override
    public void inject(DailyTasksActivity dailyTasksActivity) {
        injectDailyTasksActivity(dailyTasksActivity);
    }

    @Override
    public void inject(RedeemCouponsActivity redeemCouponsActivity) {
        injectRedeemCouponsActivity(redeemCouponsActivity);
    }

    @Override
    public void inject(LuckyRouletteActivity luckyRouletteActivity) {
        injectLuckyRouletteActivity(luckyRouletteActivity);
    }

    @Override
    public void inject(NewNoteActivity newNoteActivity) {
        injectNewNoteActivity(newNoteActivity);
    }

    @Override
    public void inject(BoxDetailActivity boxDetailActivity) {
        injectBoxDetailActivity(boxDetailActivity);
    }

    @Override
    public void inject(GoodsDetailActivity goodsDetailActivity) {
        injectGoodsDetailActivity(goodsDetailActivity);
    }

    @Override
    public void inject(CxmOpenBoxActivity cxmOpenBoxActivity) {
        injectCxmOpenBoxActivity(cxmOpenBoxActivity);
    }

    /**
     * GoodsDetailOldActivity shares its presenter type with PreviewActivity, while
     * GoodsDetailActivity uses GoodsDetailPresenter.
     */
    @Override
    public void inject(GoodsDetailOldActivity goodsDetailOldActivity) {
        injectGoodsDetailOldActivity(goodsDetailOldActivity);
    }

    /**
     * GoodsOrderActivity is the one consumer of ProcessPresenter.
     */
    @Override
    public void inject(GoodsOrderActivity goodsOrderActivity) {
        injectGoodsOrderActivity(goodsOrderActivity);
    }

    @Override
    public void inject(NewStockActivity newStockActivity) {
        injectNewStockActivity(newStockActivity);
    }

    @Override
    public void inject(StarrySkyActivity starrySkyActivity) {
        injectStarrySkyActivity(starrySkyActivity);
    }

    @Override
    public void inject(FirstOrderFreeActivity firstOrderFreeActivity) {
        injectFirstOrderFreeActivity(firstOrderFreeActivity);
    }

    @Override
    public void inject(SubstitutionActivity substitutionActivity) {
        injectSubstitutionActivity(substitutionActivity);
    }

    /**
     * ReplacementRecordActivity shares its presenter type with SubstitutionActivity.
     */
    @Override
    public void inject(ReplacementRecordActivity replacementRecordActivity) {
        injectReplacementRecordActivity(replacementRecordActivity);
    }

    @Override
    public void inject(GoodReplacementActivity goodReplacementActivity) {
        injectGoodReplacementActivity(goodReplacementActivity);
    }

    /**
     * ReplacementSucceededActivity is injected with a MainPresenter rather than one of the
     * replacement presenters.
     */
    @Override
    public void inject(ReplacementSucceededActivity replacementSucceededActivity) {
        injectReplacementSucceededActivity(replacementSucceededActivity);
    }

    /**
     * Presenter step: appComponent.getDataManager() is called once per presenter, and
     * checkNotNullFromComponent turns a null result into a NullPointerException. That exception
     * escapes through the presenter method and the activity helper, so the activity is left
     * without a presenter from this call. Every injectXPresenter helper in this class performs
     * this same single assignment and returns the instance it was given.
     */
    private LoginPresenter injectLoginPresenter(LoginPresenter instance) {
        BasePresenter_MembersInjector.injectDataManager(instance, Preconditions.checkNotNullFromComponent(appComponent.getDataManager()));
        return instance;
    }

    /**
     * Activity step: the presenter method runs inside the argument list, so the presenter is
     * created and has its data manager before injectMPresenter hands it to the activity. The
     * helper returns the activity it was given; the public inject method discards that value.
     */
    private LoginNewActivity injectLoginNewActivity(LoginNewActivity instance) {
        DaggerActivity_MembersInjector.injectMPresenter(instance, loginPresenter());
        return instance;
    }

    private RegisterPresenter injectRegisterPresenter(RegisterPresenter instance) {
        BasePresenter_MembersInjector.injectDataManager(instance, Preconditions.checkNotNullFromComponent(appComponent.getDataManager()));
        return instance;
    }

    private RegisterNewActivity injectRegisterNewActivity(RegisterNewActivity instance) {
        // Same ordering as every activity helper: registerPresenter() completes, data manager
        // included, before the activity sees the presenter.
        DaggerActivity_MembersInjector.injectMPresenter(instance, registerPresenter());
        return instance;
    }

    private ResetPresenter injectResetPresenter(ResetPresenter instance) {
        BasePresenter_MembersInjector.injectDataManager(instance, Preconditions.checkNotNullFromComponent(appComponent.getDataManager()));
        return instance;
    }

    private ForgetPswActivity injectForgetPswActivity(ForgetPswActivity instance) {
        // ForgetPswActivity receives a ResetPresenter; a failure inside resetPresenter() stops
        // here before injectMPresenter runs.
        DaggerActivity_MembersInjector.injectMPresenter(instance, resetPresenter());
        return instance;
    }

    private MainPresenter injectMainPresenter(MainPresenter instance) {
        BasePresenter_MembersInjector.injectDataManager(instance, Preconditions.checkNotNullFromComponent(appComponent.getDataManager()));
        return instance;
    }

    private MainNewActivity injectMainNewActivity(MainNewActivity instance) {
        // Each call to mainPresenter() here builds a new presenter, so a recreated MainNewActivity
        // that is injected again starts with a fresh presenter.
        DaggerActivity_MembersInjector.injectMPresenter(instance, mainPresenter());
        return instance;
    }

    private ProductPresenter injectProductPresenter(ProductPresenter instance) {
        BasePresenter_MembersInjector.injectDataManager(instance, Preconditions.checkNotNullFromComponent(appComponent.getDataManager()));
        return instance;
    }

    private ProductActivity injectProductActivity(ProductActivity instance) {
        DaggerActivity_MembersInjector.injectMPresenter(instance, productPresenter());
        return instance;
    }

    private PreviewPresent injectPreviewPresent(PreviewPresent instance) {
        BasePresenter_MembersInjector.injectDataManager(instance, Preconditions.checkNotNullFromComponent(appComponent.getDataManager()));
        return instance;
    }

    private PreviewActivity injectPreviewActivity(PreviewActivity instance) {
        DaggerActivity_MembersInjector.injectMPresenter(instance, previewPresent());
        return instance;
    }

    private CollectionPresenter injectCollectionPresenter(CollectionPresenter instance) {
        BasePresenter_MembersInjector.injectDataManager(instance, Preconditions.checkNotNullFromComponent(appComponent.getDataManager()));
        return instance;
    }

    private CollectionActivity injectCollectionActivity(CollectionActivity instance) {
        DaggerActivity_MembersInjector.injectMPresenter(instance, collectionPresenter());
        return instance;
    }

    private NewPresenter injectNewPresenter(NewPresenter instance) {
        BasePresenter_MembersInjector.injectDataManager(instance, Preconditions.checkNotNullFromComponent(appComponent.getDataManager()));
        return instance;
    }

    private NewActivity injectNewActivity(NewActivity instance) {
        DaggerActivity_MembersInjector.injectMPresenter(instance, newPresenter());
        return instance;
    }

    private WebPresenter injectWebPresenter(WebPresenter instance) {
        BasePresenter_MembersInjector.injectDataManager(instance, Preconditions.checkNotNullFromComponent(appComponent.getDataManager()));
        return instance;
    }

    private WebActivity injectWebActivity(WebActivity instance) {
        DaggerActivity_MembersInjector.injectMPresenter(instance, webPresenter());
        return instance;
    }

    private MallChildPresenter injectMallChildPresenter(MallChildPresenter instance) {
        BasePresenter_MembersInjector.injectDataManager(instance, Preconditions.checkNotNullFromComponent(appComponent.getDataManager()));
        return instance;
    }

    private BookActivity injectBookActivity(BookActivity instance) {
        // BookActivity's presenter comes from mallChildPresenter(), so changing what BookActivity
        // receives means changing this call, not the inject overload.
        DaggerActivity_MembersInjector.injectMPresenter(instance, mallChildPresenter());
        return instance;
    }

    /**
     * Reached only through processPresenter(), which only GoodsOrderActivity's helper calls.
     */
    private ProcessPresenter injectProcessPresenter(ProcessPresenter instance) {
        BasePresenter_MembersInjector.injectDataManager(instance, Preconditions.checkNotNullFromComponent(appComponent.getDataManager()));
        return instance;
    }

    private ManagePresenter injectManagePresenter(ManagePresenter instance) {
        BasePresenter_MembersInjector.injectDataManager(instance, Preconditions.checkNotNullFromComponent(appComponent.getDataManager()));
        return instance;
    }

    private ManageActivity injectManageActivity(ManageActivity instance) {
        DaggerActivity_MembersInjector.injectMPresenter(instance, managePresenter());
        return instance;
    }

    private MenuPresenter injectMenuPresenter(MenuPresenter instance) {
        BasePresenter_MembersInjector.injectDataManager(instance, Preconditions.checkNotNullFromComponent(appComponent.getDataManager()));
        return instance;
    }

    private MenuActivity injectMenuActivity(MenuActivity instance) {
        DaggerActivity_MembersInjector.injectMPresenter(instance, menuPresenter());
        return instance;
    }

    private SearchPresenter injectSearchPresenter(SearchPresenter instance) {
        BasePresenter_MembersInjector.injectDataManager(instance, Preconditions.checkNotNullFromComponent(appComponent.getDataManager()));
        return instance;
    }

    private HistoryActivity injectHistoryActivity(HistoryActivity instance) {
        // HistoryActivity takes its presenter from searchPresenter().
        DaggerActivity_MembersInjector.injectMPresenter(instance, searchPresenter());
        return instance;
    }

    private NotePresenter injectNotePresenter(NotePresenter instance) {
        BasePresenter_MembersInjector.injectDataManager(instance, Preconditions.checkNotNullFromComponent(appComponent.getDataManager()));
        return instance;
    }

    private SettingActivity injectSettingActivity(SettingActivity instance) {
        // SettingActivity takes its presenter from notePresenter().
        DaggerActivity_MembersInjector.injectMPresenter(instance, notePresenter());
        return instance;
    }

    private CashierPresenter injectCashierPresenter(CashierPresenter instance) {
        BasePresenter_MembersInjector.injectDataManager(instance, Preconditions.checkNotNullFromComponent(appComponent.getDataManager()));
        return instance;
    }

    private CashierActivity injectCashierActivity(CashierActivity instance) {
        DaggerActivity_MembersInjector.injectMPresenter(instance, cashierPresenter());
        return instance;
    }

    private SellGoodsPresenter injectSellGoodsPresenter(SellGoodsPresenter instance) {
        BasePresenter_MembersInjector.injectDataManager(instance, Preconditions.checkNotNullFromComponent(appComponent.getDataManager()));
        return instance;
    }

    private SellGoodsActivity injectSellGoodsActivity(SellGoodsActivity instance) {
        DaggerActivity_MembersInjector.injectMPresenter(instance, sellGoodsPresenter());
        return instance;
    }

    private BoxPresenter injectBoxPresenter(BoxPresenter instance) {
        BasePresenter_MembersInjector.injectDataManager(instance, Preconditions.checkNotNullFromComponent(appComponent.getDataManager()));
        return instance;
    }

    private BoxDetailsActivity injectBoxDetailsActivity(BoxDetailsActivity instance) {
        // Trace for BoxDetailsActivity: boxPresenter() calls BoxPresenter_Factory.newInstance(),
        // injectBoxPresenter stores the parent's data manager in it, and only then does
        // injectMPresenter pass it to the activity.
        DaggerActivity_MembersInjector.injectMPresenter(instance, boxPresenter());
        return instance;
    }

    private OrderDetailsActivity injectOrderDetailsActivity(OrderDetailsActivity instance) {
        // Same chain as the BoxDetailsActivity helper, but boxPresenter() runs again, so an
        // OrderDetailsActivity injected after a BoxDetailsActivity still gets a distinct
        // BoxPresenter.
        DaggerActivity_MembersInjector.injectMPresenter(instance, boxPresenter());
        return instance;
    }

    private FeedbackPresenter injectFeedbackPresenter(FeedbackPresenter instance) {
        BasePresenter_MembersInjector.injectDataManager(instance, Preconditions.checkNotNullFromComponent(appComponent.getDataManager()));
        return instance;
    }

    private FeedbackActivity injectFeedbackActivity(FeedbackActivity instance) {
        DaggerActivity_MembersInjector.injectMPresenter(instance, feedbackPresenter());
        return instance;
    }

    private MorePresenter injectMorePresenter(MorePresenter instance) {
        BasePresenter_MembersInjector.injectDataManager(instance, Preconditions.checkNotNullFromComponent(appComponent.getDataManager()));
        return instance;
    }

    private MoreActivity injectMoreActivity(MoreActivity instance) {
        DaggerActivity_MembersInjector.injectMPresenter(instance, morePresenter());
        return instance;
    }

    private LogisticPresenter injectLogisticPresenter(LogisticPresenter instance) {
        BasePresenter_MembersInjector.injectDataManager(instance, Preconditions.checkNotNullFromComponent(appComponent.getDataManager()));
        return instance;
    }

    private LogisticsActivity injectLogisticsActivity(LogisticsActivity instance) {
        DaggerActivity_MembersInjector.injectMPresenter(instance, logisticPresenter());
        return instance;
    }

    private SettingFragmentPresenter injectSettingFragmentPresenter(SettingFragmentPresenter instance) {
        BasePresenter_MembersInjector.injectDataManager(instance, Preconditions.checkNotNullFromComponent(appComponent.getDataManager()));
        return instance;
    }

    private StockActivity injectStockActivity(StockActivity instance) {
        // StockActivity's presenter comes from settingFragmentPresenter(); switching it to
        // stockPresenter() would change which presenter class that screen's calls reach.
        DaggerActivity_MembersInjector.injectMPresenter(instance, settingFragmentPresenter());
        return instance;
    }

    private AccountPresenter injectAccountPresenter(AccountPresenter instance) {
        BasePresenter_MembersInjector.injectDataManager(instance, Preconditions.checkNotNullFromComponent(appComponent.getDataManager()));
        return instance;
    }

    private AccountCancellationActivity injectAccountCancellationActivity(
            AccountCancellationActivity instance) {
        // AccountCancellationActivity takes its presenter from accountPresenter().
        DaggerActivity_MembersInjector.injectMPresenter(instance, accountPresenter());
        return instance;
    }

    private SplashPresenter injectSplashPresenter(SplashPresenter instance) {
        BasePresenter_MembersInjector.injectDataManager(instance, Preconditions.checkNotNullFromComponent(appComponent.getDataManager()));
        return instance;
    }

    private SplashActivity injectSplashActivity(SplashActivity instance) {
        DaggerActivity_MembersInjector.injectMPresenter(instance, splashPresenter());
        return instance;
    }

    private PaymentPresenter injectPaymentPresenter(PaymentPresenter instance) {
        BasePresenter_MembersInjector.injectDataManager(instance, Preconditions.checkNotNullFromComponent(appComponent.getDataManager()));
        return instance;
    }

    private PaymentActivity injectPaymentActivity(PaymentActivity instance) {
        DaggerActivity_MembersInjector.injectMPresenter(instance, paymentPresenter());
        return instance;
    }

    private SelectorCouponPresenter injectSelectorCouponPresenter(SelectorCouponPresenter instance) {
        BasePresenter_MembersInjector.injectDataManager(instance, Preconditions.checkNotNullFromComponent(appComponent.getDataManager()));
        return instance;
    }

    private SelectorCouponActivity injectSelectorCouponActivity(SelectorCouponActivity instance) {
        DaggerActivity_MembersInjector.injectMPresenter(instance, selectorCouponPresenter());
        return instance;
    }

    private RankPresenter injectRankPresenter(RankPresenter instance) {
        BasePresenter_MembersInjector.injectDataManager(instance, Preconditions.checkNotNullFromComponent(appComponent.getDataManager()));
        return instance;
    }

    private RankActivity injectRankActivity(RankActivity instance) {
        DaggerActivity_MembersInjector.injectMPresenter(instance, rankPresenter());
        return instance;
    }

    private SharePresenter injectSharePresenter(SharePresenter instance) {
        BasePresenter_MembersInjector.injectDataManager(instance, Preconditions.checkNotNullFromComponent(appComponent.getDataManager()));
        return instance;
    }

    private ShareActivity injectShareActivity(ShareActivity instance) {
        DaggerActivity_MembersInjector.injectMPresenter(instance, sharePresenter());
        return instance;
    }

    private MatchPresenter injectMatchPresenter(MatchPresenter instance) {
        BasePresenter_MembersInjector.injectDataManager(instance, Preconditions.checkNotNullFromComponent(appComponent.getDataManager()));
        return instance;
    }

    private MatchActivity injectMatchActivity(MatchActivity instance) {
        DaggerActivity_MembersInjector.injectMPresenter(instance, matchPresenter());
        return instance;
    }

    private SignPresenter injectSignPresenter(SignPresenter instance) {
        BasePresenter_MembersInjector.injectDataManager(instance, Preconditions.checkNotNullFromComponent(appComponent.getDataManager()));
        return instance;
    }

    private SignActivity injectSignActivity(SignActivity instance) {
        DaggerActivity_MembersInjector.injectMPresenter(instance, signPresenter());
        return instance;
    }

    private CardActivityPresenter injectCardActivityPresenter(CardActivityPresenter instance) {
        BasePresenter_MembersInjector.injectDataManager(instance, Preconditions.checkNotNullFromComponent(appComponent.getDataManager()));
        return instance;
    }

    private MyCardActivity injectMyCardActivity(MyCardActivity instance) {
        // MyCardActivity takes its presenter from cardActivityPresenter().
        DaggerActivity_MembersInjector.injectMPresenter(instance, cardActivityPresenter());
        return instance;
    }

    private ChangeNamePresenter injectChangeNamePresenter(ChangeNamePresenter instance) {
        BasePresenter_MembersInjector.injectDataManager(instance, Preconditions.checkNotNullFromComponent(appComponent.getDataManager()));
        return instance;
    }

    private ChangeNameActivity injectChangeNameActivity(ChangeNameActivity instance) {
        DaggerActivity_MembersInjector.injectMPresenter(instance, changeNamePresenter());
        return instance;
    }

    private ChangeHeaderUrlActivity injectChangeHeaderUrlActivity(ChangeHeaderUrlActivity instance) {
        // ChangeHeaderUrlActivity calls the same changeNamePresenter() method as
        // ChangeNameActivity, but each call returns a new object.
        DaggerActivity_MembersInjector.injectMPresenter(instance, changeNamePresenter());
        return instance;
    }

    private CommodityActivity injectCommodityActivity(CommodityActivity instance) {
        // CommodityActivity calls productPresenter(), the same method ProductActivity uses, each
        // injection getting its own ProductPresenter.
        DaggerActivity_MembersInjector.injectMPresenter(instance, productPresenter());
        return instance;
    }

    private KillerPresenter injectKillerPresenter(KillerPresenter instance) {
        BasePresenter_MembersInjector.injectDataManager(instance, Preconditions.checkNotNullFromComponent(appComponent.getDataManager()));
        return instance;
    }

    private KillerActivity injectKillerActivity(KillerActivity instance) {
        DaggerActivity_MembersInjector.injectMPresenter(instance, killerPresenter());
        return instance;
    }

    private SecPresenter injectSecPresenter(SecPresenter instance) {
        BasePresenter_MembersInjector.injectDataManager(instance, Preconditions.checkNotNullFromComponent(appComponent.getDataManager()));
        return instance;
    }

    private SecActivity injectSecActivity(SecActivity instance) {
        DaggerActivity_MembersInjector.injectMPresenter(instance, secPresenter());
        return instance;
    }

    private WishPresenter injectWishPresenter(WishPresenter instance) {
        BasePresenter_MembersInjector.injectDataManager(instance, Preconditions.checkNotNullFromComponent(appComponent.getDataManager()));
        return instance;
    }

    private WishActivity injectWishActivity(WishActivity instance) {
        DaggerActivity_MembersInjector.injectMPresenter(instance, wishPresenter());
        return instance;
    }

    private ProblemPresenter injectProblemPresenter(ProblemPresenter instance) {
        BasePresenter_MembersInjector.injectDataManager(instance, Preconditions.checkNotNullFromComponent(appComponent.getDataManager()));
        return instance;
    }

    private ProblemActivity injectProblemActivity(ProblemActivity instance) {
        DaggerActivity_MembersInjector.injectMPresenter(instance, problemPresenter());
        return instance;
    }

    private GroupPresenter injectGroupPresenter(GroupPresenter instance) {
        BasePresenter_MembersInjector.injectDataManager(instance, Preconditions.checkNotNullFromComponent(appComponent.getDataManager()));
        return instance;
    }

    private GroupActivity injectGroupActivity(GroupActivity instance) {
        DaggerActivity_MembersInjector.injectMPresenter(instance, groupPresenter());
        return instance;
    }

    private PKGroupBookingPresenter injectPKGroupBookingPresenter(PKGroupBookingPresenter instance) {
        BasePresenter_MembersInjector.injectDataManager(instance, Preconditions.checkNotNullFromComponent(appComponent.getDataManager()));
        return instance;
    }

    private GroupBookingActivity injectGroupBookingActivity(GroupBookingActivity instance) {
        // GroupBookingActivity takes its presenter from pKGroupBookingPresenter(); GroupActivity
        // uses GroupPresenter.
        DaggerActivity_MembersInjector.injectMPresenter(instance, pKGroupBookingPresenter());
        return instance;
    }

    private DailyTaskPresenter injectDailyTaskPresenter(DailyTaskPresenter instance) {
        BasePresenter_MembersInjector.injectDataManager(instance, Preconditions.checkNotNullFromComponent(appComponent.getDataManager()));
        return instance;
    }

    private DailyTasksActivity injectDailyTasksActivity(DailyTasksActivity instance) {
        DaggerActivity_MembersInjector.injectMPresenter(instance, dailyTaskPresenter());
        return instance;
    }

    private RedeemCouponsPresenter injectRedeemCouponsPresenter(RedeemCouponsPresenter instance) {
        BasePresenter_MembersInjector.injectDataManager(instance, Preconditions.checkNotNullFromComponent(appComponent.getDataManager()));
        return instance;
    }

    private RedeemCouponsActivity injectRedeemCouponsActivity(RedeemCouponsActivity instance) {
        DaggerActivity_MembersInjector.injectMPresenter(instance, redeemCouponsPresenter());
        return instance;
    }

    private LuckyPresenter injectLuckyPresenter(LuckyPresenter instance) {
        BasePresenter_MembersInjector.injectDataManager(instance, Preconditions.checkNotNullFromComponent(appComponent.getDataManager()));
        return instance;
    }

    private LuckyRouletteActivity injectLuckyRouletteActivity(LuckyRouletteActivity instance) {
        // LuckyRouletteActivity takes its presenter from luckyPresenter().
        DaggerActivity_MembersInjector.injectMPresenter(instance, luckyPresenter());
        return instance;
    }

    private NewNotePresenter injectNewNotePresenter(NewNotePresenter instance) {
        BasePresenter_MembersInjector.injectDataManager(instance, Preconditions.checkNotNullFromComponent(appComponent.getDataManager()));
        return instance;
    }

    private NewNoteActivity injectNewNoteActivity(NewNoteActivity instance) {
        DaggerActivity_MembersInjector.injectMPresenter(instance, newNotePresenter());
        return instance;
    }

    private BoxDetailPresenter injectBoxDetailPresenter(BoxDetailPresenter instance) {
        BasePresenter_MembersInjector.injectDataManager(instance, Preconditions.checkNotNullFromComponent(appComponent.getDataManager()));
        return instance;
    }

    private BoxDetailActivity injectBoxDetailActivity(BoxDetailActivity instance) {
        DaggerActivity_MembersInjector.injectMPresenter(instance, boxDetailPresenter());
        return instance;
    }

    private GoodsDetailPresenter injectGoodsDetailPresenter(GoodsDetailPresenter instance) {
        BasePresenter_MembersInjector.injectDataManager(instance, Preconditions.checkNotNullFromComponent(appComponent.getDataManager()));
        return instance;
    }

    private GoodsDetailActivity injectGoodsDetailActivity(GoodsDetailActivity instance) {
        DaggerActivity_MembersInjector.injectMPresenter(instance, goodsDetailPresenter());
        return instance;
    }

    private CxmOpenBoxPresenter injectCxmOpenBoxPresenter(CxmOpenBoxPresenter instance) {
        BasePresenter_MembersInjector.injectDataManager(instance, Preconditions.checkNotNullFromComponent(appComponent.getDataManager()));
        return instance;
    }

    private CxmOpenBoxActivity injectCxmOpenBoxActivity(CxmOpenBoxActivity instance) {
        DaggerActivity_MembersInjector.injectMPresenter(instance, cxmOpenBoxPresenter());
        return instance;
    }

    private GoodsDetailOldActivity injectGoodsDetailOldActivity(GoodsDetailOldActivity instance) {
        // GoodsDetailOldActivity calls previewPresent(), the same method PreviewActivity uses; the
        // presenters are separate objects.
        DaggerActivity_MembersInjector.injectMPresenter(instance, previewPresent());
        return instance;
    }

    private GoodsOrderActivity injectGoodsOrderActivity(GoodsOrderActivity instance) {
        // GoodsOrderActivity takes its presenter from processPresenter(), whose helper sets the
        // data manager exactly as the others do.
        DaggerActivity_MembersInjector.injectMPresenter(instance, processPresenter());
        return instance;
    }

    private StockPresenter injectStockPresenter(StockPresenter instance) {
        BasePresenter_MembersInjector.injectDataManager(instance, Preconditions.checkNotNullFromComponent(appComponent.getDataManager()));
        return instance;
    }

    private NewStockActivity injectNewStockActivity(NewStockActivity instance) {
        // NewStockActivity takes its presenter from stockPresenter().
        DaggerActivity_MembersInjector.injectMPresenter(instance, stockPresenter());
        return instance;
    }

    private StarrySkyPresenter injectStarrySkyPresenter(StarrySkyPresenter instance) {
        BasePresenter_MembersInjector.injectDataManager(instance, Preconditions.checkNotNullFromComponent(appComponent.getDataManager()));
        return instance;
    }

    private StarrySkyActivity injectStarrySkyActivity(StarrySkyActivity instance) {
        DaggerActivity_MembersInjector.injectMPresenter(instance, starrySkyPresenter());
        return instance;
    }

    private FirstOrderFreePresenter injectFirstOrderFreePresenter(FirstOrderFreePresenter instance) {
        BasePresenter_MembersInjector.injectDataManager(instance, Preconditions.checkNotNullFromComponent(appComponent.getDataManager()));
        return instance;
    }

    private FirstOrderFreeActivity injectFirstOrderFreeActivity(FirstOrderFreeActivity instance) {
        DaggerActivity_MembersInjector.injectMPresenter(instance, firstOrderFreePresenter());
        return instance;
    }

    private SubstitutionPresenter injectSubstitutionPresenter(SubstitutionPresenter instance) {
        BasePresenter_MembersInjector.injectDataManager(instance, Preconditions.checkNotNullFromComponent(appComponent.getDataManager()));
        return instance;
    }

    private SubstitutionActivity injectSubstitutionActivity(SubstitutionActivity instance) {
        DaggerActivity_MembersInjector.injectMPresenter(instance, substitutionPresenter());
        return instance;
    }

    private ReplacementRecordActivity injectReplacementRecordActivity(
            ReplacementRecordActivity instance) {
        // ReplacementRecordActivity calls substitutionPresenter(), like SubstitutionActivity, so
        // both see the SubstitutionPresenter type but never the same instance.
        DaggerActivity_MembersInjector.injectMPresenter(instance, substitutionPresenter());
        return instance;
    }

    private GoodReplacementPresenter injectGoodReplacementPresenter(GoodReplacementPresenter instance) {
        BasePresenter_MembersInjector.injectDataManager(instance, Preconditions.checkNotNullFromComponent(appComponent.getDataManager()));
        return instance;
    }

    private GoodReplacementActivity injectGoodReplacementActivity(GoodReplacementActivity instance) {
        // GoodReplacementActivity takes its presenter from goodReplacementPresenter().
        DaggerActivity_MembersInjector.injectMPresenter(instance, goodReplacementPresenter());
        return instance;
    }

    private ReplacementSucceededActivity injectReplacementSucceededActivity(
            ReplacementSucceededActivity instance) {
        // ReplacementSucceededActivity calls mainPresenter(), so it receives a new MainPresenter
        // independent of any MainNewActivity's presenter.
        DaggerActivity_MembersInjector.injectMPresenter(instance, mainPresenter());
        return instance;
    }

    /**
     * Collects the two required inputs. Each setter rejects null immediately, and a setter called
     * twice keeps the later value. The order of the two setter calls does not matter, because
     * build checks both before constructing anything.
     */
    public static final class Builder {
        /**
         * Stays null until activityModule is called; build refuses to continue while it is null.
         */
        private ActivityModule activityModule;
        /**
         * Stays null until appComponent is called; build refuses to continue while it is null.
         */
        private AppComponent appComponent;

        /**
         * Private; DaggerActivityComponent.builder() is the only way to get a Builder.
         */
        private Builder() {
        }

        public Builder activityModule(ActivityModule activityModuleParam) {
            // A null argument fails here with a NullPointerException at the caller's line, rather
            // than later inside build.
            this.activityModule = Preconditions.checkNotNull(activityModuleParam);
            return this;
        }

        public Builder appComponent(AppComponent appComponentParam) {
            // Same immediate null rejection as the module setter.
            this.appComponent = Preconditions.checkNotNull(appComponentParam);
            return this;
        }

        /**
         * Validates and constructs. Each call makes a new component with its own memoized activity
         * context, so two builds from one Builder give two components that do not share that
         * context, though both point at the same parent.
         */
        public ActivityComponent build() {
            // checkBuilderRequirement throws an IllegalStateException naming the missing class
            // when a setter was skipped. The module is checked first, so if neither was set the
            // error names ActivityModule.
            Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new DaggerActivityComponent(activityModule, appComponent);
        }
    }
}
