/*
 * Describes one dialog entry with its image, text, several jump targets, a cancel flag and two
 * kinds of ids. isCanCancel() turns the cancel flag into a boolean that is true only for "1".
 * Every other accessor stores or returns its field unchanged.
 */
package com.telvito.bean;

public class HomeAutoDialogListBean {

    private String dialogImage;
    private String dialogText;
    /**
     * jumpPage, jumpPageInt and androidJumpPage are independent strings. No method here chooses
     * between them, so the caller decides which one applies.
     */
    private String jumpPage;
    private String isCanCancel;
    private String jumpPageInt;
    /**
     * Kept as text, while fullReturnBoxId is an int, so the two defaults differ: null here and 0
     * there.
     */
    private String boxId;
    private int fullReturnGetCouponId;
    private int fullReturnBoxId;
    private String androidJumpPage;

    public String getDialogImage() {
        return dialogImage;
    }

    public void setDialogImage(String dialogImage) {
        this.dialogImage = dialogImage;
    }

    public String getDialogText() {
        return dialogText;
    }

    public void setDialogText(String dialogText) {
        this.dialogText = dialogText;
    }

    public String getJumpPage() {
        return jumpPage;
    }

    public void setJumpPage(String jumpPage) {
        this.jumpPage = jumpPage;
    }

    /**
     * Null, "0" or any text other than "1" makes the dialog count as not cancellable.
     */
    public boolean isCanCancel() {
        return "1".equals(isCanCancel);
    }

    public String getIsCanCancel() {
        return isCanCancel;
    }

    public void setIsCanCancel(String isCanCancel) {
        this.isCanCancel = isCanCancel;
    }

    public String getJumpPageInt() {
        return jumpPageInt;
    }

    public void setJumpPageInt(String jumpPageInt) {
        this.jumpPageInt = jumpPageInt;
    }

    public String getBoxId() {
        return boxId;
    }

    public void setBoxId(String boxId) {
        this.boxId = boxId;
    }

    public int getFullReturnGetCouponId() {
        return fullReturnGetCouponId;
    }

    public void setFullReturnGetCouponId(int fullReturnGetCouponId) {
        this.fullReturnGetCouponId = fullReturnGetCouponId;
    }

    public int getFullReturnBoxId() {
        return fullReturnBoxId;
    }

    public void setFullReturnBoxId(int fullReturnBoxId) {
        this.fullReturnBoxId = fullReturnBoxId;
    }

    public String getAndroidJumpPage() {
        return androidJumpPage;
    }

    public void setAndroidJumpPage(String androidJumpPage) {
        this.androidJumpPage = androidJumpPage;
    }
}
