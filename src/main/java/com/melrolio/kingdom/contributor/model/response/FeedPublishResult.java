package com.melrolio.kingdom.contributor.model.response;

import com.melrolio.kingdom.contributor.net.response.Response;

/**
 * The result of publishing a feed story (146): code 0 when the story went out.
 */
public class FeedPublishResult extends Response {
	public int count;
}
