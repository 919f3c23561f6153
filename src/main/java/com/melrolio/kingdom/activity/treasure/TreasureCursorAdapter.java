/*
 * Lists every treasure row from the Treasure content provider, ordered by _id, as single TextViews
 * that hold the title and a small type icon. newView inflates the row and attaches a
 * TreasureViewHolder. bindView then overwrites the tag with the row's Treasure, which
 * TreasureItemClickListener reads back when a row is tapped.
 */
package com.melrolio.kingdom.activity.treasure;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.TextView;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.TreasureHelper;
import com.melrolio.kingdom.provider.Treasure;

public class TreasureCursorAdapter extends CursorAdapter {

    /**
     * Columns requested from the provider. title and type must be among them, or the constructor's
     * getColumnIndexOrThrow calls fail.
     */
    public static final String[] projection = {
            "_id", "type", "title", "level", "price", "property0",
            "property1", "property2", "property3" };
    private final String[] buffer = new String[2];
    private final LayoutInflater inflater;
    private final int titleColumn, typeColumn;

    public TreasureCursorAdapter(Activity activity) {
        // The third argument turns on auto-requery, so the list follows provider changes.
        // managedQuery ties the cursor to the activity's lifecycle.
        super(activity, activity.managedQuery(Treasure.CONTENT_URI, projection, null, null, "_id ASC"),
            true);

        Cursor cursor = getCursor();
        inflater = LayoutInflater.from(activity);
        titleColumn = cursor.getColumnIndexOrThrow("title");
        typeColumn = cursor.getColumnIndexOrThrow("type");
    }

    public void bindTreasureItem(TextView titleView, Treasure treasure) {
        titleView.setText(treasure.title);
        // Only the left drawable is set; the zeros clear the other three sides.
        titleView.setCompoundDrawablesWithIntrinsicBounds(TreasureHelper.getSmallIconResId(treasure.type),0,0,0);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        Treasure treasure = Treasure.fromCursor(cursor);
        bindTreasureItem((TextView) view, treasure);
        // CursorAdapter calls bindView after newView for fresh rows and calls bindView alone for
        // recycled ones, so in both cases the tag ends up as a Treasure.
        view.setTag(treasure);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        final TextView view = (TextView) inflater.inflate(R.layout.treasure_item, parent, false);
        Treasure treasure = Treasure.fromCursor(cursor);
        TreasureViewHolder holder = new TreasureViewHolder();
        holder.view = view;
        holder.treasure = treasure;
        view.setTag(holder);
        bindTreasureItem(view, treasure);
        return view;
    }
}
