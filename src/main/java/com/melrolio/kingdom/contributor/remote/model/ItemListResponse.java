package com.melrolio.kingdom.contributor.remote.model;

import com.melrolio.kingdom.contributor.net.response.Response;

/**
 * The item list reply (DefenseService.fetchItemList).
 */
public class ItemListResponse extends Response {
}
