/*
 * Feeds the favorites list from a managed cursor over all saved spots, in ascending _ID order.
 * Each row is a table layout showing the formatted coordinates and the description. The row view's
 * tag holds the spot read from the cursor, so click handlers get it back without touching the
 * cursor.
 */
package com.melrolio.kingdom.activity.map;

import android.content.Context;
import android.database.Cursor;
import android.provider.BaseColumns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.TableLayout;
import android.widget.TextView;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.log.KingdomLog;
import com.melrolio.kingdom.provider.FavoriteSpot;

public class FavoriteListAdapter extends CursorAdapter
{

	private MapFavoriteListActivity activity;
	private LayoutInflater inflater;
	/**
	 * These are the columns the adapter's query returns, and FavoriteSpot.fromCursor reads each
	 * row from them.
	 */
	public static final String[] projection = new String[] {
			BaseColumns._ID,
			"positionx",
			"positiony",
			"description" };

	/**
	 * It is static so any table layout with coordtext and description views can be filled the same
	 * way; the coordinate format string receives x first, then y.
	 */
	public static void fillSpotLayout(TableLayout layout, FavoriteSpot spot)
	{
		TextView coordView = (TextView) layout.findViewById(R.id.coordtext);
		TextView descriptionView = (TextView) layout.findViewById(R.id.description);

		Context context = layout.getContext();
		String text = String.format(
				context.getString(R.string.map_coord_description),
				spot.positionX,
				spot.positionY);
		coordView.setText(text);
		descriptionView.setText(spot.description);
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor)
	{
		FavoriteSpot spot = FavoriteSpot.fromCursor(cursor);
		fillSpotLayout((TableLayout) view, spot);
		// The tag is set again on every bind because a reused view still carries the previous
		// row's spot.
		view.setTag(spot);
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent)
	{
		KingdomLog.logInfo("MapFavoriteListAdapter", "Building new view.");
		TableLayout itemLayout = (TableLayout) inflater.inflate(
				R.layout.map_favoritelayout,
				parent,
				false);
		FavoriteSpot spot = FavoriteSpot.fromCursor(cursor);
		itemLayout.setTag(spot);
		fillSpotLayout(itemLayout, spot);

		return itemLayout;
	}

	FavoriteListAdapter(MapFavoriteListActivity activity)
	{
		// managedQuery ties the cursor to the activity's lifecycle, and the true flag makes the
		// adapter requery when the provider reports a change.
		super(activity, activity.managedQuery(
				FavoriteSpot.CONTENT_URI,
				projection,
				null,
				null,
				"_ID ASC"),
				true);
		this.activity = activity;
		this.inflater = LayoutInflater.from(activity);
	}
}
