package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.contributor.net.response.Response;

import java.util.Iterator;

/**
 * Handler for requests whose reply body is unused. Only the error path writes a message.
 */
class NoOpLoader implements ResponseHandler {

    @Override
    public void fillData(Iterator<String> res, Response response, Object... data) {
        // do nothing

    }

    @Override
    public void describeError(Iterator<String> res, Response response, Object... data) {
        response.message = RequestHelper.buildErrorMessage(response.code);
    }

}
