package com.telvito.qyyz.db;

import org.litepal.crud.LitePalSupport;

/**
 * One saved search term of the shop search (table HistorySql): the term and the goods type it
 * was searched in ("" for all types).
 */
public class HistorySql extends LitePalSupport {
    /**
     * LitePal maps these fields to the table's columns, so renaming one changes the stored column.
     */
    public String title;
    public String typeid;

    /**
     * LitePal needs this no-argument constructor to build rows it reads back.
     */
    public HistorySql() {
    }

    public HistorySql(String title, String typeid) {
        this.title = title;
        this.typeid = typeid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTypeid() {
        return typeid;
    }

    public void setTypeid(String typeid) {
        this.typeid = typeid;
    }
}
