package com.melrolio.kingdom.contributor.model.response;

import com.melrolio.kingdom.contributor.net.response.Response;

/**
 * The story data of a feed publish.
 */
public class FeedPublishData extends Response {
}
