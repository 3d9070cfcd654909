package com.telvito.qyyz.db;

import android.text.TextUtils;

import org.litepal.LitePal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The shop's search history, kept with LitePal: each term once, newest first.
 */
public class DBHelp {

    private DBHelp() {
    }

    /**
     * All saved terms, the most recently searched first.
     */
    public static List<HistorySql> getHistorySQL() {
        // Copied into an ArrayList so the reverse below does not depend on the list LitePal
        // returns being mutable.
        List<HistorySql> list = new ArrayList<>(LitePal.findAll(HistorySql.class));
        // Rows come back in saving order; a term searched again was deleted and saved anew, so
        // the last row is the newest.
        Collections.reverse(list);
        return list;
    }

    /**
     * Records a search term. A blank term is not kept; a term already in the history is moved to
     * the front (its old row is replaced) instead of being listed twice.
     */
    public static void saveHistorySQL(String title, String typeid) {
        // A whitespace-only term counts as blank, but the term is saved untrimmed, so "tea" and "
        // tea" are kept as two entries.
        if (title == null || TextUtils.isEmpty(title.trim())) {
            return;
        }
        // The delete must come before the save. Saving first and then deleting by title would
        // remove the new row as well.
        LitePal.deleteAll(HistorySql.class, "title = ?", title);
        new HistorySql(title, typeid == null ? "" : typeid).save();
    }

    /**
     * Clears the whole history.
     */
    public static void delAllHistorySQL() {
        LitePal.deleteAll(HistorySql.class);
    }
}
