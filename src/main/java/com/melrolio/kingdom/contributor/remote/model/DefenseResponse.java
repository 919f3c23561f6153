package com.melrolio.kingdom.contributor.remote.model;

import com.melrolio.kingdom.contributor.net.response.Response;

/**
 * The reply to a defense request (DefenseService.requestDefense).
 */
public class DefenseResponse extends Response {
}
