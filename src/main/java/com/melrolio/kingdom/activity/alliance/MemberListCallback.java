/*
 * Fills the member list from request 41 and reacts to failures. A reply with id 41 is cast to
 * ListResponse, and its members replace the adapter's rows before a redraw. Any failure, whatever
 * its request id, shows the server message with a MemberListCloseListener bound to this callback.
 */
package com.melrolio.kingdom.activity.alliance;

import com.melrolio.kingdom.contributor.net.response.Response;
import com.melrolio.kingdom.contributor.network.callback.ListResponse;
import com.melrolio.kingdom.contributor.request.callback.RequestCallback;
import com.melrolio.kingdom.views.MessageDialogHost;
import com.melrolio.kingdom.views.ProgressHost;

/**
 * Fills the member list (41); a failed load shows its message and closes the list.
 */
class MemberListCallback extends RequestCallback {
    final MemberListActivity activity;

    MemberListCallback(MemberListActivity activity, MessageDialogHost messageDialogHost,
                       ProgressHost progressHost) {
        super(messageDialogHost, progressHost);
        this.activity = activity;
    }

    @Override
    public void onResponse(int requestId, Response response) {
        // Replies with other request ids are ignored here.
        if (requestId == 41) {
            activity.adapter.setMembers(((ListResponse) response).members);
            activity.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFailure(int requestId, Response response) {
        activity.showMessageDialog(response.message, new MemberListCloseListener(this));
    }
}
