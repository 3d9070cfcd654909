/*
 * Fetches two paged lists through the inherited dataManager and passes the results to the attached
 * view. getGoodsList calls getSelectMallReplacementGoodsList and passes on a goods count plus one
 * page of goods. getReplacementList calls getSelectReplacement and passes on one page of orders.
 * Both start from getMap, add the page number and a fixed page size of 20, and hand the request to
 * addObservable.
 */
package com.telvito.qyyz.replacementGoods.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter;
import com.telvito.qyyz.core.http.DefaultObserver;
import com.telvito.qyyz.entity.Paging;
import com.telvito.qyyz.replacementGoods.contract.SubstitutionContract;
import com.telvito.qyyz.replacementGoods.entity.MhMallReplacementGoodsVo;
import com.telvito.qyyz.replacementGoods.entity.MhReplacementGoodsOrder;

import java.util.Map;

import javax.inject.Inject;

public class SubstitutionPresenter extends BasePresenter<SubstitutionContract.View> implements SubstitutionContract.Presenter {
	
	/**
	 * Dagger calls this constructor before dataManager is injected, so the constructor must not
	 * use dataManager.
	 */
	@Inject
	public SubstitutionPresenter() {
	}
	
	
	@Override
	public void getGoodsList(int pageNo) {
		Map<String, String> map = getMap();
		map.put("pageNo", String.valueOf(pageNo));
		// Both requests use a fixed page size of 20, so pageNo 3 asks for items 41 to 60.
		map.put("pageSize", "20");
		addObservable(dataManager.getSelectMallReplacementGoodsList(map), new DefaultObserver<MhMallReplacementGoodsVo>() {
			@Override
			protected void onSuccess(MhMallReplacementGoodsVo mhReplacementGoodsOrder) {
				// The null check drops the result when the view has detached before the response
				// arrives.
				if (mView != null) mView.setGoodsList(mhReplacementGoodsOrder.getMyGoodsCount(), mhReplacementGoodsOrder.getGoodsVoListPage().getData());
			}
		});
	}
	
	@Override
	public void getReplacementList(int pageNo) {
		Map<String, String> map = getMap();
		map.put("pageNo", String.valueOf(pageNo));
		map.put("pageSize", "20");
		addObservable(dataManager.getSelectReplacement(map), new DefaultObserver<Paging<MhReplacementGoodsOrder>>() {
			@Override
			protected void onSuccess(Paging<MhReplacementGoodsOrder> mhReplacementGoodsOrderPaging) {
				if (mView != null) mView.setReplacementList(mhReplacementGoodsOrderPaging.getData());
			}
		});
	}
}
