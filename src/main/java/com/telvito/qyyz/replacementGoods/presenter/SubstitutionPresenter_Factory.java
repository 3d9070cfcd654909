/*
 * Builds SubstitutionPresenter instances for Dagger. get() calls the no-argument constructor, then
 * injects a DataManager taken from the stored provider, so each presenter it returns has
 * dataManager set. newInstance only constructs and skips that injection.
 */
package com.telvito.qyyz.replacementGoods.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter_MembersInjector;
import com.telvito.qyyz.core.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class SubstitutionPresenter_Factory implements Factory<SubstitutionPresenter> {
	private final Provider<DataManager> dataManagerProvider;
	
	public SubstitutionPresenter_Factory(Provider<DataManager> dataManagerProvider) {
		this.dataManagerProvider = dataManagerProvider;
	}
	
	@Override
	public SubstitutionPresenter get() {
		SubstitutionPresenter instance = newInstance();
		// Injection runs after construction, which is why nothing in the presenter's constructor
		// can rely on dataManager.
		BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
		return instance;
	}
	
	public static SubstitutionPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
		return new SubstitutionPresenter_Factory(dataManagerProvider);
	}
	
	public static SubstitutionPresenter newInstance() {
		return new SubstitutionPresenter();
	}
}
