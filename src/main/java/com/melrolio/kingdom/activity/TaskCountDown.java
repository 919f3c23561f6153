/*
 * Countdown timer that ticks every second and writes a time into a text view. In mode 0 it shows
 * the time remaining; in other modes it counts up from baseTime. When the timer ends it calls the
 * listener, if one was given, with its id; KingdomActivty builds and tracks these timers.
 */
package com.melrolio.kingdom.activity;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.melrolio.kingdom.log.KingdomLog;
import com.melrolio.kingdom.util.StringUtils;
import com.melrolio.kingdom.views.ValueListener;

public class TaskCountDown extends CountDownTimer {

	final KingdomActivty activity;

	private TextView timerText = null;
	private String format = "%1$s";
	private boolean autoUpdate = true;

	private long lastTick = 0;

	// for up timer.

	private long elapsed = 0;
	private int mode = 0;
	private long baseTime = 0;
	private ValueListener listener;
	private int listenerId;

	public TaskCountDown(KingdomActivty activity, ValueListener listener,
			int listenerId, TextView view, long targetTime, String format,
			int mode, long baseTime) {
		// Ticks every 1000 ms; the view must be non-null because it is made visible here.
		super(targetTime, 1000);
		this.activity = activity;
		timerText = view;
		this.timerText.setVisibility(View.VISIBLE);
		if (format != null) {
			this.format = format;
		}

		if (listener != null) {
			this.listener = listener;
			this.listenerId = listenerId;
		}

		this.mode = mode;
		this.baseTime = baseTime;
	}

	/**
	 * Count-up mode ignores delta and shows baseTime plus the 1000 ms per tick counted in onTick;
	 * baseTime 30,000 after three ticks shows 33,000.
	 */
	private void updateText(long delta) {
		if (mode == 0) {
			timerText.setText(String.format(format, StringUtils
					.formatDuration(delta)));
		} else {
			timerText.setText(String.format(format, StringUtils
					.formatDuration(baseTime + elapsed)));
		}
	}

	public void setTextView(TextView view) {
		timerText = view;
	}

	/**
	 * Turning updates back on repaints at once from the last tick value.
	 */
	public void setAutoUpdate(boolean autoUpdate) {
		this.autoUpdate = autoUpdate;
		if (this.autoUpdate) {
			updateText(lastTick);
		}
	}

	@Override
	public void onFinish() {
		KingdomLog.logInfo("TaskCountDown", "Count down was finish.");
		if (listener != null) {
			listener.onValueChanged(listenerId);
		}
	}

	@Override
	public void onTick(long delta) {

		lastTick = delta;
		if (mode != 0) {
			elapsed += 1000;
		}
		// With a null view or updates turned off, the tick is still recorded but the text is left
		// alone.
		if (timerText != null && autoUpdate) {
			updateText(delta);
		}
	}

}
