/*
 * Reports a click on a member row's role control to OnMemberClickListener with the row's adapter
 * position, which MemberListAdapter supplies on each bind.
 */
package com.melrolio.kingdom.activity.alliance;

import android.view.View;

class MemberRoleClickListener implements View.OnClickListener {

    final MemberListItemView view ;

    private final OnMemberClickListener listener ;
    private final int position ;

    MemberRoleClickListener(MemberListItemView view ,OnMemberClickListener listener ,int pos){
        this.view = view ;
        this.listener = listener ;
        this.position = pos ;
    }

    @Override
    public void onClick(View v) {
        listener.onMemberClick(position);
    }
}
