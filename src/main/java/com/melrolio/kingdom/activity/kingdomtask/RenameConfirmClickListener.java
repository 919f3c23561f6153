/*
 * Handles the confirm button of the rename result dialog: it writes a login file built from the
 * current username, then broadcasts the quit action through the application context.
 */
package com.melrolio.kingdom.activity.kingdomtask;

import android.content.Intent;
import android.view.View;

import com.melrolio.kingdom.ContributorMessage;
import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.contributor.LoginManager;

class RenameConfirmClickListener implements android.view.View.OnClickListener {
    RenameConfirmClickListener(RenameResultHandler renameresulthandler) {
        this.handler = renameresulthandler;
    }

    @Override
    public void onClick(View view) {
        LoginManager.writeLoginFile(handler.activity.context, new ContributorMessage(LoginManager.getUsername()));
        Intent localIntent = new Intent("com.melrolio.kingdom.intent.action.INTENT_ACTION_ON_LOAD_QUIT");
        Kingdom.instance.getApplicationContext().sendBroadcast(localIntent);
    }

    final RenameResultHandler handler;
}
