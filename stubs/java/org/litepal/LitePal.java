/*
 * Stand-in for LitePal 3.x (org.litepal, JCenter only, not served on Maven Central), written from
 * the app's callers: the static entry points over the SQLite store of LitePalSupport models (see
 * org.litepal.crud.LitePalDatabase for the table layout).
 */
package org.litepal;

import android.content.Context;

import org.litepal.crud.LitePalDatabase;

import java.util.List;

public final class LitePal {
    private LitePal() {
    }

    /**
     * Remembers the application context for the database and for LitePalApplication.getContext().
     * The database itself is opened on first use.
     */
    public static void initialize(Context context) {
        Context app = context.getApplicationContext();
        LitePalApplication.setContext(app != null ? app : context);
    }

    /** All saved rows of the model class, or only those with the given ids, in saving order. */
    public static <T> List<T> findAll(Class<T> modelClass, long... ids) {
        return LitePalDatabase.findAll(requireContext(), modelClass, ids);
    }

    /**
     * Deletes the rows of the model class matching conditions[0] (a where clause with ?
     * placeholders) with conditions[1..] as its arguments; all rows without conditions.
     * Returns the number of rows deleted.
     */
    public static int deleteAll(Class<?> modelClass, String... conditions) {
        return LitePalDatabase.deleteAll(requireContext(), modelClass, conditions);
    }

    static Context requireContext() {
        Context context = LitePalApplication.getContext();
        if (context == null) {
            throw new IllegalStateException("LitePal.initialize(Context) has not been called");
        }
        return context;
    }
}
