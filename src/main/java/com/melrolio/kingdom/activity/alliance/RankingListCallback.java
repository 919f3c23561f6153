/*
 * Receives member list responses for the ranking screen. Request id 41 puts the response's members
 * into the activity's adapter and refreshes the list. This is the same id
 * RoleChangeConfirmListener requests after a role change.
 */
package com.melrolio.kingdom.activity.alliance;

import com.melrolio.kingdom.contributor.network.callback.ListResponse;
import com.melrolio.kingdom.contributor.request.callback.RequestCallback;
import com.melrolio.kingdom.contributor.net.response.Response;
import com.melrolio.kingdom.views.MessageDialogHost;
import com.melrolio.kingdom.views.ProgressHost;

class RankingListCallback extends RequestCallback {
    final MembersRankingListActivity activity;

    RankingListCallback(MembersRankingListActivity activity, MessageDialogHost messageDialogHost,
                        ProgressHost progressHost) {
        super(messageDialogHost, progressHost);
        this.activity = activity;
    }

    public void handleRankingList(int requestId, ListResponse response) {
        switch (requestId) {
            case 41: {
                activity.adapter.setMembers(response.members);
                activity.adapter.notifyDataSetChanged();
                break;
            }
            default: {
                break;
            }
        }
    }

    @Override
    public void onResponse(int requestId, Response response) {
        // Every response is cast to ListResponse before the id is checked, so every response
        // routed here must be a ListResponse.
        handleRankingList(requestId, (ListResponse) response);
    }
}
