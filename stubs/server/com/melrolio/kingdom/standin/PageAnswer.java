package com.melrolio.kingdom.standin;

import java.util.Map;

/**
 * Stand-in server (not the real one): answers a plain HTTP request of an outside service (ad
 * server, push, sign-in) by path, with the body it returns.
 */
public interface PageAnswer {
	String answer(String host, String path, Map<String, String> form, String body);
}
