/*
 * Wraps one string whose field name starts with get, hence the accessor name getGetCashBackDialog.
 */
package com.telvito.bean;

public class WithdrawBean {

    private String getCashBackDialog;

    public String getGetCashBackDialog() {
        return getCashBackDialog;
    }

    public void setGetCashBackDialog(String getCashBackDialog) {
        this.getCashBackDialog = getCashBackDialog;
    }
}
