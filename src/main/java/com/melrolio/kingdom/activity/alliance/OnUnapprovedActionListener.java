/*
 * Callback for approving (true) or rejecting (false) an applicant row.
 */
package com.melrolio.kingdom.activity.alliance;

public interface OnUnapprovedActionListener {
    public void onUnapprovedAction(int position ,boolean approved);
}
