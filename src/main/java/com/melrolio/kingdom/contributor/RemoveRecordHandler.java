/*
 * Removes from the shared letter list the first letter whose id equals the one the caller passes.
 * Any error reply gets one fixed message.
 */
package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.net.response.Response;
import com.melrolio.kingdom.data.Letter;

import java.util.Iterator;

class RemoveRecordHandler implements ResponseHandler {

	@Override
	public void fillData(Iterator iter, Response r, Object... values) {
		// values[0] may be a number or a string. Both are parsed as an int through their text
		// form.
		int recordid = Integer.parseInt(String.valueOf(values[0]));
		for (Iterator iterator = LetterService.letters.iterator(); iterator.hasNext();){
			Letter letter = (Letter)iterator.next();
			if (letter.id == recordid){
				LetterService.letters.remove(letter);
				// Stopping right after the removal means the iterator is not advanced over a list
				// that has just changed.
				break;
			}
		}
	}

	@Override
	public void describeError(Iterator iter, Response r, Object... values) {
		r.message = Kingdom.instance.getString(R.string.error_verified_done);
	}

}
