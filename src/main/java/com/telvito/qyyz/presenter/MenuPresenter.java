/*
 * Loads the menu types cache-first. Rows stored with LitePal are shown to the view at once, then
 * the server list is fetched and replaces the stored rows. A one-item Observable on the io
 * scheduler runs the database read off the main thread and starts the network request from there.
 * The size of all, read at the start, decides what happens next: with cached rows, the server
 * result only refreshes storage and errors are silenced. With none, the server result is shown and
 * errors reach the view.
 */
package com.telvito.qyyz.presenter;

import android.text.TextUtils;

import com.telvito.qyyz.base.mvp.BasePresenter;
import com.telvito.qyyz.contract.MenuContract;
import com.telvito.qyyz.core.http.DefaultObserver;
import com.telvito.qyyz.entity.MenuEntity;
import com.google.gson.Gson;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.litepal.LitePal;

public class MenuPresenter extends BasePresenter<MenuContract.View> implements MenuContract.Presenter {

    @Inject
    public MenuPresenter() {
    }

    @Override
    public void getAllType() {
        // The emitted 1 is ignored; just(1) only serves to run doOnNext once on an io thread.
        Observable.just(1).subscribeOn(Schedulers.io())
                .doOnNext(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Throwable {
                        // Show the locally cached menu first, then refresh it from the server
                        List<MenuEntity> all = LitePal.findAll(MenuEntity.class);
                        if(all.size()>0){
                            ArrayList<MenuEntity> menuEntities = new ArrayList<>();
                            for (MenuEntity data : all) {
                                // The view gets new MenuEntity(0) objects holding only name and
                                // sub-types, not the stored rows themselves.
                                MenuEntity entity = new MenuEntity(0);
                                entity.setName(data.getName());
                                entity.setSunTypes(data.getSunTypes());
                                menuEntities.add(entity);
                            }

                            if(mView!=null){
                                mView.setAllType(menuEntities);
                            }
                        }
                        // The false given to DefaultObserver is passed along with mView; this
                        // observer's own overrides decide what the view sees.
                        addObservable(dataManager.getAllTab(), new DefaultObserver<List<MenuEntity>>(mView,false) {
                            @Override
                            protected void onSuccess(List<MenuEntity> menuEntities) {
                                // The server list is shown only when nothing was cached, so a view
                                // that already received cached data is not given a second list.
                                if(all.size()==0&&mView!=null){
                                    mView.setAllType(menuEntities);
                                }
                                // All stored rows are deleted before saving, so the table ends up
                                // holding the latest server list minus entries with an empty name.
                                LitePal.deleteAll(MenuEntity.class);
                                for (MenuEntity data : menuEntities) {
                                    if (!TextUtils.isEmpty(data.getName())) {
                                        MenuEntity entity = new MenuEntity();
                                        entity.setJson(data.getJson());
                                        entity.setName(data.getName());
                                        // The sub-types are stored as JSON in the json field,
                                        // replacing the value set just before.
                                        entity.setJson(new Gson().toJson(data.getSunTypes()));
                                        entity.save();
                                    }
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // With cached data already shown, the failure returns before
                                // super.onError, so both the base observer's handling and onErrors
                                // are skipped.
                                if(all.size()>0){
                                    return;
                                }
                                super.onError(e);

                                if(mView!=null){
                                    mView.onErrors();
                                }
                            }
                        });
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe();
    }

}
