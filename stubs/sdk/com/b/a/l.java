package com.b.a;

import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in for the social sign-in SDK's helpers (an outside service, not rebuilt). */
public final class l {

	private l() {
	}

	/** Parses a reply of the sign-in server; a refused call ("false" or an "error" field) throws i. */
	public static JSONObject c(String response) throws JSONException, i {
		if (response == null || response.equals("false")) {
			throw new i("request failed");
		}
		JSONObject json = new JSONObject(response);
		if (json.has("error")) {
			throw new i(json.getString("error"));
		}
		return json;
	}
}
