package com.melrolio.kingdom.activity.treasure;

import android.widget.TextView;

import com.melrolio.kingdom.provider.Treasure;

/**
 * Pairs a row view with the treasure it was built from. TreasureCursorAdapter.newView sets it as
 * the view tag.
 */
public class TreasureViewHolder {
    
    /**
     * The title view.
     */
    public TextView view;
    
    /**
     * The entity data of the treasure
     */
    public Treasure treasure;
}
