package com.melrolio.kingdom.contributor.model.response;

import com.melrolio.kingdom.contributor.net.response.Response;

/**
 * A reply that carries only its code and message (244, 245).
 */
public class StatusResult extends Response {
}
