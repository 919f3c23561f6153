/*
 * Supplies a list view with alliance rows: setItems swaps in the backing list, and a null list
 * counts as empty. getView fills each row with name, member count, level and rank, and wires its
 * controls to the shared OnItemActionListener with that row's position.
 */
package com.melrolio.kingdom.activity.alliance;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.model.AllianceInfo;

import java.util.ArrayList;

public class AllianceListAdapter extends BaseAdapter {

	private Context context;
	private ArrayList items;
	OnItemActionListener listener;
	
	public AllianceListAdapter(Context context, OnItemActionListener listener) {
		this.context = context;
		this.listener = listener;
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
		AllianceListItemView itemView;
		if (v == null) {
			itemView = new AllianceListItemView(context);
		} else {
			itemView = (AllianceListItemView) v;
		}

		itemView.nameView.setText(((AllianceInfo)items.get(position)).name);
		// The string resources are format patterns; memberCount and level are substituted into
		// them with String.format.
		itemView.memberCountView.setText(String.format(context.getString(R.string.alliance_member_count), ((AllianceInfo)items.get(position)).memberCount));
		itemView.levelView.setText(String.format(context.getString(R.string.alliance_level), ((AllianceInfo)items.get(position)).level));
		itemView.rankView.setText(((AllianceInfo)items.get(position)).rank);
		// Rebound on every call because a recycled row may have shown another position before.
		itemView.setListeners(listener, position);
		itemView.invalidate();
		return itemView;
	}
}
