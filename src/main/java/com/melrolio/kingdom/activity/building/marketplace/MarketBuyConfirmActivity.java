package com.melrolio.kingdom.activity.building.marketplace;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.activity.KingdomActivty;
import com.melrolio.kingdom.contributor.TreasureHelper;

/**
 * Shows the goods picked on a market list ("Good type", "Amount", "Unit Price") and asks to buy
 * them. OK returns "market index" and "market type" as the result and broadcasts them with
 * "is alliance" to the goods list that runs the purchase.
 */
public class MarketBuyConfirmActivity extends KingdomActivty implements View.OnClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.market_confirm_dialog);
        Intent intent = getIntent();
        int type = intent.getIntExtra("Good type", -1);
        long amount = intent.getLongExtra("Amount", 0);
        float price = intent.getFloatExtra("Unit Price", 0);

        TextView name = (TextView) findViewById(R.id.market_goods_name);
        name.setText(TreasureHelper.getTreasureName(type));
        name.setCompoundDrawablesWithIntrinsicBounds(TreasureHelper.getIconResId(type), 0, 0, 0);
        ((TextView) findViewById(R.id.market_amount)).setText(getString(R.string.market_amount, amount));
        ((TextView) findViewById(R.id.market_unit_price)).setText(getString(R.string.market_unit_price, price));
        ((TextView) findViewById(R.id.market_total_price)).setText(getString(R.string.market_total_price, price * amount));
        findViewById(R.id.ok).setOnClickListener(this);
        findViewById(R.id.cancel_button).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ok) {
            Intent data = new Intent();
            data.putExtra("market index", getIntent().getLongExtra("market index", -1));
            data.putExtra("market type", getIntent().getIntExtra("market type", -1));
            setResult(RESULT_OK, data);
            sendBroadcast(new Intent("com.melrolio.kingdom.intent.action.BUY_GOODS").putExtras(data)
                    .putExtra("is alliance", getIntent().getBooleanExtra("is alliance", false)));
        }
        finish();
    }
}
