/*
 * Forwards a reject click on an applicant row as onUnapprovedAction(position, false), the
 * counterpart of ApproveClickListener.
 */
package com.melrolio.kingdom.activity.alliance;

import android.view.View;

class RejectClickListener implements View.OnClickListener {

    final UnapprovedMembersListItemView view ;

    private final OnUnapprovedActionListener listener ;
    /**
     * Adapter index captured when the row's listeners are set during getView.
     */
    private final int position ;

    RejectClickListener(UnapprovedMembersListItemView view ,OnUnapprovedActionListener listener ,int pos){
        this.view = view ;
        this.listener = listener ;
        this.position = pos ;
    }

    @Override
    public void onClick(View v)
    {
        listener.onUnapprovedAction(position ,false);
    }


}
