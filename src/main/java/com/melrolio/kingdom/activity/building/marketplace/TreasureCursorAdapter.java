/*
 * Backs the treasure picker of MarketSelectTreasure with a managed query on Treasure.CONTENT_URI
 * that leaves out types 1001 to 1005 and sorts by _id. Each row is a TextView showing the title
 * with the type's icon. newView tags the view with a TreasureViewHolder, but CursorAdapter then
 * calls bindView, which replaces the tag with the Treasure itself, and TreasureItemClickListener
 * reads that tag as a Treasure.
 */
package com.melrolio.kingdom.activity.building.marketplace;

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
    /**
     * Columns requested from the provider; the constructor requires title and type among them.
     */
    public final static String[] PROJECTION = new String[]{
            "_id",
            "type",
            "title",
            "level",
            "price",
            "property0",
            "property1",
            "property2",
            "property3"
    };
    private final MarketSelectTreasure activity;
    private final LayoutInflater inflater;
    private final String[] selectionArgs = new String[2];
    private final int titleColumn;
    private final int typeColumn;

    TreasureCursorAdapter(MarketSelectTreasure activity) {
        // The final true turns on auto-requery, and managedQuery ties the cursor's lifecycle to
        // the activity.
        super(activity,
                activity.managedQuery(Treasure.CONTENT_URI,
                        PROJECTION,
                        "type<> 1001 and type<> 1002 and type<> 1003 and type<> 1004 and type<> 1005", null, "_id ASC"), true);
        Cursor cursor = getCursor();
        this.activity = activity;
        inflater = LayoutInflater.from(activity);

        // getColumnIndexOrThrow fails at construction if a column is missing from the projection.
        titleColumn = cursor.getColumnIndexOrThrow("title");
        typeColumn = cursor.getColumnIndexOrThrow("type");
    }

    public static void bindTreasureText(TextView textView, Treasure treasure) {
        // A leading space separates the icon from the title.
        textView.setText(String.format(" %1$s", treasure.title));
        int iconId = TreasureHelper.getIconResId(treasure.type);
        // An icon id of 0 means no icon, and the drawable is left unchanged.
        if (iconId != 0) {
            textView.setCompoundDrawablesWithIntrinsicBounds(iconId, 0, 0, 0);
        }
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        Treasure treasure = Treasure.fromCursor(cursor);
        bindTreasureText((TextView) view, treasure);
        view.setTag(treasure);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup viewGroup) {
        // attachToRoot is false because the ListView adds the row itself.
        TextView textView = (TextView) inflater.inflate(R.layout.marketselect_treasurelist_item, viewGroup, false);
        Treasure treasure = Treasure.fromCursor(cursor);

        TreasureViewHolder viewHolder = new TreasureViewHolder();
        viewHolder.view = textView;
        viewHolder.treasure = treasure;

        textView.setTag(viewHolder);

        bindTreasureText(textView, treasure);

        return textView;
    }
}
