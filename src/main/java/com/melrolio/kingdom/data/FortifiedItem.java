package com.melrolio.kingdom.data;

/** One fortified spot the kingdom holds; values are its troops, distance, time and status. */
public class FortifiedItem {
	public int x, y, level;
	public String owner;
	public int[] values = new int[4];
}
