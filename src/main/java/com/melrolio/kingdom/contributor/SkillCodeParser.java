package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.contributor.net.response.Response;
import com.melrolio.kingdom.util.StringUtils;

import java.util.Iterator;

class SkillCodeParser implements ResponseHandler {
    @Override
    public void fillData(Iterator<String> iterator, Response rsp, Object... args) {
        // A non-numeric token yields -1 instead of throwing. The code is then used as a treasure
        // id for the name lookup.
        rsp.code = StringUtils.parseInt(iterator.next(), -1);
        rsp.message = TreasureHelper.getTreasureName(rsp.code);
    }

    @Override
    public void describeError(Iterator<String> iterator, Response rsp, Object... args) {
        rsp.message =  RequestHelper.buildErrorMessage(rsp.code);
    }
}
