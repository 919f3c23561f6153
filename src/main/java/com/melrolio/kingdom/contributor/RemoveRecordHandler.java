package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.api.response.Response;
import com.melrolio.kingdom.data.Letter;

import java.util.Iterator;

class RemoveRecordHandler implements ResponseHandler {

	@Override
	public void handle(Iterator iter, Response r, Object... values) {
		int recordid = Integer.parseInt(String.valueOf(values[0]));
		for (Iterator iterator = ContributorApi2.records.iterator(); iterator.hasNext();){
			Letter letter = (Letter)iterator.next();
			if (letter.id == recordid){
				ContributorApi2.records.remove(letter);
				break;
			}
		}
	}

	@Override
	public void postProcess(Iterator iter, Response r, Object... values) {
		r.message = Kingdom.instance.getString(R.string.error_verified_done);
	}

}
