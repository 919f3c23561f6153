package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.network.callback.ListResponse;
import com.melrolio.kingdom.contributor.net.response.Response;
import com.melrolio.kingdom.data.MemberInfo;

import java.util.Iterator;

/**
 * Reads a member list reply made of a count followed by four fields per member.
 */
class ItemListHandler implements ResponseHandler {

    /**
     * The old list is cleared first, so a parse failure partway through leaves a partly filled
     * list. Fields are read in the order uid, grade, type, reputation; the type is the member's
     * role, and role 0 marks an applicant.
     */
    public void readMembers(Iterator iterator, ListResponse response,
                  Object... args) {
        response.members.clear();
        response.applicants.clear();
        // get the result & Member Data//
        response.totalMember = Integer.valueOf((String) iterator.next());
        for (int i = 0; i < response.totalMember; i++) {
            String uid = (String) iterator.next();
            int grade = Integer.valueOf((String) iterator.next());
            int type = Integer.valueOf((String) iterator.next());
            int reputation = Integer.valueOf((String) iterator.next());
            MemberInfo info = new MemberInfo(uid, 0, grade, reputation, 0);
            info.role = type;
            (type == 0 ? response.applicants : response.members).add(info);
        }
    }

    @Override
    public void fillData(Iterator iterator, Response response,
                  Object... args) {
        readMembers(iterator, (ListResponse) response, args);
    }

    public void describeError(Iterator iterator, ListResponse response,
                  Object... args) {
        // Error 2330 gets its own message; every other code uses the shared error text.
        if(response.code == 2330) {
            response.message = Kingdom.context.getString(R.string.error_login_id_null);
        } else {
            response.message = RequestHelper.buildErrorMessage(response.code);
        }
    }

    @Override
    public void describeError(Iterator iterator, Response response,
                  Object... args) {
        describeError(iterator, (ListResponse) response, args);
    }
}
