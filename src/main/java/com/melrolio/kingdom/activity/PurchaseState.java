/*
 * Maps a numeric index to a purchase state; any out-of-range index gives CANCELED.
 */
package com.melrolio.kingdom.activity;

public enum PurchaseState {
	PURCHASED,
	CANCELED,
	REFUNDED;

	public static PurchaseState fromIndex(int index) {
		final PurchaseState[] values = PurchaseState.values();
		if (index < 0 || index >= values.length) {
			return CANCELED;
		}
		return values[index];
	}
}
