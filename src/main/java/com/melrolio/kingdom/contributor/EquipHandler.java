package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.net.response.Response;

import java.util.Iterator;

/**
 * Serves the trap or turret build request (207): the reply carries no payload; success sets a
 * fixed notice and every error code the generic message.
 */
class EquipHandler implements ResponseHandler {

    @Override
    public void fillData(Iterator<String> iterator, Response rsp, Object... args) {
        rsp.message = Kingdom.instance.getString(R.string.upgrade_succeed_response);
    }

    @Override
    public void describeError(Iterator<String> iterator, Response rsp, Object... args) {
        rsp.message = RequestHelper.buildErrorMessage(rsp.code);
    }
}
