/*
 * Lists the player's own listings and turns a cancel tap into a confirmed broadcast that this
 * activity's own receiver picks up. onCreate attaches the adapter, registers both receivers, shows
 * the progress indicator and starts the list request. onDestroy unregisters the receivers, so they
 * live only as long as the activity.
 */
package com.melrolio.kingdom.activity.building.marketplace;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.activity.KingdomActivty;
import com.melrolio.kingdom.contributor.TreasureHelper;
import com.melrolio.kingdom.contributor.request.callback.RequestCallback;
import com.melrolio.kingdom.data.ItemRecord;
import com.melrolio.kingdom.task.market.PendingListTask;

/**
 * The my-listings tab: the player's goods on the market (request 129). Cancelling one is
 * confirmed, then broadcast with its "market index" to CancelSaleReceiver (request 130); a sale
 * made on the sell tab reloads the list.
 */
public class MarketMyList extends KingdomActivty implements MyItemClickCallback {
    /**
     * Built when the fields are initialized, so it exists before onCreate starts the request that
     * reports to it.
     */
    public RequestCallback requestCallback = new MyListCallback(this, this, this);
    MyListAdapter adapter;
    /**
     * Set true when the first request starts; nothing in this class sets it back.
     */
    boolean loading = false;
    private final CancelSaleReceiver cancelReceiver = new CancelSaleReceiver(this);
    private final RefreshMyListReceiver refreshReceiver = new RefreshMyListReceiver(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.market_my_list);
        adapter = new MyListAdapter(this, this);
        ListView listView = (ListView) findViewById(R.id.listview);
        // Lets the buttons inside each row take focus and clicks, rather than only the row as a
        // whole.
        listView.setItemsCanFocus(true);
        listView.setAdapter(adapter);
        registerReceiver(cancelReceiver, new IntentFilter("com.melrolio.kingdom.intent.action.CANCEL_SALE"));
        registerReceiver(refreshReceiver, new IntentFilter("com.melrolio.kingdom.intent.action.REFRESH_SALE_GOODS"));
        getProgressIndicator().show();
        loading = true;
        new PendingListTask(requestCallback, 129).execute();
    }

    @Override
    public void onMyItemClick(int position) {
        // The record is final so the dialog's listener can read its id later; its amount and
        // treasure name fill the confirmation text.
        final ItemRecord record = adapter.getGoods(position);
        showConfirmDialog(getString(R.string.market_cancel_confirm, record.amount,
                TreasureHelper.getTreasureName(record.type)), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendBroadcast(new Intent("com.melrolio.kingdom.intent.action.CANCEL_SALE")
                        .putExtra("market index", record.id));
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each receiver registered in onCreate is unregistered exactly once here; unregistering a
        // receiver that is not registered throws IllegalArgumentException.
        unregisterReceiver(cancelReceiver);
        unregisterReceiver(refreshReceiver);
    }
}
