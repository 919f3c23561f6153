/*
 * Dialog button handler that closes the member list screen by finishing the activity held by
 * MemberListCallback.
 */
package com.melrolio.kingdom.activity.alliance;

import android.view.View;

class MemberListCloseListener implements View.OnClickListener {

    final MemberListCallback callback;

    MemberListCloseListener(MemberListCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        callback.activity.finish();
    }
    
}
