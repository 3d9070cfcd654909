package com.telvito.qyyz.contract;

import com.telvito.qyyz.base.mvp.BaseContract;
import com.telvito.qyyz.entity.NoticeDetailsEntity;
import com.telvito.qyyz.entity.response.ConfigEntity;

/**
 * Contract for the web page screen: rules, agreements and notice details shown in a WebView.
 */
public interface WebContract {

    interface View extends BaseContract.BaseView {
        /**
         * HTML text to show (play instructions or the star rule).
         */
        void loadPlayInstructions(String data);

        /**
         * The system config, whose agreement URLs the current mode may load.
         */
        void loadConfig(ConfigEntity entity);

        /**
         * A notice whose content (a URL or HTML) is shown.
         */
        void setNoticeDetails(NoticeDetailsEntity entity);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        /**
         * The text reaches View.loadPlayInstructions.
         */
        void getPlayInstructions();

        /**
         * The result reaches View.loadConfig.
         */
        void getConfig();

        void getStarryNotice();

        /**
         * contentId names the notice; the result reaches View.setNoticeDetails.
         */
        void getNoticeDetails(String contentId);
    }
}
