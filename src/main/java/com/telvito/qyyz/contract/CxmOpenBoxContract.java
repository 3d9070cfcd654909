/*
 * Contract for the box-opening screen. The presenter fetches box data with the calling Activity
 * and starts or stops a scroll through starTime, stopTime and stopScroll. The View scrolls, sets
 * an image by int index and stops, either plainly or on a given GoodsListDTO.
 */
package com.telvito.qyyz.contract;

import android.app.Activity;

import com.telvito.qyyz.base.mvp.BaseContract;
import com.telvito.qyyz.entity.CxmOpenBoxData;
import com.telvito.qyyz.entity.CxmOpenBoxEntity;
import com.telvito.qyyz.entity.response.CaseEntity;
import com.telvito.qyyz.entity.response.GiftEntity;

import java.util.List;

public interface CxmOpenBoxContract {

    interface View extends BaseContract.BaseView {
        //滚动
        void starScroll();
        //设置图片
        void setImage(int i);
        //停止滚动
        void stopScroll();

        //停止滚动
        void stopScroll(CxmOpenBoxEntity.GoodsListDTO bean);

        //返回上一个页面
        void back();

        //展示数组数据
        void showListData(List<GiftEntity.GoodsVosBean> data);

        void loadTargetBox(CaseEntity data, int i);

        /**
         * Overload of BaseView.onError that also carries a String.
         */
        void onError(String dd);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        //获取列表数据
        void getBoxList(CxmOpenBoxData data, Activity activity);

        void starTime();
        //停止滚动
        void stopTime();
        //开启关闭滚动动画
        void openBox();
        void repeatOpenBox2to1(boolean bean);

        //获取盲盒详情
        void getTargetBox(int id);

        void getCardBoxId(boolean isCard);

        /**
         * Shares its name with the View's two stopScroll overloads but sits on the presenter side.
         */
        void stopScroll();
        void againOpenBox(int id);
    }

}
