/*
 * Holds a dialog image, box id, can-dialog flag and dialog count, all stored as text. Only the
 * count is converted, through BaseUtil.parseInt, and only when it is read.
 */
package com.telvito.bean;

import com.telvito.util.BaseUtil;

public class NewPlayerBoxAfterNextBean {

    private String dialogImage;
    private String boxId;
    private String isCanDialog;
    private String dialogCount;

    /**
     * The types differ across the pair: a String goes in and an int comes out. What an empty or
     * non-numeric count becomes depends on BaseUtil.parseInt.
     */
    public int getDialogCount() {
        return BaseUtil.parseInt(dialogCount);
    }

    public void setDialogCount(String dialogCount) {
        this.dialogCount = dialogCount;
    }

    public String getBoxId() {
        return boxId;
    }

    public void setBoxId(String boxId) {
        this.boxId = boxId;
    }

    public String getDialogImage() {
        return dialogImage;
    }

    public void setDialogImage(String dialogImage) {
        this.dialogImage = dialogImage;
    }

    public String getIsCanDialog() {
        return isCanDialog;
    }

    public void setIsCanDialog(String isCanDialog) {
        this.isCanDialog = isCanDialog;
    }
}
