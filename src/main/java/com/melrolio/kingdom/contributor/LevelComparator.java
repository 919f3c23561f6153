/*
 * Orders Letter objects by ascending id, returning -1, 0 or 1. compare casts both arguments, so
 * anything other than a Letter throws ClassCastException.
 */
package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.data.Letter;

import java.util.Comparator;

class LevelComparator implements Comparator {

	public int compareLevel(Letter lhs, Letter rhs) {
		return (lhs.id < rhs.id) ? -1 : ((lhs.id > rhs.id) ? 1 : 0);
	}

	@Override
	public int compare(Object lhs, Object rhs) {
		return compareLevel((Letter) lhs, (Letter) rhs);
	}

	
}
