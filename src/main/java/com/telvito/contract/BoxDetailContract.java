/*
 * Pairs a presenter that fetches one box by id, with a refresh flag, with a view that receives
 * that box's entity, its link5 info and a goods list with a has-more flag.
 */
package com.telvito.contract;

import com.telvito.bean.GetLink5InfoByBoxIdBean;
import com.telvito.qyyz.base.mvp.BaseContract;
import com.telvito.qyyz.entity.BoxEntity;
import com.telvito.qyyz.entity.response.GiftEntity;

import java.util.List;

public interface BoxDetailContract {

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getBoxInfo(int boxId, boolean refresh);
    }

    interface View extends BaseContract.BaseView {
        void loadBoxInfo(BoxEntity entity, boolean refresh);

        void loadLink5DataByBoxId(GetLink5InfoByBoxIdBean data);

        void loadBoxGoodsList(List<GiftEntity.GoodsVosBean> list, boolean hasMore);
    }

}
