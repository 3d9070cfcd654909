package com.telvito.qyyz.core.db;

import javax.inject.Inject;

/**
 * The DatabaseHelper bound in AppModule; it has no state of its own.
 */
public class DatabaseHelperImpl implements DatabaseHelper {

    @Inject
    public DatabaseHelperImpl() {
    }
}
