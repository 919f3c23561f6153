/*
 * Sets the message for buyVipTime's reply. fillData ignores the tokens and always uses the no-city
 * tip; describeError maps 2490 to the security-check text, 2491 to the generic error tip, and
 * every other code to RequestHelper's error text.
 */
package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.net.response.Response;

import java.util.Iterator;

class VipTimeReplyHandler implements ResponseHandler {

    @Override
    public void fillData(Iterator it, Response response,
                         Object... parameters) {
        response.message = Kingdom.instance.getString(R.string.tip_no_city);
    }

    @Override
    public void describeError(Iterator it, Response response,
                              Object... parameters) {
        if (response.code == 2490) {
            response.message = Kingdom.instance.getString(R.string.tip_security_check_fail);
        } else if (response.code == 2491) {
            response.message = Kingdom.instance.getString(R.string.tip_error);
        } else {
            response.message = RequestHelper.buildErrorMessage(response.code);
        }
    }

}
