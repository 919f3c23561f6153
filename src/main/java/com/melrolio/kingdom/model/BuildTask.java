package com.melrolio.kingdom.model;

/**
 * One queued task of the current city: a building upgrade (type = structure id), troop training
 * (51 to 54), a trap or turret (7, 8; position is the wall slot), a tech (63; position is the tech
 * index) or a recruit (160). Times are seconds of server time.
 */
public class BuildTask {
	public String taskId;
	public int type;
	public int position;
	public long finishTime;
	public long progressTime;
	public int amount;
	public String name;
	public int exchangeType;
	public int targetId;

	public BuildTask(int id, int type, long start, long duration, int amount, String name) {
		this.taskId = String.valueOf(id);
		this.type = type;
		this.finishTime = start + duration;
		this.progressTime = duration;
		this.amount = amount;
		this.name = name;
	}
}
