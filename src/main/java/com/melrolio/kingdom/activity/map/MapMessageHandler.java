/*
 * Receives response messages for the map screen. For what 17 it takes a MapGrid from msg.obj, then
 * either reports a failure or loads the grid's cells into the map view. Every message is then
 * passed on to ResponseHandler.
 */
package com.melrolio.kingdom.activity.map;

import android.os.Message;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.data.model.MapGrid;
import com.melrolio.kingdom.contributor.protocol.response.ResponseHandler;

class MapMessageHandler extends ResponseHandler {
    MapMessageHandler(MapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg)
	{
        switch (msg.what) {
        case 17:
        {
            activity.getProgressIndicator().dismiss();

            MapGrid mapGrid = (MapGrid) msg.obj;
            // A null grid, null cells or a non-zero code all count as failure. The grid's own
            // message is shown when present, otherwise a generic network error.
            if (mapGrid == null || mapGrid.cells == null
                    || mapGrid.code != 0) {

                activity.showMessage(mapGrid != null && mapGrid.message != null ? mapGrid.message
                        : activity.getString(R.string.error_notworking));
                break;
            }

            activity.mapView.setFields(mapGrid.cells);
            // cells must hold at least 25 items; the one at index 24 becomes the activity's
            // centreItem.
            activity.centreItem = (MapListItem) mapGrid.cells.get(24);
            break;
        }
        }
        // This runs for failures too, since the break statements only leave the switch.
        super.handleMessage(msg);
    }

    final MapActivity activity;
}
