package com.telvito.qyyz.core.db;

/**
 * Local data access of the app, joined into DataManager next to HttpHelper. It declares no
 * methods: DataManager implements it without any, and the app's local data (search history) goes
 * through com.telvito.qyyz.db.DBHelp.
 */
public interface DatabaseHelper {
}
