package com.telvito.qyyz.entity;

/**
 * Result of claiming a chess task award; a non-empty msg is shown instead of the award dialog.
 */
public class ChessAwardEntity {

    /**
     * Null and "" both count as empty here.
     */
    private String msg;
    private String awardDialogIcon;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getAwardDialogIcon() {
        return awardDialogIcon;
    }

    public void setAwardDialogIcon(String awardDialogIcon) {
        this.awardDialogIcon = awardDialogIcon;
    }
}
