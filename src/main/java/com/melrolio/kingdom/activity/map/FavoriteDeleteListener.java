/*
 * Deletes one saved favorite spot from the content provider when the confirmation is clicked, then
 * refreshes the list and clears the selection.
 */
package com.melrolio.kingdom.activity.map;

import android.provider.BaseColumns;
import android.view.View;

import com.melrolio.kingdom.provider.FavoriteSpot;

class FavoriteDeleteListener implements View.OnClickListener
{
	FavoriteDeleteListener(MapFavoriteListActivity activity, FavoriteSpot spot)
	{
		this.activity = activity;
		this.spot = spot;
	}

	public void onClick(View v)
	{
		// The row is matched by _ID against the spot's spotId, and count is the number of rows
		// removed.
		int count = activity.getContentResolver().delete(
				FavoriteSpot.CONTENT_URI,
				BaseColumns._ID + "=" + spot.spotId,
				null);

		// When nothing was deleted, the list and the current selection stay as they were.
		if (count != 0)
		{
			activity.adapter.notifyDataSetChanged();
			activity.setSelectedSpot((FavoriteSpot) null);
		}
	}

	private final FavoriteSpot spot;
	final MapFavoriteListActivity activity;
}
