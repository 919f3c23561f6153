/*
 * Feeds a list of user names to a list view, one FriendBlockListItemView per row, and wires each
 * row to the same NameListener so that a tap reports that row's name.
 */
package com.melrolio.kingdom.activity.chat;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

public class FriendBlockAdapter extends BaseAdapter {

    private Context context = null;
    private ArrayList items = new ArrayList();
    NameListener listener;

    public FriendBlockAdapter(Context context, NameListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Copies the given names into the adapter's own list, and null just empties it; observers are
     * not notified here.
     */
    public void setItems(ArrayList items) {
        synchronized (this.items) {
            this.items.clear();
            if (items != null) {
                this.items.addAll(items);
            }
        }
    }

    public int getCount() {
        return items != null ? this.items.size() : 0;
    }

    public Object getItem(int position) {
        return items != null ? this.items.get(position) : null;
    }

    /**
     * Ids are plain positions, so they do not follow a name across setItems calls.
     */
    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        FriendBlockListItemView view = null;
        if (convertView == null) {
            view = new FriendBlockListItemView(this.context);
        } else {
            // Every convert view must come from this adapter. The listener and name are set again
            // because a reused row still holds the previous ones.
            view = (FriendBlockListItemView) convertView;
        }
        view.setListeners(listener);
        view.setUserName((String) items.get(position));
        view.invalidate();
        return view;
    }
}
