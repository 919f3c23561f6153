/*
 * Fills a reply's message on success with a count formatted into a default string, and on failure
 * with text chosen by code. Code 2 differs from the other codes: it takes its message straight
 * from the next reply token.
 */
package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.net.response.Response;

import java.util.Iterator;

class ErrorMessageParser implements ResponseHandler {

    @Override
    public void fillData(Iterator<String> iterator, Response rsp, Object... args) {
        int count = Integer.valueOf(iterator.next());
        // The count is substituted through String.format, so the resource needs a matching integer
        // placeholder. For example, token "3" fills it with 3.
        rsp.message = String.format(Kingdom.instance.getString(R.string.request_resonpose_default_error_msg), count);
    }

    @Override
    public void describeError(Iterator<String> iterator, Response rsp, Object... args) {
        switch (rsp.code) {
        case 2:
            // This branch consumes one token and uses it verbatim. The other branches read no
            // tokens.
            rsp.message = iterator.next();
            break;
        case 2510:
            rsp.message = Kingdom.instance.getString(R.string.NOT_FINISH_SAMED_TASK_TIP);
            break;
        case 2511:
            rsp.message = Kingdom.instance.getString(R.string.TASK_LIST_FULL_TIP);
            break;
        case 2512:
            rsp.message = Kingdom.instance.getString(R.string.GO_NOT_ENOUGH_TIP);
            break;
        default:
            rsp.message =  RequestHelper.buildErrorMessage(rsp.code);
        }
    }
}
