/*
 * Single-method callback that receives one String result value.
 */
package com.telvito.widget.chrome;

public interface ChromeWebJsCallback {
    void onReceiveValue(String ret);
}
