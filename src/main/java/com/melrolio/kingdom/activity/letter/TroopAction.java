/*
 * Holds one parsed troop action from a war report: own and hit troop types, counts, distance,
 * fortification level and two grid positions. WarReportActivity fills it through the setters while
 * parsing a section, then reads it back to build that action's status row.
 */
package com.melrolio.kingdom.activity.letter;

import com.melrolio.kingdom.log.KingdomLog;
import com.melrolio.kingdom.grid.GridPosition;

public class TroopAction {

	/**
	 * Both troop types start at -1, which lies outside every range the report code checks, so an
	 * unset type falls through to the default branches.
	 */
	private int myTroopType = -1;
	private int killTroopType = -1;
	private int killAmount = 0;
	private int loseAmount = 0;
	private int troopCount = 0;
	private int forwardDistance = 0;
	private int fortificationLevel = 0;

	/**
	 * Both positions are created once and changed in place by their setters, so the getters hand
	 * out the same live objects.
	 */
	private GridPosition myFortifyPosition = new GridPosition();

	private GridPosition enemyFortifyPosition = new GridPosition();

	private boolean isAttacker = false;

	public void setAttacker(int isAttacker) {

		// The mapping is inverted: 0 means attacker and 1 means defender. Any other value is
		// logged and leaves the previous flag, which starts as false.
		if (isAttacker == 0) {
			this.isAttacker = true;
		} else if (isAttacker == 1) {
			this.isAttacker = false;
		} else {
			KingdomLog.error("error setting isAttacker.");
		}
	}

	public void setMyFortifyPosition(int x, int y) {

		myFortifyPosition.x = x;
		myFortifyPosition.y = y;
	}

	public boolean isAttacker() {
		return isAttacker;
	}

	public GridPosition getMyFortifyPosition() {
		return myFortifyPosition;
	}

	public void setMyTroopType(int myTroopType) {
		this.myTroopType = myTroopType;
	}

	public void setEnemyFortifyPosition(int x, int y) {
		enemyFortifyPosition.x = x;
		enemyFortifyPosition.y = y;
	}

	public GridPosition getEnemyFortifyPosition() {
		return enemyFortifyPosition;
	}

	public void setKillTroopType(int killTroopType) {
		this.killTroopType = killTroopType;
	}

	public int getMyTroopType() {
		return myTroopType;
	}

	public void setKillAmount(int killAmount) {
		this.killAmount = killAmount;
	}

	public int getKillTroopType() {
		return killTroopType;
	}

	public void setLoseAmount(int loseAmount) {
		this.loseAmount = loseAmount;
	}

	public int getKillAmount() {
		return killAmount;
	}

	public void setTroopCount(int troopCount) {
		this.troopCount = troopCount;
	}

	public int getLoseAmount() {
		return loseAmount;
	}

	public void setForwardDistance(int forwardDistance) {
		this.forwardDistance = forwardDistance;
	}

	public int getTroopCount() {
		return troopCount;
	}

	public void setFortificationLevel(int fortificationLevel) {
		this.fortificationLevel = fortificationLevel;
	}

	public int getForwardDistance() {
		return forwardDistance;
	}

	public int getFortificationLevel() {
		return fortificationLevel;
	}

	@Override
	public String toString() {
		// isAttacker is not part of this text.
		return "TroopAction [myTroopType=" + myTroopType + ", killTroopType="
				+ killTroopType + ", killAmount=" + killAmount + ", loseAmount="
				+ loseAmount + ", troopCount=" + troopCount
				+ ", forwardDistance=" + forwardDistance
				+ ", fortificationLevel=" + fortificationLevel
				+ ", myFortifyPosition=" + myFortifyPosition
				+ ", enemyFortifyPosition=" + enemyFortifyPosition + "]";
	}
}
