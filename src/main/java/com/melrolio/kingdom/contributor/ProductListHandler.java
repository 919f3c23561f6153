/*
 * Parses reply 284 into Product objects and appends them to a ProductListResponse's products. The
 * response passed in must be of that type, because fillData casts it. Nothing is cleared first, so
 * products already in the list remain.
 */
package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.contributor.net.response.Response;
import com.melrolio.kingdom.contributor.protocol.response.ProductListResponse;
import com.melrolio.kingdom.data.Product;

import java.util.Iterator;

/** Reply 284: N · N × (productId, title, description, price). */
class ProductListHandler implements ResponseHandler {

	@Override
	public void fillData(Iterator<String> it, Response response, Object... args) {
		int count = Integer.parseInt(it.next());
		for (int i = 0; i < count; i++) {
			Product product = new Product();
			product.productId = it.next();
			product.title = it.next();
			product.description = it.next();
			// A price token that is not a number throws NumberFormatException. Products read
			// before it stay added.
			product.price = Double.parseDouble(it.next());
			((ProductListResponse) response).products.add(product);
		}
	}

	@Override
	public void describeError(Iterator<String> it, Response response, Object... args) {
		response.message = RequestHelper.buildErrorMessage(response.code);
	}
}
