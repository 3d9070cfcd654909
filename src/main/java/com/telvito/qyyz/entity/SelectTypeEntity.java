package com.telvito.qyyz.entity;

/**
 * One entry of the price range picker of the mall; position is its index in the picker.
 */
public class SelectTypeEntity {

    private String title;
    private int position;
    /**
     * selector is not set by the constructor, so every new entry starts false (unselected) until
     * setSelector is called.
     */
    private boolean selector;

    public SelectTypeEntity(String title, int position) {
        this.title = title;
        this.position = position;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isSelector() {
        return selector;
    }

    public void setSelector(boolean selector) {
        this.selector = selector;
    }
}
