/*
 * Shows one of the player's own listings. The setters fill the name, amount and price labels, and
 * setListeners binds the cancel button to a MyItemClickCallback together with the row's position.
 * The constructor only inflates the layout and finds the views.
 */
package com.melrolio.kingdom.activity.building.marketplace;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.TreasureHelper;
import com.melrolio.kingdom.data.ItemRecord;

/**
 * One of the player's listings: goods, amount, unit and total price, and the cancel button.
 */
public class MarketMyListItemView extends LinearLayout {
    private TextView resourceView;
    private TextView amountView;
    private TextView unitPriceView;
    private TextView totalPriceView;
    private Button cancelButton;

    public MarketMyListItemView(Context context, ItemRecord record) {
        super(context);
        // attachToRoot true adds the layout's views under this row, so the lookups below find
        // them.
        LayoutInflater.from(context).inflate(R.layout.market_my_list_item, this, true);
        resourceView = (TextView) findViewById(R.id.market_goods_name);
        amountView = (TextView) findViewById(R.id.market_amount);
        unitPriceView = (TextView) findViewById(R.id.market_unit_price);
        totalPriceView = (TextView) findViewById(R.id.market_total_price);
        cancelButton = (Button) findViewById(R.id.market_cancel_button);
    }

    public void setTextViewResource(int type) {
        resourceView.setText(TreasureHelper.getTreasureName(type));
        // The small icon goes at the left of the name; the three zeros leave the top, right and
        // bottom without a drawable.
        resourceView.setCompoundDrawablesWithIntrinsicBounds(TreasureHelper.getSmallIconResId(type), 0, 0, 0);
    }

    public void setTextViewAmount(long amount) {
        amountView.setText(getContext().getString(R.string.market_amount, amount));
    }

    public void setTextViewUnitPrice(float price) {
        unitPriceView.setText(getContext().getString(R.string.market_unit_price, price));
    }

    public void setTextViewTotalPrice(float price, long amount) {
        // price * amount is float arithmetic, e.g. 0.5 and 300 give 150.0.
        totalPriceView.setText(getContext().getString(R.string.market_total_price, price * amount));
    }

    public void setListeners(MyItemClickCallback callback, int position) {
        // Replaces any listener from an earlier binding, so a reused row reports its new position.
        cancelButton.setOnClickListener(new MyItemClickListener(this, callback, position));
    }
}
