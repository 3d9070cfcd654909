/*
 * Drives the main screen's network and update work: it checks the app version, caches a demo
 * count, completes a one-click phone login, and downloads and installs an APK update. Requests use
 * the dataManager inherited from BasePresenter. checkVersion builds its own subscription on an IO
 * thread with delivery on the main thread, while the other requests go through addObservable.
 * Results reach the screen through mView, and the callbacks check it for null because a reply can
 * arrive after the view is gone. Updating has two steps: downLoad first secures install
 * permission, then install shows a progress dialog, downloads the file and passes the saved path
 * to InstallUtils.installAPK.
 */
package com.telvito.qyyz.presenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.telvito.qyyz.SPManager;
import com.telvito.qyyz.UserManager;
import com.telvito.qyyz.base.mvp.BasePresenter;
import com.telvito.qyyz.contract.MainContract;
import com.telvito.qyyz.core.http.DefaultObserver;
import com.telvito.qyyz.core.http.RxUtil;
import com.telvito.qyyz.entity.response.LoginEntity;
import com.telvito.qyyz.entity.response.VersionEntity;
import com.telvito.qyyz.utils.AppUtil;
import com.telvito.qyyz.widget.dialog.UpdateDialog;
import com.telvito.xxsc.R;
import com.maning.updatelibrary.InstallUtils;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.reyun.tracking.sdk.Tracking;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import javax.inject.Inject;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.Layer;

public class MainPresenter extends BasePresenter<MainContract.View> implements MainContract.Presenter {
    /**
     * The constructor is empty. dataManager is filled in afterwards by the factory or members
     * injector through BasePresenter_MembersInjector.
     */
    @Inject
    public MainPresenter() {
    }


    @Override
    public void checkVersion(String channel, String versionName) {
        // mView must already be attached, because bindToLife is called on it while the chain is
        // built, before any null check. The chain is also tied to the view through bindToLife.
        dataManager.checkVersion(channel, versionName)
                .compose(mView.bindToLife())
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<VersionEntity>(mView, true) {
                    @Override
                    protected void onSuccess(VersionEntity response) {
                        if (mView != null)
                            mView.loadVersion(response);
                    }
                });
    }



    @Override
    public void getDemoNumber() {
        // The count is stored only through SPManager and the view is not told. No view is passed
        // to the observer for this request.
        addObservable(dataManager.getFakeOpenCount(), new DefaultObserver<Integer>() {
            @Override
            protected void onSuccess(Integer response) {
                SPManager.setDemoAllNumber(response);
            }
        });
    }

    @Override
    public void aliyunlogin(String token, PhoneNumberAuthHelper phoneNumberAuthHelper) {
        addObservable(dataManager.aliyunlogin(token), new DefaultObserver<LoginEntity>(mView, true, 1) {
            @Override
            protected void onSuccess(LoginEntity response) {
                // The user is saved before the view check, so a successful login is kept even if
                // the screen has already closed.
                UserManager.getInstance().setUserManager(response);
                if (mView != null) {
                    LoginEntity.AccountVoBean accountVo = response.getAccountVo();
                    // Registration tracking fires only when the response reports isCreated. Login
                    // tracking below fires on every success.
                    if (response.isCreated()) {
                        //用于注册转化追踪
                        Tracking.setRegisterWithAccountID(String.valueOf(accountVo.getUserId()));
                    }
                    //用户登录
                    Tracking.setLoginSuccessBusiness(String.valueOf(accountVo.getUserId()));

                    // The helper is optional. When it is given, its listener and custom XML config
                    // are cleared before the login page is closed, so no further auth callbacks
                    // reach this flow.
                    if (phoneNumberAuthHelper != null) {
                        phoneNumberAuthHelper.setAuthListener(null);
                        phoneNumberAuthHelper.addAuthRegisterXmlConfig(null);
                        phoneNumberAuthHelper.quitLoginPage();
                    }
                    // The view receives only the nested MhLevelExtremeBoxMsgVo object, not the
                    // whole login response.
                    mView.loginSuccessful(response.getMhLevelExtremeBoxMsgVo());
                }
            }

            @Override
            public void onError(Throwable throwable) {
                // The base observer handles the error first, then the throwable's message is shown
                // as a toast if the view is still attached.
                super.onError(throwable);
                if (mView != null)
                    mView.toast(throwable.getMessage());
            }
        });
    }


    @Override
    public void downLoad(Activity activity, String url, UpdateDialog updateDialog) {
        // Install permission is checked before anything is downloaded. When it is granted, install
        // runs at once. When it is denied, a hint dialog offers the permission settings page. The
        // updateDialog argument is not used on either path.
        InstallUtils.checkInstallPermission(activity, new InstallUtils.InstallPermissionCallBack() {
            @Override
            public void onGranted() {
                //去更新app
                install(activity, url);
            }

            @Override
            public void onDenied() {
                // The hint dialog ignores touches outside it, so only its enter or cancel button
                // closes it.
                AnyLayer.dialog(activity)
                        .contentView(com.telvito.qyyz.R.layout.dialog_up_hint)
                        .backgroundDimDefault()
                        .cancelableOnTouchOutside(false)
                        .gravity(Gravity.CENTER)
                        .bindData(new Layer.DataBinder() {
                            @Override
                            public void bindData(Layer layer) {
                                layer.getView(R.id.enter).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The hint closes before the settings page opens. The
                                        // permission result then either starts install or shows a
                                        // toast saying the permission is needed to install.
                                        layer.dismiss();
                                        InstallUtils.openInstallPermissionSetting(activity, new InstallUtils.InstallPermissionCallBack() {
                                            @Override
                                            public void onGranted() {
                                                //去更新app
                                                install(activity, url);
                                            }

                                            @Override
                                            public void onDenied() {
                                                AppUtil.getInstance().showToast("请开启权限，否则无法安装");
                                            }
                                        });
                                    }
                                });
                                // Cancel only closes the hint. No download starts and the view is
                                // not told.
                                layer.getView(com.telvito.qyyz.R.id.cancel).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        layer.dismiss();
                                    }
                                });
                            }
                        })
                        .show();
            }
        });
    }

    /**
     * Shows a progress dialog that cannot be closed by an outside touch, and starts the download
     * inside its data binder, so the progress views exist before any callback updates them. The
     * complete, fail and cancel paths each dismiss the dialog.
     */
    private void install(Activity activity, String url) {
        AnyLayer.dialog(activity)
                .contentView(com.telvito.qyyz.R.layout.dialog_up)
                .backgroundDimDefault()
                .cancelableOnTouchOutside(false)
                .gravity(Gravity.CENTER)
                .bindData(layer -> {
                    ProgressBar ProgressBar = layer.getView(com.telvito.qyyz.R.id.ProgressBar);
                    TextView speedOfProgress = layer.getView(com.telvito.qyyz.R.id.speedOfProgress);
                    // The URL is the only required setting, and the callbacks below report
                    // progress and outcome.
                    InstallUtils.with(activity)
                            //必须-下载地址
                            .setApkUrl(url)
                            //非必须-下载回调
                            .setCallBack(new InstallUtils.DownloadCallBack() {
                                @SuppressLint("SetTextI18n")
                                @Override
                                public void onStart() {
                                    ProgressBar.setProgress(0);
                                }

                                @SuppressLint("SetTextI18n")
                                @Override
                                public void onComplete(String path) {
                                    // Progress is forced to 100% before the dialog closes. The
                                    // saved file path then goes to installAPK, whose toasts report
                                    // only whether handing the file to the installer succeeded.
                                    speedOfProgress.setText("100%");
                                    ProgressBar.setProgress(100);
                                    layer.dismiss();
                                    InstallUtils.installAPK(activity, path, new InstallUtils.InstallCallBack() {
                                        @Override
                                        public void onSuccess() {
                                            if (mView != null)
                                                mView.toast("正在安装程序");
                                        }

                                        @Override
                                        public void onFail(Exception e) {
                                            if (mView != null)
                                                mView.toast("安装失败");
                                        }
                                    });
                                }

                                @SuppressLint("SetTextI18n")
                                @Override
                                public void onLoading(long total, long current) {
                                    ProgressBar.setProgress(0);
                                    // The product is computed as a long before the int cast, so
                                    // large downloads do not overflow. For example, total
                                    // 8,000,000 and current 2,000,000 gives 200,000,000 /
                                    // 8,000,000 = 25, which is shown as 25%.
                                    int progress = (int) (current * 100 / total);
                                    ProgressBar.setProgress(progress);
                                    speedOfProgress.setText(progress + "%");

                                }

                                @Override
                                public void onFail(Exception e) {
                                    // A failed download closes the dialog and shows the
                                    // exception's message.
                                    layer.dismiss();
                                    if (mView != null)
                                        mView.toast(e.getMessage());
                                }

                                @Override
                                public void cancle() {
                                    // Cancelling also closes the dialog and shows the
                                    // text_canceled string.
                                    layer.dismiss();
                                    if (mView != null)
                                        mView.toast(activity.getString(com.telvito.qyyz.R.string.text_canceled));
                                }
                            })
                            .startDownload();


                })
                .show();
    }


}
