package com.melverio.utils.net;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the maker's network helper library (outside code, not served by any registry):
 * posts a request body to a URL and returns the reply body as text.
 */
public abstract class AbstractPostRequest {

	protected final String url;

	protected AbstractPostRequest(String url) {
		this.url = url;
	}

	/** The body to post. */
	protected abstract String body();

	public String sendRequest() throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			try (OutputStream out = conn.getOutputStream()) {
				out.write(body().getBytes(StandardCharsets.UTF_8));
			}
			ByteArrayOutputStream reply = new ByteArrayOutputStream();
			try (InputStream in = conn.getInputStream()) {
				byte[] buf = new byte[4096];
				int n;
				while ((n = in.read(buf)) != -1) {
					reply.write(buf, 0, n);
				}
			}
			return reply.toString("UTF-8").trim();
		} finally {
			conn.disconnect();
		}
	}
}
