package com.melrolio.kingdom.model;

/**
 * The event a 255 reply carries (ArmyInfoResponse.info): type 1 gives id, type 2 treasureId and
 * count, type 3 five group values, type 100 a message.
 */
public class KingdomEvent {
	public int type;
	public int id;
	public int treasureId;
	public int count;
	public int groupFirst, groupSecond, groupThird, groupFourth, groupFifth;
	public String message;
}
