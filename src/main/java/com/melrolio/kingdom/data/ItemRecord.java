package com.melrolio.kingdom.data;

/**
 * One market or treasure record (replies 986, 987, 989): id (the market index), the goods type,
 * amount and unit price (rate); timestamp is when the record was received.
 */
public class ItemRecord {
	public long id;
	public String name, description, detail;
	public int type;
	public long amount;
	public float rate;
	public long timestamp;
}
