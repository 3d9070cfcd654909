/*
 * Declares the activity-scoped Dagger component that fills @Inject fields in each listed activity.
 * It draws on bindings from ActivityModule plus whatever AppComponent exposes through its
 * provision methods, and Dagger requires an AppComponent instance to be supplied when this
 * component is built. The two Context getters are told apart only by their ContextLife qualifier,
 * which lets an activity context and an application context live in one graph. An activity obtains
 * a component instance and calls the inject overload for its own class before reading any injected
 * field.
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
import com.telvito.qyyz.di.module.ActivityModule;
import com.telvito.qyyz.di.scope.ActivityScope;
import com.telvito.qyyz.di.scope.ContextLife;
import com.telvito.qyyz.replacementGoods.GoodReplacementActivity;
import com.telvito.qyyz.replacementGoods.ReplacementRecordActivity;
import com.telvito.qyyz.replacementGoods.ReplacementSucceededActivity;
import com.telvito.qyyz.replacementGoods.SubstitutionActivity;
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

import dagger.Component;

/**
 * ActivityScope makes a binding marked with it shared across all injections done by one instance
 * of this component, but not across instances. This scope must differ from any scope on
 * AppComponent, because Dagger rejects a dependent component that reuses its dependency's scope.
 */
@ActivityScope
@Component(dependencies = AppComponent.class, modules = ActivityModule.class)
public interface ActivityComponent {
    /**
     * The qualifier string must match the one on the providing binding exactly. A mismatch, or a
     * second unqualified Context, fails graph validation at build time rather than at runtime.
     */
    @ContextLife("Activity")
    Context getActivityContext();

    @ContextLife("Application")
    Context getApplicationContext();


    void inject(BoxDetailActivity boxDetailActivity);
    void inject(FirstOrderFreeActivity firstOrderFreeActivity);
    void inject(ForgetPswActivity forgetPswActivity);
    void inject(GoodsDetailActivity goodsDetailActivity);
    void inject(GoodsDetailOldActivity goodsDetailActivity);
    void inject(GoodsOrderActivity goodsOrderActivity);
    void inject(LoginNewActivity loginNewActivity);
    void inject(MainNewActivity mainNewActivity);
    void inject(RegisterNewActivity registerNewActivity);
    void inject(GoodReplacementActivity goodReplacementActivity);
    void inject(ReplacementRecordActivity replacementRecordActivity);
    void inject(ReplacementSucceededActivity replacementSucceededActivity);
    void inject(SubstitutionActivity substitutionActivity);

    /**
     * Overloads are resolved by static type, so inject(this) inside an activity picks that
     * activity's overload. The same call written in a shared base class picks the base type's
     * overload if one exists, and otherwise does not compile.
     */
    void inject(CommodityActivity commodityActivity);
    void inject(DailyTasksActivity dailyTasksActivity);
    void inject(FeedbackActivity feedbackActivity);
    void inject(GroupBookingActivity groupBookingActivity);
    void inject(KillerActivity killerActivity);
    void inject(LuckyRouletteActivity luckyRouletteActivity);
    void inject(MatchActivity matchActivity);
    void inject(MoreActivity moreActivity);
    void inject(MyCardActivity myCardActivity);
    void inject(NewNoteActivity newNoteActivity);
    void inject(PaymentActivity paymentActivity);
    void inject(RankActivity rankActivity);
    void inject(RedeemCouponsActivity redeemCouponsActivity);
    void inject(SecActivity secActivity);
    void inject(ShareActivity shareActivity);
    void inject(SignActivity signActivity);
    void inject(SplashActivity splashActivity);
    void inject(WebActivity webActivity);
    void inject(WishActivity wishActivity);

    void inject(ProductActivity productActivity);

    void inject(CashierActivity cashierActivity);
    void inject(BookActivity bookActivity);
    void inject(HistoryActivity historyActivity);
    void inject(MenuActivity menuActivity);
    void inject(PreviewActivity previewActivity);

    void inject(BoxDetailsActivity boxDetailsActivity);
    void inject(CxmOpenBoxActivity cxmOpenBoxActivity);
    void inject(LogisticsActivity logisticsActivity);
    void inject(OrderDetailsActivity orderDetailsActivity);

    void inject(AccountCancellationActivity accountCancellationActivity);
    void inject(ChangeHeaderUrlActivity changeHeaderUrlActivity);
    void inject(ChangeNameActivity changeNameActivity);
    void inject(CollectionActivity collectionActivity);
    void inject(GroupActivity groupActivity);
    void inject(ManageActivity manageActivity);
    void inject(NewActivity newActivity);
    void inject(NewStockActivity newStockActivity);
    void inject(ProblemActivity problemActivity);
    void inject(SelectorCouponActivity selectorCouponActivity);
    void inject(SellGoodsActivity sellGoodsActivity);
    void inject(SettingActivity settingActivity);
    void inject(StarrySkyActivity starrySkyActivity);
    void inject(StockActivity stockActivity);
}
