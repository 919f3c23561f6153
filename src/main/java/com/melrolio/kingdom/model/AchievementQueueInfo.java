package com.melrolio.kingdom.model;

/** One entry of the achievement queue (reply 283). */
public class AchievementQueueInfo {
	private String name;
	private int status;

	public void setName(String name) {
		this.name = name;
	}

	public void setStatus(int status) {
		this.status = status;
	}
}
