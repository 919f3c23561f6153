package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.api.result.ListResponse;
import com.melrolio.kingdom.contributor.api.result.Response;
import com.melrolio.kingdom.data.MemberInfo;

import java.util.Iterator;

/**
 * Reads a member list reply made of a count followed by four fields per member.
 */
class ItemListHandler implements ResponseHandler {

    /**
     * The old list is cleared first, so a parse failure partway through leaves a partly filled
     * list. Fields are read in the order uid, grade, type, reputation.
     */
    public void readMembers(Iterator iterator, ListResponse response,
                  Object... args) {
        response.data.members.clear();
        // get the result & Member Data//
        response.data.memberCount = Integer.valueOf((String) iterator.next());
        for (int i = 0; i < response.data.memberCount; i++) {
            String uid = (String) iterator.next();
            int grade = Integer.valueOf((String) iterator.next());
            int type = Integer.valueOf((String) iterator.next());
            int reputation = Integer.valueOf((String) iterator.next());
            MemberInfo info = new MemberInfo(uid, 0, grade, reputation, 0);
            info.type = type;
            response.data.members.add(info);
        }
    }

    @Override
    public void handleResult(Iterator iterator, Response response,
                  Object... args) {
        readMembers(iterator, (ListResponse) response, args);
    }

    public void describeError(Iterator iterator, ListResponse response,
                  Object... args) {
        // Error 2330 gets its own message; every other code uses the shared error text.
        if(response.errorCode == 2330) {
            response.message = Kingdom.context.getString(R.string.error_login_id_null);
        } else {
            response.message = RequestHelper.buildErrorMessage(response.errorCode);
        }
    }

    @Override
    public void handleError(Iterator iterator, Response response,
                  Object... args) {
        describeError(iterator, (ListResponse) response, args);
    }
}
