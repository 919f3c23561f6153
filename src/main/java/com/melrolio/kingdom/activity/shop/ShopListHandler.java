/*
 * Handles the product list reply, message 36, for the shop screen. It hides the progress
 * indicator, and on a zero code gives the products to the adapter and refreshes the list. A
 * nonzero code shows the server's message, and a null reply shows the connection-failed text. Each
 * message then goes to ResponseHandler.handleMessage.
 */
package com.melrolio.kingdom.activity.shop;

import android.os.Message;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.protocol.response.ProductListResponse;
import com.melrolio.kingdom.contributor.protocol.response.ResponseHandler;

class ShopListHandler extends ResponseHandler {

    final ShopListActivty activity;
	ShopListHandler(ShopListActivty activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
        int responseType = msg.what;
		
		switch (responseType) {
		case 36:
			activity.getProgressIndicator().dismiss();
			ProductListResponse response = (ProductListResponse)msg.obj;
			if (response != null){
				if (response.code == 0){
					activity.adapter.setItems(response.products);
					activity.adapter.notifyDataSetChanged();		
				}else{
					activity.showMessage(response.message);
                }
			} else {
				activity.showMessage(activity.getString(R.string.connection_failed));
			}
			break;
		}
		super.handleMessage(msg);
	}
}
