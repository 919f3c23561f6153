package com.melrolio.kingdom.data;

import com.melrolio.kingdom.contributor.GameState;

/**
 * One entry of the troop-action list (reply 212): a march, a stay or, for type 99, a war with
 * its own details. remainingSeconds is the server time in seconds at which the action ends (or,
 * for type 6, began).
 */
public class Slot {
	public int type;
	public String fightId;
	public int fromX, fromY, toX, toY;
	public int[] amounts = new int[4];
	public long remainingSeconds;
	public WarInfo warInfo;

	/** The countdown of an action still running, else null. */
	public SlotCountdown getTimer() {
		long left = remainingSeconds * 1000L - GameState.getServerTime();
		return left > 0 ? new SlotCountdown(left) : null;
	}

	public WarInfo getWarInfo() {
		return warInfo;
	}

	/** The war of a type 99 slot. */
	public class WarInfo {
		public String fightId;
		public int warType, level;
		public String targetName;
		public long endTime;

		public String getFightId() {
			return fightId;
		}

		public int getWarType() {
			return warType;
		}

		public int getLevel() {
			return level;
		}

		public String getTargetName() {
			return targetName;
		}

		public int getFirstAmount() {
			return amounts[0];
		}

		public int getSecondAmount() {
			return amounts[1];
		}

		public int getThirdAmount() {
			return amounts[2];
		}

		public int getFourthAmount() {
			return amounts[3];
		}

		/** The war's end in server ms. */
		public long getEndTime() {
			return endTime;
		}
	}
}
