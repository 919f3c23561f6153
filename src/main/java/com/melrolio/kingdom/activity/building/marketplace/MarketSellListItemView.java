/*
 * Row view for the sell list that inflates market_sell_list_item into itself and shows a good's
 * title with icon, amount, and rounded low and high prices. bindItem fills every field from a
 * MarketSellItem, while setItem only stores the item without touching the views. setListeners
 * attaches a fresh ItemClickListener to the sell button for the row's current position.
 */
package com.melrolio.kingdom.activity.building.marketplace;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.GameState;
import com.melrolio.kingdom.contributor.TreasureHelper;
import com.melrolio.kingdom.log.KingdomLog;

public class MarketSellListItemView extends LinearLayout {
    Context context;
    private TextView titleView;
    private TextView amountView;
    private TextView lowPriceView;
    private TextView highPriceView;
    private Button sellButton;
    private MarketSellItem item;

    public MarketSellListItemView(Context context) {
        super(context);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Setting attachToRoot to true places the layout's children inside this LinearLayout, so
        // the findViewById calls below search this row.
        inflater.inflate(R.layout.market_sell_list_item, this, true);
        titleView = (TextView) findViewById(R.id.title);
        amountView = (TextView) findViewById(R.id.value_amount);
        lowPriceView = (TextView) findViewById(R.id.value_low_price);
        highPriceView = (TextView) findViewById(R.id.value_high_price);
        sellButton = (Button) findViewById(R.id.sell_button);
    }

    void setAmount(int amount) {
        // Appending to "" turns the int into its decimal string for setText.
        amountView.setText(amount + "");
    }

    public void bindItem(MarketSellItem item) {
        this.item = item;
        KingdomLog.info("mItem.mType:" + this.item.type);
        // A value of -1 means no enhancement level; any other value is appended, so a type at
        // level 3 shows as "   Name Lv.3".
        int level = TreasureHelper.getEnhanceLevel(this.item.type);
        String title;
        if (level != -1) {
            title = "   " + TreasureHelper.getTreasureName(this.item.type) + " Lv." + level;
        } else {
            title = "   " + TreasureHelper.getTreasureName(this.item.type);
        }
        titleView.setText(title);
        int iconId = TreasureHelper.getIconResId(this.item.type);
        // Places the icon to the left of the title text; the zeros leave the other sides empty.
        titleView.setCompoundDrawablesWithIntrinsicBounds(iconId, 0, 0, 0);
        setAmount(this.item.count);
        setTextViewPriceLow(this.item.priceLow);
        setTextViewPriceHigh(this.item.priceHigh);
    }

    public void setItem(MarketSellItem item) {
        this.item = item;
    }

    public void setListeners(SellItemClickListener sellItemClickListener, int position) {
        sellButton.setOnClickListener(new ItemClickListener(this, sellItemClickListener, position));
    }

    public void setTextViewPriceHigh(double price) {
        // Prices are rounded again when shown, so callers may pass raw values.
        highPriceView.setText("" + GameState.roundPrice(price));
    }

    public void setTextViewPriceLow(double price) {
        lowPriceView.setText("" + GameState.roundPrice(price));
    }

}
