/*
 * Defines a view and presenter for a configuration load, where the argument-free getConfig is
 * answered by loadConfig with a ConfigEntity.
 */
package com.telvito.qyyz.contract;

import com.telvito.qyyz.base.mvp.BaseContract;
import com.telvito.qyyz.entity.response.ConfigEntity;

public interface SecContract {

    interface View extends BaseContract.BaseView {

        /**
         * 加载积宝宝配置成功
         */
        void loadConfig(ConfigEntity data);

    }

    interface Presenter extends BaseContract.BasePresenter<View> {

        /**
         * 获取配置
         */
        void getConfig();

    }
}
