/*
 * Promote click on a ranking row. A member whose role is 3 is sent to role 2, and any other role
 * goes to 3.
 */
package com.melrolio.kingdom.activity.alliance;

import android.view.View;

class PromoteClickListener implements View.OnClickListener {

    final MembersRankingListItemView view ;

    private final OnRankingActionListener listener ;
    private final int position ;

    PromoteClickListener(MembersRankingListItemView view ,OnRankingActionListener listener ,int pos){
        this.view = view ;
        this.listener = listener ;
        this.position = pos ;
    }

    @Override
    public void onClick(View v)
    {
        // MemberListAdapter labels role 2 as vice leader and role 3 as commander.
        if(view.role == 3)
            listener.changeRole(position ,2);
        else
            //anyone who is not a commander is promoted to commander
            listener.changeRole(position ,3);
    }

}
