/*
 * Declares the fragment-scoped injection graph, which takes application-wide objects from
 * AppComponent and the per-screen Context from FragmentModule. Each inject overload fills the
 * presenter field of one fragment type, and the two Context getters are told apart only by their
 * ContextLife qualifiers. A component is built with both dependencies, after which a fragment
 * passes itself to its overload.
 */
package com.telvito.qyyz.di.component;

import android.content.Context;

import com.telvito.fragments.MemberCenterFrag;
import com.telvito.fragments.OpenBoxFrag;
import com.telvito.fragments.WelfareFrag;
import com.telvito.qyyz.BoxCabinetFragment;
import com.telvito.qyyz.BoxChildFragment;
import com.telvito.qyyz.di.module.FragmentModule;
import com.telvito.qyyz.di.scope.ContextLife;
import com.telvito.qyyz.di.scope.FragmentScope;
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

import dagger.Component;

/**
 * Fragment的Component
 */
@FragmentScope
@Component(dependencies = AppComponent.class, modules = FragmentModule.class)
public interface FragmentComponent {

    /**
     * 获取FragmentModule中提供的Context对象
     *
     * @return Activity或Fragment的Context对象
     */
    @ContextLife("Fragment")
    Context getActivityContext();

    /**
     * 获取AppComponent提供的Context对象(Application类型)
     *
     * @return 一般为Application的Context对象
     */
    @ContextLife("Application")
    Context getApplicationContext();

    /**
     * Java picks an overload by the argument's static type, so a fragment subclass without its own
     * overload is injected only with the members of the supertype whose overload matches.
     */
    void inject(BoxChildFragment boxChildFragment);

    void inject(MallFragment mallFragment);

    void inject(WelfareFragment welfareFragment);

    void inject(ChildFragment childFragment);

    void inject(SettingFragment settingFragment);

    void inject(OrderFragment orderFragment);

    void inject(StockFragment stockFragment);

    void inject(CouponFragment couponFragment);

    void inject(MyCardFragment myCardFragment);

    void inject(RushFragment rushFragment);

    void inject(GroupFragment groupFragment);

    void inject(HomeGroupFragment homeGroupFragment);

    void inject(GroupChildFragment groupChildFragment);

    /**
     * Types from com.telvito.fragments are injected through this component too, even though they sit
     * outside the qyyz package.
     */
    void inject(OpenBoxFrag frag);

    void inject(WelfareFrag welfareFrag);

    void inject(BoxCabinetFragment boxCabinetFragment);

    /**
     * The implementation gives this fragment the same presenter type as WelfareFragment, so
     * changes to that presenter affect both screens.
     */
    void inject(MemberCenterFrag memberCenterFrag);
}
