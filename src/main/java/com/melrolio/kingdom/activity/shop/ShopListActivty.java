/*
 * Shop list screen. On creation it shows the progress indicator and starts an ItemListTask with
 * code 36, whose reply ShopListHandler loads into the adapter. A buy tap on a row opens
 * ProductionInfoActivity with that row's Product, and the offer-wall button opens the offer list
 * for the current player id.
 */
package com.melrolio.kingdom.activity.shop;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.melverio.api.offerwall.OfferWall;
import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.GameState;
import com.melrolio.kingdom.contributor.protocol.response.ResponseHandler;
import com.melrolio.kingdom.data.Product;
import com.melrolio.kingdom.task.ItemListTask;
import com.melrolio.kingdom.views.ActivityTemplate;

public class ShopListActivty extends ActivityTemplate implements View.OnClickListener, ShopItemClickListener{
	private ListView listView;
	/**
	 * Package-visible so ShopListHandler can fill it and notify it of the new items.
	 */
	ShopListAdapter adapter;
	public ResponseHandler responseHandler = new ShopListHandler(this);

	private void initViews() {
		setTitleText(R.string.shop_list);
		getConfirmButton().setVisibility(View.INVISIBLE);
		Button offerButton = (Button) findViewById(R.id.offer_wall);
		offerButton.setOnClickListener(this);
		listView = (ListView) findViewById(R.id.shop_list);
		adapter = new ShopListAdapter(this, this);
		listView.setAdapter(adapter);
		getProgressIndicator().show();
		// The indicator stays up until ShopListHandler handles the 36 reply.
		new ItemListTask(responseHandler, 36).execute(new Void[0]);
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.offer_wall:
			OfferWall.getInstance(this).showAdList(GameState.getInstance().id);
			break;
		}
	}
	
	@Override
	public void onConfirm() {
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.setupLayoutFlag(savedInstanceState, R.layout.shop_list, false);
		initViews();
	}

	@Override
	public void onItemClick(int position) {
			Intent intent = new Intent(this, ProductionInfoActivity.class);
			// The Product cast selects the Serializable putExtra, and ProductionInfoActivity reads
			// it back under the same PRODUCT_ITEM key.
			intent.putExtra("PRODUCT_ITEM", (Product)adapter.getItem(position));
			startActivity(intent);
	}

}
