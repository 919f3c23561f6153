/*
 * Reads a counted list of item records from the reply tokens into an ItemRequest. On failure it
 * sets the generic code-based message. Both overrides cast the Response to ItemRequest, so pairing
 * this handler with any other Response type throws ClassCastException.
 */
package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.contributor.api.response.ItemRequest;
import com.melrolio.kingdom.contributor.net.response.Response;
import com.melrolio.kingdom.data.ItemRecord;

import java.util.Iterator;

class IntRecordParser implements ResponseHandler {

    @Override
    public void fillData(Iterator<String> iterator, Response rsp, Object... args) {
        parseRecords(iterator, (ItemRequest) rsp, args);
    }

    public void parseRecords(Iterator<String> splitor, ItemRequest rsp, Object... objs) {
        // The first token is the record count, and each record then consumes exactly seven tokens
        // in fixed order. A count of 2 therefore reads 15 tokens in all. If the reply runs short,
        // parsing fails midway, after earlier records were already added to rsp.
        int count = Integer.valueOf(splitor.next());
        for (int i = 0; i < count; i++) {
            ItemRecord ts = new ItemRecord();
            ts.id = Integer.valueOf(splitor.next());
            ts.name = splitor.next();
            ts.description = splitor.next();
            ts.type = Integer.valueOf(splitor.next());
            ts.detail = splitor.next();
            ts.amount = Integer.valueOf(splitor.next());
            ts.rate = Float.valueOf(splitor.next());
            // The timestamp is the local clock at parse time, not a value from the reply.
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
