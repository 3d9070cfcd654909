/*
 * Implements FragmentComponent by filling each fragment's presenter field with a freshly built
 * presenter. Each public inject overload calls a private inject method, which gets a new presenter
 * from its factory, sets that presenter's data manager from AppComponent, and only then hands it
 * to the fragment. The activity Context comes from FragmentModule through a provider held for the
 * life of this component, while the application Context and data manager are fetched from
 * AppComponent on every request. Instances can only be made through Builder, which refuses to
 * build unless both FragmentModule and AppComponent have been supplied.
 */
package com.telvito.qyyz.di.component;

import android.content.Context;

import com.telvito.fragments.MemberCenterFrag;
import com.telvito.fragments.OpenBoxFrag;
import com.telvito.fragments.WelfareFrag;
import com.telvito.presenter.OpenBoxPresenter;
import com.telvito.presenter.OpenBoxPresenter_Factory;
import com.telvito.presenter.WelfareFragPresenter;
import com.telvito.presenter.WelfareFragPresenter_Factory;
import com.telvito.qyyz.BoxCabinetFragment;
import com.telvito.qyyz.BoxChildFragment;
import com.telvito.qyyz.base.fragment.DaggerFragment_MembersInjector;
import com.telvito.qyyz.base.mvp.BasePresenter_MembersInjector;
import com.telvito.qyyz.di.module.FragmentModule;
import com.telvito.qyyz.di.module.FragmentModule_ProvideActivityContextFactory;
import com.telvito.qyyz.presenter.BoxCabinetPresenter;
import com.telvito.qyyz.presenter.BoxCabinetPresenter_Factory;
import com.telvito.qyyz.presenter.CouponPresenter;
import com.telvito.qyyz.presenter.CouponPresenter_Factory;
import com.telvito.qyyz.presenter.GroupPresenter;
import com.telvito.qyyz.presenter.GroupPresenter_Factory;
import com.telvito.qyyz.presenter.MainPresenter;
import com.telvito.qyyz.presenter.MainPresenter_Factory;
import com.telvito.qyyz.presenter.MallChildPresenter;
import com.telvito.qyyz.presenter.MallChildPresenter_Factory;
import com.telvito.qyyz.presenter.MallFragmentPresenter;
import com.telvito.qyyz.presenter.MallFragmentPresenter_Factory;
import com.telvito.qyyz.presenter.MyCardPresenter;
import com.telvito.qyyz.presenter.MyCardPresenter_Factory;
import com.telvito.qyyz.presenter.OrderPresenter;
import com.telvito.qyyz.presenter.OrderPresenter_Factory;
import com.telvito.qyyz.presenter.RushPresenter;
import com.telvito.qyyz.presenter.RushPresenter_Factory;
import com.telvito.qyyz.presenter.SettingFragmentPresenter;
import com.telvito.qyyz.presenter.SettingFragmentPresenter_Factory;
import com.telvito.qyyz.presenter.StockPresenter;
import com.telvito.qyyz.presenter.StockPresenter_Factory;
import com.telvito.qyyz.presenter.WelfarePresenter;
import com.telvito.qyyz.presenter.WelfarePresenter_Factory;
import com.telvito.qyyz.ui.MyCardFragment;
import com.telvito.qyyz.ui.RushFragment;
import com.telvito.qyyz.ui.home.GroupChildFragment;
import com.telvito.qyyz.ui.home.HomeGroupFragment;
import com.telvito.qyyz.ui.mall.ChildFragment;
import com.telvito.qyyz.ui.mall.MallFragment;
import com.telvito.qyyz.ui.order.OrderFragment;
import com.telvito.qyyz.ui.setting.CouponFragment;
import com.telvito.qyyz.ui.setting.GroupFragment;
import com.telvito.qyyz.ui.setting.SettingFragment;
import com.telvito.qyyz.ui.setting.StockFragment;
import com.telvito.qyyz.ui.welfare.WelfareFragment;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class DaggerFragmentComponent implements FragmentComponent {
  // Parent component that supplies the application-wide objects; every presenter's data manager
  // and the application Context are read through it, with each returned value null-checked.
  private final AppComponent appComponent;

  private final DaggerFragmentComponent fragmentComponent = this;

  // Assigned once in initialize and never replaced; it is wrapped in DoubleCheck so every fragment
  // injected by this component sees the same activity Context.
  private Provider<Context> provideActivityContextProvider;

  // Only reached from Builder.build(), so both arguments have already passed the null checks
  // there; initialize must run here because getActivityContext dereferences the provider it sets.
  private DaggerFragmentComponent(FragmentModule fragmentModuleParam,
      AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    initialize(fragmentModuleParam, appComponentParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  // Each call builds a new StockPresenter with nothing cached, so BoxChildFragment and
  // StockFragment each get their own instance, even from one component.
  private StockPresenter stockPresenter() {
    return injectStockPresenter(StockPresenter_Factory.newInstance());
  }

  private MallFragmentPresenter mallFragmentPresenter() {
    return injectMallFragmentPresenter(MallFragmentPresenter_Factory.newInstance());
  }

  // Shared by WelfareFragment and MemberCenterFrag, but each injection still gets a new instance.
  private WelfarePresenter welfarePresenter() {
    return injectWelfarePresenter(WelfarePresenter_Factory.newInstance());
  }

  private MallChildPresenter mallChildPresenter() {
    return injectMallChildPresenter(MallChildPresenter_Factory.newInstance());
  }

  private SettingFragmentPresenter settingFragmentPresenter() {
    return injectSettingFragmentPresenter(SettingFragmentPresenter_Factory.newInstance());
  }

  private OrderPresenter orderPresenter() {
    return injectOrderPresenter(OrderPresenter_Factory.newInstance());
  }

  private CouponPresenter couponPresenter() {
    return injectCouponPresenter(CouponPresenter_Factory.newInstance());
  }

  private MyCardPresenter myCardPresenter() {
    return injectMyCardPresenter(MyCardPresenter_Factory.newInstance());
  }

  private RushPresenter rushPresenter() {
    return injectRushPresenter(RushPresenter_Factory.newInstance());
  }

  // Used by both GroupFragment and GroupChildFragment; each gets a separate GroupPresenter.
  private GroupPresenter groupPresenter() {
    return injectGroupPresenter(GroupPresenter_Factory.newInstance());
  }

  // Feeds HomeGroupFragment; the presenter type does not follow the fragment's name.
  private MainPresenter mainPresenter() {
    return injectMainPresenter(MainPresenter_Factory.newInstance());
  }

  private OpenBoxPresenter openBoxPresenter() {
    return injectOpenBoxPresenter(OpenBoxPresenter_Factory.newInstance());
  }

  private WelfareFragPresenter welfareFragPresenter() {
    return injectWelfareFragPresenter(WelfareFragPresenter_Factory.newInstance());
  }

  private BoxCabinetPresenter boxCabinetPresenter() {
    return injectBoxCabinetPresenter(BoxCabinetPresenter_Factory.newInstance());
  }

  @SuppressWarnings("unchecked")
  private void initialize(final FragmentModule fragmentModuleParam,
      final AppComponent appComponentParam) {
    // DoubleCheck memoizes the module's factory, so FragmentModule is asked for its Context at
    // most once per component, with the result shared across threads; the module object is held by
    // that factory for as long as this component lives.
    this.provideActivityContextProvider = DoubleCheck.provider(FragmentModule_ProvideActivityContextFactory.create(fragmentModuleParam));
  }

  @Override
  public Context getActivityContext() {
    // The first call runs the module method and caches its result; later calls return that same
    // Context.
    return provideActivityContextProvider.get();
  }

  @Override
  public Context getApplicationContext() {
    // Not cached: each call asks AppComponent again and throws NullPointerException if it returns
    // null.
    return Preconditions.checkNotNullFromComponent(appComponent.getApplicationContext());
  }

  // Every inject overload below follows one path: the public method delegates to its private
  // inject helper, which builds the presenter and stores it on the fragment.
  @Override
  public void inject(BoxChildFragment fragment) {
    injectBoxChildFragment(fragment);
  }

  @Override
  public void inject(MallFragment fragment) {
    injectMallFragment(fragment);
  }

  @Override
  public void inject(WelfareFragment fragment) {
    injectWelfareFragment(fragment);
  }

  @Override
  public void inject(ChildFragment fragment) {
    injectChildFragment(fragment);
  }

  @Override
  public void inject(SettingFragment fragment) {
    injectSettingFragment(fragment);
  }

  @Override
  public void inject(OrderFragment fragment) {
    injectOrderFragment(fragment);
  }

  @Override
  public void inject(StockFragment fragment) {
    injectStockFragment(fragment);
  }

  @Override
  public void inject(CouponFragment fragment) {
    injectCouponFragment(fragment);
  }

  @Override
  public void inject(MyCardFragment fragment) {
    injectMyCardFragment(fragment);
  }

  @Override
  public void inject(RushFragment fragment) {
    injectRushFragment(fragment);
  }

  @Override
  public void inject(GroupFragment fragment) {
    injectGroupFragment(fragment);
  }

  @Override
  public void inject(HomeGroupFragment fragment) {
    injectHomeGroupFragment(fragment);
  }

  @Override
  public void inject(GroupChildFragment fragment) {
    injectGroupChildFragment(fragment);
  }

  @Override
  public void inject(OpenBoxFrag frag) {
    injectOpenBoxFrag(frag);
  }

  @Override
  public void inject(WelfareFrag frag) {
    injectWelfareFrag(frag);
  }

  @Override
  public void inject(BoxCabinetFragment fragment) {
    injectBoxCabinetFragment(fragment);
  }

  @Override
  public void inject(MemberCenterFrag frag) {
    injectMemberCenterFrag(frag);
  }

  // Sets the data manager through the base-presenter injector; if AppComponent's getDataManager
  // returns null, the check throws NullPointerException before the presenter reaches any fragment,
  // and every presenter helper below behaves the same way.
  private StockPresenter injectStockPresenter(StockPresenter instance) {
    BasePresenter_MembersInjector.injectDataManager(instance, Preconditions.checkNotNullFromComponent(appComponent.getDataManager()));
    return instance;
  }

  // The presenter is fully prepared, with its data manager set, before it is stored, so the
  // fragment never holds a presenter that lacks one.
  private BoxChildFragment injectBoxChildFragment(BoxChildFragment instance) {
    DaggerFragment_MembersInjector.injectMPresenter(instance, stockPresenter());
    return instance;
  }

  private MallFragmentPresenter injectMallFragmentPresenter(MallFragmentPresenter instance) {
    BasePresenter_MembersInjector.injectDataManager(instance, Preconditions.checkNotNullFromComponent(appComponent.getDataManager()));
    return instance;
  }

  private MallFragment injectMallFragment(MallFragment instance) {
    DaggerFragment_MembersInjector.injectMPresenter(instance, mallFragmentPresenter());
    return instance;
  }

  private WelfarePresenter injectWelfarePresenter(WelfarePresenter instance) {
    BasePresenter_MembersInjector.injectDataManager(instance, Preconditions.checkNotNullFromComponent(appComponent.getDataManager()));
    return instance;
  }

  private WelfareFragment injectWelfareFragment(WelfareFragment instance) {
    DaggerFragment_MembersInjector.injectMPresenter(instance, welfarePresenter());
    return instance;
  }

  private MallChildPresenter injectMallChildPresenter(MallChildPresenter instance) {
    BasePresenter_MembersInjector.injectDataManager(instance, Preconditions.checkNotNullFromComponent(appComponent.getDataManager()));
    return instance;
  }

  private ChildFragment injectChildFragment(ChildFragment instance) {
    DaggerFragment_MembersInjector.injectMPresenter(instance, mallChildPresenter());
    return instance;
  }

  private SettingFragmentPresenter injectSettingFragmentPresenter(SettingFragmentPresenter instance) {
    BasePresenter_MembersInjector.injectDataManager(instance, Preconditions.checkNotNullFromComponent(appComponent.getDataManager()));
    return instance;
  }

  private SettingFragment injectSettingFragment(SettingFragment instance) {
    DaggerFragment_MembersInjector.injectMPresenter(instance, settingFragmentPresenter());
    return instance;
  }

  private OrderPresenter injectOrderPresenter(OrderPresenter instance) {
    BasePresenter_MembersInjector.injectDataManager(instance, Preconditions.checkNotNullFromComponent(appComponent.getDataManager()));
    return instance;
  }

  private OrderFragment injectOrderFragment(OrderFragment instance) {
    DaggerFragment_MembersInjector.injectMPresenter(instance, orderPresenter());
    return instance;
  }

  // Receives the same presenter type as BoxChildFragment, but a separate instance.
  private StockFragment injectStockFragment(StockFragment instance) {
    DaggerFragment_MembersInjector.injectMPresenter(instance, stockPresenter());
    return instance;
  }

  private CouponPresenter injectCouponPresenter(CouponPresenter instance) {
    BasePresenter_MembersInjector.injectDataManager(instance, Preconditions.checkNotNullFromComponent(appComponent.getDataManager()));
    return instance;
  }

  private CouponFragment injectCouponFragment(CouponFragment instance) {
    DaggerFragment_MembersInjector.injectMPresenter(instance, couponPresenter());
    return instance;
  }

  private MyCardPresenter injectMyCardPresenter(MyCardPresenter instance) {
    BasePresenter_MembersInjector.injectDataManager(instance, Preconditions.checkNotNullFromComponent(appComponent.getDataManager()));
    return instance;
  }

  private MyCardFragment injectMyCardFragment(MyCardFragment instance) {
    DaggerFragment_MembersInjector.injectMPresenter(instance, myCardPresenter());
    return instance;
  }

  private RushPresenter injectRushPresenter(RushPresenter instance) {
    BasePresenter_MembersInjector.injectDataManager(instance, Preconditions.checkNotNullFromComponent(appComponent.getDataManager()));
    return instance;
  }

  private RushFragment injectRushFragment(RushFragment instance) {
    DaggerFragment_MembersInjector.injectMPresenter(instance, rushPresenter());
    return instance;
  }

  private GroupPresenter injectGroupPresenter(GroupPresenter instance) {
    BasePresenter_MembersInjector.injectDataManager(instance, Preconditions.checkNotNullFromComponent(appComponent.getDataManager()));
    return instance;
  }

  private GroupFragment injectGroupFragment(GroupFragment instance) {
    DaggerFragment_MembersInjector.injectMPresenter(instance, groupPresenter());
    return instance;
  }

  private MainPresenter injectMainPresenter(MainPresenter instance) {
    BasePresenter_MembersInjector.injectDataManager(instance, Preconditions.checkNotNullFromComponent(appComponent.getDataManager()));
    return instance;
  }

  // HomeGroupFragment is given a MainPresenter, not a GroupPresenter.
  private HomeGroupFragment injectHomeGroupFragment(HomeGroupFragment instance) {
    DaggerFragment_MembersInjector.injectMPresenter(instance, mainPresenter());
    return instance;
  }

  // Gets a GroupPresenter, like GroupFragment, each with its own instance.
  private GroupChildFragment injectGroupChildFragment(GroupChildFragment instance) {
    DaggerFragment_MembersInjector.injectMPresenter(instance, groupPresenter());
    return instance;
  }

  private OpenBoxPresenter injectOpenBoxPresenter(OpenBoxPresenter instance) {
    BasePresenter_MembersInjector.injectDataManager(instance, Preconditions.checkNotNullFromComponent(appComponent.getDataManager()));
    return instance;
  }

  private OpenBoxFrag injectOpenBoxFrag(OpenBoxFrag instance) {
    DaggerFragment_MembersInjector.injectMPresenter(instance, openBoxPresenter());
    return instance;
  }

  private WelfareFragPresenter injectWelfareFragPresenter(WelfareFragPresenter instance) {
    BasePresenter_MembersInjector.injectDataManager(instance, Preconditions.checkNotNullFromComponent(appComponent.getDataManager()));
    return instance;
  }

  private WelfareFrag injectWelfareFrag(WelfareFrag instance) {
    DaggerFragment_MembersInjector.injectMPresenter(instance, welfareFragPresenter());
    return instance;
  }

  private BoxCabinetPresenter injectBoxCabinetPresenter(BoxCabinetPresenter instance) {
    BasePresenter_MembersInjector.injectDataManager(instance, Preconditions.checkNotNullFromComponent(appComponent.getDataManager()));
    return instance;
  }

  private BoxCabinetFragment injectBoxCabinetFragment(BoxCabinetFragment instance) {
    DaggerFragment_MembersInjector.injectMPresenter(instance, boxCabinetPresenter());
    return instance;
  }

  // MemberCenterFrag is given a WelfarePresenter, the type WelfareFragment uses, not the
  // WelfareFragPresenter that WelfareFrag gets.
  private MemberCenterFrag injectMemberCenterFrag(MemberCenterFrag instance) {
    DaggerFragment_MembersInjector.injectMPresenter(instance, welfarePresenter());
    return instance;
  }

  // Collects the two required dependencies; setters may be called in any order and more than once,
  // and the last value wins.
  public static final class Builder {
    private FragmentModule fragmentModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder fragmentModule(FragmentModule fragmentModule) {
      // Rejects null immediately with NullPointerException rather than deferring the failure to
      // build().
      this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public FragmentComponent build() {
      // Each requirement check throws IllegalStateException naming the missing class when its
      // setter was never called, so a component cannot exist without both dependencies.
      Preconditions.checkBuilderRequirement(fragmentModule, FragmentModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerFragmentComponent(fragmentModule, appComponent);
    }
  }
}
