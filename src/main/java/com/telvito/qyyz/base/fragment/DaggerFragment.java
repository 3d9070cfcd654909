/*
 * Builds a Dagger component for each fragment instance and ties the injected presenter to the
 * fragment lifecycle. onCreate builds mFragmentComponent from a FragmentModule for this fragment
 * and the application's component, then calls initInjector, where subclasses inject mPresenter.
 * The presenter is attached at the start of each onCreateView and detached in onDestroy.
 */
package com.telvito.qyyz.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telvito.qyyz.app.App;
import com.telvito.qyyz.base.mvp.BaseContract;
import com.telvito.qyyz.di.component.DaggerFragmentComponent;
import com.telvito.qyyz.di.component.FragmentComponent;
import com.telvito.qyyz.di.module.FragmentModule;
import com.trello.rxlifecycle4.components.support.RxFragment;

import javax.inject.Inject;

public abstract class DaggerFragment<T extends BaseContract.BasePresenter> extends RxFragment implements BaseContract.BaseView {
    //这个presenter会实例化 用来处理常用的逻辑的
    @Inject
    public T mPresenter;
    /**
     * Null until onCreate, which builds it just before calling initInjector.
     */
    protected FragmentComponent mFragmentComponent;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initFragmentComponent();
        initInjector();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        attachView();
        // Subclasses reach this through super and return their own view, so there it serves mainly
        // to attach the presenter.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // attachView runs each time a view is created, but detach happens only here, so the
        // presenter stays attached across view recreation.
        detachView();
    }

    private void initFragmentComponent() {
        //构建Fragment的Component 当前Fragment的Module  Application的Component
        mFragmentComponent = DaggerFragmentComponent.builder()
                .fragmentModule(new FragmentModule(this))
                .appComponent(App.getInstance().getAppComponent())
                .build();
    }

    protected abstract void initInjector();

    //这里因为mPresenter 实在这个Fragment中进行注入的 这就说明了它的生命周期 创建完成立即绑定
    protected void attachView() {
        if (mPresenter != null)
            mPresenter.attachView(this);
    }

    //做销毁的时候肯定要判断mPresenter 是否为null
    protected void detachView() {
        if (mPresenter != null)
            mPresenter.detachView();
    }
}
