package com.melrolio.kingdom.activity.building.news;

import android.os.CountDownTimer;
import android.view.View;

import com.melrolio.kingdom.util.StringUtils;
import com.melrolio.kingdom.views.ValueListener;

/**
 * A CountDownTimer that ticks every 1000 ms and writes into the target row's countdownView. In
 * mode 0 each tick shows the remaining time it is given. In any other mode it ignores that value
 * and counts up from baseTime by 1000 per tick. On finish it reports callbackId to the callback,
 * if one was given. The six-argument constructor uses mode 0 and base 0.
 */
public class NewsItemCountdownTimer extends CountDownTimer {

    final NewsItemView view;
    private long lastTick = 0;
    private boolean enabled = true;
    /**
     * "%1$s" shows the formatted duration alone. A null format argument keeps this default.
     */
    private String format = "%1$s";
    private NewsItemView targetView = null;
    private int mode = 0;
    private long baseTime = 0;
    private long elapsed = 0;
    private ValueListener callback;
    private int callbackId;

    public NewsItemCountdownTimer(NewsItemView view_, ValueListener callback_, int callbackId_, NewsItemView textview_, long millisInFuture_, String format_) {
        this(view_, callback_, callbackId_, textview_, millisInFuture_, format_, 0, 0L);
    }

    public NewsItemCountdownTimer(NewsItemView view_, ValueListener callback_, int callbackId_, NewsItemView textview_, long millisInFuture_, String format_, int mode_, long base_) {

        super(millisInFuture_, 1000L);
        view = view_;
        targetView = textview_;
        // The target view must not be null, since it is used here before any tick.
        targetView.setVisibility(View.VISIBLE);
        if (format_ != null) {
            format = format_;
        }
        if (callback_ != null) {
            callback = callback_;
            callbackId = callbackId_;
        }
        mode = mode_;
        baseTime = base_;
    }

    private void updateCountdownText(long time_) {
        if (mode == 0) {
            targetView.countdownView.setText(String.format(format, StringUtils.formatDuration(time_)));
        } else {
            // Example: with baseTime 60000, after three ticks elapsed is 3000 and the text shows
            // the duration of 63000 ms.
            elapsed += 1000;
            targetView.countdownView.setText(String.format(format, StringUtils.formatDuration(baseTime + elapsed)));
        }
    }

    @Override
    public void onFinish() {
        if (callback != null) {
            callback.onValueChanged(callbackId);
        }
    }

    @Override
    public void onTick(long time_) {
        lastTick = time_;
        if (targetView != null && enabled) {
            updateCountdownText(time_);
        }
    }
}
