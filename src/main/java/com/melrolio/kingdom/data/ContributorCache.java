package com.melrolio.kingdom.data;

import java.util.ArrayList;

/**
 * The alliance the player belongs to, as the alliance replies fill it (257 info, 258 training
 * tasks, 265 mines, …); current holds another alliance being viewed.
 */
public class ContributorCache {
	public String id, name, leader, leaderId, viceLeader, intro, background, lordName, serverName, statusHandler;
	public int totalMember, memberCount, qualifiedCount, myLevel, averageMemberLevel, level, rank, role;
	public int dailyContributeFood, foodCap, dailyExperience, expUp, skillUpVigour, outmaneuver;
	public int skillPoints, skillPointCap, backgroundId, refreshTimeMillis, honor, prestige, power, fame;
	public int utilFood, remainingUtilFood, skillSpace, strengthExperience, regularExperience, siegeExperience;
	public int talentExperience, battleExperience, biDoorExperience, killExperience, loyalExperience;
	public int reputeExperience, totalExperience, dailyActivity, dailyDuty, biDoorActivityLimit, immediateDailyActivity;
	public long cacheTime;
	public int wood, stone, iron, grain, crop, population, coin, coins, balance, capacity, donation;
	public int stat1, stat2, stat3, stat4, trap, turret, currentAmount, playerCount, barracksLevel;
	public int infantryCount, cavalryCount, archerCount, siegeCount;
	public int infantryUpgradeCost, cavalryUpgradeCost, archerUpgradeCost, resultHandler;
	public int eventHandler, countHandler, cityHandler;
	public int mineInfantry, mineCavalry, mineArcher, mineCatapult, listHandler;
	public int itemHandler, marketHandler, reportHandler, noticeHandler;
	public ContributorCache current;
	private final ArrayList<MineInfo> mines = new ArrayList<MineInfo>();
	private final ArrayList<CityCacheEntry> cityEntries = new ArrayList<CityCacheEntry>();

	public ArrayList<MineInfo> getMines() {
		return mines;
	}

	public ArrayList<CityCacheEntry> getCityEntries() {
		return cityEntries;
	}
}
