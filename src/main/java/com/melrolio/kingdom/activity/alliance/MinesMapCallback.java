/*
 * Drives the mine map's loading sequence. Response 289 loads the cached mines into the map view
 * and chains a MilitaryStatusTask with id 49 on the same callback, and that response in turn calls
 * initMap. Response 276 only refreshes the mines.
 */
package com.melrolio.kingdom.activity.alliance;

import com.melrolio.kingdom.contributor.AllianceService;
import com.melrolio.kingdom.contributor.request.callback.RequestCallback;
import com.melrolio.kingdom.contributor.net.response.Response;
import com.melrolio.kingdom.task.alliance.MilitaryStatusTask;
import com.melrolio.kingdom.views.MessageDialogHost;
import com.melrolio.kingdom.views.ProgressHost;

class MinesMapCallback extends RequestCallback {
    final MinesMapActivity activity;

    MinesMapCallback(MinesMapActivity activity, MessageDialogHost messageDialogHost,
                     ProgressHost progressHost) {
        super(messageDialogHost, progressHost);
        this.activity = activity;
    }

    @Override
    public void onResponse(int requestId, Response response) {
        switch (requestId) {
            case 49: {
                this.activity.initMap();
                break;
            }
            case 289: {
                // Mines come from AllianceService's cache, not from the response object.
                this.activity.mapView.setMinesList(AllianceService.getCache().getMines());
                // Shows the indicator for the follow-up request, which reuses activity.callback so
                // its answer returns here as case 49.
                activity.getProgressIndicator().show();
                new MilitaryStatusTask(this.activity.callback, 49).execute(new String[0]);
                break;
            }
            case 276: {
                this.activity.mapView.setMinesList(AllianceService.getCache().getMines());
                break;
            }
            default: {
                break;
            }
        }
    }
}
