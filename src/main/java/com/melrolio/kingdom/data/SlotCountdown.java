package com.melrolio.kingdom.data;

/** The running countdown of an action slot. */
public class SlotCountdown {
	private final long duration;

	public SlotCountdown(long duration) {
		this.duration = duration;
	}

	/** What is left, in ms. */
	public long getDuration() {
		return duration;
	}
}
