/*
 * Sets the DataManager on an already-constructed SubstitutionPresenter. create stores a provider,
 * and each injectMembers call takes one value from it and passes it to the BasePresenter injection
 * helper. This is the same step SubstitutionPresenter_Factory.get performs right after
 * construction.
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
public final class SubstitutionPresenter_MembersInjector implements MembersInjector<SubstitutionPresenter> {
	private final Provider<DataManager> dataManagerProvider;
	
	public SubstitutionPresenter_MembersInjector(Provider<DataManager> dataManagerProvider) {
		this.dataManagerProvider = dataManagerProvider;
	}
	
	public static MembersInjector<SubstitutionPresenter> create(Provider<DataManager> dataManagerProvider) {
		return new SubstitutionPresenter_MembersInjector(dataManagerProvider);
	}
	
	@Override
	public void injectMembers(SubstitutionPresenter instance) {
		BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
	}
}
