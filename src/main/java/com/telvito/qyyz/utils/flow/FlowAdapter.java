package com.telvito.qyyz.utils.flow;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for FlowLayout: holds the items, creates a view per item (getView) and fills it
 * (initView). setNewData replaces the items and makes the attached FlowLayout rebuild.
 */
public abstract class FlowAdapter<T> {
    /**
     * setNewData copies elements in, so later changes to the caller's list are not seen until the
     * next call.
     */
    private final List<T> data = new ArrayList<>();
    private OnDataChangedListener onDataChangedListener;

    /**
     * Creates the view for one item; parent is the FlowLayout.
     */
    public abstract View getView(ViewGroup parent, T item, int position);

    /**
     * Binds item to the view made by getView.
     */
    public abstract void initView(View view, T item, int position);

    /**
     * A null list clears all items. Every call notifies, even with identical data, so the attached
     * layout always rebuilds.
     */
    public void setNewData(List<T> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataChanged();
    }

    public int getCount() {
        return data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public void notifyDataChanged() {
        if (onDataChangedListener != null) {
            onDataChangedListener.onChanged();
        }
    }

    /**
     * Package-private so only FlowLayout attaches itself. There is one slot, so a second layout
     * using this adapter takes it over.
     */
    void setOnDataChangedListener(OnDataChangedListener listener) {
        this.onDataChangedListener = listener;
    }

    interface OnDataChangedListener {
        void onChanged();
    }
}
