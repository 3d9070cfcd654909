/*
 * Serializable sign-in prompt data: the streak, whether signing in is possible, and whether and
 * how to show a dialog.
 */
package com.telvito.qyyz.entity.response;

import java.io.Serializable;

public class PunchEntity implements Serializable {

    /**
     * {"dialogImage":"img.example","continuousSignDays":7,"dialogTitle":"打卡提示到店",
     * "isCanSignIn":0,"isDialog":true}
     */

    private String continuousSignDays;
    /**
     * continuousSignDays and isCanSignIn are Strings here, while ClockEntity keeps the same names
     * as ints, so convert before comparing across the two.
     */
    private String isCanSignIn;
    /**
     * The is-prefixed boolean field gets isDialog() and setDialog(), following the boolean getter
     * style.
     */
    private boolean isDialog;
    private String dialogImage;
    private String dialogTitle;

    public String getContinuousSignDays() {
        return continuousSignDays;
    }

    public void setContinuousSignDays(String continuousSignDays) {
        this.continuousSignDays = continuousSignDays;
    }

    public String getIsCanSignIn() {
        return isCanSignIn;
    }

    public void setIsCanSignIn(String isCanSignIn) {
        this.isCanSignIn = isCanSignIn;
    }

    public boolean isDialog() {
        return isDialog;
    }

    /**
     * Assigns without this. because the parameter name differs from the field name.
     */
    public void setDialog(boolean dialog) {
        isDialog = dialog;
    }

    public String getDialogImage() {
        return dialogImage;
    }

    public void setDialogImage(String dialogImage) {
        this.dialogImage = dialogImage;
    }

    public String getDialogTitle() {
        return dialogTitle;
    }

    public void setDialogTitle(String dialogTitle) {
        this.dialogTitle = dialogTitle;
    }
}
