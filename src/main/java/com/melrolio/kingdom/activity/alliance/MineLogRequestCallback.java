/*
 * Turns a request 281 reply into mine log rows. Each record of the GroupRecord is an Object array;
 * its elements 1 and 2 are cast to String and passed, in that order, to a new MineLogEntry, and
 * the finished list replaces the adapter's rows.
 */
package com.melrolio.kingdom.activity.alliance;

import com.melrolio.kingdom.contributor.net.response.Response;
import com.melrolio.kingdom.contributor.protocol.response.GroupRecord;
import com.melrolio.kingdom.contributor.request.callback.RequestCallback;
import com.melrolio.kingdom.data.MineLogEntry;
import com.melrolio.kingdom.views.MessageDialogHost;
import com.melrolio.kingdom.views.ProgressHost;

import java.util.ArrayList;
import java.util.List;

/**
 * Fills the mine log (281): each entry's first text is what happened, the second when.
 */
class MineLogRequestCallback extends RequestCallback {
    final AllianceMineLogListActivity activity;

    MineLogRequestCallback(AllianceMineLogListActivity activity, MessageDialogHost messageDialogHost,
                           ProgressHost progressHost) {
        super(messageDialogHost, progressHost);
        this.activity = activity;
    }

    @Override
    public void onResponse(int requestId, Response response) {
        if (requestId == 281) {
            List<MineLogEntry> entries = new ArrayList<MineLogEntry>();
            for (Object[] e : ((GroupRecord) response).entries) {
                // Element 0 is not read; a record shorter than three elements, or holding a
                // non-String at index 1 or 2, throws.
                entries.add(new MineLogEntry((String) e[1], (String) e[2]));
            }
            activity.logAdapter.setEntries(entries);
        }
    }
}
