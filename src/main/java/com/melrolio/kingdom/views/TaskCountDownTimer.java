package com.melrolio.kingdom.views;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.melrolio.kingdom.log.KingdomLog;
import com.melrolio.kingdom.util.StringUtils;

// have two mode: count down until finished; count up from a base time.
public class TaskCountDownTimer extends CountDownTimer {

    private int mode;

    private long remaining;

    private boolean active;

    private long baseTime;

    private long extraMillis;

    private TextView label;

    private int finishValue;

    private String formatString;

    private ValueListener finishListener;

    private void updateLabel(long millisUntilFinished) {
        // Mode 0 shows the time left. Any other mode counts up from baseTime.
        if (mode == 0) {
            label.setText(String.format(formatString,
                    StringUtils.formatDuration(millisUntilFinished)));
        } else {
            // Count-up adds one second per tick, so it assumes one tick per second. After three
            // ticks it shows baseTime + 3000 ms.
            extraMillis += 1000;
            label.setText(String.format(formatString,
                    StringUtils.formatDuration(baseTime + extraMillis)));
        }
    }

    /**
     * Callback fired when the time is up.
     */
    @Override
    public void onFinish() {
        KingdomLog.logInfo("TaskCountDown", "Count down was finish.");
        if (finishListener != null) {
            // Without a listener, finishing only logs.
            this.finishListener.onValueChanged(finishValue);
        }
    }

    /**
     * Callback fired on regular interval.
     * 
     * @param millisUntilFinished The amount of time until finished.
     */
    @Override
    public void onTick(long millisUntilFinished) {
        // remaining is kept up to date on every tick, even when the label is missing or inactive.
        this.remaining = millisUntilFinished;
        if (label != null && active) {
            updateLabel(millisUntilFinished);
        }
    }

    protected TaskCountDownTimer() {
        super(0, 0);
    }
}
