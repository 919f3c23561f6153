/*
 * Turns a BuildingType into a request code and sends an equip request for an Integer plus that
 * code on a worker thread, delivering the Response through ContributorTask.
 */
package com.melrolio.kingdom.task;

import com.melrolio.kingdom.contributor.BuildingType;
import com.melrolio.kingdom.contributor.KingdomRequests;
import com.melrolio.kingdom.contributor.remote.model.ResultListener;
import com.melrolio.kingdom.contributor.net.response.Response;

public class TileStateTask extends ContributorTask {

    public TileStateTask(ResultListener listener, int slot) {
        super(listener, slot);
    }

    protected Response fetch(Object... input){
        // request code for the building type, -1 when it has none
        int code = -1;
        // A null BuildingType throws NullPointerException here. Types other than TRAP and TURRET
        // keep -1 and are still sent.
        switch((BuildingType)input[1]){
            case TRAP:
                code = 7;
                break;
            case TURRET:
                code = 8;
                break;
        }
        // Example: input {3, TURRET} sends (3, 8); {3, TRAP} sends (3, 7).
        return KingdomRequests.fetchEquipRequest((Integer) input[0], code);
    }

    @Override
    protected Object doInBackground(Object... arg0) {
        return fetch(arg0);
    }
}
