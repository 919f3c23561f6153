/*
 * Parses a letter list reply and appends each letter to the shared LetterService list, then marks
 * the list as loaded. The reply is a count followed by six values per letter: id, group, sender,
 * title, read flag and date.
 */
package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.contributor.net.response.Response;
import com.melrolio.kingdom.data.Letter;

import java.util.Iterator;

class RecordListHandler implements ResponseHandler {

	@Override
	public void fillData(Iterator iter, Response r, Object... values) {
		// An empty reply returns before loaded is set, so the list stays marked as not loaded.
		if ( !iter.hasNext() ) {
			return;
		}
		int length = Integer.valueOf((String) iter.next());
		if (length > 0){
			// Letters are appended, so existing entries are kept and repeated calls can add
			// duplicates.
			for ( int i = 0; i < length; i++ ) {
				int id = Integer.valueOf(((String) iter.next()));
				int group = Integer.valueOf(((String) iter.next()));
				String from = (String) iter.next();
				String title = (String) iter.next();
				int readFlag = Integer.valueOf((String) iter.next());
				String date = (String) iter.next();
				Letter record = new Letter(id, group, readFlag, from, title, date);
				LetterService.letters.add(record);
			}
		}
		// Also reached when the count is 0 or negative, so an empty list still counts as loaded.
		LetterService.loaded = true;
	}

	@Override
	public void describeError(Iterator iter, Response r, Object... values) {
		// Codes 2 and 2150 leave the message unset. Every other error code gets a built message.
		if ( r.code != 2 && 2150 != r.code ) {
			r.message = RequestHelper.buildErrorMessage(r.code);
		}
	}

}
