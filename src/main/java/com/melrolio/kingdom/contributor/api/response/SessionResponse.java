package com.melrolio.kingdom.contributor.api.response;

import com.melrolio.kingdom.ContributorMessage;
import com.melrolio.kingdom.contributor.net.response.Response;

/**
 * The login session: the account whose name is the user line of every later request.
 */
public class SessionResponse extends Response {

	public static class Account {
		private String name;
		private String uid;
		private String token;

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public void setUid(String uid) {
			this.uid = uid;
		}

		public String getToken() {
			return token;
		}
	}

	private final Account account = new Account();
	private long expiry;
	private String sessionKey;

	public Account getAccount() {
		return account;
	}

	public void setExpiry(long expiry) {
		this.expiry = expiry;
	}

	public String getSessionKey() {
		return sessionKey;
	}

	/** The login data to store: the account name, which a later login sends back. */
	public ContributorMessage getAccountInfo() {
		return new ContributorMessage(account.getName());
	}
}
