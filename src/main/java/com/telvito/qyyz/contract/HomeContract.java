/*
 * Contract for the home screen, filled through many independent presenter requests. These cover
 * box lists and details, coupon and card counts, announcements, banners, config, box parameters,
 * media, clock-in settings and user boxes. The View has a separate load or set method for each
 * kind of result.
 */
package com.telvito.qyyz.contract;

import com.telvito.qyyz.base.mvp.BaseContract;
import com.telvito.qyyz.entity.BoxEntity;
import com.telvito.qyyz.entity.FreeExtractEntity;
import com.telvito.qyyz.entity.HomeBoxParamsEntity;
import com.telvito.qyyz.entity.response.CaseEntity;
import com.telvito.qyyz.entity.response.ClockEntity;
import com.telvito.qyyz.entity.response.ConfigEntity;
import com.telvito.qyyz.entity.response.LanternEntity;
import com.telvito.qyyz.entity.response.PointEntity;
import com.telvito.qyyz.entity.response.TreasureEntity;

import java.util.List;

public interface HomeContract {

    /**
     * Several callbacks reuse request inputs: loadTargetBox takes the same quick and boxId types
     * as getTargetBox, and loadAllBoxList takes a BoxEntity as getAllBox does. loadMediaData takes
     * a URL plus an image path.
     */
    interface View extends BaseContract.BaseView {
        //加载宝箱列表
        void loadBoxList(List<BoxEntity> data);
        //加载宝箱详情
        void loadTargetBox(CaseEntity data, boolean quick, int boxId);
        //优惠券数量
        void loadCouponCount(int count);
        //全部商品数量和卡密数量
        void loadAllBoxList(List<BoxEntity> data, BoxEntity healthCardEntity);
        //加载公告数据
        void loadLanternData(List<LanternEntity> data);
        //加载轮播图
        void loadPointData(List<PointEntity> data);
        //卡密商品总数
        void loadCardCount(int dataCount);
        //设置默认地址
        void setFirstLevel(FreeExtractEntity extract);
        //自定义配置
        void loadConfig(ConfigEntity configEntity);
        //宝箱参数
        void loadBoxParams(BoxEntity data, List<HomeBoxParamsEntity> list);
        //播放媒体
        void loadMediaData(String url, String imgPath);
        //打卡参数
        void setLabel(ClockEntity clock);
        //用户盲盒
        void loadUserTreasure(TreasureEntity data);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        //判断是否为新用户
        @Deprecated
        void isNewUser();
        //获取宝箱列表
        void getBox(String id);
        //获取免费提取地址
        void getFirstLevel();
        //获取宝箱详情
        void getTargetBox(boolean quick, int boxId, int type);
        //获取优惠券数量
        void getCouponCount();
        //获取全部商品数量
        void getAllBox(String type, BoxEntity healthCardEntity);
        //获取公告数据
        void getLanternData();
        //获取福道
        void getPointData();
        //卡密全部数量
        void getCardCount();
        //获取主页配置
        void getConfig();
        //宝箱参数
        void getBoxParams(BoxEntity bean);
        //加载宝箱的播放特效
        void getMediaData(String url);
        //自定义配置-打卡，分享，福道
        void getPunchClockData();
        //获取用户盲盒
        void getUserTreasure();
    }

}
