/*
 * Supplies rows to a Spinner from an untyped list, building a new TextView for every closed and
 * dropdown row rather than reusing convertView. Only GroupAwardListEntity items get text, and any
 * other item type gives a blank row. The first item shows its user count as it is, and later items
 * append a 人 suffix.
 */
package com.telvito.qyyz.ui.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.telvito.qyyz.entity.GroupAwardListEntity;

import java.util.ArrayList;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class SpinnerBaseAdapter extends BaseAdapter implements SpinnerAdapter {
    private final Context mContext;
    /**
     * Held by reference and not copied, so later changes the caller makes to this list appear
     * whenever a row is built again.
     */
    private final ArrayList<?> dataList;
    private final Spinner spinner;

    public SpinnerBaseAdapter(Spinner spinner, ArrayList<?> list) {
        mContext = spinner.getContext();
        this.spinner = spinner;
        dataList = list;
    }

    @Override
    public int getCount() {
        // Null and empty lists both give zero rows.
        return dataList != null && dataList.size() > 0 ? dataList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns null when there is no data; otherwise position must be below the list size.
        return dataList != null && dataList.size() > 0 ? dataList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int i) {
        return 1;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Positions come from the spinner and stay below getCount.
        Object item = dataList.get(position);

        TextView textView = new TextView(mContext);
        textView.setPadding(SizeUtils.dp2px(15), 0, 0, 0);
        textView.setWidth(parent.getWidth());
        textView.setTextColor(Color.parseColor("#1A1A1A"));

        if (item instanceof GroupAwardListEntity) {
            // With a user count of 5, position 0 shows 5 and every later position shows 5人.
            if (position == 0) {
                textView.setText(((GroupAwardListEntity) item).getUserCount());
            } else {
                textView.setText(String.format("%s人", ((GroupAwardListEntity) item).getUserCount()));
            }
        }


        return textView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        Object item = dataList.get(position);
        TextView textView = new TextView(mContext);
        textView.setGravity(Gravity.CENTER_VERTICAL);

        // Dropdown rows are fixed at 49dp tall and centred vertically, while the closed view keeps
        // the TextView's default height.
        int dp = AutoSizeUtils.dp2px(parent.getContext(), 49);
        textView.setWidth(parent.getWidth());
        textView.setHeight(dp);
        textView.setPadding(SizeUtils.dp2px(15), 0, 0, 0);
        textView.setTextColor(Color.parseColor("#1A1A1A"));

        if (item instanceof GroupAwardListEntity) {
            if (position == 0) {
                textView.setText(((GroupAwardListEntity) item).getUserCount());
            } else {
                textView.setText(String.format("%s人", ((GroupAwardListEntity) item).getUserCount()));
            }
        }


        return textView;
    }

    /**
     * Registration is left empty, so the spinner never receives notifyDataSetChanged calls from
     * this adapter.
     */
    @Override
    public void registerDataSetObserver(DataSetObserver dataSetObserver) {

    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver dataSetObserver) {

    }
}
