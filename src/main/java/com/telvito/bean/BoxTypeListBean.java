package com.telvito.bean;

/**
 * One box category of the home page; its title names a tab and its id is the typeId the page loads.
 */
public class BoxTypeListBean {

    /**
     * Left at 0, and title at null, until set; this class checks neither.
     */
    private int id;
    private String title;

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
}
