/*
 * Callback for a tap on a member row, given its adapter position.
 */
package com.melrolio.kingdom.activity.alliance;

public interface OnMemberClickListener{
    public void onMemberClick(int position);
}
