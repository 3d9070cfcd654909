/*
 * Gives an already-built GoodReplacementPresenter its DataManager for Dagger. create stores a
 * provider, and each injectMembers call takes one value from it and passes it to the BasePresenter
 * helper. Until that runs, the presenter's dataManager is unset.
 */
package com.telvito.qyyz.replacementGoods.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter_MembersInjector;
import com.telvito.qyyz.core.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class GoodReplacementPresenter_MembersInjector implements MembersInjector<GoodReplacementPresenter> {
	private final Provider<DataManager> dataManagerProvider;
	
	public GoodReplacementPresenter_MembersInjector(Provider<DataManager> dataManagerProvider) {
		this.dataManagerProvider = dataManagerProvider;
	}
	
	public static MembersInjector<GoodReplacementPresenter> create(Provider<DataManager> dataManagerProvider) {
		return new GoodReplacementPresenter_MembersInjector(dataManagerProvider);
	}
	
	@Override
	public void injectMembers(GoodReplacementPresenter instance) {
		// get() runs once per injection, so the provider's scope decides whether presenters share
		// one DataManager.
		BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
	}
}
