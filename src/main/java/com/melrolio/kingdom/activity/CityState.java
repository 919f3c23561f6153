/*
 * Static last refresh time, -1 until a value is assigned.
 */
package com.melrolio.kingdom.activity;

public class CityState {
	public static long lastRefreshTime = -1L;
}
