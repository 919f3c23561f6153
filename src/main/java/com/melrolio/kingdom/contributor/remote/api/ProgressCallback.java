package com.melrolio.kingdom.contributor.remote.api;

import com.melrolio.kingdom.contributor.net.response.Response;
import com.melrolio.kingdom.contributor.remote.model.ResultListener;
import com.melrolio.kingdom.views.ProgressHost;

/**
 * A listener that only dismisses its host's progress: a successful reply (code 0) goes to
 * onResult, a missing or failed one to onError, and onTaskEnd runs for every reply.
 */
public class ProgressCallback implements ResultListener {
	protected final ProgressHost progressHost;

	public ProgressCallback(ProgressHost progressHost) {
		this.progressHost = progressHost;
	}

	@Override
	public void onResult(Response r, int slot) {
		progressHost.getProgressIndicator().dismiss();
		onTaskEnd(slot);
		if (r != null && r.code == 0) {
			onResult(slot, r);
		} else {
			onError(slot);
		}
	}

	public void onResult(int slot, Response response) {
	}

	public void onError(int slot) {
	}

	public void onTaskEnd(int slot) {
	}
}
