/*
 * Screen for buying resources or money with alliance coin. initViews fills a list of treasures
 * from a cursor adapter; picking one, or the default Wood entry set in onStart, calls
 * showTreasure. showTreasure sets the seek bar's adapter and maximum from the cached coin, the
 * item price and, for resources, the free warehouse space. The confirm button sends a
 * BuyByAllianceTask with request id 273, the selected type and the chosen quantity, and
 * buyCallback receives the reply.
 */
package com.melrolio.kingdom.activity.alliance;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.AllianceService;
import com.melrolio.kingdom.contributor.DatabaseType;
import com.melrolio.kingdom.contributor.SyncManager;
import com.melrolio.kingdom.contributor.TreasureHelper;
import com.melrolio.kingdom.contributor.request.callback.RequestCallback;
import com.melrolio.kingdom.log.KingdomLog;
import com.melrolio.kingdom.provider.Treasure;
import com.melrolio.kingdom.request.task.BuyByAllianceTask;
import com.melrolio.kingdom.views.ActivityTemplate;
import com.melrolio.kingdom.views.KingdomSeekBar;
import com.melrolio.kingdom.views.ProgressAdapter;

public class AllianceBuyResourceActivity extends ActivityTemplate implements
        View.OnClickListener {

    private TextView nameText = null;
    TextView descriptionText = null;

    private TextView priceText = null;
    private TextView quantityText = null;
    private EditText quantityEdit = null;
    private ImageView treasureImage = null;
    private KingdomSeekBar seekBar;
    /**
     * Stays null until showTreasure runs; onConfirm sends nothing while it is null.
     */
    Treasure selectedTreasure;

    private int defaultQuantity = 500;

    /**
     * Needs the layout set by onCreate. The seek bar starts on resourceAdapter, which a field
     * initializer already set during construction, and setSyncEditor ties the quantity EditText to
     * the bar.
     */
    private void initViews() {
        setTitleText(R.string.buy_resources_title);

        nameText = (TextView) findViewById(R.id.nameText);
        descriptionText = (TextView) findViewById(R.id.descriptionText);

        priceText = (TextView) findViewById(R.id.priceText);
        quantityText = (TextView) findViewById(R.id.quantity);
        quantityEdit = (EditText) findViewById(R.id.quantityEdit);
        treasureImage = (ImageView) findViewById(R.id.iconImage);

        seekBar = (KingdomSeekBar) findViewById(R.id.scrollbar);
        seekBar.setAdapter(resourceAdapter);
        seekBar.setSyncEditor(quantityEdit);

        final TreasureCursorAdapter treasureAdapter = new TreasureCursorAdapter(this);

        ListView treasuresList = (ListView) findViewById(R.id.productsList);
        treasuresList.setAdapter(treasureAdapter);
        treasuresList.setItemsCanFocus(true);
        // List clicks go to TreasureItemClickListener, which is given this activity.
        treasuresList.setOnItemClickListener(itemClickListener);
        treasuresList.requestFocusFromTouch();
    }

    /**
     * Sends a purchase only when a treasure is selected and the seek bar quantity is above 0. A
     * quantity of 0 only logs a warning, and no progress spinner is shown.
     */
    @Override
    public void onConfirm() {
        if (selectedTreasure != null) {
                // The bar's adjusted progress, not its raw position, is the amount sent to the
                // server.
                int quantity = seekBar.getAdjustedProgress();
                if (quantity > 0) {
                    getProgressIndicator().show();
        			new BuyByAllianceTask(buyCallback, 273)
        					.execute(selectedTreasure.type, quantity);
                } else {
                    KingdomLog.warn("quantity should not be 0.");
                }

            }

    }

    public RequestCallback buyCallback = new BuyResourceCallback(
            this, this, this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The treasures database sync is requested before initViews builds the cursor adapter that
        // reads it.
        super.setupLayoutFlag(savedInstanceState, R.layout.alliance_buy_resource_tab, false);

        SyncManager.sync(this, DatabaseType.TREASURES_DATABASE);

        initViews();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Every onStart selects a fresh Wood treasure of type 1001 with price 20000, replacing any
        // item picked before the screen was hidden.
        showTreasure(new Treasure(1001, "Wood", 20000, 0, new int[4]));
    }

    /**
     * Stores the treasure as the selection and shows its title and small icon. It then picks how
     * to size the seek bar: a resource type from isSpecialSet uses computeResourceMax, and type
     * 1005 uses computeMoneyMax. The resulting maximum is shown as the price text.
     */
    public void showTreasure(Treasure treasures) {
        selectedTreasure = treasures;

        nameText.setText(treasures.title);
        treasureImage.setImageResource(TreasureHelper
                .getSmallIconResId(treasures.type));

        int priceMax = 0;
        KingdomLog.info("MarketUtil.isResource(treasures.mType): "
                + TreasureHelper.isSpecialSet(treasures.type));
        if (TreasureHelper.isSpecialSet(treasures.type)) {
            priceMax = computeResourceMax(treasures);
        } else if (treasures.type == 1005) {
            priceMax = computeMoneyMax(treasures);

        } else {
            // An unknown type leaves priceMax at 0 and does not touch the seek bar, so the bar
            // keeps the previous item's adapter and maximum.
            KingdomLog.error("No such treasure type");
        }

        priceText.setText(String.format(getString(R.string.price), priceMax));
    }

    /**
     * The maximum is coin times unit price, capped by free warehouse space for the matching
     * resource. For example, with coin 3 and price 20000 the start is 60000. If capacity is 50000
     * and wood is 45000, type 1001 caps it to 5000.
     */
    private int computeResourceMax(Treasure t) {
        int warehouseCapacity = AllianceService
                .getCache().capacity;
        KingdomLog.debug("AllianceUtil.getMyUnion().mCoin: "
                + AllianceService.getCache().coin);
        int currentMax = AllianceService
                .getCache().coin
                * t.price;

        // Type 1001 checks wood, 1002 stone, 1003 iron and 1004 grain. Any other type passed here
        // keeps the uncapped coin-times-price value.
        if (t.type == 1001 && currentMax > warehouseCapacity - AllianceService
                .getCache().wood) {
            currentMax = warehouseCapacity - AllianceService
                    .getCache().wood;
        } else if (t.type == 1002 && currentMax > warehouseCapacity - AllianceService
                .getCache().stone) {
            currentMax = warehouseCapacity - AllianceService
                    .getCache().stone;
        } else if (t.type == 1003 && currentMax > warehouseCapacity - AllianceService
                .getCache().iron) {
            currentMax = warehouseCapacity - AllianceService
                    .getCache().iron;
        } else if (t.type == 1004 && currentMax > warehouseCapacity - AllianceService
                .getCache().grain) {
            currentMax = warehouseCapacity - AllianceService
                    .getCache().grain;
        }

        // A stock above capacity makes the free space negative, for example capacity 50000 and
        // wood 52000 gives -2000, so the value is raised to 0.
        if (currentMax < 0) {
            currentMax = 0;
        }

        // The adapter is set again because a money item may have switched the bar to moneyAdapter.
        seekBar.setAdapter(resourceAdapter);
        seekBar.setMax(currentMax);
        // The quantity label starts at 1 whatever the new maximum is.
        quantityText.setText(String.format(getString(R.string.quantity), 1));

        return currentMax;
    }

    /**
     * Money gets no warehouse cap and no clamp at 0. The maximum is simply cached coin times
     * price, and the seek bar switches to moneyAdapter with the money quantity label.
     */
    private int computeMoneyMax(Treasure t) {
        int currentMax = 0;

        KingdomLog.info("money price :" + t.price);
        currentMax = AllianceService
                .getCache().coin
                * t.price;
        seekBar.setAdapter(moneyAdapter);

        seekBar.setMax(currentMax);
        quantityText.setText(String.format(getString(R.string.quantity_money), 1));

        return currentMax;
    }

    private ProgressAdapter resourceAdapter = new ResourceSeekCallback(this);

    private ProgressAdapter moneyAdapter = new MoneySeekCallback(this);

    protected AdapterView.OnItemClickListener itemClickListener = new TreasureItemClickListener(this);
}
