/*
 * One mutable battle record: a reply fills it, the battle screens read it, and reset clears it
 * before the next battle. Troop data sits in parallel arrays of four per side, and traps and
 * turrets in parallel arrays of fifteen beside trapCount and turretCount.
 */
package com.melrolio.kingdom.model;

import java.util.Arrays;

/**
 * The one battle record AttackService shares: the 210/211 reply fills the troops, traps and
 * turrets; the battle screens read the replay state (round, positions, commands).
 */
public class AttackData {
	public int resultCode, battleId, fighterType, round;
	public long battleTime, remainingSeconds;
	public boolean targetOnline, commandEnabled;
	public int fieldLength;
	/**
	 * Index i of every player array describes the same troop, so these arrays must be written
	 * together.
	 */
	public int[] playerTroopTypes = new int[4], playerTroopLevels = new int[4], selfTroopCounts = new int[4],
			playerTroopAttack = new int[4], playerTroopDefense = new int[4];
	public int[] opponentTroopTypes = new int[4], opponentTroopLevels = new int[4], opponentTroopCounts = new int[4],
			opponentTroopAttack = new int[4], opponentTroopDefense = new int[4];
	public int[] selfPositions = new int[4], opponentPositions = new int[4];
	public int[] directions = new int[4], targets = new int[4], opponentDirections = new int[4],
			opponentTargets = new int[4];
	public int trapCount, turretCount;
	public int[] trapTypes = new int[15], trapLevels = new int[15], trapAmounts = new int[15], trapX = new int[15],
			trapY = new int[15];
	public int[] turretTypes = new int[15], turretLevels = new int[15], turretAmounts = new int[15],
			turretX = new int[15], turretY = new int[15];

	/** Clears the record before a new battle is fetched. */
	public void reset() {
		resultCode = battleId = fighterType = round = trapCount = turretCount = fieldLength = 0;
		battleTime = remainingSeconds = 0;
		targetOnline = commandEnabled = false;
		// Zeroing the arrays in place keeps the array objects, so references readers already hold
		// stay valid; an array added to the class must also be listed here or it keeps the last
		// battle's values.
		for (int[] a : new int[][] { playerTroopTypes, playerTroopLevels, selfTroopCounts, playerTroopAttack,
				playerTroopDefense, opponentTroopTypes, opponentTroopLevels, opponentTroopCounts,
				opponentTroopAttack, opponentTroopDefense, selfPositions, opponentPositions, directions, targets,
				opponentDirections, opponentTargets, trapTypes, trapLevels, trapAmounts, trapX, trapY,
				turretTypes, turretLevels, turretAmounts, turretX, turretY }) {
			Arrays.fill(a, 0);
		}
	}
}
