/*
 * Supplies a list view with alliance event rows: setItems swaps in the backing list, which the
 * owner must follow with notifyDataSetChanged. getCount and getItem treat a null list as empty,
 * and getView fills each row with one entry's title and detail.
 */
package com.melrolio.kingdom.activity.alliance;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.melrolio.kingdom.data.AllianceEventInfo;

import java.util.ArrayList;

public class AllianceEventListAdapter extends BaseAdapter {

	private Context context;
	private ArrayList items;
	
	public AllianceEventListAdapter(Context context) {
		this.context = context;
	}

	public void setItems(ArrayList items) {
		this.items = items;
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
	public View getView(int position, View v, ViewGroup parent) {
		AllianceEventListItemView itemView;
		if (v == null) {
			itemView = new AllianceEventListItemView(context);
		} else {
			// A recycled row is cast back, so the list must only hand this adapter views it
			// created itself.
			itemView = (AllianceEventListItemView) v;
		}

		itemView.titleView.setText(((AllianceEventInfo)items.get(position)).title);
		itemView.detailView.setText(((AllianceEventInfo)items.get(position)).detail);
		itemView.invalidate();
		return itemView;
	}
}
