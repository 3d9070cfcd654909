/*
 * Holds one image and two per-platform jump-target strings. Every accessor stores or returns its
 * value unchanged, so choosing the iOS or Android target is left to callers.
 */
package com.telvito.bean;

public class HomeFloatWinBean {

    private String indexDialogImage;
    private String iosJumpPage;
    private String androidJumpPage;

    public String getIndexDialogImage() {
        return indexDialogImage;
    }

    public void setIndexDialogImage(String indexDialogImage) {
        this.indexDialogImage = indexDialogImage;
    }

    public String getIosJumpPage() {
        return iosJumpPage;
    }

    public void setIosJumpPage(String iosJumpPage) {
        this.iosJumpPage = iosJumpPage;
    }

    public String getAndroidJumpPage() {
        return androidJumpPage;
    }

    public void setAndroidJumpPage(String androidJumpPage) {
        this.androidJumpPage = androidJumpPage;
    }
}
