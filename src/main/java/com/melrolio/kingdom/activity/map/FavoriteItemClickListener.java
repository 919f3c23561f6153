/*
 * Makes the tapped row's spot the selected one in the favorites list. The spot is read from the
 * row view's tag, which FavoriteListAdapter sets, not looked up by position or id.
 */
package com.melrolio.kingdom.activity.map;

import android.view.View;
import android.widget.AdapterView;

import com.melrolio.kingdom.provider.FavoriteSpot;

class FavoriteItemClickListener implements AdapterView.OnItemClickListener
{
	FavoriteItemClickListener(MapFavoriteListActivity activity)
	{
		this.activity = activity;
	}

	public void onItemClick(AdapterView parent, View v, int position, long id)
	{
		FavoriteSpot spot = (FavoriteSpot) v.getTag();
		activity.setSelectedSpot(spot);
	}

	final MapFavoriteListActivity activity;
}
