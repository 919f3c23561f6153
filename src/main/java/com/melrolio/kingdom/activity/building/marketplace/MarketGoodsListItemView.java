/*
 * Shows one market offer as a row with a buy button that reports the row's list position to a
 * GoodsClickCallback. The constructor only inflates the layout and finds the views. Each label
 * keeps the layout's text until its setter runs.
 */
package com.melrolio.kingdom.activity.building.marketplace;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.data.ItemRecord;

/**
 * One row of market goods: unit price, amount, total price and the buy button.
 */
public class MarketGoodsListItemView extends LinearLayout {
    private TextView unitPriceView;
    private TextView amountView;
    private TextView totalPriceView;
    private Button buyButton;

    public MarketGoodsListItemView(Context context, ItemRecord record) {
        super(context);
        // Inflating with attachToRoot true makes the layout's views children of this row, which is
        // what lets the findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.market_good_list_item, this, true);
        unitPriceView = (TextView) findViewById(R.id.market_unit_price);
        amountView = (TextView) findViewById(R.id.market_amount);
        totalPriceView = (TextView) findViewById(R.id.market_total_price);
        buyButton = (Button) findViewById(R.id.market_buy_button);
    }

    public void setTextViewUnitPrice(float price) {
        unitPriceView.setText(getContext().getString(R.string.market_unit_price, price));
    }

    public void setTextViewAmount(long amount) {
        amountView.setText(getContext().getString(R.string.market_amount, amount));
    }

    public void setTextViewTotalPrice(float price, long amount) {
        // The total is float arithmetic done here, e.g. price 2.5 and amount 40 give 100.0.
        totalPriceView.setText(getContext().getString(R.string.market_total_price, price * amount));
    }

    public void setListeners(GoodsClickCallback callback, int position) {
        // A view holds one click listener, so binding the row again replaces the old position.
        buyButton.setOnClickListener(new GoodsItemClickListener(this, callback, position));
    }
}
