/*
 * Keeps one dialog layer per string key and lets only one of the registered layers be on screen at
 * a time. build creates a layer for a new key or returns the one already stored, and
 * getPopAnyLayer only looks a key up. Both show overloads check every stored layer first and do
 * nothing while any of them is shown. onDismiss takes a shown entry out of the shared static map
 * before the base dismissal runs. clearPopAnyLayer dismisses whatever is showing without animation
 * and then empties the map.
 */
package com.telvito.widget;

import android.content.Context;

import java.util.HashMap;

import per.goweii.anylayer.dialog.DialogLayer;

public class PopAnyLayer extends DialogLayer {
    private static final HashMap<String, PopAnyLayer> popMap = new HashMap<>();

    /**
     * Repeated calls with the same mark return the same instance, and the context of the first
     * call is the one it keeps.
     */
    public static PopAnyLayer build(Context context, String mark) {
        PopAnyLayer popAnyLayer;
        if (!popMap.containsKey(mark)) {
            popAnyLayer = new PopAnyLayer(context);
            popMap.put(mark, popAnyLayer);
        } else {
            popAnyLayer = popMap.get(mark);
        }
        return popAnyLayer;
    }

    public static PopAnyLayer getPopAnyLayer(String mark) {
        return popMap.get(mark);
    }

    public static void clearPopAnyLayer() {
        // Loops over a copy, so entries removed from popMap during dismissal cannot disturb this
        // loop.
        HashMap<String, PopAnyLayer> snapshot = new HashMap<>(popMap);
        for (String key : snapshot.keySet()) {
            PopAnyLayer popAnyLayer = snapshot.get(key);
            if (popAnyLayer != null) {
                if (popAnyLayer.isShown()) {
                    popAnyLayer.dismiss(false);
                }
            }
        }
        popMap.clear();
    }

    private PopAnyLayer(Context context) {
        super(context);
    }

    @Override
    protected void onDismiss() {
        for (String key : popMap.keySet()) {
            PopAnyLayer popAnyLayer = popMap.get(key);
            if (popAnyLayer != null) {
                if (popAnyLayer.isShown()) {
                    // The break right after remove ends the loop before the key-set iterator
                    // advances over the changed map.
                    popMap.remove(key);
                    break;
                }
            }
        }
        super.onDismiss();
    }

    @Override
    public void show() {
        // The layer being shown counts too, so calling show on a layer that is already visible
        // does nothing.
        if (!isExistPop()) {
            super.show();
        }
    }

    @Override
    public void show(boolean animation) {
        if (!isExistPop()) {
            super.show(animation);
        }
    }

    /**
     * 是否存在弹窗
     *
     * @return 存在弹窗
     */
    private boolean isExistPop() {
        boolean isExistPop = false;
        for (String key : popMap.keySet()) {
            PopAnyLayer popAnyLayer = popMap.get(key);
            if (popAnyLayer != null) {
                if (popAnyLayer.isShown()) {
                    isExistPop = true;
                    break;
                }
            }
        }
        return isExistPop;
    }
}
