/*
 * Keeps one row per market order in the table history of purchase.db, keyed by the order id and
 * holding the order's latest state, product, time and developer payload.
 */
package com.melrolio.kingdom.activity;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The orders the market reported on this device, with their latest state. */
public class PurchaseDatabase extends SQLiteOpenHelper {

	public PurchaseDatabase(Context context) {
		super(context, "purchase.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// _id is the primary key, so a later report of the same order finds its row.
		db.execSQL("CREATE TABLE history (_id TEXT PRIMARY KEY, state INTEGER, productId TEXT,"
				+ " purchaseTime INTEGER, developerPayload TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Moving to another schema version drops every stored order and starts from an empty
		// table.
		db.execSQL("DROP TABLE IF EXISTS history");
		onCreate(db);
	}

	void updatePurchase(String orderId, String productId, PurchaseState state, long purchaseTime,
			String developerPayload) {
		ContentValues values = new ContentValues();
		values.put("_id", orderId);
		// The state is stored as its enum ordinal.
		values.put("state", state.ordinal());
		values.put("productId", productId);
		values.put("purchaseTime", purchaseTime);
		values.put("developerPayload", developerPayload);
		// replace removes any row with the same _id before inserting, so each order keeps only its
		// latest state.
		getWritableDatabase().replace("history", null, values);
	}
}
