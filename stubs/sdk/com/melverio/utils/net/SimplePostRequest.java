package com.melverio.utils.net;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Stand-in for the maker's network helper library (outside code, not served by any registry):
 * posts the parameters as a URL-encoded form.
 */
public class SimplePostRequest extends AbstractPostRequest {

	private final Map<String, String> parameters;

	public SimplePostRequest(String url, Map<String, String> parameters) {
		super(url);
		this.parameters = parameters;
	}

	@Override
	protected String body() {
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, String> e : parameters.entrySet()) {
			if (sb.length() > 0) {
				sb.append('&');
			}
			sb.append(URLEncoder.encode(e.getKey(), StandardCharsets.UTF_8)).append('=')
					.append(URLEncoder.encode(e.getValue(), StandardCharsets.UTF_8));
		}
		return sb.toString();
	}
}
