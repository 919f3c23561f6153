/*
 * List adapter for rank rows. It reports zero rows until setItems supplies a list. For each row it
 * fills a RankListItemView, reusing the view the list passes in when there is one. Each new row
 * view gets this adapter's rank type.
 */
package com.melrolio.kingdom.activity.rank;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

public class RankItemAdapter extends BaseAdapter {
	private ArrayList items;
	private Context context;
	private int rankType = 0;

	public RankItemAdapter(Context context, int type) {
		this.context = context;
		this.rankType = type;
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
	public View getView(int position, View convertView, ViewGroup parent) {
		RankListItemView itemView;
		if (convertView == null) {
			itemView = new RankListItemView(context, rankType);
		} else {
			// A recycled row was built by this adapter with the same rankType, so its extra column
			// visibility already fits.
			itemView = (RankListItemView) convertView;
		}
		itemView.setValues((RankScoreItem) items.get(position));
		return itemView;
	}
}
