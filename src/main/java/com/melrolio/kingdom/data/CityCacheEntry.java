/*
 * Plain holder of one alliance training task as a reply fills it; every field has a getter and a
 * setter except startTime, which can only be set, so readers get the troop type, count, finish
 * time and id.
 */
package com.melrolio.kingdom.data;

/** One alliance training task (reply 258): its troop type, count and times in ms. */
public class CityCacheEntry {
	private int taskType, count;
	private long startTime, finishTime;
	private String taskId;

	public int getTaskType() {
		return taskType;
	}

	public void setTaskType(int taskType) {
		this.taskType = taskType;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public long getFinishTime() {
		return finishTime;
	}

	public void setFinishTime(long finishTime) {
		this.finishTime = finishTime;
	}

	public String getTaskId() {
		return taskId;
	}

	public void setTaskId(String taskId) {
		this.taskId = taskId;
	}
}
