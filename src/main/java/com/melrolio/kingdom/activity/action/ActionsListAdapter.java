/*
 * Backs the actions list. setItems copies the slots into the adapter's own list, getView binds
 * each position to an ActionListItemView, and refreshItems hides the countdown on every item view
 * the adapter has created so far.
 */
package com.melrolio.kingdom.activity.action;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.melrolio.kingdom.data.Slot;
import com.melrolio.kingdom.views.ItemBinder;
import com.melrolio.kingdom.views.ValueListener;

import java.util.ArrayList;
import java.util.Iterator;

public class ActionsListAdapter extends BaseAdapter {
	private Context context;
	private ArrayList items = new ArrayList();
	ActionResultCallback listener;
	ValueListener viewHolder;
	ItemBinder clickHandler;
	/**
	 * Grows by one each time getView builds a fresh row and is never pruned, so refreshItems also
	 * reaches rows that are being recycled.
	 */
	private ArrayList itemViews = new ArrayList();

	public ActionsListAdapter(Context context, ActionResultCallback listener,
			ValueListener viewHolder, ItemBinder clickHandler) {
		this.context = context;
		this.listener = listener;
		this.viewHolder = viewHolder;
		this.clickHandler = clickHandler;
	}

	public void refreshItems() {
		for (int i = 0; i < itemViews.size(); i++) {
			((ActionListItemView) itemViews.get(i)).hideCountdown();
		}
	}

	public void setItems(ArrayList items) {
		synchronized (items) {
			this.items.clear();
			// Each element is cast to Slot, so a list holding anything else throws
			// ClassCastException partway through, after the old contents are already cleared.
			for (Iterator iterator = items.iterator(); iterator.hasNext();) {
				Slot d = (Slot) iterator.next();
				this.items.add(d);
			}
		}

	}

	public int getCount() {
		return items != null ? items.size() : 0;
	}

	public Object getItem(int position) {
		return items != null ? items.get(position) : null;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ActionListItemView view;

		// A null convertView means there is no row to recycle; only then is a new view built and
		// recorded in itemViews.
		if (convertView == null) {
			view = new ActionListItemView(context, listener, clickHandler);
			itemViews.add(view);
		} else {
			view = (ActionListItemView) convertView;
		}
		view.bind(position, (Slot) items.get(position));
		return view;
	}

}
