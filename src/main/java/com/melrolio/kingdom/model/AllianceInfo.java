package com.melrolio.kingdom.model;

/** One alliance of the alliance list (reply 235): id, name, members, level, rank text, notice. */
public class AllianceInfo {
	public String name;
	public int id, memberCount, level;
	public String rank;
	public String notice;

	public AllianceInfo(String name, int id, int memberCount, int level, String rank, String notice) {
		this.name = name;
		this.id = id;
		this.memberCount = memberCount;
		this.level = level;
		this.rank = rank;
		this.notice = notice;
	}
}
