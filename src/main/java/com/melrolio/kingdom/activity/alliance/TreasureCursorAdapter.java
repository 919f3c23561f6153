/*
 * Lists treasures of five fixed types from the Treasure content provider as icon-and-title rows.
 * The constructor runs a managed query, so the cursor follows the activity's lifecycle, and it
 * caches the inflater and column indexes. CursorAdapter calls newView for a new row and then
 * bindView. As a result the row's tag ends up holding the Treasure, which
 * TreasureItemClickListener reads on click.
 */
package com.melrolio.kingdom.activity.alliance;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.TextView;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.activity.treasure.TreasureViewHolder;
import com.melrolio.kingdom.contributor.TreasureHelper;
import com.melrolio.kingdom.provider.Treasure;

public class TreasureCursorAdapter extends CursorAdapter {

    private final int titleColumn;
    private final int typeColumn;
    private final LayoutInflater inflater;

    /**
     * Columns requested from the provider. title and type must be among them, or the constructor's
     * getColumnIndexOrThrow throws.
     */
    public static final String[] PROJECTION = {"_id", "type", "title", "level", "price", "property0", "property1", "property2", "property3"};
    private final String[] args = new String[2];

    /**
     * Five placeholders, matched one for one by the five type strings passed to the query.
     */
    private static final String SELECTION = "type=? or type=? or type=? or type=? or type=? ";

    public TreasureCursorAdapter(Activity activity) {
        super(activity, activity.managedQuery(Treasure.CONTENT_URI, PROJECTION, SELECTION,
        		new String[] { "1001", "1002", "1003", "1004","1005" }, "_id ASC"), true);
        Cursor cursor = getCursor();
        inflater = LayoutInflater.from(activity);

        titleColumn = cursor.getColumnIndexOrThrow("title");
        typeColumn = cursor.getColumnIndexOrThrow("type");
    }

	public static void bindTreasure(TextView textView, Treasure treasure) {
        textView.setText(treasure.title);
        textView.setCompoundDrawablesWithIntrinsicBounds(TreasureHelper.getSmallIconResId(treasure.type), 0, 0, 0);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        Treasure treasure = Treasure.fromCursor(cursor);
        bindTreasure((TextView) view, treasure);
        // Replaces the TreasureViewHolder tag set in newView with the Treasure itself.
        view.setTag(treasure);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        TextView newView = (TextView) inflater.inflate(R.layout.list_item_with_icon, parent, false);
        Treasure treasure = Treasure.fromCursor(cursor);
        TreasureViewHolder viewHolder = new TreasureViewHolder();
        viewHolder.view = newView;
        viewHolder.treasure = treasure;
        newView.setTag(viewHolder);
        bindTreasure(newView, treasure);
        return newView;
    }

}
