/*
 * Shows the progress indicator and starts queries for the friend list (tag 261) and the block list
 * (tag 292), passing the selected user to both.
 */
package com.melrolio.kingdom.activity.chat;

import android.view.View;

import com.melrolio.kingdom.network.tasks.BlockQueryTask;
import com.melrolio.kingdom.network.tasks.FriendQueryTask;

class ReloadListsClickListener implements View.OnClickListener {
    final ChatSubAcvitityTemplate template;

    ReloadListsClickListener(ChatSubAcvitityTemplate template) {
        this.template = template;
    }

    @Override
    public void onClick(View v) {
        template.getProgressIndicator().show();
        new FriendQueryTask(template.callback, 261).execute(template.selectedUser);
        // This query gets no callback, so only the friend query reports back through the
        // template's callback.
        new BlockQueryTask(null, 292).execute(template.selectedUser);
    }
}
