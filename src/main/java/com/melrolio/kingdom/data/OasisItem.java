package com.melrolio.kingdom.data;

/** One oasis the kingdom holds: its type, place, level, output, stock (wood, clay, iron, crop) and bonus. */
public class OasisItem {
	public int type, x, y, level, output, bonus;
	public int[] resources = new int[4];
}
