/*
 * Checks ManagementActivity by clicking its buttons and reading dialogs, screen class names and
 * the URLs loaded into its web view. hub logs in twice, once on the server world and once through
 * LoginManager, then loads kingdom info before opening the hub. ok reads tv_message and presses
 * the left button when a question shows it, otherwise the right one. After purchases the tests
 * check bit 1 of GameState.getFlags and reload the kingdom to read its coins.
 */
package com.melrolio.kingdom.activity.shop;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.StandInTest;
import com.melrolio.kingdom.activity.management.ManagementActivity;
import com.melrolio.kingdom.activity.management.WebViewActivity;
import com.melrolio.kingdom.contributor.GameState;
import com.melrolio.kingdom.contributor.LoginManager;
import com.melrolio.kingdom.device.Host;

/**
 * The settings hub as a player uses it: buying coins from the account's credit, VIP time for
 * coins, the friend, invite and sign-in screens and the web pages, against the stand-in server.
 */
public class ManagementTest extends StandInTest {
	private Host h;

	/** Logs in, loads the kingdom as the city screen does and opens the hub. */
	private void hub(String name) {
		login(name);
		// The LoginManager session key later appears in the support page's address.
		LoginManager.login(name, "pw-" + name, 0);
		GameState.loadKingdomInfo();
		h = new Host();
		h.start(new Intent(RuntimeEnvironment.getApplication(), ManagementActivity.class));
	}

	private String text(String id) {
		return ((TextView) h.find(id)).getText().toString();
	}

	private String ok() {
		assertNotNull("no dialog", h.dialog());
		String message = text("tv_message");
		View left = h.dialog().findViewById(R.id.btn_left);
		h.click(left != null && left.isShown() ? "btn_left" : "btn_right");
		return message;
	}

	private String screen() {
		return h.top().getClass().getSimpleName();
	}

	private String page() {
		return shadowOf((WebView) h.find("detailsWebView")).getLastLoadedUrl();
	}

	@Test
	public void coinsAreBoughtFromTheAccountsCreditOnly() {
		hub("ann");
		h.click("home_btn_button_02");
		// The player starts with 20 coins and no credit, so confirming this purchase brings up a
		// refusal.
		assertEquals("Buy 20 coins? You have 20 coins.", ok());
		ok();
		assertEquals("a refusal reloads nothing", 0, GameState.getFlags() & 1);
		server.world.players.get("ann").credit = 60;
		h.click("home_btn_button_03");
		ok();
		// With credit 60, buying 50 coins leaves credit for 10; the coins go from 20 to 70.
		assertEquals("Bought 50 coins; you have 70 coins and credit for 10 more.", ok());
		assertEquals(1, GameState.getFlags() & 1);
		GameState.loadKingdomInfo();
		assertEquals(70, GameState.getKingdom().coins);
	}

	@Test
	public void vipTimeIsPaidInCoinsAndCountsDownOnTheHub() {
		hub("ann");
		assertEquals("", text("home_vip_expire"));
		h.click("home_btn_button_05");
		assertEquals("VIPTimeActivity", screen());
		((RadioGroup) h.find("options")).check(16777264);
		h.click("confirm_toggle");
		assertEquals("VIP time costs 30 coins; you have 20.", ok());
		h.click("home_btn_button_05");
		((RadioGroup) h.find("options")).check(16777232);
		h.click("confirm_toggle");
		ok();
		GameState.loadKingdomInfo();
		// The second option takes 10 coins and gives about 600 seconds of VIP time.
		assertEquals(10, GameState.getKingdom().coins);
		long left = GameState.getKingdom().vipExpireTime - System.currentTimeMillis() / 1000;
		// The 590 to 600 second window allows for seconds passing between the purchase and this
		// check.
		assertTrue(left > 590 && left <= 600);
		// The hub is reopened so that its countdown text is built from the new expiry time.
		h.back();
		h.start(new Intent(RuntimeEnvironment.getApplication(), ManagementActivity.class));
		assertTrue(text("home_vip_expire"), text("home_vip_expire").startsWith("VIP ends in"));
	}

	@Test
	public void theHubOpensFriendsInvitesSignInAndTheWebPages() {
		hub("ann");
		assertEquals("Server: 1", text("sever_id_info"));
		String[][] targets = { { "home_btn_button_01", "FriendBlockActivity" }, { "home_btn_button_07", "InviteFriendsActivity" },
				{ "home_btn_button_11", "FaceBookConnectActivity" } };
		// Each button must open its own screen, and back must return to the hub.
		for (String[] t : targets) {
			h.click(t[0]);
			assertEquals(t[1], screen());
			h.back();
			assertEquals("ManagementActivity", screen());
		}
		h.click("home_btn_button_08");
		assertEquals("Support", text("title"));
		// The support address carries the session key and the server id.
		assertEquals("https://www.game.example/quicksupport/index.php?aut=" + LoginManager.getSessionKey() + "&serverid=1", page());
		// On the support page, the confirm button loads the forum page.
		h.click("confirm_toggle");
		assertEquals("http://www.game.example/forum", page());
		h.back();
		h.click("home_btn_button_09");
		assertEquals("Buy coins", text("title"));
		assertEquals("https://www.passport.example/passport/login_user.php?username=ann&serverid=1", page());
	}

	@Test
	public void theServersPageHidesTheForumAndSupportButtons() {
		hub("ann");
		// WebType 1 opens a page that shows neither the confirm button nor the help button.
		h.start(new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("URL", "http://www.studio.example/about")
				.putExtra("WebType", 1));
		assertEquals("About the server", text("title"));
		assertEquals("http://www.studio.example/about", page());
		assertFalse(h.find("confirm_toggle").isShown() || h.find("help").isShown());
		assertTrue(shadowOf((WebView) h.find("detailsWebView")).getWebViewClient() != null);
	}
}
