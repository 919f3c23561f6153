package com.melrolio.kingdom.contributor.request.callback;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.net.response.Response;
import com.melrolio.kingdom.contributor.remote.model.ResultListener;
import com.melrolio.kingdom.views.MessageDialogHost;
import com.melrolio.kingdom.views.ProgressHost;

/**
 * A screen's listener for its tasks: dismisses the progress, shows a network error when no reply
 * came, hands a successful reply (code 0) to onResponse and shows the message of any other.
 */
public abstract class RequestCallback implements ResultListener {
	protected final MessageDialogHost messageHost;
	protected final ProgressHost progressHost;

	public RequestCallback(MessageDialogHost messageHost, ProgressHost progressHost) {
		this.messageHost = messageHost;
		this.progressHost = progressHost;
	}

	@Override
	public void onResult(Response r, int slot) {
		progressHost.getProgressIndicator().dismiss();
		onRequestFinished(slot);
		if (r == null) {
			messageHost.showMessageDialog(com.melrolio.kingdom.Kingdom.instance.getString(R.string.connection_failed), null);
		} else if (r.code == 0) {
			onResponse(slot, r);
		} else {
			onFailure(slot, r);
		}
	}

	public abstract void onResponse(int slot, Response response);

	/** Called for a reply with a non-zero code; shows its message. */
	public void onFailure(int slot, Response response) {
		messageHost.showMessageDialog(response.message, null);
	}

	/** Called when a task of this listener ends, whatever its reply. */
	public void onRequestFinished(int slot) {
	}
}
