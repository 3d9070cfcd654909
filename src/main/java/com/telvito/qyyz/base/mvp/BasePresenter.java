/*
 * Base presenter that holds the attached view and an injected DataManager, and runs network
 * requests through one shared pipeline. Each request is bound to the view's lifecycle and turned
 * from BaseResponse<T> into T by RxUtil.transformer. It is subscribed on the io scheduler and
 * delivered to the DefaultObserver on the Android main thread. A request made while no view is
 * attached is dropped without subscribing, so attachView must run before any addObservable call.
 */
package com.telvito.qyyz.base.mvp;

import com.telvito.qyyz.core.DataManager;
import com.telvito.qyyz.core.http.BaseResponse;
import com.telvito.qyyz.core.http.DefaultObserver;
import com.telvito.qyyz.core.http.RxUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class BasePresenter<V extends BaseContract.BaseView> implements BaseContract.BasePresenter<V> {

    /**
     * BasePresenter_MembersInjector writes this field from a Provider, so it stays null until
     * injection has run.
     */
    @Inject
    protected DataManager dataManager;//数据管家，可以通过此获取想要的数据
    protected V mView;//持有一个v的引用

    /**
     * 绑定v
     */
    @Override
    public void attachView(V view) {
        mView = view;
    }

    /**
     * 解绑v
     */
    @Override
    public void detachView() {
        // Once mView is null, the addObservable methods return without subscribing.
        if(mView!=null){
            mView = null;
        }
    }

    /**
     * 统一请求网络解析，适用于一个请求的情况
     */
    public <T> void addObservable(Observable<BaseResponse<T>> model, DefaultObserver<T> observer) {
        // Without a view there is no lifecycle transformer to bind to. The observer is never
        // subscribed, so it gets no callback at all, not even an error.
        if (mView == null) {
            return;
        }
        // subscribeOn affects the source wherever it sits, so the request itself runs on io, while
        // observeOn moves only the observer's callbacks to the main thread.
        model.compose(mView.bindToLife())
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 统一请求网络解析，适用于多个链式请求
     */
    public <T, T1> void addObservable(Observable<BaseResponse<T>> firstModel,
                                      Function<T, Observable<BaseResponse<T1>>> map,
                                      DefaultObserver<T1> observer) {
        if (mView == null) {
            return;
        }
        // The map runs on the io thread after unwrapping; its Observable of BaseResponse T1 is
        // flattened and unwrapped again before reaching the observer.
        firstModel.compose(mView.bindToLife())
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .flatMap(map)
                .compose(RxUtil.transformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 统一请求网络解析
     */
    public <T> void addObservable1(Observable<BaseResponse<T>> firstModel,
                                   Function<T, T> map,
                                   DefaultObserver<T> observer) {
        if (mView == null) {
            return;
        }
        // map runs after unwrapping and before observeOn, so the function runs off the main thread
        // and must return the same type T.
        firstModel.compose(mView.bindToLife())
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .map(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


    /**
     * Returns a new, empty and mutable HashMap on every call, so no two callers share an instance.
     */
    public Map<String,String> getMap(){
        Map<String,String> map=new HashMap<>();

        return map;
    }
}
