/*
 * Billing callbacks for ProductionInfoActivity, which registers them with BillingResponseHandler.
 * Confirmed support enables the buy button and, until a flag is set, asks the billing service to
 * restore transactions. A purchase update hands a completed purchase to the server. A successful
 * database initialisation writes that flag to the activity's private preferences, so the restore
 * is not requested again.
 */
package com.melrolio.kingdom.activity.shop;

import android.content.SharedPreferences;
import android.os.Handler;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.activity.BillingResult;
import com.melrolio.kingdom.activity.PurchaseObserver;
import com.melrolio.kingdom.activity.PurchaseRequest;
import com.melrolio.kingdom.activity.PurchaseState;
import com.melrolio.kingdom.activity.RestoreTransactionsRequest;
import com.melrolio.kingdom.task.DefenseRequestTask;

class ProductionBillingObserver extends PurchaseObserver {
    /**
     * Package-visible activity reference, used to reach its buy button, progress indicator,
     * response handler and purchase record methods.
     */
    final ProductionInfoActivity activity;

    public ProductionBillingObserver(ProductionInfoActivity activity,
            Handler handler) {
        super(activity, handler);
        this.activity = activity;
    }

    @Override
    public void onBillingSupported(boolean supported) {
        if (supported) {
        	// Runs before the button is enabled, and requests a restore only when db_initialized
        	// is not yet set.
        	activity.checkDatabaseInitialized();
            activity.buyButton.setEnabled(true);
        } else {
        	// The buy button keeps the disabled state initViews gave it, so nothing can be bought
        	// on this screen.
        	activity.showMessage(activity.getString(R.string.billing_supported_error));
        }
    }

    @Override
    public void onPurchaseStateChanged(PurchaseState purchaseState,
            String itemId, int quantity, long purchaseTime,
            String developerPayload, String signature) {
    	// Any indicator is hidden first. For a completed purchase it is stored (the city screen sends
    	// it again until the server confirms it) and the indicator is shown again while the code
    	// 85 task sends item id, payload and signature to the server, and ProductionInfoHandler
    	// hides it on reply.
    	activity.getProgressIndicator().dismiss();
        if (purchaseState == PurchaseState.PURCHASED) {
        	activity.storePurchaseRecord(itemId, developerPayload, quantity);
        	activity.getProgressIndicator().show();
        	new DefenseRequestTask(activity.responseHandler, 85)
        			.execute(itemId, developerPayload, signature);
        } else {
        	activity.showMessage("Transaction unsuccessful");
        }
    }

    @Override
    public void onRestoreResponse(PurchaseRequest response,
            BillingResult result) {
        // A successful restore shows the progress indicator; a user cancel or any other result
        // leaves the screen as it is.
        if (result == BillingResult.RESULT_OK) {
        	activity.getProgressIndicator().show();
        } else if (result == BillingResult.RESULT_USER_CANCELED) {
        }
    }

    @Override
    public void onDbInitResponse(RestoreTransactionsRequest response,
            BillingResult result) {
        if (result == BillingResult.RESULT_OK) {
            // getPreferences(0) is the activity's private store (MODE_PRIVATE), the same one
            // checkDatabaseInitialized reads the flag from.
            SharedPreferences prefs = activity.getPreferences(0);
            SharedPreferences.Editor edit = prefs.edit();
            edit.putBoolean("db_initialized", true);
            edit.commit();
        }
    }
}
