package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.contributor.net.response.Response;
import com.melrolio.kingdom.util.StringUtils;

import java.util.Iterator;

class SkillCodeParser implements ResponseHandler {
    @Override
    public void fillData(Iterator<String> iterator, Response rsp, Object... args) {
        // The reply names the goods' treasure id; a non-numeric token yields -1 instead of
        // throwing. The reply's code stays as its header gave it.
        rsp.message = TreasureHelper.getTreasureName(StringUtils.parseInt(iterator.next(), -1));
    }

    @Override
    public void describeError(Iterator<String> iterator, Response rsp, Object... args) {
        rsp.message =  RequestHelper.buildErrorMessage(rsp.code);
    }
}
