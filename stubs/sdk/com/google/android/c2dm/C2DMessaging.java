package com.google.android.c2dm;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.melverio.utils.net.SimplePostRequest;

/**
 * Stand-in for the push client library (an outside service, not rebuilt): registering asks the push
 * server (answered by the stand-in server) for a registration id for this app and sender, and
 * broadcasts the result to the app as the push service would.
 */
public class C2DMessaging {
	static final String REGISTER_URL = "http://push.example/c2dm/register";

	public static void register(Context context, final String senderId) {
		final Context app = context.getApplicationContext();
		new AsyncTask<Void, Void, String>() {
			@Override
			protected String doInBackground(Void... none) {
				Map<String, String> form = new HashMap<String, String>();
				form.put("sender", senderId);
				form.put("app", app.getPackageName());
				try {
					return new SimplePostRequest(REGISTER_URL, form).sendRequest();
				} catch (IOException e) {
					return null;
				}
			}

			@Override
			protected void onPostExecute(String reply) {
				Intent result = new Intent(C2DMBaseReceiver.REGISTRATION).setPackage(app.getPackageName());
				if (reply != null && reply.startsWith("registration_id=")) {
					result.putExtra("registration_id", reply.substring("registration_id=".length()));
				} else {
					result.putExtra("error", reply == null ? "SERVICE_NOT_AVAILABLE" : reply.replace("Error=", ""));
				}
				app.sendBroadcast(result);
			}
		}.execute();
	}
}
