package com.melrolio.kingdom.activity;

import com.melrolio.kingdom.contributor.net.response.Response;
import com.melrolio.kingdom.contributor.protocol.response.PurchaseResponse;
import com.melrolio.kingdom.contributor.remote.model.ResultListener;

/**
 * Takes the reply to a stored purchase sent again (85): once the server has settled it, the
 * stored record goes and the server's text is shown; otherwise it stays for the next try.
 */
class PurchaseCallback implements ResultListener {
	final CityActivity activity;

	PurchaseCallback(CityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(Response r, int slot) {
		activity.getProgressIndicator().dismiss();
		if (r != null && r.code == 0) {
			activity.clearPurchaseRecord(((PurchaseResponse) r).transactionId);
			activity.showMessage(r.message);
		}
	}
}
