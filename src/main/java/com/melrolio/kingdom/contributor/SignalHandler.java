package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.contributor.api.response.DetailResponse;
import com.melrolio.kingdom.contributor.net.response.Response;

import java.util.Iterator;

/**
 * Reply 218: signal code (0 none; otherwise the id of the request to repeat, or 998 new letters,
 * 1000 an announcement) · signals still pending · maintenance start (ms) · maintenance end (ms) ·
 * text.
 */
class SignalHandler implements ResponseHandler {

	@Override
	public void fillData(Iterator<String> it, Response response, Object... args) {
		DetailResponse signal = (DetailResponse) response;
		signal.signal = KingdomInfoHandler.next(it);
		signal.pendingCount = KingdomInfoHandler.next(it);
		signal.startTime = Long.valueOf(it.next());
		signal.endTime = Long.valueOf(it.next());
		signal.message = it.next();
	}

	@Override
	public void describeError(Iterator<String> it, Response response, Object... args) {
		response.message = RequestHelper.buildErrorMessage(response.code);
	}
}
