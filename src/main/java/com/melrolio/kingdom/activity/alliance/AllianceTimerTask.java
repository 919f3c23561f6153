/*
 * Recomputes the alliance's accrued amount on a Timer thread, then asks the UI handler, which owns
 * the views, to display it.
 */
package com.melrolio.kingdom.activity.alliance;

import com.melrolio.kingdom.contributor.AllianceService;

import java.util.TimerTask;

class AllianceTimerTask extends TimerTask {
    final AllianceActivity activity;

    AllianceTimerTask(AllianceActivity activity) {
        this.activity = activity;
    }

    public void run() {
        AllianceActivity.currentAlliance = AllianceService.getCache();
        // amount produced since the last update, at the hourly rate
        int produced = (int) ((System.currentTimeMillis() -AllianceActivity. currentAlliance.lastUpdateTime) / 1000.0d * AllianceActivity.currentAlliance.hourlyRate / 3600.0d);
        // Example: 1800 s elapsed at hourlyRate 1200 gives 600, which is added to baseAmount. The
        // int cast drops fractions.
        AllianceActivity.currentAlliance.currentAmount = produced +  AllianceActivity.currentAlliance.baseAmount;
        this.activity.uiHandler.sendEmptyMessage(65537);
    }
}
