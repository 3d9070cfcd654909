/*
 * Contract for editing the profile: postName sends a String and postHeaderUrl takes a
 * picture-selector LocalMedia. The View receives a name and an image URL.
 */
package com.telvito.qyyz.contract;

import com.telvito.qyyz.base.mvp.BaseContract;
import com.luck.picture.lib.entity.LocalMedia;

public interface ChangeNameContract {

    interface View extends BaseContract.BaseView {
        void setName(String name);

        void setHeaderUrl(String url);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        //修改名字
        void postName(String name);
        //修改头像
        void postHeaderUrl(LocalMedia media);
    }

}
