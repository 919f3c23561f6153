/*
 * Supplies the player's pending market listings to a ListView as MarketMyListItemView rows showing
 * resource, amount, unit price and total, and routes row clicks to a MyItemClickCallback.
 * MyListCallback replaces the data with setItems and then calls notifyDataSetChanged.
 */
package com.melrolio.kingdom.activity.building.marketplace;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.melrolio.kingdom.data.ItemRecord;

import java.util.ArrayList;

public class MyListAdapter extends BaseAdapter {
    private MyItemClickCallback listener;
    private Context context;
    private ArrayList items;

    public MyListAdapter(Context context, MyItemClickCallback listener) {
        this.context = context;
        this.listener = listener;
    }

    public ItemRecord getGoods(int position) {
        // Returns null until setItems has been called; a position beyond the list throws from
        // ArrayList.get.
        return items != null ? (ItemRecord) items.get(position) : null;
    }

    public void setItems(ArrayList goodsItems) {
        this.items = goodsItems;
    }

    @Override
    public int getCount() {
        // Returns 0 before any data arrives, so the list renders empty.
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return getGoods(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MarketMyListItemView itemView;
        if (convertView == null) {
            itemView = new MarketMyListItemView(context, (ItemRecord) this.items.get(position));
        } else {
            // A recycled row keeps its old contents until the setters below rewrite them from the
            // record at this position.
            itemView = (MarketMyListItemView) convertView;
        }
        itemView.setTextViewResource(((ItemRecord) this.items.get(position)).type);
        itemView.setTextViewAmount(((ItemRecord) this.items.get(position)).amount);
        itemView.setTextViewUnitPrice(((ItemRecord) this.items.get(position)).rate);
        itemView.setTextViewTotalPrice(((ItemRecord) this.items.get(position)).rate,
                ((ItemRecord) this.items.get(position)).amount);
        // Rebinding on every call keeps the click position in step with the row that a recycled
        // view now shows.
        itemView.setListeners(listener, position);
        itemView.invalidate();

        return itemView;
    }
}
