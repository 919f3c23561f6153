package com.melrolio.kingdom.model;

/**
 * One structure of a city, found by its id (2 main building, 5 barracks, 11 to 44 factories, …).
 * needResources are food, wood, stone, iron and population for the next level; needTime is
 * seconds.
 */
public class BuildingInfo {
	public int id;
	public int level;
	public String name;
	public int cost;
	public int[] needResources = new int[5];
	public long needTime;
	public int fill;
	public int capacity;
	public int nextCapacity;
}
