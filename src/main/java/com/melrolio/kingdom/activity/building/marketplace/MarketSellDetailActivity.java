/*
 * Puts a price and a quantity on one good and sells it after two range checks and a confirmation.
 * The good arrives through the static currentItem, which start sets before launching, so onCreate
 * depends on start having run. The seek bars hold offsets from the lowest price and from the
 * minimum quantity, and getPrice and getQuantity turn those offsets back into values.
 */
package com.melrolio.kingdom.activity.building.marketplace;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.activity.KingdomActivty;
import com.melrolio.kingdom.contributor.TreasureHelper;
import com.melrolio.kingdom.contributor.request.callback.RequestCallback;
import com.melrolio.kingdom.util.StringUtils;

import java.util.Locale;

/**
 * Sells some of one good (currentItem): price and quantity are set by seek bar or typed. Resources
 * (1001 to 1004) are priced in steps of 0.01 and sold from 100 up, treasures in steps of 1 and from
 * 1 up. The suggested (base) price is set at start; sell checks both ranges, then asks.
 */
public class MarketSellDetailActivity extends KingdomActivty implements View.OnClickListener {
    /**
     * Static, so each start call overwrites it; it must be set before onCreate, which reads it at
     * once.
     */
    static MarketSellItem currentItem;
    EditText priceEdit;
    EditText quantityEdit;
    SeekBar priceSeekBar;
    SeekBar quantitySeekBar;
    boolean isTracking = false;
    RequestCallback requestCallback = new SellDetailCallback(this, this, this);
    private TextView totalView;

    public static void start(Context context, MarketSellItem item) {
        currentItem = item;
        context.startActivity(new Intent(context, MarketSellDetailActivity.class));
    }

    private boolean isResource() {
        return TreasureHelper.isSpecialSet(currentItem.type);
    }

    private int minQuantity() {
        return isResource() ? 100 : 1;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.market_sell_detail_activity);
        TextView name = (TextView) findViewById(R.id.market_goods_name);
        name.setText(TreasureHelper.getTreasureName(currentItem.type));
        name.setCompoundDrawablesWithIntrinsicBounds(TreasureHelper.getIconResId(currentItem.type), 0, 0, 0);
        ((TextView) findViewById(R.id.market_price_range)).setText(getString(R.string.market_price_range,
                currentItem.priceLow, currentItem.priceHigh, currentItem.basePrice));
        ((TextView) findViewById(R.id.market_held)).setText(getString(R.string.market_held, currentItem.count));
        totalView = (TextView) findViewById(R.id.market_total_price);

        priceSeekBar = (SeekBar) findViewById(R.id.market_price_seekbar);
        // A bar step is one hundredth of a price unit for resources and one unit otherwise, so low
        // 1.50 and high 2.00 give a resource 50 steps. Rounding keeps a float product such as
        // 49.9999 at 50 instead of truncating it to 49.
        priceSeekBar.setMax((int) Math.round((currentItem.priceHigh - currentItem.priceLow) * (isResource() ? 100 : 1)));
        priceSeekBar.setOnSeekBarChangeListener(new PriceSeekBarListener(this));
        quantitySeekBar = (SeekBar) findViewById(R.id.market_quantity_seekbar);
        // The bar counts units above the minimum, e.g. 350 held of a resource gives a max of 250.
        // Math.max keeps the max at 0 when fewer than the minimum are held.
        quantitySeekBar.setMax(Math.max(0, currentItem.count - minQuantity()));
        quantitySeekBar.setOnSeekBarChangeListener(new QuantitySeekBarListener(this));
        priceEdit = (EditText) findViewById(R.id.market_price_edit);
        priceEdit.addTextChangedListener(new PriceTextWatcher(this));
        quantityEdit = (EditText) findViewById(R.id.market_quantity_edit);
        quantityEdit.addTextChangedListener(new QuantityTextWatcher(this));
        // Both watchers are attached before these setText calls, so the starting base price and
        // minimum quantity pass through them. Locale.US keeps a dot as the separator, e.g. 1.5
        // shows as 1.50.
        priceEdit.setText(String.format(Locale.US, "%1$.2f", currentItem.basePrice));
        quantityEdit.setText(String.valueOf(minQuantity()));

        findViewById(R.id.sell_button).setOnClickListener(this);
        findViewById(R.id.cancel_button).setOnClickListener(this);
    }

    double getPrice() {
        // Turns the offset back into a price: progress 20 on a resource bar with a low of 1.50
        // gives 1.70.
        return currentItem.priceLow + (isResource() ? priceSeekBar.getProgress() / 100.0 : priceSeekBar.getProgress());
    }

    int getQuantity() {
        return quantitySeekBar.getProgress() + minQuantity();
    }

    void updateTotal() {
        // e.g. price 1.70 and quantity 250 give 425.
        totalView.setText(getString(R.string.market_total_price, getPrice() * getQuantity()));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() != R.id.sell_button) {
            finish();
            return;
        }
        // With -1 as the fallback, empty or unparseable text falls below any non-negative priceLow
        // and below either minimum quantity, so it fails the checks.
        double price = StringUtils.parseDouble(priceEdit.getText().toString(), -1);
        int quantity = StringUtils.parseInt(quantityEdit.getText().toString(), -1);
        if (price < currentItem.priceLow || price > currentItem.priceHigh) {
            showMessage(getString(R.string.market_price_out_of_range, currentItem.priceLow, currentItem.priceHigh));
        } else if (quantity < minQuantity() || quantity > currentItem.count) {
            showMessage(getString(R.string.market_quantity_out_of_range, minQuantity(), currentItem.count));
        } else {
            // The message and SellClickListener take getQuantity and getPrice, which are the seek
            // bar values, not the parsed text checked above.
            showConfirmDialog(getString(R.string.market_sell_confirm, getQuantity(),
                    TreasureHelper.getTreasureName(currentItem.type), getPrice()),
                    new SellClickListener(this, getQuantity(), getPrice()));
        }
    }
}
