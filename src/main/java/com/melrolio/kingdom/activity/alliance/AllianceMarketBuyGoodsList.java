/*
 * Shows one page of alliance market goods for the buy type given in the launching intent and lets
 * the player buy one of them. Each page is fetched by a MarketListTask, and its results go to
 * resultListener. The arrow buttons read pageState and currentPage to choose the next page to
 * request. Tapping a good opens MarketBuyConfirmActivity with that good's details. If it returns
 * OK with a matching index and type, a MarketBuyTask sends the purchase through the same callback.
 */
package com.melrolio.kingdom.activity.alliance;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.activity.KingdomActivty;
import com.melrolio.kingdom.activity.building.marketplace.GoodsClickCallback;
import com.melrolio.kingdom.activity.building.marketplace.GoodsListAdapter;
import com.melrolio.kingdom.activity.building.marketplace.MarketBuyConfirmActivity;
import com.melrolio.kingdom.activity.building.marketplace.MarketSelectTreasure;
import com.melrolio.kingdom.contributor.request.callback.RequestCallback;
import com.melrolio.kingdom.data.ItemRecord;
import com.melrolio.kingdom.task.market.MarketBuyTask;
import com.melrolio.kingdom.task.market.MarketListTask;
import com.melrolio.kingdom.views.ItemPosition;

public class AllianceMarketBuyGoodsList extends KingdomActivty implements
		View.OnClickListener, GoodsClickCallback {

	private ListView listView = null;
	private LinearLayout buttonRow;
	private Button treasureButton;
	private ImageView headerImage;
	/**
	 * Read from the "buy type" extra and -1 when the extra is missing; only values above 0 load
	 * goods, and 1 also shows the button row.
	 */
	int buyType;
	GoodsListAdapter adapter;
	/**
	 * currentPage is the base for the arrow handlers, and requestedPage is the page asked for by
	 * the latest list request.
	 */
	int currentPage = 0;
	int requestedPage = 0;
	/**
	 * Starts at AT_FIRST, so the previous arrow is dimmed and refused when the screen opens.
	 */
	ItemPosition pageState = ItemPosition.AT_FIRST;

	private void initViews() {
		Intent intent = getIntent();

		// Both reset to 0, so the first list request asks for page 0.
		currentPage = 0;
		requestedPage = 0;

		buttonRow = (LinearLayout) findViewById(R.id.buttonRow);
		headerImage = (ImageView) findViewById(R.id.headerImage);
		treasureButton = (Button) findViewById(R.id.treasureButton);
		treasureButton.setOnClickListener(this);

		buyType = intent.getIntExtra("buy type", -1);

		ImageButton prevButton = (ImageButton) findViewById(R.id.btnPrevPage);
		prevButton.setOnClickListener(this);
		ImageButton nextButton = (ImageButton) findViewById(R.id.btnNextPage);
		nextButton.setOnClickListener(this);
		Button closeButton = (Button) findViewById(R.id.closeButton);
		closeButton.setOnClickListener(this);

		// For a buy type of 0 or less no list request is sent, and the adapter stays null, so no
		// rows can be tapped.
		if (buyType > 0) {
			listView = (ListView) findViewById(R.id.goods_list);
			adapter = new GoodsListAdapter(this, this);
			listView.setItemsCanFocus(true);
			listView.setAdapter(adapter);

			getProgressIndicator().show();
			// Every list request here uses code 54 and the shared resultListener.
			MarketListTask marketListTask = new MarketListTask(resultListener, 54);
			marketListTask.execute(buyType, requestedPage);
		}

		if (buyType == 1) {
			buttonRow.setVisibility(View.VISIBLE);
		} else {
			buttonRow.setVisibility(View.GONE);
		}

		// Dims the arrows to match the starting page state before any result arrives.
		updatePageButtons(pageState);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.treasureButton:
			MarketSelectTreasure.launch(this);
			break;
		case R.id.btnPrevPage:
			loadPreviousPage();
			break;
		case R.id.btnNextPage:
			loadNextPage();
			break;
		case R.id.closeButton:
			finish();
			break;
		}
	}

	@Override
	public void openBuyConfirm(int index) {
		Intent intent = new Intent(this, MarketBuyConfirmActivity.class);
		ItemRecord itemRecord = adapter.getGoods(index);

		intent.putExtra("is alliance", true);
		intent.putExtra("Good type", itemRecord.type);
		intent.putExtra("Amount", itemRecord.amount);
		intent.putExtra("Unit Price", itemRecord.rate);
		intent.putExtra("Submit date", itemRecord.timestamp);
		intent.putExtra("market index", itemRecord.id);
		// Sent so the returned result can be checked against this screen's buyType.
		intent.putExtra("market type", buyType);
		startActivityForResult(intent, 1001);
	}

	// Dims the arrow buttons that cannot be used in the current page state
	protected void updatePageButtons(ItemPosition pageState) {
		if (pageState == ItemPosition.AT_FIRST) {
			ImageButton prevButton = getPrevButton();
			prevButton.setAlpha(100);

			ImageButton nextButton = getNextButton();
			nextButton.setAlpha(255);
		} else if (pageState == ItemPosition.AT_LAST) {
			ImageButton prevButton = getPrevButton();
			prevButton.setAlpha(255);

			ImageButton nextButton = getNextButton();
			nextButton.setAlpha(100);
		} else if (pageState == ItemPosition.ONE_PAGE) {
			ImageButton prevButton = getPrevButton();
			prevButton.setAlpha(100);

			ImageButton nextButton = getNextButton();
			nextButton.setAlpha(100);
		} else {
			ImageButton button = getPrevButton();
			button.setAlpha(255);

			button = getNextButton();
			button.setAlpha(255);
		}
	}

	/**
	 * Returns false and sends nothing on the first page or on a single page; otherwise it asks for
	 * currentPage - 1 (page 3 gives 2) and leaves currentPage unchanged.
	 */
	public boolean loadPreviousPage() {
		if (pageState == ItemPosition.AT_FIRST || pageState == ItemPosition.ONE_PAGE)
			return false;
		else {
			requestedPage = currentPage - 1;

			getProgressIndicator().show();
			MarketListTask marketListTask = new MarketListTask(resultListener, 54);
			marketListTask.execute(buyType, requestedPage);
		}
		return true;
	}

	/**
	 * Mirrors loadPreviousPage: returns false on the last page or a single page; otherwise it
	 * requests currentPage + 1 (page 3 gives 4).
	 */
	public boolean loadNextPage() {
		if (pageState == ItemPosition.AT_LAST || pageState == ItemPosition.ONE_PAGE)
			return false;
		else {
			requestedPage = currentPage + 1;

			getProgressIndicator().show();
			MarketListTask marketListTask = new MarketListTask(resultListener, 54);
			marketListTask.execute(buyType, requestedPage);
		}
		return true;
	}

	/**
	 * Looks the view up on each call instead of keeping it in a field.
	 */
	protected ImageButton getPrevButton() {
		return (ImageButton) findViewById(R.id.btnPrevPage);
	}

	protected ImageButton getNextButton() {
		return (ImageButton) findViewById(R.id.btnNextPage);
	}

	/**
	 * This one callback receives this activity as all three constructor arguments and handles both
	 * the list requests and the buy requests.
	 */
	public RequestCallback resultListener = new MarketGoodsRequestCallback(this, this, this);

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Ignores other request codes and cancelled results, so only a confirmed purchase goes on.
		if (requestCode != 1001 || resultCode != RESULT_OK) {
			return;
		}

		// -1 when the extra is missing, which the positive check below rejects.
		long marketIndex = data.getLongExtra("market index", -1L); // Alliance market index
		int marketType = data.getIntExtra("market type", -1);

		// A result whose market type differs from this screen's buyType does not trigger a
		// purchase here.
		if (marketIndex > 0 && buyType == marketType) {
			getProgressIndicator().show();
			MarketBuyTask marketBuyTask = new MarketBuyTask(resultListener, 128);
			// Uses request code 128 and passes the market index with a fixed second argument of 1.
			marketBuyTask.execute(marketIndex, 1L);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initViews, because initViews looks up its views.
		setContentView(R.layout.alliance_market_buy_goods_list);

		initViews();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

}
