/*
 * Reads a detail reply into a DetailResponse. A success can fill level, name, count, attack and
 * defense, and an error reply can fill only the title, and only if a value is present.
 */
package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.contributor.api.response.DetailResponse;
import com.melrolio.kingdom.contributor.net.response.Response;

import java.util.Iterator;

class DetailHandler implements ResponseHandler {

	@Override
	public void fillData(Iterator iter, Response r, Object... values) {
		readStats(iter, (DetailResponse)r, values);
	}
	
	
	public void readStats(Iterator iter, DetailResponse r, Object... values) {
		
		if ( iter.hasNext() ) {
			String level = (String) iter.next();
			// An empty level string means there are no details. A non-empty level requires all
			// four following values, which are read without hasNext checks and parsed as a string,
			// an int and two doubles.
			if ( level.compareTo("") != 0 ) {
				r.setLevel(Integer.valueOf(level));
				r.setName((String) iter.next());
				r.setCount(Integer.valueOf((String) iter.next()));
				r.setAttack(Double.valueOf((String) iter.next()));
				r.setDefense(Double.valueOf((String) iter.next()));
			}
		}
	}

	@Override
	public void describeError(Iterator iter, Response r, Object... values) {
		readTitle(iter, (DetailResponse)r, values);
	}
	
	public void readTitle(Iterator iter, DetailResponse r, Object... values) {
		
		if ( iter.hasNext() ) {
			r.title = (String) iter.next();
		}
	}

}
