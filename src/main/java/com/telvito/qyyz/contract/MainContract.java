/*
 * Contract for the main screen. checkVersion sends a build number and platform, and loadVersion
 * receives a VersionEntity. downLoad gets the Activity, a URL and an UpdateDialog. aliyunlogin
 * takes the auth SDK's PhoneNumberAuthHelper, and loginSuccessful receives a FreeExtractEntity.
 */
package com.telvito.qyyz.contract;

import android.app.Activity;

import com.telvito.qyyz.base.mvp.BaseContract;
import com.telvito.qyyz.entity.FreeExtractEntity;
import com.telvito.qyyz.entity.response.VersionEntity;
import com.telvito.qyyz.widget.dialog.UpdateDialog;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;

public interface MainContract {

    interface View extends BaseContract.BaseView {
        void loadVersion(VersionEntity data);

        void loginSuccessful(FreeExtractEntity extract);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        //获取版本信息
        void checkVersion( String buildNo, String platform);
        //下载文件
        void downLoad(Activity activity, String url, UpdateDialog dialog);
        //使用阿里云登录
        void aliyunlogin(String data, PhoneNumberAuthHelper phoneNumberAuthHelper);
        void getDemoNumber();
    }

}
