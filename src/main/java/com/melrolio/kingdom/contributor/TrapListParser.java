/*
 * Replaces the shared TreasureHelper.pendingTreasures list with records read from the reply, then
 * sets TreasureHelper.loaded. Failure only sets the generic message. The clear and refill run in
 * one block synchronized on the list, so code that locks on the same list never sees it half
 * filled.
 */
package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.contributor.net.response.Response;
import com.melrolio.kingdom.data.ItemRecord;

import java.util.Iterator;

class TrapListParser implements ResponseHandler {
    @Override
    public void fillData(Iterator<String> iterator, Response rsp, Object... args) {
        // Each record takes six tokens: id, type, one skipped token, amount, rate and detail. A
        // count of 2 reads 13 tokens including the count. The count is read before the lock is
        // taken.
        int count = Integer.valueOf(iterator.next());
        synchronized (TreasureHelper.pendingTreasures) {
            TreasureHelper.pendingTreasures.clear();
            for (int i = 0; i < count; i++) {
                ItemRecord ts = new ItemRecord();
                ts.id = Long.valueOf(iterator.next());
                ts.type = Integer.valueOf(iterator.next());
                iterator.next(); // field not used here
                ts.amount = Long.valueOf(iterator.next());
                ts.rate = Float.valueOf(iterator.next());
                ts.detail = iterator.next();
                ts.name = null;
                ts.description = null;
                ts.timestamp = System.currentTimeMillis();
                TreasureHelper.pendingTreasures.add(ts);
            }
        }
        TreasureHelper.loaded = true;
    }

    @Override
    public void describeError(Iterator<String> iterator, Response rsp, Object... args) {
        rsp.message =  RequestHelper.buildErrorMessage(rsp.code);
    }
}
