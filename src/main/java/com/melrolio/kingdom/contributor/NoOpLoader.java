package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.contributor.net.response.Response;

import java.util.Iterator;

/**
 * Handler for requests whose reply carries only a message (P1), or the error message.
 */
class NoOpLoader implements ResponseHandler {

    @Override
    public void fillData(Iterator<String> res, Response response, Object... data) {
        response.message = res.next();
    }

    @Override
    public void describeError(Iterator<String> res, Response response, Object... data) {
        response.message = RequestHelper.buildErrorMessage(response.code);
    }

}
