/*
 * Feeds a list of MarketSellItem rows to an Android list view. setItems keeps the list itself, not
 * a copy, so the caller must call notifyDataSetChanged afterwards, as MarketSellListCallback does.
 * getCount reports 0 until a list is set. getView reuses a recycled MarketSellListItemView or
 * builds a new one, then binds the item and the shared listener together with that row's position.
 */
package com.melrolio.kingdom.activity.building.marketplace;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

public class MarketSellListAdapter extends BaseAdapter {

    private ArrayList items;
    private Context context;
    SellItemClickListener listener;

    public MarketSellListAdapter(Context c, SellItemClickListener c1) {
        context = c;
        listener = c1;
    }

    /**
     * Returns null while no list has been set. Otherwise the list's own bounds check applies to
     * position.
     */
    public MarketSellItem getItemAt(int position) {
        if (items != null) {
            return (MarketSellItem) items.get(position);
        }
        return null;
    }

    public void setItems(ArrayList list) {
        items = list;
    }

    @Override
    public int getCount() {
        if (items != null) {
            return items.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids shift whenever the list is replaced or reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MarketSellListItemView tv;
        if (convertView == null) {
            tv = new MarketSellListItemView(context);
        } else {
            tv = (MarketSellListItemView) convertView;
        }
        tv.bindItem((MarketSellItem) items.get(position));
        // A recycled row is rebound on every call, so its listener and position always belong to
        // the row it now shows.
        tv.setListeners(listener, position);
        tv.invalidate();

        return tv;
    }

}
