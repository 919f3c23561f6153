package com.melrolio.kingdom.contributor.net.response;

import java.util.ArrayList;

/**
 * A reply holding one list of entries (the alliance event log, 213).
 */
public class ArrayResponse extends Response {
	private final ArrayList<Object> list = new ArrayList<Object>();

	public void add(Object entry) {
		list.add(entry);
	}

	public ArrayList<Object> getList() {
		return list;
	}
}
