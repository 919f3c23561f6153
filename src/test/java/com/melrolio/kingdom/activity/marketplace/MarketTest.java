/*
 * Exercises MarketActivity's tabs against listings in the server world. Before each test, enter
 * logs in, gives the player 5 of goods type 23, runs the kingdom and city load tasks and opens the
 * market. list puts a listing straight into the world, after taking its goods from the seller, and
 * a tab reads it when next shown. Rows are built from each list's adapter, so their values and
 * buttons can be checked without any layout.
 */
package com.melrolio.kingdom.activity.marketplace;

import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.R;
import com.melrolio.kingdom.StandInTest;
import com.melrolio.kingdom.activity.building.MarketActivity;
import com.melrolio.kingdom.activity.building.marketplace.MarketBuyConfirmActivity;
import com.melrolio.kingdom.activity.building.marketplace.MarketSellDetailActivity;
import com.melrolio.kingdom.device.Host;
import com.melrolio.kingdom.model.CityItem;
import com.melrolio.kingdom.provider.Treasure;
import com.melrolio.kingdom.standin.MarketAnswers;
import com.melrolio.kingdom.standin.Player;
import com.melrolio.kingdom.task.LoadCityInfoTask;
import com.melrolio.kingdom.task.LoadKingdomInfoTask;

/** The market's buy, sell and my-listings tabs, after a login, against the stand-in's listings. */
public class MarketTest extends StandInTest {
	Host h;
	Player ann;

	/**
	 * The login comes before the load tasks, and each task is settled before the next one starts,
	 * so city loading sees the loaded kingdom.
	 */
	@Before
	public void enter() {
		h = new Host();
		login("ann");
		ann = server.world.players.get("ann");
		// These 5 units are the amount the sell tab shows for the Ring.
		MarketAnswers.give(ann, 23, 5);
		new LoadKingdomInfoTask(null, 1).execute(new Void[0]);
		h.settle();
		new LoadCityInfoTask(null, 2).execute(new CityItem[0]);
		h.settle();
		h.start(new Intent(Kingdom.instance, MarketActivity.class));
	}

	MarketAnswers.Listing list(Player seller, int type, long amount, double price) {
		// The goods leave the seller's holdings as the listing is made; the cast to int cuts off
		// amounts outside int range.
		MarketAnswers.give(seller, type, (int) -amount);
		MarketAnswers.Listing l = new MarketAnswers.Listing();
		// Listing ids rise from the world's lastListingId counter.
		l.id = ++server.world.lastListingId;
		l.type = type;
		l.amount = amount;
		l.price = price;
		l.seller = seller;
		server.world.listings.add(l);
		return l;
	}

	/** Row n of a list, as the list shows it. */
	View row(String listId, int n) {
		ListView list = (ListView) h.find(listId);
		return list.getAdapter().getView(n, null, list);
	}

	void clickIn(View row, int buttonId) {
		row.findViewById(buttonId).performClick();
		h.settle();
	}

	static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	String shown(String id) {
		return ((TextView) h.find(id)).getText().toString();
	}

	@Test
	public void buyPicksATreasureAndTheGoodsMoveToTheBuyer() {
		// Puts treasure 23, named Ring at level 8, into the provider so that the treasure picker
		// can list it.
		Kingdom.instance.getContentResolver().insert(Treasure.CONTENT_URI,
				new Treasure(23, "Ring", 10, 8, new int[4]).toContentValues());
		Player bob = server.world.create("bob");
		MarketAnswers.give(bob, 23, 6);
		list(bob, 23, 2, 130);
		list(bob, 23, 4, 120);

		// Two listings exist, and the cheaper one at 120 is shown first.
		h.item("market_type_list", 4);
		h.click("treasureButton");
		h.item("treasure_list", 0);
		assertTrue(shown("market_selected_treasure").endsWith("Lv.8"));
		h.click("ok");
		assertEquals(2, ((ListView) h.find("goods_list")).getCount());
		View goods = row("goods_list", 0);
		assertEquals("Price each: 120.00", text(goods, R.id.market_unit_price));

		clickIn(goods, R.id.market_buy_button);
		assertTrue(h.top() instanceof MarketBuyConfirmActivity);
		// Buying the whole 4-unit listing at 120 each costs 480. The buyer ends with 5 + 4 = 9,
		// and one listing remains.
		assertEquals("Total: 480.00", shown("market_total_price"));
		h.click("ok");
		assertEquals(9, MarketAnswers.held(ann, 23));
		assertEquals(1, server.world.listings.size());
		assertEquals("Done.", shown("tv_message"));
		h.click("btn_right");
		assertEquals(1, ((ListView) h.find("goods_list")).getCount());
		assertEquals("Price each: 130.00", text(row("goods_list", 0), R.id.market_unit_price));
	}

	@Test
	public void goodsComeTwentyFiveAPage() {
		Player bob = server.world.create("bob");
		// Twenty-six listings priced from 1.25 down to 1.00. Page one shows 25 and page two shows
		// 1, and pressing next again stays on that last page.
		for (int i = 25; i >= 0; i--) {
			list(bob, 1002, 10, 1 + i / 100.0);
		}
		h.item("market_type_list", 1);
		ListView goods = (ListView) h.find("goods_list");
		assertEquals(25, goods.getCount());
		h.click("btnNextPage");
		assertEquals(1, goods.getCount());
		h.click("btnNextPage");
		assertEquals(1, goods.getCount());
		h.click("btnPrevPage");
		assertEquals(25, goods.getCount());
	}

	@Test
	public void sellListsATreasureThatShowsInMyListings() {
		h.click("sell");
		View ring = row("marketsell_itemlist", 4);
		assertEquals("5", text(ring, R.id.value_amount));
		clickIn(ring, R.id.sell_button);
		assertTrue(h.top() instanceof MarketSellDetailActivity);
		// Row 4 of the sell list is the Ring, priced from 50 to 200.
		assertEquals("Price from 50.00 to 200.00, suggested 100.00", shown("market_price_range"));
		h.type("market_price_edit", "150");
		h.type("market_quantity_edit", "3");
		// 150 × 3 = 450.
		assertEquals("Total: 450.00", shown("market_total_price"));
		h.click("sell_button");
		h.click("btn_left");
		assertEquals("Ring", shown("tv_message"));
		h.click("btn_right");

		// Listing 3 of 5 leaves 2 held.
		assertEquals(2, MarketAnswers.held(ann, 23));
		MarketAnswers.Listing l = server.world.listings.get(0);
		assertEquals(3, l.amount);
		assertEquals(150, l.price, 0.001);
		h.click("Mylisted");
		View mine = row("listview", 0);
		assertEquals("Amount: 3", text(mine, R.id.market_amount));
		assertEquals("Total: 450.00", text(mine, R.id.market_total_price));
	}

	@Test
	public void sellRefusesAPriceOrQuantityOutOfRange() {
		h.click("sell");
		clickIn(row("marketsell_itemlist", 0), R.id.sell_button);
		h.type("market_price_edit", "1.15");
		// A total of 115.00 at 1.15 each means the quantity field starts at 100.
		assertEquals("Total: 115.00", shown("market_total_price"));
		h.type("market_price_edit", "2.5");
		h.click("sell_button");
		assertEquals("The price must be from 0.50 to 2.00.", shown("tv_message"));
		h.click("btn_right");
		h.type("market_price_edit", "1");
		// Quantities below 100 and above 500 are both refused.
		for (String quantity : new String[] { "50", "501" }) {
			h.type("market_quantity_edit", quantity);
			h.click("sell_button");
			assertEquals("The quantity must be from 100 to 500.", shown("tv_message"));
			h.click("btn_right");
		}
		assertTrue(server.world.listings.isEmpty());
	}

	@Test
	public void myListingsCancelGivesTheGoodsBack() {
		int wood = MarketAnswers.held(ann, 1001);
		list(ann, 1001, 200, 1.25);
		h.click("Mylisted");
		View mine = row("listview", 0);
		assertEquals("Price each: 1.25", text(mine, R.id.market_unit_price));
		clickIn(mine, R.id.market_cancel_button);
		h.click("btn_left");
		assertEquals("Wood", shown("tv_message"));
		h.click("btn_right");
		assertTrue(server.world.listings.isEmpty());
		// Cancelling returns the wood, so the holding is at least what it was before listing.
		assertTrue(MarketAnswers.held(ann, 1001) >= wood);
		assertEquals(0, ((ListView) h.find("listview")).getCount());
	}
}
