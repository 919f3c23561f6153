/*
 * Supplies the message for replies to request 209, which KingdomRequests.fetchUpgradeRequest
 * parses with this handler. Success sets one fixed string and leaves the token iterator untouched.
 * Failure picks a string by the reply code.
 */
package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.net.response.Response;

import java.util.Iterator;

class BattleMessageParser implements ResponseHandler {

    @Override
    public void fillData(Iterator<String> iterator, Response rsp, Object... args) {
        rsp.message = Kingdom.instance.getString(R.string.MILITARY_REINFORCE_SUCCED);
    }

    @Override
    public void describeError(Iterator<String> iterator, Response rsp, Object... args) {
        // Code 2000 and codes 2090 to 2094 each map to their own string resource. Any code not
        // listed, such as 2095 or a negative value, gets RequestHelper.buildErrorMessage's generic
        // text.
        if (rsp.code == 2000) {
            rsp.message = Kingdom.instance.getString(R.string.badres);
        } else if (rsp.code == 2090) {
            rsp.message = Kingdom.instance.getString(R.string.MILITARY_UPGRADE_EXCEED_LEVEL);
        } else if (rsp.code == 2091) {
            rsp.message = Kingdom.instance.getString(R.string.MILITARY_UPGRADE_ALEADY_UPGRADING);
        } else if (rsp.code == 2092) {
            rsp.message = Kingdom.instance.getString(R.string.MILITARY_UPGRADE_SWORDMEN_RANK);
        } else if (rsp.code == 2093) {
            rsp.message = Kingdom.instance.getString(R.string.MILITARY_UPGRADE_HORSEMEN_RANK);
        } else if (rsp.code == 2094) {
            rsp.message = Kingdom.instance.getString(R.string.MILITARY_UPGRADE_ARCHERS_RANK);
        } else {
            rsp.message =  RequestHelper.buildErrorMessage(rsp.code);
        }
    }
}
