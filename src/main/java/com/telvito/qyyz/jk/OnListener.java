/*
 * Callback that hands a single value of type T to the listener.
 */
package com.telvito.qyyz.jk;

public interface OnListener<T> {

    void onListen(T t);
}
