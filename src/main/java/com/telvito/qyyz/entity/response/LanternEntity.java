package com.telvito.qyyz.entity.response;

/**
 * One line of the home page's scrolling winners bar.
 */
public class LanternEntity {

    /**
     * Both fields are null until set; nothing here supplies a default text or icon.
     */
    private String icon;
    private String message;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
