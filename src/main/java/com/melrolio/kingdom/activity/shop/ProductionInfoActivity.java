/*
 * Product detail and purchase screen, opened from the shop list with a Product in the PRODUCT_ITEM
 * extra. It creates a BillingService and a ProductionBillingObserver, and the buy button stays
 * disabled until the observer reports billing support. A buy tap requests a purchase with an id
 * built from the player and server ids. The observer stores a completed purchase with
 * storePurchaseRecord and sends it to the server, and ProductionInfoHandler removes the record
 * with clearPurchaseRecord once the server returns a zero code. The billing objects are released
 * in onDestroy.
 */
package com.melrolio.kingdom.activity.shop;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.activity.BillingResponseHandler;
import com.melrolio.kingdom.activity.BillingService;
import com.melrolio.kingdom.activity.PurchaseDatabase;
import com.melrolio.kingdom.contributor.GameState;
import com.melrolio.kingdom.contributor.protocol.response.ResponseHandler;
import com.melrolio.kingdom.data.Product;
import com.melrolio.kingdom.views.ActivityTemplate;

import java.text.DecimalFormat;

public class ProductionInfoActivity extends ActivityTemplate implements
		View.OnClickListener {
	private TextView goldText;
	private TextView silverText;
	private TextView descriptionView;
	private TextView titleView;
	private TextView quantityView;

	/**
	 * Read from the launching intent in onCreate before initViews, which reads it for the texts
	 * and the price.
	 */
	private Product product;

	private double price;

	private Handler uiHandler;
    private ProductionBillingObserver billingObserver;
    private BillingService billingService;
    
	/**
	 * Package-visible so ProductionBillingObserver can enable it once billing is supported.
	 */
	Button buyButton;
	private PurchaseDatabase billingHelper;

	/**
	 * Passed to the code 85 DefenseRequestTask that the observer starts; ProductionInfoHandler
	 * dismisses the indicator and clears the record on reply.
	 */
	public ResponseHandler responseHandler = new ProductionInfoHandler(this);

	private void initViews() {
		buyButton = (Button) findViewById(R.id.shop_signature_btn);
		buyButton.setEnabled(false);
		buyButton.setOnClickListener(this);
		getTitleView().setTextSize(16);
		setTitleText(R.string.production_info);
		getConfirmButton().setVisibility(View.INVISIBLE);
		quantityView = (TextView) findViewById(R.id.production_quantity);
		// The quantity label is the resource text followed by a fixed 1.
		quantityView.setText((new StringBuilder(getResources().getString(
				R.string.shop_production_quantity))).append(1).toString());
		goldText = (TextView) findViewById(R.id.production_goldcoin);
		// The gold label and the silver label both append the same product.price.
		goldText.setText((new StringBuilder(getResources().getString(
				R.string.shop_duke_coins))).append(product.price).toString());
		silverText = (TextView) findViewById(R.id.production_silvercoin);
		silverText.setText((new StringBuilder(getResources().getString(
				R.string.shop_silver_coins))).append(product.price).toString());
		descriptionView = (TextView) findViewById(R.id.production_description);
		descriptionView.setText(product.description);
		titleView = (TextView) findViewById(R.id.production_title);
		titleView.setText(product.title);
		price = product.price;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v == buyButton) {
            // For example, player id 42 on server 3 gives 42GAMESERVER3, which is passed to
            // requestPurchase as its second argument.
            transactionId =
                    GameState.getInstance().id + "GAMESERVER"
                    + GameState.getInstance().serverId;
			// On a false return the get-coins message is shown; otherwise nothing more happens in
			// this method.
			if (!billingService.requestPurchase(product.productId, transactionId)) {
				showMessage(getString(R.string.download_getcoins));
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.setupLayout(savedInstanceState, R.layout.production_info);
		// The launcher must supply this extra, because initViews reads the product's fields right
		// away.
		product = (Product) getIntent().getSerializableExtra(
				"PRODUCT_ITEM");
		initViews();

        uiHandler = new Handler();
        billingObserver = new ProductionBillingObserver(this, uiHandler);
        billingService = new BillingService();
        // setContext is called before any request is made to the service below.
        billingService.setContext(this);
        billingHelper = new PurchaseDatabase(this);

        // onStart registers the observer again after this, and onStop unregisters it.
        BillingResponseHandler.register(billingObserver);
        if (!billingService.checkBillingSupported()) {
            showMessage(getString(R.string.download_getcoins));
        }
	}

	@Override
	public void onConfirm() {
	}

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The purchase database and the service binding last as long as the activity.
        billingHelper.close();
        billingService.unbind();
    }

    // Keeps a paid purchase until the server confirms it, in the record the city screen resends.
    void storePurchaseRecord(String productId, String transactionid, int quantity) {
        // Uses the default shared preferences, not this activity's private ones. It writes a
        // per-player flag named from GameState's id plus _google_paypallog, and the product id,
        // transaction id and quantity under fixed keys spelled as shown. Only one pending purchase
        // is kept, so a second store replaces the first.
        SharedPreferences.Editor editor =
                PreferenceManager.getDefaultSharedPreferences(this).edit();
        editor.putBoolean(GameState.getInstance().id + "_google_paypallog", true);
        editor.putString("PURCHASE_PRODUCT_ID", productId);
        editor.putString("PURCHASE_TRACTION_ID", transactionid);
        editor.putInt("PURCHASE_QUAILITY", quantity);
        editor.commit();
    }

    // Drops the stored pending purchase once the server has confirmed this transaction.
    void clearPurchaseRecord(String transactionid) {
        SharedPreferences prefs =
                PreferenceManager.getDefaultSharedPreferences(this);
        // Each check below returns quietly: when there are no preferences, no flag for the current
        // player, or no stored transaction id.
        if (prefs == null) {
            return;
        }

        boolean hasTransaction = prefs.contains(
                GameState.getInstance().id + "_google_paypallog");
        if (!hasTransaction) {
            return;
        }

        String head = prefs.getString(
                "PURCHASE_TRACTION_ID", null);
        if (head == null) {
            return;
        }

        // Removal needs an exact match. For example, a stored 42GAMESERVER3 is removed only by a
        // reply carrying 42GAMESERVER3, and any other id leaves the record in place.
        if (head.compareTo(transactionid) == 0) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.remove(GameState.getInstance().id + "_google_paypallog");
            editor.remove("PURCHASE_PRODUCT_ID");
            editor.remove("PURCHASE_TRACTION_ID");
            editor.remove("PURCHASE_QUAILITY");
            editor.commit();
        }
    }

    final void checkDatabaseInitialized() {
        // Reads the flag from this activity's private preferences, where
        // ProductionBillingObserver.onDbInitResponse writes it.
        SharedPreferences prefs = getPreferences(0);
        boolean initialized = prefs.getBoolean("db_initialized", false);
        if (!initialized) {
            // Requested on each billing-support check until that flag is written.
            billingService.restoreTransactions();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        BillingResponseHandler.register(billingObserver);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Paired with the register in onStart, so callbacks stop while the screen is stopped.
        BillingResponseHandler.unregister(billingObserver);
    }

    DecimalFormat priceFormat = new DecimalFormat( "#0.00" );
    /**
     * Built on each buy tap in onClick, and null until then.
     */
    private String transactionId = null;
}
