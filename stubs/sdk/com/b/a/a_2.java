package com.b.a;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;

import com.melrolio.kingdom.activity.facebook.BaseRequestListener;

/**
 * Stand-in for the social sign-in SDK's asynchronous runner (an outside service, not rebuilt): runs
 * one call of a session in the background and hands the server's reply to the listener there.
 */
public class a_2 {

	final f session;

	public a_2(f session) {
		this.session = session;
	}

	/** Logs out: ends the session at the sign-in server and forgets its token. */
	public void a(Context context, BaseRequestListener listener) {
		run("auth.expireSession", listener, true);
	}

	/** Asks the sign-in server for one object of the signed-in user, e.g. "me". */
	public void a(String graphPath, BaseRequestListener listener) {
		run(graphPath, listener, false);
	}

	private void run(final String method, final BaseRequestListener listener, final boolean logout) {
		new AsyncTask<Void, Void, Void>() {
			@Override
			protected Void doInBackground(Void... none) {
				Bundle call = new Bundle();
				call.putString("method", method);
				String reply = session.a(call);
				if (logout) {
					session.setAccessToken(null);
				}
				if (reply != null) {
					listener.a(reply);
				}
				return null;
			}
		}.execute();
	}
}
