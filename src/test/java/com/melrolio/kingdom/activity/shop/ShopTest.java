package com.melrolio.kingdom.activity.shop;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.StandInTest;
import com.melrolio.kingdom.activity.CityActivity;
import com.melrolio.kingdom.contributor.GameState;
import com.melrolio.kingdom.contributor.LoginManager;
import com.melrolio.kingdom.device.Host;
import com.melrolio.kingdom.device.MarketStandIn;

/**
 * The shop as a player uses it: log in, open the shop, pick a product and buy it through the
 * market stand-in (unpaid unless the test pays), verified by the stand-in server.
 */
public class ShopTest extends StandInTest {
	private Host h;

	/** The player leaves the screens, which let go of the market's billing service. */
	@After
	public void leave() {
		for (int i = 0; h != null && h.top() != null && i < 20; i++) {
			h.back();
		}
	}

	/** Logs in, loads the kingdom as the city screen does and opens the shop. */
	private void shop(String name) {
		login(name);
		LoginManager.login(name, "pw-" + name, 0);
		GameState.loadKingdomInfo();
		h = new Host();
		h.start(new Intent(RuntimeEnvironment.getApplication(), ShopListActivty.class));
	}

	private String text(int id) {
		return ((TextView) h.top().findViewById(id)).getText().toString();
	}

	/** The message of the dialog on top, which is then closed with its button. */
	private String ok() {
		assertNotNull("no dialog", h.dialog());
		String message = ((TextView) h.dialog().findViewById(R.id.tv_message)).getText().toString();
		View left = h.dialog().findViewById(R.id.btn_left);
		h.click(left != null && left.isShown() ? "btn_left" : "btn_right");
		return message;
	}

	/** Buys the product of this row from the product screen. */
	private void open(int row) {
		ListView list = (ListView) h.find("shop_list");
		list.getAdapter().getView(row, null, list).findViewById(R.id.shop_buy_button).performClick();
		h.settle();
		assertTrue(h.top() instanceof ProductionInfoActivity);
		assertTrue("buy waits for billing support", h.find("shop_signature_btn").isEnabled());
	}

	private int coins() {
		GameState.loadKingdomInfo();
		return GameState.getKingdom().coins;
	}

	private SharedPreferences prefs() {
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	@Test
	public void theShopListsTheServersProductsAndItsOfferWallButtonOpensTheAds() {
		shop("ann");
		ListView list = (ListView) h.find("shop_list");
		assertEquals(6, list.getAdapter().getCount());
		assertEquals("Medium coin pack", text(list, 1, R.id.shop_production_title));
		assertEquals("A large bundle of silver coins.", text(list, 5, R.id.shop_description));
		h.click("offer_wall");
		assertEquals("AdListActivity", h.top().getClass().getSimpleName());
	}

	private static String text(ListView list, int row, int id) {
		return ((TextView) list.getAdapter().getView(row, null, list).findViewById(id)).getText().toString();
	}

	@Test
	public void aPaidPurchaseIsVerifiedAndItsCoinsArrive() {
		shop("ann");
		open(1);
		assertEquals("Medium coin pack", text(R.id.production_title));
		assertTrue(text(R.id.production_goldcoin).endsWith("4.99"));
		MarketStandIn.payNext();
		h.click("shop_signature_btn");
		assertEquals("Purchase complete.", ok());
		assertFalse(prefs().contains(GameState.getKingdom().id + "_google_paypallog"));
		assertTrue(h.top() instanceof ShopListActivty);
		assertEquals(1, GameState.getFlags() & 1);
		assertEquals(20 + 110, coins());
	}

	@Test
	public void anUnpaidPurchaseGrantsNothing() {
		shop("ann");
		open(0);
		h.click("shop_signature_btn");
		assertEquals("Transaction unsuccessful", ok());
		assertTrue(server.log.stream().noneMatch(r -> r.typeId == 286));
		assertFalse(prefs().contains(GameState.getKingdom().id + "_google_paypallog"));
		assertEquals(20, coins());
	}

	@Test
	public void aPurchaseTheServerRefusesShowsItsWordAndStaysStored() {
		shop("ann");
		open(0);
		MarketStandIn.payNext();
		h.click("shop_signature_btn");
		assertEquals("Purchase complete.", ok());
		Intent report = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
				.filter(i -> "com.android.vending.billing.PURCHASE_STATE_CHANGED".equals(i.getAction())).findFirst().get();
		open(0);
		RuntimeEnvironment.getApplication().sendBroadcast(report);
		h.settle();
		assertNotEquals("Purchase complete.", ok());
		assertTrue("the refused purchase stays stored", prefs().contains(GameState.getKingdom().id + "_google_paypallog"));
	}

	@Test
	public void aPurchaseUnverifiedForLackOfNetworkIsStoredAndTheCityCreditsIt() {
		shop("ann");
		open(2);
		MarketStandIn.payNext();
		System.setProperty("http.proxyPort", "1");
		h.click("shop_signature_btn");
		server.useAsProxy();
		assertEquals("Connection failed.", ok());
		assertEquals(20, coins());
		String id = GameState.getKingdom().id;
		assertTrue(prefs().contains(id + "_google_paypallog"));
		assertEquals("com.melrolio.kingdom.googlecheckout.super", prefs().getString("PURCHASE_PRODUCT_ID", null));
		assertEquals(id + "GAMESERVER" + GameState.getKingdom().serverId, prefs().getString("PURCHASE_TRACTION_ID", null));
		assertEquals(1, prefs().getInt("PURCHASE_QUAILITY", 0));
		// At the next start of the app the city sends it again on its second kingdom load (after
		// the welcome-back gift), shows the server's answer and lets the record go.
		newStart();
		h.start(new Intent(RuntimeEnvironment.getApplication(), CityActivity.class));
		h.click("btn_right");
		ShadowLooper.shadowMainLooper().idleFor(Duration.ofSeconds(1));
		h.settle();
		h.click("btn_right");
		assertNotNull(h.dialog());
		assertFalse(prefs().contains(id + "_google_paypallog"));
		assertEquals(20 + 240, coins());
	}
}
