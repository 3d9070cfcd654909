/*
 * Fetches card rules from dataManager and hands only their cardBagRule part to the
 * CardActivityContract view, skipping delivery once the view is detached.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter;
import com.telvito.qyyz.contract.CardActivityContract;
import com.telvito.qyyz.core.http.DefaultObserver;
import com.telvito.qyyz.entity.CardRuleEntity;

import javax.inject.Inject;

public class CardActivityPresenter extends BasePresenter<CardActivityContract.View> implements CardActivityContract.Presenter {

    @Inject
    public CardActivityPresenter() {
    }

    @Override
    public void getCardRelu() {
        // mView goes to DefaultObserver, and there is no onError override, so a failed request is
        // handled there alone.
        addObservable(dataManager.getCardRule(), new DefaultObserver<CardRuleEntity>(mView) {
            @Override
            protected void onSuccess(CardRuleEntity cardRuleEntity) {
                if (mView != null) {
                    mView.setCardRelu(cardRuleEntity.getCardBagRule());
                }
            }
        });
    }
}
