/*
 * Shows the market goods of one type, a page at a time. onCreate reads "market type", wires the
 * buttons, registers two broadcast receivers and requests page 0. loadPage sends MarketListTask
 * request 54, carrying the type and page, to requestCallback, a GoodsListCallback on this
 * activity. A row calls openBuyConfirm, which opens MarketBuyConfirmActivity; that activity's
 * BUY_GOODS broadcast reaches buyReceiver. Both receivers live from onCreate to onDestroy.
 */
package com.melrolio.kingdom.activity.building.marketplace;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.activity.KingdomActivty;
import com.melrolio.kingdom.contributor.TreasureHelper;
import com.melrolio.kingdom.contributor.request.callback.RequestCallback;
import com.melrolio.kingdom.data.ItemRecord;
import com.melrolio.kingdom.task.market.MarketListTask;
import com.melrolio.kingdom.views.ItemPosition;

/**
 * The market goods of one type ("market type"), 25 a page through request 54. A treasure market
 * can switch to another treasure; a row opens the buy confirm, whose broadcast starts the purchase.
 */
public class MarketGoodsList extends KingdomActivty implements View.OnClickListener, GoodsClickCallback {
    /**
     * Holds -1 when the launching intent carries no "market type".
     */
    int marketType;
    /**
     * The page on screen; this class never writes it and only reads it to step between pages.
     */
    int currentPage = 0;
    /**
     * The page last asked for; loadPage sets it before sending the request.
     */
    int requestedPage = 0;
    /**
     * Starts at AT_FIRST, so the previous button is dimmed before any reply arrives.
     */
    ItemPosition pageState = ItemPosition.AT_FIRST;
    boolean needsRefresh = false;
    GoodsListAdapter adapter;
    ImageView treasureIcon;
    public RequestCallback requestCallback = new GoodsListCallback(this, this, this);
    private final BuyGoodReceiver buyReceiver = new BuyGoodReceiver(this);
    private final TreasureChangeReceiver treasureReceiver = new TreasureChangeReceiver(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.market_goods_list);
        marketType = getIntent().getIntExtra("market type", -1);

        treasureIcon = (ImageView) findViewById(R.id.headerImage);
        treasureIcon.setImageResource(TreasureHelper.getIconResId(marketType));
        View treasureButton = findViewById(R.id.treasureButton);
        treasureButton.setOnClickListener(this);
        // The switch button shows only for types that TreasureHelper.isStackable accepts.
        treasureButton.setVisibility(TreasureHelper.isStackable(marketType) ? View.VISIBLE : View.GONE);
        findViewById(R.id.btnPrevPage).setOnClickListener(this);
        findViewById(R.id.btnNextPage).setOnClickListener(this);
        findViewById(R.id.closeButton).setOnClickListener(this);

        adapter = new GoodsListAdapter(this, this);
        ListView listView = (ListView) findViewById(R.id.goods_list);
        listView.setItemsCanFocus(true);
        listView.setAdapter(adapter);

        // Registered before the first load; both are unregistered in onDestroy.
        registerReceiver(buyReceiver, new IntentFilter("com.melrolio.kingdom.intent.action.BUY_GOODS"));
        registerReceiver(treasureReceiver, new IntentFilter("com.melrolio.kingdom.intent.action.TREASURE_CHANGED"));
        applyPageState(pageState);
        loadPage(0);
    }

    private void loadPage(int page) {
        requestedPage = page;
        getProgressIndicator().show();
        new MarketListTask(requestCallback, 54).execute(marketType, requestedPage);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.treasureButton:
                MarketSelectTreasure.launch(this);
                break;
            case R.id.btnPrevPage:
                // AT_FIRST and ONE_PAGE block stepping back; from page 2 in NORMAL this loads page
                // 1.
                if (pageState != ItemPosition.AT_FIRST && pageState != ItemPosition.ONE_PAGE)
                    loadPage(currentPage - 1);
                break;
            case R.id.btnNextPage:
                // AT_LAST and ONE_PAGE block stepping forward.
                if (pageState != ItemPosition.AT_LAST && pageState != ItemPosition.ONE_PAGE)
                    loadPage(currentPage + 1);
                break;
            case R.id.closeButton:
                finish();
                break;
        }
    }

    @Override
    public void openBuyConfirm(int index) {
        ItemRecord itemRecord = adapter.getGoods(index);
        Intent intent = new Intent(this, MarketBuyConfirmActivity.class);
        // Always false from this list; the confirm screen passes it on in its broadcast.
        intent.putExtra("is alliance", false);
        intent.putExtra("Good type", itemRecord.type);
        intent.putExtra("Amount", itemRecord.amount);
        intent.putExtra("Unit Price", itemRecord.rate);
        intent.putExtra("Submit date", itemRecord.timestamp);
        intent.putExtra("market index", itemRecord.id);
        intent.putExtra("market type", marketType);
        // Started without a request code, so the confirm's setResult never returns here; the
        // choice arrives as the BUY_GOODS broadcast instead.
        startActivity(intent);
    }

    /** Dims the page buttons that cannot be used in this page state. */
    void applyPageState(ItemPosition state) {
        // ONE_PAGE counts as both first and last, so both buttons dim, while AT_FIRST dims only
        // the previous button; alpha 100 of 255 dims a button and 255 shows it fully.
        boolean first = state == ItemPosition.AT_FIRST || state == ItemPosition.ONE_PAGE;
        boolean last = state == ItemPosition.AT_LAST || state == ItemPosition.ONE_PAGE;
        ((ImageButton) findViewById(R.id.btnPrevPage)).setAlpha(first ? 100 : 255);
        ((ImageButton) findViewById(R.id.btnNextPage)).setAlpha(last ? 100 : 255);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needsRefresh) {
            getProgressIndicator().show();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registrations in onCreate, where each receiver is registered once.
        unregisterReceiver(buyReceiver);
        unregisterReceiver(treasureReceiver);
    }
}
