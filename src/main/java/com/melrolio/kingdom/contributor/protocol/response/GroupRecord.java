package com.melrolio.kingdom.contributor.protocol.response;

import java.util.ArrayList;

import com.melrolio.kingdom.contributor.net.response.Response;

/**
 * A reply of entries that each hold a number and two texts (272).
 */
public class GroupRecord extends Response {
	public final ArrayList<Object[]> entries = new ArrayList<Object[]>();

	public void addEntry(int id, String first, String second) {
		entries.add(new Object[] { Integer.valueOf(id), first, second });
	}
}
