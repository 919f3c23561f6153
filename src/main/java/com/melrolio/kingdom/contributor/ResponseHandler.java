package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.contributor.net.response.Response;

import java.util.Iterator;

/**
 * Reads the payload of one kind of reply: fillData after code 0, describeError for a code that
 * RequestHelper does not handle itself. args are what the request method passed on.
 */
public interface ResponseHandler {

	void fillData(Iterator<String> it, Response response, Object... args);

	void describeError(Iterator<String> it, Response response, Object... args);
}
