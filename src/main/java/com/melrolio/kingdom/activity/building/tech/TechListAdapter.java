/*
 * List adapter that copies TechItem entries and binds each one to a TechListItemView, using the
 * row position as the id passed to the ItemBinder. Every view it creates is kept in itemViews, so
 * resetItemViews reaches rows the ListView holds for recycling as well as the visible ones. On
 * reload the activity calls resetItemViews, then setItems, then notifyDataSetChanged.
 */
package com.melrolio.kingdom.activity.building.tech;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.melrolio.kingdom.log.KingdomLog;
import com.melrolio.kingdom.views.ItemBinder;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Tech List Adapter
 */
public class TechListAdapter extends BaseAdapter {
    private Context context;
    @SuppressWarnings("unchecked")
    private ArrayList items = new ArrayList();
    ItemBinder listener;
    private boolean enabled = true;
    /**
     * Grows by one for each newly created row view and is used only to reset rows.
     */
    private ArrayList itemViews = null;

    /**
     * Create a new tech list adapter
     */
    @SuppressWarnings("unchecked")
    public TechListAdapter(Context context, ItemBinder listener) {
        this.context = context;
        this.listener = listener;
        this.itemViews = new ArrayList();
    }

    public void resetItemViews() {
        for (Iterator iterator = itemViews.iterator(); iterator.hasNext();) {
            ((TechListItemView) iterator.next()).reset();
        }
    }

    @SuppressWarnings("unchecked")
    public void setItems(ArrayList techItems) {
        // The contents are replaced rather than merged, and later changes to the passed list
        // itself do not reach the adapter.
        items.clear();
        for (Iterator iterator = techItems.iterator(); iterator.hasNext();) {
            TechItem techItem = (TechItem) iterator.next();
            items.add(techItem);
        }
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return items != null ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TechListItemView itemView;
        // A null convertView means there is no row to recycle, so a new view is created and
        // tracked; otherwise the recycled row is rebound to this position.
        if (convertView == null) {
            itemView = new TechListItemView(context, listener);
            itemViews.add(itemView);
        } else {
            itemView = (TechListItemView) convertView;
        }
        
        KingdomLog.info("position:" + position + " mItems.get(position) time:" + ((TechItem)items.get(position)).getProgressTime());
        itemView.bind(position, (TechItem) items.get(position), enabled);
        itemView.invalidate();
        return itemView;
    }
}
