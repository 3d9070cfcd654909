package com.telvito.qyyz.entity;

import java.util.List;

/**
 * One page of a list answer: the items (data) and the total number of items on the server.
 */
public class Paging<T> {

    private List<T> data;
    /**
     * totalCount counts every item on the server, not data.size(); for example, 45 items in pages
     * of 20 need three pages.
     */
    private int totalCount;

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
