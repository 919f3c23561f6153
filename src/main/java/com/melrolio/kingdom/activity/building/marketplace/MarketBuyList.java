/*
 * Lists the market goods types and opens the goods of the tapped one. Each row position indexes
 * TYPES directly, so the name array and TYPES share length and order.
 */
package com.melrolio.kingdom.activity.building.marketplace;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.activity.KingdomActivty;
import com.melrolio.kingdom.contributor.TreasureHelper;

/**
 * The buy tab: the kinds of goods on the market (the four resources, then treasures, starting with
 * type 1); a row opens the goods of that type.
 */
public class MarketBuyList extends KingdomActivty implements AdapterView.OnItemClickListener {
    /**
     * The first four codes are named through TreasureHelper; the last one, 1, is labelled with the
     * generic treasures string instead of its own name.
     */
    static final int[] TYPES = { 1001, 1002, 1003, 1004, 1 };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.market_buy);
        String[] names = new String[TYPES.length];
        for (int i = 0; i < TYPES.length - 1; i++) {
            names[i] = TreasureHelper.getTreasureName(TYPES[i]);
        }
        names[TYPES.length - 1] = getString(R.string.market_treasures);
        ListView listView = (ListView) findViewById(R.id.market_type_list);
        listView.setAdapter(new ArrayAdapter<String>(this, R.layout.marketselect_treasurelist_item, names));
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Tapping row 0 opens MarketGoodsList with "market type" 1001; the last row passes 1.
        startActivity(new Intent(this, MarketGoodsList.class).putExtra("market type", TYPES[position]));
    }
}
