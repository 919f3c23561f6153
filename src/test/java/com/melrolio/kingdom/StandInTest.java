package com.melrolio.kingdom;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import com.melrolio.kingdom.contributor.BuildingService;
import com.melrolio.kingdom.contributor.ChatService;
import com.melrolio.kingdom.contributor.ContributorService;
import com.melrolio.kingdom.contributor.GameState;
import com.melrolio.kingdom.contributor.LoginManager;
import com.melrolio.kingdom.contributor.RequestHelper;
import com.melrolio.kingdom.contributor.api.response.SessionResponse;
import com.melrolio.kingdom.standin.StandInServer;
import com.melverio.api.offerwall.OfferWall;
import com.melverio.api.offerwall.ad.AdRewardMulti;
import com.melverio.api.offerwall.ad.AdVersion;

/**
 * Base of the tests that talk to the stand-in server: a fresh server per test, the client's HTTP
 * pointed at it, and login(name) to play as a registered account.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class StandInTest {
	protected StandInServer server;

	@Before
	public void startServer() throws Exception {
		server = new StandInServer().start();
		server.useAsProxy();
		RequestHelper.seedRequestId();
		// The offer wall's singletons would keep an earlier test's application.
		for (Class<?> c : new Class<?>[] { OfferWall.class, AdVersion.class, AdRewardMulti.class }) {
			ReflectionHelpers.setStaticField(c, "_instance", null);
		}
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** A new start of the app: the process's state from an earlier test is gone. */
	protected static void newStart() {
		GameState.getInstance().getCities().clear();
		GameState.clearFlags(-1);
		GameState.welcomed = false;
		ContributorService.getClientSettings().setKingdomInfo(null, null);
		ReflectionHelpers.setStaticField(BuildingService.class, "initialized", false);
		ReflectionHelpers.setStaticField(ChatService.class, "sessionActive", false);
	}

	/** Registers the account (password "pw-" + name) through LoginManager, or logs it in. */
	protected SessionResponse login(String name) {
		SessionResponse s = LoginManager.register(name, "pw-" + name, name + "@example.com", "", "");
		return s.code == 0 ? s : LoginManager.login(name, "pw-" + name, 1);
	}
}
