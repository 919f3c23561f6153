package com.melrolio.kingdom.activity.facebook;

/**
 * Receives the reply of a call the sign-in runner made in the background; a is called on that
 * thread.
 */
public abstract class BaseRequestListener {

	public abstract void a(String response);
}
