/*
 * Mutable snapshot of the player's alliance that replies write into field by field; the public
 * fields need no call order, while the mine and training-task lists are final and filled in place
 * through their getters.
 */
package com.melrolio.kingdom.data;

import java.util.ArrayList;

/**
 * The alliance the player belongs to, as the alliance replies fill it (257 info, 258 training
 * tasks, 265 mines, …).
 */
public class ContributorCache {
	public String id, name, leader, viceLeader, intro;
	public int memberCount, qualifiedCount, averageMemberLevel, level, rank, role;
	public int refreshTimeMillis, honor, power, hourlyRate, baseAmount;
	public long lastUpdateTime;
	public int wood, stone, iron, grain, population, coin, capacity, donation;
	public int stat1, stat2, stat3, stat4, trap, turret, currentAmount, playerCount, barracksLevel;
	public int infantryCount, cavalryCount, archerCount, siegeCount;
	public int infantryUpgradeCost, cavalryUpgradeCost, archerUpgradeCost;
	public int mineInfantry, mineCavalry, mineArcher, mineCatapult;
	/**
	 * These lists are never reassigned, so a caller that keeps a list from a getter sees every
	 * later change made through it.
	 */
	private final ArrayList<MineInfo> mines = new ArrayList<MineInfo>();
	private final ArrayList<CityCacheEntry> cityEntries = new ArrayList<CityCacheEntry>();

	public ArrayList<MineInfo> getMines() {
		return mines;
	}

	public ArrayList<CityCacheEntry> getCityEntries() {
		return cityEntries;
	}
}
