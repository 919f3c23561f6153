/*
 * Shows the treasures in a list backed by a cursor adapter, and both buttons close the screen.
 * Only OK, and only while a treasure is held in selectedTreasure, sends the change broadcast
 * before closing.
 */
package com.melrolio.kingdom.activity.building.marketplace;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.activity.KingdomActivty;
import com.melrolio.kingdom.provider.Treasure;

/**
 * Picks the treasure whose goods a treasure market shows: OK broadcasts its type as
 * "treasuretype".
 */
public class MarketSelectTreasure extends KingdomActivty implements View.OnClickListener {
    /**
     * While this is null, OK closes the screen without sending anything.
     */
    Treasure selectedTreasure;
    TextView treasureLabel;

    public static void launch(Activity activity) {
        // A plain intent with no extras; the screen needs nothing from its caller.
        activity.startActivity(new Intent(activity, MarketSelectTreasure.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.market_select_treasure_type);
        treasureLabel = (TextView) findViewById(R.id.market_selected_treasure);
        ListView listView = (ListView) findViewById(R.id.treasure_list);
        listView.setAdapter(new TreasureCursorAdapter(this));
        listView.setOnItemClickListener(new TreasureItemClickListener(this));
        findViewById(R.id.ok).setOnClickListener(this);
        findViewById(R.id.cancel_button).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any other view, the cancel button included, goes straight to finish without a broadcast.
        if (v.getId() == R.id.ok && selectedTreasure != null) {
            sendBroadcast(new Intent("com.melrolio.kingdom.intent.action.TREASURE_CHANGED")
                    .putExtra("treasuretype", selectedTreasure.type));
        }
        finish();
    }
}
