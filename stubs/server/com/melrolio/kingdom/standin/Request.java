package com.melrolio.kingdom.standin;

import java.util.List;

/**
 * Stand-in game server (not the real one): one request as the client's MelrolioKingdomUploader
 * sends it, decoded to its lines typeId, requestId, user and tokens.
 */
public class Request {
	public final int typeId;
	public final String requestId;
	public final String user;
	public final List<String> tokens;
	public final String host;
	public final String path;
	public final String udid;

	Request(int typeId, String requestId, String user, List<String> tokens, String host, String path, String udid) {
		this.typeId = typeId;
		this.requestId = requestId;
		this.user = user;
		this.tokens = tokens;
		this.host = host;
		this.path = path;
		this.udid = udid;
	}

	/** Token n (0 is the line after the user line), or "" when the request has fewer. */
	public String token(int n) {
		return n < tokens.size() ? tokens.get(n) : "";
	}

	public int intToken(int n) {
		try {
			return Integer.parseInt(token(n).trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	public long longToken(int n) {
		try {
			return Long.parseLong(token(n).trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
