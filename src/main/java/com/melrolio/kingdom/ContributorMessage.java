package com.melrolio.kingdom;

/**
 * The saved login: the account name that a later login sends back to the server.
 */
public class ContributorMessage {
	private final String data;

	public ContributorMessage(String data) {
		this.data = data;
	}

	public String getName() {
		return data;
	}

	public String getData() {
		return data;
	}
}
