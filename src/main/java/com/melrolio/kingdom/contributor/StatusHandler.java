/*
 * Gives a status check its messages. Error codes 2170 to 2176 each map to their own string
 * resource, and every other code uses the generic builder. On success, fillData picks a message
 * from the numeric status passed as args[0].
 */
package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.net.response.Response;

import java.util.Iterator;

class StatusHandler implements ResponseHandler {

    @Override
    public void describeError(Iterator iterator, Response response, Object... args) {
        if (response.code == 2170) {
            response.message = Kingdom.context.getString(2131034507);
        } else if (response.code == 2171) {
            response.message = Kingdom.context.getString(2131035300);
        } else if (response.code == 2172) {
            response.message = Kingdom.context.getString(2131035301);
        } else if (response.code == 2173) {
            response.message = Kingdom.context.getString(R.string.error_login_id_null);
        } else if (response.code == 2174) {
            response.message = Kingdom.context.getString(2131035302);
        } else if (response.code == 2175) {
            response.message = Kingdom.context.getString(2131035303);
        } else if (response.code == 2176) {
            response.message = Kingdom.context.getString(2131035304);
        } else {
            response.message = RequestHelper.buildErrorMessage(response.code);
        }
    }

    @Override
    public void fillData(Iterator iterator, Response response, Object... args) {

        // args[0] must be a decimal integer. Anything else makes Integer.valueOf throw
        // NumberFormatException.
        int status = Integer.valueOf(String.valueOf(args[0]));

        // Only statuses 3, 2 and -1 set a message. Any other status leaves the response message as
        // it was.
        if (status == 3) {
            response.message = Kingdom.context.getString(R.string.error_attacker);
        } else if (status == 2) {
            response.message = Kingdom.context.getString(R.string.error_defender);
        } else if (status == -1) {
            response.message = Kingdom.context.getString(R.string.error_attackers_defenders);
        }
    }

}
