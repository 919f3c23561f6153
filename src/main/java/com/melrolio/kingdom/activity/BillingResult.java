/*
 * Maps a numeric index to the response constant at that position, e.g. 2 gives
 * RESULT_SERVICE_UNAVAILABLE; negative or too-large indexes give RESULT_ERROR.
 */
package com.melrolio.kingdom.activity;

public enum BillingResult {
	// Billing response codes
	RESULT_OK, RESULT_USER_CANCELED, RESULT_SERVICE_UNAVAILABLE, RESULT_BILLING_UNAVAILABLE, RESULT_ITEM_UNAVAILABLE, RESULT_DEVELOPER_ERROR, RESULT_ERROR;

	public static BillingResult fromIndex(int index) {
		final BillingResult[] values = BillingResult.values();
		if (index < 0 || index >= values.length) {
			return RESULT_ERROR;
		}
		return values[index];
	}
}
