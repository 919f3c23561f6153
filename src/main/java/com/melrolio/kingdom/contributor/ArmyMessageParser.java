/*
 * Sets the message of a reply to request 242, which KingdomRequests.fetchDefenseRequest parses
 * with this handler. Success sets one fixed string and reads no tokens. Failure maps codes 2420
 * and 2421 to their own strings and gives every other code RequestHelper's generic text.
 */
package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.net.response.Response;

import java.util.Iterator;

class ArmyMessageParser implements ResponseHandler {

    @Override
    public void fillData(Iterator<String> iterator, Response rsp, Object... args) {
        rsp.message = Kingdom.instance.getString(R.string.SEND_ARMY_RESPONSE_STR_SUCC);
    }

    @Override
    public void describeError(Iterator<String> iterator, Response rsp, Object... args) {
        if (rsp.code == 2420) {
            rsp.message = Kingdom.instance.getString(R.string.SEND_ARMY_RESPONSE_STR_FULL);
        } else if (rsp.code == 2421) {
            rsp.message = Kingdom.instance.getString(R.string.SEND_ARMY_RESPONSE_STR_ASSEMBLING);
        } else {
            rsp.message =  RequestHelper.buildErrorMessage(rsp.code);
        }
    }
}
