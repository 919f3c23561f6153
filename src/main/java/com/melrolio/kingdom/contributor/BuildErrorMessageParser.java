/*
 * Produces the message for replies to the unit-training request 205, sent by
 * KingdomRequests.fetchTrainRequest. Success yields one fixed string without reading any tokens.
 * Failure selects a string resource by the reply code.
 */
package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.net.response.Response;

import java.util.Iterator;

class BuildErrorMessageParser implements ResponseHandler {

    @Override
    public void fillData(Iterator<String> iterator, Response rsp, Object... args) {
        rsp.message = Kingdom.instance.getString(R.string.upgrade_succeed_response);
    }

    @Override
    public void describeError(Iterator<String> iterator, Response rsp, Object... args) {
        // Only codes 2000, 2040, 2041, 2044 and 2050 have their own strings. Codes 2042, 2043 and
        // every other code fall through to the generic text built from the code.
        if (rsp.code == 2000) {
            rsp.message = Kingdom.instance.getString(R.string.badres);
        } else if (rsp.code == 2040) {
            rsp.message = Kingdom.instance.getString(R.string.failure_dir_already_unlocked);
        } else  if (rsp.code == 2041) {
            rsp.message = Kingdom.instance.getString(R.string.failure_dir_not_adjacent_to_last);
        } else if (rsp.code == 2044) {
            rsp.message = Kingdom.instance.getString(R.string.failure_terrain_locked);
        } else if (rsp.code == 2050) {
            rsp.message = Kingdom.instance.getString(R.string.transform_failed_due_like_quest);
        } else {
            rsp.message =  RequestHelper.buildErrorMessage(rsp.code);
        }
    }
}
