/*
 * Callback with no arguments, used to signal that something happened.
 */
package com.telvito.qyyz.jk;

public interface OnSimpleListener {
    void onListen();
}
