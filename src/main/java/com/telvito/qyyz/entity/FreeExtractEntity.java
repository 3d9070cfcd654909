/*
 * Holds the reward state as two boolean flags and seven strings, each read or written by one
 * accessor with no checks or derived values. The boolean flags default to false, so an absent flag
 * reads as no open-box dialog and no full return.
 */
package com.telvito.qyyz.entity;

/**
 * Reward state reported after a payment or an extraction. canOpen asks the app to show the open-box
 * dialog (msg, images); isCanFullReturn reports a full-return reward (image) whose box is
 * fullReturnBoxId. thisLevelIcon and nextLevelRate describe the user's level for the home dialog.
 */
public class FreeExtractEntity {

    /**
     * Its getter is named getCanOpen rather than isCanOpen, so code or tools looking for the usual
     * boolean getter name will not find it.
     */
    private boolean canOpen;
    /**
     * The field name itself starts with "is", and the accessors keep it as getIsCanFullReturn and
     * setIsCanFullReturn.
     */
    private boolean isCanFullReturn;
    private String image;
    private String msg;
    /**
     * An id held as a String, so callers that need a number must parse it and handle a null or
     * non-numeric value.
     */
    private String fullReturnBoxId;
    private String sendOutFullReturnImage;
    private String link1SendOutDialogImage;
    private String thisLevelIcon;
    /**
     * Text, not a number, so any arithmetic on the rate needs parsing by the caller.
     */
    private String nextLevelRate;

    public boolean getCanOpen() {
        return canOpen;
    }

    public void setCanOpen(boolean canOpen) {
        this.canOpen = canOpen;
    }

    public boolean getIsCanFullReturn() {
        return isCanFullReturn;
    }

    public void setIsCanFullReturn(boolean isCanFullReturn) {
        this.isCanFullReturn = isCanFullReturn;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getFullReturnBoxId() {
        return fullReturnBoxId;
    }

    public void setFullReturnBoxId(String fullReturnBoxId) {
        this.fullReturnBoxId = fullReturnBoxId;
    }

    public String getSendOutFullReturnImage() {
        return sendOutFullReturnImage;
    }

    public void setSendOutFullReturnImage(String sendOutFullReturnImage) {
        this.sendOutFullReturnImage = sendOutFullReturnImage;
    }

    public String getLink1SendOutDialogImage() {
        return link1SendOutDialogImage;
    }

    public void setLink1SendOutDialogImage(String link1SendOutDialogImage) {
        this.link1SendOutDialogImage = link1SendOutDialogImage;
    }

    public String getThisLevelIcon() {
        return thisLevelIcon;
    }

    public void setThisLevelIcon(String thisLevelIcon) {
        this.thisLevelIcon = thisLevelIcon;
    }

    public String getNextLevelRate() {
        return nextLevelRate;
    }

    public void setNextLevelRate(String nextLevelRate) {
        this.nextLevelRate = nextLevelRate;
    }
}
