package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.net.response.Response;

import java.util.Iterator;

/**
 * Serves the attack request (221) and its kin: the reply carries no payload; success sets a fixed notice and
 * every error code the generic message.
 */
class ReinforceHandler implements ResponseHandler {

    @Override
    public void fillData(Iterator<String> iterator, Response rsp, Object... args) {
        rsp.message = Kingdom.instance.getString(R.string.tip_action_success);
    }

    @Override
    public void describeError(Iterator<String> iterator, Response rsp, Object... args) {
        rsp.message = RequestHelper.buildErrorMessage(rsp.code);
    }
}
