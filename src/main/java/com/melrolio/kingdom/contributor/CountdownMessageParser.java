/*
 * Builds the message for a reply carrying a countdown. On success it reads one token as whole
 * seconds and appends it to a prefix string. On failure code 2280 gets its own text and any other
 * code the generic one.
 */
package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.net.response.Response;

import java.util.Iterator;

class CountdownMessageParser implements ResponseHandler {

    @Override
    public void fillData(Iterator<String> iterator, Response rsp, Object... args) {
        // A non-numeric token makes Integer.valueOf throw, and a missing token fails in
        // iterator.next(). For example, token "45" gives the prefix followed by 45.
        int seconds = Integer.valueOf(iterator.next());
        rsp.message = Kingdom.instance.getString(R.string.countdown_response_valid_msg_prefix) + seconds;
    }

    @Override
    public void describeError(Iterator<String> iterator, Response rsp, Object... args) {
        if (rsp.code == 2280) {
            rsp.message = Kingdom.instance.getString(R.string.countdown_response_invalid_msg);
        } else {
            rsp.message =  RequestHelper.buildErrorMessage(rsp.code);
        }
    }
}
