/*
 * Activity listing goods the player can put up for sale. onCreate registers a receiver for the
 * REFRESH_SALE_GOODS broadcast, then builds the list and starts request 83, whose response goes to
 * the MarketSellListCallback built in the constructor. A sell button click opens the detail screen
 * for that row, and the broadcast sent when that screen closes after a sale reaches the receiver
 * registered here.
 */
package com.melrolio.kingdom.activity.building.marketplace;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.activity.KingdomActivty;
import com.melrolio.kingdom.contributor.request.callback.RequestCallback;
import com.melrolio.kingdom.task.market.MarketSellListTask;

import java.util.ArrayList;

/**
 * Display a list of trade goods to be sold.
 */
public class MarketSellList extends KingdomActivty implements View.OnClickListener, SellItemClickListener {
    public RequestCallback requestCallback;
    private ListView listView;
    /**
     * onSellItemClick indexes this directly, so it must hold the data for the adapter's current
     * positions.
     */
    ArrayList items;
    MarketSellListAdapter adapter;
    private BroadcastReceiver refreshReceiver;

    boolean needsRefresh = false;

    public MarketSellList() {
        // The activity serves as list, dialog host and progress host for its callback. Both the
        // callback and the receiver exist before onCreate, so they are ready when registered or
        // used.
        requestCallback = new MarketSellListCallback(this, this, this);
        refreshReceiver = new MarketSellRefreshReceiver(this);
    }

    private void initViews() {
        listView = (ListView) findViewById(R.id.marketsell_itemlist);
        // Lets the sell buttons inside rows take focus and clicks.
        listView.setItemsCanFocus(true);
        adapter = new MarketSellListAdapter(this, this);
        listView.setAdapter(adapter);

        Button btOk = (Button) findViewById(R.id.ok);
        btOk.setOnClickListener(this);

        // The indicator is shown before the request starts, so it covers the whole load.
        getProgressIndicator().show();
        new MarketSellListTask(requestCallback, 83).execute();
    }

    @Override
    public void onSellItemClick(int position) {
        MarketSellItem item = (MarketSellItem) items.get(position);
      // start MarketSellDetailActivity
        MarketSellDetailActivity.start(this, item);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ok:
                finish();
                break;

            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.market_sell_list);
        IntentFilter intentFilter = new IntentFilter("com.melrolio.kingdom.intent.action.REFRESH_SALE_GOODS");
        // Registered before initViews starts the request, and paired with unregisterReceiver in
        // onDestroy.
        registerReceiver(refreshReceiver, intentFilter);
        initViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(refreshReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // When a refresh is pending on return, only the indicator is shown here; no request is
        // started.
        if (needsRefresh) {
            getProgressIndicator().show();
        }
    }
}
