/*
 * Handles the response to the "me" request. It parses the response with com.b.a.l.c, reads its
 * "name" field and runs a NameUpdater on the UI thread; if either exception is thrown, nothing is
 * posted.
 */
package com.melrolio.kingdom.activity.facebook;

import org.json.JSONException;
import org.json.JSONObject;

public class GraphMeCallback extends BaseRequestListener {
	final FaceBookConnectActivity activity;
	
	public GraphMeCallback(FaceBookConnectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(String response) {
		try {
			JSONObject obj = com.b.a.l.c(response);
			String name = obj.getString("name");
			activity.runOnUiThread(new NameUpdater(this,name));
		} catch (JSONException e) {
		} catch (com.b.a.i e) {
		}
	}
}
