package com.telvito.qyyz.presenter;

import android.app.Activity;

import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.reyun.tracking.sdk.Tracking;
import com.telvito.qyyz.UserManager;
import com.telvito.qyyz.base.mvp.BasePresenter;
import com.telvito.qyyz.contract.LoginContract;
import com.telvito.qyyz.core.http.BaseResponse;
import com.telvito.qyyz.core.http.DefaultObserver;
import com.telvito.qyyz.entity.FreeExtractEntity;
import com.telvito.qyyz.entity.response.LoginEntity;
import com.telvito.qyyz.widget.aliyunDialog.BaseUIConfig;

import io.reactivex.rxjava3.core.Observable;

import javax.inject.Inject;

/**
 * Presenter of the login screen: log in with an SMS code or a password, send the SMS code, or use
 * the operator one-click login.
 */
public class LoginPresenter extends BasePresenter<LoginContract.View> implements LoginContract.Presenter {

    /**
     * Built on the first one-click request and reused afterwards, so it stays tied to the Activity
     * that was the view at that time.
     */
    private BaseUIConfig oneClickLogin;

    @Inject
    public LoginPresenter() {
    }

    @Override
    public void loginByCode(String phone, String data) {
        // All login ways share login(); null means there is no one-click page to close.
        login(dataManager.loginByCode(phone, data), null);
    }

    @Override
    public void loginByPwd(String phone, String data) {
        login(dataManager.loginByPwd(phone, data), null);
    }

    /**
     * @param code  the SMS type the server expects (the login screen sends its login type)
     * @param phone the mobile number
     */
    @Override
    public void sendCode(String code, String phone) {
        // The data manager takes the phone first and the code type second, the reverse of this
        // method's parameters.
        addObservable(dataManager.sendCode(phone, code), new DefaultObserver<String>(mView, true, 1) {
            @Override
            protected void onSuccess(String s) {
                // The view may already be detached when the reply arrives, so every view call is
                // guarded.
                if (mView != null) {
                    mView.sendSuccessful();
                }
            }

            @Override
            public void onError(Throwable e) {
                // The shared handling shows the server's message first, then the view can
                // re-enable sending.
                super.onError(e);
                if (mView != null) {
                    mView.sendFailed();
                }
            }
        });
    }

    /**
     * Opens the operator one-click login page over the login screen (the view must be an
     * Activity); its token is then exchanged for the user like the other logins. Switching to
     * the other login ways closes the page and leaves this screen as it is.
     *
     * @param fullType how the page is shown; the one-click page (BaseUIConfig) has a single
     *                 full-screen form, so both values open the same page
     */
    @Override
    public void aLiYunLogin(boolean fullType) {
        // The one-click page needs an Activity; with any other view the call does nothing.
        if (!(mView instanceof Activity)) {
            return;
        }
        if (oneClickLogin == null) {
            oneClickLogin = BaseUIConfig.init((Activity) mView, new BaseUIConfig.OnListener() {
                @Override
                public void succeed(String token, PhoneNumberAuthHelper helper) {
                    // The helper goes along so the page is closed only on the success path; if the
                    // token exchange fails, the page stays open.
                    login(dataManager.aliyunlogin(token), helper);
                }

                @Override
                public void onError(String msg) {
                    if (mView != null) {
                        mView.toast(msg);
                    }
                }

                @Override
                public void change() {
                    // The user picked code or password login, which is this screen.
                }

                @Override
                public void cancel() {
                }
            });
        }
        // Runs on every call, not only when the config is first built.
        oneClickLogin.configAuthPage();
    }

    /**
     * Runs a login request: on success the user is stored in UserManager (so later requests carry
     * its token), the login is reported to ReYun, a one-click page is closed, and the view gets the
     * reward to show after login.
     */
    private void login(Observable<BaseResponse<LoginEntity>> request,
                       final PhoneNumberAuthHelper helper) {
        addObservable(request, new DefaultObserver<LoginEntity>(mView, true, 1) {
            @Override
            protected void onSuccess(LoginEntity response) {
                // A success reply with no body counts as a failed login; nothing is stored and the
                // view is not told of success.
                if (response == null) {
                    if (mView != null) {
                        mView.toast("登录失败，请重试");
                    }
                    return;
                }
                //管理用户信息
                UserManager.getInstance().setUserManager(response);
                // A null account skips both ReYun reports but not the rest of the login.
                LoginEntity.AccountVoBean accountVo = response.getAccountVo();
                if (accountVo != null) {
                    if (response.isCreated()) {
                        //用于注册转化追踪
                        Tracking.setRegisterWithAccountID(String.valueOf(accountVo.getUserId()));
                    }
                    //用户登录
                    Tracking.setLoginSuccessBusiness(String.valueOf(accountVo.getUserId()));
                }
                if (helper != null) {
                    // Clearing the listener and the XML config before quitting means the helper no
                    // longer refers to this presenter's callbacks or the page layout.
                    helper.setAuthListener(null);
                    helper.addAuthRegisterXmlConfig(null);
                    helper.quitLoginPage();
                }
                if (mView != null) {
                    FreeExtractEntity extract = response.getMhLevelExtremeBoxMsgVo();
                    // No reward block means nothing to open after login.
                    mView.loginSuccessful(extract != null ? extract : new FreeExtractEntity());
                }
            }
        });
    }
}
