package com.telvito.qyyz.core.http;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.JsonParseException;
import com.telvito.qyyz.app.App;
import com.telvito.qyyz.app.Navigator;
import com.telvito.qyyz.base.mvp.BaseContract;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.io.IOException;

import retrofit2.HttpException;

/**
 * The app's observer for requests (and a few local streams). Subclasses handle the value in
 * onSuccess; the base class reports failures and drives the view it was given:
 * <ul>
 * <li>no view: nothing is shown; a 401/402 answer opens the login screen.</li>
 * <li>view: a failure shows the server's message (or a network message) through view.toast, and
 * 401/402 also call view.jumpToLogin().</li>
 * <li>showLoading (the boolean): the view's loading dialog is shown on subscribe (onShow) and
 * closed (onDismiss) when the first value, the end or a failure arrives.</li>
 * <li>type (the int): {@link #TYPE_CONTENT} (the default) marks the request that fills the
 * screen, so success also calls view.onData() and a failure other than 401/402 view.onError()
 * (the error state, from which the user can reload); {@link #TYPE_ACTION} (1) marks a request made
 * for an action or a secondary part, whose failure is only shown as a message and leaves the
 * screen's state alone.</li>
 * </ul>
 * A successful answer without data completes with no value (see RxUtil); onSuccess is then called
 * with null on completion.
 */
public abstract class DefaultObserver<T> implements Observer<T> {
    private static final String TAG = "DefaultObserver";

    /**
     * The request fills the screen: success -> view.onData(), failure -> view.onError().
     */
    public static final int TYPE_CONTENT = 0;
    /**
     * An action or secondary request: failures are only shown as a message.
     */
    public static final int TYPE_ACTION = 1;

    private final BaseContract.BaseView view;
    private final boolean showLoading;
    private final int type;
    /**
     * Whether a value (or the empty answer) has already been delivered to onSuccess.
     */
    private boolean delivered;
    private boolean loadingShown;
    /**
     * The subscription, kept so stopTask() can end it.
     */
    private Disposable disposable;

    /**
     * With no view, nothing is shown, but a 401/402 answer still opens the login screen.
     */
    public DefaultObserver() {
        this(null, false, TYPE_CONTENT);
    }

    public DefaultObserver(BaseContract.BaseView view) {
        this(view, false, TYPE_CONTENT);
    }

    public DefaultObserver(BaseContract.BaseView view, int type) {
        this(view, false, type);
    }

    public DefaultObserver(BaseContract.BaseView view, boolean showLoading) {
        this(view, showLoading, TYPE_CONTENT);
    }

    public DefaultObserver(BaseContract.BaseView view, boolean showLoading, int type) {
        this.view = view;
        this.showLoading = showLoading;
        this.type = type;
    }

    /**
     * The value of a successful request; null when the server answered success without data.
     */
    protected abstract void onSuccess(T t);

    @Override
    public void onSubscribe(@NonNull Disposable d) {
        disposable = d;
        // Reset for each subscription, so onComplete can tell whether a value came.
        delivered = false;
        // Shown only with both a view and showLoading. loadingShown ensures hideLoading dismisses
        // it at most once.
        if (view != null && showLoading) {
            loadingShown = true;
            view.onShow();
        }
    }

    @Override
    public void onNext(@NonNull T t) {
        deliver(t);
    }

    @Override
    public void onError(@NonNull Throwable e) {
        Log.w(TAG, "request failed", e);
        // Cleared first, since view.onDismiss below runs whether or not this observer showed the
        // dialog.
        loadingShown = false;
        boolean loginRequired = false;
        if (e instanceof ApiException) {
            ApiException error = (ApiException) e;
            loginRequired = error.isLoginRequired();
            if (loginRequired) {
                if (view != null) {
                    view.jumpToLogin();
                } else {
                    // With no view, the login screen is opened from the application context.
                    Navigator.openLogin(App.getInstance());
                }
            }
            // The server's message is shown even for 401/402; an empty message shows nothing.
            // Other failures always show a text from describe.
            if (view != null && !TextUtils.isEmpty(error.getErrMsg())) {
                view.toast(error.getErrMsg());
            }
        } else if (view != null) {
            view.toast(describe(e));
        }
        if (view != null) {
            view.onDismiss();
            // A login request leads to the login screen instead of the error state.
            if (type == TYPE_CONTENT && !loginRequired) {
                // Only content requests put the screen into the error state.
                view.onError();
            }
        }
    }

    @Override
    public void onComplete() {
        // Example: an empty answer completes without onNext, so delivered is false and
        // onSuccess(null) runs here. After a value has arrived, only hideLoading runs.
        if (!delivered) {
            // A success without data: RxJava carries no null, so it is delivered here.
            deliver(null);
        } else {
            hideLoading();
        }
    }

    /**
     * Ends the subscription (for example a status poll once the result is final); no further
     * callbacks arrive, and a loading dialog of this observer is closed.
     */
    protected void stopTask() {
        // Guarded so repeated calls are harmless. No onComplete follows disposal, so
        // onSuccess(null) does not run after a stop.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        hideLoading();
    }

    /**
     * Loading is closed and onData runs before onSuccess, so a subclass can change the state
     * afterwards. A stream with several values repeats all of this for each one.
     */
    private void deliver(T t) {
        delivered = true;
        hideLoading();
        if (view != null && type == TYPE_CONTENT) {
            view.onData();
        }
        onSuccess(t);
    }

    private void hideLoading() {
        if (loadingShown) {
            loadingShown = false;
            if (view != null) {
                view.onDismiss();
            }
        }
    }

    /**
     * The message shown for a failure that is not an answer of the server.
     */
    private static String describe(Throwable e) {
        // A non-2xx HTTP answer; the code is appended, for example (503).
        if (e instanceof HttpException) {
            return "服务器繁忙，请稍后再试(" + ((HttpException) e).code() + ")";
        }
        // Covers timeouts and missing connections.
        if (e instanceof IOException) {
            return "网络连接失败，请检查网络";
        }
        if (e instanceof JsonParseException) {
            return "数据解析失败";
        }
        // The fallback is the exception's own message, else a generic text.
        return TextUtils.isEmpty(e.getMessage()) ? "请求失败" : e.getMessage();
    }
}
