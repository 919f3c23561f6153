/*
 * Handles the replies of the alliance home; the base RequestCallback is given the message and
 * progress hosts. Only requests 49 and 52 are acted on here, and both redraw the screen from the
 * alliance cache.
 */
package com.melrolio.kingdom.activity.alliance;

import com.melrolio.kingdom.contributor.AllianceService;
import com.melrolio.kingdom.contributor.GameState;
import com.melrolio.kingdom.contributor.net.response.Response;
import com.melrolio.kingdom.contributor.request.callback.RequestCallback;
import com.melrolio.kingdom.views.MessageDialogHost;
import com.melrolio.kingdom.views.ProgressHost;

/**
 * Replies of the alliance home: 49 redraws it from the loaded alliance, 52 (leaving) clears the
 * player's alliance and shows the server's message.
 */
class AllianceRequestCallback extends RequestCallback {
    final AllianceActivity activity;

    AllianceRequestCallback(AllianceActivity activity, MessageDialogHost messageDialogHost,
                            ProgressHost progressHost) {
        super(messageDialogHost, progressHost);
        this.activity = activity;
    }

    @Override
    public void onResponse(int requestId, Response response) {
        // Any other request id is passed over.
        switch (requestId) {
            case 49:
                activity.showAllianceInfo(AllianceService.getCache());
                break;
            case 52:
                // Empty strings mark the player as being in no alliance in the shared GameState.
                GameState.getInstance().allianceId = "";
                GameState.getInstance().allianceName = "";
                GameState.sendAction(1);
                // The screen is redrawn from the cache first, then the server's message is shown
                // over it.
                activity.showAllianceInfo(AllianceService.getCache());
                activity.showMessage(response.message);
                break;
        }
    }
}
