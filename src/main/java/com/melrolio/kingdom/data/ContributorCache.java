package com.melrolio.kingdom.data;

import java.util.ArrayList;

/**
 * The alliance the player belongs to, as the alliance replies fill it (257 info, 258 training
 * tasks, 265 mines, …).
 */
public class ContributorCache {
	public String id, name, leader, viceLeader, intro, lordName, statusHandler;
	public int memberCount, qualifiedCount, averageMemberLevel, level, rank, role;
	public int refreshTimeMillis, honor, power, fame, hourlyRate, baseAmount;
	public int totalExperience, dailyActivity, dailyDuty, biDoorActivityLimit, immediateDailyActivity;
	public long lastUpdateTime;
	public int wood, stone, iron, grain, crop, population, coin, coins, balance, capacity, donation;
	public int stat1, stat2, stat3, stat4, trap, turret, currentAmount, playerCount, barracksLevel;
	public int infantryCount, cavalryCount, archerCount, siegeCount;
	public int infantryUpgradeCost, cavalryUpgradeCost, archerUpgradeCost;
	public int mineInfantry, mineCavalry, mineArcher, mineCatapult, listHandler;
	public int itemHandler, marketHandler, reportHandler, noticeHandler;
	private final ArrayList<MineInfo> mines = new ArrayList<MineInfo>();
	private final ArrayList<CityCacheEntry> cityEntries = new ArrayList<CityCacheEntry>();

	public ArrayList<MineInfo> getMines() {
		return mines;
	}

	public ArrayList<CityCacheEntry> getCityEntries() {
		return cityEntries;
	}
}
