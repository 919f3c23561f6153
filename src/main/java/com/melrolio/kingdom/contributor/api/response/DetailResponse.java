package com.melrolio.kingdom.contributor.api.response;

import com.melrolio.kingdom.contributor.net.response.Response;

/**
 * A detail reply: the defense detail (253) or a signal (218), whose signal code names what
 * changed and whose times bound a maintenance window.
 */
public class DetailResponse extends Response {
	public String title;
	public int signal;
	public long startTime;
	public long endTime;
	public int pendingCount;
	private int level;
	private String name;
	private int count;
	private double attack;
	private double defense;

	public int getCode() {
		return signal;
	}

	public String getMessage() {
		return message;
	}

	public long getStartTime() {
		return startTime;
	}

	public long getEndTime() {
		return endTime;
	}

	public int getPendingCount() {
		return pendingCount;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setAttack(double attack) {
		this.attack = attack;
	}

	public void setDefense(double defense) {
		this.defense = defense;
	}
}
