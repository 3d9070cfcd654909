package com.telvito.qyyz.entity;

/**
 * One row of the settings page; id names the action of the row, showRightIcon shows its arrow (or
 * the switch state for the push row).
 */
public class SettingEntity {

    /**
     * id, not list position, picks the row's action, so rows can be reordered without changing
     * what each does.
     */
    private int id;
    private String title;
    private String subtitle;
    private boolean showRightIcon;

    /**
     * Argument order is id, title, subtitle, showRightIcon; title and subtitle are both Strings,
     * so swapping them compiles.
     */
    public SettingEntity(int id, String title, String subtitle, boolean showRightIcon) {
        this.id = id;
        this.title = title;
        this.subtitle = subtitle;
        this.showRightIcon = showRightIcon;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public boolean getShowRightIcon() {
        return showRightIcon;
    }

    public void setShowRightIcon(boolean showRightIcon) {
        this.showRightIcon = showRightIcon;
    }
}
