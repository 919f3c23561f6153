package com.melrolio.kingdom.data;

import com.melrolio.kingdom.contributor.BuildingType;

/**
 * One of the 15 city-wall slots (5 columns × 3 rows): a trap or a turret, its stats, the cost
 * and time of its next level, and its running task. id is column * 100 + row * 10.
 */
public class GuardUnit {
	public int guardX, guardY, id, index;
	public BuildingType type;
	public boolean upgrading;
	public long countdownSeconds;
	public int level;
	public long needTime;
	public int[] needResources = new int[5];
	public int trapHitPoints, trapDefense, accuracy, range;
	public int attack, turretDefense, turretHitPoints, attackBonus, defenseBonus, healthBonus;
}
