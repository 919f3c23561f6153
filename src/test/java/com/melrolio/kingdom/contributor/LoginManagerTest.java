/*
 * Tests LoginManager against the server: the stored login file, logging in by name, binding a
 * guest account to a name, and the messages of failed account calls. autoLogin with the device id
 * gives a guest session that the other calls build on.
 */
package com.melrolio.kingdom.contributor;

import static org.junit.Assert.*;

import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

import android.content.Context;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.R;
import com.melrolio.kingdom.StandInTest;
import com.melrolio.kingdom.contributor.api.response.SessionResponse;
import com.melrolio.kingdom.contributor.net.response.Response;

public class LoginManagerTest extends StandInTest {

	@Test
	public void theLoginFileIsStoredUnreadableAndReadsBack() throws Exception {
		SessionResponse s = LoginManager.autoLogin(Kingdom.deviceId);
		String name = LoginManager.getUsername();
		Context ctx = Kingdom.instance;
		// Writes the account from the device login to the private file ___app_login.
		LoginManager.writeLoginFile(ctx, s.getAccountInfo());
		FileInputStream in = ctx.openFileInput("___app_login");
		byte[] stored = in.readAllBytes();
		in.close();
		// The raw bytes, read as Latin-1 so every byte maps to one char, must not contain the
		// username, yet readLoginFile must give it back.
		assertFalse(new String(stored, StandardCharsets.ISO_8859_1).contains(name));
		assertEquals(name, LoginManager.readLoginFile(ctx).getData());
	}

	@Test
	public void registeredAccountLogsInByNameAndAGuestBindsAName() {
		// The base class's login helper makes alice and returns code 0, after which a device login
		// is a different user.
		assertEquals(0, login("alice").code);
		LoginManager.autoLogin(Kingdom.deviceId);
		assertNotEquals("alice", LoginManager.getUsername());
		SessionResponse s = LoginManager.login("alice", "pw-alice", 1);
		assertEquals(0, s.code);
		assertEquals("alice", LoginManager.getUsername());
		assertTrue(LoginManager.isManualLogin());

		LoginManager.autoLogin(Kingdom.deviceId);
		String guest = LoginManager.getUsername();
		// Binding renames the current guest to bob, so the guest's name is gone from the server
		// and bob's password works for both verify and login.
		Response bound = LoginManager.bindAccount("bob", "secret", "bob@example.com", "", "");
		assertEquals(0, bound.code);
		assertEquals("bob", LoginManager.getUsername());
		assertNull(server.world.players.get(guest));
		assertEquals(0, LoginManager.verifyAccount("bob", "secret").code);
		assertEquals(0, LoginManager.login("bob", "secret", 1).code);
	}

	@Test
	public void accountErrorsShowTheirHandlersMessages() {
		login("alice");
		// Each failure shows the string resource its handler picks: an unknown name, or a name
		// already taken, both on register and on bind.
		assertEquals(Kingdom.instance.getString(R.string.error_username_not_exist), LoginManager.login("nobody", "x", 1).message);
		assertEquals(Kingdom.instance.getString(R.string.error_registered),
				LoginManager.register("alice", "x", "a@example.com", "", "").message);
		LoginManager.autoLogin(Kingdom.deviceId);
		assertEquals(Kingdom.instance.getString(R.string.error_registered),
				LoginManager.bindAccount("alice", "x", "", "", "").message);
	}
}
