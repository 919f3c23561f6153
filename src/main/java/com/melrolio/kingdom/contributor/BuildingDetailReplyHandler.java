package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.net.response.Response;

import java.util.Iterator;

/**
 * Serves the building detail request (238): the reply carries no payload; success sets a fixed
 * notice and every error code the generic message.
 */
class BuildingDetailReplyHandler implements ResponseHandler {

    @Override
    public void fillData(Iterator<String> iterator, Response rsp, Object... args) {
        rsp.message = Kingdom.instance.getString(R.string.response_ok);
    }

    @Override
    public void describeError(Iterator<String> iterator, Response rsp, Object... args) {
        rsp.message = RequestHelper.buildErrorMessage(rsp.code);
    }
}
