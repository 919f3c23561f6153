package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.net.response.Response;

import java.util.Iterator;

class ServerNameHandler implements ResponseHandler {

    @Override
    public void describeError(Iterator iterator, Response response, Object... args) {
        // Error 2340 gets its own message; every other code uses the shared error text.
        if(response.code == 2340) {
            response.message = Kingdom.context.getString(R.string.error_login_id_null);
        } else {
            response.message = RequestHelper.buildErrorMessage(response.code);
        }
    }

    /**
     * Sets the login-success message and caches args[0] as the alliance intro. A null argument is
     * stored as the string "null".
     */
    @Override
    public void fillData(Iterator iterator, Response response, Object... args) {
        response.message = Kingdom.context.getString(R.string.toast_login_success);
        AllianceService.cache.intro = String.valueOf(args[0]);
    }

}
