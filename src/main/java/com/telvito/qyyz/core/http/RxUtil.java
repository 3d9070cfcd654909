package com.telvito.qyyz.core.http;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableTransformer;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Rx helpers for the server's BaseResponse envelope.
 */
public class RxUtil {

    private RxUtil() {
    }

    /**
     * Unwraps BaseResponse into its data:
     * - success with data: the data is emitted, then the stream completes;
     * - success without data (null): nothing is emitted and the stream completes; DefaultObserver
     *   then calls onSuccess(null) (RxJava cannot carry null), which ApiHttpUtil.MyObserver turns
     *   into onEmptyData;
     * - failure: an ApiException(code, msg);
     * - network and parsing errors pass through unchanged.
     * The request is subscribed on the io scheduler, so chains without their own subscribeOn do
     * not run the network call on the calling thread; no observeOn is added.
     */
    public static <T> ObservableTransformer<BaseResponse<T>, T> transformer() {
        return upstream -> upstream
                .flatMap(response -> {
                    // Success is checked before data, so a failed response that still carries data
                    // becomes an ApiException.
                    if (!response.isSuccess()) {
                        return Observable.<T>error(new ApiException(response.getCode(), response.getMsg()));
                    }
                    T data = response.getData();
                    // RxJava 3 rejects null items with a NullPointerException, so a missing
                    // payload becomes an empty completion instead.
                    return data == null ? Observable.<T>empty() : Observable.just(data);
                })
                .subscribeOn(Schedulers.io());
    }
}
