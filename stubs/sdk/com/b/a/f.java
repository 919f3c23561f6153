package com.b.a;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;

import com.melrolio.kingdom.activity.facebook.LoginStatusCallback;

/**
 * Stand-in for the social sign-in SDK's session (an outside service, not rebuilt): it holds the
 * access token a sign-in gives and posts API calls as a form to the sign-in server, which the
 * stand-in server answers.
 */
public class f {

	static final String API_URL = "http://social.example/restserver.php";

	String accessToken;

	/** Whether a sign-in gave this session a token. */
	public boolean a() {
		return accessToken != null;
	}

	/**
	 * Signs in: asks the sign-in server for a token for this app and these permissions, then tells
	 * the listener on the main thread (as the sign-in dialog would) how it ended.
	 */
	public void a(Context context, final String appId, final String[] permissions, final LoginStatusCallback listener) {
		new AsyncTask<Void, Void, String>() {
			@Override
			protected String doInBackground(Void... none) {
				Bundle login = new Bundle();
				login.putString("method", "auth.login");
				login.putString("api_key", appId);
				login.putString("perms", String.join(",", permissions));
				return a(login);
			}

			@Override
			protected void onPostExecute(String reply) {
				if (reply != null && reply.startsWith("access_token=")) {
					accessToken = reply.substring("access_token=".length());
					listener.onComplete();
				} else {
					listener.onError(reply == null ? "no connection" : reply.replace("error=", ""));
				}
			}
		}.execute();
	}

	public String getAccessToken() {
		return accessToken;
	}

	public void setAccessToken(String token) {
		accessToken = token;
	}

	/** Posts one API call (its "method" and parameters) and returns the server's reply, or null. */
	public String a(Bundle parameters) {
		StringBuilder form = new StringBuilder("access_token=").append(accessToken);
		for (String key : parameters.keySet()) {
			form.append('&').append(key).append('=')
					.append(URLEncoder.encode(String.valueOf(parameters.get(key)), StandardCharsets.UTF_8));
		}
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(API_URL).openConnection();
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			try (OutputStream out = conn.getOutputStream()) {
				out.write(form.toString().getBytes(StandardCharsets.UTF_8));
			}
			if (conn.getResponseCode() != 200) {
				return null;
			}
			try (InputStream in = conn.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
				return s.useDelimiter("\\A").hasNext() ? s.next() : "";
			}
		} catch (IOException e) {
			return null;
		}
	}
}
