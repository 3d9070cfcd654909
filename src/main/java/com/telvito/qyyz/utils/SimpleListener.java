/*
 * Callback that passes a single result of type T to onSuccess.
 */
package com.telvito.qyyz.utils;

public interface SimpleListener<T> {
    void onSuccess(T data);
}
