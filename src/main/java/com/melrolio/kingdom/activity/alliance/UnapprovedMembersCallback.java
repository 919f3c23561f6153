/*
 * Fills the applicant list. For request id 41 it puts the response's applicants into the
 * activity's adapter and notifies it so the ListView redraws. Other ids are ignored.
 */
package com.melrolio.kingdom.activity.alliance;

import com.melrolio.kingdom.contributor.network.callback.ListResponse;
import com.melrolio.kingdom.contributor.request.callback.RequestCallback;
import com.melrolio.kingdom.contributor.net.response.Response;
import com.melrolio.kingdom.views.MessageDialogHost;
import com.melrolio.kingdom.views.ProgressHost;

class UnapprovedMembersCallback extends RequestCallback {
    final UnapprovedMembersListActivity activity;

    UnapprovedMembersCallback(UnapprovedMembersListActivity activity,
                              MessageDialogHost messageDialogHost, ProgressHost progressHost) {
        super(messageDialogHost, progressHost);
        this.activity = activity;
    }

    public void handleMembers(int requestId, ListResponse response) {
        switch (requestId) {
            case 41: {
                // Uses applicants, whereas RankingListCallback reads members from the same
                // ListResponse type for the same id.
                activity.adapter.setMembers(response.applicants);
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
        // The cast assumes every response sent here is a ListResponse.
        handleMembers(requestId, (ListResponse) response);
    }
}
