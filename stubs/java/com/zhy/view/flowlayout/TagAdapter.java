/*
 * Stand-in for Hongyang's TagAdapter (com.zhy.view.flowlayout, JCenter only, not served on Maven
 * Central), written from the app's callers: supplies the data and one view per tag to a
 * TagFlowLayout.
 */
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class TagAdapter<T> {
    private final List<T> mTagDatas;

    public TagAdapter(List<T> datas) {
        mTagDatas = datas != null ? datas : new ArrayList<T>();
    }

    public int getCount() {
        return mTagDatas.size();
    }

    public T getItem(int position) {
        return mTagDatas.get(position);
    }

    /** Builds the view of one tag; parent is the layout it will be added to. */
    public abstract View getView(FlowLayout parent, int position, T t);
}
