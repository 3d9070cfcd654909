/*
 * Renders saved search-history entries as chips in a flow layout; each chip shows the entry's
 * title and opens the matching book when tapped. getView only inflates table_layout, and all
 * binding (text, width cap and click handler) happens in initView.
 */
package com.telvito.qyyz.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.telvito.qyyz.R;
import com.telvito.qyyz.app.Navigator;
import com.telvito.qyyz.db.HistorySql;
import com.telvito.qyyz.utils.flow.FlowAdapter;

public class Search1HistoryAdapter extends FlowAdapter<HistorySql> {

    public Activity activity;
    int with;

    public Search1HistoryAdapter(Activity activity, int with) {
        this.activity = activity;
        this.with = with;
    }

    @Override
    public View getView(ViewGroup parent, final HistorySql item, int position) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.table_layout, null, true);
        return view;
    }

    @Override
    public void initView(View view, final HistorySql item, int position) {
        TextView textView = (TextView) view.findViewById(com.telvito.xxsc.R.id.name);
        textView.setText(item.title);
        // Caps the title width at the given width less 64dp; at density 3 with a width of 1080px,
        // 64dp is 192px, so titles stop at 888px.
        textView.setMaxWidth(with-SizeUtils.dp2px(64));
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click captures this item's typeid and title, so each chip opens its own
                // entry.
                Navigator.openBook(activity, item.typeid, item.title);
            }
        });

    }
}
