/*
 * Shows the mines map, with mine data requested as the map is set up. If the alliance cache exists
 * at creation, initMap runs at once and requests mine info. Otherwise a MilitaryStatusTask is sent
 * and initMap is not called from onCreate. Every task reports to the one callback, and depot
 * touches on the map go to DepotTouchListener.
 */
package com.melrolio.kingdom.activity.alliance;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.AllianceService;
import com.melrolio.kingdom.contributor.request.callback.RequestCallback;
import com.melrolio.kingdom.log.KingdomLog;
import com.melrolio.kingdom.task.alliance.MilitaryStatusTask;
import com.melrolio.kingdom.task.request.MinesInfoTask;
import com.melrolio.kingdom.views.ActivityTemplate;

public class MinesMapActivity extends ActivityTemplate {

    MinesMapView mapView = null;

    Context context = null;

    public RequestCallback callback = new MinesMapCallback(this, this, this);

    /**
     * Created with this activity and handed to the map view in initMap.
     */
    private OnTouchDepotListener depotTouchListener = new DepotTouchListener(this);

    final void initMap() {
        setTitleText(2131034938);
        getConfirmButton().setVisibility(View.INVISIBLE);
        mapView = (MinesMapView) findViewById(R.id.mine_map_view);
        // The touch listener is attached before the mine data arrives, so touches can reach it
        // while the request is still running.
        mapView.setOnTouchDepotListener(depotTouchListener);
        getProgressIndicator().show();
        new MinesInfoTask(callback, 276).execute();
    }

    @Override
    public void onConfirm() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 65537 from a child screen triggers a reload. The reload uses code 289,
        // where initMap uses 276.
        if (resultCode == 65537) {
            KingdomLog.info("on reload mines info");
            getProgressIndicator().show();
            new MinesInfoTask(callback, 289).execute();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.setupLayoutFlag(savedInstanceState, 2130903060, false);
        context = this;
        if (AllianceService.getCache() != null) {
            initMap();
        } else {
            getProgressIndicator().show();
            // With no cache yet, the military status is requested first, and the map view is not
            // looked up or wired in this branch.
            new MilitaryStatusTask(callback, 49).execute();
        }
    }
}
