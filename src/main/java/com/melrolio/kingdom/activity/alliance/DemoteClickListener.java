/*
 * Turns a demote click on a ranking row into changeRole(position, -1) on the shared
 * OnRankingActionListener.
 */
package com.melrolio.kingdom.activity.alliance;

import android.view.View;

class DemoteClickListener implements View.OnClickListener {

    final MembersRankingListItemView view ;

    private final OnRankingActionListener listener ;
    private final int position ;

    DemoteClickListener(MembersRankingListItemView view ,OnRankingActionListener listener ,int pos){
        this.view = view ;
        this.listener = listener ;
        this.position = pos ;
    }

    @Override
    public void onClick(View v) {
        // Passes -1 rather than a target role, whereas PromoteClickListener passes the role number
        // itself.
        listener.changeRole(position ,-1);
    }
}
