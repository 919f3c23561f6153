package com.melrolio.kingdom.data;

/** One entry of an alliance event list (reply 213): a title, a kind and its detail. */
public class AllianceEventInfo {
	public String title;
	public int kind;
	public String detail;

	public AllianceEventInfo(String title, int kind, String detail) {
		this.title = title;
		this.kind = kind;
		this.detail = detail;
	}
}
