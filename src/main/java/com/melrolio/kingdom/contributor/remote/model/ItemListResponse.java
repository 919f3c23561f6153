package com.melrolio.kingdom.contributor.remote.model;

import com.melrolio.kingdom.contributor.protocol.response.ProductListResponse;

/**
 * The shop's product list, request 284 (DefenseService.fetchItemList).
 */
public class ItemListResponse extends ProductListResponse {
}
