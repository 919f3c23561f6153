package com.melrolio.kingdom.data;

/** The running countdown of an action slot. */
public class Timer2 {
	private final long duration;

	public Timer2(long duration) {
		this.duration = duration;
	}

	/** What is left, in ms. */
	public long getDuration() {
		return duration;
	}
}
