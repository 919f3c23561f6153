package com.b.a;

/** Stand-in for the social sign-in SDK's error (an outside service, not rebuilt): the server refused a call. */
public class i extends Exception {

	public i(String message) {
		super(message);
	}
}
