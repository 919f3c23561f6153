/*
 * Converts a cabinet row to and from an item object. fromCursor fills type, title, price, level
 * and the four property slots from the current cursor row. toContentValues writes the same eight
 * columns back. Neither method reads or writes _id.
 */
package com.melrolio.kingdom.provider;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.BaseColumns;

import java.util.Arrays;

/**
 * 
 * 表示宝具的类
 *
 */
public final class Treasure implements BaseColumns {
	
	/**
	 * Uses the cabinet path, matching the table that DatabaseHelper creates for these rows.
	 */
	public static final Uri CONTENT_URI = Uri.parse("content://kingdom/cabinet");

	public int type;
	public String title;
	public int price;
	public int level;
	/**
	 * fromCursor writes slots 0 to 3 straight into this default array, so it must keep its length
	 * of 4.
	 */
	public int[] properties = new int[4];

	private Treasure() {

	}
	
	/**
	 * Keeps the caller's array itself, not a copy. toContentValues later reads indexes 0 to 3, so
	 * the array must hold at least four entries.
	 */
	public Treasure(int type, String title, int price, int level, int[] properties) {
		this.type = type;
		this.title = title;
		this.price = price;
		this.level = level;
		this.properties = properties;
	}

	public static Treasure fromCursor(Cursor c) {
		Treasure treasure = new Treasure();
		treasure.type = c.getInt(c.getColumnIndexOrThrow("type"));
		treasure.title = c.getString(c.getColumnIndexOrThrow("title"));
		treasure.price = c.getInt(c.getColumnIndexOrThrow("price"));
		treasure.level = c.getInt(c.getColumnIndexOrThrow("level"));
		treasure.properties[0] = c.getInt(c.getColumnIndexOrThrow("property0"));
		treasure.properties[1] = c.getInt(c.getColumnIndexOrThrow("property1"));
		treasure.properties[2] = c.getInt(c.getColumnIndexOrThrow("property2"));
		treasure.properties[3] = c.getInt(c.getColumnIndexOrThrow("property3"));
		return treasure;
	}

	public ContentValues toContentValues() {
		ContentValues values = new ContentValues();
		values.put("type", this.type);
		values.put("title", this.title);
		values.put("price", this.price);
		values.put("level", this.level);
		values.put("property0", this.properties[0]);
		values.put("property1", this.properties[1]);
		values.put("property2", this.properties[2]);
		values.put("property3", this.properties[3]);
		return values;
	}
	
	@Override
	public String toString() {
		return "Treasures [mType=" + type + ", mTitle=" + title + ", mUnitPrice=" + price 
			+ ", mLevel=" + level + ", mPropertyAdd=" + Arrays.toString(properties)	+ "]";
	}
}
