/*
 * Carries the shop's products in a final list filled in place; ItemListResponse reuses it for
 * request 284.
 */
package com.melrolio.kingdom.contributor.protocol.response;

import java.util.ArrayList;

import com.melrolio.kingdom.contributor.net.response.Response;
import com.melrolio.kingdom.data.Product;

/**
 * The shop's product list.
 */
public class ProductListResponse extends Response {
	public final ArrayList<Product> products = new ArrayList<Product>();
}
