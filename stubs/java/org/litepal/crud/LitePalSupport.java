/*
 * Stand-in for LitePal 3.x's LitePalSupport (org.litepal.crud, JCenter only, not served on Maven
 * Central), written from the app's callers: the base class of models stored with LitePal. It keeps
 * the row id of a saved model (transient, so Gson leaves it out of the model's JSON).
 */
package org.litepal.crud;

import android.util.Log;

import org.litepal.LitePalApplication;

public class LitePalSupport {
    /** Row id in the model's table; 0 until saved. */
    transient long litePalBaseObjId;

    /** Inserts the model, or updates its row when it was saved or loaded before. */
    public boolean save() {
        try {
            if (LitePalApplication.getContext() == null) {
                throw new IllegalStateException("LitePal.initialize(Context) has not been called");
            }
            LitePalDatabase.save(LitePalApplication.getContext(), this);
            return true;
        } catch (RuntimeException e) {
            Log.e("LitePal", "save " + getClass().getSimpleName() + " failed", e);
            return false;
        }
    }
}
