package com.melrolio.kingdom.contributor.protocol.response;

import android.os.Handler;
import android.os.Looper;

import com.melrolio.kingdom.contributor.net.response.Response;
import com.melrolio.kingdom.contributor.remote.model.ResultListener;

/**
 * A Handler that takes a task's reply as a message on the main thread: what is the slot, obj the
 * reply (null when the request failed).
 */
public class ResponseHandler extends Handler implements ResultListener {

	public ResponseHandler() {
		super(Looper.getMainLooper());
	}

	@Override
	public void onResult(Response r, int slot) {
		sendMessage(obtainMessage(slot, r));
	}
}
