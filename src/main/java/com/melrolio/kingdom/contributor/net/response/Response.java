package com.melrolio.kingdom.contributor.net.response;

/**
 * A reply to one request: RequestHelper.parseResponse sets responseId, code and message, and the
 * request's handler fills what the subtypes add. A reply that never came keeps the non-zero code.
 */
public class Response {
	public String responseId;
	public int code = -1;
	public String message;
	public Object data;
}
