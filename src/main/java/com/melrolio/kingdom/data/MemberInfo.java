package com.melrolio.kingdom.data;

/**
 * One alliance member (replies 232/233): role 1 leader, 2 vice leader, 3 commander; onlineStatus
 * 1 means online; applyTime is the wait of an applicant in ms.
 */
public class MemberInfo {
	public String name;
	public int role, level, contribution, power;
	public int onlineStatus, memberCount, type;
	public long applyTime;

	public MemberInfo(String name, int role, int level, int contribution, int power) {
		this.name = name;
		this.role = role;
		this.level = level;
		this.contribution = contribution;
		this.power = power;
	}
}
