package com.melrolio.kingdom.contributor.remote.model;

import com.melrolio.kingdom.contributor.protocol.response.PurchaseResponse;

/**
 * The reply to a purchase check, request 286 (DefenseService.requestDefense).
 */
public class DefenseResponse extends PurchaseResponse {
}
