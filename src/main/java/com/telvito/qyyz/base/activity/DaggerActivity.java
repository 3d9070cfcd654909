package com.telvito.qyyz.base.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.telvito.qyyz.app.App;
import com.telvito.qyyz.base.mvp.BaseContract;
import com.telvito.qyyz.di.component.ActivityComponent;
import com.telvito.qyyz.di.component.DaggerActivityComponent;
import com.telvito.qyyz.di.module.ActivityModule;
import com.trello.rxlifecycle4.components.support.RxAppCompatActivity;

import javax.inject.Inject;

/**
 * Root of the activity chain, like DaggerFragment for fragments: builds the Dagger component;
 * subclasses inject mPresenter through it in initInjector.
 */
public abstract class DaggerActivity<T extends BaseContract.BasePresenter> extends RxAppCompatActivity implements BaseContract.BaseView {
    /**
     * Not private, so that DaggerActivity_MembersInjector can assign it directly.
     */
    @Inject
    public T mPresenter;
    protected ActivityComponent mActivityComponent;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Built before BaseActivity.onCreate goes on, so initInjector there finds
        // mActivityComponent set.
        super.onCreate(savedInstanceState);
        //构建Activity的Component 当前Activity的Module  Application的Component
        mActivityComponent = DaggerActivityComponent.builder()
                .activityModule(new ActivityModule(this))
                .appComponent(App.getInstance().getAppComponent())
                .build();
    }

    @Override
    protected void onDestroy() {
        // Because BaseActivity.onDestroy calls super last, the presenter is detached after
        // releaseEvents and unbinding.
        super.onDestroy();
        detachView();
    }

    /**
     * Subclasses inject through mActivityComponent here; if they don't, mPresenter stays null.
     */
    protected abstract void initInjector();

    protected void attachView() {
        if (mPresenter != null)
            mPresenter.attachView(this);
    }

    protected void detachView() {
        if (mPresenter != null)
            mPresenter.detachView();
    }
}
