package com.melrolio.kingdom.data;

/** One line of an alliance mine's log: what happened and when. */
public class MineLogEntry {
	private final String title;
	private final String time;

	public MineLogEntry(String title, String time) {
		this.title = title;
		this.time = time;
	}

	public String getTitle() {
		return title;
	}

	public String getTime() {
		return time;
	}
}
