/*
 * Reads a counted list of item records into an ItemRequest. It parses id and amount with
 * Long.valueOf, so values beyond the int range are accepted; otherwise it matches IntRecordParser
 * token for token. Both overrides cast to ItemRequest, so any other Response type throws
 * ClassCastException.
 */
package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.contributor.api.response.ItemRequest;
import com.melrolio.kingdom.contributor.net.response.Response;
import com.melrolio.kingdom.data.ItemRecord;

import java.util.Iterator;

/**
 * Parser for ItemRequest whose id is long.
 */
class LongRecordParser implements ResponseHandler {

    @Override
    public void fillData(Iterator<String> iterator, Response rsp, Object... args) {
        parseRecords(iterator, (ItemRequest) rsp, args);
    }

    public void parseRecords(Iterator<String> splitor, ItemRequest rsp, Object... objs) {
        // The count is still parsed as an int. Each record consumes seven tokens in order: id,
        // name, description, type, detail, amount, rate. A count of 3 therefore reads 22 tokens
        // including the count.
        int count = Integer.valueOf(splitor.next());
        for (int i = 0; i < count; i++) {
            ItemRecord ts = new ItemRecord();
            ts.id = Long.valueOf(splitor.next());
            ts.name = splitor.next();
            ts.description = splitor.next();
            ts.type = Integer.valueOf(splitor.next());
            ts.detail = splitor.next();
            ts.amount = Long.valueOf(splitor.next());
            ts.rate = Float.valueOf(splitor.next());
            ts.timestamp = System.currentTimeMillis();
            rsp.addRecord(ts);
        }
    }

    @Override
    public void describeError(Iterator<String> iterator, Response rsp, Object... args) {
        formatFields(iterator, (ItemRequest) rsp, args);
    }

    public void formatFields(Iterator<String> splitor, ItemRequest rsp, Object... objs) {
        rsp.message =  RequestHelper.buildErrorMessage(rsp.code);
    }

}
