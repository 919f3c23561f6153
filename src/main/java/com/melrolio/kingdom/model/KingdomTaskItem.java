/*
 * Holds one kingdom task as plain public fields that the constructor fills once and callers may
 * change later; nothing here checks, converts or derives a value.
 */
package com.melrolio.kingdom.model;

/**
 * One kingdom task (replies 940/941): its requirements and rewards.
 */
public class KingdomTaskItem {
	public int id, number, status;
	public String name, summary, description;
	public int rewardAmount, rewardType1, rewardCount1, rewardType2, rewardCount2;
	public int requiredMinutes, requiredCity, requiredArmy, requiredMage, requiredWeapon, requiredShip;
	public int necropolisPoints, alchemyPoints;

	/**
	 * Takes all nineteen values in the same order as the fields are declared and copies each one
	 * unchanged, with null strings kept as null. Most parameters are ints, so two swapped
	 * arguments still compile; callers must keep this exact order.
	 */
	public KingdomTaskItem(int id, int number, int status, String name, String summary, String description,
			int rewardAmount, int rewardType1, int rewardCount1, int rewardType2, int rewardCount2,
			int requiredMinutes, int requiredCity, int requiredArmy, int requiredMage, int requiredWeapon,
			int requiredShip, int necropolisPoints, int alchemyPoints) {
		this.id = id;
		this.number = number;
		this.status = status;
		this.name = name;
		this.summary = summary;
		this.description = description;
		this.rewardAmount = rewardAmount;
		this.rewardType1 = rewardType1;
		this.rewardCount1 = rewardCount1;
		this.rewardType2 = rewardType2;
		this.rewardCount2 = rewardCount2;
		this.requiredMinutes = requiredMinutes;
		this.requiredCity = requiredCity;
		this.requiredArmy = requiredArmy;
		this.requiredMage = requiredMage;
		this.requiredWeapon = requiredWeapon;
		this.requiredShip = requiredShip;
		this.necropolisPoints = necropolisPoints;
		this.alchemyPoints = alchemyPoints;
	}
}
