/*
 * Backs a list of mine log rows with the adapter's own list of MineLogEntry objects. setEntries
 * replaces that whole list and redraws; getView binds one entry to a row view, reusing the
 * recycled view only when it already is an AllianceMineLogListItemView.
 */
package com.melrolio.kingdom.activity.alliance;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.melrolio.kingdom.data.MineLogEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a mine's log.
 */
class MineLogListAdapter extends BaseAdapter {
    private final Context context;
    private final List<MineLogEntry> entries = new ArrayList<MineLogEntry>();

    MineLogListAdapter(Context context) {
        this.context = context;
    }

    void setEntries(List<MineLogEntry> list) {
        // Cleared, then refilled, so no rows from an earlier call remain and later edits to the
        // caller's list do not change the rows shown.
        entries.clear();
        entries.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return entries.size();
    }

    @Override
    public Object getItem(int position) {
        return entries.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AllianceMineLogListItemView view = convertView instanceof AllianceMineLogListItemView
                ? (AllianceMineLogListItemView) convertView : new AllianceMineLogListItemView(context);
        view.bind(entries.get(position));
        return view;
    }
}
