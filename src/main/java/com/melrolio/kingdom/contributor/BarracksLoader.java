/*
 * Parses a barracks reply into four troop rows and inserts each one through the content resolver
 * under TroopInfo.CONTENT_URI. fillData reads thirteen tokens per troop in a fixed order. The loop
 * index serves as both the troop id and the choice of the troop's localized name. describeError
 * only turns the response code into a message.
 */
package com.melrolio.kingdom.contributor;

import android.content.ContentResolver;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.net.response.Response;
import com.melrolio.kingdom.provider.TroopInfo;

import java.util.Iterator;

/**
 * SyncManager.loadBarracks passes this handler to RequestHelper.parseResponse.
 */
class BarracksLoader implements ResponseHandler {

	@Override
	public void fillData(Iterator<String> res, Response response, Object... data) {
		ContentResolver resolver = Kingdom.app.getContentResolver();
        TroopInfo item;
		// Reads exactly 52 tokens (4 troops × 13). A shorter reply makes next() throw, and a
		// non-numeric token makes valueOf throw NumberFormatException.
		for (int i=0; i<4; i++) {
			int attack = Integer.valueOf(res.next());
			int defence = Integer.valueOf(res.next());
			int carry = Integer.valueOf(res.next());
			int speed = Integer.valueOf(res.next());
			// Cost is the only field parsed as a long, so it may exceed the int range.
			long cost = Long.valueOf(res.next());
			int j = Integer.valueOf(res.next());
			int k = Integer.valueOf(res.next());
			int l = Integer.valueOf(res.next());
			int m = Integer.valueOf(res.next());
			int n = Integer.valueOf(res.next());
			int buildTime = Integer.valueOf(res.next());
			int feed = Integer.valueOf(res.next());
			// queueTime is read last but is passed to TroopInfo right after speed and ahead of
			// cost, so the constructor order differs from the order of the tokens.
			int queueTime = Integer.valueOf(res.next());
			
			
			String name;
			// The cases differ only in the name resource: index 0 is bow, 1 horse, 2 infantry and
			// 3 siege, and the same index is stored as the TroopInfo id.
			switch(i) {
            case 0:
                name = Kingdom.app.getString(R.string.troop_bow);
                item = new TroopInfo(i, name, attack, defence,
                		carry, speed, queueTime, cost, j, k, l, m, n, buildTime, feed);
                // A null Uri from insert means the save failed. The warning goes into
                // response.message, and the later troops are still inserted.
                if (resolver.insert(TroopInfo.CONTENT_URI, item.toContentValues()) == null) {
                    response.message = Kingdom.app.getString(R.string.warning_save_database_failed);
                }
                break;
            case 1:
                name = Kingdom.app.getString(R.string.troop_name_horse);
                item = new TroopInfo(i, name, attack, defence,
                		carry, speed, queueTime, cost, j, k, l, m, n, buildTime, feed);
                if (resolver.insert(TroopInfo.CONTENT_URI, item.toContentValues()) == null) {
                    response.message = Kingdom.app.getString(R.string.warning_save_database_failed);
                }
                break;
            case 2:
                name = Kingdom.app.getString(R.string.troop_name_infantry);
                item = new TroopInfo(i, name, attack, defence,
                		carry, speed, queueTime, cost, j, k, l, m, n, buildTime, feed);
                if (resolver.insert(TroopInfo.CONTENT_URI, item.toContentValues()) == null) {
                    response.message = Kingdom.app.getString(R.string.warning_save_database_failed);
                }
                break;
            case 3:
                name = Kingdom.app.getString(R.string.troop_name_siege);
                item = new TroopInfo(i, name, attack, defence,
                		carry, speed, queueTime, cost, j, k, l, m, n, buildTime, feed);
                if (resolver.insert(TroopInfo.CONTENT_URI, item.toContentValues()) == null) {
                    response.message = Kingdom.app.getString(R.string.warning_save_database_failed);
                }
                break;
			}
		}
		

	}

	@Override
	public void describeError(Iterator<String> res, Response response, Object... data) {
		// The remaining tokens are ignored; the message comes only from the response code.
		response.message = RequestHelper.buildErrorMessage(response.code);

	}

}
